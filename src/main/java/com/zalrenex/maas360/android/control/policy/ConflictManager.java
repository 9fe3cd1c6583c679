/*
 * Records which device policies are currently enforced, keeping each one under its own key in a
 * settings store. User manager restrictions share a single key that holds a JSON map of
 * restriction name to Boolean. Every change to that map reads it, decodes it, edits it and writes
 * it back whole. Single flags are stored in one of two ways. Some use putBoolean and read as false
 * when unset. Others are written as "true" or "false" text and read back with getBooleanOrNull, so
 * an unset policy gives null rather than false. The null result lets callers tell "not enforced"
 * apart from "enforced off".
 */
package com.zalrenex.maas360.android.control.policy;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Set;

import unnamed.FileLogger;
import unnamed.InstanceHolder;
import unnamed.SettingsStore4;
import unnamed.SystemUpdatePolicy2;

public class ConflictManager {
    private static final String TAG = ConflictManager.class.getSimpleName();

    /**
     * Fetched once in the constructor from the instance holder. Every getter and setter goes
     * through this store, so an instance keeps using whatever store the holder returned when it
     * was created.
     */
    private final SettingsStore4 policyStore;

    public ConflictManager() {
        policyStore = InstanceHolder.getInstance().getManager().getPolicy();
    }

    /**
     * Passing null removes the restriction instead of storing false. For example, with {"a":true}
     * stored, calling with ("a", null) leaves an empty map, so the key is removed rather than "{}"
     * being written. Calling with ("a", false) stores {"a":false}.
     */
    public void setGenericUserManagerRestriction(String restrictionKey, Boolean newValue) {
        FileLogger.logInfoMessages(TAG, "CM : GenericUserManagerRestriction " + restrictionKey + " value set to " + newValue);
        HashMap<String, Boolean> enforcedPoliciesMap = getEnforcedPoliciesMap();
        if (newValue == null) {
            enforcedPoliciesMap.remove(restrictionKey);
        } else {
            enforcedPoliciesMap.put(restrictionKey, newValue);
        }
        // Removing the key when the map is empty means a later read takes the empty-string branch
        // and starts from a new empty map.
        if (enforcedPoliciesMap.isEmpty()) {
            policyStore.remove("list_of_user_manager_enforcedPolicies");
        } else {
            policyStore.setValue("list_of_user_manager_enforcedPolicies", new Gson().toJson(enforcedPoliciesMap));
        }
    }

    /**
     * Returns null for a key that was never set or was cleared with null, which is distinct from
     * Boolean.FALSE.
     */
    public Boolean getGenericUserManagerRestriction(String restrictionKey) {
        HashMap<String, Boolean> enforcedPoliciesMap = getEnforcedPoliciesMap();

        return  enforcedPoliciesMap.get(restrictionKey);
    }

    /**
     * The key set belongs to a freshly decoded map, so removing from it does not change the stored
     * restrictions; use the setter with null instead.
     */
    public Set<String> getGenericUserManagerRestrictionKeys() {
        return getEnforcedPoliciesMap().keySet();
    }

