/*
 * Defines the tokens of the first-order logic parser. Every keyword and symbol is a single
 * constant built with word set to false, while each identifier read from input gets a fresh Token.
 * Because Token does not override equals, code can tell keywords apart only by reference.
 * Identifiers can be compared only through the text that toString returns.
 */
package techniques.FOL.parser;

/**
 * A token read by the Tokenizer. Keywords and symbols are shared static instances, so they can be
 * compared by reference; each word gets a Token of its own.
 */
class Token {
    /**
     * TokenizerTest checks these constants with assertSame. A new Token with the same text, such
     * as new Token("all", false), would therefore not count as the keyword.
     */
    public static final Token exists = new Token("exists", false);
    public static final Token all = new Token("all", false);
    /**
     * The disjunction keyword is the lowercase letter v, and T and F below are the truth
     * constants. TokenizerTest expects the input "v" and "T" to come back as these instances.
     */
    public static final Token vee = new Token("v", false);
    public static final Token t = new Token("T", false);
    public static final Token f = new Token("F", false);
    public static final Token comma = new Token(",", false);
    public static final Token leftParen = new Token("(", false);
    public static final Token rightParen = new Token(")", false);
    public static final Token wedge = new Token("^", false);
    public static final Token neg = new Token("~", false);
    public static final Token singleArrow = new Token("->", false);
    public static final Token doubleArrow = new Token("<->", false);
    /**
     * The text "EOL" is only a label. TokenizerTest expects this token wherever the input has a
     * newline.
     */
    public static final Token eol = new Token("EOL", false);

    /** Text of the token */
    private String text;

    /** Is the token a word rather than a keyword or symbol? */
    private boolean word;

    /**
     * Create a token.
     *
     * @param text Text of the token
     * @param word True if the token is a word rather than a keyword or symbol
     */
    public Token(String text, boolean word) {
        this.text = text;
        this.word = word;
    }

    /**
     * This is the only way to read a token's text. Tests compare word tokens by this string
     * because each word is a distinct object.
     */
    public String toString() {
        return text;
    }
}
