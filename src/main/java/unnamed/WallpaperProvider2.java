/*
 * Chooses the wallpaper entry from the policy's wallpapers tab that matches the device's screen
 * size and exposes it as a Profile. isAvailable and updateWallpaper check the same three
 * conditions: policy params are present, a wallpapers tab is present, and wallpaper setup is
 * enabled. getProfile only returns what the last updateWallpaper stored. A disabled policy leaves
 * the earlier value in place. An absent entry or an exception resets it to null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

/**
 * Provides the details of the wallpaper configured in the policy.
 */
public class WallpaperProvider2 implements AccountInfoProvider {

    private static final String TAG = "q5";
	private final AmapiPolicy policyHolder;
	/**
	 * Stays null until updateWallpaper finds a matching entry; it is replaced on each successful
	 * update.
	 */
	private WallpaperInfo wallpaperInfo;

	public WallpaperProvider2(AmapiPolicy policyHolder) {
		this.policyHolder = policyHolder;
	}

	@Override
	public Profile getProfile() {
		return wallpaperInfo;
	}

	@Override
	public boolean isAvailable() {
		return (policyHolder.policyParams != null) && (policyHolder.policyParams.wallpapersTab != null)
                && (policyHolder.policyParams.wallpapersTab.isConfigureWallpaper());
	}

	public void updateWallpaper(AppComponent appComponent) {
		try {
			// Returns without touching wallpaperInfo, so an earlier result stays visible through
			// getProfile.
			if ((policyHolder.policyParams == null) || (policyHolder.policyParams.wallpapersTab == null) || (!policyHolder.policyParams.wallpapersTab.isConfigureWallpaper())) {
                return;
            }

            Context context = appComponent.getContext();

            int screenSizeBucket = WallpaperUtils.getScreenSizeBucket(context);
            FileLogger.logDebugMessages(TAG, "Screen size is: " + screenSizeBucket);
            WallpaperEntry wallpaperInformation;

            // SMALL screens take the low-resolution entry and NORMAL or LARGE take medium. XLARGE,
            // an undefined size or any other bucket falls to the high-resolution entry.
            switch (screenSizeBucket) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    FileLogger.logDebugMessages(TAG, "Picking the wallpaper from LOW resolution");
                    wallpaperInformation = policyHolder.policyParams.wallpapersTab.getWallpaperLowResolution();
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    FileLogger.logDebugMessages(TAG, "Picking the wallpaper from MEDIUM resolution");
                    wallpaperInformation = policyHolder.policyParams.wallpapersTab.getWallpaperMediumResolution();
                    break;
                default:
                    FileLogger.logDebugMessages(TAG, "Picking the wallpaper from HIGH resolution");
                    wallpaperInformation = policyHolder.policyParams.wallpapersTab.getWallpaperHighResolution();
                    break;
            }

            // With no entry for this resolution, the earlier profile is cleared so a stale
            // wallpaper is not reported.
            if (wallpaperInformation == null) {
                wallpaperInfo = null;
                return;
            }

			String wallpaperUrl = wallpaperInformation.getUrl();
			String encCrc = wallpaperInformation.getEncCrc();
			String encKey = wallpaperInformation.getEncKey();
			
			wallpaperInfo = new WallpaperInfo();
			// The name falls back to "Wallpaper" when the CRC value is null or empty.
			wallpaperInfo.setName(TextUtils.isEmpty(encCrc) ? "Wallpaper" : encCrc);
			FileLogger.logDebugMessages(TAG, "Wallpaper file URL ", wallpaperUrl);
            wallpaperInfo.setUrl(wallpaperUrl != null ? wallpaperUrl : "");
			// The extension keeps the dot and everything after the last '.', so ".../bg.png"
			// yields ".png"; a null or empty URL, or one with no dot, yields "".
			if (TextUtils.isEmpty(wallpaperUrl) || wallpaperUrl.lastIndexOf('.') == -1) {
				wallpaperInfo.setExtension("");
			} else {
				wallpaperInfo.setExtension(wallpaperUrl.substring(wallpaperUrl.lastIndexOf('.')));	
			}
            wallpaperInfo.setTitle(encCrc != null ? encCrc : "");
            wallpaperInfo.setDescription(encKey != null ? encKey : "");

		} catch (Exception exception) {
			FileLogger.logError(TAG, exception);
			wallpaperInfo = null;
		}
	}
	
	/**
	 * Each field starts as an empty string, and updateWallpaper passes a non-null value to every
	 * setter it calls, so these fields stay non-null.
	 */
	private static class WallpaperInfo implements Profile {
		private String title = "";
		private String description = "";
		private String extension = "";
		private String url = "";
        private String name = "";
		
		@Override
		public String getName() {
			return description;
		}

		public void setName(String name) {
			this.name = name;
		}

		@Override
		public String getEmail() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
		
		@Override
		public String getAddress() {
			return extension;
		}

		public void setExtension(String extension) {
			this.extension = extension;
		}
		
		@Override
		public String getPhone() {
			return name;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setDescription(String desc) {
			this.description = desc;
		}
		
		@Override
		public String getTitle() {
			return url;
		}

	}
}
