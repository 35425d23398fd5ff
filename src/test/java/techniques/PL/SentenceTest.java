/*
 * Tests the propositional sentence classes: three-valued evaluation against a partial
 * interpretation, printing with wedges and vees, and deep cloning.
 */
package techniques.PL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class SentenceTest {
    /**
     * JUnit builds a new test instance for each test method, so these variables are never shared
     * between tests.
     */
    private Variable a = new Variable("a");
    private Variable b = new Variable("b");
    private Variable c = new Variable("c");

    /** (a v ~b) ^ (c) */
    private Conjunction sentence() {
        return new Conjunction(Arrays.asList(new Sentence[] {
                new Disjunction(Arrays.asList(new Sentence[] {a, new Negation(b)})),
                new Disjunction(Arrays.asList(new Sentence[] {c}))}));
    }

    @Test
    public void threeValuedEvaluation() {
        Interpretation in = new Interpretation();
        // The key is a different object from the field a. The lookup through a still succeeds
        // because Variable equality goes by name.
        in.put(new Variable("a"), Boolean.TRUE);
        in.put(b, Boolean.FALSE);
        // The literal t evaluates to TRUE and f to FALSE. The literal u is unknown because c has
        // no value, and unknown is reported as null.
        Sentence t = a;
        Sentence f = new Negation(a);
        Sentence u = c;

        assertEquals(Boolean.TRUE, a.isSatisfied(in));
        assertNull(c.isSatisfied(in));
        assertEquals(Boolean.TRUE, new Negation(b).isSatisfied(in));
        assertNull(new Negation(c).isSatisfied(in));

        // In a disjunction, one TRUE literal outweighs an unknown one. FALSE with unknown stays
        // unknown (null), and FALSE with FALSE gives FALSE.
        assertEquals(Boolean.TRUE, new Disjunction(Arrays.asList(new Sentence[] {t, u})).isSatisfied(in));
        assertNull(new Disjunction(Arrays.asList(new Sentence[] {f, u})).isSatisfied(in));
        assertEquals(Boolean.FALSE, new Disjunction(Arrays.asList(new Sentence[] {f, b})).isSatisfied(in));
        // An empty disjunction is FALSE.
        assertEquals(Boolean.FALSE, new Disjunction(new ArrayList()).isSatisfied(in));

        // In a conjunction, TRUE with unknown stays null, while one FALSE clause makes the whole
        // conjunction FALSE even next to an unknown one.
        assertNull(new Conjunction(Arrays.asList(new Sentence[] {t, u})).isSatisfied(in));
        assertEquals(Boolean.FALSE, new Conjunction(Arrays.asList(new Sentence[] {f, u})).isSatisfied(in));
        assertEquals(Boolean.TRUE, new Conjunction(Arrays.asList(new Sentence[] {t, a})).isSatisfied(in));
        // An empty conjunction is TRUE, the dual of the empty disjunction above.
        assertEquals(Boolean.TRUE, new Conjunction(new ArrayList()).isSatisfied(in));

        // b is found inside its Negation. Sets compare by Variable equality, so the fields match
        // whatever objects the sentence holds.
        assertEquals(new HashSet(Arrays.asList(new Variable[] {a, b, c})), sentence().getVariables());
    }

    @Test
    public void printsWithWedgesAndVees() {
        assertEquals("(a v ~b) ^ (c)", sentence().toString());
    }

    @Test
    public void cloneSharesNoSentence() {
        Conjunction s = sentence();
        // clone returns Object and must be cast back to Conjunction.
        Conjunction copy = (Conjunction) s.clone();
        assertEquals(s.toString(), copy.toString());
        for (int i = 0; i < 2; i++) {
            Disjunction d = (Disjunction) s.getClauses().get(i);
            Disjunction dc = (Disjunction) copy.getClauses().get(i);
            assertNotSame(d, dc);
            for (int j = 0; j < d.getClauses().size(); j++) {
                // Every literal, including each Negation and the variables inside it, must be a
                // separate object in the copy.
                assertNotSame(d.getClauses().get(j), dc.getClauses().get(j));
            }
        }
        // Emptying the copy's clause list must leave the original's printing unchanged. This shows
        // the list itself is not shared.
        copy.getClauses().clear();
        assertEquals("(a v ~b) ^ (c)", s.toString());
    }
}
