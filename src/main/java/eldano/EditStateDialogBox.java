/*
 * Shows a modal form prefilled with a state's name and accepting flag, plus a starting-state check
 * box that appears only when the state is not already at index 0 of the workspace dfa. On OK the
 * edited values are checked through DFAChecker and then written onto the workspace's currently
 * selected state, not onto the state passed to the constructor. Cancel just hides the dialog. Both
 * buttons repaint the workspace so the drawing shows any change.
 */
package eldano;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * This is the dialog box to allow the user to change the state information for
 * the selected state
 */
public class EditStateDialogBox extends JDialog implements ActionListener {

    private DFA dfa = null;    // the dfa this state belongs to
    private State state = null;	   // the state currently being edited
    private String name = "null";  // holds temp state name
    private boolean accepting;	     // holds temp accepting flag    
    private boolean start = false;   // holds temp starting state flag
    
    private JCheckBox jchkAccept, jchkStart;  // check boxes for the accepting and starting flags
    private JTextField jtfNewStateName;	 
    private JButton jbtOk, jbtCancel;	      
    private WorkSpacePanel workSpacePanel;    // workspace which controls editing

    public EditStateDialogBox(JFrame aParent, WorkSpacePanel inputSpacePanel, State aState) {

        // Passing true makes the dialog modal, so showing it blocks the caller until OK or Cancel
        // hides it.
        super(aParent, true);
        workSpacePanel = inputSpacePanel;
        setTitle("Edit State");
        setSize(300, 170);
        JPanel p1 = new JPanel();
        p1.setLayout(new FlowLayout());
        JLabel label1 = new JLabel("State Name");
        label1.setPreferredSize(new Dimension(100, 19));
        p1.add(label1);

        p1.add(jtfNewStateName = new JTextField(aState.getName(), 15));

        JPanel p2 = new JPanel();
        jchkAccept = new JCheckBox();

        accepting = aState.getAcceptFlag();
        jchkAccept.setSelected(accepting);

        p2.setLayout(new FlowLayout());
        JLabel label2 = new JLabel("Accepting State?");
        label2.setPreferredSize(new Dimension(100, 19));
        p2.add(label2);
        p2.add(jchkAccept);

        JPanel p3 = new JPanel();
        p3.setLayout(new FlowLayout());
        p2.setLayout(new FlowLayout());

        JLabel label3 = new JLabel("Starting State?");
        p3.add(label3);
        // The box starts checked only for the state at index 0, which the dfa treats as the start.
        // For that state the panel holding the box is never shown, yet the checked box is still
        // read on OK.
        p3.add(jchkStart = new JCheckBox("", (workSpacePanel.getDfa().getStateIndex(aState) == 0)));

        JPanel pMain = new JPanel();
        pMain.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
        pMain.add(p1);
        pMain.add(p2);

        // the starting state option is only offered for states that are not already the start
        if (workSpacePanel.getDfa().getStateIndex(aState) != 0) {
            pMain.add(p3);
        }
        pMain.setBorder(new TitledBorder("Enter Input"));

        JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pButtons.add(jbtOk = new JButton("   OK   "));
        pButtons.add(jbtCancel = new JButton("Cancel"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pMain, "Center");
        getContentPane().add(pButtons, "South");

        jtfNewStateName.addActionListener(this);
        jchkStart.addActionListener(this);
        jchkAccept.addActionListener(this);
        jbtOk.addActionListener(this);
        jbtCancel.addActionListener(this);

    } // end constructor

    public void actionPerformed(ActionEvent event) {

        if (event.getSource() instanceof JButton) {
            if (event.getSource() == jbtOk) {
                // The dialog is hidden before validation. If a check fails, nothing on the state
                // changes and the dialog stays closed rather than reopening for a correction.
                setVisible(false);

                state = workSpacePanel.getSelectedState();
                name = jtfNewStateName.getText();
                accepting = jchkAccept.isSelected();

                // Both checks must pass before anything is written: the name must be well formed
                // and must also pass the availability check against this dfa. A rejected name
                // therefore also discards the start and accepting edits.
                if (DFAChecker.isValidStateName(this, name) && DFAChecker.isStateNameAvailable(this, workSpacePanel.getDfa(), name, state)) {
                    state.setName(name);

                    // Only a checked box has an effect here. Unchecking it does not take the start
                    // role away from a state that already holds it.
                    if (jchkStart.isSelected()) {
                        workSpacePanel.getDfa().setStartingState(state);
                    }

                    state.setAcceptFlag(accepting);

                }
                workSpacePanel.repaint();
            } else if (event.getSource() == jbtCancel) {
                setVisible(false);
                workSpacePanel.repaint();
            }// end if
        }// end if for buttons

        // Clicks on either check box update only the temporary fields below. The OK branch reads
        // the boxes' selected states itself rather than these fields.
        if (event.getSource() instanceof JCheckBox) {

            if (jchkAccept.isSelected()) {
                accepting = false;
            } else {
                accepting = true;
            }
        }// end if for check boxes

        if (event.getSource() instanceof JCheckBox) {

            if (jchkStart.isSelected()) {
                start = true;
            } else {
                start = false;
            }
        }// end if

    } // end actionPerformed   
}
