package unnamed;

import android.os.Bundle;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;

/**
 * Handler class that receives kiosk related messages and forwards them to the kiosk controller.
 */
public class KioskMessageReceiver extends MessageHandler
{
	// defining tag for the class
	private static final String TAG = KioskMessageReceiver.class.getSimpleName();

	/**
	 * {@inheritDoc}
	 */
	public KioskMessageReceiver(String threadName)
	{
		super(threadName, ThreadState.ACTIVE);
	}

	/**
	 * Process all the messages received
	 * @param message
	 * @param type
	 */
	@Override
	protected void onMessageReceived(Message message, String type)
	{
		// Exceptions from dispatching, including a null type in the switch, are logged and not
		// rethrown.
		try
		{
			// processing the message
			dispatchKioskMessage(type, message.getData());
		}
		catch (Exception exception)
		{
			// logging error message
			FileLogger.logErrorWithDetails(TAG, exception,"Error while Kiosk thread");
		}
	}

	/**
	 * Method used to fetch the bundle and determine the processing depending upon the actions
	 * @param type
	 * @param data
	 */
	private void dispatchKioskMessage(String type, Bundle data)
	{
		FileLogger.logInfoMessages(TAG, "Received kiosk message " + type);
		// The controller depends on the legacy check. The same check later decides whether unknown
		// types are tried as CCT messages.
		StateCallbacks kioskCallback = getKioskController();
		switch (type)
		{
			case "DISABLE_KIOSK_VIA_ACTION":
				// handles kiosk disable
				kioskCallback.onConnected();
				break;
			case "REMOVE_MDM_CONTROL":
				// on removal of mdm control
				kioskCallback.onWait();
				break;
			case "REFRESH_ACTION":
				// handling refresh action received
				kioskCallback.onStart();
				break;
			case "POLICY_EVALUATION":
				// to execute policy evaluation
				kioskCallback.onClose();
				break;
			case "ON_MAAS_APP_UPGRADED":
				// handling on maas upgrade
				kioskCallback.onResume();
				break;
			case "POLICY_CHANGE":
				// called on policy change
				kioskCallback.onError();
				break;
			case "APP_STARTED":
				// to execute on app start
				kioskCallback.onPause();
				break;
			case "APPLY_KIOSK_POLICIES":
				// to apply kiosk policies
				kioskCallback.onStop();
				break;
			case "EVALUATE_DEFAULT_LAUNCHER_POLICY_VIA_AIDL":
				// to evaluate launcher aidl
				kioskCallback.onOpen();
				break;
			case "ON_KIOSK_MODE_ENABLED_AIDL_RECEIVED":
				// called on aidl receive
				kioskCallback.onDisconnected();
				break;
			case "ENABLE_KIOSK_VIA_PORTAL_ACTION":
				// receiving enable kiosk via portal
				kioskCallback.onFinish();
				break;
			case "ENABLE_KIOSK_FROM_SETTINGS_UI":
				// receiving the enable flag from settings
				kioskCallback.onComplete();
				break;
			case "EVALUATE_ON_KIOSK_APP_UPGRADE":
				// to execute for kiosk app upgrade
				kioskCallback.onReset();
				break;
			case "EVALUATE_KIOSK_ON_ANY_APP_ADDED":
				// receiving on app add
				kioskCallback.onFailure();
				break;
			case "DISABLE_KIOSK_FROM_KIOSK":
				// receiver on kiosk disable from kiosk itself
				kioskCallback.onProgress(data.getInt("EXTRA_DISABLE_REASON_FROM_KIOSK"));
				break;
			case "EVALUATE_KIOSK_ON_ANY_APP_REMOVED":
				// receiving on app removed
				kioskCallback.onRetry();
				break;
			case "EXIT_KIOSK_VIA_PASSWORD":
				// receiving kiosk exit via password
				kioskCallback.onCancel();
				break;
			default:
				// On non-legacy devices, unmatched types fall through to CCT handling. The cast
				// relies on the non-legacy controller also being a KioskCallback.
				if (!isLegacyDevice())
				{
					// handling cct messages
					dispatchCctMessage(type, data, (KioskCallback) kioskCallback);
					return;
				}
				// if not mentioned types are encountered, default ones are part of this catch
				FileLogger.logErrorMessages(TAG, "Incompatible message type : ", type);
		}
	}

