/*
 * Drives each editor job end to end through one shared EditorDriver window: presses with an answer
 * for every dialog, clicks that place states and pick transition ends, and drags. Helpers rebuild
 * the same small DFAs in each test, and describe flattens the model into one string, so a whole
 * DFA is checked by one assertion. editor.seen holds the dialogs in the order answered, so
 * seen.get(n) is the n-th one.
 */
package eldano;

import static eldano.EditorDriver.OK;
import static eldano.EditorDriver.choose;
import static eldano.EditorDriver.fill;
import static eldano.EditorDriver.option;
import static eldano.EditorDriver.press;
import static eldano.EditorDriver.tick;
import static eldano.EditorDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each job of the editor, done through the window that EldaNo.main opens.
 */
public class EditorJobsTest {

	/**
	 * Opened once for the class, since EldaNo.main builds the frame; every test works in this same
	 * window.
	 */
	private static EditorDriver editor;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void open() throws Exception {
		editor = new EditorDriver();
	}

	@AfterClass
	public static void dispose() throws Exception {
		SwingUtilities.invokeAndWait(editor.frame::dispose);
	}

	@Before
	public void clear() throws Exception {
		// Runs the panel's reset on the event thread before each test, so what the previous test
		// left does not carry over.
		SwingUtilities.invokeAndWait(editor.panel::reset);
	}

	private static DFA dfa() {
		return editor.panel.getDfa();
	}

	/** Name, alphabet, states (* accepting) with their places, transitions with their index. */
	static String describe(DFA d) {
		// For example, two states and one transition give D1 [01] q0@100,100 q1*@300,100
		// q0,1>q1#0; states come in list order, so the starting state is first.
		String s = d.getName() + " [" + String.valueOf(d.getAlphabet()) + "]";
		for (State st : d.getStateList()) {
			s += " " + st.getName() + (st.getAcceptFlag() ? "*" : "") + "@" + st.getX() + "," + st.getY();
		}
		for (Transition t : d.getTransitionList()) {
			s += " " + t.getSource().getName() + "," + t.getInput() + ">" + t.getDestination().getName() + "#" + t.getIndex();
		}
		return s;
	}

	/** DFA D1 on 01: the starting state q0 at (100,100) and the accepting q1 at (300,100). */
	private void twoStates() throws Exception {
		// fill types the name, alphabet and starting state name into the editable fields in order,
		// then presses OK; the state is only placed by the click that follows.
		editor.press("Create New DFA", fill("D1", "01", "q0"));
		editor.click(100, 100);
		// tick(0) sets the dialog's one check box, the accepting flag, before the name is typed.
		editor.press("Add State", tick(0).then(fill("q1")));
		editor.click(300, 100);
	}

	private void transition(String input, int x1, int y1, int x2, int y2) throws Exception {
		// The dialog only sets the pending input; the first click picks the source and the second
		// the destination, so a loop clicks the same state twice.
		editor.press("Add Transition", fill(input));
		editor.click(x1, y1);
		editor.click(x2, y2);
	}

	/** The complete DFA of the strings that end in 1. */
	private void endsInOne() throws Exception {
		twoStates();
		transition("0", 100, 100, 100, 100);
		transition("1", 100, 100, 300, 100);
		transition("0", 300, 100, 100, 100);
		transition("1", 300, 100, 300, 100);
	}

	/** Clicks the input box of the transition. */
	private void select(Transition t) throws Exception {
		Point[] p = new Point[1];
		SwingUtilities.invokeAndWait(() -> p[0] = editor.panel.getTCoordinates(t.getSource(), t.getDestination()));
		// Input boxes of one pair sit 15 px apart by index from the point getTCoordinates gives;
		// for index 1 the click lands 17 px right of it and 5 px above.
		editor.click(p[0].x + 2 + 15 * t.getIndex(), p[0].y - 5);
	}

