/*
 * Reads the browser-related entries of a policy bundle into URL lists, name/value item lists, a
 * second browser's settings object and two enable flags, and turns policy keys into localized
 * display text. loadConfig fills the fields that the getters and the two is-enabled methods
 * return, so until it has run with a non-null bundle those return null or false. resolve does not
 * read the loaded fields; it uses only the key, the value and the app context's string resources.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the browser settings delivered as part of the policy
 */
public class BrowserSettingsPolicy implements KeyResolver {
    private static final String TAG = "ga0";

    public List<String> getWhiteListedUrls() {
        return whiteListedUrls;
    }

    public List<String> getBlackListedUrls() {
        return blackListedUrls;
    }

    public List<KeyValue> getChromeSettings() {
        return chromeSettings;
    }

    public List<KeyValue> getBookmarks() {
        return bookmarks;
    }

    public SamsungBrowserSettings getSamsungBrowserSettings() {
        return samsungBrowserSettings;
    }

    /**
     * These five reference fields stay null until loadConfig sets them; the four lists are
     * assigned only when the first browser flag is on, while the settings object is created on
     * every load that has a bundle.
     */
    private List<String> blackListedUrls;
    private List<String> whiteListedUrls;
    private List<KeyValue> chromeSettings;
    private List<KeyValue> bookmarks;
    private SamsungBrowserSettings samsungBrowserSettings;
    private boolean chromeSettingsEnabled;
    private boolean samsungBrowserEnabled;

    /**
     * Pairs two maps by their shared key: each key of the names map yields one item whose key is
     * the mapped name and whose value is the entry under the same key in the values map. Example:
     * names {a: Home, b: Docs} and values {a: u1} give (Home, u1) and (Docs, null); a key only in
     * values is dropped. A null map, or a null inner names map, gives an empty list, never null;
     * order follows the names map's key iteration.
     */
    private List<KeyValue> buildSettingItems(final PolicyBundle.ConfigStringMap knames, final PolicyBundle.ConfigStringMap values) {
        final List<KeyValue> result = new ArrayList<>();
        if (values != null && knames != null) {
            final Map<String, String> nameMap = knames.values;
            if (nameMap != null) {
                for (final String key : nameMap.keySet()) {
                    final KeyValue val = new KeyValue();
                    val.key = knames.values.get(key);
                    final Map<String, String> valueMap = values.values;
                    if (valueMap != null) {
                        val.value = valueMap.get(key);
                    }
                    result.add(val);
                }
            }
        }

        return result;
    }


    /**
     * Loads data from the policy bundle
     */
    public void loadConfig(final PolicyContext policyContext) {
        // policyContext must be non-null; a null bundle leaves every field as it was after any
        // earlier load.
        final PolicyBundle policyBundle = policyContext.getBundle();
        if (policyBundle != null) {

            // Both enable flags default to false when their key is absent, so the matching
            // settings are read only when the policy turns them on.
            chromeSettingsEnabled = policyBundle.getBoolean("workConfigureChromeSettings", false);
            if (chromeSettingsEnabled) {
                blackListedUrls = policyBundle.getStringList("blackListedURL");
                whiteListedUrls = policyBundle.getStringList("whiteListedURL");
                bookmarks = buildSettingItems(
                    policyBundle.getStringMap("BrowserManagedBookmarksName"),
                    policyBundle.getStringMap("BrowserManagedBookmarksURL"));
                chromeSettings = buildSettingItems(
                    policyBundle.getStringMap("chromeSettingName"),
                    policyBundle.getStringMap("chromeSettingValue"));
            }
            samsungBrowserSettings = new SamsungBrowserSettings();
            samsungBrowserEnabled = policyBundle.getBoolean("workConfigureSamsungBrowser", false);
            if (samsungBrowserEnabled) {
                // Each switch defaults to true when its key is absent; with the flag off, the
                // fresh settings object keeps whatever initial values it was built with.
                samsungBrowserSettings.popups = policyBundle.getBoolean("workSBrowserPopups", true);
                samsungBrowserSettings.javascript = policyBundle.getBoolean("workSBrowserJS", true);
                samsungBrowserSettings.cookies = policyBundle.getBoolean("workSBrowserCookies", true);
                samsungBrowserSettings.autofill = policyBundle.getBoolean("workSBrowserAutofill", true);
                samsungBrowserSettings.fraudWarning = policyBundle.getBoolean("workSBrowserFraudWarningSetting", true);
            }
        }
    }

    public boolean isChromeSettingsEnabled() {
        return chromeSettingsEnabled;
    }

    public boolean isSamsungBrowserEnabled() {
        return samsungBrowserEnabled;
    }


    @Override
    public String resolve(final String key, final String value) {
        // The key alone picks the text; the value matters only for the on/off switches, where it
        // must equal the exact string true (case-sensitive, null counts as off) to get the enabled
        // wording.
        final Context context = AppContext.getContext();
        switch (key) {
            case "blackListedURL":
                return context.getString(StringResources.ae_browser_blocked_url);
            case "whiteListedURL":
                return context.getString(StringResources.ae_browser_allowed_url);
            case "chromeSettingName":
                return context.getString(StringResources.ae_browser_chrome_settings);
            case "BrowserManagedBookmarksName":
                return context.getString(StringResources.ae_browser_managed_bm);
            case "workSBrowserJS":
                if ("true".equals(value)) {
                    return context.getString(StringResources.enabled_javascript);
                } else {
                    return context.getString(StringResources.disabled_javascript);
                }
            case "workSBrowserCookies":
                if ("true".equals(value)) {
                    return context.getString(StringResources.enabled_cookies);
                } else {
                    return context.getString(StringResources.disabled_cookies);
                }
            case "workSBrowserAutofill":
                if ("true".equals(value)) {
                    return context.getString(StringResources.enabled_remember_form_data);
                } else {
                    return context.getString(StringResources.disabled_remember_form_data);
                }
            case "workSBrowserPopups":
                if ("true".equals(value)) {
                    return context.getString(StringResources.enabled_popups);
                } else {
                    return context.getString(StringResources.disabled_popups);
                }
            case "workSBrowserFraudWarningSetting":
                if ("true".equals(value)) {
                    return context.getString(StringResources.enabled_fraud_warning_settings);
                } else {
                    return context.getString(StringResources.disabled_fraud_warning_settings);
                }
            // Any other key, including the value-side map keys and the enable flags read in
            // loadConfig, only logs a warning and falls through to the empty result.
            default:
                FileLogger.logWarningMessages(TAG, "Display Text not added/available for " + key);
                break;
        }
        return "";
    }
}
