/*
 * Refreshes container apps when a new-media tag arrives. Only the exact tag TAG_NEW leads to a
 * container-id lookup in settings and an update. Any exception, including the one from a null tag,
 * is logged and swallowed.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class MediaContainerUpdater {

    private static final String TAG = "ep3";

    public static void updateContainer(String tagToCheckFor) {
        try {
            if (tagToCheckFor.equals("TAG_NEW")) {
                String containerId = ControlApplication.getInstance().getSettingsManager().getSettings().getContainerIdForTag(tagToCheckFor);
                ContainerAppManager.updateContainerApps(containerId);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while updating container for new media");
        }

    }

}
