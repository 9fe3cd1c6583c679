package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v20.policies.PolicyData;
import com.zalrenex.maas360.android.webservices.resources.v20.policies.PolicyDetailsV2;
import com.zalrenex.maas360.android.webservices.resources.v20.policies.PolicyType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;
import com.google.gson.Gson;

import java.util.List;

/**
 * Singleton that keeps the MTD policy in the policy preference store, holds the parsed policy and
 * the last announced enabled state in memory, and broadcasts state and policy changes.
 */
public class MtdPolicyManager {

  private static final String TAG = "lz3";

  // Holds current Mtd enabled state
  private Boolean enabledState;

  /**
   * Parsed from POLICY_DATA_AFTER_REPLACEMENT by applyPolicy; null when nothing is stored or
   * parsing failed. clearPolicy does not reset it, so it reflects the last applyPolicy, not the
   * store.
   */
  private MTDPolicy currentPolicy;

  private static MtdPolicyManager instance;
  private static final Object lock = new Object();

  private MtdPolicyManager() {
  }

  public static MtdPolicyManager getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {

          instance = new MtdPolicyManager();
        }
      }
    }
    return instance;
  }

  /**
   * Substitutes placeholders using the storage component's mapping. The unreplaced text is what
   * savePolicy stores as POLICY_DATA.
   */
  private String applyReplacements(String policyData) {
    return PlaceholderUtils.replaceFromMap(AppComponent.getAppComponent().getStorageComponent().getMapping(), policyData);
  }

  /**
   * Clear all policy data from the device.
   */
  public void clearPolicy() {
    // POLICY_MARKER is left in place here; callers remove it separately when MTD is disabled.
    FileLogger.logDebugMessages(TAG, "MTD: clearing policy");
    PreferenceStore5 store = AppComponents2.getInstance().getPolicyService();
    store.remove("POLICY_DATA");
    store.remove("POLICY_DATA_AFTER_REPLACEMENT");
    store.remove("POLICY_CRC");
    store.remove("POLICY_ID");
    store.remove("POLICY_NAME");
    store.remove("POLICY_VERSION");
    store.remove("POLICY_LAST_UPDATED_DATE");
    store.remove("POLICY_CRC_EVALUATION_TIME");
  }

  /**
   * @return current MTD Policy, or null if no policy is applied
   */
  public MTDPolicy getPolicy() {
    return currentPolicy;
  }


  /**
   * Returns the policy Id
   * @return The policy Id of the current policy or a null if there is no current policy
   */
  public String getPolicyId() {
    return AppComponents2.getInstance().getPolicyService().getString("POLICY_ID", null);
  }

  /**
   * Returns the policy Crc evaluation time
   * @return The policy crc evaluation time of the current policy or a null if there is no current policy
   */
  public String getPolicyCrcEvaluationTime() {
    return AppComponents2.getInstance().getPolicyService().getString("POLICY_CRC_EVALUATION_TIME", null);
  }

  /**
   * Returns the policy marker
   * @return The policy marker of the current policy or a null if there is no current policy
   */
  public String getPolicyMarker() {
    return AppComponents2.getInstance().getPolicyService().getString("POLICY_MARKER", null);
  }

  /**
   * Returns the policy name
   * @return The policy name of the current policy or a null if there is no current policy
   */
  public String getPolicyName() {
    return AppComponents2.getInstance().getPolicyService().getString("POLICY_NAME", null);
  }

  /**
   * Returns the policy version
   * @return The policy version of the current policy or a null if there is no current policy
   */
  public String getPolicyVersion() {
    return AppComponents2.getInstance().getPolicyService().getString("POLICY_VERSION", null);
  }

  /**
   * Applies the MTD state on app start; removes policy and marker when MTD is disabled.
   *
   * @param mtdEnabledState MTD enabled state.
   */
  public void onAppStarted(boolean mtdEnabledState) {
    FileLogger.logInfoMessages(TAG, "MTD: onAppStarted mtdEnabledState=" + mtdEnabledState);
    PreferenceStore5 store = AppComponents2.getInstance().getPolicyService();
    // Snapshot taken before clearing so applyPolicy can compare old and new values and detect
    // removal.
    String policyName = getPolicyName();
    String policyId = getPolicyId();
    String policyVersion = getPolicyVersion();
    String lastUpdatedTime = getPolicyCrcEvaluationTime();
    String policyData = store.getString("POLICY_DATA_AFTER_REPLACEMENT", null);

    if (!mtdEnabledState) {
      FileLogger.logInfoMessages(TAG, "MTD: Removing policy and marker from device if present");
      clearPolicy();
      store.remove("POLICY_MARKER");
    }

    applyPolicy(mtdEnabledState, policyName, policyId, policyVersion, lastUpdatedTime, policyData);
  }

  /**
   * Handles a change of the MTD state, downloading or removing the policy as needed.
   *
   * @param mtdEnabledState MTD enabled state.
   * @param newPolicyMarker New policy marker to use while downloading policy if MTD is enabled.
   */
  public void processStateChange(boolean mtdEnabledState, String newPolicyMarker) {
    FileLogger.logInfoMessages(TAG, "MTD: processStateChange mtdEnabledState=" + mtdEnabledState
        + " newPolicyMarker=" + newPolicyMarker);
    PreferenceStore5 store = AppComponents2.getInstance().getPolicyService();
    // Snapshot taken before any download so applyPolicy can tell whether the download changed
    // anything.
    String policyName = getPolicyName();
    String policyId = getPolicyId();
    String policyVersion = getPolicyVersion();
    String lastUpdatedTime = getPolicyCrcEvaluationTime();
    String policyData = store.getString("POLICY_DATA_AFTER_REPLACEMENT", null);

    // If MTD is enabled, download the policy when none is stored or a new marker is given.
    if (mtdEnabledState) {
      // downloadPolicy still skips when the given marker equals the stored one, so a non-empty
      // marker does not always mean a new download.
      if (TextUtils.isEmpty(policyData) || !TextUtils.isEmpty(newPolicyMarker)) {
        downloadPolicy(newPolicyMarker);
      }
    } else {
      FileLogger.logInfoMessages(TAG, "MTD: Removing policy and marker from device if present");
      clearPolicy();
      // Clear policy marker only when MTD is disabled.
      store.remove("POLICY_MARKER");
    }
    // Runs even when the download returned early, so the in-memory policy and enabled state are
    // always re-derived from the store.
    applyPolicy(mtdEnabledState, policyName, policyId, policyVersion, lastUpdatedTime, policyData);
  }

  /**
   * Returns only after the response is handled, so the caller's following applyPolicy sees any
   * newly saved policy. Stored data changes only on full success or on an empty policy list.
   */
  private void downloadPolicy(String newPolicyMarker) {
    try {
      FileLogger.logInfoMessages(TAG, "MTD: downloadPolicy policyMarker=" + newPolicyMarker);
      PreferenceStore5 store = AppComponents2.getInstance().getPolicyService();
      String oldPolicyMarker = store.getString("POLICY_MARKER", null);

      // Skips only when both markers are non-empty and equal; a null or empty new marker always
      // downloads.
      if (!TextUtils.isEmpty(oldPolicyMarker)
          && !TextUtils.isEmpty(newPolicyMarker)
          && TextUtils.equals(newPolicyMarker, oldPolicyMarker)) {
        FileLogger.logErrorMessages(TAG, "MTD: current and old marker are the same. Not downloading a new policy.");
        return;
      }

      FileLogger.logInfoMessages(TAG, "MTD: newPolicyAvailable: Downloading new policy marker=" + newPolicyMarker);
      PreferenceStore preferenceStore = AppComponent.getAppComponent().getPreferenceStore();
      WebServiceFactory factory = AppComponent.getAppComponent().getWebServiceFactory();
      String billingId = preferenceStore.getBillingId();
      // An empty billing id means no enrollment; stop without touching stored policy data.
      if (TextUtils.isEmpty(billingId)) {
        FileLogger.logInfoMessages(TAG, "MTD: Enrollment removed while Policy download in progress.");
        return;
      }

      FileLogger.logInfoMessages(TAG, "MTD: Policy downloading");

      PolicyType type = PolicyType.MTD;
      AbstractWebserviceResource request = new PolicyDetailsV2(type);
      request.setBillingId(billingId);
      PolicyDetailsV2 policyDataV2 = (PolicyDetailsV2) factory.getPolicyWebService().execute(request);
      PolicyDetailsV2 validatedPolicy = factory.getPolicyRequests().validate(policyDataV2);
      if (validatedPolicy == null || !validatedPolicy.isRequestSuccessful()){
        FileLogger.logErrorMessages(TAG, "MTD: Policy download request failed");
        if (validatedPolicy != null) {
          FileLogger.logErrorMessages(TAG, "PolicyDetailsV2 ErrorCode:" + validatedPolicy.getErrorCode());
          FileLogger.logErrorMessages(TAG, "PolicyDetailsV2 ErrorDescription: " + validatedPolicy.getErrorDescription());
          FileLogger.logErrorMessages(TAG, "PolicyDetailsV2 httpStatusCode: " + validatedPolicy.getHttpStatusCode());
        }
        return;
      }
      // Save policy marker to preferences only on successful download and validation.
      if (!TextUtils.isEmpty(newPolicyMarker)) {
        FileLogger.logInfoMessages(TAG, "MTD: Saving new policy marker=" + newPolicyMarker);
        AppComponents2.getInstance().getPolicyService().putString("POLICY_MARKER", newPolicyMarker);
      }

      List<PolicyData> policies = validatedPolicy.getPolicyData();
      // An empty list clears stored policy data but keeps the marker just saved. The clear depends
      // on currentPolicy, not on what the store holds.
      if (policies == null || policies.isEmpty()) {
        if (currentPolicy != null) {
          FileLogger.logInfoMessages(TAG, "MTD: Removing Policy from device, but keeping marker");
          clearPolicy();
        } else {
          FileLogger.logWarningMessages(TAG, "MTD: No Policy in policy list");
        }
        return;
      }
      // Only the first entry is used, and it must be of MTD type.
      PolicyData policy = policies.get(0);
      if (policy == null || policy.getType() != type) {
        FileLogger.logWarningMessages(TAG, "MTD: policy null or wrong type");
        return;
      }
      // Decoded bytes are turned into text with the default charset before hashing and parsing.
      String originalPolicyData = new String(Base64.decode(policy.getData(), Base64.DEFAULT));

      // CRC check.
      String crc = CommonUtils.md5Hex(originalPolicyData);
      // The stored "CRC" is an MD5 hex of the decoded text; the comparison is case-sensitive, and
      // a mismatch leaves the stored policy untouched.
      if (!TextUtils.equals(crc, policy.getCrc())) {
        FileLogger.logInfoMessages(TAG, "MTD: Policy CRC does not match");
        return;
      }

      String policyData = null;
      // Check if we can deserialize the policy data correctly.
      try {
        // Empty decoded text skips the parse check and is passed on to savePolicy as is.
        if (!TextUtils.isEmpty(originalPolicyData)) {
          policyData = applyReplacements(originalPolicyData);
          // The parsed object is discarded; this only checks that the replaced text deserializes.
          new Gson().fromJson(policyData, MTDPolicy.class);
        }
      } catch (Exception ex) {
        FileLogger.logErrorWithDetails(TAG, ex, "MTD: Policy decoding failed: original=" + originalPolicyData + " replaced=" + policyData);
        return;
      }

      // If we get here we are clear to save the policy.
      savePolicy(policy, originalPolicyData);
    } catch (Exception ex) {
      // Any exception, including from the web service, is logged and swallowed; stored data stays
      // as it was.
      FileLogger.logErrorWithDetails(TAG, ex, "MTD: Policy parsing failed");
    }
  }

  /**
   * The old* arguments are values captured before the caller changed the store; the new* values
   * are read from the store now.
   */
  private void applyPolicy(boolean newState, String oldPolicyName, String oldPolicyId,
      String oldPolicyVersion, String oldLastUpdatedTime, String oldPolicyData) {
    FileLogger.logDebugMessages(TAG, "MTD: applyPolicy");
    Boolean newMtdEnabledState = newState;
    String newPolicyName = getPolicyName();
    String newPolicyId = getPolicyId();
    String newPolicyVersion = getPolicyVersion();
    String newLastUpdatedTime = getPolicyCrcEvaluationTime();
    PreferenceStore5 store = AppComponents2.getInstance().getPolicyService();
    String newPolicyData = store.getString("POLICY_DATA_AFTER_REPLACEMENT", null);

    try {
      if (!TextUtils.isEmpty(newPolicyData)) {
        // Re-parsed on every call; on failure currentPolicy becomes null while the stored text
        // stays.
        currentPolicy = new Gson().fromJson(newPolicyData, MTDPolicy.class);
      } else {
        currentPolicy = null;
      }
    } catch (Exception ex) {
      currentPolicy = null;
      FileLogger.logErrorWithDetails(TAG, ex, "Error parsing the policy: " + newPolicyData);
    }
    // Compare new state with current state to see if the state change happened.
    if (!NullSafeEquals.equalsNullSafe(newMtdEnabledState, enabledState)) {
      // enabledState starts null, so the first call after process start always broadcasts.
      enabledState = newMtdEnabledState;
      Intent mtdStateIntent = new Intent("MTD_STATE_CHANGE_INTENT");
      mtdStateIntent.putExtra(
          "MTD_ENABLED_STATE", newState);
      LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(mtdStateIntent);
      ThreadMessenger.post("ACTION_STATE_CHANGE_APPLIED", SecurityEventMessageHandler.class.getSimpleName());

      FileLogger.logInfoMessages(TAG, "MTD: State change detected. State="
          + enabledState);
    } else {
      FileLogger.logDebugMessages(TAG, "MTD: No state change detected. State="
          + enabledState);
    }

    // Removal is announced only when data existed before and none is stored now.
    if (!TextUtils.isEmpty(oldPolicyData) && TextUtils.isEmpty(newPolicyData) && currentPolicy == null) {
      FileLogger.logInfoMessages(TAG, "MTD: Policy is removed from the device.");
      ThreadMessenger.post("ACTION_POLICY_REMOVED", SecurityEventMessageHandler.class.getSimpleName());
    }

    // Compare new policy data with current policy data to see if the policy changed.
    if (!TextUtils
        .equals(oldPolicyName, newPolicyName)
        || !TextUtils.equals(oldPolicyId, newPolicyId)
        || !TextUtils.equals(oldPolicyVersion, newPolicyVersion)
        || !TextUtils.equals(oldLastUpdatedTime, newLastUpdatedTime)
        || !TextUtils.equals(oldPolicyData, newPolicyData)) {
      // savePolicy writes a fresh CRC evaluation time on every save, so re-saving identical
      // content still counts as a change here.
      Intent mtdPolicyIntent = new Intent("MTD_POLICY_CHANGE_INTENT");
      LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(mtdPolicyIntent);

      // If there was no previous policy data and the new policy data parsed successfully,
      // the policy is applied for the first time after enablement.
      boolean initialApplicationAfterEnablement = false;
      if (TextUtils.isEmpty(oldPolicyData) && !TextUtils.isEmpty(newPolicyData) && currentPolicy != null) {
        initialApplicationAfterEnablement = true;
      }

      Bundle bundle = new Bundle();
      bundle.putBoolean("EXTRA_INITIAL_APPLICATION_AFTER_ENABLEMENT", initialApplicationAfterEnablement);
      ThreadMessenger.postWithData("ACTION_NEW_POLICY_APPLIED", SecurityEventMessageHandler.class.getSimpleName(), bundle);
      FileLogger.logInfoMessages(TAG, "MTD: Policy change detected. initialApplicationAfterEnablement=" + initialApplicationAfterEnablement
          + " newPolicyName=" + newPolicyName
          + " newPolicyId=" + newPolicyId
          + " newPolicyVersion=" + newPolicyVersion
          + " newLastUpdatedTime=" + newLastUpdatedTime
          + " newPolicyData=" + newPolicyData);
    } else {
      FileLogger.logDebugMessages(TAG, "MTD: No policy change detected."
          + " newPolicyName=" + newPolicyName
          + " newPolicyId=" + newPolicyId
          + " newPolicyVersion=" + newPolicyVersion
          + " newLastUpdatedTime=" + newLastUpdatedTime
          + " newPolicyData=" + newPolicyData);
    }
  }

  /**
   * Afterwards the next downloadPolicy proceeds whatever marker it is given.
   */
  public void clearPolicyMarker() {
    AppComponents2.getInstance().getPolicyService().remove("POLICY_MARKER");
  }

  // Saves the policy, its replaced form and its metadata to preferences
  public void savePolicy(PolicyData newPolicy, String policyData) {
    // Replacements are applied again here, so the mapping in effect now decides the stored
    // replaced form.
    String policyDataAfterReplacement = applyReplacements(policyData);
    FileLogger.logPolicy("MTD: New MTD Policy Received " + newPolicy.getName() + " Version "
        + newPolicy.getVersion());
    FileLogger.logPolicy("MTD: Downloaded original MTD Policy: " + policyData);
    FileLogger.logPolicy("MTD: MTD policy after replacements: " + policyDataAfterReplacement);

    // A new value on every save, which applyPolicy treats as a policy change.
    String policyCrcEvaluationTime = Long.toString(System.currentTimeMillis());

    PreferenceStore5 preference = AppComponents2.getInstance().getPolicyService();
    // Both raw and replaced forms are kept; applyPolicy and the change checks read only the
    // replaced one.
    preference.putString("POLICY_DATA",
        policyData);
    preference.putString(
        "POLICY_DATA_AFTER_REPLACEMENT", policyDataAfterReplacement);
    preference
        .putString("POLICY_CRC", newPolicy.getCrc());
    preference.putString("POLICY_ID", newPolicy.getId());
    preference
        .putString("POLICY_NAME", newPolicy.getName());
    preference.putString("POLICY_VERSION",
        newPolicy.getVersion());
    preference.putString("POLICY_LAST_UPDATED_DATE",
        newPolicy.getLastUpdatedDate());
    preference.putString("POLICY_CRC_EVALUATION_TIME",
        policyCrcEvaluationTime);

    FileLogger.logInfoMessages(TAG,
        "MTD: New MTD Policy Received " + newPolicy.getName() + " Version "
            + newPolicy.getVersion());
    FileLogger.logXEntry(TAG,
        "MTD: New MTD Policy Received " + newPolicy.getName() + " Version "
            + newPolicy.getVersion());
  }
}
