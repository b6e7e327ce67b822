package eldano;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
* <CODE>WorkSpacePanel</CODE> models a workspace to draw DFAs on.
* 
*/
public class WorkSpacePanel extends JPanel implements MouseListener, MouseMotionListener {
	//the hook to the main GUI
	private EldaNo container;
	//pencil to draw with
	private Graphics g;
	//the DFA under construction is kept by the workpace panel
    private DFA dfa = null;
    //source and destination state for drawing transitions
	private State DstState = null;
	private State SrcState = null;
	//the selected state
	private State selectedState = null;
	private State state = null;
	//the name of the DFA and of the state under insertion
	private String dfaName = "File_1";
	private String stateName = "q0";
	//selected transition
	private Transition selectedTrans = null;
	private Transition transition = null;
	//the input alphabet
	private char []IA;
	private String []args = new String[2];
	private boolean accepting = false;
	//value of the current transition under insertion
	private char input;
	private int Radius = 25;
	//1--> NEWFILE
	//2--> ADDSTATE
	//3--> ADDTRANSITION
	//0--> none
	public final static int NONE = 0;
    public final static int NEWFILE = 1;
    public final static int ADDSTATE = 2;
    public final static int ADDTRANSITION = 3;
	private int command = NONE;
	// end points of the transition line computed last by getTCoordinates
	private int dstX, dstY, srcX, srcY;
	
	
	public WorkSpacePanel(){
		super();
		
		//registration with event handling
		addMouseListener(this);
		addMouseMotionListener(this);
	}
	
	/**
	* Mutator modifies the accepting feature of the current state as inserted from
	* the InputPanel. Invoked by the <CODE>InputPanel</CODE>.
	*
	* @param - boolean accepting
	* @return - none
	*/
	public void setAccepting(boolean accepting){
		this.accepting = accepting;
	}
	
	/**
	* Mutator sets the alphabet.
	*
	* @param - char []input
	* @return - none
	*/
	public void setAlphabet(char []input){
		this.IA = input;
	}
	
	/**
	* Mutator modifies command.
	* Invoked by the <CODE>ButtonsPanel</CODE>.
	*
	* @param - int x
	* @return - none
	*/
	public void setCommand(int x){
		this.command = x;
		
	}
	
	/** 
	* Mutator sets the hook to the main GUI.
	* Invoked by the <CODE>EldaNo</CODE>.
	*
	* @param - EldaNo c
	* @return - none
	*/
	public void setContainer(EldaNo c){
		this.container = c;
	}
	
	/** 
	* Mutator sets the DFA fo drawing.
	*
	* @param - DFA dfa
	* @return - none
	*/
	public void setDFA(DFA dfa){
		this.dfa = dfa;
	}
	
	/** 
	* Accessor returns the DFA corresponding to the one drawn in the panel.
	*
	* @param - none
	* @return - DFA dfa
	*/
	public DFA getDfa(){
		return dfa;
	}
	
	/** 
	* Mutator sets the name of the next DFA to be created.
	* Invoked by the <CODE>InputPanel</CODE>.
	*
	* @param - String inputName
	* @return - none
	*/
	public void setDfaName(String inputName){
		this.dfaName = inputName;
	}
	
	/** 
	* Accessor returns the index of the state (if any) occupied by a click in the panel.
	*
	* @param - DFA dfa
	* @param - MouseEvent e
	* @return - int index of the state, or -1
	*/
	public int getOccupiedState(DFA dfa, MouseEvent e){
		// Has a side effect: the state field is left on the last state tested, which is the hit
		// state on a match; mouseDragged moves that field.
		for(int i = 0; i < dfa.getStateCount(); i++) {
			state = dfa.getStateAt(i);
			double d = Point.distance(state.getX(), state.getY(), e.getX(), e.getY());
			// Radius is 25 when selecting, matching the drawn circle, and 50 while adding states,
			// so a new state must be at least 50 px from every centre and no two circles of radius
			// 25 overlap.
			if(d <= Radius)
				return i;
		}//for
		
		return -1;
	}
	
