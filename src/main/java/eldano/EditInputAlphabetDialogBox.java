/*
 * Modal dialog for replacing the input alphabet of the workspace's DFA. It shows the current
 * alphabet read-only next to an editable copy. On OK, the typed text is validated through
 * DFAChecker and the dialog is hidden. The old alphabet is then compared with the expanded new
 * one, and if that comparison returns any text, warning 105 is shown. The new alphabet is applied
 * only when the result is OK. Cancel just hides the dialog, and each button press repaints the
 * workspace.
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

public class EditInputAlphabetDialogBox extends JDialog implements ActionListener {
	private JButton jbtCancel, jbtOK;
	private JTextField newAlphabet, oldAlphabet;
	private String newAlpha, oldAlpha;
	private WorkSpacePanel workSpacePanel;
	private String[] args = new String[2];

	public EditInputAlphabetDialogBox(JFrame parent, WorkSpacePanel inputSpacePanel) {
		super(parent, true);
		workSpacePanel = inputSpacePanel;
		setTitle("Edit Input Alphabet");
		setSize(300, 170);

		// ---------------------------------------------- //
		// TOP: Rename Section: Current Alphabet //
		// ---------------------------------------------- //
		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout());
		JLabel label1 = new JLabel("Current Alphabet");
		label1.setPreferredSize(new Dimension(100, 19));
		p1.add(label1);
		p1.add(oldAlphabet = new JTextField(
				String.valueOf(workSpacePanel.getDfa().getAlphabet()), 10));
		oldAlphabet.setEditable(false);
		// ---------------------------------------------- //
		// Center: Rename Section: New Alphabet //
		// ---------------------------------------------- //
		JPanel p2 = new JPanel();
		p2.setLayout(new FlowLayout());
		JLabel label2 = new JLabel("New Alphabet");
		label2.setPreferredSize(new Dimension(100, 19));
		p2.add(label2);
		// Prefilled with the current alphabet, so the user edits the existing text rather than
		// typing from scratch.
		p2.add(newAlphabet = new JTextField(
				String.valueOf(workSpacePanel.getDfa().getAlphabet()), 10));
		JPanel pMain = new JPanel();
		pMain.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
		pMain.add(p1);
		pMain.add(p2);
		pMain.setBorder(new TitledBorder("Rename Alphabet"));
		// ------------------------------------ //
		// South: OK and Cancel buttons of Rename Section //
		// ------------------------------------ //
		JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		pButtons.add(jbtOK = new JButton("   OK   "));
		pButtons.add(jbtCancel = new JButton("Cancel"));
		// Set Layout
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pMain, BorderLayout.CENTER);
		getContentPane().add(pButtons, BorderLayout.SOUTH);

		newAlphabet.addActionListener(this);
		jbtOK.addActionListener(this);
		jbtCancel.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		// Starts as OK so that, when the alphabets compare equal and no warning is raised, the new
		// alphabet is still applied.
		int result = DFAChecker.OK;
		// Expanded before the source is checked, so every event, Cancel included, expands the
		// typed text.
		char[] newIA = DFAChecker.expandAlphabetString(newAlphabet.getText());
		char[] oldIA = workSpacePanel.getDfa().getAlphabet();

		if (e.getSource() instanceof JButton) {
			if (e.getSource() == jbtOK) {
				if (DFAChecker.isValidInputAlphabet(this, newAlphabet.getText())) {
					setVisible(false);
					args[0] = DFAChecker.compareAlphabet(oldIA, newIA);
					// An empty comparison string means no difference was reported, and the warning
					// is skipped.
					if (args[0].length() > 0) {
						result = DFAChecker.displayWarning(this, 105);
					}
					if (result == DFAChecker.OK) {
						// The expanded characters are stored, not the raw text typed in the field.
						workSpacePanel.getDfa().setAlphabet(newIA);
					}
				}
			} else if (e.getSource() == jbtCancel) {
				this.setVisible(false);
			}
			workSpacePanel.repaint();
		}
	}
}
