package techniques.solvers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import techniques.PL.Conjunction;
import techniques.PL.Disjunction;
import techniques.PL.Interpretation;
import techniques.PL.Negation;
import techniques.PL.Sentence;
import techniques.PL.Variable;

public class DPLL {

    /**
     * Shared by all calls; solve resets it, so concurrent solves mix their counts.
     */
    public static int count = 0;

    public static Interpretation solve(Conjunction s) {
        Interpretation in = new Interpretation();
        Set v = s.getVariables();
        count = 0;
        in = solve_internal(s, in);
        System.out.println(" Number of variable assignments " + count);
        // Null means unsatisfiable; otherwise variables left unassigned still get a value.
        if (in == null)
            return in;
        else
            return supplyMissingValues(in, v);
    }

    public static Interpretation solve_internal(Conjunction s, Interpretation in) {
        Variable v = null;

        // Works on copies so the caller's interpretation and sentence stay intact for the other
        // branch.
        Interpretation i2 = (Interpretation) in.clone();
        s = (Conjunction) s.clone();

        // No clauses left means every original clause is already satisfied.
        if (isEmptySentence(s))
            return i2;

        //If we have a empty disjunction, then the sentence cannot be satisfied
        List disjunctionList = s.getClauses();
        // An empty clause means every literal was falsified, so this branch fails.
        int disjCount = disjunctionList.size();
        // Iterate through all clauses
        for (int i = 0; i < disjCount; i++)
            if (isEmptySentence((Disjunction) disjunctionList.get(i)))
                return null;

        // Get a pure literal since its setting does not effect the other
        // clauses
        Sentence ps = findPureLiteral(s);
        if (ps != null) {
            if (ps instanceof Negation) {
                v = getFirstVariable(ps);
                i2.put(v, Boolean.FALSE);
                count++;//increment variable assignment count
            } else if (ps instanceof Variable) {
                v = (Variable) ps;
                i2.put(v, Boolean.TRUE);
                count++;//increment variable assignment count
            }
            // The pure literal is fixed without backtracking, since its value cannot falsify any
            // clause.
            return solve_internal(simplify(s, v, i2), i2);
        }

        // If unit clause exists
        // Unit clause - A clause that contains a single unassigned literal.
        Sentence ucs = findUnitClause(s);
        if (ucs != null) {
            if (ucs instanceof Negation) {
                v = getFirstVariable(ucs);
                i2.put(v, Boolean.FALSE);
                count++;//increment variable assignment count
            } else if (ucs instanceof Variable) {
                v = (Variable) ucs;
                i2.put(v, Boolean.TRUE);
                count++;//increment variable assignment count
            }
            return solve_internal(simplify(s, v, i2), i2);
        }
        // Choose the first variable and try to set value to True
        v = chooseVariable(s);

        i2.put(v, Boolean.TRUE);
        // The True branch gets its own copies, so i2 and s remain usable for the False branch.
        Interpretation t2 = (Interpretation) i2.clone();
        Conjunction s2 = (Conjunction) s.clone();
        count++;//increment variable assignment count
        Interpretation i = solve_internal(simplify(s2, v, t2), t2);
        if (i != null)
            return i;
        // If True fails, then try to set the value to False
        i2.put(v, Boolean.FALSE);
        count++;//increment variable assignment count
        // Overwriting v in i2 is fine because the True branch used the copy t2.
        return solve_internal(simplify(s, v, i2), i2);
    }

    public static Sentence findUnitClause(Conjunction s) {
        List disjunctionList = s.getClauses();
        int disjCount = disjunctionList.size();

        for (int i = 0; i < disjCount; i++) {
            Disjunction currentDisj = (Disjunction) disjunctionList.get(i);
            List subSentencesList = currentDisj.getClauses();
            // Only the first one-literal clause found is used; null when none exists.
            if (subSentencesList.size() == 1) {
                Sentence var = (Sentence) subSentencesList.get(0);
                if (var instanceof Variable || var instanceof Negation)
                    return var;
            }
        }
        return null;
    }