	@Test
	public void newDfaIsCreatedWithItsStartingStateWhereClicked() throws Exception {
		// a-c expands to abc and the ticked box makes s accepting; until the click there is no
		// DFA.
		editor.press("Create New DFA", tick(0).then(fill("D1", "a-c", "s")));
		assertNull(dfa());
		editor.click(120, 80);
		assertEquals("D1 [abc] s*@120,80", describe(dfa()));

		// The first OK answers the dialog shown before the create dialog, so seen.get(2) is the
		// error for the refused name; Cancel then closes the create dialog and D1 stays.
		editor.press("Create New DFA", OK, fill("no name", "01", "q0"), OK, press("Cancel"));
		assertEquals("Error 302: Invalid DFA name.", editor.seen.get(2));
		assertEquals("D1", dfa().getName());
	}

	@Test
	public void addStatePlacesTheStateOnAnEmptySpace() throws Exception {
		twoStates();
		assertEquals("D1 [01] q0@100,100 q1*@300,100", describe(dfa()));

		// Q1 is refused as in use by q1, so names match regardless of case; the add dialog stays
		// open after the error and needs Cancel.
		editor.press("Add State", fill("Q1"), OK, press("Cancel"));
		assertEquals("Error 403: State name is already in use by another state.", editor.seen.get(1));
		editor.press("Add State", fill("q2"));
		// A click at (320,110) lands on q1 and places nothing; q2 appears only at the empty point.
		editor.click(320, 110);
		editor.click(100, 300);
		assertEquals("D1 [01] q0@100,100 q1*@300,100 q2@100,300", describe(dfa()));
	}

	@Test
	public void addTransitionJoinsTheClickedSourceAndDestination() throws Exception {
		twoStates();
		transition("1", 100, 100, 300, 100);
		transition("0", 100, 100, 300, 100);
		assertEquals("D1 [01] q0@100,100 q1*@300,100 q0,1>q1#0 q0,0>q1#1", describe(dfa()));

		editor.press("Add Transition", fill("2"), OK, press("Cancel"));
		assertEquals("Error 502: Invalid transition input.", editor.seen.get(1));
		editor.press("Add Transition", fill("1"));
		// The refusal comes on the source click, because q0 already has input 1, and no transition
		// is added.
		editor.click(100, 100, OK);
		assertEquals("Error 503: A transition from this state on the given input already exists.", editor.seen.get(0));
		assertEquals(2, dfa().getTransitionCount());

		editor.press("Add State", fill("q2"));
		editor.click(100, 160);
		// The source click lies 40 px from q0 and 20 px from q2, and the assertion expects q2.
		transition("1", 100, 140, 300, 100);
		assertEquals("q2", dfa().getTransitionAt(2).getSource().getName());
	}

	@Test
	public void aSelectedStateIsDraggedAndKeptInsideThePanel() throws Exception {
		twoStates();
		editor.click(300, 100);
		assertSame(dfa().getStateAt(1), editor.panel.getSelectedState());
		editor.drag(300, 100, 300, 200);
		assertEquals("D1 [01] q0@100,100 q1*@300,200", describe(dfa()));
		// Dragging toward x = 10 leaves q1 at x = 25, inside the panel's left edge.
		editor.drag(300, 200, 10, 200);
		assertEquals("D1 [01] q0@100,100 q1*@25,200", describe(dfa()));
	}

	@Test
	public void editStateRenamesAndCanMakeItTheStartingState() throws Exception {
		twoStates();
		editor.click(300, 100);
		// Ticking both boxes leaves p1 without a star and at index 0, the starting place, ahead of
		// q0.
		editor.press("Edit State", tick(0, 1).then(fill("p1")));
		assertEquals("D1 [01] p1@300,100 q0@100,100", describe(dfa()));

		editor.press("Edit State", fill("Q0"), OK);
		assertEquals("Error 403: State name is already in use by another state.", editor.seen.get(1));
		assertEquals("p1", dfa().getStateAt(0).getName());
	}

	@Test
	public void deleteStateTakesItsTransitionsButNotTheStartingState() throws Exception {
		endsInOne();
		editor.click(300, 100);
		// DFA.deleteState takes all four transitions touching q1, leaving only q0's loop on 0.
		editor.press("Delete State", OK);
		assertEquals("D1 [01] q0@100,100 q0,0>q0#0", describe(dfa()));

		editor.click(100, 100);
		editor.press("Delete State", OK);
		assertTrue(editor.seen.get(0), editor.seen.get(0).startsWith("Error 404: Cannot delete starting state."));
		assertEquals(1, dfa().getStateCount());
	}

