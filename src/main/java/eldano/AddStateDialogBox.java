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
 * This is a dialog box to allow the user to enter the information of a new state,
 * which is then placed by a click on the workspace
 */
public class AddStateDialogBox extends JDialog implements ActionListener {

	private EldaNo container;
	private WorkSpacePanel workSpacePanel;
	private JTextField jtfStateName;
	private JButton jbtOK, jbtCancel;
	private JCheckBox jchkAccept;

	public AddStateDialogBox(JFrame parent, WorkSpacePanel inputSpacePanel) {
		// Modal, so the opener waits until OK or Cancel hides the dialog.
		super(parent, true);
		workSpacePanel = inputSpacePanel;
		// The parent must be an EldaNo; any other frame throws ClassCastException here.
		container = (EldaNo) parent;

		setTitle("Add State");
		setSize(300, 150);

		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel label1 = new JLabel("State Name");
		label1.setPreferredSize(new Dimension(90, 19));
		p1.add(label1);
		p1.add(jtfStateName = new JTextField(15));

		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p2.add(new JLabel("Accepting State?"));
		p2.add(jchkAccept = new JCheckBox());

		JPanel pMain = new JPanel();
		pMain.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
		pMain.add(p1);
		pMain.add(p2);
		pMain.setBorder(new TitledBorder("Enter New State Info"));

		JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		pButtons.add(jbtOK = new JButton("   OK   "));
		pButtons.add(jbtCancel = new JButton("Cancel"));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pMain, "Center");
		getContentPane().add(pButtons, "South");

		jbtOK.addActionListener(this);
		jbtCancel.addActionListener(this);
	}

	/**
	 * OK hands a valid, unused name and the accepting flag to the workspace, whose next click on
	 * an empty space adds the state.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == jbtOK) {
			String name = jtfStateName.getText();

			// Both checks must pass. A refused name raises a message and leaves this dialog open,
			// and a name that differs only in case from an existing one counts as taken.
			if (DFAChecker.isValidStateName(this, name) && DFAChecker.isStateNameAvailable(this, workSpacePanel.getDfa(), name, null)) {
				workSpacePanel.setStateName(name);
				workSpacePanel.setAccepting(jchkAccept.isSelected());
				// The command is set after the name and flag so the workspace has both when the
				// click arrives.
				workSpacePanel.setCommand(WorkSpacePanel.ADDSTATE);
				setVisible(false);
				container.setStatus("Click on an empty space in the workspace to add the state...");
			}
		} else if (event.getSource() == jbtCancel) {
			setVisible(false);
		}
		// Repaints after OK, Cancel and a refused name alike.
		workSpacePanel.repaint();
	}
}
