/*
 * Collects static helpers that read enrollment and policy flags from the preference store, decide
 * the device's management mode, and handle UI chores such as Play Store links, secure windows,
 * branding and saving icons. Most methods reach services through AppComponent.getInstance(), so
 * they expect that singleton to be set up. isMdmMode, isUnmanaged and needsMdmSetup all derive
 * from getManagementMode, which in turn gives way to hasManagedDeviceType. saveDrawableAsPng
 * chains copyToMutableBitmap and createBitmapFromDrawable to get a bitmap it can draw into and
 * compress.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class ControlUtils {
    /**
     * Class.toString() yields "class " followed by the qualified name, and that whole string is
     * the log tag.
     */
    private static final String logTag = ControlUtils.class.toString();

    /**
     * Reads the persona or the device key. A missing or empty value, or any text other than a
     * case-insensitive "true", gives false.
     */
    public static boolean isPolicyAvailable(boolean isPersonaPolicy) {
        PreferenceStore prefsManager = AppComponent.getInstance().getPreferenceStore();
        String isPolicyAvailable = prefsManager.getString(isPersonaPolicy ? "policy.persona.PolicyAvailable" : "policy.device.PolicyAvailable");
        return !TextUtils.isEmpty(isPolicyAvailable) && Boolean.parseBoolean(isPolicyAvailable);
    }

    /**
     * @return true if device is neither in MDM mode nor has any managed device type
     */
    public static boolean isUnmanaged() {
        // A managed device type already forces NON_MDM_MODE in getManagementMode, so having one
        // makes the second term false on its own.
        return !isMdmMode() && !hasManagedDeviceType();
    }

    public static boolean isSharedDevice() {
        PreferenceStore prefsMgr = AppComponent.getInstance().getPreferenceStore();
        String pref = prefsMgr.getString("isSharedDevice");
        // A missing preference means the device is not shared.
        if (TextUtils.isEmpty(pref)) {
            return false;
        } else {
            return Boolean.parseBoolean(pref);
        }
    }

    public static boolean isSharedDeviceUnassigned() {
        // Only a shared device with no stored user name counts as unassigned; a non-shared device
        // is never unassigned.
        if (isSharedDevice()) {
            PreferenceStore preferenceProvider = AppComponent.getInstance().getPreferenceStore();
            String userName = preferenceProvider.getString("shareDevice.username");
            return TextUtils.isEmpty(userName);
        }
        return false;
    }

    private static void showPlayStoreUnavailableDialog(Context context) {
        AlertDialog playStoreUnavailableDialog = new AlertDialog.Builder(context).create();
        playStoreUnavailableDialog.setTitle(StringResources.error);
        playStoreUnavailableDialog.setMessage(context.getString(StringResources.playstore_not_available));
        // The dialog cannot be cancelled, so the user has to press OK; the listener dismisses it
        // through the captured dialog reference.
        playStoreUnavailableDialog.setCancelable(false);
        playStoreUnavailableDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(StringResources.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                playStoreUnavailableDialog.dismiss();
            }
        });

        playStoreUnavailableDialog.show();
    }

    /**
     * This method is used to open playstore listing for application.
     * This assumes that the target application is available on playstore
     */
    public static void openPlayStoreListing(Context ctx, final String packageName) {
        try {
            // If no installed activity handles the market URI, startActivity throws
            // ActivityNotFoundException, which is caught below and turned into the dialog.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            ctx.startActivity(intent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            FileLogger.logInfoMessages(logTag, "Play store app unavailable.");
            showPlayStoreUnavailableDialog(ctx);
        }

    }

    public static void resetState() {
        AppComponent.getInstance().getDeviceManager().resetState();
    }

    public static void onContainerDisabled(String userId) {
        Context appContext = AppComponent.getInstance().getContext();
        // Stores 0 under "container_mdm" for this user before the shortcut is removed.
        ContainerItemStore.getInstance(appContext).putIntValue(userId, "container_mdm", 0);
        createDisabledShortcut(userId);
    }

    private static void createDisabledShortcut(String userId) {
        Context appContext = AppComponent.getInstance().getContext();
        // When no container info exists for the user, nothing is removed.
        ContainerInfo containerInfo = ContainerItemStore.getInstance(appContext).getContainerInfo(userId);
        Intent launchIntent = new Intent();
        launchIntent.setClassName(appContext, "com.zalrenex.maas360.android.control.ui.SplashActivity");
        launchIntent.setAction("com.zalrenex.maas360.MAAS360_LAUNCHED_FROM_HOME_ACTION");
        if (containerInfo != null) {
            // The shortcut key is the prefix mapped to the container type followed by the
            // container key.
            String strShortcutKey = ShortcutHelper2.SHORTCUT_PREFIXES.get(containerInfo.getType());
            strShortcutKey = strShortcutKey
                    .concat(containerInfo.getKey());
            String textMessage = appContext.getString(StringResources.web_shortcut_disabled_message);
            ShortcutHelper2.removeShortcut(strShortcutKey,
                    containerInfo.getDisplayName(), launchIntent, textMessage);
        }
    }

    public static boolean saveDrawableAsPng(Drawable drawable, String filePath) {
        File file = null;
        try {
            Bitmap bitmap = null;
            // A BitmapDrawable whose bitmap is live and non-empty gets a mutable copy, because
            // Canvas only accepts a mutable bitmap.
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    Bitmap source = bitmapDrawable.getBitmap();
                    if (source != null && !source.isRecycled() && source.getByteCount() > 0) {
                        bitmap = copyToMutableBitmap(source);
                    }
                }

            }
            if (bitmap == null) {
                // Other drawables, or a failed copy, get a blank ARGB_8888 bitmap at the
                // drawable's intrinsic size.
                bitmap = createBitmapFromDrawable(drawable);
            }
            if (bitmap != null && !bitmap.isRecycled() && bitmap.getByteCount() > 0) {
                file = new File(filePath);
                Canvas canvas = new Canvas(bitmap); //Allocated memory
                // The drawable is drawn over the whole bitmap, scaled to the canvas size.
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                final FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Error while saving icon bitmap");
        }
        // True needs both that a usable bitmap was found, which sets file, and that a file exists
        // at the path afterwards; any exception is logged rather than thrown.
        return file != null && file.exists();
    }

    public static boolean isAppFeedbackOnGmsEnabled() {
        return AppComponent.getInstance().getFeatureFlags().isEnabled(FeatureFlag.ENABLE_APP_FEEDBACK_ON_GMS);
    }

    public static boolean isDeviceTelemetryEnabled() {
        return AppComponent.getInstance().getFeatureFlags().isEnabled(FeatureFlag.ENABLE_DEVICE_TELEMETRY);
    }

    public static boolean isAndroid14GoogleWorkaroundEnabled() {
        return AppComponent.getInstance().getFeatureFlags().isEnabled(FeatureFlag.ANDROID_14_GOOGLE_WORKAROUND);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static void applySecureFlag(Activity activity, boolean isIgnoreWatermark) {
        AppComponent appComponent = AppComponent.getInstance();
        if (appComponent != null) {
            AccountConfig accountConfig = appComponent.getAccountConfig();
            // FLAG_SECURE stops the window from appearing in screenshots or on non-secure
            // displays. It is set when the account policy requires it or when isIgnoreWatermark is
            // true, and a null AppComponent skips both.
            if ((accountConfig != null && accountConfig.getPolicies().isSecureFlagRequired()) || isIgnoreWatermark) {
                activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    public static int dpToPx(int dp, Context context) {
        // Scales by display density and truncates: 10 dp at density 2.75 is 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context
                .getResources().getDisplayMetrics());
    }

    private static Bitmap copyToMutableBitmap(Bitmap bitmap) {
        Bitmap target = null;
        try {
            File tmpDir = AppComponent.getInstance().getContext().getCacheDir();
            File tmp = new File(tmpDir + File.separator + "temp.tmp");

            RandomAccessFile f = new RandomAccessFile(tmp, "rw");
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            FileChannel channel = f.getChannel();
            // Pixels go through a memory-mapped file in the cache dir. The mapped size is rowBytes
            // times height, so a 100x50 ARGB_8888 bitmap maps 400 * 50 = 20000 bytes.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, bitmap.getRowBytes() * bitmapHeight);

            bitmap.copyPixelsToBuffer(map);
            // createBitmap returns a mutable bitmap with the source's width, height and config, so
            // its pixel layout matches the buffer contents.
            target = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bitmapConfig);
            System.gc();
            // copyPixelsToBuffer advanced the buffer position, so it is rewound to read from the
            // first pixel.
            map.position(0);
            target.copyPixelsFromBuffer(map);

            channel.close();
            f.close();
            // The temporary file is removed once the pixels are in the new bitmap.
            tmp.delete();

            return target;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Error converting bitmap to mutable");
            return null;
        }
    }

    /**
     * Disables autofill for the entire window of the given activity.
     */
    public static void disableAutofill(Activity activity) {
        // NO_EXCLUDE_DESCENDANTS on the decor view excludes that view and every view under it from
        // autofill.
        activity.getWindow().getDecorView().setImportantForAutofill(
                View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    public static String getAppName() {
        Context appContext = AppComponent.getInstance().getContext();
        String brandedName = ContainerInfo.getCachedString("brandedAndroidAppName");
        // A cached branded name takes priority, and only null falls back to the app_name resource;
        // an empty cached string is returned as it is.
        if (brandedName == null)
            return appContext.getString(StringResources.app_name);
        else
            return brandedName;
    }

    public static String getDefaultAppName() {
        Context context = AppComponent.getInstance().getContext();
        return context.getString(StringResources.app_name);
    }

    public static Bitmap loadBrandedIcon(Context ctx, int resourceId, String dbKey) {
        Bitmap brandedIcon = ContainerInfo.getCachedBitmap(dbKey);
        if (brandedIcon == null) {
            // The resource has to be a BitmapDrawable, or this cast throws ClassCastException.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) ctx.getResources().getDrawable(resourceId);
            return bitmapDrawable.getBitmap();
        }
        return brandedIcon;
    }

    public static int parseFontColor(String colorHex) {

        // Opaque white is the result for null or unparseable input. A valid value is returned as
        // parsed, e.g. "#FF0000" gives 0xFFFF0000.
        int fontColor = Color.argb(255, 255, 255, 255);
        try {
            if (colorHex != null) {
                fontColor = Color.parseColor(colorHex);
            } else {
                return fontColor;
            }
        } catch (Exception e) {
            fontColor = Color.argb(255, 255, 255, 255);
            FileLogger.logErrorMessages(logTag, "Invalid font color from Brandable Elements ", colorHex);
        }
        return fontColor;
    }

    public static String getTempDecryptedPath() {
        return AppComponent.getInstance().getContext().getFilesDir() + File.separator + "temp_decrypted";
    }

    public static ManagementMode2 getManagementMode() {
        final String configCustomerType = AppComponent.getInstance().getPreferenceStore().getString("CustomerType");
        final String requestType = AppComponent.getInstance().getPreferenceStore().getString("RequestType");
        // Checks run in this order: a managed device type forces NON_MDM. An empty CustomerType
        // means MDM, and "mdm" or "non-mdm" decide case-insensitively. After that, RequestType
        // ACTIVATION gives NON_MDM and anything else gives MDM; e.g. CustomerType "other" with
        // RequestType "activation" yields NON_MDM_MODE.
        if (hasManagedDeviceType()) { // The existence of managed device type supercede any other logic
            return ManagementMode2.NON_MDM_MODE;
        } else if (TextUtils.isEmpty(configCustomerType)) {
            return ManagementMode2.MDM_MODE;
        } else if (configCustomerType.equalsIgnoreCase("mdm")) {
            return ManagementMode2.MDM_MODE;
        } else if (configCustomerType.equalsIgnoreCase("non-mdm")) {
            return ManagementMode2.NON_MDM_MODE;
        } else if ("ACTIVATION".equalsIgnoreCase(requestType)) {
            return ManagementMode2.NON_MDM_MODE;
        } else if ("ENROLLMENT".equalsIgnoreCase(requestType)) {
            return ManagementMode2.MDM_MODE;
        }
        return ManagementMode2.MDM_MODE;

    }

    public static int getStatusCode() {
        // 0 when EAS is enabled, otherwise 1.
        if (AppComponent.getInstance().isEasEnabled()) {
            return 0;
        } else {
            return 1;
        }
    }

    public static Intent createLauncherIntent() {
        Intent launchApp = new Intent(
                "com.zalrenex.maas360.android.control.START_MAAS360_LAUNCHER");
        launchApp.setComponent(new ComponentName(AppComponent.getInstance().getContext()
                .getPackageName(), "com.zalrenex.maas360.android.control.ui.MaaSLauncherActivity"));
        return launchApp;
    }

    private static Bitmap createBitmapFromDrawable(Drawable drawable) {
        int width = 1, height = 1;
        // Both intrinsic dimensions must be positive, otherwise the bitmap is 1x1; a
        // ColorDrawable, for instance, reports -1 and gets 1x1.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    public static boolean hasManagedDeviceType() {
        return AppComponent.getInstance().getDeviceManager().getManagedDeviceType() != null;
    }

    public static boolean hasDeviceRecord() {
        return AppComponent.getInstance().getDeviceManager().getDeviceRecord() != null;
    }

    public static boolean isBulkEnrollment() {
        PreferenceStore prefsManager = AppComponent.getInstance().getPreferenceStore();
        String sharedDeviceMode = prefsManager.getString("enrollment.mode");
        // The match ignores case, and a null preference gives false.
        return "enrollment.bulk".equalsIgnoreCase(sharedDeviceMode);
    }

    public static boolean isContextReady() {
        // Readiness here means only that a network is available.
        return NetworkConnectivityChecker.isNetworkAvailable(AppComponent.getInstance().getContext());
    }

    public static boolean isDaToPoMigrated() {
        PreferenceStore preferenceProvider = AppComponent.getInstance().getPreferenceStore();
        // Only the exact stored value 100 counts as migrated.
        return preferenceProvider.getInt(
                "DA_TO_PO_MIGRATION_STATE")
                == 100;
    }

    public static boolean needsMdmSetup() {
        // MDM setup is needed only while the device is in MDM mode and the device is not locked.
        return isMdmMode() && !isDeviceLocked();
    }

    public static boolean isAmapiNativeDevice() {
        // Compares against the enum constant, so a null managed type gives false.
        return AppComponent.getInstance().getDeviceManager().getManagedDeviceType() == AmapiEnrollmentType.AMAPI_NATIVE_DEVICE;
    }

    public static boolean isAdminEnabled() {
        return AppComponent.getInstance().getDeviceAdminManager().isAdminEnabled();
    }

    public static boolean isPendingFirstSharedUser() {
        PreferenceStore prefsManager = AppComponent.getInstance().getPreferenceStore();
        String isPendingFirstSharedUser = prefsManager.getString("enrollment.bulk.pendingFirstSharedUser");
        // As with the policy flags, only a non-empty, case-insensitive "true" gives true.
        return !TextUtils.isEmpty(isPendingFirstSharedUser) && Boolean.parseBoolean(isPendingFirstSharedUser);
    }

    public static boolean isMdmMode() {
        return getManagementMode() == ManagementMode2.MDM_MODE;
    }

    public static boolean isDeviceLocked() {
        return AppComponent.getInstance().getDeviceAdminManager().isDeviceLocked();
    }

    public static boolean isPersonaPolicyNotAvailable() {
        PreferenceStore prefsManager = AppComponent.getInstance().getPreferenceStore();
        String isPolicyNotAvailable = prefsManager.getString("policy.persona.PolicyNotAvailable");
        // A missing or empty value means the flag is false.
        return !TextUtils.isEmpty(isPolicyNotAvailable) && Boolean.parseBoolean(isPolicyNotAvailable);
    }

}
