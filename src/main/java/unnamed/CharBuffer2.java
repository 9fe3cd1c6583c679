/*
 * Holds chars in an array that grows by at least doubling, with length counting how many are in
 * use. Appends may grow the array, clear only resets the count, and the substring methods copy out
 * a range that is checked against the used length.
 */
package unnamed;

/**
 * A growable buffer of chars for building and parsing HTTP header lines.
 */
public final class CharBuffer2 {
    private char[] buffer;
    private int length;

    public CharBuffer2(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("Buffer capacity may not be negative");
        }
        this.buffer = new char[capacity];
    }

    private void expand(int newLength) {
        // Grows to double the current size or to the needed length, whichever is larger: a full
        // 16-char buffer taking one more char grows to 32, while a zero-capacity buffer taking a
        // 5-char string gets exactly 5.
        char[] newBuffer = new char[Math.max(this.buffer.length << 1, newLength)];
        System.arraycopy(this.buffer, 0, newBuffer, 0, this.length);
        this.buffer = newBuffer;
    }

    public void append(char ch) {
        int newLength = this.length + 1;
        if (newLength > this.buffer.length) {
            expand(newLength);
        }
        this.buffer[this.length] = ch;
        this.length = newLength;
    }

    /**
     * Appends the text; null appends "null".
     */
    public void append(String str) {
        // A null becomes the four chars of "null", as StringBuilder does it.
        String text = str != null ? str : "null";
        int strLength = text.length();
        int newLength = this.length + strLength;
        if (newLength > this.buffer.length) {
            expand(newLength);
        }
        text.getChars(0, strLength, this.buffer, this.length);
        this.length = newLength;
    }

    /**
     * Makes room for at least required more chars.
     */
    public void ensureCapacity(int required) {
        if (required <= 0) {
            return;
        }
        // Compares with the free room, not the total size: at length 10 of 12, asking for 5 more
        // grows the array to max(24, 15) = 24.
        int available = this.buffer.length - this.length;
        if (required > available) {
            expand(this.length + required);
        }
    }

    public void clear() {
        // Keeps the array, so its capacity stays available for reuse.
        this.length = 0;
    }

    public char charAt(int i) {
        return this.buffer[i];
    }

    /**
     * The live backing array; only the first getLength() chars are content.
     */
    public char[] getBuffer() {
        return this.buffer;
    }

    public int getLength() {
        return this.length;
    }

    public String substring(int beginIndex, int endIndex) {
        // Checked against the used length, not the array size, so chars past getLength() can't be
        // copied out this way.
        if (beginIndex < 0 || endIndex > this.length || beginIndex > endIndex) {
            throw new IndexOutOfBoundsException("begin " + beginIndex + ", end " + endIndex + ", length " + this.length);
        }
        return new String(this.buffer, beginIndex, endIndex - beginIndex);
    }

    /**
     * The chars between the indexes with leading and trailing whitespace left out.
     */
    public String substringTrimmed(int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > this.length || beginIndex > endIndex) {
            throw new IndexOutOfBoundsException("begin " + beginIndex + ", end " + endIndex + ", length " + this.length);
        }
        int begin = beginIndex;
        int end = endIndex;
        // Leading whitespace is skipped first, and the trailing scan stops at begin: for "  ab \n"
        // over the whole buffer the result is "ab", and a range of only whitespace gives an empty
        // string.
        while (begin < endIndex && isWhitespace(this.buffer[begin])) {
            begin++;
        }
        while (end > begin && isWhitespace(this.buffer[end - 1])) {
            end--;
        }
        return new String(this.buffer, begin, end - begin);
    }

    private static boolean isWhitespace(char ch) {
        // Only space, tab, CR and LF count; any other Unicode whitespace is kept.
        return ch == ' ' || ch == '\t' || ch == '\r' || ch == '\n';
    }
}
