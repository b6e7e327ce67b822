package eldano;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * DFAChecker - validates various user inputs or selections
 *        	  and returns an error message whenever the inputs or selections are invalid
 *            or when the requirements for the selected operation are not met
 */
public class DFAChecker {
    // constants to be used for confirmation dialog return value
    public static int OK = JOptionPane.OK_OPTION;
    /**
     * These are compared with the result of displayWarning. A closed dialog returns neither value.
     */
    public static int CANCEL = JOptionPane.CANCEL_OPTION;
    
    /**
     * Pass NO_ARGS only for codes whose message does not read args[0].
     */
    public static String[] NO_ARGS = {};
    
    /**
     * constants for error messages
     */
    
    private static final String[][] errorMsg = {
        { // IO
            "Invalid file. \nCannot open ",
            "Invalid file. \nCannot save to ",
            "Cannot import file.\n"         },
        { // DISPLAY
            "Invalid file. \nCannot export DFA to ",
            "Invalid DFA.\n" +
            "DFA is still incomplete.\n",
            "* State <S> is missing a transition on input <I>.",
            "* DFA has no accepting state." },
        { // FIELD
            "No DFA available. \nCreate a DFA first.",
            "Invalid DFA name.", 
            "Invalid DFA input alphabet.",
            "Invalid input string." },
        { // STATE
            "No state selected. \nSelect a state first.",
            "Invalid state name.",
            "State name is already in use by another state.",
            "Cannot delete starting state.\n" +
            "Change starting state first before deleting this state."},
        { // TRANSITION            
            "No transition selected. \nSelect a transition first.",
            "Invalid transition input.",
            "A transition from this state on the given input already exists." } };
            
    /**
     * constants for information messages
     */
    
    private static final String[] infoMsg = {
        "Graphical DFA Editor\n" +
        "\n" +
        "Developers: \n" +
        "Maria Santos\n" + 
        "Pedro Reyes\n" + 
        "Luisa Cruz\n" + 
        "Ramon Dela Paz\n" + 
        "Teresa Lim\n" + 
        "Marco Villanueva",
        "DFA successfully saved to ",
        "DFA successfully exported to "};

        
    /**
     * constants for warning messages
     */
        
    private static final String[] warningMsg = {
        "Are you sure you want to create a new DFA? \n" +
        "Creating a new DFA will discard all unsaved changes \n" +
        "to the current DFA.",                                  // 101  
        "Are you sure you want to open another DFA file? \n" +  // 102
        "Opening a DFA file will discard all unsaved changes \n" +
        "to the current DFA.",
        "Are you sure you want to delete this state? \n" +
        "All transitions to or from this state will also " +
        "be deleted.",
        "Are you sure you want to delete this transition?",
        "Are you sure you want to change the input alphabet? \n" +
        "All transitions on inputs which were removed \n" +
        "will also be deleted.",
        "The DFA has no non-accepting state. \n" +                 //106
        "Are you sure this DFA is complete?",
        "A DFA still exists in the workspace panel. \n" +          //107
        "Do you want to save this DFA to disk?",
        "Do you want to save the current DFA before closing it?",   //108
        "The DFA has no accepting state. \n" +                      //109
        "Are you sure this DFA is complete?"};
        

    /**
     * to test if all states in the DFA are accepting states
     */
    public static boolean isAllAcceptingStates(Component parent, DFA dfa) {
        State[] statelist = dfa.getStateList();
        State state;

        for(int i = 0; i < statelist.length; i++) {
        	state = statelist[i];
        	if(!state.getAcceptFlag())
        		return false;
        }
        return true;

    }

    /**
     * to check for special, backslash characters
     */
    public static boolean isBackslashCharacter(char c) {
    	// In the exported alphabet and transitions these characters are written with a leading
    	// backslash. Space is the exception and is written as \s.
    	if ((c == ' ') || (c == ']') || (c == '[') || (c == '|') || (c == ';') ||
			(c == ':') || (c == '{') || (c == '}') || (c == '\\') || (c == '\"') ) {
			return true;
		}
		return false;
	}
    
