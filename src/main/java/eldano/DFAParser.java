package eldano;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Arrays;
import java.util.Vector;

/**
 * Parses a textual FA specification held as trimmed, non-empty lines. Line 0 is the FASPEC header,
 * 1 the name, 2 the type, 3 the alphabet, 4 the states, 5 "transitions", 6 "{", then transition
 * lines up to "}" and "fa_end;" as the last two lines.
 */
public class DFAParser {

	private String DFAName = null;
	private Vector FA = new Vector();
	private Vector alphabet = new Vector();
	private Vector stateList = new Vector();
	private Vector transitionList = new Vector();
	private int lineCount = 0;
	private Component container;

	public DFAParser(LineNumberReader in, Component c) {
		container = c;

		// copy lineinput to FA
		String s;
		// Blank and comment-only lines are dropped here, so every fixed index used later counts
		// only non-empty lines.
		while ((s = getCurrentLine(in)) != null) { // get line of code
			s = s.trim();
			if (s.length() >= 1) {
				FA.addElement(s);
				lineCount++;
			}
		}
	}

	public char[] getAlphabet() {
		parseAlphabet();
		return DFAChecker.vectortoCharArray(alphabet);
	}

	/**
	 * Characters that must be written after a backslash; "\s" stands for a space.
	 */
	public boolean isBackslashCharacter(char c) {
		if (c == 's' || c == ']' || c == '[' || c == '|' || c == ';' || c == ':'
				|| c == '{' || c == '}' || c == '\\' || c == '"') {
			return true;
		}
		return false;
	}

	public String getDFAName() {
		parseDFAName();
		return DFAName;
	}

	/**
	 * Each check re-parses into the shared lists, so after a valid result alphabet, stateList and
	 * transitionList hold the parsed DFA.
	 */
	public boolean isError() {
		if (!isValidFile() || !isDFA() || !isValidDFA()) {
			return true;
		}
		return false;
	}

	public boolean isInputValid(char input) {
		return alphabet.contains(new Character(input));
	}

	public String getMessage() {
		String msg = new String();

		// if file is not a FA OR not an accepted DFA...
		if (!isValidFile()) {
			msg = "Invalid file.\n";
		} else if (!isDFA()) {
			msg = "Invalid file. FA is not of type DFA.\n";
		} else if (!isValidDFA()) {
			msg = "Error reading DFA specifications.\n";
			// Every part is parsed again, even after an earlier part failed, so all problems are
			// listed at once.
			msg += parseDFAName() ? "" : "* Invalid DFA name (must be an identifier).\n";
			msg += parseAlphabet() ? "" : "* Invalid input alphabet.\n";
			msg += parseStates() ? "" : "* Invalid state list.\n";
			msg += parseTransitions() ? "" : "* Invalid transition function.\n";
			msg += duplicateTransitions() ? "Duplicate transitions exist.\n" : "";
		} else {

			char[] ia = DFAChecker.vectortoCharArray(alphabet);
			Arrays.sort(ia);

			msg = "DFA successfully imported.\n";
			msg += "DFA Name: " + DFAName + "\n";
			msg += "Input alphabet: " + String.valueOf(ia) + "\n";
			msg += "States: \n";
			for (int i = 0; i < stateList.size(); i++) {
				State s = (State) stateList.elementAt(i);
				msg += "    " + s.getName();
				msg += (s.getAcceptFlag()) ? " (accepting)\n" : "\n";
			}
			msg += "Transition function \u03b4: \n";
			for (int i = 0; i < transitionList.size(); i++) {
				Transition t = (Transition) transitionList.elementAt(i);
				msg += "    \u03b4(" + t.getSource().getName();
				msg += ", " + t.getInput() + ") = ";
				msg += t.getDestination().getName() + "\n";
			}
			msg += "\nThe states and transitions of the DFA have\n";
			msg += " beenautomatically drawn on the workspace. You may\n";
			msg += "move them for the purpose of visual clarity.\n";
		}
		return msg;
	}

	/**
	 * Is there an existing state within a distance of 25 of (x,y)?
	 * 
	 * @param x
	 * @param y
	 * @return True if State would overlap with another drawn state; false if the
	 *         point is suitable for placing a new state
	 */
	public boolean isOccupied(int x, int y) {
		for (int i = 0; i < stateList.size(); i++) {
			State s = (State) stateList.elementAt(i);
			// A new state counts as overlapping when its centre lies within 25 units of an
			// existing centre.
			double d = Point.distance(s.getX(), s.getY(), x, y);
			if (d <= 25.0) {
				return true;
			}
		}
		return false;
	}

	public State[] getStateList() {
		parseStates();
		return (State[]) stateList.toArray(new State[stateList.size()]);
	}

	public Transition[] getTransitionList() {
		parseTransitions();
		return (Transition[]) transitionList.toArray(new Transition[transitionList.size()]);
	}

