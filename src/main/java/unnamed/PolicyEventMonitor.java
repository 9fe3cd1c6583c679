/*
 * Watches the device for changes that matter to the current management policy.
 * registerPolicyEvents reads the policy config and, for each restricted feature, registers intent
 * receivers or a shared settings ContentObserver whose onChange posts a policy re-evaluation; it
 * may also schedule a periodic re-evaluation job. unregisterPolicyEvents undoes part of this using
 * either the current or the pending config. The registered flag ties them together:
 * startMonitoring registers only when not yet registered, refreshMonitoring unregisters against
 * the pending config before registering against the current one, and stopMonitoring and
 * disableMonitoring both unregister against the current config.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.BaseActionReceiver;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.control.scheduler.services.PolicyJobService;

public class PolicyEventMonitor {

  private static final String TAG = "fy3";
  /**
   * The same id schedules and removes the periodic re-evaluation job, so both sides must use this
   * constant.
   */
  private static final int JOB_ID_POLICY_CHANGE = 101;
  /**
   * True once the shared observer has been registered for at least one settings URI; the observer
   * is unregistered only when this is set.
   */
  private boolean observerRegistered = false;
  /**
   * Captured once at construction; unregisterPolicyEvents looks the application up again instead
   * of using this field.
   */
  private final ControlApplication application = ControlApplication.getInstance();

  /**
   * Set only when registerPolicyEvents finishes without an exception, and cleared only when
   * unregisterPolicyEvents does, so a pass that fails leaves it unchanged.
   */
  protected boolean registered;
  /**
   * One observer serves every watched settings URI, so a change to any of them triggers the same
   * re-evaluation.
   */
  private final SettingChangeObserver settingObserver;

  public PolicyEventMonitor(Handler handler) {
    this.settingObserver = new SettingChangeObserver(handler);
    this.registered = Boolean.FALSE.booleanValue();
  }

  /**
   * Schedules a persisted periodic job for PolicyJobService that runs about every fifteen minutes
   * and needs any network; JobScheduler requires the boot-completed permission for persisted jobs.
   */
  private void scheduleReevaluation() {
    FileLogger.logWarningMessages(TAG, "Creating reevaluation policy intent");
    final JobSchedulerHelper jobSchedulerHelper = new JobSchedulerHelper();
    final JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(JOB_ID_POLICY_CHANGE, new ComponentName(application, PolicyJobService.class));
    jobInfoBuilder.setPeriodic(AlarmManager.INTERVAL_FIFTEEN_MINUTES);
    jobInfoBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
    jobInfoBuilder.setPersisted(true);
    jobSchedulerHelper.scheduleJob(jobInfoBuilder.build(), "ACTION_EVALUATE_MDM_POLICY", ScheduledEventReceiver.class);
  }

  /**
   * Returns without touching any state when there is no current policy config. An exception at any
   * step is logged and leaves registered unchanged, and registrations made before the failure stay
   * in place.
   */
  private void registerPolicyEvents() {
    PolicyConfig2 config = this.application.getFeatureFlags().getPolicyConfig();
    if (config == null) {
      return;
    }
    FileLogger.logInfoMessages(TAG, "Registering for policy events " + config.getPolicyId() + " " + config.getPolicyVersion());
    try {
      boolean isPasswordMonitoringReq = false;
      // Set by the mobile AP, tethering, data roaming and data network checks; when true, an
      // observer on the airplane-mode setting is added near the end.
      boolean isWiFiMonitoringReq = false;
      // Reset here so the flag reflects only this pass; each observer registration below sets it
      // again.
      this.observerRegistered = false;

      PasswordPolicy3 passwordPolicy = config.getPasswordPolicy();
      PasswordPolicy2 passcodePolicy = config.getPasscodePolicy();
      // && binds tighter than ||, so monitoring is needed when the password policy enforces
      // passcodes or when the passcode policy is enabled.
      if ((passwordPolicy != null) && (passwordPolicy.isEnforcePassCodePolicy()) || ((passcodePolicy != null) && (passcodePolicy.isPasscodePolicyEnabled()))) {
        isPasswordMonitoringReq = true;
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring password change events");
      }
      if (isPasswordMonitoringReq) {
        BaseActionReceiver.registerReceiver("android.app.action.ACTION_PASSWORD_FAILED", ActionMessageHandler.class);
        BaseActionReceiver.registerReceiver("android.app.action.ACTION_PASSWORD_SUCCEEDED", ActionMessageHandler.class);
      }
      DeviceFeaturePolicy devicePolicy = config.getDeviceFeaturePolicy();
      // TriState.USER leaves the feature to the user; any other value means the policy controls
      // it, so the matching broadcast or setting is watched.
      if ((devicePolicy != null) && (devicePolicy.getMobileApPolicy() != TriState.USER)) {
        isWiFiMonitoringReq = true;
        BaseActionReceiver.registerReceiver("android.net.wifi.WIFI_AP_STATE_CHANGED", ActionMessageHandler.class);
        BaseActionReceiver.registerReceiver("android.net.conn.TETHER_STATE_CHANGED", ActionMessageHandler.class);
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring mobile ap setting");
      }
      // Registers TETHER_STATE_CHANGED just as the mobile AP branch does; unregisterPolicyEvents
      // repeats the same two checks.
      if ((devicePolicy != null) && (devicePolicy.getTetheringPolicy() != TriState.USER)) {
        isWiFiMonitoringReq = true;
        BaseActionReceiver.registerReceiver("android.net.conn.TETHER_STATE_CHANGED", ActionMessageHandler.class);
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring tethering setting");
      }
      if ((devicePolicy != null) && (devicePolicy.getDataBackupPolicy() != TriState.USER)) {
        this.application.getContentResolver().registerContentObserver(android.provider.Settings.Secure.getUriFor("backup_enabled"), false, this.settingObserver);
        this.observerRegistered = true;
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring backup data setting");
      }

      if ((devicePolicy != null) && (devicePolicy.getDataRoamingPolicy() != TriState.USER)) {
        this.application.getContentResolver().registerContentObserver(android.provider.Settings.Global.getUriFor("data_roaming"), false, this.settingObserver);
        this.observerRegistered = true;
        isWiFiMonitoringReq = true;
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring data roaming");
      }

      if ((devicePolicy != null) && (devicePolicy.getDataNetworkPolicy() != TriState.USER)) {
        BaseActionReceiver.registerReceiver("android.intent.action.ANY_DATA_STATE", ActionMessageHandler.class);
        isWiFiMonitoringReq = true;
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring data network state");
      }
      // Either a GPS or a wireless location restriction is enough to watch the
      // allowed-location-providers setting.
      if (((devicePolicy != null) && (devicePolicy.getGpsLocationPolicy() != TriState.USER)) || ((devicePolicy != null) && (devicePolicy.getWirelessLocationPolicy() != TriState.USER))) {
        this.application.getContentResolver().registerContentObserver(android.provider.Settings.Secure.getUriFor("location_providers_allowed"), false, this.settingObserver);
        this.observerRegistered = true;
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring location settings");
      }
      if ((devicePolicy != null) &&
          (devicePolicy.getUnknownSourcesPolicy() != TriState.USER) &&
          (Build.VERSION.SDK_INT < 26)) {
        this.application.getContentResolver().registerContentObserver(android.provider.Settings.Secure.getUriFor("install_non_market_apps"), false, this.settingObserver);
        this.observerRegistered = true;
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring install non market apps setting");
      }
      if ((devicePolicy != null) && (devicePolicy.getBluetoothPolicy() != TriState.USER)) {
        this.application.getContentResolver().registerContentObserver(android.provider.Settings.Global.getUriFor("bluetooth_on"), false, this.settingObserver);
        this.observerRegistered = true;
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring bluetooth on setting");
      }
      if ((devicePolicy != null) && (devicePolicy.getNetworkDateTimePolicy() != TriState.USER)) {
        this.application.getContentResolver().registerContentObserver(android.provider.Settings.Global.getUriFor("auto_time"), false, this.settingObserver);
        this.observerRegistered = true;
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring System auto time setting");
      }

      AccessHelper exchangePolicy = config.getExchangePolicy();
      AppPolicyManager appPolicy = config.getAppPolicyManager();
      VpnPolicy3 vpnPolicy = config.getVpnPolicy();
      // VpnPolicy3.hasProfileOfType is called statically, so vpnPolicy only has to be non-null and
      // is not read. If only the app policy qualifies, the branch is entered but neither stop call
      // below runs.
      if (((appPolicy != null) && (appPolicy.hasAnyPolicy())) || ((exchangePolicy != null) && (exchangePolicy.vpnConfig != null)) || ((vpnPolicy != null) && (
          (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.CISCO_ANYCONNECT)) ||
              (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.ARUBA_VIA)) ||
              (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.F5_EDGE_CLIENT)) ||
              (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.MAAS360_VPN)) ||
              (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.PULSE_SECURE))))) {

        // stopVpnService runs when the Exchange policy carries a VPN config, and
        // stopAppVpnProfiles runs when any of the five listed VPN profile types exists.
        if ((exchangePolicy != null) && (exchangePolicy.vpnConfig != null)) {
          this.application.getAccountManager().stopVpnService();
        }
        if ((vpnPolicy != null) &&
            ((VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.CISCO_ANYCONNECT)) ||
                (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.ARUBA_VIA)) ||
                (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.F5_EDGE_CLIENT)) ||
                (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.MAAS360_VPN)) ||
                (VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.PULSE_SECURE)))) {
          this.application.getAccountManager().stopAppVpnProfiles();
        }
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring  apps intent");
      }
      EnterpriseConfigBase enterpriseConfig = config.getWifiConfig();
      // Any device feature policy, even one that leaves every feature to the user, is enough to
      // register WIFI_STATE_CHANGED.
      if (((enterpriseConfig != null) && (WifiPolicyUtils.hasConfigs(enterpriseConfig))) || (devicePolicy != null)) {
        BaseActionReceiver.registerReceiver("android.net.wifi.WIFI_STATE_CHANGED", ActionMessageHandler.class);
      }
      if (config.getEnforcementPolicy() != null) {
        this.application.getFeatureFlags().setPolicyApplied(Boolean.FALSE.booleanValue());
      }
      if (isWiFiMonitoringReq) {
        this.application.getContentResolver().registerContentObserver(android.provider.Settings.Global.getUriFor("airplane_mode_on"), false, this.settingObserver);
        this.observerRegistered = true;
      }

      // The re-evaluation job is scheduled only when PolicyChangeTracker reports this config as
      // changed.
      if (PolicyChangeTracker.hasChanged(config)) {
        scheduleReevaluation();
      }
      this.registered = Boolean.TRUE.booleanValue();
    } catch (Exception e) {
      FileLogger.logWarningMessages(TAG, "Error registering for policy events");
      FileLogger.logError(TAG, e);
    }
  }

  /**
   * isPendingPolicy selects which stored config decides what to unregister: true uses the pending
   * config and false the current one. A null config returns early and leaves registered unchanged.
   * Only the password, data-network, mobile AP, tethering and Wi-Fi state receivers and the shared
   * observer are undone.
   */
  private void unregisterPolicyEvents(boolean isPendingPolicy) {
    ControlApplication application = ControlApplication.getInstance();
    PolicyConfig2 config;
    if (isPendingPolicy) {
      config = application.getFeatureFlags().getPendingPolicyConfig();
    } else {
      config = application.getFeatureFlags().getPolicyConfig();
    }

    if (config == null) {
      return;
    }
    try {
      FileLogger.logInfoMessages(TAG, "Un-Registering for policy events " + config.getPolicyId() + " " + config.getPolicyVersion());

      // Uses the same hasChanged test as registration to decide whether there is a job to remove.
      if (PolicyChangeTracker.hasChanged(config)) {
        JobSchedulerHelper jobSchedulerHelper = new JobSchedulerHelper();
        jobSchedulerHelper.removeJob(JOB_ID_POLICY_CHANGE);
      }
      PasswordPolicy3 passwordPolicy = config.getPasswordPolicy();
      PasswordPolicy2 passcodePolicy = config.getPasscodePolicy();
      boolean isPasswordMonitoringReq = false;
      if ((passwordPolicy != null) && (passwordPolicy.isEnforcePassCodePolicy()) || ((passcodePolicy != null) && (passcodePolicy.isPasscodePolicyEnabled()))) {
        isPasswordMonitoringReq = true;
      }
      if (isPasswordMonitoringReq) {
        BaseActionReceiver.unregisterReceiver("android.app.action.ACTION_PASSWORD_FAILED", ActionMessageHandler.class);
        BaseActionReceiver.unregisterReceiver("android.app.action.ACTION_PASSWORD_SUCCEEDED", ActionMessageHandler.class);
      }

      DeviceFeaturePolicy devicePolicy = config.getDeviceFeaturePolicy();
      if ((devicePolicy != null) && (devicePolicy.getDataNetworkPolicy() != TriState.USER)) {
        BaseActionReceiver.unregisterReceiver("android.intent.action.ANY_DATA_STATE", ActionMessageHandler.class);
      } else {
        FileLogger.logDebugMessages(TAG, "No need of monitoring data network state");
      }

      // A single unregisterContentObserver call detaches the shared observer from every URI it was
      // registered for.
      if (this.observerRegistered) {
        ContentResolver cr = application.getContentResolver();
        if (this.settingObserver != null) {
          cr.unregisterContentObserver(this.settingObserver);
        }
      }
      // Cleared even when nothing was registered, so the next registration pass starts from false.
      this.observerRegistered = false;

      if ((devicePolicy != null) && (devicePolicy.getMobileApPolicy() != TriState.USER)) {
        BaseActionReceiver.unregisterReceiver("android.net.wifi.WIFI_AP_STATE_CHANGED", ActionMessageHandler.class);
        BaseActionReceiver.unregisterReceiver("android.net.conn.TETHER_STATE_CHANGED", ActionMessageHandler.class);
      }

      if ((devicePolicy != null) && (devicePolicy.getTetheringPolicy() != TriState.USER)) {
        BaseActionReceiver.unregisterReceiver("android.net.conn.TETHER_STATE_CHANGED", ActionMessageHandler.class);
      } else {
        FileLogger.logDebugMessages(TAG, "No need fo monitoring tethering setting");
      }
      EnterpriseConfigBase enterpriseConfig = config.getWifiConfig();
      if ((enterpriseConfig != null) && (WifiPolicyUtils.hasConfigs(enterpriseConfig))) {
        BaseActionReceiver.unregisterReceiver("android.net.wifi.WIFI_STATE_CHANGED", ActionMessageHandler.class);
      }
      // Reached only if no step above threw; after an exception the monitor still reports itself
      // registered.
      this.registered = Boolean.FALSE.booleanValue();
    } catch (Exception e) {
      FileLogger.logWarningMessages(TAG, "Error un-registering policies events");
      FileLogger.logError(TAG, e);
    }
  }

  public boolean isRegistered() {
    return this.registered;
  }

  /**
   * Unregisters against the current config and does nothing if that config is null.
   */
  public void stopMonitoring() {
    this.unregisterPolicyEvents(false);
  }

  static String getTag() {
    return TAG;
  }

  private static class SettingChangeObserver extends ContentObserver {
    SettingChangeObserver(Handler handler) {
      super(handler);
    }

    /**
     * Runs on the handler given to the constructor. It posts an ACTION_EVALUATE_MDM_POLICY message
     * for ActionMessageHandler rather than evaluating the policy here.
     */
    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      ThreadMessenger.post("ACTION_EVALUATE_MDM_POLICY", ActionMessageHandler.class.getSimpleName());
      FileLogger.logInfoMessages(PolicyEventMonitor.getTag(), "Secure Setting change signaled");
    }
  }

  public void disableMonitoring() {
    this.unregisterPolicyEvents(false);
  }

  /**
   * Unregisters against the pending config only while registered, then registers again whenever a
   * current config exists. registerPolicyEvents does not check the flag, so a refresh also
   * registers when the monitor was not registered.
   */
  public void refreshMonitoring() {
    if (isRegistered()) {
      unregisterPolicyEvents(true);
    }
    if (this.application.getFeatureFlags().getPolicyConfig() != null) {
      registerPolicyEvents();
    }
  }

  /**
   * Does nothing if already registered; with no current config the monitor stays unregistered, so
   * a later call tries again.
   */
  public void startMonitoring() {
    if (!isRegistered()) {
      registerPolicyEvents();
    }
  }
}
