/*
 * Describes one launcher container, read from a Cursor row or built directly, and works out how it
 * is displayed: its title, icon and branded shortcut name. Four static maps, keyed by container
 * key, link each key to a title resource, an icon drawable and the branding keys for its shortcut
 * name and icon. Two static LruCaches hold branded bitmaps and strings. Callers fill them with
 * cacheBitmap and cacheString, and display getters such as getShortcutName, getLauncherBackground
 * and setLauncherLogo read them back. Every instance shares the maps and caches.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class ContainerInfo {

	private String key;
	private String type;
	private String name;
	private String dynamicIcon;
	private String badgeText;
	/**
	 * Flags are stored as ints; isConfigured and isDefaultForLaunch treat only 1 as true, so 0, 2
	 * or -1 all read as false.
	 */
	private int enabled;
	private int removed;
	private int configured;
	private int defaultForLaunch;
	private int addedToHome;
	/**
	 * Kept exactly as given; nothing in this class sorts by it.
	 */
	private int displayOrder;

	private static final String TAG = "aw0";
	// Maps every container to its title string resource id
	private static Map<String, Integer> titleResIds = new HashMap<String, Integer>();

	// Maps every container to its icon drawable resource id
	private static Map<String, Integer> iconResIds = new HashMap<String, Integer>();

	// Maps every container to its shortcut name key. Null means we don't know its shortcut name key
	private static Map<String, String> shortcutNameKeys = new HashMap<String, String>();

	// Maps every container to its shortcut icon key. Null means we don't know its shortcut icon key
	private static Map<String, String> shortcutIconKeys = new HashMap<String, String>();

	// A cache to maintain branded images -- icons and bitmaps
	private static LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(5 * 1024 * 1024 * 2) {
		// Entries are measured in bytes, so the limit 5 * 1024 * 1024 * 2 is 10,485,760 bytes. A
		// 1000x1000 ARGB_8888 bitmap of 4,000,000 bytes uses about 38% of that, and the least
		// recently used entries are evicted once the total goes past the limit.
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};;

	// A cache to maintain branded labels, and other strings
	private static LruCache<String, String> stringCache = new LruCache<String, String>(10 * 1024) {
		// The empty override means evicting or removing an entry has no side effect.
		@Override
		protected void entryRemoved(boolean evicted, String key, String oldValue, String newValue) {
		}

		// Counts the string's bytes in the platform default charset (UTF-8 on Android), so the 10
		// * 1024 limit is 10,240 bytes. A 20-character ASCII label costs 20 bytes, and each
		// non-ASCII character costs 2 to 4.
		@Override
		protected int sizeOf(String key, String value) {
			return value.getBytes().length;
		}
	};;


	static {
		// Initialize title resource Ids
		titleResIds.put("container_settings", StringResources.container_title_settings);
		// Only keys entered here get a title; getTitle returns null for any other key, and
		// getDisplayName then falls back to the stored name.
		titleResIds.put("container_security", StringResources.container_title_security);
		titleResIds.put("container_calendar", StringResources.container_title_calendar);
		titleResIds.put("container_contacts", StringResources.container_title_contacts);
		titleResIds.put("container_tasks", StringResources.container_title_tasks);
		titleResIds.put("container_notes", StringResources.container_title_notes);
		titleResIds.put("container_apps", StringResources.container_title_application_catalog);
		titleResIds.put("container_docs", StringResources.container_title_docs);
		titleResIds.put("container_editor", StringResources.container_title_editor);
		titleResIds.put("container_chat", StringResources.container_title_chat);
		titleResIds.put("container_location", StringResources.container_title_location_status);
		titleResIds.put("container_device_usage_data", StringResources.container_title_data_usages);
		titleResIds.put("container_email", StringResources.container_title_email);
		titleResIds.put("container_messages", StringResources.container_title_messages);
		titleResIds.put("container_browser", StringResources.container_title_browser);
		titleResIds.put("container_assistant", StringResources.container_title_assistant);
		titleResIds.put("container_mtd", StringResources.container_title_mtd);

		// Initialize icon resource Ids
		iconResIds.put("container_settings", DrawableIds2.ic_container_fragment_settings);
		// "container_location" has a title but no icon entry, so getIconResourceId returns -1 for
		// it.
		iconResIds.put("container_security", DrawableIds2.ic_container_fragment_security);
		iconResIds.put("container_calendar", DrawableIds2.ic_container_fragment_calendar);
		iconResIds.put("container_contacts", DrawableIds2.ic_container_fragment_contacts);
		iconResIds.put("container_tasks", DrawableIds2.ic_container_fragment_tasks);
		iconResIds.put("container_notes", DrawableIds2.ic_container_fragment_notes);
		iconResIds.put("container_apps", DrawableIds2.ic_container_fragment_app_catalog);
		iconResIds.put("container_docs", DrawableIds2.ic_container_fragment_doc_store);
		iconResIds.put("container_editor", DrawableIds2.ic_container_fragment_editor);
		iconResIds.put("container_chat", DrawableIds2.ic_container_fragment_chat);
		iconResIds.put("container_device_usage_data", DrawableIds2.ic_container_fragment_mobile_data_usage);
		iconResIds.put("container_email", DrawableIds2.ic_container_fragment_email);
		iconResIds.put("container_messages", DrawableIds2.ic_container_fragment_message);
		iconResIds.put("container_browser", DrawableIds2.ic_container_fragment_browser);
		iconResIds.put("container_assistant", DrawableIds2.ic_container_assistant);
		iconResIds.put("container_mtd", DrawableIds2.ic_container_mtd);

		// Initialize shortcut name keys
		shortcutNameKeys.put("container_settings", BrandableConfig.SETTINGS_SHORTCUT_NAME);
		// Some values are BrandableConfig constants and others are literal keys; all of them serve
		// only as lookup keys into stringCache in getShortcutName.
		shortcutNameKeys.put("container_security", BrandableConfig.SECURITY_SHORTCUT_NAME);
		shortcutNameKeys.put("container_calendar", "brandedAndroidCalendarShortcutName");
		shortcutNameKeys.put("container_contacts", "brandedAndroidContactsShortcutName");
		shortcutNameKeys.put("container_apps", "brandedAndroidAppShortcutName");
		shortcutNameKeys.put("container_docs", "brandedAndroidDocsShortcutName");
		shortcutNameKeys.put("container_editor", "androidEditorShortcutName");
		shortcutNameKeys.put("container_chat", "brandedAndroidChatShortcutName");
		shortcutNameKeys.put("container_location", BrandableConfig.LOCATION_SHORTCUT_NAME);
		shortcutNameKeys.put("container_device_usage_data", BrandableConfig.DATA_USAGE_SHORTCUT_NAME);
		shortcutNameKeys.put("container_email", "brandedAndroidEmailShortcutName");
		shortcutNameKeys.put("container_messages", BrandableConfig.MESSAGES_SHORTCUT_NAME);
		shortcutNameKeys.put("container_browser", BrandableConfig.BROWSER_SHORTCUT_NAME);
		shortcutNameKeys.put("container_notes", "brandedAndroidNotesShortcutName");
		shortcutNameKeys.put("container_tasks", "brandedAndroidTasksShortcutName");
		shortcutNameKeys.put("container_mtd", BrandableConfig.MTD_SHORTCUT_NAME);

		// Initialize shortcut icon keys
		shortcutIconKeys.put("container_settings", BrandableConfig.SETTINGS_SHORTCUT_ICON);
		// These keys are looked up in the branded config by getDynamicIcon and getShortcutIconKey,
		// not in the bitmap cache.
		shortcutIconKeys.put("container_security", BrandableConfig.SECURITY_SHORTCUT_ICON);
		shortcutIconKeys.put("container_calendar", "brandedAndroidCalendarShortcutIcon");
		shortcutIconKeys.put("container_contacts", "brandedAndroidContactsShortcutIcon");
		shortcutIconKeys.put("container_apps", "brandedAndroidAppShortcutIcon");
		shortcutIconKeys.put("container_docs", "brandedAndroidDocsShortcutIcon");
		shortcutIconKeys.put("container_editor", "androidEditorShortcutIcon");
		shortcutIconKeys.put("container_chat", "brandedAndroidChatShortcutIcon");
		shortcutIconKeys.put("container_location", BrandableConfig.LOCATION_SHORTCUT_ICON);
		shortcutIconKeys.put("container_device_usage_data", BrandableConfig.DATA_USAGE_SHORTCUT_ICON);
		shortcutIconKeys.put("container_email", "brandedAndroidEmailShortcutIcon");
		shortcutIconKeys.put("container_messages", BrandableConfig.MESSAGES_SHORTCUT_ICON);
		shortcutIconKeys.put("container_browser", BrandableConfig.BROWSER_SHORTCUT_ICON);
		shortcutIconKeys.put("container_notes", "brandedAndroidNotesShortcutIcon");
		shortcutIconKeys.put("container_tasks", "brandedAndroidTasksShortcutIcon");
		shortcutIconKeys.put("container_mtd", BrandableConfig.MTD_SHORTCUT_ICON);
	}

	// The app catalog and editor containers are not allowed by default
	public static boolean isDefaultAllowed(String key) {
		// A null or empty key is logged and treated as not allowed.
		if (TextUtils.isEmpty(key)) {
			FileLogger.logErrorMessages(TAG, "Key is empty while checking default allowed.");
			return false;
		}
		// Every other key is allowed, even one missing from the maps: "container_mtd" gives true
		// and "container_apps" gives false.
		return !key.equals("container_apps") && !key.equals("container_editor");
	}

	public static ContainerInfo fromCursor(Cursor cursor) {
		// A null cursor gives null rather than an exception; only the current row is read, so the
		// caller must position the cursor first.
		if (cursor != null) {
			ContainerInfo containerInfo = new ContainerInfo();
			// Columns are read by fixed index 1 to 11 and column 0 is skipped. Index 9 is
			// addedToHome and index 10 is defaultForLaunch, the reverse of the constructor's
			// parameter order, so a change to the query's column order must be matched here.
			containerInfo.setKey(cursor.getString(1));
			containerInfo.setType(cursor.getString(2));
			containerInfo.setName(cursor.getString(3));
			containerInfo.setDynamicIcon(cursor.getString(4));
			containerInfo.setBadgeText(cursor.getString(5));
			containerInfo.setEnabled(cursor.getInt(6));
			containerInfo.setRemoved(cursor.getInt(7));
			containerInfo.setConfigured(cursor.getInt(8));
			containerInfo.setAddedToHome(cursor.getInt(9));
			containerInfo.setDefaultForLaunch(cursor.getInt(10));
			containerInfo.setDisplayOrder(cursor.getInt(11));
			return containerInfo;
		}
		return null;
	}

	public static void cacheBitmap(String key, Bitmap bitmap) {
		// A null bitmap removes the key instead of being stored, since LruCache.put rejects null;
		// passing null is how a cached image is cleared.
		if (bitmap != null) {
			bitmapCache.put(key, bitmap);
		} else {
			bitmapCache.remove(key);
		}
	}

	public static void cacheString(String key, String string) {
		if (string != null) {
			stringCache.put(key, string);
		} else {
			stringCache.remove(key);
		}
	}

	public static void setLauncherLogo(ImageView launcherLogoImage, Context context) {
		Bitmap launcherLogoBitmap = getCachedBitmap("brandedAndroidLauncherLogo");
		// If no logo is cached, the image view is left as it was.
		if (launcherLogoBitmap != null) {
			launcherLogoImage.setImageDrawable(new BitmapDrawable(context.getResources(), launcherLogoBitmap));
		}
	}

	public static void clearBitmapCache() {
		bitmapCache.evictAll();
	}

	public static void clearStringCache() {
		stringCache.evictAll();
	}

	/**
	 * Used only by fromCursor, which then fills every field through the setters.
	 */
	private ContainerInfo() {
	}

    /**
     * Note the parameter order: isDefaultForLaunch comes before addedToHome.
     */
    public ContainerInfo(String key, String type, String name, String dynamicIcon,
                         String badgeText, int isEnabled, int isRemoved, int isConfigured,
                         int isDefaultForLaunch, int addedToHome, int displayOrder) {
        this.key = key;
        this.name = name;
        this.type = type;
        this.dynamicIcon = dynamicIcon;
        this.badgeText = badgeText;
        this.enabled = isEnabled;
        this.removed = isRemoved;
        this.configured = isConfigured;
        this.defaultForLaunch = isDefaultForLaunch;
        this.addedToHome = addedToHome;
        this.displayOrder = displayOrder;
    }

	public static final int getIconResourceId(String key) {
		// Returns -1 for any key without an icon entry, including a null key, since HashMap.get
		// accepts null; for example, "container_location" gives -1.
		if (iconResIds.get(key) == null) {
			return -1;
		}
		return iconResIds.get(key);
	}

    public void setAddedToHome(int isAddedToHome) {
        this.addedToHome = isAddedToHome;
    }

    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setDynamicIcon(String dynamicIcon) {
        this.dynamicIcon = dynamicIcon;
    }

    public void setConfigured(int isConfigured) {
        this.configured = isConfigured;
    }

    public void setDefaultForLaunch(int isDefaultForLaunch) {
        this.defaultForLaunch = isDefaultForLaunch;
    }

    public void setEnabled(int isEnabled) {
        this.enabled = isEnabled;
    }

    public void setRemoved(int isRemoved) {
        this.removed = isRemoved;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAddedToHome() {
        return addedToHome;
    }

    public String getBadgeText() {
        return badgeText;
    }

    public String getShortcutIconKey() {
        // Null for keys with no entry in shortcutIconKeys.
        return shortcutIconKeys.get(key);
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getDynamicIcon() {
		// The branded value for this container's icon key wins when both the key and its branded
		// value are non-null; otherwise the stored dynamicIcon is returned, for example for any
		// key not in shortcutIconKeys. This needs AppComponent.getInstance() to be available.
		BrandableConfig brandableConfig = AppComponent.getInstance().getBrandableConfig();
        return shortcutIconKeys.get(key) != null && brandableConfig.getBrandedValue(shortcutIconKeys.get(key)) != null ? brandableConfig.getBrandedValue(shortcutIconKeys.get(key)) : dynamicIcon;
    }

	// Returns the branded label cached for this shortcut, if any
	public String getShortcutName() {
		// Gives null both for keys without a name key and for name keys with nothing cached, and
		// getDisplayName treats either case as a fall-through.
		String shortcutNameKey = shortcutNameKeys.get(key);
		if (shortcutNameKey == null) {
			return null;
		}
		return stringCache.get(shortcutNameKey);
	}

    public int getConfigured() {
        return configured;
    }

    public int getDefaultForLaunch() {
        return defaultForLaunch;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getRemoved() {
        return removed;
    }

    public String getKey() {
        return key;
    }

	// Returns the name to display for this shortcut. Picks the value in the following order:
	// 1. Branded shortcut name
	// 2. Product title
	// 3. Container name from DB
	public String getDisplayName() {
		// For example, "container_location" with no cached label gets the
		// container_title_location_status string, while a key in none of the maps gets the stored
		// name.
		String displayName = getShortcutName();
		if (displayName == null) {
			displayName = getTitle();
		}
		if (displayName == null) {
			displayName = name;
		}
		return displayName;
	}

	public String getTitle() {
		// Resolved on every call through the AppComponent context, so a locale change shows up on
		// the next call.
		if (titleResIds.get(key) != null) {
			return AppComponent.getInstance().getContext().getResources().getString(titleResIds.get(key));
		}
		return null;
	}

    @Override
    public String toString() {
        return "Key: " + key + ", Type: " + type + ", AddedToHome: " + addedToHome + ", Name: " + name + ", DynamicIcon: " + dynamicIcon + ", BadgeText: " + badgeText + ", IsEnabled: " + enabled + ", IsConfigured: " + configured + ", IsRemoved: " + removed + ", IsDefForLaunch: " + defaultForLaunch + ", DisplayOrder: " + displayOrder;
    }

    public int getIconResId() {
        // Only containers of type "container_mdm" get an icon resource; all other types, and MDM
        // containers with unmapped keys, get -1.
        return isMdmContainer() ? getIconResourceId(key) : -1;
    }

    public String getType() {
        return type;
    }

    public boolean isConfigured() {
        return configured == 1;
    }

    public boolean isDefaultForLaunch() {
        return defaultForLaunch == 1;
    }

    public boolean isMdmContainer() {
        // type must be set, because equals is called on it.
        return getType().equals("container_mdm");
    }

	public static Bitmap getCachedBitmap(String key) {
		return bitmapCache.get(key);
	}

	// Returns the branded launcher background, tiled unless its type is "stretch"
	public static BitmapDrawable getLauncherBackground() {
		// Each call builds a new drawable from whatever bitmap is cached at that moment.
		Bitmap launcherBackground = getCachedBitmap("brandedAndroidLauncherBackground");
		if (launcherBackground != null) {
			BitmapDrawable bitmapDrawable = new BitmapDrawable(AppComponent.getInstance().getContext().getResources(), launcherBackground);
			String bgType = getCachedString("brandedAndroidLauncherBackgroundType");
			// The comparison ignores case, and a null type (nothing cached) also leads to tiling
			// in both directions.
			if (!"stretch".equalsIgnoreCase(bgType)) { // Default is tile
				bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			}
			return bitmapDrawable;
		}
		return null;
	}

	public static String getCachedString(String key) {
		// This and getCachedLabel read the same stringCache, so labels and other strings share one
		// key space and one size limit.
		return stringCache.get(key);
	}

	public static String getCachedLabel(String key) {
		return stringCache.get(key);
	}
}
