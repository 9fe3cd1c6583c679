/*
 * Turns managed restriction JSON of type "bundle" or "bundleArray" into an Android Bundle stored
 * under the entry's "key" value. isValid checks the shape and parse builds the result. For each
 * nested "managedProperty", parse looks up a parser in ExtraParserRegistry by its restrictionType
 * and merges that parser's output, so nested bundles are handled by this same singleton. Every
 * JSON error is logged rather than thrown.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RestrictionBundleParser implements ExtraParser {
    private static final String TAG;
    /**
     * Single shared instance; the private constructor prevents others.
     */
    private static final RestrictionBundleParser INSTANCE;

    static {
        TAG = ExtraValueParser.class.getSimpleName();
        INSTANCE = new RestrictionBundleParser();
    }

    private RestrictionBundleParser() {
    }

    public static RestrictionBundleParser getInstance() {
        return RestrictionBundleParser.INSTANCE;
    }

    @Override
    public boolean isValid(final JSONObject value, final String key) {
        boolean valid = false;
        try {
            final String bundleKey = value.optString("key");
            switch (key) {
                default: {
                    break;
                }
                case "bundleArray": {
                    if (value.getJSONArray("valueBundleArray").length() > 0 && !TextUtils.isEmpty(bundleKey)) {
                        valid = true;
                    }
                    return valid;
                }
                case "bundle": {
                    final JSONObject jsonObject = value.getJSONObject("valueBundle");
                    if (!TextUtils.isEmpty(bundleKey) && jsonObject.length() != 0) {
                        valid = true;
                    }
                    return valid;
                }
            }
            return false;
        }
        catch (JSONException ex) {
            Logger2.logError(RestrictionBundleParser.TAG, ex, "Invalid JSON received");
            return false;
        }
    }

    @Override
    public Bundle parse(final JSONObject jsonObject, final String type) {
        final Bundle bundle = new Bundle();
        final String bundleKey = jsonObject.optString("key");
        switch (type) {
            default: {
                break;
            }
            case "bundleArray": {
                try {
                    final JSONArray jsonArray = jsonObject.getJSONArray("valueBundleArray");
                    // The array has one child Bundle per element, in JSON order. Properties with
                    // no registered parser or that fail isValid are skipped, which leaves that
                    // child empty rather than removing it.
                    final Parcelable[] array = new Parcelable[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        final JSONArray properties = jsonArray.getJSONObject(i).getJSONArray("managedProperty");
                        final Bundle childBundle = new Bundle();
                        for (int j = 0; j < properties.length(); ++j) {
                            final JSONObject property = properties.getJSONObject(j);
                            // getString throws when restrictionType is missing, so the whole array
                            // is dropped and nothing is stored under the key.
                            final String restrictionType = property.getString("restrictionType");
                            final ExtraParser parser = ExtraParserRegistry.forType(restrictionType);
                            if (parser != null && parser.isValid(property, restrictionType)) {
                                childBundle.putAll(parser.parse(property, restrictionType));
                            }
                        }
                        array[i] = childBundle;
                    }
                    bundle.putParcelableArray(bundleKey, array);
                }
                catch (Exception ex2) {
                    Logger2.logError(RestrictionBundleParser.TAG, ex2, "Invalid JSON received");
                }
                break;
            }
            case "bundle": {
                try {
                    final JSONArray properties = jsonObject.getJSONObject("valueBundle").getJSONArray("managedProperty");
                    final Bundle childBundle = new Bundle();
                    for (int k = 0; k < properties.length(); ++k) {
                        // optJSONObject and optString are used here, so a missing restrictionType
                        // yields an empty type string for the registry lookup rather than a
                        // JSONException.
                        final JSONObject property = properties.optJSONObject(k);
                        final String restrictionType = property.optString("restrictionType");
                        final ExtraParser parser = ExtraParserRegistry.forType(restrictionType);
                        if (parser != null && parser.isValid(property, restrictionType)) {
                            childBundle.putAll(parser.parse(property, restrictionType));
                        }
                    }
                    bundle.putBundle(bundleKey, childBundle);
                }
                catch (Exception ex) {
                    Logger2.logError(RestrictionBundleParser.TAG, ex, "Invalid JSON received");
                }
                break;
            }
        }
        return bundle;
    }
}
