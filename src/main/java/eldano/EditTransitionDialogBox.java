/*
 * Lets the user replace the input symbol of one transition, starting from a text field that holds
 * the current symbol. On OK the text is validated against the workspace dfa, and if it is accepted
 * its first character becomes the transition's new symbol and the dialog hides. A rejected entry
 * leaves the dialog open, and Cancel hides it without changes. Either button repaints the
 * workspace.
 */
package eldano;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * This is the dialog box to allow the user to change the input symbol for the
 * selected transition
 */
public class EditTransitionDialogBox extends JDialog implements ActionListener {

    private JTextField jtfInput;	  
    private WorkSpacePanel workSpacePanel;  
    private Transition transition;	  
    private JButton jbtOK, jbtCancel;	            
    /**
     * Original symbol of the transition, read once in the constructor to prefill the text field.
     */
    private char TransInput;    

    public EditTransitionDialogBox(JFrame parent, WorkSpacePanel aPanel, Transition aTransition) {

        workSpacePanel = aPanel;
        setTitle("Edit Transition");
        setSize(230, 130);

        JPanel p1 = new JPanel();
        p1.setLayout(new FlowLayout());
        p1.add(new JLabel("Input Symbol:"));
        transition = aTransition;
        TransInput = transition.getInput();
        jtfInput = new JTextField(String.valueOf(TransInput), 10);
        p1.add(jtfInput);

        JPanel p2 = new JPanel();
        p2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 2));
        p2.setBorder(new TitledBorder("Enter Input Symbol for Transition"));
        p2.add(p1);

        JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pButtons.add(jbtOK = new JButton("   OK   "));
        pButtons.add(jbtCancel = new JButton("Cancel"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(p2, "Center");
        getContentPane().add(pButtons, "South");

        jbtOK.addActionListener(this);
        jbtCancel.addActionListener(this);

    } // end constructor

    public void actionPerformed(ActionEvent event) {

        if (event.getSource() instanceof JButton) {
            if (event.getSource() == jbtOK) { 
                DFA dfa = workSpacePanel.getDfa();
                State source = transition.getSource();

                // an unchanged symbol is accepted without checking for a conflicting transition
                if (DFAChecker.isValidInput(this, dfa, jtfInput.getText()))
                    if ((jtfInput.getText().charAt(0) == transition.getInput()) || (DFAChecker.isValidTransition(this, dfa, source, jtfInput.getText().charAt(0)))){
                         // Hiding happens only after both checks pass, so a rejected symbol keeps
                         // the dialog open for another try.
                         setVisible(false); // hides the edit transition dialog box
                        transition.setInput(jtfInput.getText().charAt(0));
                    }

            } else if (event.getSource() == jbtCancel) {
                setVisible(false);

            }// end if for checking which button

            // The repaint runs for both buttons, including when validation fails.
            workSpacePanel.repaint();
        }// end if for checking which container

    } // end actionPerformed
}