    public static Sentence findPureLiteral(Conjunction s) {
        // Must iterate through all clauses in the Conjunction so
        // all variables are accounted.
        List disjunctionList = s.getClauses();
        int disjCount = disjunctionList.size();
        // Null means not yet seen, TRUE only positive, FALSE only negated; a key is removed once
        // both polarities occur, and later occurrences are then ignored.
        HashMap variableMap = new HashMap();

        Iterator iter = s.getVariables().iterator();
        while (iter.hasNext()) {
            variableMap.put(iter.next(), null);
        }

        for (int i = 0; i < disjCount; i++) {
            Disjunction currentDisj = (Disjunction) disjunctionList.get(i);

            Iterator it = currentDisj.getClauses().iterator();
            while (it.hasNext()) {
                Sentence current = (Sentence) it.next();
                if (current instanceof Variable) {
                    if (variableMap.containsKey(current)) {
                        if (variableMap.get(current) != null
                                && variableMap.get(current).equals(Boolean.FALSE))
                            variableMap.remove(current);
                        else
                            variableMap.put(current, Boolean.TRUE);
                    }
                } else if (current instanceof Negation) {
                    Variable v = getFirstVariable(current);
                    if (variableMap.containsKey(v)) {
                        if (variableMap.get(v) != null
                                && variableMap.get(v).equals(Boolean.TRUE))
                            variableMap.remove(v);
                        else
                            variableMap.put(v, Boolean.FALSE);
                    }
                } else {
                    // A literal that is neither Variable nor Negation makes the pure-literal rule
                    // give up.
                    return null;
                }
            }
        }
        if (variableMap.isEmpty())
            return null;
        else {
            // Only the first remaining key in HashMap order is examined.
            Variable v = getFirstVariable(variableMap);
            // return the first item in iterator of map only if
            // the second item in the key pair is not null
            // i,e assigned to true or false
            if ((variableMap.get(v)).equals(Boolean.TRUE))
                return v;
            else if ((variableMap.get(v)).equals(Boolean.FALSE))
                return new Negation(v);
        }
        return null;
    }

    /**
     * Picks whatever comes first in the variable set's iteration order.
     */
    public static Variable chooseVariable(Sentence s) {
        return getFirstVariable(s);

    }

    // Simplify the sentence using the interpretation
    // Disjunctions already satisfied are dropped.
    // Undecided disjunctions lose their literals over the variable.
    // If a disjunction is false, the result is a single empty disjunction.
    public static Conjunction simplify(Conjunction s, Variable v,
            Interpretation i) {

        List disjunctionList = s.getClauses();
        // Example: (a | b) & (~a | c) with a TRUE gives just (c), because the first clause is
        // dropped.
        Boolean val = (Boolean) i.get(v);
        List returnSet = new ArrayList();

        int disjCount = disjunctionList.size();
        for (int j = 0; j < disjCount; j++) {
            Disjunction currentDisj = (Disjunction) disjunctionList.get(j);
            Boolean disjVal = currentDisj.isSatisfied(i);
            if (disjVal == null) {
                List newDisj = new ArrayList();
                Iterator it = currentDisj.getClauses().iterator();
                while (it.hasNext()) {
                    Sentence current = (Sentence) it.next();
                    // A literal holds exactly one variable, so this finds the one to strip.
                    Variable currentVar = getFirstVariable(current);
                    if (!v.equals(currentVar))
                        newDisj.add(current);
                }
                returnSet.add(new Disjunction(newDisj));
            } else if (!disjVal.equals(Boolean.TRUE)){
                // A false clause replaces the whole result with one empty disjunction, which
                // solve_internal treats as a conflict.
                returnSet.clear();
                returnSet.add(new Disjunction(new ArrayList()));
                break;
            }
        }
        return new Conjunction(returnSet);
    }

    public static Variable getFirstVariable(Sentence s) {

        Set ret = s.getVariables();
        Object[] vars = ret.toArray();
        // An empty variable set makes this index throw.
        return (Variable) vars[0];
    }

    public static Variable getFirstVariable(HashMap s) {

        Set ret = s.keySet();
        Object[] vars = ret.toArray();
        return (Variable) vars[0];
    }

    public static boolean isEmptySentence(Sentence s) {
        // True when the disjunction or conjunction has no clauses
        if (s instanceof Disjunction) {
            return ((Disjunction) s).getClauses().size() == 0;
        } else if (s instanceof Conjunction) {
            return ((Conjunction) s).getClauses().size() == 0;
        }
        return false;
    }

    public static Interpretation supplyMissingValues(Interpretation in, Set v) {
        Iterator i = v.iterator();
        while (i.hasNext()) {
            Variable v2 = (Variable)i.next();
            // All clauses are already satisfied, so any value fits; this updates in and returns
            // the same object.
            if (!in.containsKey(v2))
                in.put(v2,Boolean.TRUE);
        }
        return in;
    }
}
