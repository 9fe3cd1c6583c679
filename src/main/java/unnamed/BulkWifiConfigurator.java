/*
 * Reads the bulk enrollment config, checks its corp id, saves custom attributes and enrollment
 * flags to the settings store, and joins the config's Wi-Fi network when one is given and Wi-Fi
 * configuration is allowed. createResult drives the work: it creates connectLatch, then
 * createAndConnect builds a WifiConfiguration through buildWifiConfig, which also stores it in the
 * wifiConfig field, and passes it to connectToNetwork. WifiStateReceiver reads wifiConfig and
 * connectLatch from the enclosing instance, so both must be set before the receiver is registered.
 * After waiting up to 30 seconds, getCurrentSsid decides whether the device is on some other
 * Wi-Fi.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

public class BulkWifiConfigurator extends BaseExecutor {
	private static final String TAG = "hb0";
	/**
	 * Created fresh in createResult before connecting; WifiStateReceiver counts it down once the
	 * broadcast SSID matches, which ends the 30-second wait early.
	 */
	private CountDownLatch connectLatch;
	/**
	 * Holds the config last built by buildWifiConfig; its quoted SSID is what WifiStateReceiver
	 * compares against.
	 */
	private WifiConfiguration wifiConfig;
	SettingsStore settings;
	
	public BulkWifiConfigurator(ControlApplication app, EnrollmentExecutor navigator) {
		super(app, navigator);
		settings = app.getSettingsManager().getSettingsStore();
	}

	private void createAndConnect(String ssid, String pwd, String securityMode,
			boolean isHiddenSSID) {
		WifiConfiguration wifiConfig = buildWifiConfig(ssid, pwd, securityMode,
				isHiddenSSID);
		connectToNetwork(wifiConfig);
		
	}

	private void connectToNetwork(WifiConfiguration wifiConfig) {
		int netId = -1;
		try {
			WifiManager wifiManager = (WifiManager) getApplication().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			
			// addNetwork returns -1 on failure, and the lookup below then tries a saved network
			// with the same quoted SSID.
			netId = wifiManager.addNetwork(wifiConfig);
			
			//Trying to find the network from pre-configured networks
			if (netId == -1) {
				netId = findNetworkId(wifiConfig.SSID, wifiManager);
			}
			

			if (netId != -1) {
				// Passing true asks the system to try this network, with the other configured
				// networks disabled.
				wifiManager.enableNetwork(netId, true);
				//Register to get Wifi Connection Intent
				WifiStateReceiver receiver1 = new WifiStateReceiver();
				DeviceCapabilities.registerReceiverCompat(getApplication(), receiver1,
						new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION), true);
				wifiManager.reconnect();
				getApplication().unregisterReceiver(receiver1);
			}
		} catch (Exception e) {
			// Any exception here, including one from registering the receiver, is logged and
			// swallowed, so the caller still goes on to wait on the latch.
			FileLogger.logErrorWithDetails(TAG, e, "Exception in connecting to Wifi");
		}
	}

	/**
	 * The SSID, password and security mode all arrive Base64 encoded and are decoded here. The
	 * SSID and text keys are wrapped in double quotes, while hex keys are stored raw. An unknown
	 * or empty mode falls back to an open network. If decoding throws, the exception is logged and
	 * the possibly part-filled config in the field is returned.
	 */
	private WifiConfiguration buildWifiConfig(String ssid, String pwd, String securityMode,
			boolean isHiddenSSID) {
		try {
			wifiConfig = new WifiConfiguration();
			String ssidDecoded = decodeBase64(ssid);
			wifiConfig.SSID = "\"" + ssidDecoded + "\"";
			wifiConfig.hiddenSSID = isHiddenSSID;
			wifiConfig.status = WifiConfiguration.Status.ENABLED;
			String type = decodeBase64(securityMode);
			if ("WEP".equalsIgnoreCase(type)) {
				String wepKey = decodeBase64(pwd);
				// An empty WEP key leaves wepKeys unset, but the WEP cipher and auth settings
				// below are still applied.
				if (wepKey.length() != 0) {
					int len = wepKey.length();
					// Hex WEP keys (10, 26 or 58 digits) are not quoted
					if (len == 10 || len == 26 || len == 58) {
						wifiConfig.wepKeys[0] = wepKey;
					} else {
						wifiConfig.wepKeys[0] = "\"" + wepKey + "\"";
					}
				}
				wifiConfig.wepTxKeyIndex = 0;

				wifiConfig.allowedKeyManagement
						.set(WifiConfiguration.KeyMgmt.NONE);
				wifiConfig.allowedGroupCiphers
						.set(WifiConfiguration.GroupCipher.WEP40);

				wifiConfig.allowedAuthAlgorithms
						.set(WifiConfiguration.AuthAlgorithm.OPEN);
				wifiConfig.allowedAuthAlgorithms
						.set(WifiConfiguration.AuthAlgorithm.SHARED);
			} else if ("WPA/WPA2".equalsIgnoreCase(type)) {
				String wpaKey = decodeBase64(pwd);
				if (wpaKey.length() != 0) {
					// 64-digit hex keys are not quoted.
					if (wpaKey.matches("[0-9A-Fa-f]{64}")) {
						wifiConfig.preSharedKey = wpaKey;
					} else {
						wifiConfig.preSharedKey = '"' + wpaKey + '"';
					}
				}

				// Both TKIP and CCMP are allowed with both WPA and RSN, so one config covers WPA
				// and WPA2 access points that use this key.
				wifiConfig.allowedGroupCiphers
						.set(WifiConfiguration.GroupCipher.TKIP);
				wifiConfig.allowedGroupCiphers
						.set(WifiConfiguration.GroupCipher.CCMP);

				wifiConfig.allowedKeyManagement
						.set(WifiConfiguration.KeyMgmt.WPA_PSK);

				wifiConfig.allowedPairwiseCiphers
						.set(WifiConfiguration.PairwiseCipher.TKIP);
				wifiConfig.allowedPairwiseCiphers
						.set(WifiConfiguration.PairwiseCipher.CCMP);

				wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
				wifiConfig.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
			} else {
				wifiConfig.allowedKeyManagement
						.set(WifiConfiguration.KeyMgmt.NONE);
			}
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e,
					"Exception in creating wifi config object");
		}
		return wifiConfig;
	}

	private String decodeBase64(String value) {
		// Flag 0 is Base64.DEFAULT, and the bytes become a String in the platform default charset.
		// Invalid input throws IllegalArgumentException, which buildWifiConfig catches but the
		// decode in createResult's SSID comparison does not.
		return new String(Base64.decode(value, 0));
	}
	
	/**
	 * Returns null when no network is active, the active one is not connected, or no SSID is
	 * reported. Otherwise it strips the surrounding quotes, so "Office" becomes Office.
	 */
	private String getCurrentSsid() {
		ConnectivityManager cm = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if( info == null){
			return null;
		}
		if (info.isConnected()) {
			WifiManager wifiManager = (WifiManager) getApplication().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
			if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
				String ssid = connectionInfo.getSSID();
				if( ssid.startsWith("\"") && ssid.endsWith("\"")){
					ssid = ssid.substring(1, ssid.length() - 1);
				}
				return ssid;
			}
		}
		return null;
	}
	
	/**
	 * Compares the connected SSID, still in its quoted form, with the quoted wifiConfig.SSID,
	 * ignoring case.
	 */
	private class WifiStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			FileLogger.logInfoMessages(TAG, "WifiReceiver got intent=" + intent);
			String action = intent.getAction();
			if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				// Broadcasts for non-Wi-Fi networks are ignored.
				if (ConnectivityManager.TYPE_WIFI == netInfo.getType()) {
					WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
					String currSsid = wifiInfo.getSSID();
					
					if (currSsid.equalsIgnoreCase(wifiConfig.SSID.trim())) {
						FileLogger.logInfoMessages(TAG, "WiFi SSID is matching");
						connectLatch.countDown();
					}
				}
			}
		}
	}

	/**
	 * Scans the saved networks in order and compares quoted SSIDs, ignoring case. It returns the
	 * first match's id, or -1 when nothing matches or the list is null.
	 */
	private int findNetworkId(String ssid, WifiManager wifiMgr) {
		List<WifiConfiguration> configuredNetworks = wifiMgr.getConfiguredNetworks();
		if (configuredNetworks != null) {
			Iterator<WifiConfiguration> configItr = configuredNetworks.iterator();

			while (configItr.hasNext()) {
				WifiConfiguration config = configItr.next();
				if (ssid.equalsIgnoreCase(config.SSID)) {
					return config.networkId;
				}
			}
		}
		return -1;
	}
	
	@Override
	public EnrollmentResult createResult() {
		FileLogger.logInfoMessages(TAG, "Validating bulk configuration");
		ErrorHelperStub.showStatusWithFlag(getApplication(), getNavigator(), StringResourceIds.enrollment_validating_bulk_configuration, false);
		DeviceAdminPrefs.handleStaleAdminRemoval();
		
        settings.putString("enrollment.mode", "enrollment.bulk");
        
        EnrollmentConfig config = getStatusHandler();
        
		// A null config skips all of this and fails with the invalid-data error in the else
		// branch.
		if( config != null ){
			String maasRootId = config.getMaasRootId();
			String strCorpId = config.getCorpId();
			if( TextUtils.isEmpty(strCorpId)) {
				FileLogger.logErrorMessages(TAG, "Corp id was null in bulk config");
				getNavigator().reportError(EnrollmentError2.ERROR_BULK_INVALID_DATA, 10, 2000);
				return EnrollmentResult.failure();
			}
			// For example, root id R1 and corp id " C9 " give ##R1#C9. An empty result is treated
			// as invalid data, the same as a missing corp id.
			String result = BulkEnrollmentHelper.saveCorpIdFromInput("##" + maasRootId +  "#" + strCorpId.trim());
			if( TextUtils.isEmpty(result)) {
				FileLogger.logErrorMessages(TAG, "Corp id was null in bulk config");
				getNavigator().reportError(EnrollmentError2.ERROR_BULK_INVALID_DATA, 10, 2000);
				return EnrollmentResult.failure();
			}
			String customAttributes = config.getCustomAttributesJson();
			
			if( !TextUtils.isEmpty(customAttributes) ) {
				try {
					FileLogger.logInfoMessages(TAG, "Saving Custom Attributes to DB");
					// Parsing only checks that the text is a JSON array. On failure it logs and
					// enrollment goes on without saved attributes.
					JSONArray jsonArray = new JSONArray(customAttributes);
					
					settings.putString("DEV_CUSTOM_ATTR_VALUES", jsonArray.toString());
					settings.notifyChanged("DeviceCustomAttributesData");
					
				} catch (Exception e) {
					FileLogger.logErrorWithDetails(TAG, e, "Exception parsing customAttributes="+customAttributes);
				}
			}
			
			boolean skipWifiDueToNoSupport = false;
			//Skip WiFi configuration where it is not supported
			if(!WifiConfigs.isWifiConfigAllowed()) {
				FileLogger.logInfoMessages(TAG, "Wifi Configuration not supported on API level " + Build.VERSION.SDK_INT);
				skipWifiDueToNoSupport = true;
			}
			
			// false when connected to a Wi-Fi other than the configured one
			boolean status = true;
			if(!TextUtils.isEmpty(config.getWifiSSID()) && !skipWifiDueToNoSupport) {
				FileLogger.logInfoMessages(TAG, "Wifi Details received in BulkConfig");
				String ssid = config.getWifiSSID();
				String pwd = config.getWifiPassword();
				String securityMode = config.getWifiSecurityType();
				boolean isHiddenSSID = config.isHiddenWifi();

				connectLatch = new CountDownLatch(1);
				createAndConnect(ssid, pwd, securityMode, isHiddenSSID);
				//Wait for a maximum of 30 sec for Connecting to Saved Wifi
				try {
					// await returns on countDown or after 30 seconds. Its result is ignored, and
					// an interrupt is only logged, so the SSID check below decides in every case.
					connectLatch.await(30, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					FileLogger.logErrorMessages(TAG, "Exception in latch waiting");
				}
				String currentWifiSsid = getCurrentSsid();
				// Fails only when some other SSID is connected; null (no Wi-Fi) passes. For
				// example, config Office and device on Guest makes status false. On Android O and
				// later, the placeholder <unknown ssid> is also accepted.
				if(currentWifiSsid != null && (!currentWifiSsid.equals(decodeBase64(ssid))) 
						&& (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !"<unknown ssid>".equals(currentWifiSsid))) {
					status = false;
				}
			}
				
			// The connectivity check runs only when the Wi-Fi check passed. On a mismatch the mode
			// and PIN settings are still written, and then the specific Wi-Fi error below is
			// reported.
			if (status && !ControlUtils.isContextReady()) {
				getNavigator().reportErrorNoCode(EnrollmentError2.ERROR_NO_INTERNET_CONNECTION, 2000);
				return EnrollmentResult.failure();
			}
			
			// An enrollment the device admin has already started overrides the config's enrollment
			// mode with a fixed value.
			if(getApplication().getDeviceAdmin().isEnrollmentStarted()) {
				settings.putString("RequestParam.BulkEnrollmentMode", "SAMSUNG_MOBILE_ENROLLMENT");
			} else {
				settings.putString("RequestParam.BulkEnrollmentMode",
						config.getEnrollmentMode());
			}
			
			if(config.isDisablePin() ) {
				settings.putBoolean("PIN_DISABLED_DURING_ENROLLMENT", true);
				FileLogger.logWarningMessages(TAG, "Pin Disabled during Bulk Enrollment");
				FileLogger.logXEntry(TAG, "Pin Disabled during Bulk Enrollment");
			}
			
			if (!status) {
				// Unlike the other failures, this passes skipSafe() instead of 10 as the second
				// argument.
				getNavigator().reportError(EnrollmentError2.ERROR_BULK_SPECIFIC_WIFI_NOT_CONNECTED, skipSafe(), 2000);
				return EnrollmentResult.failure();	
			}
		} else {
			FileLogger.logErrorMessages(TAG, "Bulk config was null");
			getNavigator().reportError(EnrollmentError2.ERROR_BULK_INVALID_DATA, 10, 2000);
			return EnrollmentResult.failure();
		}

		return EnrollmentResult.success();
	}

	@Override
	public int getStepCode() {
		// The same value is passed as the last argument of every reportError call in createResult.
		return 2000;
	}

	@Override
	public int getDefaultCode() {
		return skipSafe();
	}
}
