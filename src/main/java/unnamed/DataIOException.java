/*
 * An IOException subtype that only carries a message string.
 */
package unnamed;

import java.io.IOException;

public class DataIOException extends IOException {
    private static final long serialVersionUID = 2158560246948994524L;

    public DataIOException(String message) {
        super(message);
    }
}
