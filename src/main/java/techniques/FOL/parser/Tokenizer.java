package techniques.FOL.parser;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;

/**
 * Turns characters into Token values, holding one current token that the parser inspects and then
 * advances past.
 */
class Tokenizer {
    /** The stream tokenizer */
    private StreamTokenizer st;

    /** Have we reached end of file?*/
    private boolean eof = false;

    /** Last token read in */
    private Token currentToken = null;

    /** The file opened by the file name constructor, or null when a reader was handed in */
    private Reader fileReader = null;

    /**
     * Construct a new Tokenizer that reads from the specified file.
     *
     * @param fileName File to read from
     * @throws IOException
     */
    public Tokenizer(String fileName) throws IOException {
        fileReader = new FileReader(fileName);
        st = new StreamTokenizer(fileReader);
        // Line ends are ignored when reading a file, so formulas may span lines and Token.eol is
        // never produced.
        st.eolIsSignificant(false);
    }

    /**
     * Construct a new Tokenizer that reads from the specified reader.
     *
     * @param r Reader to read from
     * @throws IOException
     */
    public Tokenizer(Reader r) throws IOException {
        st = new StreamTokenizer(r);
        // Unlike the file constructor, line ends here are reported as Token.eol, so a reader-based
        // parse can use them as separators.
        st.eolIsSignificant(true);
    }

    /**
     * Get the next token and set the current value to that.
     *
     * @throws IOException
     */
    public void getNextToken() throws IOException {
        // At end of input currentToken is left unchanged and still holds the last real token; only
        // hasMoreTokens reports the end.
        st.nextToken();
        switch (st.ttype) {
            case StreamTokenizer.TT_WORD:
                // Keywords match exactly and case-sensitively, so "All" or "t" become ordinary
                // word tokens.
                if (st.sval.equals("exists")) {
                    currentToken = Token.exists;
                } else if (st.sval.equals("all")) {
                    currentToken = Token.all;
                } else if (st.sval.equals("v")) {
                    currentToken = Token.vee;
                } else if (st.sval.equals("T")) {
                    currentToken = Token.t;
                } else if (st.sval.equals("F")) {
                    currentToken = Token.f;
                } else {
                    // A fresh Token is made for each word, so consumeToken's identity test can
                    // only match the shared constants, never a word.
                    currentToken = new Token(st.sval,true);
                }
                break;
            case StreamTokenizer.TT_EOF:
                eof = true;
                break;
            case ',':
                currentToken = Token.comma;
                break;
            case '(':
                currentToken = Token.leftParen;
                break;
            case ')':
                currentToken = Token.rightParen;
                break;
            case '^':
                currentToken = Token.wedge;
                break;
            case '~':
                currentToken = Token.neg;
                break;
            case '-':
                // The next token must be '>'. Whitespace is skipped between the two, so "- >" also
                // reads as an arrow.
                consume("->",'>');
                currentToken = Token.singleArrow;
                break;
            case '<':
                // The next two tokens must be '-' then '>'; any other character throws.
                consume("<->",'-');
                consume("<->",'>');
                currentToken = Token.doubleArrow;
                break;
            case StreamTokenizer.TT_EOL:
                currentToken = Token.eol;
                break;
            default:
                throw new RuntimeException("Error: Illegal token: " +
                        new String(new char[]{(char) st.ttype}) +
                        " [line:" + st.lineno() + "]");
        }
    }

    /**
     * Helper method to absorb two dual character tokens (->, <->)
     * Quits if we do not see the second character we expect.
     *
     * @param token String representation of the token
     * @param expectedChar Expected char
     * @throws IOException
     */
    private void consume(String token, char expectedChar) throws IOException {
        st.nextToken();
        if (st.ttype != expectedChar) {
            throw new RuntimeException("Token:" + token + " Expected: " +
                    expectedChar + " " + "Actually read " +
                    new String(new char[]{(char) st.ttype}) + " [line:" + st.lineno() + "]");
        }
    }

    /**
     * Get currently held token.
     *
     * @return Current token
     */
    public Token currentToken() {
        return currentToken;
    }

    /**
     * What line number are we on?
     *
     * @return Line number
     */
    public int currentLineNo() {
        return st.lineno();
    }

    /**
     * Are there more tokens?
     *
     * @return True if there are more tokens to read
     */
    public boolean hasMoreTokens() {
        return !eof;
    }

    /**
     * Consume the current token if it equals tokenValue, otherwise fail
     * with a syntax error.
     *
     * @param tokenValue Token to compare with
     */
    public void consumeToken(Token tokenValue) throws IOException {
        // Compared by reference, which works only because keyword and symbol tokens are shared
        // static instances.
        if (currentToken == tokenValue) {
            getNextToken();
        } else {
            throw new RuntimeException("Syntax error:  Expected:" +
                    tokenValue + "; Saw:" + currentToken +
                    " [line:" + st.lineno() + "]");
        }
    }

    /**
     * Close the file opened by the file name constructor; a reader handed in is left to its owner.
     *
     * @throws IOException
     */
    public void close() throws IOException {
        if (fileReader != null) {
            fileReader.close();
        }
    }

    /**
     * Test for the Tokenizer
     *
     * @throws IOException
     */
    public static void main(String[] args) throws IOException {
        Tokenizer t = new Tokenizer("test");
        try {
            t.getNextToken();
            while (t.hasMoreTokens()) {
                System.out.println(t.currentToken());
                t.getNextToken();
            }
        } finally {
            t.close();
        }
    }
}
