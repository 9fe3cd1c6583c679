/*
 * Describes an install configuration through abstract getters. Default helpers turn raw settings
 * into lists by stripping path prefixes, splitting comma lists, parsing integers and trimming.
 * Every helper returns a new ArrayList, and returns an empty one rather than null when given null
 * input. InstallPolicy maps display labels back to enum values.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public interface InstallConfig {
    String TAG = createTag();

    static String createTag() {
        return "j03";
    }

    boolean isSupported();

    boolean isWhitelistEnabled();

    boolean isPersistent();

    String getAppId();

    String getAppName();

    boolean isAutoUpdate();

    boolean isSilent();

    boolean isForced();

    boolean isNetworkRequired();

    InstallPolicy getPolicy();

    String getServerUrl();

    List<String> getApps();

    /**
     * A policy string that fromLabel could not match yields a null policy, which leaves the config
     * unconfigured even with whitelist and app id set.
     */
    default boolean isConfigured() {
        return this.isWhitelistEnabled() && !TextUtils.isEmpty(this.getAppId()) && this.getPolicy() != null;
    }

    /**
     * Drops everything up to and including the first slash, so "a/b/c" gives "b/c". A value with
     * no slash stays whole, because indexOf returns -1. Repeated results are kept once, in
     * first-seen order.
     */
    default List<String> stripPathPrefixes(List<String> paths) {
        List<String> uniqPaths = new ArrayList<>();
        if (paths != null) {
            for (String value : paths) {
                String path = value.substring(value.indexOf("/") + 1);
                if (!uniqPaths.contains(path)) {
                    uniqPaths.add(path);
                }

            }
        }
        return uniqPaths;
    }

    default List<String> splitCommaList(String csv) {
        if (!TextUtils.isEmpty(csv)) {
            String trimmed = csv.trim();
            // Removes one trailing comma before splitting, so "a, b ,c," yields [a, b, c]. An
            // empty item between two commas stays as an empty string.
            String withoutTrailingComma = trimmed.lastIndexOf(",") == trimmed.length() - 1 ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
            return Arrays.stream(withoutTrailingComma.split(","))
                    .map(String::trim)
                    .collect(Collectors.toCollection(ArrayList::new));
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Entries that Integer.parseInt rejects are logged and skipped, so the result may be shorter
     * than the input. A null list logs and returns an empty list.
     */
    default List<Integer> parseHardwareKeys(List<String> hardwareKeys) {
        List<Integer> newHardwareKeys = new ArrayList<>();
        if (hardwareKeys == null) {
            FileLogger.logInfoMessages(TAG, "Hardware keys are empty");
        } else {
            for (String hwKey : hardwareKeys) {
                try {
                    newHardwareKeys.add(Integer.parseInt(hwKey));
                } catch (Exception ex) {
                    FileLogger.logWarningWithDetails(TAG, ex, "Failed while parsing string to int for getting hardware keys. ");
                }
            }
        }
        return newHardwareKeys;
    }

    default List<String> trimAll(List<String> list) {
        List<String> trimmedList = new ArrayList<>();
        if (list != null) {
            for (String hwKey : list) {
                trimmedList.add(hwKey.trim());
            }
        }
        return trimmedList;
    }

    enum InstallPolicy implements LabelledValue {
        IMMEDIATELY("Immediately"),
        ONLY_WHITELISTED_APP_INSTALLED("Once whitelisted app is installed");

        final String label;

        InstallPolicy(String label) {
            this.label = label;
        }

        /**
         * Matches the label exactly and case-sensitively; a null or unknown label gives null.
         */
        public static InstallPolicy fromLabel(String text) {
            return text == null ? null : Arrays.stream(values())
                    .filter(policy -> TextUtils.equals(policy.label, text))
                    .findFirst()
                    .orElse(null);
        }

        @Override
        public String getValue() {
            return this.label;
        }
    }
}
