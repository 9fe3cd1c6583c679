/*
 * A callback pair that marks when some work starts and when it finishes.
 */
package unnamed;

public interface StateListener {
    void onStart();
    void onFinish();
}
