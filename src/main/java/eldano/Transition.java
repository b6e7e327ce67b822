package eldano;

import java.io.Serializable;

/**
 * A transition is from one state to another on an input symbol
 */
public class Transition implements Serializable {

    private State destination = null;
    private State source = null;
    private char input;
    /**
     * The index is only stored and returned here and defaults to 0.
     */
    private int index = 0;

    /**
     * Leaves both states null and the input as the char value 0 until the setters are called.
     */
    public Transition() {
    }

    public Transition(State thisSource, State aState, char anInput, int anIndex) {
        source = thisSource;
        destination = aState;
        input = anInput;
        index = anIndex;
    }

    public void setDestination(State aState) {
        destination = aState;
    } // end setDestination

    public State getDestination() {
        return destination;
    } // end getDestination

    public void setIndex(int newIndex) {
        index = newIndex;
    } // end setIndex 

    public int getIndex() {
        return index;
    } // end getIndex
    
     public void setInput(char input) {
        this.input = input;
    } // end setInput

    public char getInput() {
        return this.input;
    } // end getInput
    
    public void setSource(State aState) {
        source = aState;
    } // end setSource()

    public State getSource() {        
        return source;        
    } // end getSource
      
}
