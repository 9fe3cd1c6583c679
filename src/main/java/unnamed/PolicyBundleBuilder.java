package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PolicyBundleBuilder {
    private static final String TAG = "ia1";

    /**
     * Add bookmark entry to the json array, creating folders along the path as needed
     *
     * @param bookmarks - json array of child bookmarks
     * @param bookmarkPath - path of the bookmark
     * @param url - url of the bookmark
     * @param index - Bookmark index in the path
     */
    private static void addUrlEntry(IntentParams bookmarks, List<String> bookmarkPath, String url, int index) {
        // Each segment but the last becomes a folder and the last becomes the leaf, e.g.
        // "Work/Tools/Wiki" gives Work > Tools > {name: Wiki, url}.
        if (index == bookmarkPath.size()) {
            return;
        }
        boolean last = (index == bookmarkPath.size() - 1);
        String name = bookmarkPath.get(index);

        if (last) {
            JsonMap object = new JsonMap();
            object.addProperty("name", name);
            object.addProperty("url", url);
            bookmarks.add(object);
        } else {
            bookmarks = getOrCreateFolder(bookmarks, name);
            addUrlEntry(bookmarks, bookmarkPath, url, index + 1);
        }
    }

    /**
     *
     * @param bookmarkList - list of managed bookmarks
     * @return JsonFormatted string of bookmark list provided as input
     */
    public static String buildManagedBookmarks(List<KeyValue> bookmarkList) {
        // Null or empty input gives an empty string. Entries whose path has no non-empty segment
        // are skipped.
        if (bookmarkList == null) {
            return "";
        } else if (bookmarkList.isEmpty()) {
            return "";
        }

        IntentParams bookmarks = new IntentParams();
        for (KeyValue b : bookmarkList) {
            String path = b.key;
            String url = b.value;

            List<String> bookmarkPath = splitPath(path);
            if (bookmarkPath != null && !bookmarkPath.isEmpty()) {
                addUrlEntry(bookmarks, bookmarkPath, url, 0);
            }
        }
        return bookmarks.toString();
    }

    /**
     * @return Chrome blocklist/allowlist url keys based on the chrome version
     */
    public static Pair6<String, String> getUrlListKeys() {
        int version = getChromeMajorVersion();
        // An unknown version (-1, including Chrome not installed) falls back to the older key
        // names. The first key is for the block list and the second for the allow list.
        return Pair6.of(version >= 86 ? "URLBlocklist" : "URLBlacklist", version >= 86 ? "URLAllowlist" : "URLWhitelist");
    }



    /**
     * Build android app restriction bundle from browserSettingsPolicy
     *
     * @param browserSettingsPolicy policy
     * @return Bundle
     */
    public static Bundle createPolicyBundle(BrowserSettingsPolicy browserSettingsPolicy) {


        Bundle bundle = new Bundle();

        //Managed Bookmarks
        if (browserSettingsPolicy.getBookmarks() != null && browserSettingsPolicy.getBookmarks().size() > 0) {
            String bookmarks = buildManagedBookmarks(browserSettingsPolicy.getBookmarks());
            bundle.putString("ManagedBookmarks", bookmarks);
        }

        // URL list
        Pair6<String, String> urlListKeys = getUrlListKeys();

        // Empty lists are left out of the bundle; toJsonArray expects at least one element.
        if (browserSettingsPolicy.getWhiteListedUrls() != null && browserSettingsPolicy.getWhiteListedUrls().size() > 0) {
            bundle.putString(urlListKeys.second, PolicyBundleBuilder.toJsonArray(browserSettingsPolicy.getWhiteListedUrls()));
        }

        if (browserSettingsPolicy.getBlackListedUrls() != null && browserSettingsPolicy.getBlackListedUrls().size() > 0) {
            bundle.putString(urlListKeys.first, PolicyBundleBuilder.toJsonArray(browserSettingsPolicy.getBlackListedUrls()));
        }

        // Chrome settings are written last, so a key that matches one set above replaces it.
        if (browserSettingsPolicy.getChromeSettings() != null) {
            for (KeyValue chromeSetting : browserSettingsPolicy.getChromeSettings()) {
                bundle.putString(chromeSetting.key, chromeSetting.value);
            }
        }

        return bundle;

    }

    /***
     *
     * @param list list of values to be written as a json array of strings
     * @return json array string of the input list
     */
    public static String toJsonArray(List<?> list) {

        // Each element is written in its string form inside quotes, e.g. [a, b] gives ["a", "b"].
        StringBuffer jsonArray = new StringBuffer();
        jsonArray.append("[");
        for (Object obj : list) {
            jsonArray.append("\"");
            jsonArray.append(obj);
            jsonArray.append("\", ");
        }
        jsonArray.delete(jsonArray.length() - 2, jsonArray.length()); // Remove the last ", "
        jsonArray.append("]");

        return jsonArray.toString();
    }

    /***
     *
     * @return Chrome major version, or -1 if it cannot be determined
     */
    private static int getChromeMajorVersion() {
        PackageInfo chromeInfo;
        try {
            chromeInfo = AppComponent.getInstance().getPackageManagerWrapper().getPackageInfo("com.android.chrome");
            if (chromeInfo.versionName != null) {
                // e.g. "86.0.4240.99" gives 86. A non-numeric first part is caught below and gives
                // -1.
                String[] versions = chromeInfo.versionName.split("\\.");
                if (versions.length > 0) {
                    return Integer.parseInt(versions[0]);
                }
            }

        } catch (PackageManager.NameNotFoundException nfe) {
            FileLogger.logWarningMessages(TAG, "Chrome is not installed on the device");
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception in getting chrome version");
        }

        return -1;
    }

    /**
     * Retrieves the children of the folder with the given name, creating the folder if absent
     *
     * @param IntentParams headJson - json
     * @param String name - name of the node
     * @return IntentParams - Child json of the head
     */
    private static IntentParams getOrCreateFolder(IntentParams headJson, String name) {
        // Only entries with both name and children count as folders, so a leaf bookmark with the
        // same name is not reused and a new folder is appended.
        for (int index = 0; index < headJson.size(); index++) {
            // The cast holds because only JsonMap objects are added to these arrays.
            JsonMap child = (JsonMap) headJson.get(index);
            if (child.has("name") && child.has("children")) {
                String head = child.get("name").getAsString();
                if (head != null) {
                    if (head.equals(name)) {
                        return child.getAsArray("children");
                    }
                }
            }
        }

        JsonMap object = new JsonMap();
        object.addProperty("name", name);
        IntentParams children = new IntentParams();
        object.add("children", children);
        headJson.add(object);

        return children;
    }

    /**
     * Converts bookmark path to String list
     *
     * @param String bookmarkPath - path of bookmark
     * @return List<String> - bookmark path as a list
     */
    private static List<String> splitPath(String bookmarkPath) {
        // Empty segments are dropped, so "/a//b/" gives [a, b]. A path of only slashes splits to
        // an empty array and returns null, which the caller skips.
        String[] pathArray = bookmarkPath.split("/");
        if (pathArray.length > 0) {
            List<String> retList = new ArrayList<String>();
            for (String str : pathArray) {
                if (str.length() > 0)
                    retList.add(str);
            }
            return retList;
        }

        return null;
    }
}
