/*
 * Applies work-profile restrictions on VPN configuration, cross-profile contact search and dialer
 * apps through the device policy wrapper, and reports each outcome to the PolicyEnforcer under
 * AE_RESTRICTIONS. The previously applied dialer list is kept in DelegationPolicies, so a later
 * apply can undo apps that were dropped. clearAllRestrictions lifts the VPN and contacts
 * restrictions and restores the stored dialer apps.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProfileRestrictionsHandler {
    /**
     * One helper shared by all instances.
     */
    private static final InputMethodHelper dialerHelper = new InputMethodHelper();
    protected final ComponentName adminComponent;
    protected final PolicyEnforcer statusReporter;
    protected final DevicePolicyManagerWrapper policyManager;

    public ProfileRestrictionsHandler(ComponentName componentName, DevicePolicyManagerWrapper devicePolicyManagerWrapper) {
        this.adminComponent = componentName;
        this.policyManager = devicePolicyManagerWrapper;
        InstanceHolder instanceHolder = InstanceHolder.getInstance();
        this.statusReporter = instanceHolder.getManager().getPolicyEnforcer();
    }

    private void clearDialerRestrictions() {
        List<String> whitelistedDialerApps = DelegationPolicies.getWhitelistedDialerApps();
        if (whitelistedDialerApps.size() > 0) {
            Iterator<String> app = whitelistedDialerApps.iterator();

            while (app.hasNext()) {
                dialerHelper.setPackageEnabledCompat(this.policyManager, this.adminComponent, app.next(), true);
            }
        }
        this.statusReporter.removePolicy("awDialerForWorkProfile");
        DelegationPolicies.setWhitelistedDialerApps(null);
    }

    /**
     * When allowed it clears the restriction, and otherwise it adds it. The result is the
     * wrapper's success flag for that call.
     */
    private boolean checkRestriction(boolean allowed, String restriction) {
        return allowed ? this.policyManager.clearUserRestriction(this.adminComponent, restriction) : this.policyManager.addUserRestriction(this.adminComponent, restriction);
    }

    private void applyVpnRestriction(RestrictionPolicy2 restrictionPolicy2) {
        boolean applied = this.checkRestriction(restrictionPolicy2.isAllowVpn(), "no_config_vpn");
        this.statusReporter.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS, "workAllowVPN", restrictionPolicy2.isAllowVpn(), applied ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
    }

    /**
     * Restrictions are lifted without status reports for VPN or contacts; only the dialer entry is
     * removed from the enforcer.
     */
    public void clearAllRestrictions() {
        this.checkRestriction(true, "no_config_vpn");
        this.policyManager.setCrossProfileContactsSearchDisabled(this.adminComponent, false);
        this.clearDialerRestrictions();
    }

    /**
     * Runs the VPN, contacts and dialer steps in that order, and each step reports its own result.
     */
    public void apply(RestrictionPolicy2 restrictionPolicy2) {
        this.applyVpnRestriction(restrictionPolicy2);
        this.applyContactsRestriction(restrictionPolicy2);
        this.applyDialerApps(restrictionPolicy2);
    }

    public void applyDialerApps(RestrictionPolicy2 restrictionPolicy2) {
        ArrayList<String> dialerApps = new ArrayList<>();
        boolean success = false;
        List<String> previousApps = DelegationPolicies.getWhitelistedDialerApps();
        if (restrictionPolicy2.getWhitelistedDialerApps() != null) {
            dialerApps.addAll(restrictionPolicy2.getWhitelistedDialerApps());
        }

        // success is overwritten on each pass, so the reported result reflects only the last app's
        // enableSystemApp call. It stays false when the list is empty.
        for (Iterator<String> iterator = dialerApps.iterator(); iterator.hasNext(); ) {
            String app = iterator.next();
            success = this.policyManager.enableSystemApp(this.adminComponent, app);
            dialerHelper.setPackageEnabledCompat(this.policyManager, this.adminComponent, app, false);
        }

        Iterator<String> previousIterator = previousApps.iterator();

        // Apps in the previous list but not in the new one get the same true-valued call that
        // clearDialerRestrictions uses. Example: previous [A, B] and new [B, C] handle B and C in
        // the loop above and A here, then store [B, C].
        while (previousIterator.hasNext()) {
            String app = previousIterator.next();
            if (!dialerApps.contains(app)) {
                dialerHelper.setPackageEnabledCompat(this.policyManager, this.adminComponent, app, true);
            }
        }

        DelegationPolicies.setWhitelistedDialerApps(dialerApps);
        List<String> requestedApps = restrictionPolicy2.getWhitelistedDialerApps();
        // An absent or empty requested list removes the status entry instead of reporting it.
        if (requestedApps != null && !requestedApps.isEmpty()) {
            this.statusReporter.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS, "awDialerForWorkProfile", restrictionPolicy2.isDialerForWorkProfile(), success ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
        } else {
            this.statusReporter.removePolicy("awDialerForWorkProfile");
        }

    }

    public void applyContactsRestriction(RestrictionPolicy2 restrictionPolicy2) {
        // The wrapper takes a disabled flag, so the policy's allow value is inverted: allowing
        // contacts across profiles passes false.
        boolean applied = this.policyManager.setCrossProfileContactsSearchDisabled(this.adminComponent, !restrictionPolicy2.isContactsAcrossProfiles());
        this.statusReporter.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_RESTRICTIONS, "workContactsAcrossProfiles", restrictionPolicy2.isContactsAcrossProfiles(), applied ? PolicyEnforcer.ApplyResult.APPLIED : PolicyEnforcer.ApplyResult.FAILED);
    }
}
