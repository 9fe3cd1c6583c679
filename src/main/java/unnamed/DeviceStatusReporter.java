/*
 * Gathers device and policy status for a status report from Android system services and settings,
 * the device policy helper and the application's settings store. Each value comes back as a
 * display string, list or number. Most lookups that can fail log the error and return a fallback
 * such as "No", "Not Supported" or an empty string instead of throwing. The failed and successful
 * configuration getters merge the per-policy helper lists further down with share and site lists
 * decoded from stored settings. syncPolicyStatus is the one method here that writes state: it
 * saves a timestamp and a digest to the settings store.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.DigestHelper;
import com.zalrenex.maas360.android.control.ControlApplication;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Reports the device status parameters.
 */
public class DeviceStatusReporter implements DeviceInfoSource {

    /** The Constant TAG. */
    private static final String TAG = "f46";

    /** The app. */
    protected ControlApplication app;

    /**
     * Instantiates a new device status reporter.
     * 
     * @param app
     *            the app
     */
    public DeviceStatusReporter(ControlApplication app) {
        super();
        // Used for system services, the content resolver and the package manager. Several methods
        // fetch ControlApplication.getInstance() themselves instead.
        this.app = app;
    }

    @Override
    public String getDeviceName() {
        return app.getEnrollmentHelper().getDeviceModel();

    }

    @Override
    public String isGpsEnabled() {
        // Check location provider
        String result = "No";

        // Gives "Yes" when the GPS provider name appears in the location manager's full provider
        // list. A missing service, a null list or any exception leaves "No".
        try {
            LocationManager mlocManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

            List<String> providers = null;
            if (mlocManager != null) {
                providers = mlocManager.getAllProviders();
            }

            if (providers != null) {
                for (String provider : providers) {
                    if (provider.equals(LocationManager.GPS_PROVIDER)) {
                        result = "Yes";
                        break;
                    }

                }
            }

        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            result = "No";
        }

        return result;
    }

    @Override
    public String getStayAwakeWhilePluggedIn() {
        // Stay awake while used plugged USB or AC
        String result = DeviceUtils2.getGlobalSetting("stay_on_while_plugged_in");

        // The global setting is a string. "0" maps to "No", the "Not Supported" marker is passed
        // through, and any other value, for example "3", maps to "Yes".
        if (result.equals("0")) {
            return "No";
        } else if (result.equals("Not Supported")) {
            return result;
        } else {
            return "Yes";
        }
    }

    @Override
    public String getDeviceLockStatus() {
        // user's google account name(separated with , ), if unlocked
        if (ControlApplication.getInstance().getLocationService().isLocked()) {
            // A locked state reports "No". When unlocked, the Google account name is returned only
            // if the policy does not restrict Google accounts, and an empty string otherwise.
            return "No";
        } else if (!ControlApplication.getInstance().getSettings().getPolicyState().isGoogleAccountRestricted()) {
            return DeviceUtils2.getGoogleAccountName();
        }

        return "";
    }

    @Override
    public String getAdbStatus() {
        // ADB status

        return DeviceUtils2.toYesNo(DeviceUtils2.getGlobalSetting("adb_enabled"));
    }

