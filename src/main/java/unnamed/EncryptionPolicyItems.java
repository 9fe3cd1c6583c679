/*
 * Collects out-of-compliance parameters for device and SD card encryption and applies the
 * encryption policy along the way. evaluate picks a path by OEM type. Samsung devices use the
 * Samsung state provider, falling back to the generic path on older SDKs. Plain Android uses
 * DevicePolicyWrapper2. Multi-OEM devices read policy values from ConfigStore attributes. Several
 * helpers change device encryption settings before deciding what to return, so evaluating is not
 * read-only. Exceptions are logged, and the items gathered so far are returned.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayList;
import java.util.Map;

public class EncryptionPolicyItems extends PasswordCheckBase {

	private static final String LOG_TAG = "e56";
	private final SecurityPolicy2 encryptionState;
	private final DeviceInfo deviceContext;

	public EncryptionPolicyItems(final SecurityPolicy2 encryptionState, final DeviceInfo deviceContext) {
		super(LOG_TAG);
		this.encryptionState = encryptionState;
		this.deviceContext = deviceContext;
	}

	/**
	 * Plain Android has only the generic device encryption items, copied into a new list.
	 */
	private ArrayList<OocParamModel> androidPolicyItems() {
		return new ArrayList<OocParamModel>(this.deviceEncryptionItems());
	}

	/**
	 * Returns the encrypt-UI parameter only when the SD card policy value is "3" and the attribute
	 * map holds the SD card parameter key; otherwise returns null.
	 */
	private OocParamModel sdCardItem() {
		final Map<String, String> oooCTypeAttriMap = ConfigStore.getInstance().getAttributes();
		final String sdCardEncryption = PolicyStateUtil.getPolicyValue("Security Policy:", "encryptSDCard", oooCTypeAttriMap);
		if ("3".equals(sdCardEncryption) && oooCTypeAttriMap.containsKey("Mul.encr.sd.card.param")) {
			FileLogger.logInfoMessages(LOG_TAG, "Adding Encrypt SD card UI param");
			return OocParamFactory.createEncryptUiParam();
		}
		return null;
	}

	/**
	 * Acts only when the Samsung SDK compares at or above 2 and external storage is present; a
	 * capacity of -1 returns null. If the current SD card encryption state differs from the
	 * policy, it is changed. A parameter is returned only when encryption was just switched on,
	 * and exceptions are logged.
	 */
	private OocParamModel samsungStorageItem() {
		OocParamModel result = null;
		try {
			final StateProvider samsungManager = this.samsungManager();
			if (IntUtils.compare(samsungManager.getSdkVersion(), 2) >= 0) {
				if (samsungManager.getStorageInfo().getExternalCapacity() == -1L) {
					FileLogger.logDebugMessages(LOG_TAG, "No External Storage capacity found.");
					return null;
				}
				final boolean isSDCardEncrypted = this.encryptionState.isSdCardEncryptionRequired();
				final ComponentName adminComponent = this.adminComponent();
				if (samsungManager.getEncryptionPolicy().isSdCardEncryptionEnabled() != isSDCardEncrypted) {
					samsungManager.getEncryptionPolicy().setSdCardEncryption(adminComponent, isSDCardEncrypted);
					if (isSDCardEncrypted) {
						FileLogger.logInfoMessages(LOG_TAG, "OOC - SDCard Encryption");
						result = OocParamFactory.createSdCardEncryptionParam(false);
					}
				}
			}
		}
		catch (final Exception ex) {
			FileLogger.logError(LOG_TAG, ex);
		}
		return result;
	}

	/**
	 * Device items come first, followed by the SD card item if there is one.
	 */
	private ArrayList<OocParamModel> multiOemItems() {
		final ArrayList<OocParamModel> items = new ArrayList<OocParamModel>(this.encryptDataItems());
		final OocParamModel sdCardItem = this.sdCardItem();
		if (sdCardItem != null) {
			items.add(sdCardItem);
		}
		return items;
	}

	private ArrayList<OocParamModel> samsungItems() {
		final ArrayList<OocParamModel> items = new ArrayList<OocParamModel>(this.samsungEncryptionItems());
		final OocParamModel storageItem = this.samsungStorageItem();
		if (storageItem != null) {
			items.add(storageItem);
		}
		return items;
	}

	/**
	 * Returns an empty list when the admin is inactive or the storage encryption status is 0. If
	 * encryption is required, it is switched on when the wrapper is not active, and a parameter is
	 * added if the status, read again after that, is 1. If encryption is not required, an active
	 * wrapper has it switched off.
	 */
	private ArrayList<OocParamModel> deviceEncryptionItems() {
		final ArrayList<OocParamModel> result = new ArrayList<OocParamModel>();
		final DeviceState devicePolicy = DevicePolicyWrapper2.getInstance();
		try {
			if (!this.deviceContext.isAdminActive()) {
				FileLogger.logInfoMessages(LOG_TAG, "Device Admin is not active.");
				return result;
			}
			if (devicePolicy.getStorageEncryptionStatus() == 0) {
				return result;
			}
			if (this.encryptionState.isDeviceEncryptionRequired()) {
				if (!devicePolicy.isActive()) {
					devicePolicy.setStorageEncryption(true);
				}
				if (devicePolicy.getStorageEncryptionStatus() == 1) {
					FileLogger.logInfoMessages(LOG_TAG, "OOC - Device encryption.");
					result.add(OocParamFactory.createDeviceEncryptionParam());
				}
			}
			else if (devicePolicy.isActive()) {
				devicePolicy.setStorageEncryption(false);
			}
		}
		catch (final Exception ex) {
			FileLogger.logError(LOG_TAG, ex);
		}
		return result;
	}

	/**
	 * A value accepted by isPolicyAllowed hands off to deviceEncryptionItems. Otherwise, the value
	 * "3" together with the device parameter key adds the encrypt-UI parameter, and the PIN
	 * parameter too when its key is also present. Any other value gives an empty list.
	 */
	private ArrayList<OocParamModel> encryptDataItems() {
		final ArrayList<OocParamModel> result = new ArrayList<OocParamModel>();
		final Map<String, String> oooCTypeAttriMap = ConfigStore.getInstance().getAttributes();
		final String deviceEncrVal = PolicyStateUtil.getPolicyValue("Security Policy:", "encryptDataOnDevice", oooCTypeAttriMap);
		if (PolicyStateUtil.isPolicyAllowed(deviceEncrVal)) {
			return this.deviceEncryptionItems();
		}
		if ("3".equals(deviceEncrVal) && oooCTypeAttriMap.containsKey("Mul.encr.dev.param")) {
			FileLogger.logInfoMessages(LOG_TAG, "Adding Encrypt Device UI param");
			result.add(OocParamFactory.createEncryptUiParam());
			if (oooCTypeAttriMap.containsKey("Mul.pin.param.encryption")) {
				result.add(OocParamFactory.createPinParam());
			}
		}
		return result;
	}

	/**
	 * When the SDK compares at or above 2, device encryption is always set to match the policy.
	 * The Samsung and PIN parameters are added when encryption is required but storage is not yet
	 * encrypted. Older SDKs fall back to deviceEncryptionItems.
	 */
	private ArrayList<OocParamModel> samsungEncryptionItems() {
		final ArrayList<OocParamModel> result = new ArrayList<OocParamModel>();
		try {
			final StateProvider samsungManager = this.samsungManager();
			if (IntUtils.compare(samsungManager.getSdkVersion(), 2) >= 0) {
				final boolean isEncrypted = this.encryptionState.isDeviceEncryptionRequired();
				final ComponentName adminComponent = this.adminComponent();
				samsungManager.getEncryptionPolicy().setDeviceEncryption(adminComponent, isEncrypted);
				if (!OocParamFactory.isStorageEncrypted() && isEncrypted) {
					FileLogger.logInfoMessages(LOG_TAG, "OOC - Device Encryption");
					result.add(OocParamFactory.createSamsungEncryptionParam());
					result.add(OocParamFactory.createPinParam());
				}
			}
			else {
				FileLogger.logDebugMessages(LOG_TAG, "Samsung SDK is below 2.0 to set storage encryption");
				return this.deviceEncryptionItems();
			}
		}
		catch (final Exception ex) {
			FileLogger.logError(LOG_TAG, ex);
		}
		return result;
	}

	private ComponentName adminComponent() {
		return InstanceHolder.getInstance().getManager().getAdminComponent();
	}

	private StateProvider samsungManager() {
		return InstanceHolder.getInstance().getManager().getStateProvider();
	}

	/**
	 * Returns null when no encryption state is set or the OEM type has no branch. This differs
	 * from the empty list returned when nothing is out of compliance.
	 */
	@Override
	ArrayList<OocParamModel> evaluate() {
		if (this.encryptionState == null) {
			return null;
		}
		switch (this.deviceContext.getOemType()) {
			case SAMSUNG:
				return this.samsungItems();
			case ANDROID:
				return this.androidPolicyItems();
			case MULTIOEM:
				return this.multiOemItems();
			default:
				return null;
		}
	}
}
