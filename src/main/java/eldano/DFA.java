package eldano;

import java.io.Serializable;
import java.util.Vector;

/**
 * A deterministic finite automaton: its name, input alphabet, states and transitions. The
 * starting state is always the state at index 0.
 */
public class DFA implements Serializable {

	private String name;	// name of the dfa
	private char[] alphabet = new char[0];	// the input alphabet
	/**
	 * Index 0 is the starting state. addState appends, so only setStartingState changes which
	 * state is first.
	 */
	private Vector states = new Vector();	// the states, the starting state first
	private Vector transitions = new Vector();	// the transitions

	/**
	 * Constructs an empty dfa without a name
	 */
	public DFA() {
	} // end constructor

	/**
	 * Constructs an empty dfa with the given name
	 */
	public DFA(String newName) {
		name = newName;
	} // end constructor

	public void setName(String newName) {
		name = newName;
	} // end setName

	public String getName() {
		return name;
	} // end getName

	/**
	 * Replaces the input alphabet and deletes every transition on a symbol no longer in it
	 */
	public void setAlphabet(char[] newAlphabet) {
		// The caller's array is kept, not copied, so later writes to it change this alphabet.
		alphabet = newAlphabet;
		Vector symbols = DFAChecker.charArraytoVector(alphabet);
		// Works on a snapshot because deleteTransition removes from the vector being scanned.
		Transition[] list = getTransitionList();
		for (int i = 0; i < list.length; i++) {
			if (!symbols.contains(new Character(list[i].getInput()))) {
				deleteTransition(list[i]);
			}
		}
	} // end setAlphabet

	public char[] getAlphabet() {
		return alphabet;
	} // end getAlphabet

	public void addState(State aState) {
		states.addElement(aState);
	} // end addState

	/**
	 * Deletes the state and every transition to or from it
	 */
	public void deleteState(State aState) {
		// Snapshot for the same reason: deleting while walking the vector would skip entries.
		Transition[] list = getTransitionList();
		for (int i = 0; i < list.length; i++) {
			if (list[i].getSource() == aState || list[i].getDestination() == aState) {
				deleteTransition(list[i]);
			}
		}
		states.removeElement(aState);
	} // end deleteState

	public int getStateCount() {
		return states.size();
	} // end getStateCount

	public State getStateAt(int i) {
		return (State) states.elementAt(i);
	} // end getStateAt

	/**
	 * Returns the index of the state, or -1 when it is not in this dfa
	 */
	public int getStateIndex(State aState) {
		return states.indexOf(aState);
	} // end getStateIndex

	public State[] getStateList() {
		return (State[]) states.toArray(new State[states.size()]);
	} // end getStateList

	/**
	 * Returns the state at index 0, or null when there are no states
	 */
	public State getStartingState() {
		return states.isEmpty() ? null : getStateAt(0);
	} // end getStartingState

	/**
	 * Makes the state the starting state by moving it to index 0
	 */
	public void setStartingState(State aState) {
		// Removing first keeps the state from appearing twice. A state not yet in this dfa is
		// still inserted, which adds it.
		states.removeElement(aState);
		states.insertElementAt(aState, 0);
	} // end setStartingState

	/**
	 * Adds the transition, indexed by the number of transitions already on its source and
	 * destination pair
	 */
	public void addTransition(Transition aTransition) {
		// The new transition gets the count of those already on its pair. If p to q has indexes 0
		// and 1, the new one gets 2.
		aTransition.setIndex(numberTransitions(aTransition));
		transitions.addElement(aTransition);
	} // end addTransition

	/**
	 * Deletes the transition and numbers the ones left on its pair 0, 1, ... again
	 */
	public void deleteTransition(Transition aTransition) {
		transitions.removeElement(aTransition);
		// The removed transition is no longer in the vector, so it keeps its old index. Deleting
		// index 0 of 0, 1, 2 leaves 0, 1.
		numberTransitions(aTransition);
	} // end deleteTransition

	/**
	 * Numbers the transitions on the same source and destination as the given one in order,
	 * and returns how many there are
	 */
	private int numberTransitions(Transition aTransition) {
		int count = 0;
		for (int i = 0; i < transitions.size(); i++) {
			Transition t = getTransitionAt(i);
			// The pair is ordered and compared by identity, so q to p is numbered apart from p to
			// q.
			if (t.getSource() == aTransition.getSource() && t.getDestination() == aTransition.getDestination()) {
				t.setIndex(count++);
			}
		}
		return count;
	} // end numberTransitions

	public int getTransitionCount() {
		return transitions.size();
	} // end getTransitionCount

	public Transition getTransitionAt(int i) {
		return (Transition) transitions.elementAt(i);
	} // end getTransitionAt

	public Transition[] getTransitionList() {
		return (Transition[]) transitions.toArray(new Transition[transitions.size()]);
	} // end getTransitionList

	/**
	 * Returns the transition from the source state on the input, or null when there is none
	 */
	public Transition getTransition(State source, char input) {
		// Returns the first match in insertion order.
		for (int i = 0; i < transitions.size(); i++) {
			Transition t = getTransitionAt(i);
			if (t.getSource() == source && t.getInput() == input) {
				return t;
			}
		}
		return null;
	} // end getTransition
}
