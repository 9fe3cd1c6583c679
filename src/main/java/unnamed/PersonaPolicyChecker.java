/*
 * Decides persona-policy compliance and acts on the outcome. applyPolicy runs checkCompliance with
 * report set. If that returns true, it has the task runner apply the persona policy and may notify
 * an open non-compliance screen. If it returns false, it broadcasts a local shutdown intent.
 * Either way it then broadcasts policy-change and security-info-change events, and it restarts
 * when the OEM helper is enabled and ready. checkCompliance combines the stored persona compliance
 * setting, the Android version rules and the app's violation state, and it executes or revokes the
 * PERSONA_OOC selective wipe to match its result.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.content.Intent;
import android.os.Build;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.DeviceNotCompliantActivity;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.ipc.util.SelectiveWipeReasons;

import java.util.List;

/**
 * 
 * Persona Policy Handler manages the check for compliance as well as applies the Persona management
 * policy
 * 
 * 
 */
public class PersonaPolicyChecker implements PersonaPolicy2 {

  private static final String logTag = "t25";
  private ControlApplication application;

  public PersonaPolicyChecker(ControlApplication application) {
    this.application = application;
  }

  @Override
  public void applyPolicy() {
    // checkCompliance(true) has already executed or revoked the selective wipe before either
    // branch runs.
    if (checkCompliance(true)) {
      FileLogger.logDebugMessages(logTag, "Persona Policy compliance check successful. Apply the Policy.");
      this.application
          .getTaskRunner().applyPersonaPolicy();
      // Skipped while any selective wipe reason is still recorded, so the screen is never told the
      // device is compliant in that case.
      if (!ControlApplication.getInstance().hasSelectiveWipeReason()) {
        BaseHandler uiHandler = application.getUiHandler();
        // Matching on the class name sends the message only to the non-compliance screen's
        // handler.
        if (uiHandler != null && uiHandler.getTargetName().equals(DeviceNotCompliantActivity.ComplianceHandler.class.getName())) {
          // tell the non-compliance screen that the device is compliant now
          Message message = new Message();
          message.what = 15;
          uiHandler.sendMessage(message);
        }
      }
    } else {
      FileLogger.logInfoMessages(logTag, "Persona Policy compliance check failed. Prompt user.");
      // Sent through LocalBroadcastManager, so only receivers inside this app process get it.
      LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT"));
    }
    // Runs after both branches, so listeners are told of the change whether or not the device
    // passed.
    IntentScheduler.broadcastToSelf(this.application,
                                    EventFactory.createEventIntent(Event.POLICY_CHANGE));
    IntentScheduler.broadcastToSelf(this.application,
                                    EventFactory
                                        .createEventIntent(Event.DEVICE_SECURITY_INFO_CHANGE));
    // The restart depends only on the OEM helper state, not on the compliance result.
    MultiOemController oemController = MultiOemController.getInstance();
    if(oemController.isEnabledWithHelper() &&
            oemController.isOemAppReady()){
      Restarter.restart();
    }
  }

  @Override
  public boolean checkCompliance(boolean report) {
    HookDetector.updateStackTraceFlag("PPCCS:iCPPP", Thread.currentThread().getStackTrace());
    SettingsStore7 settings =
        this.application.getSettingsManager().getSettingsStore();
    PolicySet policies = AppComponent.getInstance().getPolicies();
    boolean result = true;
    // The stored compliance setting is read only when the config is enabled and the persona policy
    // requires the DR check. Otherwise result stays true going into the later checks.
    if (policies.getConfig().isEnabled()) {
      if (policies.getPersonaPolicy().isDrCheckRequired()) {
        FileLogger.logInfoMessages(logTag, "DR check is required for this device");
        // With report set, PersonaComplianceChecker.runCheck() runs before the setting is read,
        // and the comparison is case-sensitive. Without it only the stored value is read, and case
        // is ignored.
        if (report) {
          PersonaComplianceChecker personaComplianceChecker = new PersonaComplianceChecker();
          personaComplianceChecker.runCheck();
          String personaComplianceResult = settings.getValue(SettingsStore7.PERSONA_COMPLIANCE_KEY);
          result = PersonaPolicy2.COMPLIANT.equals(personaComplianceResult);
        } else {
          String complianceValue = settings.getValue(SettingsStore7.PERSONA_COMPLIANCE_KEY);
          result = PersonaPolicy2.COMPLIANT.equalsIgnoreCase(complianceValue);
        }
        FileLogger.logInfoMessages(logTag, "Device Persona Compliance Result: " + result);
        result = !result;
      }
    }
    List<PolicySet.DeviceTypeRule> deviceTypeRules = AppComponent.getInstance().getPolicies().getPersonaPolicy().getDeviceTypeRules();
    boolean isDeviceTypeRestricted = deviceTypeRules != null && !deviceTypeRules.isEmpty();
    // Device type rules only write a not-supported marker into settings; they never change result.
    if (isDeviceTypeRestricted) {
      settings.setValue("compliance.Persona.Device.Type.Not.Supported",
                                       "DEVICE_TYPE_NOT_SUPPORTED");
    }

    List<PolicySet.AndroidVersionRule> androidVersionList =
            AppComponent.getInstance().getPolicies().getPersonaPolicy().getAndroidVersionRules();
    boolean isAndroidVersionRestricted = androidVersionList != null && !androidVersionList.isEmpty();
    if (isAndroidVersionRestricted) {
      List<PolicySet.AndroidVersionRule> restrictedVersionList =
              AppComponent.getInstance().getPolicies().getPersonaPolicy().getAndroidVersionRules();
      String maas360Regex = "[a-zA-Z]";
      boolean isAndroidCompatible = false;
      String androidOSVersion = Build.VERSION.RELEASE;
      // Letters are stripped before matching, so a release string such as "8.0R" is matched as
      // "8.0".
      androidOSVersion = androidOSVersion.replaceAll(maas360Regex, "");
      if (restrictedVersionList != null) {
        // One matching rule is enough to count the version as compatible; if no rule matches,
        // result becomes false.
        for (PolicySet.AndroidVersionRule rule : restrictedVersionList) {
          if (rule.matches(androidOSVersion)) {
            isAndroidCompatible = true;
          }
        }
      }
      FileLogger.logInfoMessages(logTag,"Is device android version compatible : " + isAndroidCompatible);
      result = result && isAndroidCompatible;
    }
    // The app's violation state is counted only while the app state is active.
    if (application.getAppState().isActive()) {
      result = result && !this.application.getAppState()
          .isViolated();
    }
    // Runs on every call, even with report false, so a plain compliance query still changes the
    // selective wipe state.
    if (result) {
      SelectiveWipeHandler.getInstance(this.application)
          .revokeSelectiveWipe(true, true, SelectiveWipeReasons.PERSONA_OOC);
    } else {
      SelectiveWipeHandler.getInstance(this.application)
          .executeSelectiveWipe(true, true, SelectiveWipeReasons.PERSONA_OOC);

    }
    return result;
  }
}
