/*
 * Result of an operation, made of a kind code and a message. The factory methods use 1 for in
 * progress, 2 for failure and 3 for success. isSuccess and isPending test codes 3 and 1, so a
 * failure, or any other code passed to the public constructor, is neither. Only successWithMessage
 * supplies a message; the other factories leave it empty.
 */
package unnamed;

public class StatusResult3 {
    private final int kind;
    private final String message;

    public StatusResult3(int kind, String message) {
        this.kind = kind;
        this.message = message;
    }

    public static StatusResult3 success() {
        return new StatusResult3(3, "");
    }

    public static StatusResult3 successWithMessage(String message) {
        return new StatusResult3(3, message);
    }

    public static StatusResult3 failure() {
        return new StatusResult3(2, "");
    }

    public static StatusResult3 inProgress() {
        return new StatusResult3(1, "");
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isSuccess() {
        return this.kind == 3;
    }

    public boolean isPending() {
        return this.kind == 1;
    }
}
