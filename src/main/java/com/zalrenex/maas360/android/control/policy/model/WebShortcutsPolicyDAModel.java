/*
 * Turns the web shortcut settings of a policy bundle into WebShortcutModel objects keyed by
 * shortcut name, and reports which of them belong on the homepage. loadFromPolicy reads six
 * per-shortcut settings maps that share keys. It walks the keys of the URL map and fills one model
 * per key from the matching entries of the other maps, using trimmed strings, a homepage flag that
 * defaults to true and a derived icon file name. The finished map replaces the held one at the end
 * of the load, and until the first load the getters see an empty map.
 */
package com.zalrenex.maas360.android.control.policy.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FileLogger;
import unnamed.PolicyBundle;
import unnamed.PolicyContext;
import unnamed.StringUtils;

public class WebShortcutsPolicyDAModel {

	/**
	 * Holds one shortcut's values; the outer class fills it through the package-private static
	 * setters, while other packages get only the public getters.
	 */
	public static class WebShortcutModel {
		private String webShortcutURL;
		private String webShortcutName;
		private String webShortcutIconUrl;
		private String webShortcutIconName;
		private boolean webShortcutShowOnHomepage;
		private String encCrc;
		private String encKey;

		static String iconUrlOf(WebShortcutModel model) {
			return model.webShortcutIconUrl;
		}

		static String nameOf(WebShortcutModel model) {
			return model.webShortcutName;
		}

		static void setEncCrc(WebShortcutModel model, String encCrc) {
			model.encCrc = encCrc;
		}

		static void setEncKey(WebShortcutModel model, String encKey) {
			model.encKey = encKey;
		}

		static void setWebShortcutIconName(WebShortcutModel model, String webShortcutIconName) {
			model.webShortcutIconName = webShortcutIconName;
		}

		static void setWebShortcutIconUrl(WebShortcutModel model, String webShortcutIconUrl) {
			model.webShortcutIconUrl = webShortcutIconUrl;
		}

		static void setWebShortcutName(WebShortcutModel model, String webShortcutName) {
			model.webShortcutName = webShortcutName;
		}

		static void setWebShortcutShowOnHomepage(WebShortcutModel model, boolean webShortcutShowOnHomepage) {
			model.webShortcutShowOnHomepage = webShortcutShowOnHomepage;
		}

		static void setWebShortcutURL(WebShortcutModel model, String webShortcutURL) {
			model.webShortcutURL = webShortcutURL;
		}

		public String getEncCrc() {
			return encCrc;
		}

		public String getEncKey() {
			return encKey;
		}

		public String getWebShortcutIconName() {
			return this.webShortcutIconName;
		}

		public String getWebShortcutIconUrl() {
			return webShortcutIconUrl;
		}

		public String getWebShortcutName() {
			return webShortcutName;
		}

		public String getWebShortcutURL() {
			return webShortcutURL;
		}

		public boolean isWebShortcutShowOnHomepage() {
			return this.webShortcutShowOnHomepage;
		}

		/**
		 * Mixes the same four fields that equals compares (URL, name, icon URL and homepage flag),
		 * so equal models hash alike; icon name, encCrc and encKey are left out of both.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((webShortcutURL == null) ? 0 : webShortcutURL.hashCode());
			result = prime * result + ((webShortcutName == null) ? 0 : webShortcutName.hashCode());
			result = prime * result + ((webShortcutIconUrl == null) ? 0 : webShortcutIconUrl.hashCode());
			result = prime * result + Boolean.valueOf(webShortcutShowOnHomepage).hashCode();

			return result;
		}

		@Override
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			// Uses an exact class match rather than instanceof, so an instance of a subclass never
			// equals a WebShortcutModel.
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			final WebShortcutModel that = (WebShortcutModel) o;
			if (webShortcutShowOnHomepage != that.webShortcutShowOnHomepage) {
				return false;
			}
			if (!StringUtils.isEqual(webShortcutURL, that.webShortcutURL)) {
				return false;
			}
			if (!StringUtils.isEqual(webShortcutName, that.webShortcutName)) {
				return false;
			}
			if (!StringUtils.isEqual(webShortcutIconUrl, that.webShortcutIconUrl)) {
				return false;
			}

			return true;
		}

		@Override
		public String toString() {
			return "WebShortcutModel{" + "webShortcutURL='" + webShortcutURL + '\'' + ", webShortcutName='"
							+ webShortcutName + '\'' + ", webShortcutIconUrl='" + webShortcutIconUrl + '\''
							+ ", webShortcutIconName='" + webShortcutIconName + '\'' + ", webShortcutShowOnHomepage="
							+ webShortcutShowOnHomepage + ", encCrc='" + encCrc + '\'' + ", encKey='" + encKey + '\''
							+ '}';
		}

	}

	private static final String logTag = WebShortcutsPolicyDAModel.class.getSimpleName();

	/**
	 * Maps trimmed shortcut names to models; each load swaps in a new map and never changes the
	 * old one, so a caller still holding an earlier map keeps its old contents.
	 */
	private Map<String, WebShortcutModel> webShortcutModels = new HashMap<>();

	/**
	 * Boolean.parseBoolean gives true only for "true" in any letter case, so present text such as
	 * "yes" or "1" gives false; a missing key gives true, so a shortcut with no showOnHomePage
	 * entry appears on the homepage.
	 */
	private boolean getBooleanValue(final Map<String, String> settingValues, final String key) {
		final String value = settingValues.get(key);
		if (value != null) {
			return Boolean.parseBoolean(value);
		}

		return true;
	}

