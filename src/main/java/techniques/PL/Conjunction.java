/*
 * Holds sentences joined by conjunction and evaluates them under an Interpretation with three
 * outcomes: FALSE if any clause is false, null when none is false but some clause is undecided,
 * and TRUE otherwise. getVariables takes the union of every clause's variables. toString joins
 * clauses with CNF.wedge and adds no parentheses. clone copies every clause.
 */
package techniques.PL;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Expression of sentences joined by wedges (conjunction)
 */
public class Conjunction extends Sentence {
    /** Clauses joined by wedges */
    private List clauses;

    /**
     * Create a new Conjunction of Sentences.
     *
     * @param clauses An expanding list of Sentences to use in the Conjunction
     */
    public Conjunction(List clauses) {
        // Copies the given list so later changes to the caller's list don't alter this
        // conjunction; the clause objects themselves are shared.
        this.clauses = new ArrayList();
        this.clauses.addAll(clauses);
    }

    /**
     * Returns the internal list itself, so edits through it change this conjunction.
     */
    public List getClauses() {
        return clauses;
    }

    public Set getVariables() {
        Set s = new HashSet();
        for (Iterator i = clauses.iterator(); i.hasNext();) {
            Sentence sent = (Sentence) i.next();
            s.addAll(sent.getVariables());
        }
        return s;
    }

    public Boolean isSatisfied(Interpretation interp) {
        boolean unknown = false;
        boolean result = true;
        for (Iterator i = clauses.iterator(); i.hasNext();) {
            Sentence f = (Sentence) i.next();
            Boolean b = f.isSatisfied(interp);
            if (b == null) {
                unknown = true;
            } else {
                result = result & b.booleanValue();
            }
        }
        // FALSE outranks unknown: clauses giving null and FALSE yield FALSE, null and TRUE yield
        // null, and an empty clause list yields TRUE.
        if (!result) return Boolean.FALSE;
        if (unknown) return null;
        return Boolean.TRUE;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        Iterator e = clauses.iterator();
        if (e.hasNext()) {
            buf.append(e.next().toString());
        }
        while (e.hasNext()) {
            buf.append(" " + CNF.wedge + " ");
            buf.append(e.next().toString());
        }
        return buf.toString();
    }

    public Object clone() {
        Conjunction c = (Conjunction) super.clone();
        // Gives the copy its own list of cloned clauses, so changing the copy's clauses leaves
        // this conjunction untouched.
        c.clauses = new ArrayList();
        for (Iterator i = clauses.iterator(); i.hasNext(); ) {
            Sentence s = (Sentence) ((Sentence) i.next()).clone();
            c.clauses.add(s);
        }
        return c;
    }
}
