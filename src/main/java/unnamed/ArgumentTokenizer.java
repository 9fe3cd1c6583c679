package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a command line into tokens on a delimiter; text between two quote characters stays one
 * token (the quotes themselves are dropped). Runs of delimiters give no empty tokens.
 */
public class ArgumentTokenizer {

    private final String text;
    private final char delimiter;
    private final char quoteChar;

    public ArgumentTokenizer(String text, char delimiter, char quoteChar) {
        this.text = text;
        this.delimiter = delimiter;
        this.quoteChar = quoteChar;
    }

    /**
     * The tokens in order; an empty list for null or blank text.
     */
    public List<String> tokenize() {
        List<String> tokens = new ArrayList<>();
        if (text == null) {
            return tokens;
        }
        StringBuilder current = new StringBuilder();
        boolean inQuotes = false;
        boolean quotedToken = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == quoteChar) {
                inQuotes = !inQuotes;
                quotedToken = true;
            } else if (c == delimiter && !inQuotes) {
                if (current.length() > 0 || quotedToken) {
                    tokens.add(current.toString());
                }
                current.setLength(0);
                quotedToken = false;
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0 || quotedToken) {
            tokens.add(current.toString());
        }
        return tokens;
    }

    /**
     * The same tokens as {@link #tokenize()}.
     */
    public List<String> getTokens() {
        return tokenize();
    }
}
