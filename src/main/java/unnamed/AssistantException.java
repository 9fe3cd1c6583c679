/*
 * Assistant-module exception built from either a cause or a message, each passed unchanged to
 * AppException.
 */
package unnamed;

/**
 * Class representing exception in Assistant module.
 */
public class AssistantException extends AppException {

    private static final long serialVersionUID = -959127316844320818L;

    public AssistantException(Throwable throwable) {
        super(throwable);
    }

    public AssistantException(String message) {
        super(message);
    }
}
