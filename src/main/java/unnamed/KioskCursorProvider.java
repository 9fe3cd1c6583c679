/*
 * Serves kiosk launcher data as Android Cursors, gathered from app-wide singletons (app catalog,
 * kiosk manager, support and branding info, device policies) and from queries on
 * LauncherContract.LauncherUi.contentUri. Most results are MatrixCursors of key/value rows built
 * in memory. getFirstPartyAppsContainerData, getWebAppsQuery and getPimBadges instead return the
 * live query cursor, which the caller must close. getWebApps and getBookmarks copy the rows they
 * want into a MatrixCursor and close their query cursor in a finally block. Where a method has a
 * try block, failures are logged and turned into null or partly filled results instead of being
 * thrown.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.policy.model.WebShortcutsPolicyDAModel;

import java.io.File;
import java.util.Set;

public class KioskCursorProvider {

    /**
     * Log tag used by every log call in this class.
     */
    private static final String TAG = "tl3";

    /**
     * Adds a key/value row only when the value is non-null, so absent settings are left out
     * instead of appearing as null cells. The value comes first in the argument list.
     */
    private void addRowIfPresent(String attributeValue, String attributeKey, MatrixCursor matrixCursor) {
        if(attributeValue != null){
            matrixCursor.addRow(new Object[]{attributeKey, attributeValue});
        }
    }

    /**
     * Translates the reason stored by the kiosk manager into the code that is published. Several
     * stored values share one output: 1 and 10 both give 7, and 4 and 7 both give 3. Any value not
     * listed, including 0, gives 0.
     */
    private int mapKioskDisableReason(int disablerReason) {
        FileLogger.logInfoMessages(TAG, "Kiosk Disabled reason in DB : " + disablerReason);
        switch (disablerReason) {
            case 1:
            case 10:
                return 7;
            case 2:
                return 8;
            case 3:
                return 2;
            case 4:
            case 7:
                return 3;
            case 5:
                return 9;
            case 6:
                return 1;
            case 8:
                return 5;
            case 9:
                return 6;
            case 11:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * getKioskSettings passes its own disablerReason argument straight to this check and the two
     * below, without going through mapKioskDisableReason.
     */
    private boolean isAmapiCosuKioskEnabled(int disablerReason) {
        return disablerReason == 7 ? true : false;
    }

    private boolean isCosuKioskEnabled(int disablerReason) {
        return disablerReason == 4 || disablerReason == 2 ? true : false;
    }

    /**
     * Overlaps with isCosuKioskEnabled: reason 2 makes both true, while 1 enables only safe mode
     * and 4 enables only the COSU kiosk.
     */
    private boolean isSafeModeEnabled(int disablerReason) {
        return disablerReason == 1 || disablerReason == 2 ? true : false;
    }


   /**
    * Returns null when the catalog yields a null or empty set, or when the lookup throws.
    * Otherwise it returns a single-row cursor.
    */
   public Cursor getAppCatalogDistributedApps() {
       MatrixCursor cursor = null;
       try {
           Set<String> appIdSet = AppCatalogManager4.getInstance().getAppIdSet();
           if (appIdSet != null && !appIdSet.isEmpty()) {
               FileLogger.logInfoMessages(TAG, "App catalog distributed Apps count: " + appIdSet.size());
               String[] colunmuns = new String[]{
                       "APP_CATALOG_DISTRIBUTED_APPS_LIST_KEY", "APP_CATALOG_DISTRIBUTED_APPS_LIST_VALUE"};
               cursor = new MatrixCursor(colunmuns,/* initial capacity */1);
               // MatrixCursor stores the Set object itself as the cell value, so reading it with
               // getString gives the set's toString form.
               cursor.addRow(new Object[]{"APP_CATALOG_DISTRIBUTED_APPS_LIST", appIdSet});
               return cursor;
           } else {
               FileLogger.logInfoMessages(TAG, "No app is distributed from app catalog");
           }
       } catch (Exception ex) {
           FileLogger.logErrorMessages(TAG, "Exception in fetching app catalog distributed apps list");
       }
       return cursor;
   }


    /**
     * Returns the provider's cursor for rows of type container_mdm directly. The caller owns it
     * and must close it. It is null if the query throws.
     */
    public Cursor getFirstPartyAppsContainerData() {
        Cursor cursor = null;
        Context context = ControlApplication.getInstance();
        try {
            cursor = context
                    .getContentResolver()
                    .query(LauncherContract.LauncherUi.contentUri,
                            LauncherContract.columns, "_type = ?",
                            new String[]{"container_mdm"}, null);
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex,
                    "Exception while fetching first party apps container data");
        }
        return cursor;
    }

    /**
     * Builds the kiosk settings cursor from support and branding info, the disablerReason argument
     * and the managed state. It makes no catch, so exceptions from these lookups propagate to the
     * caller.
     */
    public Cursor getKioskSettings(ManagedState managedState, int disablerReason) {

        String subject = null;
        String email = null;
        String imgUrl = null;
        String imageTitle = null;
        String backgroundImgUrl = null;
        String backgroundTitle = null;
        // Each flag keeps its default unless a condition below changes it. isAccessibilityNeeded
        // is the only flag that starts at yes, and it becomes no when the state is locked.
        String backGroundStretchable = "no";
        String backgroundFontColor = null;
        String safeModeAllowed = "no";
        String isCosuKioskEnabled = "no";
        String isAmapiCosuKioskEnabled = "no";
        String isAccessibilityNeeded = "yes";
        String wwwUrl = "no";
        String isAccountManagerEnabled = "no";

        MaaSSupportInfoAccess maaSSupportInfoAccess = EnrollmentChecker.getSupportInfoAccess();
        subject = maaSSupportInfoAccess.getSubject();
        email = maaSSupportInfoAccess.getSupportUrl();
        imgUrl = maaSSupportInfoAccess.getLocalizedText("brandedAndroidLauncherLogo");
        //get the branding last updated time
        imageTitle = maaSSupportInfoAccess.getLocalizedTitle("brandedAndroidLauncherLogo");
        backgroundImgUrl = maaSSupportInfoAccess.getLocalizedText("brandedAndroidLauncherBackground");
        //get background image last updated time
        backgroundTitle = maaSSupportInfoAccess.getLocalizedTitle("brandedAndroidLauncherBackground");
        if (maaSSupportInfoAccess.isSupportEnabled()) {
            backGroundStretchable = "yes";
        }
        backgroundFontColor = maaSSupportInfoAccess.getPhoneNumber();

        if (isSafeModeEnabled(disablerReason)) {
            safeModeAllowed = "yes";
        }

        if (isCosuKioskEnabled(disablerReason)) {
            isCosuKioskEnabled = "yes";
        }

        if (isAmapiCosuKioskEnabled(disablerReason)) {
            isAmapiCosuKioskEnabled = "yes";
        }

        if (managedState.isLocked()) {
            isAccessibilityNeeded = "no";
        }

        if (managedState.isSuspended()) {
            isAccountManagerEnabled = "yes";
        }

        // isFeatureEnabled receives the same disablerReason used by the three flag checks above.
        if (maaSSupportInfoAccess.isFeatureEnabled(disablerReason)) {
            wwwUrl = "yes";
        }

        String[] colunmns = new String[]{"wallpaper_col_key",
                "wallpaper_col_value"};
        // The capacity of 1 is only a starting size. The cursor grows to between 7 rows (the
        // always non-null flags) and 16 rows (when every support-info value is present).
        MatrixCursor kioskSettingsCursor = new MatrixCursor(colunmns, 1);
        // Row order follows the order of these calls, and each key is written at most once.
        addRowIfPresent(subject, "wallpaper_url", kioskSettingsCursor);
        addRowIfPresent(email, "wallpaper_crc", kioskSettingsCursor);
        addRowIfPresent(imgUrl, "logo_icon_url", kioskSettingsCursor);
        addRowIfPresent(imageTitle, "logo_last_updated_time", kioskSettingsCursor);
        addRowIfPresent(backgroundImgUrl, "back_ground_url", kioskSettingsCursor);
        addRowIfPresent(backgroundTitle, "background_last_updated_time", kioskSettingsCursor);
        addRowIfPresent(backgroundFontColor, "background_font_color", kioskSettingsCursor);
        addRowIfPresent(backGroundStretchable, "background_stretchable", kioskSettingsCursor);
        addRowIfPresent(safeModeAllowed, "is_safe_enabled", kioskSettingsCursor);
        addRowIfPresent(isCosuKioskEnabled, "is_cosu_kiosk_enabled", kioskSettingsCursor);
        addRowIfPresent(isAmapiCosuKioskEnabled, "is_amapi_cosu_kiosk_enabled",
                kioskSettingsCursor);
        addRowIfPresent(isAccessibilityNeeded, "is_accessibility_needed",
                kioskSettingsCursor);
        addRowIfPresent(isAccountManagerEnabled, "can_handle_task_manager",
                kioskSettingsCursor);
        addRowIfPresent(wwwUrl, "is_settings_disabled", kioskSettingsCursor);

        // These values are read directly rather than stored in locals. A null result skips the
        // row, as it does for the others.
        addRowIfPresent(maaSSupportInfoAccess.getTitle(), "custom_app_logo_file_path", kioskSettingsCursor);
        addRowIfPresent(maaSSupportInfoAccess.getEmail(), "custom_app_logo_crc", kioskSettingsCursor);
        return kioskSettingsCursor;
    }


    /**
     * Publishes two rows: sync enabled as the string true or false, and the mapped disabler reason
     * as a decimal string. For example, a stored reason of 2 is published as 8.
     */
    public Cursor getStartUpData() {
        MatrixCursor startUpDataCursor = null;
        boolean syncEnabled = ServiceLocator2.getInstance().createSyncHelper().isSyncEnabled();
        int disablerReason = mapKioskDisableReason(KioskManager.getInstance().getDisablerReason());

        String[] colunmns = new String[]{"START_UP_DATA_KEY",
                "START_UP_DATA_VALUE"};
        startUpDataCursor = new MatrixCursor(colunmns,/* initial capacity */1);
        startUpDataCursor.addRow(new Object[]{"KIOSK_MODE_ALLOWED", Boolean.toString(syncEnabled)});
        startUpDataCursor.addRow(new Object[]{"KIOSK_DISABLER_REASON", Integer.toString(disablerReason)});
        return startUpDataCursor;
    }

    public Cursor getSharedDeviceData() {
        String[] columns = new String[]{"SHARED_DEVICE_KEY", "SHARED_USERNAME_KEY"};
        MatrixCursor startUpDataCursor = null;
        boolean sharedDevice = isSharedDevice();
        // The username lookup is skipped entirely on a non-shared device, and its cell is null.
        // The cursor always holds exactly one row.
        String sharedUserName = sharedDevice ? getSharedUsername() : null;
        startUpDataCursor = new MatrixCursor(columns,/* initial capacity */1);
        startUpDataCursor.addRow(
                new Object[]{Boolean.toString(sharedDevice), sharedUserName});
        return startUpDataCursor;
    }

    /**
     * Instance wrapper over a static helper; getSharedDeviceData reads the username through it.
     */
    String getSharedUsername() {
        return DeviceUtils2.getUsername();
    }
    
    /**
     * Copies enabled web clip rows from the launcher provider into a four-column MatrixCursor,
     * filling each row from the app catalog. Returns null when the catalog is disabled, or when
     * the query returns null or no rows. When an exception occurs, it returns the MatrixCursor
     * with whatever rows were added so far.
     */
    public Cursor getWebApps() {
        Cursor cursor = null;
        Context context = ControlApplication.getInstance();
        boolean isAppCatalogEnabled = AppComponent.getAppComponent().getSettingsHolder().getCatalogSettings().isAppCatalogEnabled();
        if (!isAppCatalogEnabled) {
            FileLogger.logInfoMessages(TAG, "App catalog is disabled, so skip allowing web apps");
            return cursor;
        }
        String selections = "_isEnabled=? AND _type=?";
        String[] selectionArgs = {"1", "container_maas_distributed_web_clip"};
        String[] colunmns = new String[]{"web_app_url", "web_app_full_screen",
                "web_app_icon", "web_app_title"};
        MatrixCursor webAppCursor = new MatrixCursor(colunmns,/* initial capacity */1);


        try {
            cursor = context.getContentResolver().query(LauncherContract.LauncherUi.contentUri,
                    LauncherContract.columns, selections, selectionArgs, null);
            // An empty result falls through to the final return null, not to an empty cursor.
            if (cursor != null && cursor.getCount() != 0) {

                while (cursor.moveToNext()) {
                    // Column 1 of the launcher row is the catalog tag. Rows with no catalog entry
                    // are skipped, so the result can be empty even when the query found rows.
                    AgentSettings agentSettings = AppCatalogManager4.getInstance().getAppByTag(cursor.getString(1));

                    if (agentSettings == null) {
                        FileLogger.logInfoMessages(TAG, "App Data Model not found for app Id: " + cursor.getString(1));
                        continue;
                    }
                    String url = agentSettings.getProxyHost();
                    boolean isFullScreen = agentSettings.isAutoUpdate();
                    // The icon is an empty string rather than null when there is no cache
                    // directory, so this cell is never null.
                    String icon = "";

                    File cacheDirectory = agentSettings.getCacheDirectory(context);
                    if (cacheDirectory != null) {
                        icon = KioskImageUtils.getKioskImageSource(cacheDirectory, null, null);
                    }
                    String authToken = agentSettings.getAuthToken();
                    webAppCursor.addRow(new Object[]{url, String.valueOf(isFullScreen), icon, authToken});
                }
                // The finally block still closes the query cursor. The returned MatrixCursor holds
                // its own copy of each value, so it stays usable.
                return webAppCursor;

            } else {
                FileLogger.logInfoMessages(TAG, "Web apps not available");
            }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception while fetching web app from catalog");
            // Rows added before the failure are kept in the returned cursor.
            return webAppCursor;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Uses the same filter as getWebApps but returns the raw query cursor with no catalog lookups.
     * The caller must close it, and exceptions from the query propagate.
     */
    public Cursor getWebAppsQuery() {
        Context context = ControlApplication.getInstance();
        boolean isAppCatalogEnabled = AppComponent.getAppComponent().getSettingsHolder().getCatalogSettings().isAppCatalogEnabled();
        if (!isAppCatalogEnabled) {
            FileLogger.logInfoMessages(TAG, "App catalog is disabled, so skip allowing web apps");
            return null;
        }
        String selections = "_isEnabled=? AND _type=?";
        String[] selectionArgs = {"1", "container_maas_distributed_web_clip"};
        return context.getContentResolver().query(LauncherContract.LauncherUi.contentUri,
                LauncherContract.columns, selections, selectionArgs, null);
    }

    /**
     * Lists bookmarks that the policy marks for the home page, pairing each title with its
     * resolved icon. Returns null when the policies or bookmark settings are missing.
     */
    public Cursor getBookmarks() {
        Cursor cursor = null;
        // Stays null until the query has returned a non-null cursor, so an exception before that
        // point makes the method return null.
        MatrixCursor resultOnError = null;
        ControlApplication provider = ControlApplication.getInstance();
        PolicyRegistry policies = provider.getFeatureFlags().getStatus();
        try {
            if (policies == null) {
                FileLogger.logInfoMessages(TAG, "Device policies are null, unable to get bookmarks");
                return null;
            }
            WebShortcutsPolicyDAModel bookmarkSettings = policies.getBookmarkSettings();
            if (bookmarkSettings == null) {
                FileLogger.logInfoMessages(TAG, "BookmarkSettings is null, unable to get bookmarks");
                return null;
            }
            String selections = "_isEnabled=? AND _type=?";
            String[] selectionArgs = {"1", "container_web_shorcut"};
            cursor = provider.getContentResolver().query(LauncherContract.LauncherUi.contentUri,
                    LauncherContract.columns, selections, selectionArgs, null);
            String[] colunmns = new String[]{"bookmark_title",
                    "bookmark_icon"};
            MatrixCursor bookmarkCursor = new MatrixCursor(colunmns);

            // A null query result is not treated as an error: the empty bookmark cursor is
            // returned.
            if (cursor != null) {
                // Once the query has returned, rows read before a failure are still handed back
                resultOnError = bookmarkCursor;
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // Column 3 holds the title, which is the key into the policy's shortcut
                        // models; column 4 holds the icon file path.
                        String bookmarkTitle = cursor.getString(3);
                        WebShortcutsPolicyDAModel.WebShortcutModel webShortcutModel =
                                (WebShortcutsPolicyDAModel.WebShortcutModel) bookmarkSettings.getWebShortcutModels().get(bookmarkTitle);
                        // Shortcuts that the policy does not know, or that are not flagged for the
                        // home page, are left out.
                        if (webShortcutModel == null || !webShortcutModel.isWebShortcutShowOnHomepage()) {
                            continue;
                        }
                        String imagePath = cursor.getString(4);
                        // Images are resolved against the Bookmarks folder under the app's files
                        // directory.
                        String imageFolder = provider.getFilesDir() + File.separator + "Bookmarks" + File.separator;
                        String icon = KioskImageUtils.getKioskImageSource(new File(imagePath),
                                imageFolder,
                                "Bookmarks");
                        bookmarkCursor.addRow(new Object[]{bookmarkTitle, icon});
                    }
                }
            }
            return bookmarkCursor;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex,
                    "Exception while fetching bookmark configuration");
            return resultOnError;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * Instance wrapper over a static helper; getSharedDeviceData decides through it whether to
     * look up a username.
     */
    boolean isSharedDevice() {
        return ControlUtils.isSharedDevice();
    }

    /**
     * Returns the live cursor for the five PIM container keys. The caller must close it. It is
     * null if the query throws.
     */
    public Cursor getPimBadges() {

        Cursor cursor = null;
        Context context = ControlApplication.getInstance();
        try {
            cursor = context
                    .getContentResolver()
                    .query(LauncherContract.LauncherUi.contentUri,
                            LauncherContract.columns,
                            "_key IN (?, ?, ?, ?, ?) ",
                            new String[]{"container_email", "container_contacts", "container_calendar", "container_notes", "container_tasks"},
                            null);
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex,
                    "Exception while fetching pim badges for kiosk");
        }
        return cursor;
    }
}
