/*
 * Holds a transfer buffer size that defaults to 512000 and a retry count that defaults to 2. The
 * setters apply no range checks.
 */
package unnamed;

public class TransferConfig {
    private int bufferSize = 512000;
    private int retryCount = 2;

    public int getBufferSize() {
        return this.bufferSize;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
