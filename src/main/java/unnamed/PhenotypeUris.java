/*
 * Builds a content Uri from a fixed authority and an encoded path segment on the first call, keeps
 * it in a static cache, and returns the cached instance afterward. The class lock makes the check
 * and the put happen together.
 */
package unnamed;

import android.net.Uri;

public final class PhenotypeUris {
  private static final CompactMap<String, Uri> uriCache = new CompactMap();

  public static synchronized Uri getAuthAccountUri(String packageName) {
    CompactMap<String, Uri> cache = uriCache;
    Uri cachedUri = (Uri) cache.get("com.google.android.gms.auth_account");

    if (cachedUri == null) {
      String encoded = Uri.encode("com.google.android.gms.auth_account");

      Uri parsedUri = Uri.parse("content://" + "com.google.android.gms.phenotype" + "/" + encoded);
      cache.put("com.google.android.gms.auth_account", parsedUri);
      return parsedUri;
    }

    return cachedUri;
  }
}
