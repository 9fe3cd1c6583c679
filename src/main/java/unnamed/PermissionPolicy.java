/*
 * Three policies, each carrying a fixed int code from 1 to 3 that differs from its ordinal.
 */
package unnamed;

public enum PermissionPolicy {
    ACCEPT_ALL(1), REJECT_ALL(2), PROMPT(3);

    private final int value;

    PermissionPolicy(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
