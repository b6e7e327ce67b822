package eldano;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the editor as a user would: the frame that EldaNo.main opens, its toolbar buttons and
 * menu items, clicks and drags on its workspace, and one answer for each dialog that opens, so
 * that no modal dialog is left waiting.
 */
class EditorDriver {

	/** Handles the dialog on top. */
	interface Answer {
		void to(Window dialog);

		default Answer then(Answer next) {
			return dialog -> {
				to(dialog);
				next.to(dialog);
			};
		}
	}

	final EldaNo frame;
	final WorkSpacePanel panel;
	/** Title and message of each dialog answered during the last action. */
	final List<String> seen = new ArrayList<>();

	EditorDriver() throws Exception {
		// Opens the editor on the event thread, then takes the last showing EldaNo among all
		// frames.
		SwingUtilities.invokeAndWait(() -> EldaNo.main(new String[0]));
		EldaNo main = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof EldaNo && f.isShowing()) {
				main = (EldaNo) f;
			}
		}
		frame = main;
		panel = find(frame, WorkSpacePanel.class).get(0);
	}

	/** Presses the toolbar button with this tool tip, or the menu item with this text. */
	void press(String name, Answer... answers) throws Exception {
		for (AbstractButton b : find(frame, AbstractButton.class)) {
			if (name.equals(b.getToolTipText())) {
				// doClick(0) presses without delay, so the event thread is not held.
				run(() -> b.doClick(0), answers);
				return;
			}
		}
		// Menu items live in each menu's popup, so they are reached through getMenuComponents
		// rather than the menu bar's children.
		for (JMenu menu : find(frame.getJMenuBar(), JMenu.class)) {
			for (Component c : menu.getMenuComponents()) {
				if (c instanceof JMenuItem && name.equals(((JMenuItem) c).getText())) {
					run(() -> ((JMenuItem) c).doClick(0), answers);
					return;
				}
			}
		}
		fail("no control " + name);
	}

	void click(int x, int y, Answer... answers) throws Exception {
		// Only a MOUSE_CLICKED is sent, with no press or release.
		run(() -> panel.dispatchEvent(mouse(MouseEvent.MOUSE_CLICKED, x, y, 0)), answers);
	}

	/** Drags from one point to another in steps of 5 px, as the mouse reports it. */
	void drag(int x1, int y1, int x2, int y2) throws Exception {
		// Integer division: 300,200 to 10,200 gives 290 / 5 = 58 steps. A move shorter than 5 px
		// sends no event.
		int steps = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)) / 5;
		for (int i = 1; i <= steps; i++) {
			// The last step lands exactly on the end point.
			int x = x1 + (x2 - x1) * i / steps, y = y1 + (y2 - y1) * i / steps;
			run(() -> panel.dispatchEvent(mouse(MouseEvent.MOUSE_DRAGGED, x, y, InputEvent.BUTTON1_DOWN_MASK)));
		}
	}

	private MouseEvent mouse(int id, int x, int y, int modifiers) {
		return new MouseEvent(panel, id, System.currentTimeMillis(), modifiers, x, y, 1, false);
	}

	/**
	 * Runs the action on the event thread, then gives each answer the dialog on top in turn, and
	 * fails, closing it, if a dialog is still open after the last answer.
	 */
	void run(Runnable action, Answer... answers) throws Exception {
		// Cleared so that indexes into seen count from this action only.
		seen.clear();
		// One-element arrays let the lambda on the event thread hand back its outcome.
		Throwable[] error = new Throwable[1];
		boolean[] done = new boolean[1];
		perform(() -> {
			try {
				action.run();
			} catch (Throwable t) {
				error[0] = t;
			}
			done[0] = true;
		});
		for (Answer answer : answers) {
			Window dialog = top(5000);
			if (dialog == null) {
				throw new AssertionError("no dialog to answer; seen " + seen, error[0]);
			}
			seen.add(describe(dialog));
			perform(() -> answer.to(dialog));
		}
		// A finished action is checked at once. An unfinished one is waited on, since it may be
		// blocked behind a dialog still to appear.
		Window left = top(done[0] ? 0 : 5000);
		if (left != null) {
			String open = describe(left);
			// Every dialog is disposed before failing so that a modal one does not block later
			// actions.
			for (Window w : Window.getWindows()) {
				if (w instanceof Dialog) {
					perform(w::dispose);
				}
			}
			fail("dialog left open: " + open + "; seen " + seen);
		}
		if (error[0] != null) {
			throw new AssertionError(error[0]);
		}
		if (!done[0]) {
			fail("action did not finish; seen " + seen);
		}
	}

	private static void perform(Runnable r) throws Exception {
		// invokeLater lets an action that opens a modal dialog block on the event thread without
		// blocking this thread. The empty invokeAndWait then returns once that dialog's own event
		// loop runs it.
		SwingUtilities.invokeLater(r);
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** The newest dialog showing, waiting for one up to the given time. */
	private static Window top(long wait) throws InterruptedException {
		long end = System.currentTimeMillis() + wait;
		while (true) {
			Window last = null;
			for (Window w : Window.getWindows()) {
				// The last showing dialog listed counts as the one on top.
				if (w instanceof Dialog && w.isShowing()) {
					last = w;
				}
			}
			if (last != null || System.currentTimeMillis() >= end) {
				return last;
			}
			Thread.sleep(20);
		}
	}

	private static String describe(Window dialog) {
		List<JOptionPane> panes = find(dialog, JOptionPane.class);
		// Title "Error 302" with message "Invalid DFA name." gives "Error 302: Invalid DFA name.".
		// A file chooser gives its title alone.
		return ((Dialog) dialog).getTitle() + (panes.isEmpty() ? "" : ": " + panes.get(0).getMessage());
	}

	/**
	 * Depth-first in component order. The positions used by type and tick follow this order.
	 */
	static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	/** Clicks the button with this text, or with the icon loaded from this file. */
	static Answer press(String text) {
		return dialog -> {
			for (AbstractButton b : find(dialog, AbstractButton.class)) {
				// Text is trimmed so "   OK   " matches "OK". Null text becomes "null" and never
				// matches. Icon buttons are matched by the icon's description, such as
				// "icons/play.gif".
				if (text.equals(String.valueOf(b.getText()).trim())
						|| (b.getIcon() instanceof ImageIcon && text.equals(((ImageIcon) b.getIcon()).getDescription()))) {
					b.doClick(0);
					return;
				}
			}
			fail("no button " + text);
		};
	}

	/** Types the texts into the editable text fields in order. */
	static Answer type(String... texts) {
		return dialog -> {
			int i = 0;
			for (JTextField f : find(dialog, JTextField.class)) {
				// Fields that cannot be edited are skipped and do not use up a text.
				if (f.isEditable() && i < texts.length) {
					f.setText(texts[i++]);
				}
			}
		};
	}

	static Answer fill(String... texts) {
		return type(texts).then(press("OK"));
	}

	/** Clicks the check boxes with these positions. */
	static Answer tick(int... boxes) {
		return dialog -> {
			for (int box : boxes) {
				find(dialog, JCheckBox.class).get(box).doClick(0);
			}
		};
	}

	/** Answers a message or a question with one of JOptionPane's options. */
	static Answer option(int value) {
		// Setting the value closes the option pane's dialog as if that option had been chosen.
		return dialog -> find(dialog, JOptionPane.class).get(0).setValue(value);
	}

	static final Answer OK = option(JOptionPane.OK_OPTION);

	static Answer choose(File file) {
		return dialog -> {
			JFileChooser chooser = find(dialog, JFileChooser.class).get(0);
			chooser.setSelectedFile(file);
			// Approving closes the chooser as if the user had clicked its approve button.
			chooser.approveSelection();
		};
	}
}
