/*
 * Callback that reports whether an email configuration or deletion succeeded.
 */
package unnamed;

public interface PimStatusListener {
    void onEmailConfigResult(boolean success);
    void onEmailDeleteResult(boolean success);
}
