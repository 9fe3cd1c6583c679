/*
 * Reacts to changes in the customer properties held by the application settings.
 * onAuthResponseChanged copies every tracked flag into a PolicySnapshot, refreshes the properties,
 * then lets each handler compare its old value with the new one and run the matching action, such
 * as posting a webservice message, deleting stored data or passing the new state to a module.
 * Group changes and entitlement changes run different sets of handlers, while system info, the
 * persona policy, the app catalog and user attributes are updated for any change once enrollment
 * is complete. onTestDeviceChanged tracks a separate stored test-device flag.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Intent;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.msal.MsalConditionalAccess;
import com.zalrenex.maas360.android.ipc.model.Event;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Handler for policy changes.
 */
public class PolicyChangeHandler {
  private static final String TAG = "ry";
  /**
   * Created lazily by getInstance, with lock guarding the creation.
   */
  private static PolicyChangeHandler instance = null;
  private static final Object lock = new Object();
  private final ControlApplication application;

  /**
   * Private Constructor to prevent instantiation
   */
  private PolicyChangeHandler() {
    // Captured once; every handler reads the customer properties and settings through it.
    this.application = ControlApplication.getInstance();
  }

  /**
   * Handles auth flag related policy change.
   *
   * @param prevAuthFlag prev auth flag
   */
  private void handleAuthFlag(boolean prevAuthFlag) {
    final boolean currentAuthFlag = getCustomerProperties().isAuthFlagEnabled();
    // Fires on a change in either direction; the new value itself is not passed on.
    if (currentAuthFlag != prevAuthFlag) {
      ActionTriggers.onEntitlementChange();
    }
  }

  /**
   * @param prevBitConditionalAccess old value of the conditional access flag
   */
  private void handleConditionalAccess(boolean prevBitConditionalAccess) {
    boolean bitonditionalAccess = getCustomerProperties().isConditionalAccessEnabled();

    FileLogger.logInfoMessages(
        TAG,
        "CA: onAuthResponseChange "
            + bitonditionalAccess
            + " old value : "
            + prevBitConditionalAccess);
    // Only an off-to-on change posts the MSALGETHT message with a null "cloud.conditional.access"
    // parameter, and only on-to-off calls clearDataIfConfigured2; an unchanged flag does nothing.
    if (bitonditionalAccess && !prevBitConditionalAccess) {
      FileLogger.logInfoMessages(TAG, "CA: Making webservice call for CA");
      Bundle params = new Bundle();
      params.putString("cloud.conditional.access", null);
      ThreadMessenger.sendAndStart(
          "TRIGGER_GET_WS", new TransientMessageHandler("MSALGETHT"), params);
    } else if (!bitonditionalAccess && prevBitConditionalAccess) {
      FileLogger.logInfoMessages(TAG, "CA: Deleting all the conditional Access related data");
      MsalConditionalAccess.clearDataIfConfigured2();
    }
  }

  /**
   * @param prevMtdAdvanced old value of bit
   */
  private void handleMtdAdvanced(boolean prevMtdAdvanced) {
    boolean currentMtdAdvanced = getCustomerProperties().isMtdAdvancedEnabled();
    if (currentMtdAdvanced != prevMtdAdvanced) {
      FileLogger.logInfoMessages(
          TAG, "Informing MTD module as MTD Threat Defence Advance customer property was toggled");
      // The facade is given the new value, so turning the flag off reaches it too, not only
      // turning it on.
      MtdFacade.setScanOnInstall(currentMtdAdvanced);
    }
  }

  /**
   * @param prevMtdPro old value of bit
   */
  private void handleMtdProfessional(boolean prevMtdPro) {
    boolean currentMtdPro = getCustomerProperties().isMtdProfessionalEnabled();
    if (currentMtdPro != prevMtdPro) {
      FileLogger.logInfoMessages(
          TAG,
          "Informing MTD module as MTD Threat Defence Professional customer property was toggled");
      // As with the advanced flag, any toggle passes the current value on.
      MtdFacade.setAutoRemediate(currentMtdPro);
    }
  }