	private String buildIconName(String webShortcutIconUrl, final Map<String, String> iconImageEncCrcMap,
					final String key) {
		String iconExtension = "";
		if (!TextUtils.isEmpty(webShortcutIconUrl) && webShortcutIconUrl.lastIndexOf('.') != -1) {
			iconExtension = webShortcutIconUrl.substring(webShortcutIconUrl.lastIndexOf('.'));
		}

		String iconName = getTrimmedValue(iconImageEncCrcMap, key);
		if (!TextUtils.isEmpty(iconName)) {
			iconName = iconName + iconExtension;
		}

		return iconName;
	}

	/**
	 * Returns the setting's own values map when the bundle has that setting, otherwise an empty
	 * map, so a missing setting reads as having no entries.
	 */
	private Map<String, String> getSettingValues(final PolicyBundle policyBundle, final String settingName) {
		final Map<String, String> values = new HashMap<>();
		final PolicyBundle.ConfigMap configMap = policyBundle.getSetting(settingName);
		if (configMap != null) {
			return configMap.values;
		}
		return values;
	}

	/**
	 * Missing keys become "" rather than null, so every string field that loadFromPolicy sets is
	 * non-null.
	 */
	private String getTrimmedValue(final Map<String, String> settingValues, final String bookMarkName) {
		final String value = settingValues.get(bookMarkName);
		if (value != null) {
			return value.trim();
		}

		return "";
	}

	private void setWebShortcutModels(final Map<String, WebShortcutModel> webShortcutModels) {
		this.webShortcutModels = webShortcutModels;
	}

	public Map<String, WebShortcutModel> getWebShortcutModels() {
		return webShortcutModels;
	}

	/**
	 * Builds a new list of the models whose homepage flag is true, in the HashMap's iteration
	 * order, which is not fixed.
	 */
	public List<WebShortcutModel> getHomepageShortcuts() {
		final List<WebShortcutModel> homepageSortcutList = new ArrayList<>();
		final Collection<WebShortcutModel> webShortcutModels = this.webShortcutModels.values();
		for (final WebShortcutModel webShortcutModel : webShortcutModels) {
			if (webShortcutModel.isWebShortcutShowOnHomepage()) {
				homepageSortcutList.add(webShortcutModel);
			}
		}

		return homepageSortcutList;
	}

	/**
	 * Stops at the first model whose flag is true and returns false for an empty map;
	 * loadFromPolicy never stores a null model.
	 */
	public boolean hasHomepageShortcuts() {
		boolean hasHomepageShortcuts = false;
		if (this.webShortcutModels.size() > 0) {
			final Set<String> shortcutNames = this.webShortcutModels.keySet();
			for (final String shortcutName : shortcutNames) {
				final WebShortcutModel webShortcutModel = this.webShortcutModels.get(shortcutName);
				if (webShortcutModel != null && webShortcutModel.isWebShortcutShowOnHomepage()) {
					hasHomepageShortcuts = true;
					break;
				}
			}
		}

		return hasHomepageShortcuts;
	}

	public void loadFromPolicy(final PolicyContext configSource) {
		// Built locally and installed only after the try, so a failure partway through still
		// installs the shortcuts added before it, and a null bundle installs an empty map.
		final Map<String, WebShortcutModel> webShortcutModels = new HashMap<>();
		try {
			final PolicyBundle policyBundle = configSource.getPolicyBundle();
			if (policyBundle != null) {
				final Map<String, String> webShortcutURLMap = getSettingValues(policyBundle, "bookmarkURL");
				final Map<String, String> webShortcutNameMap = getSettingValues(policyBundle, "bookmarkName");
				final Map<String, String> iconImageEncCrcMap = getSettingValues(policyBundle, "iconImageEncCrc");
				final Map<String, String> iconImageKeyMap = getSettingValues(policyBundle, "iconImageKey");
				final Map<String, String> iconImageUrlMap = getSettingValues(policyBundle, "iconImageUrl");
				final Map<String, String> showOnHomePageMap = getSettingValues(policyBundle, "showOnHomePage");

				if (webShortcutURLMap != null) {
					// Only keys present in the URL map produce a shortcut; a key that appears only
					// in another map is ignored.
					for (final String key : webShortcutURLMap.keySet()) {
						final WebShortcutModel webShortcutModel = new WebShortcutModel();

						WebShortcutModel.setWebShortcutName(webShortcutModel,
										getTrimmedValue(webShortcutNameMap, key));
						WebShortcutModel.setWebShortcutURL(webShortcutModel, getTrimmedValue(webShortcutURLMap, key));
						WebShortcutModel.setWebShortcutIconUrl(webShortcutModel, getTrimmedValue(iconImageUrlMap, key));
						WebShortcutModel.setWebShortcutShowOnHomepage(webShortcutModel,
										getBooleanValue(showOnHomePageMap, key));
						WebShortcutModel.setEncCrc(webShortcutModel, getTrimmedValue(iconImageEncCrcMap, key));
						WebShortcutModel.setEncKey(webShortcutModel, getTrimmedValue(iconImageKeyMap, key));
						// Reads the icon URL back from the model, so setWebShortcutIconUrl must
						// run before this call; the icon name draws on the encCrc map directly.
						WebShortcutModel.setWebShortcutIconName(webShortcutModel,
										buildIconName(WebShortcutModel.iconUrlOf(webShortcutModel), iconImageEncCrcMap,
														key));

						// Keyed by trimmed name, so keys whose names trim to the same text, or
						// that all lack a name and map to "", leave only the one put last, which
						// depends on the URL map's iteration order.
						webShortcutModels.put(WebShortcutModel.nameOf(webShortcutModel), webShortcutModel);
					}
				}
			}

		} catch (Exception e) {
			// Logs and swallows the exception, so the load continues to install the partial map.
			FileLogger.logError(logTag, e);
		}

		setWebShortcutModels(webShortcutModels);
	}

}
