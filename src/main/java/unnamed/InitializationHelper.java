/*
 * Runs application start-up and builds the brandable resource cache. initialize skips the start-up
 * chain while an SQLCipher data migration is still required, and always resets the background
 * process limit. createBrandableCache copies each brandable item from the settings into
 * ContainerInfo under the item's name. An item can add a bitmap decoded from its file, its text,
 * or both.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.util.List;

public class InitializationHelper {
    private static final String TAG = "za3";

    public static void initialize() {
        FileLogger.logInfoMessages(TAG, "InitializationTask:init()");
        ControlApplication instance = ControlApplication.getInstance();
        if (!DataMigrationManager.getInstance().isSqlCipherMigrationRequired()) {
            instance.startup();
            ProfileStateController profileStateController = BrandableLoader.createProfileStateController(instance);
            AppComponent.getInstance().setProfileStateController(profileStateController);
            ActivationHelper.initialize(instance);
            instance.initStartup();
        }
        DeviceUtils2.resetBackgroundProcessLimit();
    }

    public static void createBrandableCache() {
        try {
            FileLogger.logInfoMessages(TAG, "Creating Brandable Cache");
            ControlApplication instance = ControlApplication.getInstance();
            BrandableConfig brandableConfig = instance.getSettingsManager().getBrandableConfig();
            FileLogger.logInfoMessages(TAG, "Density DPI for device is " + instance.getResources().getDisplayMetrics().densityDpi);
            // The density is logged before this check, so it appears even when there is no
            // brandable config.
            if (brandableConfig == null) {
                return;
            }
            List<BrandablePropertyValue> propertyValues = brandableConfig.getPropertyValues();
            if (propertyValues != null) {
                for (BrandablePropertyValue brandablePropertyValue : propertyValues) {
                    String filePath = brandablePropertyValue.getFilePath();
                    String text = brandablePropertyValue.getText();
                    if (filePath != null) {
                        String path = brandablePropertyValue.getFilePath();
                        File file = new File(path);
                        // A missing file, or one that cannot be decoded, is skipped with a
                        // warning, but the item's text is still cached below.
                        if (file.exists() && file.isFile()) {
                            Bitmap decodeFile = BitmapFactory.decodeFile(file.getAbsolutePath());
                            if (decodeFile != null) {
                                ContainerInfo.putBitmap(brandablePropertyValue.getName(), decodeFile);
                            } else {
                                FileLogger.logWarningMessages(TAG, "Skipping Brandable item " + text + ", its bitmap is NULL.");
                            }
                        } else {
                            FileLogger.logWarningMessages(TAG, "Skipping Brandable item " + text + ", its file not found " + path);
                        }
                    }
                    if (text != null) {
                        ContainerInfo.putText(brandablePropertyValue.getName(), text);
                    }
                }
            }
        } catch (Exception e) {
            // One failure ends the loop and leaves only the items handled so far in the cache; it
            // is logged, not thrown.
            FileLogger.logErrorWithDetails(TAG, e, "Error while building the brandable bit map cache.");
        }
    }
}
