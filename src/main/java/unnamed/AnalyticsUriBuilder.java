/*
 * Builds a content URI for an analytics provider, where the authority is the package name plus a
 * fixed suffix and the path is the number 9300 followed by the product key.
 */
package unnamed;

import android.net.Uri;

public class AnalyticsUriBuilder {
    public static Uri getAnalyticsUri(String packageName, String productKey) {
        String authority = buildAuthority(packageName);
        return buildUri(authority, 9300, productKey);
    }

    private static Uri buildUri(String authority, int version, String key) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("content");
        builder.authority(authority);
        builder.appendPath(String.valueOf(version));
        builder.appendPath(key);
        return builder.build();
    }

    private static String buildAuthority(String context) {
        return context + ".app.analytics.sdk.provider";
    }
}
