/*
 * Singleton HeaderItemType that writes a zero-length byte body with the fixed value 5 through
 * g7.o. It reports its size as g7.g(withLength, 0), and isSizeDefined returns false.
 */
package unnamed;

import java.io.IOException;

public class EmptyBytesSerializer extends HeaderItemType {

    public static final EmptyBytesSerializer INSTANCE = new EmptyBytesSerializer();
    private static final byte[] EMPTY_BYTES = new byte[0];

    private EmptyBytesSerializer() {
    }

    @Override
    void writeTo(g7 out, boolean withLength) throws IOException {
        out.o(withLength, 5, EMPTY_BYTES);
    }

    @Override
    int getSerializedSize(boolean withLength) {
        return g7.g(withLength, 0);
    }

    @Override
    boolean isSizeDefined() {
        return false;
    }
}