     /**
     * shows a confirmation dialog for incomplete or suspicious DFA
     *
     */
    public static boolean isDFAComplete(Component parent, DFA dfa) {
    	// Missing transitions block the check outright with error 202. Only a DFA with no missing
    	// transitions reaches the accepting-state warnings, and cancelling either warning also
    	// returns false.
    	String transcheckmsg = getIncompleteTransitions(dfa);
    	if (transcheckmsg.length() == 0 ) {
    		// With no states this test is vacuously true, so a DFA with no states gets warning 106
    		// rather than 109.
    		if (isAllAcceptingStates(parent, dfa)) {
    			// Closing the dialog returns CLOSED_OPTION, which is not OK and so counts as a
    			// refusal.
    			if (displayWarning(parent, 106) == OK) {
    				return true;
    			} else
    				return false;
    		} else if (!acceptingStateExists(dfa)) {
    			if (displayWarning(parent, 109) == OK) {
    				return true;
    			} else
    				return false;
    		} else
    			return true;
    		
    	} else {
    		JOptionPane.showMessageDialog(parent, 
    		getErrorMsg(202, NO_ARGS) + transcheckmsg,
    		"Error 202", JOptionPane.ERROR_MESSAGE);
    	}
    	return false;
    }
    
    
    /**
     * tests if the given DFA is an empty object
     *
     */
     
    public static boolean isEmptyDFA(Component parent, DFA dfa, boolean showMsg) {
        // A null DFA counts as empty. Error 301 is shown only when showMsg is set.
        if (dfa == null) {  //has no dfa
            if (showMsg) {
                displayError(parent, 301);
            }
            return true;
        }
        return false;  // has a dfa
    }


    /**
     * returns the error message as specified by the error code of the input parameter
     *
     */
         
    public static String getErrorMsg(int errorCode, String[] args) {
        
        // The first digit picks the group and the third picks the message within it; the middle
        // digit is ignored. For example, 202 gives errorMsg[1][1] and 503 gives errorMsg[4][2]. A
        // code outside those rows or columns throws ArrayIndexOutOfBoundsException.
        String e = Integer.toString(errorCode);
        int i = Integer.valueOf(e.substring(0, 1)).intValue();
        int j = Integer.valueOf(e.substring(2, 3)).intValue();
        String msg = errorMsg[i-1][j-1];

        // For 101, 102 and 201, args must hold at least one element, which is appended to the
        // message. Passing NO_ARGS for these codes throws ArrayIndexOutOfBoundsException.
        if (errorCode == 101 || errorCode == 102 || errorCode == 201) {
            msg += args[0];
        }

        return msg;
       
    }
    
    /**
     * tests if the given string is a valid identifier
     * i.e. a name composed of alphanumeric and underscore characters 
     */
     
    public static boolean isIdentifier(String s) {
        if ((s == null) || (s.length() == 0)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            // Character.isLetterOrDigit accepts Unicode letters and digits, not only ASCII ones.
            if (!Character.isLetterOrDigit(s.charAt(i)) && (s.charAt(i) != '_')) {
                    return false;
            }
        }
        return true;
    }
    
    /**
     * lists the missing transitions of the DFA, one per line;
     * only the first nine are listed in full
     */
    public static String getIncompleteTransitions(DFA dfa) {
        State[] states = dfa.getStateList();
        char[] alphabet = dfa.getAlphabet();
        
        int count = 0;
        String msg = new String();

            
        for (int i = 0; i < states.length; i++) {
            for (int j = 0; j < alphabet.length; j++) {
                
                if (!transitionExists(dfa, states[i], alphabet[j])) {
                    count++;
                    // Only the first nine missing transitions are listed. The tenth adds the
                    // marker once, and later ones are counted but not shown. An empty result means
                    // every state has a transition on every input.
                    if (count < 10) {
	                    msg += "* A";
	                    msg += " transition from state ";
	                    msg += states[i].getName();
	                    msg += " on input ";
	                    msg += alphabet[j];
	                    msg += " is missing.\n";
                    } else if (count == 10) {
                    	msg += "[More missing transitions...]\n";
                    }
                }
            }
        }
        
        return msg;
    }
   
     /**
     * returns the information message as specified by the info code on the input parameter
     *
     */
            
    public static String getInfoMsg(int infoCode, String[] args) {
        
        // infoCode indexes infoMsg directly, starting from 0. Codes 1 and 2 need args[0], which is
        // appended to the message.
        String msg = infoMsg[infoCode];
        
        if (infoCode == 1 || infoCode == 2) {
            msg += args[0];
        }

        return msg;
       
    }
    
    
    /**
     * tests if the new name to be given to a state is already used by another state
     */
         
