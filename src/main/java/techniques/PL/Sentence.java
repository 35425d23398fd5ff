/*
 * Base for propositional formulas, each reporting its variables and a Boolean satisfaction result
 * under an interpretation, with shallow field-copy cloning.
 */
package techniques.PL;

import java.util.Set;

public abstract class Sentence implements Cloneable {
    public abstract Set getVariables();

    public abstract Boolean isSatisfied(Interpretation i);

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
