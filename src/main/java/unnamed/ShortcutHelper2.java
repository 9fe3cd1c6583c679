/*
 * Creates, enables and removes home-screen shortcuts using the app context from AppComponent. On
 * API 26 and above, the work goes through ShortcutHelper, and creation first checks that the
 * ShortcutManager supports pinning. Below API 26, the launcher INSTALL_SHORTCUT or
 * UNINSTALL_SHORTCUT broadcast carries the target intent, label and, for installs, the icon. When
 * pinning is unsupported, a toast is posted to the main thread instead.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ShortcutHelper2 {

    /**
     * Maps container kinds to shortcut type strings. The double-brace form creates an anonymous
     * HashMap subclass. final fixes only the reference, so the shared map stays mutable.
     */
    public static final Map<String, String> SHORTCUT_TYPES = new HashMap<String, String>() {
        {
            // MDM wrapped shortcut
            put("container_mdm", "shortcutLauncher");
            // Web shortcuts
            put("container_web_shorcut", "shortcutBookmark");
            put("container_maas_distributed_web_clip", "shortcutWebclip");
        }
    };

    /**
     * On API 26 and above this pins a new shortcut. addShortcut only re-enables an existing id,
     * while below API 26 both methods send the same broadcast.
     */
    public static void createShortcut(String shortcutId, String label, Bitmap thumbnail, Intent target) {

        Context context = AppComponent.getInstance().getContext();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pinShortcut(shortcutId, label, thumbnail, target, context);
        }

        else {
            // Before API 26 the launcher is asked by broadcast.
            Intent shortcutIntent = new Intent();
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, thumbnail);
            shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            // Asks the launcher not to add a second icon when a matching shortcut already exists.
            shortcutIntent.putExtra("duplicate", false);

            context.sendBroadcast(shortcutIntent);
        }
    }

    public static void addShortcut(String shortcutId, String label, Bitmap thumbnail, Intent target) {

        Context context = AppComponent.getInstance().getContext();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On this path only the id is used; the label, icon and target are ignored.
            ShortcutHelper.enableShortcuts(Collections.singletonList(shortcutId));
        }

        else {
            // Before API 26 the launcher is asked by broadcast.
            Intent shortcutIntent = new Intent();
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, thumbnail);
            shortcutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutIntent.putExtra("duplicate", false);

            context.sendBroadcast(shortcutIntent);
        }
    }

    private static void pinShortcut(String shortcutId, String label, Bitmap thumbnail, Intent target, Context context){
        // Reached only from the API 26 branch, where the class-based getSystemService is
        // available.
        final ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

        if(shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported()) {
            final String message;
            // Kiosk mode chooses a different message.
            if (AppComponent.getInstance().getDeviceConfig().isKioskMode()) {
                message = context.getString(StringResources.shortcut_pinning_not_supported_kiosk);
            } else {
                message = context.getString(StringResources.shortcut_pinning_not_supported);
            }
            // Posted to the main looper so the toast can be shown even when this runs on a
            // background thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message,
                            Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        ShortcutHelper.createShortcut(shortcutId,label,thumbnail,target);
    }

    public static void removeShortcut(String shortcutId, String label, Intent target, String extras) {

        Context context = AppComponent.getInstance().getContext();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only a shortcut whose state is shortcutInstalled is disabled, and the extras are
            // passed along. getShortcutState must not return null here.
            if( ShortcutHelper.getShortcutState(shortcutId).equals("shortcutInstalled") ) {
                ShortcutHelper.disableShortcuts(Collections.singletonList(shortcutId), extras);
            }
        }

        else {
            // Before API 26 the launcher is asked by broadcast.
            final Intent shortcutIntent = new Intent();
            // Removal sends only the target and label; no icon extra is added.
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, label);
            shortcutIntent.putExtra("duplicate", false);
            shortcutIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");
            context.sendBroadcast(shortcutIntent);
        }
    }
}
