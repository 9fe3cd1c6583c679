/*
 * Checked IOException that carries only a message, for parse failures reported to callers that
 * already handle I/O errors.
 */
package unnamed;

import java.io.IOException;

public class ParseFailureException2 extends IOException {

    private static final long serialVersionUID = -7658940387386078766L;

    public ParseFailureException2(String message) {
        super(message);
    }
}
