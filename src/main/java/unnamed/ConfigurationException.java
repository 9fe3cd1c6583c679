/*
 * Unchecked exception carrying a message and, optionally, an underlying cause.
 */
package unnamed;

public class ConfigurationException extends RuntimeException {

    public ConfigurationException(String message) {
        super(message);
    }

    public ConfigurationException(String message, Throwable t) {
        super(message, t);
    }
}