	/**
	 * Compares every ordered pair, so a source and input repeated anywhere in the list is found
	 * whatever the destination; an empty or one-element list gives false.
	 */
	public boolean duplicateTransitions() {
		for (int i = 0; i < transitionList.size(); i++) {
			for (int j = 0; j < transitionList.size(); j++) {
				if (i != j) {
					Transition t1 = (Transition) transitionList.elementAt(i);
					Transition t2 = (Transition) transitionList.elementAt(j);
					if (t1.getSource().equals(t2.getSource())
							&& t1.getInput() == t2.getInput()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Reads the next line of input with any "//" comment removed and
	 * surrounding whitespace trimmed. Returns null at end of input or on a read
	 * error.
	 */
	private String getCurrentLine(LineNumberReader in) {
		try {
			String line = in.readLine();

			if (line != null && line.length() > 0) {
				int n1 = line.indexOf("//");
				if (n1 >= 0)
					line = line.substring(0, n1);
				line = line.trim();
			}
			return line;
		} catch (IOException e) {
			return null;
		}
	}

	private boolean isDFA() {
		// Expects the type line to be "type dfa;" with exactly one space, so characters 5 to 7
		// hold the type name.
		if (getLine(2).substring(5, 8).equalsIgnoreCase("dfa")) {
			return true;
		}
		return false;
	}

	private String getLine(int n) {
		return (String) FA.elementAt(n);
	}

	private State getState(String name) {
		for (int i = 0; i < stateList.size(); i++) {
			State s = (State) stateList.elementAt(i);
			if (s.getName().equals(name)) {
				return s;
			}
		}
		return null;
	}

	private boolean isValidDFA() {
		if (parseDFAName() && parseAlphabet() && parseStates() && parseTransitions()) {
			if (!duplicateTransitions()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The fixed substring offsets assume the keywords start each line; a line shorter than its
	 * keyword throws rather than returning false.
	 */
	private boolean isValidFile() {
		if (getLine(0).substring(0, 6).equals("FASPEC") /* must start with FASPEC */
		&& getLine(1).substring(0, 2).equals("fa") /* instead of fa name declaration */
		&& getLine(2).substring(0, 4).equals("type") /* instead of type declaration */
		&& getLine(3).substring(0, 14).equals("input_alphabet")/*
															 * instead of input
															 * alphabet decl.
															 */
		&& getLine(4).substring(0, 6).equals("states") /* instead of state list */
		&& getLine(5).trim().equals("transitions") /* instead of transition list */
		&& getLine(6).trim().equals("{") /* instead of '{' */
		&& getLine(lineCount - 2).trim().equals("}") /* instead of '}' */
		&& getLine(lineCount - 1).trim().equals("fa_end;") /*
														 * instead of
														 * "fa_end;"
														 */
		&& getLine(3).substring(15, 16).equals("[") /* program needs an alphabet */
		&& getLine(3).endsWith("];")) {/* program needs an alphabet */

			// check if all lines do end with a ';'
			for (int i = 1; i < lineCount; i++) {
				// The "transitions", "{" and "}" lines are the only ones allowed without a
				// trailing ';'.
				if (i != 5 && i != 6 && i != lineCount - 2) { /*
															 * thus lines 1->4, 7
															 * -> n-3, and n-1
															 * are checked
															 */
					if (!getLine(i).endsWith(";")) {
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}

	private boolean isValidLine(String s) {
		if (s.endsWith(";")) {
			return true;
		}
		return false;
	}

	private boolean parseAlphabet() {
		boolean backSlashEnabled = false;
		// Skips "input_alphabet [" (16 characters) and drops the closing "];".
		String a = getLine(3).substring(16, getLine(3).length() - 2);
		alphabet.removeAllElements();

		// build alphabet set, checking for errors
		for (int i = 0; i < a.length(); i++) {
			char c = a.charAt(i);
			Character x = new Character(c);
			if (c == ' ') { // case: white space is not added as a character
				continue;
			} else if (c == '-') {// case: range such as a-z, or a literal '-' at either end
				if (i == 0 || i == a.length() - 1) {
					if (!alphabet.contains(x)) {
						alphabet.addElement(x);
					}
				} else {
					// The range starts from the last character added, which is not always the one
					// written just before the '-' when it was a duplicate.
					char s = ((Character) alphabet.lastElement()).charValue();
					char e = a.charAt(i + 1);
					if (s >= e)
						return false;
					// The range must strictly increase; "d-a" or "a-a" makes the alphabet invalid.
					for (char j = (char) (s + 1); j <= e; j++) {
						x = new Character(j);
						if (!alphabet.contains(x)) {
							alphabet.addElement(x);
						}
					}
					// Skips the range end, which the loop above has already added.
					i++;
				}
				backSlashEnabled = false;
			} else if (c == '\\') {// cases: escaped special character (\s is a space), or error
				// A trailing backslash reads past the end of the string and throws.
				i++; // move on to next character
				c = a.charAt(i);
				if (isBackslashCharacter(c)) { // valid token
					c = (c == 's') ? ' ' : c;
					x = new Character(c);
					if (!alphabet.contains(x)) {
						alphabet.addElement(x);
					}
					backSlashEnabled = true;
				} else { // invalid token
					return false;
				}
			} else if (isBackslashCharacter(c) && c != 's') { // case: special
																// character only
																// allowed right
																// after an
																// escaped one
				if (!backSlashEnabled) {
					return false;
				}
				if (!alphabet.contains(x)) {
					alphabet.addElement(x);
				}
			} else { // normal character: add char to alphabet
				if (!alphabet.contains(x)) {
					alphabet.addElement(x);
				}
				backSlashEnabled = false;
			}
		}
		return true;
	}

	private boolean parseDFAName() {
		String s = getLine(1);
		// remove 'fa ' and ';' from string
		s = s.substring(3, s.length() - 1);
		// if user has entered an invalid token...
		if (!DFAChecker.isIdentifier(s)) {
			return false;
		}
		DFAName = s;
		return true;
	}

	private boolean parseStates() {
		String s = getLine(4);
		// remove 'states ' and ';' from string
		String stateString = s.substring(7, s.length() - 1);
		String[] list = stateString.split(",");
		int listLength = list.length;
		boolean acceptFlag = false;
		String name;
		boolean stateSet = false;
		int x = 0;
		int y = 100;
		stateList.removeAllElements();
		for (int i = 0; i < listLength; i++) {
			s = list[i].trim();
			if (s.startsWith("*")) {
				acceptFlag = true;
				name = s.substring(1);
			} else {
				acceptFlag = false;
				name = s;
			}
			// if invalid token was entered: either bad identifier or unknown token...
			if (!DFAChecker.isIdentifier(name)) {
				return false;
			} else {
				State state = new State(name, acceptFlag);
				if (!stateList.contains(state)) {
					stateList.addElement(state);
				}

				// Set state coordinates on DFA: do we have room to display
				// all states?
				Dimension panelSize = container.getPreferredSize();
				int panelWidth = panelSize.width;
				int panelHeight = panelSize.height;
				stateSet = false;
				while (!stateSet) {
					x += 100;
					if (x > panelWidth - 100) {
						x = 100;
						y += 100;
					}
					if (y < panelHeight - 100) {
						// Set the coordinates only if there will be no
						// overlap with an existing state
						if (!isOccupied(x, y)) {
							state.setCoordinates(x, y);
							stateSet = true;
						}
					} else {// !!! not enough space: draw new state in
									// bottom-right corner -> draw over existing states
									// - don't care about overlapping
						state.setCoordinates(panelWidth - 100, panelHeight - 100);
						stateSet = true;
					}
				}
			}
		}
		return true;
	}

	private boolean parseTransitions() {
		// Transition lines sit between line 7 and the "}" line at lineCount - 2.
		String[] s = new String[lineCount - 2 - 7];// transition lines
		String srcName, dstName, input;
		State src, dst;
		// get transitions:
		// each transition structure
		// is "name , input : name "
		transitionList.removeAllElements();
		for (int i = 0; i < s.length; i++) {
			s[i] = getLine(7 + i).trim();
			// Get source state name and destination state name
			srcName = s[i].substring(0, s[i].indexOf(',')).trim();
			dstName = s[i].substring(s[i].lastIndexOf(':') + 1, s[i].length() - 1)
					.trim();
			// Set source and destination accordingly
			src = getState(srcName);
			dst = getState(dstName);
			if (src != null && dst != null) {
				input = s[i].substring(s[i].indexOf(',') + 1, s[i].lastIndexOf(':'))
						.trim();
				// Reject a single special character that is not escaped; 's' is a plain letter
				if (input.length() == 1 && input.charAt(0) != 's' && isBackslashCharacter(input.charAt(0))) {
					return false;
				}
				// Is the input an actual character or two character structure for
				// backslash characters?
				if (input.length() < 1 || input.length() > 2) {
					return false;
				} else {
					if (input.length() == 2) {
						if (input.charAt(0) != '\\'
								|| !isBackslashCharacter(input.charAt(1))) {
							return false;
						}
						input = String.valueOf(input.charAt(1));
						// "\s" in a transition means a space, matching the alphabet syntax.
						input = (input.equals("s")) ? " " : input;
					} else {// case where input is a single character
						// Single-character inputs are checked against the alphabet; escaped ones
						// are not.
						if (!isInputValid(input.charAt(0))) {
							return false;
						}
					}
				}

				transitionList.addElement(new Transition(src, dst, input.charAt(0),
						0));
			} else {
				return false;
			}
		}
		return true;
	}
}