    public static boolean isStateNameAvailable(Component parent, DFA dfa, String StateName, State state) {
        for (int i = 0; i < dfa.getStateCount(); i++) {
            // Names are compared without regard to case, so "Q1" clashes with "q1". A match at the
            // state's own index is skipped, so a state can keep its name or change only its case.
            if (dfa.getStateAt(i).getName().equalsIgnoreCase(StateName)) {
                if (dfa.getStateIndex(state) != i) {
	                displayError(parent, 403);
		            return false;
                }
            }
        }
		return true;
	}
    
    
    /**
     * tests if a state has been selected
     *
     */
     
    public static boolean isStateSelected(Component parent, WorkSpacePanel w) {
        if (w.getSelectedState() == null) {
            displayError(parent, 401);
            return false;
        }
        return true;
    }
    
    
    /**
     * tests if a transition has been selected
     *
     */
     
    public static boolean isTransitionSelected(Component parent, WorkSpacePanel w) {
        if (w.getSelectedTransition() == null) {
            displayError(parent, 501);
            return false;
        }
        return true;
    }
    
    /**
     * tests if the specified string is a valid name for a DFA
     *
     */
     
    public static boolean isValidDFAName(Component parent, String name) {
        
        if ((name == null) || (name.length() == 0) || !isIdentifier(name)) {
            displayError(parent, 302);
            return false;
        }
        return true;
    }
    
    /**
     * tests if the specified character is in the input alphabet of the DFA
     */
     
    public static boolean isValidInput(Component parent, DFA dfa, String input) {
        
        // input must not be null. A null parent suppresses error 502, which lets
        // isValidInputString report 304 instead.
        if ((input.length() == 1) 
        && charArraytoVector(dfa.getAlphabet()).contains(new Character(input.charAt(0)))) {
            
            return true;
        }
        
        if (parent != null) {
            displayError(parent, 502);
        }
        return false;
    }
    
    /**
     * tests if the specified string is a valid input alphabet for a DFA
     *
     */
     
    public static boolean isValidInputAlphabet(Component parent, String alphabet) {
        
        if ((alphabet == null) || (alphabet.length() == 0) || (expandAlphabetString(alphabet) == null)) {
            displayError(parent, 303);
            return false;   
        }
        return true;
    }
    
    /**
     * tests if the specified string is a valid input to a DFA
     *
     */
     
    public static boolean isValidInputString(Component parent, DFA dfa, String input) {
        
        if ((input == null) || (input.length() == 0)) { // null or empty input is accepted
            return true;
        }
        
        for (int i = 0; i < input.length(); i++) {
            if (!isValidInput(null, dfa, String.valueOf(input.charAt(i)))) {
                displayError(parent, 304);
                return false;
            }
        }
            
        return true;
    }
    
    
    /**
     * tests if the specified name is a valid name for a state
     *
     */
     
    public static boolean isValidStateName(Component parent, String name) {
        
        if ((name == null) || (name.length() == 0) || !isIdentifier(name)) {
            displayError(parent, 402);
            return false;   
        }
        return true;
    }
    
    
    /**
     * tests if the specified transition from the given source state on the given input
     * is valid, i.e. the transition does not already exist
     */
     
    public static boolean isValidTransition(Component parent, DFA dfa, State source, char input) {       
       
        String[] args = new String[2];
        args[0] = source.getName();
        args[1] = String.valueOf(input);
        
        if (transitionExists(dfa, source, input)) {
			displayError(parent, 503, args);
            return false;
        }
        return true;
    }
    

   
     /**
     * returns the warning message as specified by the warning code on the input parameter
     *
     */
            
    public static String getWarningMsg(int warningCode, String[] args) {
     
        // Only the third digit is used, so 106 gives warningMsg[5] and 109 gives warningMsg[8].
        // args is not used.
        String w = Integer.toString(warningCode);
        int n = Integer.valueOf(w.substring(2, 3)).intValue();
        return warningMsg[n-1];
       
    }
    
    
    
    /**
     * exports DFA to file 
     */
    
