/*
 * Tests the DPLL solver. It checks the full search through solve, including its printed assignment
 * count, and the pure-literal and unit-clause rules it uses. It also checks simplify, which
 * applies one variable's value, and how solve_internal treats an empty clause and an empty
 * conjunction.
 */
package techniques.solvers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;

import techniques.PL.Conjunction;
import techniques.PL.Disjunction;
import techniques.PL.Interpretation;
import techniques.PL.Negation;
import techniques.PL.Sentence;
import techniques.PL.Variable;

public class DPLLTest {
    private Variable a = new Variable("a");
    private Variable b = new Variable("b");
    private Variable c = new Variable("c");
    private Variable d = new Variable("d");

    /**
     * Arrays.asList gives a fixed-size list backed by the array, which is enough here because
     * these sentences are built only to be read.
     */
    private static Disjunction or(Sentence[] literals) {
        return new Disjunction(Arrays.asList(literals));
    }

    private static Conjunction and(Disjunction[] clauses) {
        return new Conjunction(Arrays.asList(clauses));
    }

    @Test
    public void solveSplitsAndBacktracks() {
        // No pure literal, no unit clause; a = TRUE fails, a = FALSE leads to the only model.
        Conjunction s = and(new Disjunction[] {
                or(new Sentence[] {new Negation(a), b}),
                or(new Sentence[] {new Negation(a), new Negation(b)}),
                or(new Sentence[] {a, c}),
                or(new Sentence[] {new Negation(c), b})});
        // The printed form is taken before solving to show that solve leaves its argument
        // unchanged.
        String before = s.toString();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // solve prints an assignment count, so stdout is captured and restored in finally even if
        // solve throws.
        System.setOut(new PrintStream(printed));
        Interpretation in;
        try {
            in = DPLL.solve(s);
        } finally {
            System.setOut(out);
        }
        // The returned interpretation must make the sentence TRUE, not merely not FALSE, so every
        // variable must have a value. The loop checks that directly.
        assertEquals(Boolean.TRUE, s.isSatisfied(in));
        for (Iterator i = s.getVariables().iterator(); i.hasNext();) {
            assertTrue(in.containsKey(i.next()));
        }
        assertEquals(Boolean.FALSE, in.get(a));
        assertEquals(before, s.toString());
        // The expected output is exact: a leading space, the count 6, then the platform line
        // separator.
        assertEquals(" Number of variable assignments 6" + System.lineSeparator(), printed.toString());
    }

    @Test
    public void solveUnsatisfiableGivesNull() {
        // The four clauses rule out all four value pairs for a and b, so no model exists and solve
        // must return null.
        Conjunction s = and(new Disjunction[] {
                or(new Sentence[] {a, b}),
                or(new Sentence[] {new Negation(a), b}),
                or(new Sentence[] {a, new Negation(b)}),
                or(new Sentence[] {new Negation(a), new Negation(b)})});
        assertNull(DPLL.solve(s));
    }

    @Test
    public void solveSuppliesValuesForDroppedVariables() {
        // a is pure; once it is TRUE every clause is satisfied and b is never assigned.
        Conjunction s = and(new Disjunction[] {
                or(new Sentence[] {a, b}),
                or(new Sentence[] {a, new Negation(b)})});
        Interpretation in = DPLL.solve(s);
        assertEquals(Boolean.TRUE, in.get(a));
        assertEquals(Boolean.TRUE, in.get(b));
    }

    @Test
    public void pureLiteralRule() {
        // b occurs only positively here, so it is the pure literal. a occurs with both signs and
        // is not.
        assertEquals(b, DPLL.findPureLiteral(and(new Disjunction[] {
                or(new Sentence[] {a, b}),
                or(new Sentence[] {new Negation(a), b})})));
        // Only ~b is pure here. The comparison is with a fresh Negation, so it needs Negation to
        // be equal by content.
        assertEquals(new Negation(b), DPLL.findPureLiteral(and(new Disjunction[] {
                or(new Sentence[] {a, new Negation(b)}),
                or(new Sentence[] {new Negation(a), new Negation(b)})})));
        // Both a and b occur with both signs, so there is no pure literal and the result is null.
        assertNull(DPLL.findPureLiteral(and(new Disjunction[] {
                or(new Sentence[] {a, b}),
                or(new Sentence[] {new Negation(a), new Negation(b)})})));
    }

    @Test
    public void unitClauseRule() {
        // The one-literal clause (~c) is returned as its literal, not as the clause.
        assertEquals(new Negation(c), DPLL.findUnitClause(and(new Disjunction[] {
                or(new Sentence[] {a, b}),
                or(new Sentence[] {new Negation(c)})})));
        assertNull(DPLL.findUnitClause(and(new Disjunction[] {
                or(new Sentence[] {a, b})})));
    }

    /**
     * With a = TRUE, (a v b) is dropped and (~a v c) becomes (c). With a = FALSE, (a v b) becomes
     * (b) and (~a v c) is dropped, while (d) survives both.
     */
    @Test
    public void simplifyDropsSatisfiedClausesAndStripsFalseLiterals() {
        Conjunction s = and(new Disjunction[] {
                or(new Sentence[] {a, b}),
                or(new Sentence[] {new Negation(a), c}),
                or(new Sentence[] {d})});
        Interpretation in = new Interpretation();
        in.put(a, Boolean.TRUE);
        assertEquals("(c) ^ (d)", DPLL.simplify(s, a, in).toString());
        in.put(a, Boolean.FALSE);
        // The same s is simplified twice, so the second result also confirms that the first call
        // left s unchanged.
        assertEquals("(b) ^ (d)", DPLL.simplify(s, a, in).toString());
    }

    @Test
    public void simplifyTurnsFalseClauseIntoOneEmptyDisjunction() {
        // With a = FALSE, the clause (a) becomes empty. The whole result then reduces to one empty
        // disjunction instead of keeping (b v c) and (d).
        Conjunction s = and(new Disjunction[] {
                or(new Sentence[] {b, c}),
                or(new Sentence[] {a}),
                or(new Sentence[] {d})});
        Interpretation in = new Interpretation();
        in.put(a, Boolean.FALSE);
        assertEquals("()", DPLL.simplify(s, a, in).toString());
    }

    @Test
    public void emptyClauseFailsAndNoClauseSucceeds() {
        Conjunction s = and(new Disjunction[] {
                or(new Sentence[] {a}),
                new Disjunction(new ArrayList())});
        // An empty clause can never be satisfied, so solve_internal must return null at once.
        assertNull(DPLL.solve_internal(s, new Interpretation()));
        // An empty conjunction is already satisfied, so solve_internal returns an interpretation
        // equal to the empty one it was given, with no assignments added.
        assertEquals(new Interpretation(),
                DPLL.solve_internal(new Conjunction(new ArrayList()), new Interpretation()));
    }
}
