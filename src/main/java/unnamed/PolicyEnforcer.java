/*
 * Declares how enforced policies are reported and queried, grouped by category. Each
 * EnforcementCategory pairs a stable numeric ID with a title string resource, and ApplyResult has
 * numeric codes for applied, failed and unknown. Both enums convert from their numbers through
 * fromValue. Results are reported with one of three overloads by value type (boolean, int or
 * localized string) and read back by category ID.
 */
package unnamed;

import java.util.List;

public interface PolicyEnforcer {

    /**
     * The numeric IDs run from 1 to 15 without gaps, and getPoliciesForCategory and removeCategory
     * take the same integers.
     */
    enum EnforcementCategory {
        DA_PASSWORD(1, StringResourceIds3.enforced_policy_category_password),
        DA_SECURITY(2, StringResourceIds3.enforced_policy_category_security),
        DA_RESTRICTIONS(3, StringResourceIds3.enforced_policy_category_restrictions),
        DA_SAMSUNG_BROWSER(4, StringResourceIds3.enforced_policy_category_sam_browser),
        DA_BLUETOOTH(5, StringResourceIds3.enforced_policy_category_bluetooth),
        AE_BROWSER(6, StringResourceIds3.afw_enforcement_browser),
        AE_SYSTEM_UPDATE_POLICY(7, StringResourceIds3.enforced_policy_category_system_update_ae),
        AE_ACCOUNTS(8, StringResourceIds3.enforced_policy_category_accounts_ae),
        TALRATIA(9, StringResourceIds3.enforced_policy_category_talratia),
        AE_PASSCODE(10, StringResourceIds3.afw_enforcement_passcode),
        AE_RESTRICTIONS(11, StringResourceIds3.enforced_policy_category_restrictions_ae),
        AE_DEVICE_SECURITY(12, StringResourceIds3.enforced_policy_device_security_ae),
        DA_APP_COMPLIANCE(13, StringResourceIds3.enforced_policy_app_compliance_da),
        KIOSK_MODE_RESTRICTIONS(14, StringResourceIds3.enforced_policy_category_kiosk_mode),
        DA_SAMSUNG_WALLPAPER(15, StringResourceIds3.enforced_policy_category_wall_paper);

        private final int id;
        private final int titleResId;

        EnforcementCategory(int id, int titleResId) {
            this.id = id;
            this.titleResId = titleResId;
        }

        /**
         * Linear scan over all constants, so fromValue(14) gives KIOSK_MODE_RESTRICTIONS and an
         * unknown ID such as 0 gives null.
         */
        public static EnforcementCategory fromValue(int id) {
            EnforcementCategory category = null;
            for (EnforcementCategory cat : EnforcementCategory.values()) {
                if (cat.getValue() == id) {
                    category = cat;
                }
            }
            return category;
        }

        public int getValue() {
            return id;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    enum ApplyResult {
        APPLIED(1), FAILED(2), UNKNOWN(3);
        private final int value;

        ApplyResult(int value) {
            this.value = value;
        }

        /**
         * Same lookup as EnforcementCategory.fromValue, so values outside 1 to 3 give null.
         */
        public static ApplyResult fromValue(int value) {
            ApplyResult applyResult = null;
            for (ApplyResult result : ApplyResult.values()) {
                if (result.getValue() == value) {
                    applyResult = result;
                }
            }
            return applyResult;
        }

        public int getValue() {
            return value;
        }
    }

    void reportBooleanResult(PolicyEnforcer.EnforcementCategory category, String policyName,
                             boolean value, PolicyEnforcer.ApplyResult applyResult);

    void reportIntResult(PolicyEnforcer.EnforcementCategory category, String policyName,
                         int value, PolicyEnforcer.ApplyResult applyResult);

    /**
     * The string overload takes a value already localized for display, whereas the boolean and int
     * overloads pass raw values.
     */
    void reportResult(PolicyEnforcer.EnforcementCategory category, String policyName,
                      String localizedValue, PolicyEnforcer.ApplyResult applyResult);

    List<EnforcedPolicyItem> getPoliciesForCategory(int categoryId);

    /**
     * Returns the numeric IDs of categories that have reported results, which fromValue can turn
     * back into EnforcementCategory constants.
     */
    List<Integer> getAppliedCategoryIds();

    void clearEnforcements();

    void removePolicy(String policyKey);

    void removeCategory(int categoryId);
}
