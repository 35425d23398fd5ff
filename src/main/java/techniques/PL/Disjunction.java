/*
 * Holds sentences joined by disjunction and evaluates them under an Interpretation with three
 * outcomes: TRUE if any clause is true, null when none is true but some clause is undecided, and
 * FALSE otherwise. getVariables takes the union of every clause's variables. toString wraps the
 * clauses, joined by CNF.vee, in parentheses. clone copies every clause.
 */
package techniques.PL;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Expression of sentences joined by vees (disjunction)
 */
public class Disjunction extends Sentence {
    /** Clauses joined by vees */
    private List clauses;

    /**
     * Create a disjunction of sentences.
     *
     * @param clauses An expanding list of Sentences to use in the Disjunction
     */
    public Disjunction(List clauses) {
        // Copies the given list so later changes to the caller's list don't alter this
        // disjunction; the clause objects are shared.
        this.clauses = new ArrayList();
        this.clauses.addAll(clauses);
    }

    /**
     * Returns the internal list itself, so edits through it change this disjunction.
     */
    public List getClauses() {
        return clauses;
    }

    public Set getVariables() {
        Set s = new HashSet();
        for (Iterator i = clauses.iterator(); i.hasNext();) {
            Sentence f = (Sentence) i.next();
            s.addAll(f.getVariables());
        }
        return s;
    }

    public Boolean isSatisfied(Interpretation interp) {
        boolean unknown = false;
        boolean result = false;
        for (Iterator i = clauses.iterator(); i.hasNext();) {
            Sentence f = (Sentence) i.next();
            Boolean b = f.isSatisfied(interp);
            if (b == null) {
                unknown = true;
            } else {
                result = result | b.booleanValue();
            }
        }
        // TRUE outranks unknown: clauses giving null and TRUE yield TRUE, null and FALSE yield
        // null, and an empty clause list yields FALSE.
        if (result) return Boolean.TRUE;
        if (unknown) return null;
        return Boolean.FALSE;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("(");
        Iterator e = clauses.iterator();
        if (e.hasNext()) {
            buf.append(e.next().toString());
        }
        while (e.hasNext()) {
            buf.append(" " + CNF.vee + " ");
            buf.append(e.next().toString());
        }
        buf.append(")");
        return buf.toString();
    }

    public Object clone() {
        Disjunction d = (Disjunction) super.clone();
        // Gives the copy its own list of cloned clauses, so it shares no clause objects with this
        // disjunction.
        d.clauses = new ArrayList();
        for (Iterator i =clauses.iterator();i.hasNext(); ) {
            Sentence s = (Sentence)((Sentence)i.next()).clone();
            d.clauses.add(s);
        }
        return d;
    }
}
