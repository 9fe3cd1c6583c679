/*
 * Abstract base for a named policy that is applied from a PolicyContext. It also holds a map of
 * AppInfo entries with string keys. AppInfo carries string fields with public getters. Its
 * equality and hash code are built from the same four fields.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public abstract class ConfigPolicy {

    /**
     * Stays null until a subclass calls setEntries. getEntries returns this same reference, so
     * callers share the map with the policy.
     */
    private Map<String, AppInfo> entries;

    public Map<String, AppInfo> getEntries() {
        return entries;
    }

    protected void setEntries(Map<String, AppInfo> entries) {
        this.entries = entries;
    }

    /**
     * Gets the policy name.
     *
     * @return A string identifying this policy.
     */
    public abstract String getPolicyName();

    /**
     * Applies the policy from the given context.
     *
     * @param policyContext Context the policy is read from.
     */
    public abstract void applyPolicy(PolicyContext policyContext);

    /**
     * The fields are package-private and have no setters, so only code in this package can fill
     * them.
     */
    public static class AppInfo {

        String bundleId;

        String updateUrl;

        String installSource;

        String packageName;
        String iconUrl;

        String displayName;

        String state;

        String vendor;

        String deviceType;
        String category;
        String description;

        String source;
        String signature;
        String status;
        String label;
        String version;

        public String getInstallSource() {
            return installSource;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public String getLabel() {
            return label;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getBundleId() {
            return bundleId;
        }

        public String getSource() {
            return source;
        }

        public String getCategory() {
            return category;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVendor() {
            return vendor;
        }

        public String getSignature() {
            return signature;
        }

        public String getState() {
            return state;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Two AppInfo objects are equal when bundleId, updateUrl, packageName and iconUrl all
         * match under Objects.equals, where null equals null. Every other field, such as version,
         * status or label, is ignored. So two entries that differ only in version compare equal. A
         * null or non-AppInfo argument fails instanceof and returns false.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof AppInfo) {
                AppInfo other = (AppInfo) obj;
                // Compare bundleId
                if (!Objects.equals(other.bundleId, bundleId)) {
                    return false;
                }
                // Compare update url
                if (!Objects.equals(other.updateUrl, updateUrl)) {
                    return false;
                }
                // Compare package name
                if (!Objects.equals(other.packageName, packageName)) {
                    return false;
                }

                // Compare icon url
                if (!Objects.equals(other.iconUrl, iconUrl)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes exactly the four fields that equals compares, in the same order, so equal
            // objects get equal hashes in maps and sets. A change to either method needs the
            // matching change in the other.
            HashCodeBuilder hashBuilder = new HashCodeBuilder();
            hashBuilder.append(bundleId).append(updateUrl).append(packageName).append(iconUrl);
            return hashBuilder.build();
        }
    }
}
