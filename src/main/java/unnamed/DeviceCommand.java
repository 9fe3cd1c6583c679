/*
 * Holds one device upgrade command. The constructor reads its source URIs and schedule times from
 * a string map and creates its downloader at once through the upgrade handler. Predicates on the
 * action type code sort requests into firmware, upgrade and OS-upgrade kinds.
 */
package unnamed;

import java.util.Map;

public class DeviceCommand {
    private final String name;
    private final String action;
    private CommaSeparatedList downloader;
    private final String sourceUri;
    private final int actionType;
    private final String downloadTime;
    private final String upgradeTime;

    /**
     * The first argument is stored in the name field and the second in the action field. The
     * downloader is created with the second argument, the one kept as action.
     */
    public DeviceCommand(final String action, final String name, int actionType, Map<String, String> data) {
        this.name = action;
        this.action = name;
        this.actionType = actionType;
        // SourceURI may hold several comma-separated URIs, which getSourceUris splits on demand.
        sourceUri = data.get("SourceURI");
        downloader = OsUpgradeHandler.create().createDownloader(name, actionType, data.get("ZipFile"),
                sourceUri);
        downloadTime = data.get("ScheduleDownloadTime");
        upgradeTime = data.get("ScheduleUpgradeTime");
    }

    public String getName() {
        return name;
    }

    public String getAction() {
        return action;
    }

    public CommaSeparatedList getDownloader() {
        return downloader;
    }

    public String[] getSourceUris() {
        // A null source gives an empty array, and "a,b" gives two entries; blank pieces are not
        // removed.
        String[] sources = new String[0];
        if (sourceUri != null) {
            sources = sourceUri.split(",");
        }
        return sources;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public String getUpgradeTime() {
        return upgradeTime;
    }

    public boolean isOsUpgradeRequest() {
        // Because && binds tighter than ||, type 55 qualifies on its own, while type 41 qualifies
        // only when action equals the remote OS upgrade string.
        return actionType == 55 || isUpgradeType()
                && "ZEBRA_OS_UPGRADE_FROM_REMOTE".equals(action);
    }

    public boolean isFirmwareType() {
        return actionType == 55;
    }

    public boolean isUpgradeType() {
        return actionType == 41;
    }
}