	/**
	 * Method to process the types of CCT related messages
	 * @param type
	 * @param data
	 * @param kioskCallback
	 */
	private void dispatchCctMessage(String type, Bundle data, KioskCallback kioskCallback)
	{
		switch (type)
		{
			case "TEMP_ALLOW_CUSTOM_INTENT_PACKAGES":
				// A null bundle or missing package list clears the allowance instead of granting
				// one.
				if (data != null && data.getString("CUSTOM_PACKAGES_KEY") != null)
					kioskCallback.allowTemporarily("TEMP_ALLOW_CUSTOM_INTENT_PACKAGES", data.getString("CUSTOM_PACKAGES_KEY"));
				else
					kioskCallback.clearTemporaryAllowance("TEMP_ALLOW_CUSTOM_INTENT_PACKAGES");
				break;
			case "DEVICE_PROVISIONING_COMPLETE":
				kioskCallback.onProvisioningComplete();
				break;
			case "EVALUATE_DOWNLOAD_FROM_UI":
				kioskCallback.evaluateDownload();
				break;
			case "KIOSK_APP_DOWNLOAD_COMPLETED":
				// Requires a non-null bundle. A missing status key gives 0.
				kioskCallback.onDownloadCompleted(data.getInt("EXTRA_DOWNLOAD_STATUS"));
				break;
			case "KIOSK_APK_INFO_UPGRADE":
				kioskCallback.onApkInfoUpgrade();
				break;
			case "ON_STOP_LOCK_TASK":
				kioskCallback.onStopLockTask();
				break;
			case "TEMP_ALLOW_SETTINGS_APP":
				// Grants the fixed set of settings packages returned by getSettingsPackages.
				kioskCallback.allowTemporarily("TEMP_ALLOW_SETTINGS_APP", getSettingsPackages());
				break;
			case "CLEAR_TEMP_ALLOWING_OF_SETTINGS_APP":
				kioskCallback.clearTemporaryAllowance("TEMP_ALLOW_SETTINGS_APP");
				break;
			case "CCT_FLOW_STARTED":
			case "CCT_FLOW_ENDED":
				// Both flows are keyed by the request name from the bundle, so starting and ending
				// a flow must use the same name.
				if (data != null)
				{
					if (type.equals("CCT_FLOW_STARTED"))
						kioskCallback.allowTemporarily(data.getString("CUSTOM_APPS_REQUEST_NAME"), data.getString("CUSTOM_APPS_PACKAGES_KEY"));
					else if (type.equals("CCT_FLOW_ENDED"))
						kioskCallback.clearTemporaryAllowance(data.getString("CUSTOM_APPS_REQUEST_NAME"));
				}
				else FileLogger.logErrorMessages(TAG, "Bundle empty for action : ", type);
				break;

			default:
				// if not mentioned types are encountered, default ones are part of this catch
				FileLogger.logErrorMessages(TAG, "Incompatible message type : ", type);
		}
	}

	/**
	 * Method to get the controllers
	 *
	 * @return
	 */
	private StateCallbacks getKioskController()
	{
		if (isLegacyDevice())
			return KioskControllerImpl.getInstance();
		else return DefaultKioskController.getInstance();
	}


	private String getSettingsPackages()
	{
		Set<String> settingPackages = new HashSet<>();
		settingPackages.add("com.android.settings");
		settingPackages.add("com.lge.settings.easy");
		settingPackages.add("com.sec.android.settings");
		settingPackages.add("com.lge.bluetoothsetting");

		// HashSet order is unspecified, so the comma-joined order can vary.
		return String.join(",", settingPackages);
	}


	/**
	 * Boolean flag to check whether the device is legacy or not
	 *
	 * @return
	 */
	private boolean isLegacyDevice()
	{
		return DeviceCompat.isLegacy();
	}
}
