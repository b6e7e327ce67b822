/*
 * Checks the model and file rules directly, without a window: how DFA numbers transitions on one
 * source and destination pair, how DFAChecker expands alphabet ranges and lists missing
 * transitions, and how an exported FA file reads back through DFAParser. The parse helper builds a
 * whole FA specification from an alphabet, a state list and transition lines, so each refusal case
 * changes only one part.
 */
package eldano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that the editor's jobs rest on: transition numbering, alphabet ranges, the check for
 * missing transitions and the FA file format.
 */
public class DFARulesTest {

	/**
	 * Gives each test a fresh folder for the exported file, which JUnit removes afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void transitionsOnOnePairAreNumberedInOrderAndAgainAfterADeletion() {
		DFA dfa = new DFA("D");
		State p = new State("p"), q = new State("q");
		dfa.addState(p);
		dfa.addState(q);
		Transition a = new Transition(p, q, 'a', 0), b = new Transition(p, q, 'b', 0);
		Transition c = new Transition(p, q, 'c', 0), back = new Transition(q, p, 'a', 0);
		// addTransition indexes by how many transitions already share the pair: a gets 0, back
		// gets 0 on the reverse pair, b gets 1 and c gets 2.
		dfa.addTransition(a);
		dfa.addTransition(back);
		dfa.addTransition(b);
		dfa.addTransition(c);
		assertEquals("0 1 2 0", a.getIndex() + " " + b.getIndex() + " " + c.getIndex() + " " + back.getIndex());

		// Deleting a renumbers what is left on p to q in list order, so b drops to 0 and c to 1,
		// while back on q to p keeps 0.
		dfa.deleteTransition(a);
		assertEquals("0 1 0", b.getIndex() + " " + c.getIndex() + " " + back.getIndex());
	}

	@Test
	public void alphabetRangesExpandAndBadOnesAreRefused() {
		// The cases expect a leading or trailing dash to count as a plain symbol and duplicates to
		// be dropped, while a reversed range, a one-symbol range or a tab gives null.
		assertEquals("abcde", String.valueOf(DFAChecker.expandAlphabetString("a-e")));
		assertEquals("-ab", String.valueOf(DFAChecker.expandAlphabetString("-ab")));
		assertEquals("ab-", String.valueOf(DFAChecker.expandAlphabetString("aab-")));
		assertNull(DFAChecker.expandAlphabetString("e-a"));
		assertNull(DFAChecker.expandAlphabetString("a-a"));
		assertNull(DFAChecker.expandAlphabetString("a\tb"));
	}

	@Test
	public void missingTransitionsAreListedAndCutAfterNine() {
		DFA dfa = new DFA("D");
		dfa.setAlphabet("ab".toCharArray());
		State p = new State("p"), q = new State("q");
		dfa.addState(p);
		dfa.addState(q);
		dfa.addTransition(new Transition(p, q, 'a', 0));
		// Missing pairs are expected in state order, then in alphabet order, one line each.
		assertEquals("* A transition from state p on input b is missing.\n"
				+ "* A transition from state q on input a is missing.\n"
				+ "* A transition from state q on input b is missing.\n", DFAChecker.getIncompleteTransitions(dfa));

		dfa.addTransition(new Transition(p, p, 'b', 0));
		dfa.addTransition(new Transition(q, q, 'a', 0));
		dfa.addTransition(new Transition(q, q, 'b', 0));
		assertEquals("", DFAChecker.getIncompleteTransitions(dfa));

		// The wider alphabet keeps the four transitions on a and b, leaving 2 states times 12
		// symbols minus 4, so 20 missing; only nine are listed, then the marker line.
		dfa.setAlphabet(DFAChecker.expandAlphabetString("a-l"));
		String[] lines = DFAChecker.getIncompleteTransitions(dfa).split("\n");
		assertEquals(10, lines.length);
		assertEquals("[More missing transitions...]", lines[9]);
	}

	@Test
	public void exportedInputsSSpaceAndEscapedCharactersImportBack() throws Exception {
		DFA dfa = new DFA("D");
		dfa.setAlphabet("as; ".toCharArray());
		State p = new State("p", true);
		dfa.addState(p);
		// Inputs are added as a, s, space and semicolon, and the parser must give them back in
		// that order.
		for (char c : "as ;".toCharArray()) {
			dfa.addTransition(new Transition(p, p, c, 0));
		}
		File file = tmp.newFile("d.fa");
		assertTrue(DFAChecker.ExportDFA(file, dfa));
		assertTrue(Files.readAllLines(file.toPath()).contains("states *p;"));

		DFAParser parser = new DFAParser(new LineNumberReader(new FileReader(file)), new WorkSpacePanel());
		assertFalse(parser.getMessage(), parser.isError());
		String inputs = "";
		for (Transition t : parser.getTransitionList()) {
			inputs += t.getSource().getName() + "," + t.getInput() + ">" + t.getDestination().getName() + " ";
		}
		assertEquals("p,a>p p,s>p p, >p p,;>p ", inputs);
	}

	private static DFAParser parse(String alphabet, String states, String... transitions) {
		String text = "FASPEC\nfa D;\ntype dfa;\ninput_alphabet [" + alphabet + "];\nstates " + states + ";\ntransitions\n{\n";
		for (String t : transitions) {
			text += t + "\n";
		}
		text += "}\nfa_end;\n";
		return new DFAParser(new LineNumberReader(new StringReader(text)), new WorkSpacePanel());
	}

	private static void assertRefused(String reason, DFAParser parser) {
		assertTrue(parser.isError());
		assertTrue(parser.getMessage(), parser.getMessage().contains(reason));
	}

	@Test
	public void parserRefusesBadSpecifications() {
		assertFalse(parse("ab", "p,*q", "p,a : q;").isError());
		assertRefused("* Invalid input alphabet.", parse("b-a", "p,*q", "p,a : q;"));
		assertRefused("* Invalid state list.", parse("ab", "p,q-1", "p,a : p;"));
		assertRefused("* Invalid transition function.", parse("ab", "p,*q", "p,a : r;"));
		assertRefused("* Invalid transition function.", parse("ab", "p,*q", "p,c : q;"));
		// The Java literal puts a\; in the file, so the alphabet lists the semicolon escaped while
		// the transition line uses it bare; this case expects a refusal.
		assertRefused("* Invalid transition function.", parse("a\\;", "p,*q", "p,; : q;"));
		assertRefused("Duplicate transitions exist.", parse("ab", "p,*q", "p,a : q;", "p,a : p;"));

		DFAParser nfa = new DFAParser(new LineNumberReader(new StringReader(
				"FASPEC\nfa D;\ntype nfa;\ninput_alphabet [a];\nstates p;\ntransitions\n{\n}\nfa_end;\n")), new WorkSpacePanel());
		assertRefused("FA is not of type DFA.", nfa);
	}
}
