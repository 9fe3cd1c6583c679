package unnamed;

/**
 * Listener with an empty onFinish, so subclasses only override the callbacks they need.
 */
public abstract class RetryCallback implements RetryAction.RetryListener {
    @Override
    public void onFinish() {

    }
}
