/*
 * Lifecycle contract for a session: start, stop, pause and resume, plus status and state queries.
 */
package unnamed;

public interface SessionController2 {
    // Control methods

    void start();
    void stop();
    void pause();
    void resume();

    String getStatus();
    boolean isRunning();
    boolean isPaused();
    boolean isConnected();
}
