/*
 * AppException subtype that adds only two constructors, which pass the message and cause to the
 * superclass.
 */
package unnamed;

public class ConfigException extends AppException {
    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
