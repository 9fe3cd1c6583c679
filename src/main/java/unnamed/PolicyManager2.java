/*
 * Keeps the current and previous device policies in memory, parses each one lazily from a stored
 * profile value and registers its SSO handler. getPolicy also records the loaded policy's name and
 * version in the settings store. loadPolicies reparses both policies at once and passes them to
 * the feature flags. The clear methods only drop the cached object, so the next getter call parses
 * the stored value again.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class PolicyManager2 {

  private static final String TAG = "ly3";
  private PolicyConfig2 policy;
  private PolicyConfig2 oldPolicy;
  private static final Object lock = new Object();

  private PolicyManager2() {
  }

  private static final PolicyManager2 instance = new PolicyManager2();

  /**
   * Rewrites both keys whenever either stored value is missing or differs from the loaded one
   * ignoring case; for example, a stored version "2" against a loaded "3" writes the name and the
   * version together.
   */
  private void syncPolicyNameVersion(String policyName, String policyVersion) {
    SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();

    boolean needsUpdate = false;
    String value = settingsStore.getValue("PolicySetName");
    String version = settingsStore.getValue("PolicyVersion");
    if (TextUtils.isEmpty(value) || TextUtils.isEmpty(version)) {
      needsUpdate = true;
      FileLogger.logInfoMessages(TAG, "Existing policy N+V unavailable. Updating to DB");
    }


    if (!policyName.equalsIgnoreCase(value)) {
      needsUpdate = true;
      FileLogger.logInfoMessages(TAG, "Existing policy Name mismatch. Updating to DB");
    }

    if (!policyVersion.equalsIgnoreCase(version)) {
      FileLogger.logInfoMessages(TAG, "Existing policy Version mismatch. Updating to DB");
      needsUpdate = true;
    }

    if (needsUpdate) {
      settingsStore.setValue("PolicySetName", policyName);
      settingsStore.setValue("PolicyVersion", policyVersion);
    }

  }

  public static PolicyManager2 getInstance() {
    return instance;
  }

  public PolicyConfig2 getPolicy() {
    // A miss is not cached: when nothing is stored or parsing yields null, every later call reads
    // and parses again.
    if (policy == null) {
      synchronized (lock) {
        String base64DecodedPolicy = DeviceUtils2.getProfileValue("policy.device.DEVICE_POLICY_XML");
        if (TextUtils.isEmpty(base64DecodedPolicy)) {
          FileLogger.logDebugMessages(TAG, "Policy not found in DB");
        } else {
          policy = PolicyConfig2.parse(base64DecodedPolicy);
          if (policy != null) {
            String policyName = policy.getPolicyName();
            String policyVersion = policy.getPolicyVersion();
            FileLogger.logInfoMessages(TAG,
                "Policy loaded. Name: " + policy.getPolicyName() + " Version: " + policy.getPolicyVersion());
            policy.registerSsoHandler();
            // Runs only after a successful parse, so the settings store is touched only when a
            // policy object exists.
            syncPolicyNameVersion(policyName, policyVersion);
          }
        }
      }
    }
    return policy;
  }

  public PolicyConfig2 getOldPolicy() {
    if (oldPolicy == null) {
      synchronized (lock) {
        String base64DecodedPolicy = DeviceUtils2.getProfileValue("policy.device.OLD_DEVICE_POLICY_XML");
        if (!TextUtils.isEmpty(base64DecodedPolicy)) {
          oldPolicy = PolicyConfig2.parse(base64DecodedPolicy);
          if (oldPolicy != null) {
            oldPolicy.registerSsoHandler();
          }
        }
      }
    }
    return oldPolicy;
  }

  public void clearPolicy() {
    policy = null;
  }

  public void clearOldPolicy() {
    oldPolicy = null;
  }

  /**
   * Takes no lock and does not sync name or version; when a stored value is empty, the field keeps
   * whatever it held before, so the feature flags may receive a policy loaded earlier.
   */
  void loadPolicies() {
    String base64DecodedPolicy = DeviceUtils2.getProfileValue("policy.device.DEVICE_POLICY_XML");
    if (!TextUtils.isEmpty(base64DecodedPolicy)) {
      policy = PolicyConfig2.parse(base64DecodedPolicy);
      if (policy != null) {
        policy.registerSsoHandler();
      }
    }

    base64DecodedPolicy = DeviceUtils2.getProfileValue(
        "policy.device.OLD_DEVICE_POLICY_XML");
    if (!TextUtils.isEmpty(base64DecodedPolicy)) {
      oldPolicy = PolicyConfig2.parse(base64DecodedPolicy);
      if (oldPolicy != null) {
        oldPolicy.registerSsoHandler();
      }
    }

    ControlApplication.getInstance().getFeatureFlags().setPolicies(oldPolicy, policy);
  }

}
