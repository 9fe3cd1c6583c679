package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.policy.ConflictManager;

import java.util.ArrayList;
import java.util.List;

/**
 *  Evaluates the account restrictions policy: reports accounts on the device that are not
 *  allowed and enforces the Google Play account restriction.
 */
public class AccountRestrictionRule extends PasswordCheckBase {

    private static final String TAG = "df";
    private final AccountRestrictionsConfig policy;
    private final AccountManager accountManager;
    private final PreferenceStore accountProvider;
    private final ConflictManager conflictManager;

    public AccountRestrictionRule(final AccountRestrictionsConfig policy) {
        super(TAG);
        this.policy = policy;
        this.accountManager = AccountManager.get(AppContext.getContext());
        accountProvider = AppComponent.getComponentRegistry().getPreferenceStore();
        conflictManager = new ConflictManager();
    }



    /**
     * Checks the accounts on the device against the allowed accounts of the policy.
     * @return a card listing the disallowed accounts, or null if there are none
     */
    private OocParamModel findDisallowedAccounts() {
        // Returns null when there is no policy or accounts are not restricted, so no card is
        // produced.
        if (policy != null) {
            if(policy.isAccountsRestricted()) {
                final List<String> whitelistedEmails = AccountAllowlistHelper.resolveAccountNames(policy.getWhitelistedEmails());
                Account[] accounts_tmp;
                accounts_tmp = accountManager.getAccounts();
                final String managedEmailAccount = accountProvider.getManagedAccountName();
                FileLogger.logInfoMessages(TAG, accounts_tmp.length+" accounts found");
                final StringBuilder badEmailsBuilder = new StringBuilder();

                boolean badEmails = false;
                for (Account item : accounts_tmp) {
                    FileLogger.logDebugMessages(TAG, "Evaluating Account name: ", item.name, ", account type: ", item.type);
                    // Accounts with a null name are never reported.
                    if (item.name != null) {
                        // Any one match keeps the account. The managed account name is compared
                        // ignoring case.
                        if (AccountAllowlistHelper.matchesAnyPattern(whitelistedEmails, item.name)
                                || item.name.equalsIgnoreCase(managedEmailAccount)
                                || AccountAllowlistHelper.isExemptAccount(item)
                                || AccountAllowlistHelper.matchesAccountSuffix(item, policy.getWhitelistedDomains())) {
                            //Account name is allowed to stay
                            FileLogger.logDebugMessages(TAG, "Account name: ", item.name, " of ", item.type, " is allowed");
                        } else {
                            FileLogger.logInfoMessages(TAG, "Account name: ", item.name, " of ", item.type, " is not allowed. Going OOC");
                            badEmailsBuilder.append(item.name);
                            badEmailsBuilder.append(", ");
                            badEmails = true;
                        }
                    }
                }

                if (badEmails) {
                    final String bad = badEmailsBuilder.toString();
                    return AccountAllowlistHelper.createRemoveAccountDialog(bad);
                }
            }
        }
        return null;
    }