  /**
   * @param oldAppSecurity old value of the app security flag
   */
  private void handleAppSecurity(boolean oldAppSecurity) {
    boolean currentAppSecurity = getCustomerProperties().isAppSecurityEnabled();
    // Only an on-to-off change reinitializes AppComponents2; turning the flag on skips this and
    // only refreshes state below.
    if (!currentAppSecurity && oldAppSecurity) {
      FileLogger.logInfoMessages(
          TAG, "Deleting all app security event data as customer property was turned off");
      AppComponents2.getInstance().initialize(application);
    }
    // Any toggle refreshes the facade state, so an on-to-off change runs both blocks, the
    // reinitialize first.
    if (currentAppSecurity != oldAppSecurity) {
      FileLogger.logInfoMessages(TAG, "Informing MTD module as customer property was toggled");
      MtdFacade.refreshState();
    }
  }

  /**
   * Handles Offline GEO.
   *
   * @param prevOfflineGeo old value of offline geo bit
   */
  private void handleOfflineGeo(boolean prevOfflineGeo) {
    boolean offlineGeo = getCustomerProperties().isOfflineGeoEnabled();
    // On enable, the stored "offline_geo_policy.marker" is passed to LocationTasks.applyConfig; on
    // disable everything in ConfigManager is deleted; no change does nothing.
    if (offlineGeo && !prevOfflineGeo) {
      FileLogger.logInfoMessages(
          TAG,
          "Making webservice call for offline geo location as customer property was enabled");
      LocationTasks.applyConfig(
          application.getSettingsManager().getSettingsStore().getValue("offline_geo_policy.marker"));
    } else if (!offlineGeo && prevOfflineGeo) {
      FileLogger.logInfoMessages(
          TAG,
          "Deleting all location data as offline geolocation customer property was turned off");
      ConfigManager.getInstance().deleteAll();
    }
  }

  /**
   * Detect change in XO flag and update the XO module accordingly.
   *
   * @param prevCertificateFlag old value of the XO flag
   */
  private void handleXoFlag(boolean prevCertificateFlag) {
    boolean certificateFlag = getCustomerProperties().isXoEnabled();
    // The gateway is told the new value on a toggle in either direction.
    if (certificateFlag != prevCertificateFlag) {
      TcpGateway.getInstance().onCustomerPropertyChanged(certificateFlag);
    }
  }

  /**
   * Handles TEM change.
   *
   * @param prevTemEnabled old value of tem flag
   */
  private void handleTemChange(boolean prevTemEnabled) {
    boolean newTemEnabled = getCustomerProperties().isTemEnabled();
    // Only a change triggers session re-evaluation; the log records the new value.
    if (prevTemEnabled != newTemEnabled) {
      FileLogger.logInfoMessages(
          TAG, "Detected TEM cp change. Evaluating. New Value: " + newTemEnabled);
      application.getSessionManager().evaluate();
    }
  }

  /**
   * @param prevUnattendedViewer old value of unattended viewer
   */
  private void handleUnattendedViewer(boolean prevUnattendedViewer) {
    boolean currentUnattendedViewer = getCustomerProperties().isUnattendedViewerEnabled();
    TeamViewerKeyHandler teamViewerKeyManager = TeamViewerKeyManager.getInstance();
    // Turning on activates the keys at once, while turning off schedules their deletion rather
    // than deleting them here.
    if (currentUnattendedViewer && !prevUnattendedViewer) {
      FileLogger.logInfoMessages(
          TAG, "Handling adding keys for unattended team viewer as customer property was turned on");
      // add the keys
      teamViewerKeyManager.activate();
    } else if (!currentUnattendedViewer && prevUnattendedViewer) {
      FileLogger.logInfoMessages(
          TAG,
          "Handling deleting keys for unattended team viewer as customer property was turned off");
      // delete the keys
      teamViewerKeyManager.scheduleKeyDeletion();
    }
  }

  /**
   * @param prevPolicyAvailable old value of policyAvailable
   */
  private void handlePolicyAvailable(boolean prevPolicyAvailable) {
    boolean policyAvailable = getCustomerProperties().isPolicyAvailable();
    if (policyAvailable != prevPolicyAvailable) {
      Intent policyAvailableIntent =
          new Intent("com.zalrenex.maas360.control.NEW_POLICY_AVAILABLE");
      policyAvailableIntent.setPackage(application.getPackageName());
      LocalBroadcastManager.getInstance(application).sendBroadcast(policyAvailableIntent);
      IntentScheduler.broadcastToSelf(application.getApplicationContext(), policyAvailableIntent);
    }
  }