	/** 
	* Accessor returns the index of the transition (if any) whose input box holds a click in the panel.
	*
	* @param - DFA dfa
	* @param - MouseEvent e
	* @return - int index of the transition, or -1
	*/
	public int getOccupiedTransition(DFA dfa, MouseEvent e){
		for(int i = 0; i < dfa.getTransitionCount(); i++) {
			Transition t = dfa.getTransitionAt(i);
			if(t != null){
				// Also overwrites the line end fields srcX, srcY, dstX, dstY.
				Point p = getTCoordinates(t.getSource(), t.getDestination());
				//the x and y offsets for the occupied input rect
				int tx, ty;
				// These offsets must match drawInputBox: the box spans from x-5 to x+10 and from
				// y-15 to y+5, moved 15 px right for each index.
				tx = (int)p.getX() - 5;
				ty = (int)p.getY() - 15;
				// Transitions sharing the same path are told apart by their index; index 2 moves
				// the box 30 px right.
				for(int j = 0; j < t.getIndex(); j++)
					tx = tx + 15;
				// the mouse coordinates
				int x = e.getX();
				int y = e.getY();
				if(x >= tx && x <= tx + 15 && y >= ty && y <= ty + 20)
					return i;
			}//if t != null
		}//for
		
		return -1;
	}
	
	/** 
	* Mutator sets the selectedState to the one occupied by a click in the panel.
	*
	* @param - State s
	* @return - none
	*/
	public void setSelectedState(State s){
		this.selectedState = s;
	}
	
	/** 
	* Accessor returns the selectedState.
	*
	* @param - none
	* @return - State selectedState
	*/
	public State getSelectedState(){
		return  selectedState;
	}
	
	/** 
	* Mutator sets the transition to the one occupied by a click in the panel.
	*
	* @param - Transition t
	* @return - none
	*/
	public void setSelectedTransition(Transition t){
		this.selectedTrans = t;
	}
	
	/** 
	* Accessor returns the selected transition.
	*
	* @param - none
	* @return - Transition selectedTrans
	*/
	public Transition getSelectedTransition(){
		return selectedTrans;
	}
	
	/** 
	* Mutator sets the name of the next state to be inserted.
	* Invoked by the <CODE>InputPanel</CODE>.
	*
	* @param - String inputName
	* @return - none
	*/
	public void setStateName(String inputName){
		this.stateName = inputName;
	}
	
	/**
	* Method calculates the <CODE>Point</CODE> one third along the 
	* connecting line of transitions between the source node and the 
	* destination node, and stores the line end points.
	*
	* @param - State source
	* @param - State destination
	* @return - Point
	*/
	public Point getTCoordinates(State source, State destination){
		// Fixed 25 matches the drawn state radius, independent of the Radius field used for hit
		// tests.
		int r = 25;
		int x1, y1, x2, y2;
		x1 = source.getX();
		y1 = source.getY();
		x2= destination.getX();
		y2 = destination.getY();
		double d = 0;
		double distance = Point.distance(x1, y1, x2, y2);
		
		// Candidate exit points on the source circle at 45 degrees, lower right and upper left;
		// r/sqrt(2) is about 17.68, so a state at (100,100) gives (117.68,117.68) and
		// (82.32,82.32).
		double [][]src = {
				{x1 + r/Math.sqrt(2), y1 + r/Math.sqrt(2)},
				{x1 - r/Math.sqrt(2), y1 - r/Math.sqrt(2)}
			};		
		// Candidate entry points on the destination circle at 45 degrees, upper right and lower
		// left, so the line crosses the diagonal the other way.
		double [][]dst = {
				{x2 + r/Math.sqrt(2), y2 - r/Math.sqrt(2)},
				{x2 - r/Math.sqrt(2), y2 + r/Math.sqrt(2)}
			};		
		//in case of a loop transition
		if(source == destination){
			srcX = x1-15;
			srcY = y1-52;
			return new Point(srcX+5, srcY);
		}
			
		
		// Keeps the pair of candidate points closest together, and stores them in srcX, srcY,
		// dstX, dstY as a side effect that drawTransition uses right after this call.
		for(int i = 0; i < src.length; i++)
			for(int j = 0; j < dst.length; j++){
				d = Point.distance(src[i][0], src[i][1], dst[j][0], dst[j][1]);
				if(d < distance){
					distance = d;
					srcX = (int)src[i][0];
					srcY = (int)src[i][1];
					dstX = (int)dst[j][0];
					dstY = (int)dst[j][1];
				}	
			}
		
		// The label point lies one third of the way from source to destination; a line from (0,0)
		// to (90,30) gives (30,10).
		return new Point(srcX+(dstX-srcX)/3, srcY+(dstY-srcY)/3);
	}
	
