/*
 * Builds two small CNF sentences from three shared variables and passes each to a helper. The
 * helper prints the sentence, runs the DPLL solver, and prints either the interpretation it
 * returns or a message when it gets null.
 */
import java.util.Arrays;

import techniques.PL.Conjunction;
import techniques.PL.Disjunction;
import techniques.PL.Interpretation;
import techniques.PL.Negation;
import techniques.PL.Sentence;
import techniques.PL.Variable;
import techniques.solvers.DPLL;

/**
 * Example: builds two CNF sentences, prints them and solves them with DPLL.
 */
public class Solve {
    public static void main(String[] args) {
        // The same three Variable objects appear in both sentences. Any Variable with the same
        // name would work as well, since Variable equality goes by name.
        Variable a = new Variable("a");
        Variable b = new Variable("b");
        Variable c = new Variable("c");

        // (a v b) ^ (~a v c) ^ (~b v ~c) is satisfiable. For example, a = TRUE forces c = TRUE
        // through the second clause, and then the third clause forces b = FALSE.
        solve(new Conjunction(Arrays.asList(new Sentence[] {
                new Disjunction(Arrays.asList(new Sentence[] {a, b})),
                new Disjunction(Arrays.asList(new Sentence[] {new Negation(a), c})),
                new Disjunction(Arrays.asList(new Sentence[] {new Negation(b), new Negation(c)}))})));

        // (a) ^ (~a v b) ^ (~b) has no model. The first clause needs a = TRUE, the second then
        // needs b = TRUE, and that breaks the third, so this call prints the failure message.
        solve(new Conjunction(Arrays.asList(new Sentence[] {
                new Disjunction(Arrays.asList(new Sentence[] {a})),
                new Disjunction(Arrays.asList(new Sentence[] {new Negation(a), b})),
                new Disjunction(Arrays.asList(new Sentence[] {new Negation(b)}))})));
    }

    /**
     * Print the sentence, solve it and print the interpretation found.
     */
    private static void solve(Conjunction s) {
        System.out.println("Sentence: " + s);
        Interpretation in = DPLL.solve(s);
        // A null result from DPLL.solve means no interpretation exists, which is what DPLLTest
        // expects for an unsatisfiable sentence.
        if (in == null) {
            System.out.println("No interpretation satisfies it.");
        } else {
            System.out.println("Satisfied by: " + in);
        }
    }
}
