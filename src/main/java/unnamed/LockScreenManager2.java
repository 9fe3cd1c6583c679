package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class is the class for handling lock screen settings based on
 * configuration.
 */
public class LockScreenManager2 {

	/**
	 * Log Tag.
	 */
	private static final String TAG = LockScreenManager2.class.getSimpleName();

	/**
	 * Read once when the instance is created; isSupported uses it for the SDK version check.
	 */
	private SsoSettings mSettings = InstanceHolder.getInstance().getManager();

	/**
	 * Add url to a list only if not empty
	 * 
	 * @param urlList
	 *            - list of url
	 * @param url
	 *            - url to add to list
	 * @param reqInfo
	 *            - download request info
	 */
	private void addImageIfPresent(List<NamedValue2> urlList, String url, DownloadRequestInfo reqInfo) {
		// Null or empty urls are skipped, so the list never holds blank entries.
		if (!TextUtils.isEmpty(url)) {
			urlList.add(new NamedValue2(url, reqInfo));
		}
	}

	/**
	 * Applies the given lock screen settings.
	 */
	public void applyLockScreenPolicy(LockscreenBase lockScreenConfig) {
		// On unsupported devices this returns without any change, even when the config is null.
		if (isSupported(DeviceInfo.getInstance())) {
			AccessPolicy lockScreenConfigurator = new LockScreenConfigurator();
			if (lockScreenConfigurator.isReady()) {
				// A null config clears custom settings, but only after the configurator reports
				// ready.
				if (null == lockScreenConfig) {
					FileLogger.logInfoMessages(TAG, "clearing custom lock screen settings since lock screen policy is null");
					lockScreenConfigurator.clearCustomSettings();
					return;
				}
				FileLogger.logInfoMessages(TAG, "updating DB with lock screen configuration");
				LockScreenManager lockScreenManager = LockScreenManager.getInstance();
				lockScreenManager.setConfiguredModel(lockScreenConfig.getTitle());
				// The status is marked successful before any image is handled; only each url is
				// passed on, and the request info in each pair goes unused here.
				lockScreenManager.setConfigurationStatus(ConfigurationState.CONFIGURATION_SUCCESS);
				List<NamedValue2> imageList = collectImages(lockScreenConfig);
				for (NamedValue2 namedValue : imageList) {
					lockScreenManager.addImageUrl(namedValue.getName());
				}
			} else {
				FileLogger.logInfoMessages(TAG, "Custom Lock Screen is not set on device");
			}
		}
	}

	/**
	 * Collects and returns all images in the configuration.
	 * 
	 * @return List of images url
	 */
	public List<NamedValue2> collectImages(LockscreenBase lockScreenConfig) {
		// Order is logo, overlay images, phone icon, wallpaper. A null header, status, extras or
		// image map throws here.
		List<NamedValue2> urlList = new ArrayList<>();
		// Get the Enterprise logo.
		addImageIfPresent(urlList, lockScreenConfig.getHeader().logoUrl, DownloadRequestInfo.ENTERPRISE_LOGO);

		Map<String, LockscreenBase.ImageInfo> images = lockScreenConfig.getImageSettings();
		for (LockscreenBase.ImageInfo imgInfo : images.values()) {
			addImageIfPresent(urlList, imgInfo.url, DownloadRequestInfo.OVERLAY_IMAGE);
		}
		// GETS THE ENTERPRISE PHONE ICON
		addImageIfPresent(urlList, lockScreenConfig.getStatus().iconUrl, DownloadRequestInfo.ENTERPRISE_PHONE_ICON);
		// Get the wallpaper image.
		addImageIfPresent(urlList, lockScreenConfig.getExtras().wallpaperUrl,
				DownloadRequestInfo.ENTERPRISE_WALLPAPER);

		return urlList;
	}

	/**
	 * Gives the reference to the file in the Lock Screen Directory.
	 * 
	 * @param url
	 *            Source URL of the file.
	 * @return Reference to the file that should be downloaded.
	 */
	public File getEncryptedFile(final String url) {
		final String fileName = FileNames.getName(url);
		// The file keeps the url's file name with an encrypted_ prefix.
		return new File(getLockScreenDirectory(), "encrypted_" + fileName);
	}

	/**
	 * Returns the directory where Lock Screen related files are maintained.
	 * 
	 * @return The {@link String} path where the lock screen files are
	 *         maintained.
	 */
	public String getLockScreenDirectory() {
		// Ends with a slash; this only builds the path and does not create the directory.
		return AppContext.getContext().getFilesDir() + "/Lockscreen/";
	}

	/**
	 * Checks if lock screen settings is supported for the current device.
	 * 
	 * @param deviceInfo
	 *            Current Device Info instance.
	 * @return true if lock screen settings is supported for the current device,
	 *         false otherwise.
	 */
	public boolean isSupported(DeviceInfo deviceInfo) {
		// Only Samsung devices whose account SDK version compares at least 6 qualify; all others
		// get false.
		if (deviceInfo.getOemType() == DeviceInfo.OemType.SAMSUNG) {
			if (IntUtils.compare(mSettings.getAccount().getSdkVersion(), 6) < 0) {
				FileLogger.logDebugMessages(TAG, "Samsung Device SDK version needs to be at-least 4.0 for lockscreen settings.");
				return false;
			}
		} else {
			FileLogger.logInfoMessages(TAG, "Lock screen settings is not allowed for non-samsung devices");
			return false;
		}
		return true;
	}

}
