/*
 * Status codes with explicit integers 0, 2 and 3; fromValue finds a constant by linear search and
 * throws IllegalArgumentException for any other value, such as 1.
 */
package unnamed;

public enum Status2 {
    SUCCESS(0),
    FAILURE(2),
    PENDING(3);

    private final int code;

    Status2(int code) {
        this.code = code;
    }

    public static Status2 fromValue(int statusCode) {
        for (Status2 s : values()) {
            if (s.getValue() == statusCode) {
                return s;
            }
        }
        throw new IllegalArgumentException();
    }

    public int getValue() {
        return this.code;
    }

    @Override
    public String toString() {
        return name();
    }
}
