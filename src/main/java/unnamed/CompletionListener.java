package unnamed;

/**
 * Hears that a task was canceled.
 */
public interface CompletionListener {
    void onCanceled();
}
