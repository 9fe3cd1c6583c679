/*
 * Controls for a scheduled sync job: configure it, start it, cancel it.
 */
package unnamed;

public interface SyncScheduler {
    void cancel();

    void setEnabled(boolean enabled);

    void setStartTime(long startTime);

    void setTimeout(long timeout);

    void start();
}
