package techniques.PL;

/**
 * Symbols used when printing sentences in conjunctive normal form.
 */
public class CNF {
    /** Printed between the clauses of a conjunction */
    public static final String wedge = "^";

    /** Printed between the literals of a disjunction */
    public static final String vee = "v";
}
