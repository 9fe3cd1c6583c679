/*
 * Resolves the value of an enforced policy item. It picks, from the current platform manager's
 * policy registry, the resolver that matches the item's enforcement category, then asks that
 * resolver to map the item's key and value.
 */
package unnamed;

import android.text.TextUtils;

import unnamed.PolicyEnforcement.EnforcementCategory;

public class PolicyValueResolver {

	/**
	 * Reaches the registry through the InstanceHolder factory's manager. getPolicyValue treats a
	 * null result as no policy.
	 */
	private static PolicyRegistry getCurrentPolicy()
	{
		PlatformManagerFactory factory = InstanceHolder.getInstance();
		PlatformManager manager = factory.getManager();
		return manager.getPolicyRegistry();
	}


	/**
	 * Resolves the policy value for the passed enforced policy item. For an
	 * unknown category, empty string is returned as Policy value.
	 *
	 * @param policyItem
	 * @return valid policy value or empty string
	 */
	public static String getPolicyValue(EnforcedPolicyItem policyItem) {

		// Stays empty when there is no registry, the category is unmatched or the registry has no
		// resolver for it.
		String policyValue = "";
		PolicyRegistry policy = getCurrentPolicy();
		if (policy != null) {
			String policyKey = policyItem.getKey();
			EnforcementCategory instructionId = policyItem.getCategory();

			if (!TextUtils.isEmpty(policyValue)) {
				return policyValue;
			}

			KeyResolver instruction = null;
			if (instructionId == EnforcementCategory.DA_SECURITY) {
				instruction = policy.getDaSecurityPolicy();
			} else if (instructionId == EnforcementCategory.DA_RESTRICTIONS) {
				instruction = policy.getDaRestrictionsPolicy();
			} else if (instructionId == EnforcementCategory.DA_APP_COMPLIANCE) {
				instruction = policy.getDaAppCompliancePolicy();
			} else if (instructionId == EnforcementCategory.DA_SAMSUNG_BROWSER) {
				instruction = policy.getDaSamsungBrowserPolicy();
			} else if (instructionId == EnforcementCategory.DA_BLUETOOTH) {
				instruction = policy.getDaBluetoothPolicy();
			} else if (instructionId == EnforcementCategory.AE_PASSCODE) {
				instruction = policy.getAePasscodePolicy();
			} else if (instructionId == EnforcementCategory.AE_DEVICE_SECURITY) {
				// This category uses a fresh PolicyStringResolver instead of a registry entry, so
				// it resolves even when the registry holds no such policy.
				instruction = new PolicyStringResolver();
			} else if (instructionId == EnforcementCategory.AE_RESTRICTIONS) {
				instruction = policy.getAeRestrictionsPolicy();
			} else if (instructionId == EnforcementCategory.AE_SYSTEM_UPDATE_POLICY) {
				instruction = policy.getAeSystemUpdatePolicy();
			} else if (instructionId == EnforcementCategory.AE_BROWSER) {
				instruction = policy.getAeBrowserPolicy();
			} else if (instructionId == EnforcementCategory.AE_ACCOUNTS) {
				instruction = policy.getAeAccountsPolicy();
			} else if (instructionId == EnforcementCategory.TALRATIA) {
				instruction = policy.getTalratiaPolicy();
			} else if (instructionId == EnforcementCategory.KIOSK_MODE_RESTRICTIONS) {
				instruction = policy.getKioskModeRestrictionsPolicy();
			} else if (instructionId == EnforcementCategory.DA_SAMSUNG_WALLPAPER) {
				instruction = policy.getDaSamsungWallpaperPolicy();
			}

			// A null resolver from the registry getters leaves the empty default in place.
			if (instruction != null) {
				policyValue = instruction.resolve(policyKey, policyItem.getValue());
			}
		}
		return policyValue;
	}
}
