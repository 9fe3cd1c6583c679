/*
 * Checked exception that passes its message and optional cause straight to Exception.
 */
package unnamed;

public class ControlException2 extends Exception {
    public ControlException2(String str) {
        super(str);
    }

    public ControlException2(String str, Throwable th) {
        super(str, th);
    }
}
