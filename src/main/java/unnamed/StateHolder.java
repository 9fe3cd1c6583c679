/*
 * Holds a mutable int value and an enabled flag, which stay 0 and false until they are set.
 */
package unnamed;

public class StateHolder {
    private int value;
    private boolean enabled;

    public int getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
