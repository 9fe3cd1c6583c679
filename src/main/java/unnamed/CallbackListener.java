/*
 * Callback contract for start, attach, check, resolve and finish events; onCheck and onResolve
 * each return a boolean.
 */
package unnamed;

public interface CallbackListener {
    void onStart();
    void onAttach(ActivityIntent activityIntent);

    boolean onCheck(ResultCallbacks resultCallbacks);
    boolean onResolve(ResultCallbacks resultCallbacks, ActivityIntent activityIntent);

    void onFinish(ResultCallbacks resultCallbacks);

}
