/*
 * Keeps written output in memory, and getContent returns all bytes so far, decoded with the
 * platform default charset.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class CapturingStream extends OutputStreamWrapper {

    public CapturingStream() {
        super(new ByteArrayOutputStream());
    }

    public String getContent() {
        return ((ByteArrayOutputStream) this.stream).toString();
    }
}