	/** 
	* Mutator sets the input transition for the next transition
	* to be inserted in the workspace panel.
	* Invoked by the <CODE>InputPanel</CODE>.
	*
	* @param - String input
	* @return - none
	*/
	public void setTransInput(String input){
		// Only the first character is kept; an empty string throws
		// StringIndexOutOfBoundsException.
		this.input = input.charAt(0);
	}
	
	/** 
	* Method handels click events for state selection.
	*
	* @param - MouseEvent e
	* @return - none
	*/
	public void checkStateSelect(MouseEvent e){
		// The old highlight is cleared by a full repaint before a new one is looked up.
		if(selectedState != null){
			selectedState = null;
			repaint();
			container.setStatus("");
		}
		
		// The selected state is drawn directly with the Graphics from getGraphics, so it stays
		// visible only until the next repaint, which draws it again from selectedState.
		if(getOccupiedState(dfa, e) >= 0){
			selectedState = dfa.getStateAt(getOccupiedState(dfa, e));
			reSelectState(selectedState, g);
			container.setStatus("State " + selectedState.getName());
		}
	}
	
	/** 
	* Method handels click events for transition selection.
	*
	* @param - MouseEvent e
	* @return - none
	*/
	public void checkTransSelect(MouseEvent e){
		if(selectedTrans != null){
			selectedTrans = null;
			repaint();
			container.setStatus("");
		}
		
		if(getOccupiedTransition(dfa, e) >= 0){
			selectedTrans = dfa.getTransitionAt(getOccupiedTransition(dfa, e));
			reSelectTransition(selectedTrans, g);
			container.setStatus("Transition from state " + selectedTrans.getSource().getName() +
								" to state " + selectedTrans.getDestination().getName() +
								" on input " + String.valueOf(selectedTrans.getInput()));
		}
	}
	
	/**  
	* Method draws the State <template> at the turtle location.
	*
	* @param - State state
	* @param - Graphics g
	* @return - none
	*/
	public void deSelectState(State state, Graphics g){
		//java2d for high quality images
		final Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
		
		g2d.setFont(new Font(g2d.getFont().getName(), Font.BOLD, 
							g2d.getFont().getSize()));
		
		/*
		 * truncate long names
		 */
		String stateName = state.getName();
		// Names longer than 4 characters are cut to 4 plus an ellipsis; the label is centred at
		// about 6 px per character, so 4 characters start 12 px left of the centre.
		int nameLength = stateName.length();
		if(nameLength > 4){
			stateName = stateName.substring(0, 4) + "...";
			nameLength = 4;
		}
		
		//draw the state
		if(state.getAcceptFlag()){
		    g2d.setColor(Color.blue);
			// An accepting state is drawn as two nested circles: outer ring of radius 25, a 2 px
			// yellow gap, then an inner circle of radius 21.
			g2d.fillOval(state.getX()-25, state.getY()-25, 50, 50);
		    g2d.setColor(Color.yellow);
			g2d.fillOval(state.getX()-23, state.getY()-23, 46, 46);
		    g2d.setColor(Color.blue);
			g2d.fillOval(state.getX()-21, state.getY()-21, 42, 42);
			g2d.setColor(Color.yellow);
			g2d.drawString(stateName,state.getX()-nameLength*6/2, state.getY());
		}
		else{
		    g2d.setColor(Color.blue);
			g2d.fillOval(state.getX()-25, state.getY()-25, 50, 50);
			g2d.setColor(Color.yellow);
			g2d.drawString(stateName, state.getX()-nameLength*6/2, state.getY());
		}
		
		//the starting state is marked with a small arrow
		if(dfa.getStartingState() == state){
			// Triangle left of the circle with its tip 20 px from the centre, pointing right at
			// the state.
			Polygon arrowhead = new Polygon();
			arrowhead.addPoint(state.getX()-20, state.getY());
			arrowhead.addPoint(state.getX()-30, state.getY()-25);
			arrowhead.addPoint(state.getX()-30, state.getY()+25);
			g2d.setColor(Color.GREEN);
			g2d.fillPolygon(arrowhead);
			g2d.setColor(Color.RED);
			g2d.drawPolygon(arrowhead);
		}
		
	}
	