  /**
   * @param prevResetFlag old value of reset flag
   */
  private void handleResetFlag(boolean prevResetFlag) {
    boolean currentResetFlag = getCustomerProperties().isResetEnabled();
    // Only an on-to-off change resets the app state; turning the flag on does nothing here.
    if (prevResetFlag && !currentResetFlag) {
      application.getAppState().reset();
    }
  }

  /**
   * Handles user custom attributes change.
   *
   * @param prevUserAttributes old value of user custom attributes
   */
  private void handleUserAttributes(boolean prevUserAttributes) {
    SettingsStore7 settingsManager = application.getSettingsManager().getSettingsStore();
    boolean userAttributes = getCustomerProperties().isUserAttributesEnabled();
    // On enable, the current "attribute.marker" is posted with FETCH_USER_CUSTOM_ATTRIBUTES to the
    // handler named after CertActionReceiver; on disable a delete message with empty params goes
    // to the same handler.
    if (userAttributes && !prevUserAttributes) {
      FileLogger.logInfoMessages(
          TAG, "Making webservice call for user custom attributes as customer property was enabled");
      // make webservice call
      String attributeMarker = settingsManager.getValue("attribute.marker");
      Map<String, String> params = new HashMap<>();
      params.put("attribute.marker", attributeMarker);
      ThreadMessenger.postWithParams(
          "FETCH_USER_CUSTOM_ATTRIBUTES", CertActionReceiver.class.getSimpleName(), params);
    } else if (!userAttributes && prevUserAttributes) {
      FileLogger.logInfoMessages(
          TAG, "Deleting all user customer attributes as customer property was turned off");
      // delete all user attributes
      ThreadMessenger.postWithParams(
          "DELETE_ALL_USER_CUSTOM_ATTRIBUTES",
          CertActionReceiver.class.getSimpleName(),
          new HashMap<String, String>());
    }
  }

  /**
   * @param prevNotificationsFlag old value of the MTD notifications flag
   */
  private void handleMtdNotificationsFlag(boolean prevNotificationsFlag) {
    boolean currentNotificationsFlag = getCustomerProperties().isMtdNotificationsEnabled();
    // Any toggle passes the current value to the facade.
    if (currentNotificationsFlag != prevNotificationsFlag) {
      MtdFacade.setNotificationsEnabled(currentNotificationsFlag);
    }
  }

