/*
 * Applies Wi-Fi restrictions through DevicePolicyManagerWrapper and keeps the last applied value
 * of each in ConflictManager, so a sync acts only on changes and reports each change or removal to
 * PolicyEnforcer. applyWifiRestrictions is a reset. On API 33 and later it drops the SSID policy,
 * sets the minimum security level to 0 and lifts the tethering, add-config and state-change
 * restrictions along with their records. It then handles Wi-Fi Direct through the controller or
 * the restriction. applyPolicy runs the sync methods in a fixed order, and each sync compares the
 * policy value with the recorded one before touching the device.
 */
package unnamed;

import android.app.admin.WifiSsidPolicy;
import android.content.ComponentName;
import android.net.wifi.WifiSsid;
import android.os.Build;

import com.zalrenex.maas360.android.control.policy.ConflictManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WifiRestrictionsApplier {

    /**
     * Admin component passed with every user restriction call.
     */
    private final ComponentName componentName;
    private final DevicePolicyManagerWrapper restrictionStore;
    private final ConflictManager conflictManager;
    /**
     * Receives the applied and removed policy reports; it is fetched once from the shared instance
     * at construction.
     */
    private final PolicyEnforcer auditLog;

    public WifiRestrictionsApplier(ComponentName componentName,
                                   DevicePolicyManagerWrapper restrictionStore) {
        this.componentName = componentName;
        this.restrictionStore = restrictionStore;
        auditLog = InstanceHolder.getInstance().getManager().getPolicyEnforcer();
        conflictManager = new ConflictManager();
    }

    /**
     * The flag chooses the Wi-Fi Direct path. True enables it through EnterprisePolicyController;
     * false lifts no_wifi_direct, which does nothing below API 33.
     */
    public void applyWifiRestrictions(boolean usePolicyPathFromWorkProfile) {
        if (Build.VERSION.SDK_INT >= 33) {
            clearWifiSsidRestriction();
            resetWifiPolicy();
            disallowWifiTethering();
            disallowAddWifiConfig();
            disallowWifiStateChange();
        }

        if (usePolicyPathFromWorkProfile) {
            useWifiDirectApplier(new EnterprisePolicyController());
        } else {
            disallowWifiDirect();
        }
    }

    private void resetWifiPolicy() {
        // 0 is also the value syncMinWifiSecurity writes when a policy drops the setting.
        restrictionStore.setMinimumWifiSecurityLevel(0);
        conflictManager.clearMinWifiSecurityLevel();
    }

    private void clearWifiSsidRestriction() {
        restrictionStore.setWifiSsidPolicy(null);
        new ConflictManager().clearWifiSsids();
    }

    public void useWifiDirectApplier(EnterprisePolicyController controller) {
        controller.setWifiDirect(true);
    }

    public void disallowWifiDirect() {
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }

        setRestriction(true, "no_wifi_direct");
        conflictManager.clearAllowWifiDirect();
    }

    /**
     * Splits both strings on commas and compares them as sets, so order and repeats do not matter:
     * workAllowedSSIDs,a,b equals workAllowedSSIDs,b,a. The list-type prefix is one of the
     * elements, so an allow list and a block list with the same names differ.
     */
    private boolean sameSsidSet(String newValue, String existingValue) {
        return new HashSet<>(Arrays.asList(newValue.split(",")))
                .equals(
                        new HashSet<>(Arrays.asList(existingValue.split(","))));
    }

    /**
     * True clears the named user restriction, which allows the feature, and false adds it; the
     * store's boolean is returned. So an allow value of true from a policy lifts the matching no_
     * restriction.
     */
    private boolean setRestriction(boolean isEnabled, String restrictionKey) {
        if (isEnabled) {
            return restrictionStore.clearUserRestriction(componentName, restrictionKey);
        } else {
            return restrictionStore.addUserRestriction(componentName, restrictionKey);
        }
    }

    /**
     * Each name is turned into bytes with the platform default charset, and the new allowlist
     * policy replaces any SSID policy already set.
     */
    private void applyAllowedSsids(List<String> incomingSsidList) {
        Set<WifiSsid> ssids = new HashSet<>();
        for (String ssid : incomingSsidList) {
            ssids.add(WifiSsid.fromBytes(ssid.getBytes()));
        }
        WifiSsidPolicy policy = WifiSsidPolicyFactory.create(WifiSsidPolicy.WIFI_SSID_POLICY_TYPE_ALLOWLIST, ssids);
        restrictionStore.setWifiSsidPolicy(policy);
    }

    /**
     * Uses the same conversion as applyAllowedSsids but builds a denylist, which replaces any
     * allowlist.
     */
    private void applyBlockedSsids(List<String> ssidList) {
        Set<WifiSsid> ssids = new HashSet<>();
        for (String ssid : ssidList) {
            ssids.add(WifiSsid.fromBytes(ssid.getBytes()));
        }
        WifiSsidPolicy policy = WifiSsidPolicyFactory.create(WifiSsidPolicy.WIFI_SSID_POLICY_TYPE_DENYLIST, ssids);
        restrictionStore.setWifiSsidPolicy(policy);
    }

    /**
     * Passes true to setRestriction, so this lifts no_wifi_tethering and forgets its record. The
     * two methods below do the same for their own keys.
     */
    public void disallowWifiTethering() {
        setRestriction(true, "no_wifi_tethering");
        conflictManager.clearAllowWifiTethering();
    }
    public void disallowAddWifiConfig() {
        setRestriction(true, "no_add_wifi_config");
        conflictManager.clearAllowAddWifiConfig();
    }

    public void disallowWifiStateChange() {
        setRestriction(true, "no_change_wifi_state");
        conflictManager.clearAllowChangeWifiState();
    }

    /**
     * The order is SSIDs, minimum security, tethering, add config, state change, then Wi-Fi
     * Direct. viaProfile switches the add-config path, and it also sends Wi-Fi Direct to
     * EnterprisePolicyController instead of a user restriction.
     */
    public void applyPolicy(RestrictionPolicy2 policy, boolean viaProfile) {
        syncWifiSsids(policy, conflictManager);
        syncMinWifiSecurity(policy, conflictManager);
        syncWifiTethering(policy, conflictManager);
        syncAddWifiConfig(policy, conflictManager, viaProfile);
        syncWifiStateChange(policy, conflictManager);
        if (viaProfile) {
            applyWifiDirectAllowed(policy, new EnterprisePolicyController());
        } else {
            syncWifiDirect(policy, conflictManager);
        }
    }

    /**
     * Tethering and Wi-Fi Direct follow the same pattern. If the policy no longer sets the value
     * while a record exists, the restriction is lifted, and the record and report are dropped only
     * when that succeeds. A set value that differs from the record is applied, recorded, and
     * reported as APPLIED or FAILED from the store's result, so the record is written even when
     * the store fails. Example: record false and policy true lift no_change_wifi_state and record
     * true.
     */
    public void syncWifiStateChange(RestrictionPolicy2 policy, ConflictManager conflictManager) {
        if (Build.VERSION.SDK_INT >= 33) {
            Boolean existingState = conflictManager.getAllowChangeWifiState();
            Boolean desiredState = policy.getAllowChangeWifiState();
            if (desiredState == null && existingState != null) {
                if (setRestriction(true, "no_change_wifi_state")) {
                    conflictManager.clearAllowChangeWifiState();
                    auditLog.removePolicy("workAllowChangeWifiState");
                }
            } else if (desiredState != null && desiredState != existingState) {
                boolean applied = setRestriction(policy.getAllowChangeWifiState(), "no_change_wifi_state");
                conflictManager.setAllowChangeWifiState(desiredState);
                auditLog.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS, "workAllowChangeWifiState", desiredState, applied ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
            }
        }
    }

    public void syncAddWifiConfig(RestrictionPolicy2 policy, ConflictManager conflictManager, Boolean viaProfile) {
        if (Build.VERSION.SDK_INT >= 33) {
            Boolean existingState = conflictManager.getAllowAddWifiConfig();
            Boolean desiredState = policy.getAllowAddWifiConfig();
            if (desiredState == null && existingState != null) {
                if (setRestriction(true, "no_add_wifi_config")) {
                    conflictManager.clearAllowAddWifiConfig();
                    auditLog.removePolicy("workAllowAddWifiConfig");
                }
            } else if (desiredState != null && desiredState != existingState) {
                // Through the profile, the value reaches AllowUserProfileHelper only when the
                // policy version compares at least equal to 2. Either way the value is recorded
                // and reported as APPLIED.
                if (viaProfile) {
                    if (IntUtils.compare(InstanceHolder.getInstance().getManager().getPolicyInfo().getPolicyVersion(), 2) >= 0) {
                        AllowUserProfileHelper.create().setAllowUserProfile(desiredState);
                    }
                } else {
                    setRestriction(desiredState, "no_add_wifi_config");
                }

                conflictManager.setAllowAddWifiConfig(desiredState);
                this.auditLog.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS, "workAllowAddWifiConfig", desiredState, PolicyEnforcer.ApplyResult.APPLIED);
            }
        }
    }

    public void syncWifiDirect(RestrictionPolicy2 policy, ConflictManager conflictManager) {
        if (Build.VERSION.SDK_INT >= 33) {
            Boolean existingState = conflictManager.getAllowWifiDirect();
            Boolean desiredState = policy.getAllowWifiDirect();
            if (desiredState == null && existingState != null) {
                if (setRestriction(true, "no_wifi_direct")) {
                    conflictManager.clearAllowWifiDirect();
                    auditLog.removePolicy("workAllowWifiDirect");
                }
            } else if (desiredState != null && desiredState != existingState) {
                boolean applied = setRestriction(policy.getAllowWifiDirect(), "no_wifi_direct");
                conflictManager.setAllowWifiDirect(desiredState);
                auditLog.reportBooleanResult(
                        PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS, "workAllowWifiDirect", desiredState, applied ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
            }
        }
    }

    public void syncMinWifiSecurity(RestrictionPolicy2 policy, ConflictManager conflictManager) {
        if (Build.VERSION.SDK_INT >= 33) {
            Integer desiredSecurity = null;
            RestrictionPolicy2.WifiSecurityLevel level = policy.getMinWifiSecurityLevel();

            // Maps the policy level to the number passed to setMinimumWifiSecurityLevel: open 0,
            // personal 1, enterprise EAP 2, enterprise 192 3. No level leaves null.
            if (level != null) {
                switch (level) {
                    case WIFI_SECURITY_ENTERPRISE_192:
                        desiredSecurity = 3;
                        break;
                    case WIFI_SECURITY_ENTERPRISE_EAP:
                        desiredSecurity = 2;
                        break;
                    case WIFI_SECURITY_PERSONAL:
                        desiredSecurity = 1;
                        break;
                    case WIFI_SECURITY_OPEN:
                        desiredSecurity = 0;
                        break;
                }
            }
            Integer currentSecurity = conflictManager.getMinWifiSecurityLevel();

            // Here the record and report change only when the store call succeeds, so a failed
            // write is tried again on the next sync. Example: policy EAP gives 2, so a record of 2
            // skips the write and a record of 1 writes 2.
            if (desiredSecurity == null && currentSecurity != null) {
                if (this.restrictionStore.setMinimumWifiSecurityLevel(0)) {
                    conflictManager.clearMinWifiSecurityLevel();
                    this.auditLog.removePolicy("workMinWifiSecurityLevel");
                }
            } else if (desiredSecurity != null && !desiredSecurity.equals(currentSecurity)) {
                boolean applied = this.restrictionStore.setMinimumWifiSecurityLevel(desiredSecurity);
                if (applied) {
                    conflictManager.setMinWifiSecurityLevel(desiredSecurity);
                    // The report carries the enum's own value rather than the mapped number.
                    this.auditLog.reportResult(
                            PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS,
                            "workMinWifiSecurityLevel",
                            policy.getMinWifiSecurityLevel().getValue(),
                            applied ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
                }
            }
        }
    }

    /**
     * Runs without an API level check and without reading or updating the record, so it reports on
     * every call.
     */
    public void applyWifiDirectAllowed(RestrictionPolicy2 policy, EnterprisePolicyController controller) {
        boolean applied = controller.setWifiDirect(policy.getAllowWifiDirect());
        auditLog.reportBooleanResult(
                PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS,
                "workAllowWifiDirect",
                policy.getAllowWifiDirect(),
                applied ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
    }

    /**
     * A non-empty allow list wins over the block list. The recorded string is the list-type key
     * followed by the names, e.g. allowed a and b give workAllowedSSIDs,a,b, and sameSsidSet
     * compares it with the record. With neither list set, a non-empty record leads to the SSID
     * policy being removed.
     */
    public void syncWifiSsids(RestrictionPolicy2 policy, ConflictManager conflictManager) {
        if (Build.VERSION.SDK_INT >= 33) {
            List<String> allowedSsids = policy.getAllowedSsids();
            List<String> blockedSsids = policy.getBlockedSsids();

            if (allowedSsids != null && !allowedSsids.isEmpty()) {
                String desiredSsid = "workAllowedSSIDs," + String.join(",", allowedSsids);
                String existingSsid = conflictManager.getWifiSsids();
                if (!sameSsidSet(desiredSsid, existingSsid)) {
                    applyAllowedSsids(allowedSsids);
                    conflictManager.setWifiSsids(desiredSsid);
                    this.auditLog.reportResult(
                            PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS,
                            "workRestrictWifiNetworksType",
                            RestrictionPolicy2.WifiRestrictionType.ALLOW_WIFI_NETWORKS.getValue(),
                            PolicyEnforcer.ApplyResult.APPLIED);
                }
            } else if (blockedSsids != null && !blockedSsids.isEmpty()) {
                String desiredSsid = "workBlockedSSIDs," + String.join(",", blockedSsids);
                String existingSsid = conflictManager.getWifiSsids();
                if (!sameSsidSet(desiredSsid, existingSsid)) {
                    applyBlockedSsids(blockedSsids);
                    conflictManager.setWifiSsids(desiredSsid);
                    this.auditLog.reportResult(
                            PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS,
                            "workRestrictWifiNetworksType",
                            RestrictionPolicy2.WifiRestrictionType.BLOCK_WIFI_NETWORKS.getValue(),
                            PolicyEnforcer.ApplyResult.APPLIED);
                }
            } else if (!conflictManager.getWifiSsids().isEmpty()) {
                // Passing null removes the SSID policy, as clearWifiSsidRestriction does.
                this.restrictionStore.setWifiSsidPolicy(null);
                conflictManager.clearWifiSsids();
                this.auditLog.removePolicy("workRestrictWifiNetworksType");
            }
        }
    }

    public void syncWifiTethering(RestrictionPolicy2 policy, ConflictManager conflictManager) {
        if (Build.VERSION.SDK_INT >= 33) {
            Boolean existingState = conflictManager.getAllowWifiTethering();
            Boolean desiredState = policy.getAllowWifiTethering();

            if (desiredState == null && existingState != null) {
                if (setRestriction(true, "no_wifi_tethering")) {
                    conflictManager.clearAllowWifiTethering();
                    this.auditLog.removePolicy("workAllowWifiTethering");
                }
            } else if (desiredState != null && desiredState != existingState) {
                // The Boolean is unboxed here, so true lifts no_wifi_tethering and false adds it.
                boolean applied = setRestriction(desiredState, "no_wifi_tethering");
                conflictManager.setAllowWifiTethering(desiredState);
                this.auditLog.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS, "workAllowWifiTethering", desiredState, applied ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
            }
        }
    }
}
