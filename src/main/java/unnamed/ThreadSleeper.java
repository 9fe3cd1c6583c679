/*
 * Pauses the calling thread for each received value, in milliseconds; an interrupt is logged and
 * ends the pause early.
 */
package unnamed;

public class ThreadSleeper implements IntListener2 {
    private static final String TAG = "ef6";

    @Override
    public void onValueChanged(int i) {
        try {
            Thread.sleep(i);
        } catch (InterruptedException e) {
            FileLogger.logError(TAG, e);
        }
    }


}