  /**
   * Gets the singleton instance
   *
   * @return Singleton instance
   */
  public static PolicyChangeHandler getInstance() {
    // The outer check skips the lock once an instance exists; the inner check keeps two threads
    // that both saw null from each creating an instance.
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new PolicyChangeHandler();
        }
      }
    }
    return instance;
  }

  /**
   * Gets the customer properties.
   *
   * @return customer properties
   */
  private CustomerProperties getCustomerProperties() {
    // Read on every call, so after refresh() in onAuthResponseChanged the handlers see the new
    // values while the snapshot keeps the old ones.
    return application.getSettings().getCustomerProperties();
  }

  /**
   * Mark if beta of app catalog is switched on. Also check if customer supports beta.
   *
   * @param oldPolicy old policy states
   * @return true if beta mode is enabled else false,
   */
  private boolean isBetaModeEnabled(PolicySnapshot oldPolicy) {
    final boolean appCatBetaCapability = getCustomerProperties().isAppCatalogBetaCapable();
    final boolean betaSwitchedOn = getCustomerProperties().isBetaCatalogSwitchedOn();
    /* check previous status of appCatalogBeta flag.*/
    if (!oldPolicy.appCatalogBeta && appCatBetaCapability && !betaSwitchedOn) {
      FileLogger.logInfoMessages(TAG, "Beta Mode enabled for App catalog 3.0");
      return true;
    }
    return false;
  }

  /**
   * Is test device.
   *
   * @return boolean
   */
  private boolean isTestDevice() {
    // The same key onTestDeviceChanged writes; an absent value counts as false.
    return application
        .getSettingsManager()
        .getSettingsStore()
        .getBoolean("isTestDevice", false);
  }

  /**
   * Stores the states of old policy
   *
   * @return Old policy states
   */
  private PolicySnapshot snapshotState() {
    // Each getter is read here before refresh() in onAuthResponseChanged; the handlers later
    // compare these values with the refreshed properties.
    PolicySnapshot oldPolicy = new PolicySnapshot();
    oldPolicy.attributesEnabled = getCustomerProperties().isUserAttributesEnabled();
    oldPolicy.betaCatalogOn = getCustomerProperties().isBetaCatalogSwitchedOn();
    oldPolicy.appCatalogBeta = getCustomerProperties().isAppCatalogBetaCapable();
    oldPolicy.offlineGeoEnabled = getCustomerProperties().isOfflineGeoEnabled();
    oldPolicy.extraEntitlement = getCustomerProperties().isExtraEntitlementEnabled();
    oldPolicy.unattendedViewer = getCustomerProperties().isUnattendedViewerEnabled();
    oldPolicy.resetRequired = getCustomerProperties().isResetEnabled();
    oldPolicy.additionalEntitlement = getCustomerProperties().isAdditionalEntitlementEnabled();
    oldPolicy.temEnabled = getCustomerProperties().isTemEnabled();
    oldPolicy.securityEnabled = getCustomerProperties().isAppSecurityEnabled();
    oldPolicy.certificateFlag = getCustomerProperties().isXoEnabled();
    oldPolicy.authFlag = getCustomerProperties().isAuthFlagEnabled();
    oldPolicy.authValid = getCustomerProperties().isConditionalAccessEnabled();
    oldPolicy.policyAvailable = getCustomerProperties().isPolicyAvailable();
    oldPolicy.mtdNotificationsFlag = getCustomerProperties().isMtdNotificationsEnabled();
    oldPolicy.mtdAdvanced = getCustomerProperties().isMtdAdvancedEnabled();
    oldPolicy.mtdProfessional = getCustomerProperties().isMtdProfessionalEnabled();
    return oldPolicy;
  }

  /**
   * Reset sync timestamp.
   */
  private void syncTimestamps() {
    // Removing "syncts" from the session store discards the stored sync timestamp.
    AppStoreManager.getInstance().getSessionStore().remove("syncts");
  }

  /**
   * Schedule persona policy.
   *
   * @param settingsManager with policy marker
   */
  private void schedulePersonaPolicy(SettingsStore7 settingsManager) {
    String policyMarker =
        settingsManager.getValue("policy.marker");
    // The marker is removed once read, so each stored marker goes out with one persona download
    // message.
    settingsManager.remove("policy.marker");
    FileLogger.logInfoMessages(TAG, "Scheduling a Persona Policy update.");
    ThreadMessenger.postWithParams(
        "ACTION_PERSONA_DOWNLOAD_AFTER_ACTIVATION",
        ActionMessageHandler.class.getSimpleName(),
        Collections.singletonMap("policy.marker", policyMarker));
  }

  /**
   * Handles device Cp Change.
   *
   * @param receivedIsTestDevice the is Test Device received
   */
  public void onTestDeviceChanged(boolean receivedIsTestDevice) {
    final SettingsStore7 settingsManager =
        application.getSettingsManager().getSettingsStore();
    // The stored flag and the catalog are updated only when the received value differs from this
    // one.
    boolean oldIsTestDevice = settingsManager.getBoolean("isTestDevice", false);

    FileLogger.logInfoMessages(
        TAG, "receivedIsTestDevice " + receivedIsTestDevice, " oldIsTestDevice " + oldIsTestDevice);
    if (oldIsTestDevice != receivedIsTestDevice) {
      FileLogger.logInfoMessages(TAG, "TestDevice value changed");

      // Read before the store is updated and passed as the previous beta value with false as the
      // second argument; onAuthResponseChanged passes true.
      final boolean betaSwitchedOn = getCustomerProperties().isBetaCatalogSwitchedOn();
      /**
       * Store received value of isTestDevice
       */
      settingsManager.putBoolean("isTestDevice", receivedIsTestDevice);

      /**
       * Pass old betaCatalog flag value.
       */
      AppCatalogManager3.getInstance().onAuthChanged(betaSwitchedOn, false);
    }
  }

  /**
   * Processes auth response change.
   *
   * @param changedGroup Group
   */
  public void onAuthResponseChanged(String changedGroup) {
    final SettingsStore7 settingsManager =
        application.getSettingsManager().getSettingsStore();
    // Before enrollment completes nothing runs, not even the refresh.
    if (!application.getLicenseService().isEnrollmentCompleted()) {
      FileLogger.logInfoMessages(TAG, "Ignore auth response change as enrollment is not completed.");
      return;
    }
    FileLogger.logInfoMessages(TAG, "Processing auth response change.");

    // Must come before refresh(); taken after it, every handler would compare a value with itself
    // and see no change.
    final PolicySnapshot oldPolicyState = snapshotState();
    getCustomerProperties().refresh();

    // This group name is compared ignoring case, while the entitlements name below must match
    // exactly.
    if ("AuthDataStorageManagerImpl.GroupsChanged".equalsIgnoreCase(changedGroup)) {
      application.getTaskRunner().onGroupsChanged();
      syncTimestamps();
      // Checked after refresh(), so this is the new offline geo value; applyConfig runs before
      // pauseCollection.
      if (getCustomerProperties().isOfflineGeoEnabled()) {
        FileLogger.logInfoMessages(TAG, "Calling Offline GeoFencing webservice since groups changed");
        LocationTasks.applyConfig(
            settingsManager.getValue("offline_geo_policy.marker"));
        LocationTasks.pauseCollection();
      }
    }
    application.getSystemInfo().update();
    // Runs for every processed change and consumes the stored policy marker.
    schedulePersonaPolicy(settingsManager);

    /**
     * Pass old betaCatalog flag value.
     */
    AppCatalogManager3.getInstance().onAuthChanged(oldPolicyState.betaCatalogOn, true);

    // User attributes are handled for any change group, unlike the entitlement-only handlers
    // below.
    handleUserAttributes(oldPolicyState.attributesEnabled);

    SuiteAppMessenger.sendDocsCommand("auth_response", new Bundle());

    // Only entitlement changes run the per-flag handlers, each comparing its snapshot field with
    // the refreshed property.
    if ("AuthDataStorageManagerImpl.EntitlementsChanged".equals(changedGroup)) {
      handleOfflineGeo(oldPolicyState.offlineGeoEnabled);
      handleUnattendedViewer(oldPolicyState.unattendedViewer);
      handleResetFlag(oldPolicyState.resetRequired);
      handleTemChange(oldPolicyState.temEnabled);
      /**
       * Handle Mobile threat defense policy changes
       */
      handleAppSecurity(oldPolicyState.securityEnabled);
      handleXoFlag(oldPolicyState.certificateFlag);
      handleAuthFlag(oldPolicyState.authFlag);
      handleConditionalAccess(oldPolicyState.authValid);
      handlePolicyAvailable(oldPolicyState.policyAvailable);
      handleMtdNotificationsFlag(oldPolicyState.mtdNotificationsFlag);
      handleMtdAdvanced(oldPolicyState.mtdAdvanced);
      handleMtdProfessional(oldPolicyState.mtdProfessional);
      // Core attributes are fetched only when beta mode has just become available and the device
      // is not a test device.
      if (isBetaModeEnabled(oldPolicyState) && !isTestDevice()) {
        FileLogger.logInfoMessages(
            TAG, "Calling webservice to get core attribute as beta switched on");
        ThreadMessenger.post(
            "GET_CORE_ATTRIBUTES_INTENT", ActionMessageHandler2.class.getSimpleName());
      }
      // After the per-flag handlers, a POLICY_CHANGE event is broadcast, dependent modules
      // re-evaluate, and grace is updated from the current policy settings.
      IntentScheduler.broadcastToSelf(application, EventFactory.createIntent(Event.POLICY_CHANGE));
      /**
       * Call TalratiaActionDispatcher.onEntitlement change to reevaluate Talratia status
       */
      TalratiaActionDispatcher.onEntitlementChange();
      AppComponent.getInstance().getPolicyHandler().onPolicyChanged();
      boolean graceEnabled = application.getSettings().getPolicySettings().isGraceEnabled();
      application.getTaskRunner().updateGrace(graceEnabled);
    }
  }

  /**
   * Holds the flag values read by snapshotState; tracking a new flag needs a field here, an
   * assignment in snapshotState and a handler call in onAuthResponseChanged.
   */
  private class PolicySnapshot {
    boolean attributesEnabled;
    boolean betaCatalogOn;
    boolean appCatalogBeta;
    boolean offlineGeoEnabled;
    boolean extraEntitlement;
    boolean unattendedViewer;
    boolean resetRequired;
    boolean additionalEntitlement;
    boolean temEnabled;
    boolean securityEnabled;
    boolean certificateFlag;
    boolean authFlag;
    boolean authValid;
    boolean policyAvailable;
    boolean mtdNotificationsFlag;
    boolean mtdAdvanced;
    boolean mtdProfessional;
  }
}
