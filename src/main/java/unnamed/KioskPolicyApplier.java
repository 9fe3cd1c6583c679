/*
 * Pushes the current kiosk policy onto the device's kiosk controller and restriction controller,
 * and reports each restriction under the KIOSK_MODE_RESTRICTIONS category. applyPolicies reads the
 * current policy and sets, in order: status bar, navigation bar, multi-window, system bar, status
 * bar expansion, task manager, then hardware keys. clearPolicies sets the same items to their
 * permissive values, re-allows every blocked key and drops the category's reports. Most setters
 * write only when the device value differs but report on every call. The status bar, navigation
 * bar and multi-window setters do nothing at all below API level 6.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class KioskPolicyApplier {
    private static final String TAG = "fn3";
    private final KnoxPolicyActions context;
    /**
     * Read once at construction and compared through DeviceUtils2.compareInts to choose which
     * features are set.
     */
    private final int apiLevel;
    private final KioskController restrictions;
    private final PolicyEnforcer reporter;

    public KioskPolicyApplier(KnoxPolicyActions knoxPolicyActions) {
        this.context = knoxPolicyActions;
        this.apiLevel = knoxPolicyActions.getKnoxApiLevel();
        this.restrictions = knoxPolicyActions.getKioskController();
        // Receives every restriction report as a boolean result marked APPLIED.
        this.reporter = InstanceHolder.getInstance().getManager().getPolicyEnforcer();
    }

    /**
     * Hands the new key list to EnterprisePolicyController together with the previous policy's
     * blocked keys. The previous keys are passed only when that policy exists and was enabled;
     * otherwise null is passed. The report is true only for a non-empty list, so both null and an
     * empty list report false.
     */
    private void applyBlockedHardwareKeys(List<Integer> list) {
        KioskPolicy2 oldPolicy = (KioskPolicy2) KioskPolicyManager.getInstance().getPreviousPolicy();
        List<Integer> oldBlockedKeys;
        if (oldPolicy != null && oldPolicy.isEnabled()) {
            FileLogger.logDebugMessages(TAG, "getting blocked hardware keys list in old policy");
            oldBlockedKeys = oldPolicy.getBlockedHwKeys();
        } else {
            oldBlockedKeys = null;
        }
        new EnterprisePolicyController().applyKioskHardwareKeys(this.restrictions, this.context.getRestrictionController(), list, oldBlockedKeys);
        reportRestriction("kioskBlockHwKeys", list != null && list.size() > 0);
    }

    /**
     * Does nothing while the system bar is hidden, so neither a write nor a report happens in that
     * case.
     */
    private void applyStatusBarExpansion(boolean z7) {
        if (!this.restrictions.isSystemBarHidden()) {
            setStatusBarExpansion(z7);
        }
    }

    private void applySystemBarPolicy(KioskPolicy2 kioskPolicy2) {
        // Skipped when status and navigation bars are already hidden separately
        if (DeviceUtils2.compareInts(this.apiLevel, 6) < 0 || !this.restrictions.isStatusBarHidden() || !this.restrictions.isNavigationBarHidden()) {
            // Example: at API level 5 this line is always reached. At level 6 or above with both
            // bars hidden it is not, and the system bar value and its report stay as they were.
            setSystemBarHidden(kioskPolicy2.isSystemBarHidden());
        }
    }

    /**
     * Re-allows exactly the keys the controller currently lists as blocked. The home key is
     * switched separately, through the restriction controller, and only when it is off.
     */
    private void enableAllHardwareKeys() {
        FileLogger.logDebugMessages(TAG, "Enabling all hardware keys blocked");
        List<Integer> blockedHardwareKeys = this.restrictions.getBlockedHardwareKeys();
        this.restrictions.setHardwareKeysAllowed(blockedHardwareKeys, true);
        KnoxRestrictionController restrictionController = this.context.getRestrictionController();
        if (!restrictionController.isHomeKeyEnabled()) {
            restrictionController.setHomeKeyEnabled(true);
        }
    }

    private void reportRestriction(String str, boolean z7) {
        this.reporter.reportBooleanResult(PolicyEnforcer.EnforcementCategory.KIOSK_MODE_RESTRICTIONS, str, z7, PolicyEnforcer.ApplyResult.APPLIED);
    }

    private void setMultiWindowBlocked(boolean z7) {
        // Below API level 6 nothing is written or reported. At 6 or above, the report is sent even
        // when the value was already correct.
        if (DeviceUtils2.compareInts(this.apiLevel, 6) >= 0) {
            if (this.restrictions.isMultiWindowModeBlocked() != z7) {
                this.restrictions.setMultiWindowModeBlocked(z7);
            }
            reportRestriction("kioskBlockMultiWindow", z7);
        }
    }

    private void setNavigationBarHidden(boolean z7) {
        if (DeviceUtils2.compareInts(this.apiLevel, 6) >= 0) {
            if (this.restrictions.isNavigationBarHidden() != z7) {
                this.restrictions.setNavigationBarHidden(z7);
            }
            reportRestriction("kioskHideNavigationBar", z7);
        }
    }

    private void setStatusBarExpansion(boolean z7) {
        KnoxRestrictionController restrictionController = this.context.getRestrictionController();
        if (restrictionController.isStatusBarExpansionAllowed() != z7) {
            restrictionController.setStatusBarExpansionAllowed(z7);
        }
        reportRestriction("kioskAllowStatusBarExpansion", z7);
    }

    private void setStatusBarHidden(boolean z7) {
        // While the TEMP_ALLOW_SETTINGS_APP flag is present, a request to show the status bar
        // returns early with no write and no report. Requests to hide it still go through.
        if (KioskTempFlags.flags.containsKey("TEMP_ALLOW_SETTINGS_APP") && !z7) {
            FileLogger.logInfoMessages(TAG, " Hiding status bar while settings temp enabled");
            return;
        }
        if (DeviceUtils2.compareInts(this.apiLevel, 6) >= 0) {
            if (this.restrictions.isStatusBarHidden() != z7) {
                this.restrictions.setStatusBarHidden(z7);
            }
            reportRestriction("kioskHideStatusBar", z7);
        }
    }

    private void setSystemBarHidden(boolean z7) {
        if (this.restrictions.isSystemBarHidden() != z7) {
            this.restrictions.setSystemBarHidden(z7);
        }
        reportRestriction("kioskHideSystemBar", z7);
    }

    private void setTaskManagerBlocked(boolean z7) {
        // From API level 17, the recent key is set instead of the task manager, and it is written
        // on every call without comparing first. Both paths report under the same name.
        if (DeviceUtils2.compareInts(this.apiLevel, 17) >= 0) {
            this.restrictions.setRecentKeyBlocked(z7);
        } else if (this.restrictions.isTaskManagerBlocked() != z7) {
            this.restrictions.setTaskManagerBlocked(z7);
        }
        reportRestriction("kioskBlockTaskManager", z7);
    }

    /**
     * Returns false only when there is no current policy; otherwise it returns true whatever each
     * setter did. Status and navigation bars are set before applySystemBarPolicy because it reads
     * them, and the system bar is set before applyStatusBarExpansion because that step reads it.
     */
    public boolean applyPolicies() {
        KioskPolicy2 kioskPolicy2 = (KioskPolicy2) KioskPolicyManager.getInstance().getCurrentPolicy();
        if (kioskPolicy2 == null) {
            FileLogger.logInfoMessages(TAG, "Kiosk Policy is null");
            return false;
        }
        FileLogger.logInfoMessages(TAG, "Applying Samsung Kiosk Policies");
        setStatusBarHidden(kioskPolicy2.isStatusBarHidden());
        setNavigationBarHidden(kioskPolicy2.isNavigationBarHidden());
        setMultiWindowBlocked(kioskPolicy2.isMultiWindowBlocked());
        applySystemBarPolicy(kioskPolicy2);
        applyStatusBarExpansion(kioskPolicy2.isAllowStatusBarExpansion());
        setTaskManagerBlocked(kioskPolicy2.isTaskManagerBlocked());
        applyBlockedHardwareKeys(kioskPolicy2.getBlockedHwKeys());
        return true;
    }

    /**
     * Always returns true. Status bar expansion is set here through setStatusBarExpansion
     * directly, so it is re-allowed even when the system bar check in applyStatusBarExpansion
     * would skip it. removeCategory runs last, so the reports made by the setters above are
     * dropped too.
     */
    public boolean clearPolicies() {
        setStatusBarHidden(false);
        setNavigationBarHidden(false);
        setMultiWindowBlocked(false);
        setSystemBarHidden(false);
        setStatusBarExpansion(true);
        setTaskManagerBlocked(false);
        enableAllHardwareKeys();
        PolicyEnforcer policyEnforcer = this.reporter;
        PolicyEnforcer.EnforcementCategory enforcementCategory = PolicyEnforcer.EnforcementCategory.KIOSK_MODE_RESTRICTIONS;
        policyEnforcer.removeCategory(enforcementCategory.getValue());
        return true;
    }

    /**
     * Starts from the three key codes and removes each one the current policy blocks, so the
     * result lists the keys left unblocked. Example: the policy blocks [24, 3] and the result is
     * [25, 176]. With no policy or a null list, all three are returned.
     */
    public List<Integer> getBlockedHardwareKeys() {
        KioskPolicy2 kioskPolicy2 = (KioskPolicy2) KioskPolicyManager.getInstance().getCurrentPolicy();
        ArrayList arrayList = new ArrayList();
        List<Integer> blockedHwKeys = kioskPolicy2 != null ? kioskPolicy2.getBlockedHwKeys() : null;
        // Volume down, volume up and settings key codes, minus those the policy blocks
        arrayList.add(25);
        arrayList.add(24);
        arrayList.add(176);
        if (blockedHwKeys != null) {
            if (blockedHwKeys.contains(25)) {
                // The cast selects remove(Object), so this removes the value 25, not the element
                // at index 25.
                arrayList.remove((Object) 25);
            }
            if (blockedHwKeys.contains(24)) {
                arrayList.remove((Object) 24);
            }
            if (blockedHwKeys.contains(176)) {
                arrayList.remove((Object) 176);
            }
        }
        return arrayList;
    }
}