    @Override
    public List<String> getFailedConfigurations() {
        // Policy-based failures are added only when an active policy exists. Secure email
        // failures, failed shares and failed sites are added even without a policy. Helpers that
        // return null add nothing.
        List<String> configurationErrors = new ArrayList<String>();
        PolicyConfig2 policy = app.getFeatureFlags().getActivePolicy();
        if (policy != null) {

            ConfigStatusManager statusManager = ConfigStatusManager.forComponent(AppComponent.getInstance());

            List<String> errors = getCertificateList(policy, statusManager);

            if (errors != null) {
                configurationErrors.addAll(errors);
            }

            errors = getDisallowedAppList(policy);

            if (errors != null) {
                configurationErrors.addAll(errors);
            }

            errors = getSecureFileList(policy);

            if (errors != null) {
                configurationErrors.addAll(errors);
            }

            errors = getPackageList(policy);

            if (errors != null) {
                configurationErrors.addAll(errors);
            }

        }

        // Secure email
        List<String> secureEmailErrors = getSecureEmailErrors();
        // This list is empty unless secure email is enabled and its stored status code is 2.
        configurationErrors.addAll(secureEmailErrors);

        SettingsStore settingsStore = app.getSettingsManager().getSettingsStore();

        // Windows file share support
        Map<String, String> rootPathMap = Base64CollectionCodec.decodeMap(settingsStore
                .getValue("FAILED_ROOT_SHARES"));

        // Each stored value is itself a format pattern, and the key plus " configuration failed"
        // is substituted into it. For example, the value "Share %s" with key "docs" gives "Share
        // docs configuration failed".
        if (rootPathMap != null) {
            for (String key : rootPathMap.keySet()) {
                String status = rootPathMap.get(key);
                String message = key + " configuration failed";
                status = String.format(status, message);
                configurationErrors.add(status);
            }
        }

        List<String> sharePointSites = Base64CollectionCodec.decodeList(settingsStore
                .getValue("FAILED_SP_SITES"));
        // Entries are overwritten in place by index, so the decoded list itself becomes the
        // message list. For example, "site1" becomes "Sharepoint site1 configuration failed".
        if (sharePointSites != null) {
            int i = 0;
            for (String site : sharePointSites) {
                String status = String.format("Sharepoint %s", site + " configuration failed");
                sharePointSites.set(i, status);
                i++;
            }
            configurationErrors.addAll(sharePointSites);
        }

        return configurationErrors;
    }

    @Override
    public List<String> getSuccessfulConfigurations() {
        // Unlike the failure list, every entry here, shares and sites included, depends on an
        // active policy. With no policy the result is an empty list.
        List<String> errors = new ArrayList<String>();
        PolicyConfig2 policy = app.getFeatureFlags().getActivePolicy();
        List<String> successfulConfigs = null;
        if (policy != null) {

            ConfigStatusManager statusManager = ConfigStatusManager.forComponent(AppComponent.getInstance());

            successfulConfigs = getCertificateListAlt(policy, statusManager);

            if (successfulConfigs != null) {
                errors.addAll(successfulConfigs);
            }

            successfulConfigs = getDisallowedAppListAlt(policy);

            if (successfulConfigs != null) {
                errors.addAll(successfulConfigs);
            }

            successfulConfigs = getSecureFileListAlt(policy);

            if (successfulConfigs != null) {
                errors.addAll(successfulConfigs);
            }

            successfulConfigs = getPolicyStatusList(policy);

            if (successfulConfigs != null) {
                errors.addAll(successfulConfigs);
            }

            // The catalog and doc store notes are added only when no selective wipe reason is set
            // and the task runner is not in restricted mode.
            boolean isSelectiveWipeStarted = app.hasSelectiveWipeReason();

            boolean isRestrictedMode = app.getTaskRunner().isRestrictedMode();

            if (AppCatalogManager4.getInstance().isCatalogAvailable() && !isSelectiveWipeStarted
                    && !isRestrictedMode) {
                errors.add("Application Catalog is enabled for the device");
            }

            if (app.getSettings().getPolicyState().isDocStoreEnabled() && !isSelectiveWipeStarted
                    && !isRestrictedMode) {
                errors.add("Doc Store is enabled for the device");
            }

            // Secure email
            List<String> secureEmailErrors = getSecureEmailStatus();
            // Adds at most one entry, and only when the stored secure email code is 1.
            errors.addAll(secureEmailErrors);

        }

        if (policy != null) {
            SettingsStore settingsStore = app.getSettingsManager().getSettingsStore();

            // WindowsFileShareSettings
            Map<String, String> pathMap = Base64CollectionCodec.decodeMap(settingsStore
                    .getValue("CONFIGURED_ROOT_SHARES"));

            // Same pattern scheme as the failure branch, with " configuration successful"
            // substituted into each stored value.
            if (pathMap != null) {
                for (String key : pathMap.keySet()) {
                    String status = pathMap.get(key);
                    String message = key + " configuration successful";
                    status = String.format(status, message);
                    errors.add(status);
                }
            }

            // Sharepoint Site settings
            List<String> sharePointSites = Base64CollectionCodec.decodeList(settingsStore
                    .getValue("CONFIGURED_SP_SITES"));
            if (sharePointSites != null) {
                int i = 0;
                for (String site : sharePointSites) {
                    String status = String.format("Sharepoint %s", site + " configuration successful");
                    sharePointSites.set(i, status);
                    i++;
                }
                errors.addAll(sharePointSites);
            }
        }

        return errors;
    }