	@Test
	public void editTransitionChangesItsInputUnlessTheSourceHasIt() throws Exception {
		twoStates();
		transition("1", 100, 100, 300, 100);
		Transition t = dfa().getTransitionAt(0);
		select(t);
		assertSame(t, editor.panel.getSelectedTransition());
		editor.press("Edit Transition", fill("0"));
		assertEquals('0', t.getInput());

		transition("1", 100, 100, 100, 100);
		select(t);
		// A new loop on q0 uses 1, so changing t back to 1 would give q0 two transitions on 1 and
		// is refused.
		editor.press("Edit Transition", fill("1"), OK, press("Cancel"));
		assertEquals("Error 503: A transition from this state on the given input already exists.", editor.seen.get(1));
		assertEquals('0', t.getInput());
	}

	@Test
	public void deleteTransitionRenumbersTheOthersOnItsPair() throws Exception {
		twoStates();
		transition("0", 100, 100, 300, 100);
		transition("1", 100, 100, 300, 100);
		select(dfa().getTransitionAt(0));
		editor.press("Delete Transition", OK);
		assertEquals("D1 [01] q0@100,100 q1*@300,100 q0,1>q1#0", describe(dfa()));

		// The deletion cleared the selection, so a second press finds nothing selected.
		editor.press("Delete Transition", OK);
		assertEquals("Error 501: No transition selected. \nSelect a transition first.", editor.seen.get(0));
	}

	@Test
	public void editAlphabetDeletesTransitionsOnDroppedSymbols() throws Exception {
		endsInOne();
		// Alphabet 1-2 drops 0; once Warning 105 is answered, both transitions on 0 go and the two
		// on 1 stay.
		editor.press("Edit Input Alphabet", fill("1-2"), OK);
		assertTrue(editor.seen.get(1), editor.seen.get(1).startsWith("Warning 105"));
		assertEquals("D1 [12] q0@100,100 q1*@300,100 q0,1>q1#0 q1,1>q1#0", describe(dfa()));

		editor.press("Edit Input Alphabet", fill("2-1"), OK, press("Cancel"));
		assertEquals("Error 303: Invalid DFA input alphabet.", editor.seen.get(1));
	}

	@Test
	public void renameGivesTheDfaAValidName() throws Exception {
		twoStates();
		editor.press("Rename DFA", fill("Machine"));
		assertEquals("Machine", dfa().getName());

		editor.press("Rename DFA", fill("no name"), OK, press("Cancel"));
		assertEquals("Error 302: Invalid DFA name.", editor.seen.get(1));
		assertEquals("Machine", dfa().getName());
	}

	@Test
	public void simulateTellsAcceptedFromRejectedStrings() throws Exception {
		endsInOne();
		editor.press("Simulate DFA",
				type("01").then(press("Begin Simulation")).then(press("icons/play.gif")), OK, press("Exit Simulation"));
		assertEquals("DFA Simulation Result: The input string is in the language of the DFA.", editor.seen.get(1));

		editor.press("Simulate DFA",
				type("10").then(press("Begin Simulation")).then(press("icons/next.gif")).then(press("icons/previous.gif"))
						.then(press("icons/next.gif")).then(press("icons/next.gif")),
				OK, press("Exit Simulation"));
		assertEquals("DFA Simulation Result: The input string is not accepted by the DFA.", editor.seen.get(1));
		assertSame(dfa().getStateAt(0), editor.panel.getSelectedState());
	}

	@Test
	public void simulateRefusesAnIncompleteDfa() throws Exception {
		twoStates();
		transition("0", 100, 100, 100, 100);
		editor.press("Simulate DFA", OK);
		// Only q0's loop on 0 exists, so the other three state and input pairs are listed in
		// order.
		assertEquals("Error 202: Invalid DFA.\nDFA is still incomplete.\n"
				+ "* A transition from state q0 on input 1 is missing.\n"
				+ "* A transition from state q1 on input 0 is missing.\n"
				+ "* A transition from state q1 on input 1 is missing.\n", editor.seen.get(0));
	}

