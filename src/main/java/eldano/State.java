package eldano;

import java.io.Serializable;

/**
 * This class represents a state in a DFA
 */
public class State implements Serializable {

    private String name;	 // name of the state

    /**
     * The coordinates are screen positions recorded by setCoordinates and start at 0,0.
     */
    private int x = 0;   // x coordinate of the state

    private int y = 0;  	 // y coordinate of the state
    private boolean acceptFlag;	 // whether this is an accepting state

    /**
     * Constructs a new non-accepting state named q0
     */
    public State() {
        name = "q0";   
        acceptFlag = false;
        
    } // end constructor

    /**
     * Constructs a new non-accepting state
     */
    public State(String newName) {
        name = newName;
        acceptFlag = false;
        
    } // end constructor

    /**
     * Constructs a new state with the given accepting flag
     */
    public State(String newName, boolean newFlag) {
        name = newName;
        acceptFlag = newFlag;
        
    } // end constructor

    public void setAcceptFlag(boolean flag) {
        acceptFlag = flag;
        
    } // end setAcceptFlag

    public boolean getAcceptFlag() {
        return acceptFlag;
        
    } // end getAcceptFlag

    /**
     * Save the current screen coordinates of this state
     */
    public void setCoordinates(int newX, int newY) {
        x = newX;
        y = newY;
        
    } // end setCoordinates

    public void setName(String newName) {
        name = newName;
        
    } // end setName

    public String getName() {
        return name;
        
    } // end getName

    public int getX() {
        return x;
        
    } // end getX

    public int getY() {
        return y;
        
    } // end getY
}
