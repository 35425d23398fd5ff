/*
 * Wraps one Variable and inverts its truth value, passing the variable set through unchanged;
 * equality, hashing and cloning each defer to the wrapped child.
 */
package techniques.PL;

import java.util.Set;

public class Negation extends Sentence {
    private Variable child;

    public Negation(Variable child) {
        this.child = child;
    }

    public Set getVariables() {
        return child.getVariables();
    }

    public Boolean isSatisfied(Interpretation interpretation) {
        Boolean b = child.isSatisfied(interpretation);
        // A null child result means the variable is unassigned, so the negation stays undecided
        // too.
        return (b == null) ? null : new Boolean(!b.booleanValue());
    }

    public String toString() {

        return "~" + child;
    }

    public boolean equals(Object o) {
        if (o instanceof Negation) {
            return child.equals(((Negation) o).child);
        }
        return false;
    }

    public int hashCode() {

        return ~child.hashCode();
    }

    public Object clone() {
        Negation n = (Negation) super.clone();
        n.child = (Variable) child.clone();
        return n;
    }

}