	/**  
	* Method draws all transitions unselected.
	*
	* @param - Transition t
	* @param - Graphics g
	* @return - none
	*/
	public void deSelectTransition(Transition t, Graphics g){
		if(dfa != null){
			for(int i = 0; i < dfa.getTransitionCount(); i++){
				drawTransition(dfa.getTransitionAt(i), false, g);
			}//for
			if(transition != null){
				deSelectState(t.getSource(), g);
		    	deSelectState(t.getDestination(), g);
			}
		}//if
	}
	
	/**  
	* Method draws the arrowhead (for the transition path) at the destination point.
	*
	* @param - int srcX
	* @param - int srcY
	* @param - int dstX
	* @param - int dstY
	* @param - int radius
	* @param - Graphics g
	* @return - none
	*/
	public void drawArrowHead(int srcX, int srcY, int dstX, int dstY, int radius, Graphics g){
		//java2d for high quality images
		final Graphics2D g2d = (Graphics2D) g;
		// The original y values are kept because the arrow tip and the final points must be in
		// panel coordinates.
		int dY = dstY, sY = srcY;
		double m = 0, theta, theta1 = 0, theta2 = 0;

		Polygon arrowhead = new Polygon();
		//get the screen resolution
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	    int screenHeight = screenSize.height;
		//now substitute the y coordinates with this:
		dstY = screenHeight - dY;
		srcY = screenHeight - sY;

		// A vertical line has no slope, so it takes the fixed angles in the else branch instead of
		// dividing by zero.
		if(srcX != dstX){
			m = (double)(dstY - srcY)/(dstX - srcX);
			theta = Math.atan(m);
			if(m >= 0){
				if(dstX > srcX){
					// Both arms point back toward the source, 45 degrees either side of the line;
					// for a horizontal line going right, m is 0, theta1 is 135 and theta2 is 225,
					// so with radius 10 the arms end about 7 px left and 7 px above and below the
					// tip.
					theta1 = 180.0 - 45.0 + Math.toDegrees(theta);
					theta2 = theta1 + 90.0;
				}
				else{
					// Going left, the arms are mirrored: for m of 0, theta1 is 45 and theta2 is
					// 315.
					theta1 = 0 + 45.0 + Math.toDegrees(theta);
					theta2 = theta1 + 270.0;
				}
			}
			else{
				if(dstX > srcX){
					theta1 = 180.0-45.0+Math.toDegrees(theta);
					theta2 = theta1+90.0;
				}
				else{
					theta1 = 45.0 + Math.toDegrees(theta);
					theta2 = theta1+270.0;
				}
			}
		}
		else{
			if(dstY > srcY){
				theta1 = 180.0 + 45.0;
				theta2 = theta1 + 90.0;
			}
			else{
				theta1 = 90.0 - 45.0;
				theta2 = theta1 + 90.0;
			}
		}

		int x1 = (int)(radius * Math.cos(Math.toRadians(theta1))	+ dstX);
		int y1 = (int)(radius * Math.sin(Math.toRadians(theta1))	+ dstY);
		int x2 = (int)(radius * Math.cos(Math.toRadians(theta2))	+ dstX);
		int y2 = (int)(radius * Math.sin(Math.toRadians(theta2))	+ dstY);
		// Converts the arm points back to panel coordinates, undoing the earlier flip.
		y1 = screenHeight - y1;
		y2 = screenHeight - y2;

		// The tip uses the unflipped destination y, so it lands exactly on the line's end.
		arrowhead.addPoint(dstX, dY);
		arrowhead.addPoint(x1, y1);
		arrowhead.addPoint(x2, y2);

		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
							RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.fillPolygon(arrowhead);

	}
	