    /**
     * Starts from an empty map and replaces it only when decoding succeeds. A missing or empty
     * stored value, or any exception while reading or decoding, is logged where it applies and
     * yields that empty map, never a partly filled one. With {"x":true} stored, the result maps x
     * to Boolean.TRUE.
     */
    private HashMap<String, Boolean> getEnforcedPoliciesMap() {
        HashMap<String, Boolean> enforcedPoliciesMap = new HashMap<>();
        try {
            String storedMap = policyStore.getValue("list_of_user_manager_enforcedPolicies");
            if (!TextUtils.isEmpty(storedMap)) {
                enforcedPoliciesMap = (HashMap<String, Boolean>) new Gson().fromJson(storedMap, new TypeToken<HashMap<String, Boolean>>() {
                }.getType());
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return enforcedPoliciesMap;
    }

    // chrome browser
    public void markChromeConfigured() {
        FileLogger.logInfoMessages(TAG, "CM : Chrome Browser Configuration Set");
        // Stored with putBoolean and cleared by removing the key. Since the reader falls back to
        // false, "removed" and "not configured" read the same.
        policyStore.putBoolean("chromeConfigured", true);
    }

    public void removeChromeConfiguration() {
        FileLogger.logInfoMessages(TAG, "CM : Chrome Browser Configuration Revoked");
        policyStore.remove("chromeConfigured");
    }
    public boolean isChromeConfigured(){
        return  policyStore.getBoolean("chromeConfigured",false);
    }


    // gmail
    public void markGmailConfigured() {
        FileLogger.logInfoMessages(TAG, "CM : Gmail Configuration Set");
        policyStore.putBoolean("gmailConfigured", true);
    }

    public void removeGmailConfiguration() {
        FileLogger.logInfoMessages(TAG, "CM : Gmail Configuration Revoked");
        policyStore.remove("gmailConfigured");
    }

    public boolean isGmailConfigured(){
        return  policyStore.getBoolean("gmailConfigured",false);
    }

    //Google Play Restriction
    public void setRestrictedGooglePlayEmailAddress(String emailAddress) {
        FileLogger.logInfoMessages(TAG, "CM : Google play restriction Set for email address : "+emailAddress);
        // The address is stored as given, with no check on its format.
        policyStore.setValue("restrictedGooglePlayEmailAddress", emailAddress);
    }

    public String getRestrictedGooglePlayEmailAddress() {

        // Uses the one-argument getValue; whatever that returns for an unset key is what callers
        // get here.
        return  policyStore.getValue("restrictedGooglePlayEmailAddress");
    }

    public void removeGooglePlayRestrictedEmail(){
        FileLogger.logInfoMessages(TAG, "CM : Google play Restriction for restrict google play accounts Revoked");
        policyStore.remove("restrictedGooglePlayEmailAddress");
    }

    // samsung firewall
    public void markFirewallConfigured() {
        FileLogger.logInfoMessages(TAG, "CM : Samsung Firewall Configuration Set");
        policyStore.putBoolean("firewallConfigured", true);
    }

    public void removeFirewallConfiguration() {
        FileLogger.logInfoMessages(TAG, "CM : Samsung Firewall Configuration Revoked");
        policyStore.remove("firewallConfigured");
    }

    public boolean isFirewallConfigured() {
        return policyStore.getBoolean("firewallConfigured", false);
    }

    // user controlled disabled packages
    public void setUserControlledDisabledPackages(String packagesList) {
        FileLogger.logInfoMessages(TAG, "CM : setUserControlledDisabledPackages value set to " + packagesList);
        // Stored as raw text and read back unchanged; this class does not parse the package list,
        // so its format is set by the callers.
        policyStore.setValue("UserControlledDisabledPackages", packagesList);
    }
    public String getUserControlledDisabledPackages() {
        return policyStore.getValue("UserControlledDisabledPackages");
    }

    // Common criteria mode
    public void setCommonCriteriaMode(boolean isEnabled) {
        FileLogger.logInfoMessages(TAG, "CM :  CommonCriteriaMode value set to " + isEnabled);
        // Storing false and calling the remove method look the same to the reader, because the
        // reader's fallback is also false.
        policyStore.putBoolean("commonCriteriaModePolicy", isEnabled);
    }

    public boolean isCommonCriteriaModeEnabled() {
        return policyStore.getBoolean("commonCriteriaModePolicy", false);
    }

    public void removeCommonCriteriaMode() {
        policyStore.remove("commonCriteriaModePolicy");
    }

    // network logs
    public void setNetworkLogsPolicy(boolean isEnabled) {
        FileLogger.logInfoMessages(TAG, "CM : Network logs value set to " + isEnabled);
        policyStore.putBoolean("networkLogsPolicy", isEnabled);
    }

    public boolean isNetworkLogsPolicyEnabled() {
        return policyStore.getBoolean("networkLogsPolicy", false);
    }

    public void removeNetworkLogsPolicy() {
        policyStore.remove("networkLogsPolicy");
    }

    // content capture
    public void setAllowContentCapture(Boolean isAllowed) {
        FileLogger.logInfoMessages(TAG, "CM : allowContentCapture enforced, value set to " + isAllowed);
        // Null clears the policy, so the getter returns null again. True or false is stored as the
        // text "true" or "false", which getBooleanOrNull reads back.
        if (isAllowed == null) {
            policyStore.remove("allowContentCapture");
        } else {
            policyStore.setValue("allowContentCapture", String.valueOf(isAllowed));
        }
    }

    public Boolean getAllowContentCapture() {
        // The null fallback lets an unset policy come back as null instead of being forced to
        // false.
        return policyStore.getBooleanOrNull("allowContentCapture", null);
    }

    // Allow content capture in the personal profile
    public void setAllowContentCapturePersonalProfile(Boolean isAllowed) {
        FileLogger.logInfoMessages(TAG, "CM : allowContentCapturePersonalProfile enforced, value set to " + isAllowed);
        // Uses the same three-state scheme as the content capture key above, but is stored under a
        // separate key, so each can be set or cleared without touching the other.
        if (isAllowed == null) {
            policyStore.remove("allowContentCapturePersonalProfile");
        } else {
            policyStore.setValue("allowContentCapturePersonalProfile", String.valueOf(isAllowed));
        }
    }

    public Boolean getAllowContentCapturePersonalProfile() {
        return policyStore.getBooleanOrNull("allowContentCapturePersonalProfile", null);
    }

    //add wifi configurations
    public void setAddWifiConfigurationRestriction(boolean isAllowed) {
        FileLogger.logInfoMessages(TAG, "CM : addWifiConfigurationRestriction enforced, value set to " + isAllowed);
        // The setter takes a primitive boolean, so it cannot clear the value; clearing is left to
        // the remove method, after which the getter returns null.
        policyStore.setValue("addWifiConfigurationRestriction", String.valueOf(isAllowed));
    }

    public Boolean getAddWifiConfigurationRestriction() {
        return policyStore.getBooleanOrNull("addWifiConfigurationRestriction", null);
    }

    public void removeAddWifiConfigurationRestriction() {
        FileLogger.logInfoMessages(TAG, "CM : addWifiConfigurationRestriction removed");
        policyStore.remove("addWifiConfigurationRestriction");
    }

    //wifi direct
    public void setWifiDirectRestriction(boolean isAllowed) {
        FileLogger.logInfoMessages(TAG, "CM : wifiDirectRestriction enforced, value set to " + isAllowed);
        // Stored as the text "true" or "false"; the getter returns null only after the remove
        // method has run, or if the value was never set.
        policyStore.setValue("wifiDirectRestriction", String.valueOf(isAllowed));
    }

    public Boolean getWifiDirectRestriction() {
        return policyStore.getBooleanOrNull("wifiDirectRestriction", null);
    }

    public void removeWifiDirectRestriction() {
        FileLogger.logInfoMessages(TAG, "CM : wifiDirectRestriction removed");
        policyStore.remove("wifiDirectRestriction");
    }

    // wifi state Restriction
    public void setWifiStateRestriction(boolean isAllowed) {
        FileLogger.logInfoMessages(TAG, "CM : wifiStateRestriction enforced, value set to " + isAllowed);
        // The same set/get/remove scheme as the other Wi-Fi restrictions, kept under its own key.
        policyStore.setValue("wifiStateRestriction", String.valueOf(isAllowed));
    }

    public Boolean getWifiStateRestriction() {
        return policyStore.getBooleanOrNull("wifiStateRestriction", null);
    }

    public void removeWifiStateRestriction() {
        FileLogger.logInfoMessages(TAG, "CM : wifiStateRestriction removed");
        policyStore.remove("wifiStateRestriction");
    }

    //wifi SSID Restriction
    public void setWifiSsidRestriction(String ssidList) {
        FileLogger.logInfoMessages(TAG, "CM : wifiSSIDRestriction enforced, value set to " + ssidList);
        // The SSID list is kept as one opaque string; this class neither splits nor validates it.
        policyStore.setValue("wifiSSIDRestriction", ssidList);
    }

    public String getWifiSsidRestriction() {
        return policyStore.getValue("wifiSSIDRestriction");
    }

    public void removeWifiSsidRestriction() {
        FileLogger.logInfoMessages(TAG, "CM : wifiSSIDRestriction removed");
        policyStore.remove("wifiSSIDRestriction");
    }

    //Wifi tethering Restriction
    public void setWifiTetheringRestriction(boolean isAllowed) {
        FileLogger.logInfoMessages(TAG, "CM : wifiTetheringRestriction enforced, value set to " + isAllowed);
        // Stored as text so that getBooleanOrNull can report an unset value as null.
        policyStore.setValue("wifiTetheringRestriction", String.valueOf(isAllowed));
    }

    public Boolean getWifiTetheringRestriction() {
        return policyStore.getBooleanOrNull("wifiTetheringRestriction", null);
    }

    public void removeWifiTetheringRestriction() {
        FileLogger.logInfoMessages(TAG, "CM : wifiTetheringRestriction removed");
        policyStore.remove("wifiTetheringRestriction");
    }

    // Default dialer application
    public void setDefaultDialerApplication(String packageName) {
        // Both null and empty package names clear the key, so an empty string is never stored.
        if (TextUtils.isEmpty(packageName)) {
            policyStore.remove("defaultDialerApplication");
        } else {
            policyStore.setValue("defaultDialerApplication", packageName);
        }
    }

    public String getDefaultDialerApplication() {
        // The explicit null fallback makes an unset default dialer come back as null rather than
        // an empty string.
        return policyStore.getValue("defaultDialerApplication", null);
    }

    // Default SMS application
    public void setDefaultSmsApplication(String packageName) {
        // Clears the key in the same way as the default dialer setter, so an unset value reads
        // back as null.
        if (TextUtils.isEmpty(packageName)) {
            policyStore.remove("defaultSmsApplication");
        } else {
            policyStore.setValue("defaultSmsApplication", packageName);
        }
    }

    public String getDefaultSmsApplication() {
        return policyStore.getValue("defaultSmsApplication", null);
    }

    //Sharing wifi Profile
    public void setSharingWifiProfileSetting(boolean isAllowed) {
        FileLogger.logInfoMessages(TAG, "CM : sharingWifiProfileSetting enforced, value set to " + isAllowed);
        // The same text-boolean scheme as the other Wi-Fi settings; the remove method returns the
        // getter to null.
        policyStore.setValue("sharingWifiProfileSetting", String.valueOf(isAllowed));
    }

    public Boolean getSharingWifiProfileSetting() {
        return policyStore.getBooleanOrNull("sharingWifiProfileSetting", null);
    }

    public void removeSharingWifiProfileSetting() {
        FileLogger.logInfoMessages(TAG, "CM : sharingWifiProfileSetting removed");
        policyStore.remove("sharingWifiProfileSetting");
    }

    //wifi min security Level
    public void setMinWifiSecurityLevel(int level) {
        FileLogger.logInfoMessages(TAG, "CM : minWifiSecurityLevel enforced, value set to " + level);
        // Stored as decimal text; for example, level 3 is written as "3" and comes back from the
        // getter as Integer 3.
        policyStore.setValue("minWifiSecurityLevel", String.valueOf(level));
    }

    public Integer getMinWifiSecurityLevel() {
        String level = policyStore.getValue("minWifiSecurityLevel");
        // An empty stored value means no minimum is enforced and is returned as null; any other
        // value is parsed as a decimal integer.
        if(level.isEmpty()) {
            return null;
        } else {
            return Integer.parseInt(level);
        }
    }

    public void removeMinWifiSecurityLevel() {
        FileLogger.logInfoMessages(TAG, "CM : minWifiSecurityLevel removed");
        policyStore.remove("minWifiSecurityLevel");
    }

    //System Update policy
    public void setSystemUpdatePolicy(SystemUpdatePolicy2 systemUpdatePolicy) {
        // A null policy is ignored rather than clearing the stored one; only
        // removeSystemUpdatePolicy clears it.
        if (systemUpdatePolicy != null) {
            String serializedSystemUpdateObject = systemUpdatePolicy.serialize();
            policyStore.setValue("ae.system.update.policy", serializedSystemUpdateObject);
        }
    }

    /**
     * Builds a new instance and fills it from the stored text on each call, and returns null when
     * nothing is stored. Callers therefore get a separate object every time.
     */
    public SystemUpdatePolicy2 getSystemUpdatePolicy() {
        SystemUpdatePolicy2 systemUpdatePolicy = null;
        String serializedObject = policyStore.getValue("ae.system.update.policy");
        if (!TextUtils.isEmpty(serializedObject)) {
            systemUpdatePolicy = new SystemUpdatePolicy2();
            systemUpdatePolicy.deserialize(serializedObject);
        }
        return systemUpdatePolicy;
    }

    public void removeSystemUpdatePolicy() {
        policyStore.remove("ae.system.update.policy");
    }

    public void setPreferentialNetworkConfigs(String networkConfigs) {
        // A null or empty value removes the key, so the getter's null fallback then gives null.
        if (TextUtils.isEmpty(networkConfigs)) {
            policyStore.remove("preferentialNetworkConfigs");
        } else {
            policyStore.setValue("preferentialNetworkConfigs", networkConfigs);
        }
    }

    public String getPreferentialNetworkConfigs() {
        return policyStore.getValue("preferentialNetworkConfigs", null);
    }


}
