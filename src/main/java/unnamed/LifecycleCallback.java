package unnamed;

/**
 * Declares two no-argument hooks, onStart and onStop, for implementers to supply.
 */
public interface LifecycleCallback {

    void onStart();

    void onStop();
}
