/*
 * Callback for status text and per-file progress with byte totals.
 */
package unnamed;

public interface StatusCallback7 {
    void onStatus(String status);

    void onProgress(String currFile, long totalBytes);
}
