/*
 * Applies an account restrictions config when initialize runs. It first syncs which account types
 * have management disabled. It then writes the allowed-domain list into the application
 * restrictions of the com.google.android.gms package. Each step also records or removes a matching
 * policy entry with the enforcer, depending on whether its config list is empty. Nothing happens
 * when no config is available.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleAccountRestrictions extends AbstractAdminPolicy {
    private static final String TAG = "cf";

    public GoogleAccountRestrictions(PolicyRegistry policyRegistry, DeviceInfo deviceInfo, AEPolicyEnforcementHelper adminInfo) {
        super(policyRegistry, deviceInfo, adminInfo);
    }

    private void enforceAllowedDomains(AccountRestrictionsConfig accountRestrictionsConfig) {
        FileLogger.logInfoMessages(TAG, "Enforcing Allowed domains for GP");
        String domains[] = null;
        List<String> whiteListedDomains = accountRestrictionsConfig.getWhitelistedDomains();
        // An empty list leaves domains null, so null is written under the restriction key and the
        // whitelist policy entry is removed.
        if (whiteListedDomains.isEmpty()) {
            updateWhitelistFlag(true);
        } else {
            domains =whiteListedDomains.toArray(new String[]{});
            updateWhitelistFlag(false);
        }
        Bundle existingRestrictions = null;
        if ((existingRestrictions = settings2.getApplicationRestrictions(adminComponent, "com.google.android.gms")) != null) {

            // Copies the existing restrictions into a new bundle, so only the domain key changes
            // and the package's other keys are kept.
            existingRestrictions = new Bundle(existingRestrictions);

        } else {
            existingRestrictions = new Bundle();
        }
        existingRestrictions.putStringArray("auth_account:allowed_domains", domains);
        settings2.setApplicationRestrictions(adminComponent, "com.google.android.gms", existingRestrictions);

    }

    private void enforceRestrictedAccounts(AccountRestrictionsConfig accountRestrictionsConfig) {
        FileLogger.logInfoMessages(TAG, "Enforcing Restricted Accounts");
        String currentlyRestrictedAccounts[] = null;
        List<String> restrictedAccounts = new ArrayList<>();
        // Starts from the account types that are currently disabled, so any the config no longer
        // lists are re-enabled below.
        currentlyRestrictedAccounts = settings2.getAccountTypesWithManagementDisabled();
        Collections.addAll(restrictedAccounts, currentlyRestrictedAccounts);
        for (String accountType : accountRestrictionsConfig.getRestrictedAccountTypes()) {
            settings2.setAccountManagementDisabled(adminComponent, accountType, true);
            // Removing each configured type leaves only the ones to re-enable. For example,
            // current {a, b} and config {b, c} disables b and c, then enables a.
            restrictedAccounts.remove(accountType);
        }
        for (String accountType : restrictedAccounts) {
            settings2.setAccountManagementDisabled(adminComponent, accountType, false);
        }
        updateRestrictedAccountsFlag(accountRestrictionsConfig.getRestrictedAccountTypes().isEmpty());
    }

    /**
     * true removes the policy entry; false reports it as applied.
     */
    private void updateRestrictedAccountsFlag(boolean removeRestrictionPolicy) {
        if (removeRestrictionPolicy) {
            policyEnforcer.removePolicy("RestrictedAccountType");
        } else {
            policyEnforcer.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_ACCOUNTS, "RestrictedAccountType", true, PolicyEnforcer.ApplyResult.APPLIED);
        }
    }

    private void updateWhitelistFlag(boolean removeWhitelistPolicy) {
        if (removeWhitelistPolicy) {
            policyEnforcer.removePolicy("WorkPlayWhitelistedDomain");
        } else {
            policyEnforcer.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_ACCOUNTS, "WorkPlayWhitelistedDomain", true, PolicyEnforcer.ApplyResult.APPLIED);
        }
    }

    @Override
    public void initialize() {
        AccountRestrictionsConfig accountRestrictionsConfig = ServiceLocator.getAccountRestrictionsConfig();
         if(accountRestrictionsConfig!=null) {
            enforceRestrictedAccounts(accountRestrictionsConfig);
            enforceAllowedDomains(accountRestrictionsConfig);
         }
    }

}
