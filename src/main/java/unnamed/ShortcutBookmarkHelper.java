/*
 * Builds the home-screen card that prompts for, or summarises, web shortcut bookmarks, judging
 * each policy shortcut against the pinned shortcuts reported by ShortcutManager.
 * createBookmarkCard returns a configure card when any policy shortcut is not installed, a
 * configured card when all are installed and the settings changed, and null otherwise.
 * getShortcutStatus finds a pinned shortcut by prefixed name and compares its view intent and icon
 * extra with the policy values.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.policy.model.WebShortcutsPolicyDAModel;

import java.util.List;

public class ShortcutBookmarkHelper {

    public static LaunchRequest createBookmarkCard(List<WebShortcutsPolicyDAModel.WebShortcutModel> shortcutsList, boolean isBookmarkSettingsChanged) {
        String title;
        Context context = ControlApplication.getInstance();
        if (!allShortcutsInstalled()) {
            // The list must hold at least one entry, since the first name is read unconditionally;
            // for example, three shortcuts named A, B and C give A followed by the summary
            // formatted with 2.
            title = shortcutsList.get(0).getWebShortcutName();
            if (shortcutsList.size() > 1) {
                title = title
                        .concat(String.format(context.getString(StringResources.bookmark_settings_display_summary),
                        Integer.toString(shortcutsList.size() - 1)));
            }
            // Apart from the heading string, this differs from the card below only in using
            // ofActivity rather than ofActivityNoFinish.
            return LaunchRequest.ofActivity("Bookmark Settings",
                    context.getString(StringResources.configure_web_shortcuts),
                    title,
                    IconResources.web_shortcuts, LaunchRequest.LaunchType.ACTIVITY, "NONE");
        } else if (isBookmarkSettingsChanged) {
            String title2 = context.getString(StringResources.configured_web_shortcuts);
            title = shortcutsList.get(0).getWebShortcutName();
            if (shortcutsList.size() > 1) {
                title = title
                        .concat(String.format(context.getString(StringResources.bookmark_settings_display_summary),
                        Integer.toString(shortcutsList.size() - 1)));
            }
            return LaunchRequest.ofActivityNoFinish("Bookmark Settings",
                    title2,
                    title,
                    IconResources.web_shortcuts, LaunchRequest.LaunchType.ACTIVITY, "NONE");
        }
        return null;
    }

    private static boolean allShortcutsInstalled() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        ActivePolicy activePolicy = controlApplication.getFeatureFlags().getActivePolicy();
        // A missing policy, settings model or shortcut list counts as all installed, so no
        // configure card is shown.
        WebShortcutsPolicyDAModel webShortcutsPolicyDAModel = activePolicy != null ? activePolicy.getBookmarkSettings() : null;
        List<WebShortcutsPolicyDAModel.WebShortcutModel> shortcutList = webShortcutsPolicyDAModel != null ? webShortcutsPolicyDAModel.getHomepageShortcuts() : null;
        if (shortcutList != null) {
            ShortcutManager shortcutManager = controlApplication.getSystemService(ShortcutManager.class);
            // A null ShortcutManager leaves shortcuts null, so each policy shortcut then reads as
            // not installed.
            List<ShortcutInfo> shortcuts = shortcutManager != null ? shortcutManager.getPinnedShortcuts() : null;
            for (WebShortcutsPolicyDAModel.WebShortcutModel shortcutModel : shortcutList) {
                // Upgraded and not-installed shortcuts both count as missing.
                if (!"shortcutInstalled".equals(getShortcutStatus(shortcutModel, shortcuts))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String getShortcutStatus(WebShortcutsPolicyDAModel.WebShortcutModel webShortcutModel, List<ShortcutInfo> pinnedShortcuts) {
        // The id is the prefix plus the shortcut name, so two policy entries with the same name
        // map to the same pinned shortcut.
        String shortcutId = "shortcutBookmark".concat(webShortcutModel.getWebShortcutName());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webShortcutModel.getWebShortcutURL()));
        if (pinnedShortcuts != null) {
            for (ShortcutInfo shortcutInfo : pinnedShortcuts) {
                if (shortcutInfo.getId().equals(shortcutId)) {
                    Intent i = shortcutInfo.getIntent();
                    if (i != null) {
                        String pinnedShortcutIconUrl = i.getStringExtra("appShortcutIcon");
                        // filterEquals ignores extras, which is why the icon URL extra is compared
                        // separately.
                        if (!i.filterEquals(intent)) {
                            return "shortcutUpgraded";
                        } else if (!webShortcutModel.getWebShortcutIconUrl().equals(pinnedShortcutIconUrl)) {
                            return "shortcutUpgraded";
                        }
                    }
                    // A matching but disabled shortcut falls through to not installed; break stops
                    // the search at the first id match.
                    if (shortcutInfo.isEnabled()) {
                        return "shortcutInstalled";
                    }
                    break;
                }
            }
        }
        return "shortcutNotInstalled";
    }
}
