/*
 * Collects the settings for a new dfa: its name, input alphabet, starting state name, and whether
 * that state accepts, prefilled with DFA1, 01 and q0. OK runs three DFAChecker validations. When
 * all pass, it resets the workspace, stores the name, starting state name and expanded alphabet on
 * it, and puts it into NEWFILE mode so the dfa itself is created by a later click. The accepting
 * flag takes another route: each click on its check box sends it to the workspace straight away.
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
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * This is a dialog box to allow the user to enter new dfa information
 * used to create a new workspace
 */
public class NewFileDialogBox extends JDialog implements ActionListener {

    private EldaNo container;
    private WorkSpacePanel workSpacePanel;
    private JTextField jtfDFAName, jtfStartingState, jtfInputAlphabet;
    private JButton jbtOK, jbtCancel;
    private JCheckBox jchkAccept;

   public NewFileDialogBox(JFrame parent, WorkSpacePanel inputSpacePanel) {
        super(parent, true);
        workSpacePanel = inputSpacePanel;
        // The parent frame must be an EldaNo, since its status line is set on OK. Any other frame
        // makes this cast throw ClassCastException.
        container = (EldaNo) parent;

        setTitle("Create a New DFA");
        setSize(350, 210);  

        JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p1.setLayout(new FlowLayout());
        JLabel label1 = new JLabel("DFA Name");
        label1.setPreferredSize(new Dimension(90, 19));
        p1.add(label1);

        p1.add(jtfDFAName = new JTextField("DFA1", 20));

        JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p2.setLayout(new FlowLayout());
        JLabel label2 = new JLabel("Input Alphabet");
        label2.setPreferredSize(new Dimension(90, 19));
        p2.add(label2);

        p2.add(jtfInputAlphabet = new JTextField("01", 20));

        JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));

        JLabel label3 = new JLabel("Starting State");
        label3.setPreferredSize(new Dimension(90, 19));
        p3.add(label3);
        p3.add(jtfStartingState = new JTextField("q0", 8));

        JPanel p4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p4.add(new JLabel("Accepting State?"));
        p4.add(jchkAccept = new JCheckBox());


        JPanel pMain = new JPanel();
        pMain.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
        pMain.add(p1);
        pMain.add(p2);
        pMain.add(p3);
        pMain.add(p4);
        pMain.setBorder(new TitledBorder("Enter New DFA Info"));

        JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pButtons.add(jbtOK = new JButton("   OK   "));
        pButtons.add(jbtCancel = new JButton("Cancel"));

	// Closing this window with its close button hides it, as Cancel does.
	setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pMain, "Center");
        getContentPane().add(pButtons, "South");

        // Enter in a text field also reaches actionPerformed, but its source is neither a button
        // nor a check box, so it changes nothing.
        jtfDFAName.addActionListener(this);
        jtfInputAlphabet.addActionListener(this);
        jtfStartingState.addActionListener(this);
        jchkAccept.addActionListener(this);
        jbtOK.addActionListener(this);
        jbtCancel.addActionListener(this);

        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

    }

   
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() instanceof JButton) {
            if (event.getSource() == jbtOK) {

                // The checks short-circuit left to right, name then starting state then alphabet.
                // Once one fails the later ones are skipped, and nothing is stored until all three
                // pass.
                if (DFAChecker.isValidDFAName(this, jtfDFAName.getText()) && DFAChecker.isValidStateName(this, jtfStartingState.getText()) && DFAChecker.isValidInputAlphabet(this, jtfInputAlphabet.getText())) {
                                        
                    // Reset is called before the setters. Moving it after them would let it act on
                    // the values just stored.
                    workSpacePanel.reset();                                                               
                    workSpacePanel.setDfaName(jtfDFAName.getText());
                    workSpacePanel.setStateName(jtfStartingState.getText());                    
                    workSpacePanel.setAlphabet(DFAChecker.expandAlphabetString(jtfInputAlphabet.getText()));                    
                    // NEWFILE tells the workspace that the next click on empty space creates the
                    // dfa and its starting state, as the status message says.
                    workSpacePanel.setCommand(WorkSpacePanel.NEWFILE);
                    // On invalid input the dialog stays visible; only this success path hides it
                    // and updates the status line.
                    setVisible(false);
                    container.setStatus("Click on an empty space in the workspace to create the DFA and the starting state...");

                }

            } else if (event.getSource() == jbtCancel) {
                setVisible(false);
            }
           
            workSpacePanel.repaint(); 
        }

        // The flag goes to the workspace on every toggle, before OK, and Cancel does not take it
        // back. If the box is never clicked, OK sends no accepting flag at all.
        if (event.getSource() instanceof JCheckBox) {

            if (jchkAccept.isSelected()) {
                workSpacePanel.setAccepting(true);

            } else {
                workSpacePanel.setAccepting(false);
            }
        }

    }
}
