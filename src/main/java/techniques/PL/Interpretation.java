package techniques.PL;

import java.util.HashMap;

/**
 * Map from Variable (PL.Variable) to true or false (Boolean)
 */
public class Interpretation extends HashMap {
}
