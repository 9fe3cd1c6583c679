package unnamed;

/**
 * State of a file download tracked by the agent, as the platform download manager reports it.
 */
public enum DownloadStatus {
    PENDING,
    RUNNING,
    PAUSED,
    COMPLETE,
    FAILED
}
