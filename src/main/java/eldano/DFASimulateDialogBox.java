package eldano;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog that steps a DFA through an input string, highlighting the current state on the
 * workspace.
 */
public class DFASimulateDialogBox extends JDialog implements ActionListener {
	private DFA dfa;
	private EldaNo container;
	private JButton jbtCancel, jbtNext, jbtPlay, jbtPrev, jbtStart;
	private JTextField simInput, status;
	private Point savedLocation;
	private State state;
	private String input;
	/**
	 * Path of visited states, starting with the start state; its size is always n + 1, which lets
	 * Prev step back one transition.
	 */
	private Vector StateList = new Vector();
	private WorkSpacePanel workSpacePanel;
	/**
	 * While false, the cancel button ends the running simulation instead of closing the dialog.
	 */
	private boolean isExitAllowed = true; // used to determine whether the user
											// is in the middle of a simulation
											// or not
	private char in; // used to increment through input string

	private int n = 0;

	/**
	 * Constructor: Sets GUI components on JDialog pane.
	 */
	public DFASimulateDialogBox(JFrame parent, WorkSpacePanel inputSpacePanel) {
		super(parent, true);
		workSpacePanel = inputSpacePanel; // DFA workspace
		container = (EldaNo) parent; // Parent window (EldaNo)
		setTitle("Simulate DFA");
		setSize(300, 200);

		// ---------------------------------- //
		// Center: Simulation Input //
		// ---------------------------------- //
		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout());
		p1.add(new JLabel("Enter String to Simulate "));
		p1.add(simInput = new JTextField(10));
		JPanel pSim = new JPanel();
		pSim.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		pSim.add(jbtPrev = new JButton(new ImageIcon("icons/previous.gif")));
		pSim.add(jbtNext = new JButton(new ImageIcon("icons/next.gif")));
		pSim.add(jbtPlay = new JButton(new ImageIcon("icons/play.gif")));
		JPanel pMain = new JPanel();
		pMain.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
		pMain.add(p1);
		pMain.add(pSim);
		pMain.setBorder(new TitledBorder("Simulation Input"));
		// ---------------------------------- //
		// SOUTH: Simulation Buttons //
		// ---------------------------------- //
		JPanel pButtons = new JPanel();
		pButtons.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
		pButtons.add(jbtStart = new JButton("Begin Simulation"));
		pButtons.add(jbtCancel = new JButton("Exit Simulation"));
		// ---------------------------------- //
		// TOP: Status Bar //
		// ---------------------------------- //
		jbtPlay.setEnabled(false);
		jbtPrev.setEnabled(false);
		jbtNext.setEnabled(false);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(
				status = new JTextField("Waiting to begin simulation..."), BorderLayout.NORTH);
		getContentPane().add(pMain, BorderLayout.CENTER);
		getContentPane().add(pButtons, BorderLayout.SOUTH);
		status.setEnabled(true);
		status.setEditable(false);

		jbtStart.addActionListener(this);
		jbtCancel.addActionListener(this);

