/*
 * Immutable pair of a success flag and a message, both fixed at construction.
 */
package unnamed;

public class OperationResult2 {

    private final boolean success;

    private final String message;

    public OperationResult2(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

}
