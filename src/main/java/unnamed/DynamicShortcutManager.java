/*
 * Builds the launcher shortcuts shown on a long press of the app icon from container entries held
 * in an EmailDataStore. updateDynamicShortcuts walks a fixed list of container keys in priority
 * order. It turns each enabled entry into a ShortcutInfo that opens DelegatorActivity, then
 * replaces the published set, or clears it when nothing qualifies. Both public methods do nothing
 * below API 25. getInstance lazily creates one shared instance over the application and
 * ContainerItemStore.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages all the Delegator shortcuts that are added when long pressing on the app icon
 *
 */
public class DynamicShortcutManager {
    private static final String TAG = "rq1";

    private final ControlApplication application;
    private final EmailDataStore repository;

    private static DynamicShortcutManager instance;

    /**
     * Package-private, so code in this package can pass its own application and store instead of
     * going through getInstance.
     */
    DynamicShortcutManager(ControlApplication application, EmailDataStore repository) {
        this.application = application;
        this.repository = repository;
    }

    public static DynamicShortcutManager getInstance() {
        // Checks once without the lock and again inside it, so a thread that waited on the lock
        // does not create a second instance.
        if (instance == null) {
            synchronized (DynamicShortcutManager.class) {
                if (instance == null) {
                    ControlApplication application = ControlApplication.getInstance();
                    EmailDataStore repository = ContainerItemStore.getInstance(application);
                    instance = new DynamicShortcutManager(application, repository);
                }
            }
        }
        return instance;
    }

    private ShortcutInfo createShortcut(ContainerInfo item) {

        Intent intent = new Intent(application, DelegatorActivity.class);
        // The intent carries a fixed action plus the container key under DELEGATOR_SHORTCUT_KEY,
        // so launches from different shortcuts differ only by that extra.
        intent.setAction("DELEGATOR_SHORTCUT_MANAGER_ACTION");
        intent.putExtra("DELEGATOR_SHORTCUT_KEY", item.getKey());

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Default icon from the item's drawable resource
        Drawable drawable = PermissionChecker2.loadDrawable(application, item.getIconResId());
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        Bitmap icon = bitmapDrawable.getBitmap();

        // Overwrite with the cached icon bitmap, if any
        String shortcutIconKey = item.getShortcutIconKey();
        // The icon falls back to the item's drawable resource when the item has no shortcut icon
        // key or nothing is cached under that key.
        if (shortcutIconKey != null) {
            Bitmap bitmap = ContainerInfo.getCachedBitmap(shortcutIconKey);
            if (bitmap != null) {
                icon = bitmap;
            }
        }

        // The display order becomes the shortcut's rank, which orders the shortcuts within the
        // launcher menu.
        int rank = item.getDisplayOrder();

        ShortcutPreparer.prepare();

        // Build the shortcut with the title and icon, then return
        return ShortcutBuilders.newShortcutBuilder(application, item.getKey())
                .setShortLabel(item.getDisplayName())
                .setIcon(Icon.createWithBitmap(icon))
                .setRank(rank)
                .setIntent(intent)
                .build();
    }

    /**
     * Publishes up to four dynamic shortcuts for enabled containers, or removes all of them if none apply.
    */
    public void updateDynamicShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            FileLogger.logInfoMessages(TAG, "Evaluating Dynamic Shortcuts");

            List<ShortcutInfo> shortcuts = new ArrayList<>();

            // The order of this list is the priority: earlier containers win the four slots.
            ArrayList<String> containers = new ArrayList<>();
            String settings = "container_settings";
            containers.add(settings);
            String security = "container_security";
            containers.add(security);
            String email = "container_email";
            containers.add(email);
            String app = "container_apps";
            containers.add(app);
            String docs = "container_docs";
            containers.add(docs);
            String browser = "container_browser";
            containers.add(browser);
            String assist = "container_assistant";
            containers.add(assist);
            String calendar = "container_calendar";
            containers.add(calendar);
            String contacts = "container_contacts";
            containers.add(contacts);

            // Make sure we don't add more than 4 shortcuts.
            for (String key : containers) {
                ContainerInfo item = repository.getContainerInfo(key);
                // Only entries present in the store with an enabled value of exactly 1 become
                // shortcuts. Missing or disabled ones are skipped without using a slot.
                if (item != null
                        && item.getEnabled() == 1) {
                    shortcuts.add(createShortcut(item));
                    FileLogger.logInfoMessages(TAG, "Adding Dynamic shortcut to list ", item.getKey());
                }
                // The check runs after each key, so the loop stops as soon as the fourth shortcut
                // is added. With all nine enabled, it stops after container_apps and never reads
                // browser or later keys.
                if (shortcuts.size() >= 4) {
                    break;
                }
            }

            // Get an instance of the Android ShortcutManager
            ShortcutManager shortcutManager = (ShortcutManager) application.getSystemService(Context.SHORTCUT_SERVICE);

            // Issue the shortcuts
            if (shortcuts.size() > 0) {
                FileLogger.logInfoMessages(TAG, "Adding dynamic shortcuts. Count: " + shortcuts.size());
                // setDynamicShortcuts replaces the whole published set, so shortcuts for
                // containers disabled since the last call disappear.
                shortcutManager.setDynamicShortcuts(shortcuts);
            } else {
                FileLogger.logInfoMessages(TAG, "Removing all dynamic shortcuts");
                shortcutManager.removeAllDynamicShortcuts();
            }
        }
    }

    /*
     *  Removes all dynamic shortcuts
     */
    public void removeDynamicShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            FileLogger.logInfoMessages(TAG, "Removing all dynamic shortcuts");
            ShortcutManager shortcutManager = (ShortcutManager) application.getSystemService(Context.SHORTCUT_SERVICE);
            shortcutManager.removeAllDynamicShortcuts();
        }
    }

}