    public static boolean ExportDFA(File file, DFA dfa) {
    	State[] states = dfa.getStateList();
        Transition[] transitions = dfa.getTransitionList();
        char[] InputAlphabet = dfa.getAlphabet();
        String dfaName = dfa.getName();
        
        int rangectr, IActr; 
        rangectr = 1;
        IActr = 0;
        
        boolean dashforRangePrint, possRangeFound, dashfound;
        dashforRangePrint = possRangeFound = dashfound = false;
		try {
			FileOutputStream fout = new FileOutputStream(file);
	        PrintStream myout = new PrintStream(fout);
    		    		
	        myout.println("FASPEC");
	        myout.println("fa " + dfaName + ";");
	        myout.println("type dfa;");
	        myout.print("input_alphabet [");
	        
	        // Sort Input Alphabet first
	        Arrays.sort(InputAlphabet);  
	        
	        // Sort Input Alphabets according to these categories (letters and digits, other characters, backslash characters)
		   	int DigitLetterCtr, NotReqdCtr, ReqdCtr;
		   	// The first pass counts each group to size its array and the second fills them. The
		   	// groups are copied back as letters and digits, then other characters, then backslash
		   	// characters, so runs of letters or digits stay adjacent for the range compression
		   	// below.
		   	DigitLetterCtr = NotReqdCtr = ReqdCtr = 0;
		   	for (int i = 0; i < InputAlphabet.length; i++) {
		    	if (Character.isLetterOrDigit(InputAlphabet[i])) {
		    		DigitLetterCtr++;
		    	} else if (!isBackslashCharacter(InputAlphabet[i])) {
		    		NotReqdCtr++;
	        	} else {
	        		ReqdCtr++;
	        	}	        	
		   	}	        
	        
	        char[] DigitLetter = new char[DigitLetterCtr];
	        char[] NotReqd = new char[NotReqdCtr];
	        char[] Reqd = new char[ReqdCtr];
	        
	        DigitLetterCtr = NotReqdCtr = ReqdCtr = 0;
		   	for (int i = 0; i < InputAlphabet.length; i++) {
		    	if (Character.isLetterOrDigit(InputAlphabet[i])) {
		    		DigitLetter[DigitLetterCtr++] = InputAlphabet[i];
		    	} else if (!isBackslashCharacter(InputAlphabet[i])) {
		    		NotReqd[NotReqdCtr++] = InputAlphabet[i];
	        	} else {
	        		Reqd[ReqdCtr++] = InputAlphabet[i];
	        	}	        	
		   	}	
	        
		   	Arrays.sort(DigitLetter); 
		   	Arrays.sort(NotReqd);
		   	Arrays.sort(Reqd);
		   	
		   	for (int i = 0; i < DigitLetter.length; i++) {
		   		InputAlphabet[IActr++] = DigitLetter[i];
		   	}
		   	
		   	for (int i = 0; i < NotReqd.length; i++) {
		   		InputAlphabet[IActr++] = NotReqd[i];
		   	}
		   	
		   	for (int i = 0; i < Reqd.length; i++) {
		   		InputAlphabet[IActr++] = Reqd[i];
		   	}
	        
		   	
	    	for (int i = 0; i < InputAlphabet.length; i++) {

		   		if (!Character.isLetterOrDigit(InputAlphabet[i])) {
		   			// A '-' is held back and written once, just before ']'. In that position
		   			// expandAlphabetString reads it as the character itself rather than as a
		   			// range.
		   			if (InputAlphabet[i] == '-') {
		   				dashfound = true;
		   			} else {
		   				// Space is also a backslash character, so it must be tested first.
		   				// Otherwise it would come out as a backslash and a space instead of "\s".
		   				if (InputAlphabet[i] == ' ') {
		   					myout.print ("\\s");
		   				} else if (isBackslashCharacter(InputAlphabet[i])) {
		   					myout.print("\\" + InputAlphabet[i]);
		   				} else {		   				
		   					myout.print (InputAlphabet[i]);
		   				}
		   			}
		   			rangectr = 1;
		   			possRangeFound = false;
		   		} else {

			   		if (i == InputAlphabet.length - 1) {		
			   			myout.print(InputAlphabet[i]);
			   		} else {
			   			// Runs of three or more consecutive letters or digits are written as
			   			// first-dash-last. For "abcd", 'a' is printed, '-' is printed when
			   			// rangectr reaches 3 at 'b', 'c' is skipped and 'd' is printed as the last
			   			// element, giving "a-d". "ab" and "abx" are written out in full, and
			   			// "abcdx" gives "a-dx".
			   			if (InputAlphabet[i] == InputAlphabet[i + 1] - 1)  {
			   				if (!possRangeFound) {
			   					possRangeFound = true;
			   					myout.print(InputAlphabet[i]);
			   				}
			   				rangectr++;
			   				if (rangectr >= 3 && !dashforRangePrint) {
			   					dashforRangePrint = true;
			   					myout.print("-");
			   				}
			   			} else {
			   				dashforRangePrint = false;
			   				possRangeFound = false;
			   				rangectr = 1;
			   				myout.print(InputAlphabet[i]);			   				
			   			}
			   		}
		   		}
	    	}
	   		if (dashfound) {
	   			myout.print("-");
	   		} 
	   		
	        myout.println("];");
	        myout.print("states ");
	   	
	        boolean tempFlag = false;
	        int i = 0;
	        String tempName;
	        
	    	//first print the starting state
			while(i < dfa.getStateCount()) {
	        	tempName = states[i].getName();
	        	if(tempName.equals(dfa.getStartingState().getName())) {
	        		//print the name of the starting state
	    	        
	    	        tempFlag = dfa.getStartingState().getAcceptFlag();
	    	        if(tempFlag)                   	
	    	        	myout.print("*");
	    	        
	    	        myout.print(tempName);
	    	    	break;
	    	    }
	        	else
	        		i++;
			}
			
			//print the rest of the states
			for(int stateIndex = 0; stateIndex < dfa.getStateCount(); stateIndex++) {
				tempName = states[stateIndex].getName();
				tempFlag = states[stateIndex].getAcceptFlag();
				
				if(tempName != dfa.getStartingState().getName()) {
				
					//each further state follows a comma, so the list never ends with one
					myout.print(",");
					if(tempFlag)                   	
			        	myout.print("*");
		        	
					myout.print(tempName);
				}
			}
			
			myout.println(";");
			myout.println("transitions");
			myout.println("{");
			
			for(int transIndex = 0; transIndex < dfa.getTransitionCount(); transIndex++) {
		        String source = transitions[transIndex].getSource().getName();
		        String destination = transitions[transIndex].getDestination().getName();
		        char input = transitions[transIndex].getInput();
		        
		        // Each transition is written as tab, source, comma, input, " : ", destination and
		        // ";". For example, "\tq0,\; : q1;" is written for input ';' and "\tq0,\s : q1;"
		        // for a space.
		        myout.print ("\t" + source  + ",");
		        if (isBackslashCharacter(input)) {
		        	myout.print("\\");
		        }
		        
		        if (input == ' ') {
		        	myout.print("s");	
		        } else {
		        	myout.print(input);
		        }
		        myout.println(" : " + destination + ";");
			}
	   		myout.println("}");
	   		myout.println("fa_end;");
	   		// Closing first flushes the stream, so a failure in the final write also shows up in
	   		// checkError.
	   		myout.close();
	   		//PrintStream keeps its write errors to itself until asked
	   		return !myout.checkError();
		} catch (IOException e) {
			return false;
		}
        
    }
    
