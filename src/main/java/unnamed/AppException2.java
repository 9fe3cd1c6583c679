/*
 * Checked exception that wraps either an underlying cause or a plain message.
 */
package unnamed;

public class AppException2 extends Exception {
    private static final long serialVersionUID = -6111956271602335933L;

    public AppException2(Throwable throwable) {
        super(throwable);
    }

    public AppException2(String str) {
        super(str);
    }
}
