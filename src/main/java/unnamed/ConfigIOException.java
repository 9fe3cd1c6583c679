/*
 * Checked IOException subtype that only passes a detail message to its superclass.
 */
package unnamed;

import java.io.IOException;

public class ConfigIOException extends IOException {

    private static final long serialVersionUID = 617550366255636674L;

    public ConfigIOException(String detailMessage) {
        super(detailMessage);
    }
}
