/*
 * JUnit tests for Tokenizer covering the keyword and symbol stream with line ends, errors on
 * malformed input, the consumeToken contract, and the output of Tokenizer.main.
 */
package techniques.FOL.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class TokenizerTest {

    @Test
    public void readsEveryKeywordAndSymbolWithLineEnds() throws IOException {
        // The two input lines each end in a newline, so the expected stream has two eol tokens,
        // one at each line break.
        Tokenizer t = new Tokenizer(new StringReader("all x exists y (P(x, y) v T)\n^ ~F -> z <-> w\n"));
        // Token entries must be the shared constants themselves, while String entries are word
        // texts. The loop checks each kind in its own way.
        Object[] expected = {Token.all, "x", Token.exists, "y", Token.leftParen, "P",
                Token.leftParen, "x", Token.comma, "y", Token.rightParen, Token.vee, Token.t,
                Token.rightParen, Token.eol, Token.wedge, Token.neg, Token.f, Token.singleArrow, "z",
                Token.doubleArrow, "w", Token.eol};
        for (int i = 0; i < expected.length; i++) {
            // The tokenizer must be advanced with getNextToken before currentToken reflects the
            // next input token.
            t.getNextToken();
            if (expected[i] instanceof Token) {
                assertSame(expected[i], t.currentToken());
            } else {
                assertEquals(expected[i], t.currentToken().toString());
            }
        }
        // After both newlines have been read, the line counter stands at 3.
        assertEquals(3, t.currentLineNo());
        // One more read past the last eol exhausts the input, so hasMoreTokens turns false.
        t.getNextToken();
        assertEquals(false, t.hasMoreTokens());
    }

    @Test
    public void brokenArrowsAndIllegalCharactersThrow() throws IOException {
        // A lone "-", a "<-" without ">", a lone "<" and "#" must each be rejected.
        String[] inputs = {"a - b", "a <- b", "a < b", "a # b"};
        for (int i = 0; i < inputs.length; i++) {
            Tokenizer t = new Tokenizer(new StringReader(inputs[i]));
            // The first read takes the word "a" without error. Only the second read, which reaches
            // the bad character, must throw.
            t.getNextToken();
            try {
                t.getNextToken();
                fail(inputs[i]);
            } catch (RuntimeException expected) {
            }
        }
    }

    @Test
    public void consumeTokenMovesOnOrThrows() throws IOException {
        Tokenizer t = new Tokenizer(new StringReader("all x"));
        t.getNextToken();
        t.consumeToken(Token.all);
        assertEquals("x", t.currentToken().toString());
        try {
            // A mismatched expected token must throw and must not advance, so currentToken is
            // still "x" afterwards.
            t.consumeToken(Token.exists);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("x", t.currentToken().toString());
        }
    }

    @Test
    public void mainPrintsEachTokenOfTestFileOnce() throws IOException {
        // System.out is swapped to capture main's output and restored in finally, so later tests
        // print normally even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Tokenizer.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Reads the file named "test" from the working directory. All whitespace is stripped on
        // both sides, so only the token texts and their order are compared.
        String file = new String(Files.readAllBytes(Paths.get("test")));
        assertEquals(file.replaceAll("\\s", ""), printed.toString().replaceAll("\\s", ""));
    }
}
