/*
 * Reports a value that matched none of the accepted ones, either with a generated message or by
 * wrapping a cause.
 */
package unnamed;

import java.util.Arrays;

public class UnexpectedValueException extends AssistantException {
    private static final long serialVersionUID = 8144078591967730995L;

    public UnexpectedValueException(String actualValue, String... expectedValues) {
        // For example, ("b", "a", "c") produces the message "Expected [a, c], but was b".
        this(String.format("Expected %s, but was %s", Arrays.toString(expectedValues), actualValue));
    }

    public UnexpectedValueException(Throwable cause) {
        super(cause);
    }

    private UnexpectedValueException(String message) {
        super(message);
    }
}
