/*
 * Callback receiving progress as a percentage and a separate signal when the work finishes.
 */
package unnamed;

public interface ProgressListener {

    void onProgress(int percent);

    void onFinished();
}
