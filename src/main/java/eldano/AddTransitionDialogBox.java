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
 * This is the dialog box to allow the user to enter the input symbol of a new
 * transition, whose source and destination are then clicked on the workspace
 */
public class AddTransitionDialogBox extends JDialog implements ActionListener {

	private EldaNo container;
	private JTextField jtfInput;
	private WorkSpacePanel workSpacePanel;
	private JButton jbtOK, jbtCancel;

	public AddTransitionDialogBox(JFrame parent, WorkSpacePanel aPanel) {
		// Not modal, unlike the Add State dialog.
		super(parent);
		workSpacePanel = aPanel;
		container = (EldaNo) parent;
		setTitle("Add Transition");
		setSize(230, 130);

		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout());
		p1.add(new JLabel("Input Symbol:"));
		p1.add(jtfInput = new JTextField(10));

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

	/**
	 * OK hands a symbol of the alphabet to the workspace, whose next two clicks on states pick the
	 * source and the destination; a rejected symbol leaves the dialog open.
	 */
	public void actionPerformed(ActionEvent event) {

		if (event.getSource() == jbtOK) {
			// The symbol must be in the current alphabet. On "2" with the alphabet "01", an error
			// message shows and this dialog stays open.
			if (DFAChecker.isValidInput(this, workSpacePanel.getDfa(), jtfInput.getText())) {
				workSpacePanel.setTransInput(jtfInput.getText());
				// Set after the input so the workspace holds the symbol before the source click.
				workSpacePanel.setCommand(WorkSpacePanel.ADDTRANSITION);
				setVisible(false);
				// The source click comes first. A source that already has a transition on this
				// symbol is refused at that click.
				container.setStatus("Select the source state for this transition...");
			}
		} else if (event.getSource() == jbtCancel) {
			setVisible(false);
		}
		workSpacePanel.repaint();

	} // end actionPerformed
}