    @Override
    public String getAndroidMasterKeyVulnerability() {
    	SettingsStore store = app.getSettingsManager().getSettingsStore();
    	// Returns the stored value unchanged, which may be whatever the store gives for a missing
    	// key.
    	return store.getValue("ANDROID_MASTER_KEY_VULNERABILTIY");
	}

    @Override
    public String getRootStatus() {
        if (!FcmRegistrationManager.getInstance(app).isRegistered()) {
            return "No";
        } else {
            return "Yes";
        }
    }

    @Override
    public String formatTimestamp(long timestamp) {
        try {
            // A new formatter is built on each call, so no formatter instance is shared between
            // calls. Time is rendered in GMT without a zone suffix: for example, 0 gives
            // "1970-01-01T00:00:00".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            return sdf.format(new Timestamp(timestamp));
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return "";
        }

    }

    @Override
    public Map<String, String> getDeviceProperties() {
        return ConfigManager.getInstance().getSettingsMap();
    }

    /**
     * Prepares error message for secure email if any.
     * 
     * @return the secure email errors
     */
    protected List<String> getSecureEmailErrors() {
        // Builds at most one message. Nothing is added unless the overall code is 2.
        List<String> emailPolicyErrors = new ArrayList<String>();
       
      
            // The code is -1 when secure email is disabled, which can match neither 1 nor 2.
            int errorCode = getSecureEmailErrorCode();

            String policyName = ControlApplication.getInstance().getSettings().getActiveProfile().getProfileName();

            // 2 means the secure email configuration failed
            if (errorCode == 2) {
                // The detailed reason is read with getCodeOrDefault and mapped to a suffix. Codes
                // 5 and 11 share one text. Any unlisted code, for example 7, gives the bare
                // message with no suffix.
                int type = getDlpErrorCode();
                FileLogger.logDebugMessages(TAG, "Secure email failed with error code" + type);
                switch (type) {
                    case 1:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": IO error");
                        break;
                    case 2:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": TLS required");
                        break;
                    case 3:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": Auth required");
                        break;
                    case 4:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": General security");
                        break;
                    case 5:
                    case 11:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": Authentication Failed");
                        break;
                    case 9:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": Protocol version unsupported");
                        break;
                    case 10:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": Certificate validation error");
                        break;
                    case 13:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": Authentication failed or server error");
                        break;
                    case 14:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": Access Denied");
                        break;
                    case 16:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": Client certificate required");
                        break;
                    case 17:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": Client certificate error");
                        break;
                    case 18:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": Hostname validation error");
                        break;
                    case 19:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": SSL connection required");
                        break;
                    case 25:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName)
                                + ": Logon Restricted");
                        break;
                    default:
                        emailPolicyErrors.add(String.format("Secure email configuration of %s", policyName));
                        break;
                }
            }
    
        return emailPolicyErrors;
    }

    /**
     * Method to return success status of Secure email policy.
     * 
     * @return List<String> values
     */
    protected List<String> getSecureEmailStatus() {
        List<String> emailPolicyStatus = new ArrayList<String>();
        
            int errorCode = getSecureEmailErrorCode();

            // The profile name is fetched even when the code is not 1 and the name goes unused.
            String policyName = ControlApplication.getInstance().getSettings().getActiveProfile().getProfileName();
            // 1 means the secure email configuration succeeded
            if (errorCode == 1) {
                emailPolicyStatus.add(String.format("Secure email configuration of %s", policyName));
            }
        
        return emailPolicyStatus;
    }

    /**
     * Method to return the secure email status code, or -1 if secure email is disabled.
     * 
     * @return int value
     */
    private int getSecureEmailErrorCode() {
        int errorCode = -1;
        // Only reads the "Enterprise DLP policy" code stored for the active profile name when
        // secure email is enabled; otherwise the initial -1 is returned.
        if (ControlApplication.getInstance().getSettings().getPolicyState().isSecureEmailEnabled()) {
            errorCode = ControlApplication.getInstance().getSettingsManager().getPolicyPreferences()
                    .getCode("Enterprise DLP policy",
                            ControlApplication.getInstance().getSettings().getActiveProfile().getProfileName());
        }
        return errorCode;
    }

    /**
     * Method to return the secure email error code.
     * 
     * @return int value
     */
    private int getDlpErrorCode() {
        // Reads under the same key and profile name as getSecureEmailErrorCode but uses the
        // variant with a default, and does not check whether secure email is enabled.
        int errorCode = ControlApplication.getInstance().getSettingsManager().getPolicyPreferences()
                .getCodeOrDefault("Enterprise DLP policy",
                        ControlApplication.getInstance().getSettings().getActiveProfile().getProfileName());
        return errorCode;
    }

    /**
     * Get the policy status from email exchange policy.
     * 
     * @param policy
     * @param statusManager
     * @return
     */
    protected List<String> getCertificateListAlt(PolicyConfig2 policy, ConfigStatusManager statusManager) {
        // statusManager is not used. The exchange policy's certificate error list is returned as
        // is.
        AccessHelper exchangePolicy = policy.getExchangePolicy();
        if (exchangePolicy != null) {
            List<String> certificateErrors = exchangePolicy.getCertificateErrors();
            return certificateErrors;
        }
        return null;
    }

    /**
     * Get the failed certificate list from the exchange policy of the current
     * active profile, if any.
     * 
     * @param policy
     *            The active policy.
     * @param statusManager
     *            The configuration status manager.
     * @return A list of strings suitable for display in the UI or null if
     *         there is no exchange policy.
     */

    public List<String> getCertificateList(PolicyConfig2 policy, ConfigStatusManager statusManager) {
        AccessHelper exchangePolicy = policy.getExchangePolicy();
        if (exchangePolicy != null) {
            // Returns the exchange policy's list directly, not a copy made here, so callers add
            // its contents instead of keeping it.
            return exchangePolicy.getCertificateEntries();
        }
        return null;
    }

    /**
     * Get the failed package list from the vpn policy of the current active
     * profile, if any.
     * 
     * @param policy
     *            The active policy.
     * @return A list of strings suitable for display in the UI or null if
     *         there is no vpn policy.
     */
    public List<String> getPackageList(PolicyConfig2 policy) {
        VpnPolicy3 vpnPolicy = policy.getVpnPolicy();
        if (vpnPolicy != null) {
            return vpnPolicy.getFailedProfileNames();
        }
        return null;
    }

    /**
     * @param policy
     * @return
     */
    private List<String> getSecureFileListAlt(PolicyConfig2 policy) {
        EnterpriseConfigBase wifiPolicy = policy.getWifiPolicy();
        if (wifiPolicy != null) {
            // Delegates to WifiPolicyUtils with the wifi policy's networks. The result is null
            // only when the policy has no wifi section.
            return WifiPolicyUtils.getRemovedMessages(wifiPolicy.getNetworks());
        }
        return null;
    }

    /**
     * @param policy
     * @return
     */
    private List<String> getSecureFileList(PolicyConfig2 policy) {
        EnterpriseConfigBase wifiPolicy = policy.getWifiPolicy();
        if (wifiPolicy != null) {
            // Unlike the success variant, this also passes the whole policy to WifiPolicyUtils.
            return WifiPolicyUtils.applyAllowedList(wifiPolicy.getNetworks(), policy);
        }
        return null;
    }

    /**
     * @param policy
     * @return
     */
    private List<String> getDisallowedAppListAlt(PolicyConfig2 policy) {
        GenericEmailConfig genericEmailPolicy = policy.getGenericEmailPolicy();
        if (genericEmailPolicy != null) {
            return genericEmailPolicy.getInProgressMessages();
        }
        return null;
    }

    /**
     * Get the failed application list from the enterprise email policy of the
     * current active profile, if any.
     * 
     * @param policy
     *            The active policy.
     * @return A list of strings suitable for display in the UI or null if
     *         there is no email policy.
     */
    private List<String> getDisallowedAppList(PolicyConfig2 policy) {
        GenericEmailConfig genericEmailPolicy = policy.getGenericEmailPolicy();
        if (genericEmailPolicy != null) {
            return genericEmailPolicy.getFailureMessages();
        }
        return null;
    }

    /**
     * Get the policy status from vpn policy.
     * 
     * @param policy
     * @return
     */
    public List<String> getPolicyStatusList(PolicyConfig2 policy) {
        VpnPolicy3 vpnPolicy = policy.getVpnPolicy();
        if (vpnPolicy != null) {
            return vpnPolicy.getInstalledProfileNames();
        }
        return null;
    }

	@Override
	public double getMaxLockTimeMinutes() {
		try{
			// The helper's value is in milliseconds, and dividing by 60000.0 gives minutes. For
			// example, 300000 gives 5.0. A negative value or an exception returns 0.
			long maxLockTime = DevicePolicyHelper2.getInstance().getMaximumTimeToLock();
			FileLogger.logDebugMessages(TAG,
					"Max Time to lock in seconds :" + Long.valueOf(maxLockTime) / 60000.0);
			if (maxLockTime >= 0) {
				return (Long.valueOf(maxLockTime) / 60000.0);
			}
		} catch (Exception e) {
			FileLogger.logWarningMessages(TAG, "Error in retrieving Max time to Lock");
		}	
		return 0;
	}
		@Override
		public String getUnknownSourcesStatus() {
			try {
				// From API level 26 this global setting no longer applies, so "N/A" is returned
				// without reading it.
				if(Build.VERSION.SDK_INT >= 26){		// if API level is 26 or above
					return "N/A";
				} else {
					return Settings.Secure.getInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS) == 1 ? "Yes"
							: "No";
				}

			} catch (Settings.SettingNotFoundException e) {
			// ignore.
			} catch (Exception e) {
				FileLogger.logErrorWithDetails(TAG, e, "Exception while Market apps status");
			}  catch (NoSuchFieldError e) {
			FileLogger.logError(TAG, e);
			return "No";
		}

		// Reached after a missing setting or a logged Exception. NoSuchFieldError is an Error
		// rather than an Exception, so it has its own handler.
		return "No";
	}

    @Override
    public String getLastPolicyUpdateTime() {
        // The local variable hides the field and takes the singleton instead.
        ControlApplication app = ControlApplication.getInstance();
        SettingsStore settingsStore = app.getSettingsManager().getSettingsStore();
        PolicyRegistry policy = app.getFeatureFlags().getActivePolicy();
        String lastPolicy = "";
        if (policy != null) {
            lastPolicy = settingsStore.getValue("LastPolicyUpdateTime");
            // The stored value is converted to a GMT date string. An empty string is returned when
            // there is no active policy.
            lastPolicy = DeviceUtils2.toGmtDateString(lastPolicy);
            FileLogger.logInfoMessages(TAG, "Current policy enforcement time in GMT ", lastPolicy);

        }
        return lastPolicy;
    }

    @Override
    public AppComplianceChecker.ComplianceResult getComplianceState() {
        PolicyConfig2 policy = ControlApplication.getInstance().getFeatureFlags().getActivePolicy();
        // Without an active policy, a default-constructed result is returned.
        AppComplianceChecker.ComplianceResult result = new AppComplianceChecker.ComplianceResult();
        if (policy != null) {

            AppComponent component = AppComponent.getInstance();
            // The flag passed in is true whenever the status checker's state is anything other
            // than COMPLIANT.
            result = AppComplianceChecker
                    .checkCompliance(component.getStatusChecker().getState() != ComplianceState.COMPLIANT);
        }
        return result;
    }

	@Override
	public String getFailedAttemptCount() {
		try {
			return Integer.toString(DevicePolicyHelper2.getInstance().getPasswordHistoryLength());
		} catch (NoSuchMethodError e) {
			FileLogger.logWarningMessages(TAG, e.getMessage());
		} catch (Exception e) {
			FileLogger.logWarning(TAG, e);
		}
		return "Not Supported";
	}

	@Override
	public String getUnsupportedStatus() {
		return "Not Supported";
	}
	
	@Override
	public String getBluetoothStatus(){
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();		
		// A device with no Bluetooth adapter reports "No".
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()){
			return "Yes";
		}
		return "No";
	}
	
	@Override
	public String getDisabledStatus(){
		return "Disabled";
	}
	
	@Override
	public String getSupportStatus(){
		return "NOT_SUPPORTED";
	}
	
	@Override
	public String getPasscodeAgeDays() {
		try {
			// The timeout is divided by 86,400,000 ms per day, and the division truncates. For
			// example, 2,592,000,000 ms gives "30" and 100,000,000 ms gives "1".
			long timeoutMilliSec = DevicePolicyHelper2.getInstance().getPasswordExpirationTimeout();
			// converting max time to expire to number of days
			return Long.toString(timeoutMilliSec / (24 * 60 * 60 * 1000));
		} catch (NoSuchMethodError e) { 
			FileLogger.logWarningMessages(TAG, e.getMessage());
		} catch (Exception e) {			
			FileLogger.logWarning(TAG, e);
		}
		return "Not Supported";
	}
	
	@Override
	public String getEncryptionStatus(){
		if (DeviceUtils2.hasCamera()){
			return "Yes";
		}
		return "No";
	}

	@Override
	public List<String> getDeviceAdminApps() {
		// Each admin is shown as its application label followed by the package in parentheses, for
		// example "Device Admin(com.example.admin)". Admins whose package info cannot be found are
		// logged and left out.
		List<ComponentName> adminApps = DevicePolicyHelper2.getInstance().getActiveAdmins();
		List<String> activeAdmins = new ArrayList<String>();
		if (adminApps != null) {
			PackageManager pm = app.getPackageManager();
			for (ComponentName componentName : adminApps) {
				try {
					activeAdmins.add((String) pm.getApplicationLabel(
							app.getBroadcastManager().getPackageInfo(componentName.getPackageName()).applicationInfo)
							+ "(" + componentName.getPackageName() + ")");
				} catch (PackageManager.NameNotFoundException e) {
					FileLogger.logErrorWithDetails(TAG, e, "name not found exception");
				}
			}
		}
		return activeAdmins;
	}

	@Override
	public String getBackupStatus() {		
		try {
			// Any exception, including a missing setting, gives "Not Supported" rather than "No".
			if (Settings.Secure.getInt(app.getContentResolver(),
					"backup_enabled") == 1){
				return "Yes";
			}else{
				return "No";
			}
		} catch (Exception Ex) {
			FileLogger.logDebugMessages(TAG, "Exception in getBackupData");		
		}
		return "Not Supported";
	}
	
	@Override
	public String getMinPasswordLength() {
		DevicePolicyHelper2 devicePolicyUtil = DevicePolicyHelper2.getInstance();
		// When enterprise mode is on, the length is shown only if the passcode preferences mark a
		// quality passcode. Otherwise "Not Specified" is shown. Outside enterprise mode the length
		// is always shown.
		if (DeviceUtils2.isEnterpriseEnabled()){
			if(PasscodePreferences.getInstance().isQualityPasscode()){
				int length = devicePolicyUtil.getPasswordMinimumLength();
				return "" + length;
			}else{
				return "Not Specified";
			}
		}else{
			int length = devicePolicyUtil.getPasswordMinimumLength();
			return "" + length;
		}
	}
	
	@Override
	public String getAutoRestoreStatus() {	
		try {
			// Same fallback rules as getBackupStatus, using the "backup_auto_restore" secure
			// setting.
			if (Settings.Secure.getInt(app.getContentResolver(),
					"backup_auto_restore") == 1){
				return "Yes";
			}else{
				return "No";
			}
		} catch (Exception Ex) {
			FileLogger.logDebugMessages(TAG, "Exception in getAutoRestore");
		}
		return "Not Supported";
	}
	
	@Override
	public String getPolicyName(){
		ControlApplication app = ControlApplication.getInstance();
		SettingsStore settingsStore = app.getSettingsManager().getSettingsStore();
		PolicyRegistry policy = app.getFeatureFlags().getActivePolicy();
		String policyName = "";
		if(policy != null){
			// The policy's base URL is used. When it is empty, the stored "PolicySetName" is used
			// instead. An empty string is returned when there is no active policy.
			policyName = policy.getBaseUrl();
			if(TextUtils.isEmpty(policyName)){
				policyName = settingsStore.getValue("PolicySetName");
			}
		}
		return policyName;
	}

	@Override
	public String getAutoSyncStatus() {	
		String autosync = "";
		try {
			// Left as an empty string if the lookup throws.
			if(ContentResolver.getMasterSyncAutomatically()){
				autosync = "Yes";
			}else{
				autosync = "No";
			}			
		} catch (Exception e) {
			FileLogger.logWarningWithDetails(TAG, e, "Could not get autosync enabled value.");
		}
		return autosync;
	}	

	@Override
	public String getPolicyVersion(){
		ControlApplication app = ControlApplication.getInstance();
		SettingsStore settingsStore = app.getSettingsManager().getSettingsStore();
		PolicyRegistry policy = app.getFeatureFlags().getActivePolicy();
		String policyVersion = "";
		if(policy != null){
			// The domain is returned unless the base URL is empty, in which case the stored
			// "PolicyVersion" replaces it. This uses the same empty-URL test as getPolicyName.
			policyVersion = policy.getDomain();
			if(TextUtils.isEmpty(policy.getBaseUrl())){
				policyVersion = settingsStore.getValue("PolicyVersion");
			}
		}
		return policyVersion;
	}
	
	@Override
	public String getPasscodeExpiryStatus(){
		SettingsStore settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
		DevicePolicyHelper2 devicePolicyUtil = DevicePolicyHelper2.getInstance();
		// The value stays at this initial number unless the "IsDevicePasscodeExpirationSet" flag
		// is true. If it still equals the number after the lookup, the status is NOT_AVAILABLE.
		long devicePasscodeExpiry = -1111111111;
		String passcodeStatus = "";
		
		if(settingsStore.getBoolean("IsDevicePasscodeExpirationSet", false)){
			devicePasscodeExpiry = devicePolicyUtil.getPasswordExpiration();
		}
         	
		// Check whether the device passcode expiration is set.
		if(devicePasscodeExpiry == -1111111111){
			passcodeStatus = "NOT_AVAILABLE";
		} else {
            long passcodeExpiryMillis = devicePasscodeExpiry - System.currentTimeMillis();
            // toDays truncates toward zero. Ten days left gives 7_TO_30_DAYS. Half a day left
            // gives 0 days with positive millis, so LESS_THAN_1_DAY. Half a day past gives 0 days
            // with negative millis, so PASSCODE_EXPIRED.
            long daysLeft = TimeUnit.MILLISECONDS.toDays(passcodeExpiryMillis);
            FileLogger.logInfoMessages(TAG, "Days left for device password expiry - " + daysLeft);

			if (daysLeft >= 30) {      //>= 30 days
                passcodeStatus = "MORE_THAN_30_DAYS";
            } else if (daysLeft >= 7) {
                passcodeStatus = "7_TO_30_DAYS";
			} else if (daysLeft >= 1) {
                passcodeStatus = "1_TO_6_DAYS";
			} else if (passcodeExpiryMillis > 0) {
                passcodeStatus = "LESS_THAN_1_DAY";
            } else {
                passcodeStatus = "PASSCODE_EXPIRED";
            }           
        }
        
        return passcodeStatus;
	}
	
	@Override
	public String getComplianceStatus(){
		// The support check comes first, so an unsupported device reports "N/A" whatever its
		// compliance.
		if (!PasscodeComplianceHelper.isSupported()) {
			return "N/A";
		}
		if (PasscodeComplianceHelper.isCompliant()) {
			return "Compliant";
		}
		return "Not Compliant";
	}
	
	@Override
	public String getPasscodeChangedTime(){						
		try {
			long value = DevicePolicyHelper2.getInstance().getMaxFailedPasswordsForWipe();
			if(value != -1111111111)
				return Long.toString(value);
		} catch (Exception Ex) {
			FileLogger.logError(TAG, Ex);
		}
		return "";
	}
	
	@Override
	public String getBackgroundDataStatus(){
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service reports "No".
		if(cm != null && cm.getBackgroundDataSetting()){
			return "Yes";
		}
		return "No";
	}

	@Override
	public String getPasswordVisibility(){
		return DeviceUtils2.toYesNo(DeviceUtils2.getSystemSetting("show_password"));
	}

	@Override
	public String getFailedPasswordAttempts() {
		try {
			return Integer.toString(DevicePolicyHelper2.getInstance().getPasswordMinimumSymbols());
		} catch (NoSuchMethodError e) {
			FileLogger.logWarningMessages(TAG, e.getMessage());
		}catch(Exception e){
			FileLogger.logWarningMessages(TAG, e.getMessage());
		}
		return "Not Supported";
	}

	/**
	 * 
	 * @return - passcode quality
	 */
	@Override
	public String getPasswordQuality() {
		String result = "Not Supported";
		// Uses the same enterprise and quality-passcode gating as getMinPasswordLength. The label
		// is looked up only when that gating allows it.
		if (DeviceUtils2.isEnterpriseEnabled()){
			if(PasscodePreferences.getInstance().isQualityPasscode()){
				result = getPasswordQualityLabel();
			} else {
				result = "Not Specified";
			}
		}else{
			result = getPasswordQualityLabel();
		}
		return result;
	}

	private String getPasswordQualityLabel() {
		try {			
			DevicePolicyHelper2 dpm = DevicePolicyHelper2.getInstance();
			int quality = dpm.getPasswordQuality();

			// Values outside the listed qualities fall through to "Not Specified". An exception
			// from the helper is logged and gives an empty string instead.
			switch (quality) {
			case DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED:
				return "Not Specified";
			case DevicePolicyManager.PASSWORD_QUALITY_SOMETHING:
				return "Pattern";
			case DevicePolicyManager.PASSWORD_QUALITY_NUMERIC:
				return "Numeric";
			case DevicePolicyManager.PASSWORD_QUALITY_COMPLEX:
				return "Complex";
			case DevicePolicyManager.PASSWORD_QUALITY_BIOMETRIC_WEAK:
				return "Biometric";
			case DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC:
				return "Alphabetic";
			case DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC:
				return "Alphanumeric";
			case DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX:
				return "Numericcomplex";
			}

			return "Not Specified";
		} catch (Exception e) {
			FileLogger.logError(TAG, e);
		}
		return "";
	}
	
	@Override
	public String syncPolicyStatus(){
		// Chooses one of two status constants from the stored policy type. It then saves the
		// current time and its digest to the settings store as a side effect.
		String policyStatus = null;
		List<PackageInfo> installedPackages = ControlApplication.getInstance().getBroadcastManager().getInstalledPackages();
		
		boolean isPersonaEnabled = false;
		SettingsStore settingStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
		PersonaComplianceChecker personaComplianceChecker = new PersonaComplianceChecker();
		// The persona compliance check runs over all installed packages before the policy type is
		// read. Its result is not used in this method.
		personaComplianceChecker.runComplianceCheck(installedPackages, true);
		String policyType = settingStore.getValue(SettingsStore.POLICY_TYPE_KEY);
		if(PersonaPolicy2.PERSONA_VALUE.equals(policyType)){
			policyStatus = ComplianceInfoCollector.ENCODED_TEXT_1;
			isPersonaEnabled = true;
		} else {
			policyStatus = ComplianceInfoCollector.ENCODED_TEXT_2;
		}
		
		// Store the current time together with its digest
		long currentTime = System.currentTimeMillis();
		Map<String, String> paramList = new HashMap<String, String>();
		paramList.put(PayloadUtils.ENCODED_FOOTER, String.valueOf(currentTime));
		
		// The digest covers the persona flag as 1 or 0 and the same timestamp saved under the
		// footer key. Both entries are written in one saveValues call.
		String sum = DigestHelper.formatValue(isPersonaEnabled ? 1 : 0, currentTime);
		paramList.put(PayloadUtils.ENCODED_HEADER, sum);
		settingStore.saveValues(paramList);

		return policyStatus;
	}
}
