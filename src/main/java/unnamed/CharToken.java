/*
 * Pairs a delimiter character with the integer kept by ValueHolder7 and can tell whether that
 * delimiter is a dollar sign.
 */
package unnamed;

final class CharToken extends ValueHolder7 {
    private final char delimiter;

    CharToken(int i, char c) {
        super(i);
        this.delimiter = c;
    }

    char getDelimiter() {
        return this.delimiter;
    }

    boolean isDollarDelimiter() {
        return this.delimiter == '$';
    }
}