		jbtPlay.addActionListener(this);
		jbtPrev.addActionListener(this);
		jbtNext.addActionListener(this);

	}

	/**
	 * Buttons implementation for Simulation Menu.
	 */

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() instanceof JButton) {
			if (e.getSource() == jbtStart) {
				input = simInput.getText();
				// It should return a valid input string to simulate
				if (DFAChecker.isValidInputString(container, workSpacePanel.getDfa(),
						input)) {

					// Modify screen attributes and dialog buttons
					Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
					Dimension boxSize = this.getSize();
					savedLocation = getLocation();
					// Moves the dialog to the top-right of the screen so the workspace stays
					// visible; the old position is kept in savedLocation for when the run ends.
					setLocation(screenSize.width - boxSize.width - 50, 50);
					simInput.setEditable(false);
					simInput.setEnabled(false);
					jbtStart.setEnabled(false);
					jbtPlay.setEnabled(true);
					jbtPrev.setEnabled(false);
					jbtNext.setEnabled(true);
					jbtCancel.setText("Cancel Simulation");
					isExitAllowed = false;

					// initialize simulation variables
					StateList = new Vector();
					dfa = workSpacePanel.getDfa();
					state = dfa.getStartingState();
					StateList.addElement(state);
					workSpacePanel.setSelectedState(state);
					workSpacePanel.repaint();
					// With an empty string no transition is taken, and the first Next reports
					// acceptance of the start state.
					if (input.length() > 0) {
						n = 0;
						in = input.charAt(n);
						status.setText("Waiting for transition from state "
								+ state.getName() + " on input " + in + " ... ");
					} else {
						status.setText("Waiting for transition from state "
								+ state.getName() + " on empty string... ");
					}
				}
			}
			// Next -> Goes to next step in input string, and updates app and
			// status display accordingly
			else if (e.getSource() == jbtNext) {
				if (input.length() > 0) {
					// Assumes the DFA has a transition for every state and alphabet symbol; the
					// input was checked against the alphabet on start.
					state = dfa.getTransition((State) StateList.lastElement(), in)
							.getDestination();
					StateList.addElement(state);
					workSpacePanel.setSelectedState(state);
					workSpacePanel.repaint();
					jbtPrev.setEnabled(true);
					n++;
					if (n < input.length()) {
						in = input.charAt(n);
						status.setText("Waiting for transition from state "
								+ state.getName() + " on input " + in + " ... ");
					}
				}
				// If n, the current position in the input string has reached the end or
				// if
				// there wasn't an input string, then let the user know whether the
				// string was in the language of the dfa or not.
				if (input.length() == 0 || n == input.length()) {
					String msg = state.getAcceptFlag()
							? "The input string is in the language of the DFA."
							: "The input string is not accepted by the DFA.";
					Icon msgIcon = new ImageIcon(state.getAcceptFlag()
							? "icons/checkmark.gif"
							: "icons/xmark.gif");
					JOptionPane.showMessageDialog(this, msg, "DFA Simulation Result",
							JOptionPane.INFORMATION_MESSAGE, msgIcon);
					status.setText("Waiting for another simulation");
					simInput.setEditable(true);
					simInput.setEnabled(true);
					jbtStart.setEnabled(true);
					jbtPlay.setEnabled(false);
					jbtPrev.setEnabled(false);
					jbtNext.setEnabled(false);
					jbtCancel.setText("Exit Simulation");
					isExitAllowed = true;
					this.setLocation(savedLocation);
				}
			} // End jbtNext
			else if (e.getSource() == jbtPrev) {

				// Prev is enabled only after a step, so at least the start state always remains.
				StateList.removeElementAt(StateList.size() - 1);
				state = (State) StateList.lastElement();
				n--;

				// Will be sitting on the start state if true
				if (StateList.size() == 1)
				{
					jbtPrev.setEnabled(false);
				}
				in = input.charAt(n);

				status.setText("Waiting for transition from state " + state.getName()
						+ " on input " + in + " ... ");

				workSpacePanel.setSelectedState(state);
				workSpacePanel.repaint();
			}

			else if (e.getSource() == jbtPlay) {
				jbtPrev.setEnabled(false);
				jbtNext.setEnabled(false);

				// Play runs the remaining symbols from position n, so it continues from where
				// step-by-step left off.
				for (int i = n; i < input.length(); i++) {
					in = input.charAt(i);
					state = dfa.getTransition((State) StateList.lastElement(), in)
							.getDestination();
					StateList.addElement(state);
					workSpacePanel.setSelectedState(state);
					workSpacePanel.repaint();
				}
				String msg = state.getAcceptFlag()
						? "The input string is in the language of the DFA."
						: "The input string is not accepted by the DFA.";
				Icon msgIcon = new ImageIcon(state.getAcceptFlag() ? "icons/checkmark.gif"
						: "icons/xmark.gif");

				// Show Message dialog here, which blocks the program until response
				// is entered
				JOptionPane.showMessageDialog(this, msg, "DFA Simulation Result",
						JOptionPane.INFORMATION_MESSAGE, msgIcon);
				status.setText("Waiting for another simulation...");
				simInput.setEditable(true);
				simInput.setEnabled(true);
				jbtStart.setEnabled(true);
				jbtCancel.setText("Exit Simulation");
				isExitAllowed = true;
				jbtPlay.setEnabled(false);
				this.setLocation(savedLocation);
			}
			// Cancel if allowed
			else if (e.getSource() == jbtCancel) {
				if (isExitAllowed) {
					this.setVisible(false);
				} else {
					simInput.setEditable(true);
					simInput.setEnabled(true);
					jbtStart.setEnabled(true);
					jbtPlay.setEnabled(false);
					jbtPrev.setEnabled(false);
					jbtNext.setEnabled(false);
					jbtCancel.setText("Exit Simulation");
					isExitAllowed = true;
					status.setText("Waiting for another simulation...");
					this.setLocation(savedLocation);
				}
			}
		}

		// repaint workSpacePanel to reflect any changes that may have
		// occurred to the DFA
		workSpacePanel.repaint();
	}
}