	@Test
	public void saveThenOpenGivesBackTheDfa() throws Exception {
		endsInOne();
		DFA saved = dfa();
		File file = new File(tmp.getRoot(), "d1.dfa");
		editor.press("Save DFA File", choose(file), OK);
		assertTrue(editor.seen.get(1), editor.seen.get(1).endsWith("DFA successfully saved to " + file.getAbsolutePath()));

		// The first OK answers the dialog shown before the chooser; the opened DFA is a new object
		// with the same description.
		editor.press("Open DFA File", OK, choose(file));
		assertNotSame(saved, dfa());
		assertEquals(describe(saved), describe(dfa()));

		File foreign = new File(tmp.getRoot(), "foreign.dfa");
		// A serialized SimpleAttributeSet is a valid object stream but not a DFA, so opening it
		// must fail and keep the current DFA.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(foreign))) {
			out.writeObject(new SimpleAttributeSet());
		}
		DFA opened = dfa();
		editor.press("Open DFA File", OK, choose(foreign), OK);
		assertEquals("Error 101: Invalid file. \nCannot open " + foreign.getAbsolutePath(), editor.seen.get(2));
		assertSame(opened, dfa());
	}

	@Test
	public void closeAsksFirstThenEmptiesTheWorkspace() throws Exception {
		twoStates();
		editor.click(100, 100);
		// Cancel on the save prompt keeps the DFA, and Yes followed by a cancelled chooser keeps
		// it too; only No discards it.
		editor.press("Close File", option(JOptionPane.CANCEL_OPTION));
		assertNotNull(dfa());
		editor.press("Close File", option(JOptionPane.YES_OPTION), press("Cancel"));
		assertNotNull(dfa());
		editor.press("Close File", option(JOptionPane.NO_OPTION));
		assertEquals("Warning 108: Do you want to save the current DFA before closing it?", editor.seen.get(0));
		assertNull(dfa());

		editor.press("Add State", OK);
		assertEquals("Error 301: No DFA available. \nCreate a DFA first.", editor.seen.get(0));
	}

	@Test
	public void exportThenImportGivesBackTheDfaLaidOutInARow() throws Exception {
		endsInOne();
		editor.press("Save DFA File", choose(new File(tmp.getRoot(), "d1.dfa")), OK);
		File file = new File(tmp.getRoot(), "d1.fa");
		editor.press("Export to FA File", choose(file), OK);
		assertTrue(editor.seen.get(1), editor.seen.get(1).endsWith("DFA successfully exported to " + file.getAbsolutePath()));

		// Import lays the states in a row 100 px apart from (100,100) instead of their saved
		// places, and each transition has its own pair, so every index is 0.
		editor.press("Import FA File", OK, choose(file), OK);
		assertTrue(editor.seen.get(2), editor.seen.get(2).contains("DFA successfully imported."));
		assertEquals("D1 [01] q0@100,100 q1*@200,100 q0,0>q0#0 q0,1>q1#0 q1,0>q0#0 q1,1>q1#0", describe(dfa()));
		editor.press("Save DFA File", press("Cancel"));
		assertEquals("Save DFA File", editor.seen.get(0));
	}

	@Test
	public void aboutNamesTheProgram() throws Exception {
		editor.press("About", OK);
		assertTrue(editor.seen.get(0), editor.seen.get(0).contains("Graphical DFA Editor"));
	}

	@Test
	public void exitAsksFirstAndCancelKeepsTheEditorOpen() throws Exception {
		twoStates();
		// Cancel on Warning 107 keeps both the frame and the DFA.
		editor.press("Exit", option(JOptionPane.CANCEL_OPTION));
		assertEquals("Warning 107: A DFA still exists in the workspace panel. \nDo you want to save this DFA to disk?",
				editor.seen.get(0));
		assertTrue(editor.frame.isShowing());
		assertNotNull(dfa());

		editor.press("Exit", option(JOptionPane.YES_OPTION), press("Cancel"));
		assertTrue(editor.frame.isShowing());
	}
}