    public static boolean acceptingStateExists(DFA dfa) {
		State[] states = dfa.getStateList();
		
		for (int i=0; i<states.length; i++) {
			if (states[i].getAcceptFlag()) {
				return true;
			}
		}
				
		return false;
    }
    
    // converts character array into vector
    public static Vector charArraytoVector(char[] c) {
		Vector v = new Vector();
		for (int i=0; i<c.length; i++)
			v.addElement(new Character(c[i]));
		return v;
	}
	
    // compares the new alphabet with the old alphabet and determines which
    // are not included in the new alphabet
	public static String compareAlphabet(char[] oldIA, char[] newIA) {
        
        Vector oldV = charArraytoVector(oldIA);
        Vector newV = charArraytoVector(newIA);
        // removeAll drops every occurrence of each character found in newV, leaving only
        // characters that appear solely in the old alphabet.
        oldV.removeAll(newV);
        char[] c = vectortoCharArray(oldV);
        String s = new String();
        
        for (int i=0; i<c.length; i++) {
            // Backslash characters get two backslashes in front, and space becomes two backslashes
            // followed by 's'. For example, removing ';' and ' ' gives the text \\;\\s.
            if (isBackslashCharacter(c[i]) && c[i] != ' ') {
            	s = s + "\\\\";
            }
            if (c[i] == ' ') {
            	s = s + "\\\\s";
            } else {
            	s = s + String.valueOf(c[i]);
            }
        }
        return s;
    }
    
