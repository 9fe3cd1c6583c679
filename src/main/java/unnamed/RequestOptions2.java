/*
 * Holds request options with a default timeout of 1000 ms and all three flags false. Only the
 * timeout has a setter, and it returns this so calls can be chained.
 */
package unnamed;

public class RequestOptions2 {
    private int timeoutMs = 1000;
    private boolean verbose = false;
    private boolean retryOnFailure = false;
    private boolean secure = false;

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }

    public boolean isSecure() {
        return secure;
    }

    public RequestOptions2 setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }
}
