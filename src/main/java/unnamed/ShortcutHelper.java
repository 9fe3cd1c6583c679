/*
 * Creates, updates, enables and disables home-screen shortcuts through the platform
 * ShortcutManager, using the application context from AppComponent. createShortcut wraps the
 * bitmap in an Icon and asks getShortcutState whether the ID is pinned. A pinned enabled shortcut
 * is updated, a pinned disabled one is enabled and then updated, and an unknown one is offered for
 * pinning. When ShortcutManager is unavailable, the state reads as not installed and the other
 * methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Collections;
import java.util.List;

public class ShortcutHelper {
    private static final String TAG = ShortcutHelper.class.getSimpleName();

    /**
     * The result intent is wrapped in a broadcast IntentSender, which the system fires once the
     * user accepts the pin.
     */
    private static void pinShortcut(String shortcutId, String shortLabel, Icon iconWithBitmap, Intent shortcutIntent) {
        Context appContext = AppComponent.getInstance().getContext();
        ShortcutManager shortcutManager = appContext.getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            ShortcutInfo pinShortcutInfo = buildShortcutInfo(shortcutId, shortLabel, iconWithBitmap, shortcutIntent);
            // 67108864 is PendingIntent.FLAG_IMMUTABLE
            IntentSender successCallback = PendingIntentHelper.getBroadcast(appContext, 0, shortcutManager.createShortcutResultIntent(pinShortcutInfo), 67108864).getIntentSender();
            shortcutManager.requestPinShortcut(pinShortcutInfo, successCallback);
            FileLogger.logInfoMessages(TAG, "Shortcut pinned successfully");
        }
    }

    private static ShortcutInfo buildShortcutInfo(String shortcutId, String shortLabel, Icon iconWithBitmap, Intent shortcutIntent) {
        Context appContext = AppComponent.getInstance().getContext();
        ShortcutManager shortcutManager = appContext.getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            // A ShortcutInfo is built only when the launcher supports pinning; otherwise the
            // caller receives null.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                return ShortcutBuilders.newShortcutBuilder(appContext, shortcutId).setShortLabel(shortLabel).setIcon(iconWithBitmap).setIntent(shortcutIntent).build();
            }
        }
        return null;
    }

    public static void disableShortcuts(List<String> shortcutIDs, String disabledMessage) {
        ShortcutManager shortcutManager = AppComponent.getInstance().getContext().getSystemService(ShortcutManager.class);
        // A null ID list is ignored rather than passed to the platform.
        if (!(shortcutManager == null || shortcutIDs == null)) {
            shortcutManager.disableShortcuts(shortcutIDs, disabledMessage);
        }
    }

    public static void enableShortcuts(List<String> shortcutIDs) {
        ShortcutManager shortcutManager = AppComponent.getInstance().getContext().getSystemService(ShortcutManager.class);
        if (!(shortcutManager == null || shortcutIDs == null)) {
            shortcutManager.enableShortcuts(shortcutIDs);
        }
    }

    /**
     * Searches only the pinned shortcuts, matching by ID; the three strings returned are the keys
     * that addOrUpdateShortcut switches on.
     */
    public static String getShortcutState(String shortcutId) {
        ShortcutManager shortcutManager = AppComponent.getInstance().getContext().getSystemService(ShortcutManager.class);
        List<ShortcutInfo> pinnedShortcuts = shortcutManager != null ? shortcutManager.getPinnedShortcuts() : null;
        if (pinnedShortcuts != null) {
            for (ShortcutInfo pinnedShortcut : pinnedShortcuts) {
                if (pinnedShortcut.getId().equals(shortcutId)) {
                    if (pinnedShortcut.isEnabled()) {
                        return "shortcutInstalled";
                    }
                    return "shortcutDisabled";
                }
            }
        }
        return "shortcutNotInstalled";
    }

    public static void createShortcut(String shortcutId, String label, Bitmap bitmap, Intent shortcutIntent) {
        addOrUpdateShortcut(shortcutId, label, Icon.createWithBitmap(bitmap), shortcutIntent);
    }

    private static void addOrUpdateShortcut(String shortcutId, String shortcutLabel, Icon icon, Intent shortcutIntent) {
        try {
            String shortcutState = getShortcutState(shortcutId);
            // A disabled shortcut is enabled first and then updated the same way as an installed
            // one.
            switch (shortcutState) {
                case "shortcutInstalled":
                    updateShortcut(shortcutId, shortcutLabel, icon, shortcutIntent);
                    return;
                case "shortcutDisabled":
                    enableShortcuts(Collections.singletonList(shortcutId));
                    updateShortcut(shortcutId, shortcutLabel, icon, shortcutIntent);
                    return;
                default:
                    pinShortcut(shortcutId, shortcutLabel, icon, shortcutIntent);
                    return;
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    private static void updateShortcut(String shortcutId, final String shortcutLabel, Icon icon, Intent shortcutIntent) {
        final Context appContext = AppComponent.getInstance().getContext();
        ShortcutManager shortcutManager = appContext.getSystemService(ShortcutManager.class);
        ShortcutInfo updatedShortcutInfo = buildShortcutInfo(shortcutId, shortcutLabel, icon, shortcutIntent);
        // updateShortcuts returns false when the platform does not apply the update, and that path
        // only logs.
        if (shortcutManager != null ? shortcutManager.updateShortcuts(Collections.singletonList(updatedShortcutInfo)) : false) {
            FileLogger.logInfoMessages(TAG, "Shortcut has been updated successfully");
            // The toast is posted to the main looper so it shows on the UI thread whichever thread
            // made the call; a duration of 0 is Toast.LENGTH_SHORT.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, appContext.getString(StringResources.added_to_home, new Object[]{shortcutLabel}), 0).show();
                }
            });
            return;
        }
        FileLogger.logDebugMessages(TAG, "Error in updating shortcut");
    }
}
