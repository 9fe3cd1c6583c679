package unnamed;

/**
 * Where an app of the catalog stands on the device: its install status and when it was last and
 * first installed, in epoch milliseconds (0 when never).
 */
public class InstallInfo {
    private final AppStatus status;
    private final long lastInstallTime;
    private final long firstInstallTime;

    public InstallInfo(AppStatus status, long lastInstallTime, long firstInstallTime) {
        this.status = status;
        this.lastInstallTime = lastInstallTime;
        this.firstInstallTime = firstInstallTime;
    }

    public AppStatus getStatus() {
        return status;
    }

    public long getLastInstallTime() {
        return lastInstallTime;
    }

    public long getFirstInstallTime() {
        return firstInstallTime;
    }
}