	/**  
	* Method draws the label on the transition input label rectangle at the point given.
	*
	* @param - int x
	* @param - int y
	* @param- int index
	* @param - String input
	* @param - boolean selectFlag
	* @param - Graphics g
	* @return - none
	*/
	public void drawInputBox(int x, int y, int index, String input, boolean selectFlag, Graphics g){
		//java2d for high quality images
		final Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
							RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setFont(new Font(g2d.getFont().getName(), Font.BOLD, 
							g2d.getFont().getSize()));
		
		// add a x*15 offset for each transition resting on the transition path (between source and destination)
		for(int i = 0; i < index; i++)
			x = x + 15;
		
		if(selectFlag)
			g2d.setColor(Color.RED);
		else
			g2d.setColor(Color.GREEN);
		g2d.fillRect(x-5, y-15, 15, 20);
		//draw the rect itself
		if(selectFlag)
			g2d.setColor(Color.YELLOW);
		else
			g2d.setColor(Color.BLUE);
		g2d.drawRect(x-5, y-15, 15, 20);
		//label it
		g2d.drawString(input, x, y);
	}
	
	/**  
	* Method draws the transition line for <template> at the turtle location.
	* 
	* @param - int x1
	* @param - int y1
	* @param - int x2
	* @param - int y2
	* @param- Graphics g
	* @return - none
	*/
	public void drawTLine(int x1, int y1, int x2, int y2, Graphics g){
		//java2d for high quality images
		final Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
		//line itself
		g2d.drawLine(x1, y1, x2, y2);
		//arrowhead
		drawArrowHead(x1, y1, x2, y2, 10, g);
	}
	