    /**
     * Enforce restriction on the Google Play application so that the Managed Play store account
     * is the only one allowed to log in.
     */
    private void enforceGooglePlayRestriction(){
        //Google Play may not be present on this device
        if (InstanceHolder.getInstance().getManager().getPlatformInfo().isGooglePlayUnavailable()){
            FileLogger.logInfoMessages(TAG, "Google Play is not available to enforce Google Play restrictions");
            return;
        }

        // Holds the last value this class applied. Empty means no restriction is recorded, and
        // "ALL_ACCOUNTS_VALUE" means one was applied while there was no managed address.
        final String appliedRestrictedEmail = conflictManager.getRestrictedGooglePlayEmailAddress();
        // With nothing to enforce and nothing recorded, the Play Store restrictions are left
        // untouched.
        if (!policy.isGooglePlayRestricted() && TextUtils.isEmpty(appliedRestrictedEmail)){
            //Not supposed to be restricted through policy
            FileLogger.logInfoMessages(TAG, "Google Play restrictions have not been enforced and we have not applied a restriction through policy yet; not removing Google Play restrictions");
            return;
        }

        FileLogger.logInfoMessages(TAG, "Enforcing Restriction on Work Google Play account");
        //If its currently set, get a current list of applied restrictions
        final Bundle newAppRestrictionSettings;
        final Bundle currentAppRestrictionSettings = AEPolicyEnforcementHelper.getInstance().getDevicePolicyWrapper()
                .getApplicationRestrictions(AEPolicyEnforcementHelper.getInstance().getComponentName() , "com.android.vending");
        //Copy the current restrictions so they can be modified
        if (currentAppRestrictionSettings != null){
            // Working on a copy keeps any other Play Store restriction keys when the bundle is
            // written back.
            newAppRestrictionSettings = new Bundle(currentAppRestrictionSettings);
        }else{
            newAppRestrictionSettings = new Bundle();
        }

        //Log out current settings
        newAppRestrictionSettings.size();
        FileLogger.logInfoMessages(TAG, "isWorkGPlayAccountRestrictionEnforced=" + policy.isGooglePlayRestricted()
        + " appliedRestrictedManagedEmail=" + appliedRestrictedEmail
        + " existingConfig=" + newAppRestrictionSettings);
        if (policy.isGooglePlayRestricted()) {
            final String managedGooglePlayEmailAddress = InstanceHolder.getInstance().getManager().getManagedGooglePlayEmailAddress();
            FileLogger.logInfoMessages(TAG, "managedGooglePlayEmailAddress=" + managedGooglePlayEmailAddress);
            // Skips the write when the recorded value already matches. That is the marker with no
            // managed address, or the same managed address as before.
            if ((TextUtils.isEmpty(managedGooglePlayEmailAddress) && "ALL_ACCOUNTS_VALUE".equals(appliedRestrictedEmail))
                    ||(!TextUtils.isEmpty(appliedRestrictedEmail) && ObjectUtils2.areEqual(managedGooglePlayEmailAddress,appliedRestrictedEmail))){
                //Restriction already applied; don't re-apply for an unchanged value
                FileLogger.logInfoMessages(TAG, "Restriction already applied for this email address");
                return;
            }

            // An empty "allowed_accounts" value lets any account sign in. The marker is recorded
            // instead of an empty value, so the early return above still sees a restriction to
            // undo later.
            if (TextUtils.isEmpty(managedGooglePlayEmailAddress)){
                //They have no provisioned Work Google Play account; let them use any account
                //Clear the "allowed_accounts" setting
                newAppRestrictionSettings.putString("allowed_accounts", "");

                if (AEPolicyEnforcementHelper.getInstance().getDevicePolicyWrapper().setApplicationRestrictions(
                        AEPolicyEnforcementHelper.getInstance().getComponentName(), "com.android.vending", newAppRestrictionSettings)){
                    //Remember that Google Play accounts were restricted
                    conflictManager.setRestrictedGooglePlayEmailAddress("ALL_ACCOUNTS_VALUE");
                    // Passing false reports the policy as applied, and true removes that report.
                    updateGooglePlayRestrictFlag(false);
                    FileLogger.logInfoMessages(TAG, "Work Google Play account restriction enabled for all personal accounts");
                }else{
                    FileLogger.logInfoMessages(TAG, "Enable Restriction on Work Google Play account failed");
                }
                return;
            }

            /*
            Place the managed Google Play account in the "allowed_accounts" setting which enforces
            that the managed account is the one that will be logged into the Play Store
            */
            newAppRestrictionSettings.putString("allowed_accounts", managedGooglePlayEmailAddress);

            // The address is recorded only after the write succeeds. A failed write leaves the old
            // record in place, and the next call tries again.
            if (AEPolicyEnforcementHelper.getInstance().getDevicePolicyWrapper().setApplicationRestrictions(
                    AEPolicyEnforcementHelper.getInstance().getComponentName(), "com.android.vending", newAppRestrictionSettings)){
                //Remember which account Google Play was restricted to
                conflictManager.setRestrictedGooglePlayEmailAddress(managedGooglePlayEmailAddress);
                updateGooglePlayRestrictFlag(false);
                FileLogger.logInfoMessages(TAG, "Work Google Play account restriction enabled");
            }else{
                FileLogger.logInfoMessages(TAG, "Enable Restriction on Work Google Play account failed");
            }
        }else{
            //Not required; remove it if it exists
            if (newAppRestrictionSettings.getString("allowed_accounts") != null) {
                // Writes back only when the key is present, so no call is made if it was never
                // set.
                newAppRestrictionSettings.remove("allowed_accounts");

                if (AEPolicyEnforcementHelper.getInstance().getDevicePolicyWrapper().setApplicationRestrictions(
                        AEPolicyEnforcementHelper.getInstance().getComponentName(), "com.android.vending", newAppRestrictionSettings)){
                    // Clearing the record means the next call without the restriction returns
                    // early.
                    conflictManager.removeGooglePlayRestrictedEmail();
                    updateGooglePlayRestrictFlag(true);
                    FileLogger.logInfoMessages(TAG, "Work Google Play account restriction disabled");
                }else{
                    FileLogger.logInfoMessages(TAG, "Disable Restriction on Work Google Play account failed");
                }
            }
        }
    }

    private void updateWhiteListedEmailFlag(boolean isSet){

        // True removes the analytics entry and false reports it as applied. getResults passes true
        // when the allowlist is empty.
        if(isSet){
            AnalyticsTracker.removePolicy("workWhiteListedEmailAccount");
            return;
        }
        AnalyticsTracker.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_ACCOUNTS, "workWhiteListedEmailAccount", true, PolicyEnforcer.ApplyResult.APPLIED);

    }

    private void updateGooglePlayRestrictFlag(boolean isSet){

        if(isSet){
            AnalyticsTracker.removePolicy("workGooglePlayRestrictAccounts");
            return;
        }
        AnalyticsTracker.reportBooleanResult(PolicyEnforcer.EnforcementCategory.AE_ACCOUNTS, "workGooglePlayRestrictAccounts", true, PolicyEnforcer.ApplyResult.APPLIED);

    }


    @Override
    ArrayList<OocParamModel> evaluate() {
        // The Play Store restriction is enforced on every call, before the account check and
        // whatever its result.
        enforceGooglePlayRestriction();
        final ArrayList<OocParamModel> returnList = new ArrayList<>();
        //Check if any undesired accounts exist and return a card if there is
        final OocParamModel twoFingeredTouch = findDisallowedAccounts();
        if (twoFingeredTouch != null) {
            // The list holds at most one card and is empty when every account is allowed.
            returnList.add(twoFingeredTouch);
        }



        if(policy != null)
            updateWhiteListedEmailFlag(policy.getWhitelistedEmails().isEmpty());

        return returnList;
    }
}
