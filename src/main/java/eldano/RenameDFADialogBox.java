/*
 * Shows the dfa's current name in a read-only field beside an editable copy. On OK it renames the
 * workspace dfa to the new text if DFAChecker accepts it. An invalid name keeps the dialog open,
 * and Cancel hides it without changes. The workspace is repainted after every event the dialog
 * handles.
 */
package eldano;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
 * This is the dialog box to allow the user to rename the dfa name
 */
public class RenameDFADialogBox extends JDialog implements ActionListener {

    private String newDFA;
    private String oldDFA;
    private JTextField newDFAName;
    private JTextField oldDFAName;
    private JButton jbtOK, jbtCancel;
    private WorkSpacePanel workSpacePanel;

    public RenameDFADialogBox(JFrame aParent, WorkSpacePanel inputSpacePanel) {

        // Modal, so the caller waits until OK with a valid name or Cancel hides the dialog.
        super(aParent, true);
        workSpacePanel = inputSpacePanel;
        setTitle("Rename DFA");
        setSize(300, 170);

        JPanel p1 = new JPanel();
        p1.setLayout(new FlowLayout());
        JLabel label1 = new JLabel("Old DFA Name");
        label1.setPreferredSize(new Dimension(100, 19));
        p1.add(label1);
        p1.add(oldDFAName = new JTextField(10));
        oldDFAName.setEditable(false);
        // The old name is read once here, so the read-only field does not follow renames made
        // while this dialog exists.
        oldDFA = inputSpacePanel.getDfa().getName();
        oldDFAName.setText(oldDFA);


        JPanel p2 = new JPanel();
        p2.setLayout(new FlowLayout());
        JLabel label2 = new JLabel("New DFA Name");
        label2.setPreferredSize(new Dimension(100, 19));
        p2.add(label2);
        p2.add(newDFAName = new JTextField(10));
        newDFAName.setText(oldDFA);

        JPanel pMain = new JPanel();
        pMain.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
        pMain.add(p1);
        pMain.add(p2);
        pMain.setBorder(new TitledBorder("Rename DFA"));

        JPanel pButtons = new JPanel();
        pButtons.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pButtons.add(jbtOK = new JButton("OK"));
        pButtons.add(jbtCancel = new JButton("Cancel"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pMain, "Center");
        getContentPane().add(pButtons, "South");

        // Enter in the new name field arrives as an event from a text field, not a button, so it
        // only triggers the repaint at the end.
        newDFAName.addActionListener(this);
        jbtOK.addActionListener(this);
        jbtCancel.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {

        if (e.getSource() instanceof JButton) {
            if (e.getSource() == jbtOK) {

                // The text is taken as typed, with no trimming, so surrounding spaces reach the
                // validator unchanged.
                String name = newDFAName.getText();

                if (DFAChecker.isValidDFAName(this, name)) {
                    setVisible(false);
                    workSpacePanel.getDfa().setName(name);
                }// end if

            } else if (e.getSource() == jbtCancel) {
                setVisible(false);

            }// end if
        }// end if

        workSpacePanel.repaint();
    }// end actionPerformed
}