	/**  
	* Method draws the transition loop <template> at the turtle location.
	*
	* @param - int x
	* @param - int y
	* @param - Graphics g
	* @return - none
	*/
	public void drawTLoop(int x, int y, Graphics g){
		//java2d for high quality images
		final Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
							RenderingHints.VALUE_ANTIALIAS_ON);
		//loop itself	
		g2d.drawOval(x, y, 30, 30);
		// Arrow from a point right of the loop to its bottom, ending at (x+20, y+30), just over
		// the state's edge.
		drawArrowHead(x+40, y+10, x+20, y+30, 10, g);
	}
	
	/**  
	* Method draws the transition <template> at the turtle location.
	*
	* @param - Transition t
	* @param - boolean selectFlag
	* @param - Graphics g
	* @return - none
	*/
	public void drawTransition(Transition t, boolean selectFlag, Graphics g){
		if(t != null){
		    State source = t.getSource();
		    State destination = t.getDestination();
			Point p = getTCoordinates(source, destination);
			
			if(selectFlag)
				g.setColor(Color.RED);
			else
				g.setColor(Color.BLACK);
			
			//draw the connecting line in one transition
			//or for a duplicate one if the transition is selected
			if(t.getIndex() == 0 || selectFlag){
				/*
				 * loop or line transitions, using the coordinates from getTCoordinates
				 */
				if(source == destination)
					drawTLoop(srcX, srcY, g);
				else
					drawTLine(srcX, srcY, dstX, dstY, g);
			}//if
			drawInputBox((int)p.getX(), (int)p.getY(), t.getIndex(), String.valueOf(t.getInput()), selectFlag, g);
		}//if
	}
	
	/**  
	* Method handles mouse click events.
	*
	* @param - MouseEvent e
	* @return - none
	*/
	public void mouseClicked(MouseEvent e){
		if(command == NONE && dfa != null){
			g = getGraphics();
			// Selection uses the drawn circle radius, so a click must land within 25 px of a
			// centre.
			Radius = 25;
			checkStateSelect(e);
			checkTransSelect(e);
			
		}//if command is NONE
		//if new file
		else if(command==NEWFILE){
			g = getGraphics();
			// The wider radius is only used for the overlap check while adding states.
			Radius = 50;
		    //create a new state
		    state = new State(stateName, accepting);
		    state.setCoordinates(e.getX(), e.getY());
		    // The accepting flag applies to one insertion only and is cleared after each state.
		    accepting = false;
		    //set the current DFA and its name
		    dfa = new DFA(dfaName);
		    //set its alphabet as in the alphabet text field
		    dfa.setAlphabet(IA);
		    //add the starting state
		    dfa.addState(state);
		    repaint();
		    command = NONE;
		    container.setStatus("");
		}//if new file
		//if adding state(s)
		else if(command==ADDSTATE){
			g = getGraphics();
			Radius = 50;
			//if the click doesn't occupy an existing state, proceed with adding a state
			if(getOccupiedState(dfa, e) == -1){
			    //create a new state
			    state = new State(stateName);
			    state.setCoordinates(e.getX(), e.getY());
			    state.setAcceptFlag(accepting);
			    accepting = false;
			    dfa.addState(state);
			    //re-draw
			    repaint();
			    command = NONE;
			    container.setStatus("");
			}//if no state occupied

		}//else if adding state(s)
		else if(command==ADDTRANSITION){
		    g = getGraphics();
		    // The source and destination are picked like a selection, within the drawn circle.
		    Radius = 25;
		    // Adding a transition takes two clicks on states: the first sets the source, the
		    // second the destination; clicks off any state do nothing.
		    checkStateSelect(e);
		    if(selectedState != null){
				// check the validity of the transition to be added (same input not
				//defined twice from the source state)
			    if(SrcState == null){
					SrcState = selectedState;
	
					// An input already used from this source cancels the whole command before a
					// destination is asked for.
					if(!DFAChecker.isValidTransition(container, dfa,  SrcState, input)){
						args[0] = SrcState.getName();
						args[1] = String.valueOf(input);
						SrcState = null;
						DstState = null;
						command = NONE;
						// re-draw
						repaint();
					}//if
					else
		                container.setStatus("Select the destination state for this transition...");
	         		}//if(SrcState == null)
				else{
					DstState = selectedState;
					Transition t = new Transition();
					t.setSource(SrcState);
					t.setDestination(DstState);
					t.setInput(input);
					dfa.addTransition(t);
					//draw the transition
					drawTransition(t, false, g);
					SrcState = null;
					DstState = null;
					command = NONE;
					// Clears the highlight on the destination so the next click starts without a
					// selection.
					resetStateSelected();
					repaint();
				}//else
			}//if(selectedState != null)
		}//else if(command==ADDTRANSITION)
	}

	/**  
	* Method handles the dragging of states. The dragged state is kept
	* inside the panel and the panel is re-painted.
	*
	* @param - MouseEvent e
	* @return - none
	*/
	public void mouseDragged(MouseEvent e){
		// Dragging only works while the pointer is over a state, and right button drags, which set
		// the meta flag, are ignored. The state is found within the drawn circle.
		Radius = 25;
		if(dfa != null && getOccupiedState(dfa, e) >= 0 && !e.isMetaDown()){
			int NewX = e.getX();
			int NewY = e.getY();
			
			//get the panel dimensions
		    Dimension panelSize = getSize();
	        int panelWidth = panelSize.width;
	        int panelHeight = panelSize.height;
	        
		    //check that the state doesn't go out of the panel while dragging
		    if(e.getX() < 25)
			    NewX = 25;
			if(e.getX() > panelWidth - 25)
				NewX = panelWidth - 25;
			if(e.getY() < 25)
			    NewY = 25;
			if(e.getY() > panelHeight - 25)
				NewY = panelHeight - 25;
			// state is the one found by getOccupiedState in the condition above.
			state.setCoordinates(NewX, NewY);
			//re-paint to re-draw the state in its new possition
			repaint();
		}
	}
	
	/**  
	* Method is empty. It must be implemented to comply with the 
	* MouseListener interface.
	*
	* @param - MouseEvent e
	* @return - none
	*/
	public void mouseEntered(MouseEvent e){
		
	}
	
	/**  
	* Method is empty. It must be implemented to comply with the 
	* MouseListener interface.
	*
	* @param - MouseEvent e
	* @return - none
	*/
	public void mouseExited(MouseEvent e){
		
	}
	
	/**  
	* Method is empty. It must be implemented to comply with the 
	* MouseMotionListener interface.
	*
	* @param - MouseEvent e
	* @return - none
	*/
	public void mouseMoved(MouseEvent e){
		
	}
	
	/**  
	* Method is empty. It must be implemented to comply with the 
	* MouseListener interface.
	* 
	* @param - MouseEvent e
	* @return - none
	*/
	public void mousePressed(MouseEvent e){
		
	}
	
	/**  
	* Method is empty. It must be implemented to comply with the 
	* MouseListener interface.
	*
	* @param - MouseEvent e
	* @return - none
	*/
	public void mouseReleased(MouseEvent e){
		
    }
	
	/**  
	* Method re-draws what must have been seen, decides wether
	* it needs highlighting or not.
	*
	* @param - Graphics g
	* @return - none
	*/
	public void paintComponent(Graphics g){
	    // Transitions are painted before states so the state circles cover the line ends.
	    super.paintComponent(g);
        //the changed DFA results in re-painting all transitions                  
        if(dfa != null){
            if(dfa.getTransitionCount() > 0){
                // Passing null is fine here because the end-state redraw in deSelectTransition
                // depends on the transition field, not on t.
                deSelectTransition(null, g);
                // The selected transition is drawn again after all others so its red line and box
                // stay on top.
                if(selectedTrans != null)
                    reSelectTransition(selectedTrans, g);
            }
                
            //draw them all (red if selected)
            for(int i = 0; i < dfa.getStateCount(); i++){
				state = dfa.getStateAt(i);
			    deSelectState(state, g);
				if(state == selectedState)
				    reSelectState(state, g);
			}
        }
    }//paintComponent
    
	/**  
	* Method draws the selected State <template> at the turtle location.
	*
	* @param - State state
	* @param - Graphics g
	* @return - none
	*/
	public void reSelectState(State state, Graphics g){
	    //java2d for high quality images
		final Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
							RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setFont(new Font(g2d.getFont().getName(), Font.BOLD, 
							g2d.getFont().getSize()));
		
		String stateName = state.getName();
		int nameLength = stateName.length();
		if(nameLength > 4){
			stateName = stateName.substring(0, 4) + "..";
			nameLength = 4;
		}
		//draw the state
		if(state.getAcceptFlag()){
		    g2d.setColor(Color.red);
			g2d.fillOval(state.getX()-25, state.getY()-25, 50, 50);
		    g2d.setColor(Color.yellow);
			g2d.fillOval(state.getX()-23, state.getY()-23, 46, 46);
		    g2d.setColor(Color.red);
			g2d.fillOval(state.getX()-21, state.getY()-21, 42, 42);
			g2d.setColor(Color.yellow);
			g2d.drawString(stateName,state.getX()-nameLength*6/2, state.getY());
		}
		else{
		    g2d.setColor(Color.red);
			g2d.fillOval(state.getX()-25, state.getY()-25, 50, 50);
			g2d.setColor(Color.yellow);
			g2d.drawString(stateName, state.getX()-nameLength*6/2, state.getY());
		}
		
		//the starting state is marked with a small arrow
		if(dfa.getStartingState() == state){
			Polygon arrowhead = new Polygon();
			arrowhead.addPoint(state.getX()-20, state.getY());
			arrowhead.addPoint(state.getX()-30, state.getY()-25);
			arrowhead.addPoint(state.getX()-30, state.getY()+25);
			g2d.setColor(Color.GREEN);
			g2d.fillPolygon(arrowhead);
			g2d.setColor(Color.RED);
			g2d.drawPolygon(arrowhead);
		}
    }
	
	/**  
	* Method draws the selected transition <template> at the turtle location.
	*
	* @param - Transition t
	* @param - Graphics g
	* @return - none
	*/
	public void reSelectTransition(Transition t, Graphics g){
		drawTransition(t, true, g);
		// The end states are drawn again so the red line does not show over their circles.
		deSelectState(t.getSource(), g);
		deSelectState(t.getDestination(), g);
	}
	
	/**  
	* Method clears the DFA and the current command.
	*
	* @param - none
	* @return - none
	*/
	public void reset(){
		// The selections and a chosen transition source go with the DFA, so no later command
		// works on a state or transition of a DFA that is gone.
		dfa = null;
		selectedState = null;
		selectedTrans = null;
		SrcState = null;
		command = NONE;
		repaint();
	}
	
	/**  
	* Method clears the state selection.
	*
	* @param - none
	* @return - none
	*/
	public void resetStateSelected(){
		g = getGraphics();
		if(selectedState != null){
		    deSelectState(selectedState, g);
			selectedState = null;
		}
		container.setStatus("");
	}
	
	/**  
	* Method clears the transition selection.
	*
	* @param - none
	* @return - none
	*/
	public void resetTransSelected(){
		g = getGraphics();
		
		// Redraws every transition unselected; the state redraw inside depends on the transition
		// field, not on the selection.
		deSelectTransition(selectedTrans, g);
		selectedTrans = null;
		container.setStatus("");
	}
}
