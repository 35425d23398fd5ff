/*
 * Represents a propositional atom that evaluates by looking itself up in an Interpretation.
 * Equality and hashing depend only on the name, so any Variable with that name finds the same
 * entry.
 */
package techniques.PL;

import java.util.HashSet;
import java.util.Set;

/**
 * A propositional variable, known by its name.
 */
public class Variable extends Sentence {
    /** Name of the variable */
    private String name;

    /**
     * Create a variable with the given name.
     *
     * @param name Name of the variable
     */
    public Variable(String name) {
        this.name = name;
    }

    /**
     * Returns a new set holding only this variable. Callers can add to it without touching
     * anything else.
     */
    public Set getVariables() {
        Set s = new HashSet();
        s.add(this);
        return s;
    }

    /**
     * The value the interpretation gives this variable, or null when it gives none.
     */
    public Boolean isSatisfied(Interpretation interp) {
        // The interpretation is keyed by Variable, so the lookup relies on equals and hashCode
        // below. A key stored as new Variable("a") is found through any other Variable named "a".
        return (Boolean) interp.get(this);
    }

    public String toString() {
        return name;
    }

    /**
     * Variables with the same name are equal, so clones are found in an Interpretation.
     */
    public boolean equals(Object o) {
        if (o instanceof Variable) {
            // A variable with a null name throws NullPointerException here and in hashCode.
            return name.equals(((Variable) o).name);
        }
        return false;
    }

    /**
     * Matches equals: two variables with the same name hash alike, which HashSet and the
     * interpretation's lookups require.
     */
    public int hashCode() {
        return name.hashCode();
    }
}