    /**
     * displays the appropriate error dialog and error message, as specified by the error code
     */
     
    public static void displayError(Component parent, int code) {
       
        displayError(parent, code, NO_ARGS);
    }
   
     
    public static void displayError(Component parent, int code, String[] args) {
        
        JOptionPane.showMessageDialog(parent, getErrorMsg(code, args), 
                                "Error " + String.valueOf(code),
                                JOptionPane.ERROR_MESSAGE);

    }
    
    
    /**
     * displays the appropriate information dialog and information message,
     * as specified by the information code
     */

    public static void displayInfo(Component parent, int code) {
        
        displayInfo(parent, code, NO_ARGS);        
    }
    
    public static void displayInfo(Component parent, int code, String[] args) {
        
        JOptionPane.showMessageDialog(parent, getInfoMsg(code, args));
 
    }
    
    /**
     * displays the appropriate warning dialog and warning message, as specified by the warning code
     */
     
    public static int displayWarning(Component parent, int code) {

        return displayWarning(parent, code, NO_ARGS);
    }
    
        
    public static int displayWarning(Component parent, int code, String[] args) {
        
        // With OK_CANCEL_OPTION the result is OK_OPTION, CANCEL_OPTION, or CLOSED_OPTION when the
        // dialog is closed.
        return JOptionPane.showConfirmDialog(parent, getWarningMsg(code, args),
        				"Warning " + String.valueOf(code), JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.WARNING_MESSAGE);

    }
    
    
    /**
     * expands alphabet string, e.g. A-Z to individual characters, 
     */
    
    public static char[] expandAlphabetString(String alphastring) {
        
        Vector v = new Vector();
        
        for (int i = 0; i < alphastring.length(); i++) {
           
            Character c = new Character(alphastring.charAt(i));
            // Any character outside printable ASCII, 32 to 126, makes the whole alphabet invalid.
            if ((c.charValue() < 32) || (c.charValue() > 126)) {
            	return null;
            }
            
            // Characters already collected are skipped, so "aab" expands to a and b.
            if (!v.contains(c)) { // if not yet in expanded array                
               // A '-' is taken literally when it is the first or last character; anywhere else it
               // joins the characters on either side into a range.
               if ((c.charValue() == 0x2d)  && (i == 0)) {
                   // first character and '-' means just the '-' character                
                   v.addElement(c);
               } else if (i == alphastring.length() - 1) { 
                  // last element assumed to be a separate character, i.e. - means just the '-' character not a range
                  v.addElement(c);
               } else if (c.charValue() == 0x2d) {    // '-'
                   // range value   
                   
                   char start = alphastring.charAt(i-1);
                   char end = alphastring.charAt(i+1);
                   
                   // Both ends are excluded here because they are added as ordinary characters.
                   // For "A-D", A is added at i=0, B and C are added here, and D is added as the
                   // last character. A descending or one-character range such as "z-a" or "a-a" is
                   // invalid.
                   if (start < end) {
                       for (char j = (char) (start + 1); j < end; j++) {
                            if (!v.contains(new Character(j))) {
                                v.addElement(new Character(j));
                            }
                       }
                       
                   } else {
                   	return null; // return invalid case
                   }                  
               } else {
                   v.addElement(c);
                   
               }
            }
        }
        
        return vectortoCharArray(v);
        
    }
    
    
    /**
     * tests if a transition from the given source state on the given input already exists
     */
         
    public static boolean transitionExists(DFA dfa, State source, char input) {

        for (int i = 0; i < dfa.getTransitionCount(); i++) {
          
            Transition transition = dfa.getTransitionAt(i);
            
            // Sources are compared by identity, so a different State object with the same name
            // does not match. Null entries are skipped.
            if (transition != null
                && source == transition.getSource()    
                && input == transition.getInput()) {    
                   
                    return true;
            }    
        }
       
        return false;
    }

    // converts vector into character array
    
    public static char[] vectortoCharArray(Vector v) {
		
		char[] c = new char[v.size()];
		// The vector must hold only Character elements; any other element type throws
		// ClassCastException.
		for (int i=0; i<(v.size()); i++)
			c[i] = ((Character)(v.elementAt(i))).charValue();
		return c;
	}

}
