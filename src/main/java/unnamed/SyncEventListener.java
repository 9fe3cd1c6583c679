/*
 * Callback interface for sync progress. Ten methods must be implemented; onTitle, onDetail,
 * onSummary, onReset and onLabel default to doing nothing, so implementers override them only when
 * needed.
 */
package unnamed;

public interface SyncEventListener {

    void onStart();

    void onStop();

    void onPause();

    void onNotify(final String message);

    void onRetry();

    void onCancel();

    void onResult(final MdmEventType eventId);

    void onStateChanged(final MdmEventType eventId);

    void onComplete();

    void onDismiss();

    default void onTitle(final String message){}

    default void onDetail(final String message){}

    default void onSummary(final String message){}

    default void onReset(){}

    default void onLabel(final String message){}
}
