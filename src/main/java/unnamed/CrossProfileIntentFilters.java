/*
 * Builds IntentFilter lists from a PolicyBundle, making one filter per key of the action map. The
 * personal and work getters differ only in the prefix of the config keys they read. For each key,
 * the entries under the same key in the category, MIME type, scheme, scheme-specific part, host,
 * port and path maps are merged into that filter. Categories and MIME types are comma-separated
 * lists. An exception stops the build and returns the filters finished so far.
 */
package unnamed;

import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CrossProfileIntentFilters {
    private static final String TAG = "hk";
    PolicyBundle config;

    public CrossProfileIntentFilters(PolicyBundle config) {
        this.config = config;
    }

    /**
     * Treats a null map, null values, a missing key and an empty string all as null, so callers
     * only need to test for null.
     */
    private String getConfigValue(PolicyBundle.ConfigStringMap map, String key) {
        if (map != null && map.values != null) {
            String value = map.values.get(key);
            return !TextUtils.isEmpty(value) ? value : null;
        } else {
            return null;
        }
    }

    private void addAuthority(String scheme, String host, String port, IntentFilter filter) {
        if (port != null && !filter.hasDataAuthority(Uri.parse(scheme + "://" + host + ":" + port))) {
            filter.addDataAuthority(host, port);
        } else {
            if (!filter.hasDataAuthority(Uri.parse(scheme + "://" + host))) {
                filter.addDataAuthority(host, null);
            }

        }
    }

    /**
     * Splitting "a,,b" gives an empty entry, which is skipped. Spaces are not trimmed, so "a, b"
     * adds " b".
     */
    private void addCategories(String[] categories, IntentFilter filter) {
        String[] items = categories;
        int count = categories.length;

        for(int i = 0; i < count; ++i) {
            String category = items[i];
            if (!TextUtils.isEmpty(category) && !filter.hasCategory(category)) {
                filter.addCategory(category);
            }
        }
    }

    /**
     * A MIME type that IntentFilter rejects is logged and skipped, so one bad entry does not drop
     * the whole filter.
     */
    private void addMimeTypes(String[] mimeTypes, IntentFilter filter) {
        String[] items = mimeTypes;
        int count = mimeTypes.length;

        for(int i = 0; i < count; ++i) {
            String mimeType = items[i];
            if (!TextUtils.isEmpty(mimeType) && !filter.hasDataType(mimeType)) {
                try {
                    filter.addDataType(mimeType);
                } catch (IntentFilter.MalformedMimeTypeException e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Unsupported mime type : " + mimeType);
                }
            }
        }

    }

    private void addDataPath(String path, IntentFilter filter) {
        if (path != null && !filter.hasDataPath(path)) {
            // 2 is PatternMatcher.PATTERN_SIMPLE_GLOB, so the path is matched as a simple glob and
            // not as a literal.
            filter.addDataPath(path, 2);
        }
    }

    private void addSchemeSpecificPart(String part, IntentFilter filter) {
        if (part != null && !filter.hasDataSchemeSpecificPart(part)) {
            // Uses the same simple-glob matching as data paths.
            filter.addDataSchemeSpecificPart(part, 2);
        }
    }

    public List<IntentFilter> getPersonalIntentFilters() {
        return this.buildIntentFilters(this.config.getStringMap("personalIntentFilterAction"), this.config.getStringMap("personalIntentFilterCategory"), this.config.getStringMap("personalIntentFiltermimeType"), this.config.getStringMap("personalIntentFilterScheme"), this.config.getStringMap("personalIntentFilterAuthorityHost"), this.config.getStringMap("personalIntentFilterAuthorityPort"), this.config.getStringMap("personalIntentFilterPath"), this.config.getStringMap("personalIntentFilterSchemeSpecificPart"));
    }

    /**
     * Every map is looked up by the keys of the actions map, so entries in other maps under keys
     * with no action are ignored. Returns an empty list when actions is null.
     */
    public List<IntentFilter> buildIntentFilters(PolicyBundle.ConfigStringMap actions, PolicyBundle.ConfigStringMap categories, PolicyBundle.ConfigStringMap mimeTypes, PolicyBundle.ConfigStringMap schemes, PolicyBundle.ConfigStringMap hosts, PolicyBundle.ConfigStringMap ports, PolicyBundle.ConfigStringMap paths, PolicyBundle.ConfigStringMap schemeSpecificParts) {
        List<IntentFilter> filters = new ArrayList<>();

        try {
            if (actions != null) {
                // Iteration order, and therefore the order of the returned filters, follows the
                // order of the action map's key set.
                Iterator<String> keys = actions.values.keySet().iterator();

                while(keys.hasNext()) {
                    String key = keys.next();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(actions.values.get(key));
                    if (categories != null) {
                        // If the category map has no entry for this key, get returns null and
                        // split throws. The outer catch then ends the whole loop, and the same
                        // applies to the MIME type map.
                        this.addCategories(categories.values.get(key).split(","), filter);
                    }

                    if (mimeTypes != null) {
                        this.addMimeTypes(mimeTypes.values.get(key).split(","), filter);
                    }

                    String scheme = this.getConfigValue(schemes, key);
                    // The scheme-specific part, authority and path are added only together with a
                    // scheme that is new to this filter. Authority and path also need a host, so a
                    // path with no host is never added.
                    if (scheme != null && !filter.hasDataScheme(scheme)) {
                        filter.addDataScheme(scheme);
                        this.addSchemeSpecificPart(this.getConfigValue(schemeSpecificParts, key), filter);
                        String host = this.getConfigValue(hosts, key);
                        if (host != null) {
                            this.addAuthority(scheme, host, this.getConfigValue(ports, key), filter);
                            this.addDataPath(this.getConfigValue(paths, key), filter);
                        }
                    }

                    filters.add(filter);
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in parsing Cross Profile Intent Filters");
        }

        return filters;
    }

    public List<IntentFilter> getWorkIntentFilters() {
        return this.buildIntentFilters(this.config.getStringMap("workIntentFilterAction"), this.config.getStringMap("workIntentFilterCategory"), this.config.getStringMap("workIntentFiltermimeType"), this.config.getStringMap("workIntentFilterScheme"), this.config.getStringMap("workIntentFilterAuthorityHost"), this.config.getStringMap("workIntentFilterAuthorityPort"), this.config.getStringMap("workIntentFilterPath"), this.config.getStringMap("workIntentFilterSchemeSpecificPart"));
    }
}
