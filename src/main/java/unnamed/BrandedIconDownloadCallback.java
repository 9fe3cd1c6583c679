/*
 * Finishes one branded image download. On the matching status code it copies the temporary file
 * into the branded image directory as a .png, deletes the old-directory copy and checks the image
 * against a size limit for that item. An image within the limit is cached, saved to the brandable
 * configuration and announced to the apps that show it. An oversized image is deleted and the item
 * is cleared. Either way the outcome is reported to the download manager as postprocessing success
 * or failure under the download key.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

class BrandedIconDownloadCallback implements StatusListener {
    private static final String logTag = "v90";
    /**
     * Status code that marks this download's completion; both callbacks ignore any other code.
     */
    private int downloadId = 8;
    private String fileName;
    private File tempFile;
    private BrandablePropertyValue brandableItem;

    BrandedIconDownloadCallback(String fileName, File file, BrandablePropertyValue brandablePropertyValue) {
        this.fileName = fileName;
        this.tempFile = file;
        this.brandableItem = brandablePropertyValue;
    }

    /**
     * Routes a changed property to the apps that display it. Docs get a command, the PIM icons a
     * broadcast, chat a branding change carrying the item's text, and the app catalog icon a
     * preference flag plus an icon refresh. Every branch except chat sets iconsChanged, which
     * later decides whether the kiosk launcher is told.
     */
    private static void handleIconUpdated(BrandablePropertyValue brandablePropertyValue) {
        boolean iconsChanged = false;
        if ("brandedAndroidDocsShortcutIcon".equals(brandablePropertyValue.getName())) {
            FileLogger.logInfoMessages(logTag, "Sending docs icons changed aidl command");
            SuiteAppMessenger.sendDocsCommand("update_docs_branded_icon", new Bundle());
            iconsChanged = true;
        }
        if ("brandedAndroidEmailShortcutIcon".equals(brandablePropertyValue.getName()) || "brandedAndroidCalendarShortcutIcon".equals(brandablePropertyValue.getName()) || "brandedAndroidContactsShortcutIcon".equals(brandablePropertyValue.getName()) || "brandedAndroidNotesShortcutIcon".equals(brandablePropertyValue.getName()) || "brandedAndroidTasksShortcutIcon".equals(brandablePropertyValue.getName())) {
            FileLogger.logInfoMessages(logTag, "Sending pim icons changed broadcast");
            Intent intent = new Intent("com.zalrenex.maas360.android.UPDATE_PIM_BRANDED_ICONS");
            SuiteAppMessenger.broadcastToPim(ControlApplication.instance, intent);
            iconsChanged = true;
        }
        if ("brandedAndroidChatShortcutIcon".equals(brandablePropertyValue.getName())) {
            FileLogger.logInfoMessages(logTag, "Sending chat icons changed aidl command");
            SuiteAppMessenger.sendChatBrandingChanged(brandablePropertyValue.getText(), true);
        }
        if ("brandedAndroidAppShortcutIcon".equals(brandablePropertyValue.getName())) {
            FileLogger.logInfoMessages(logTag, "Brandable icon for app catalog downloaded");
            markAppCatalogIconBranded();
            iconsChanged = true;
        }
        // Logo and launcher background changes always need a launcher update
        boolean updateLauncher = true;
        // Any other name updates the launcher only when a check above set iconsChanged, so a chat
        // icon alone leaves it false.
        if (!"brandedAndroidLauncherLogo".equals(brandablePropertyValue.getName()) && !"brandedAndroidLauncherBackground".equals(brandablePropertyValue.getName())) {
            updateLauncher = iconsChanged;
        } else {
            FileLogger.logInfoMessages(logTag, "Logo Or Launcher Background Updated");
        }
        if (updateLauncher) {
            FileLogger.logInfoMessages(logTag, "Brandable icon needs to be update in kiosk launcher");
            SuiteAppMessenger.notifyBrandableIconsUpdated();
        }
        BrandedImageStore.notifyImageUpdated(brandablePropertyValue.getName());
    }

    /**
     * Records in preferences that the app catalog icon is branded, then asks the catalog manager
     * to refresh its icons.
     */
    private static void markAppCatalogIconBranded() {
        ControlApplication.getInstance().getSettingsManager().getPreferences().putBoolean("APP_CATALOG_ICON_BRANDED", true);
        AppComponent.getInstance().getAppCatalogManager().refreshIcons();
    }

    @Override
    public void onCode(int code) {
        // Only logs the temporary file when the code matches; unlike the message callback, it
        // reports nothing to the download manager.
        if (this.downloadId == code) {
            FileLogger.logErrorMessages(logTag, "Error in downloading : ", this.tempFile.toString());
        }
    }

    @Override
    public void onCodeWithMessage(int code, String downloadKey) {
        if (this.downloadId == code) {
            // Stays true unless the image passes both size checks, so exceptions and oversized
            // images are both reported as failures below.
            boolean failed = true;
            try {
                InputStream fileInputStream = new FileInputStream(this.tempFile);
                OutputStream fileOutputStream = new FileOutputStream(BrandedImageStore.imageDirectory + this.fileName + ".png");
                // Copies in 1 KB chunks, writing only as many bytes as each read returned.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    } else {
                        fileOutputStream.write(buffer, 0, read);
                    }
                }
                fileInputStream.close();
                fileOutputStream.flush();
                fileOutputStream.close();
                new File(BrandedImageStore.oldImageDirectory + this.fileName + ".png").delete();
                String imagePath = BrandedImageStore.imageDirectory + this.fileName + ".png";
                File imageFile = new File(imagePath);
                // Marked as downloaded before the size checks, so this happens even when the image
                // is then rejected.
                BrandedImageStore.markImageDownloaded(this.brandableItem.getName());
                // Limits in bytes: 384 KB by default, 7 MB for the launcher background, 3 MB for
                // the app catalog drawer, 512 KB for either logo. Names are compared ignoring
                // case.
                int maxSize = 393216;
                if (this.brandableItem.getName().equalsIgnoreCase("brandedAndroidLauncherBackground")) {
                    maxSize = 7340032;
                } else if (this.brandableItem.getName().equalsIgnoreCase("androidAppCatalogDrawer")) {
                    maxSize = 3145728;
                } else if (this.brandableItem.getName().equalsIgnoreCase("brandedAndroidLauncherLogo") || this.brandableItem.getName().equalsIgnoreCase("androidWorkEnterpriseLogo")) {
                    maxSize = 524288;
                }
                BrandableConfig brandableConfig = AppComponent.getInstance().getBrandableConfig();
                // The limit is applied twice: to the file length, then to the decoded bitmap's
                // byte count. For example, with the 384 KB default, a 256×256 bitmap at 4 bytes
                // per pixel is 262144 bytes and passes, while 320×320 gives 409600 and is
                // rejected.
                if (imageFile.length() < maxSize) {
                    // The value is set before decoding, so a rejection below has to clear it again
                    // with setValue(null).
                    this.brandableItem.setValue(imagePath);
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    if (bitmap.getByteCount() < maxSize) {
                        ContainerInfo.cacheBitmap(this.brandableItem.getName(), bitmap);
                        brandableConfig.save(this.brandableItem);
                        FileLogger.logInfoMessages(logTag, "Image download complete : ", this.tempFile.toString());
                        handleIconUpdated(this.brandableItem);
                        failed = false;
                    } else {
                        FileLogger.logErrorMessages(logTag, "Image for ", this.brandableItem.getName(), " is too large");
                        // Rejection deletes the copied file, clears the value and cached bitmap
                        // and saves the cleared item, leaving failed true.
                        imageFile.delete();
                        this.brandableItem.setValue(null);
                        ContainerInfo.cacheBitmap(this.brandableItem.getName(), null);
                        brandableConfig.save(this.brandableItem);
                    }
                } else {
                    FileLogger.logErrorMessages(logTag, "Image for ", this.brandableItem.getName(), " is too large");
                    imageFile.delete();
                    this.brandableItem.setValue(null);
                    ContainerInfo.cacheBitmap(this.brandableItem.getName(), null);
                    brandableConfig.save(this.brandableItem);
                }
            } catch (FileNotFoundException fileNotFoundException) {
                FileLogger.logErrorMessages(logTag, fileNotFoundException.getMessage());
            } catch (Exception exception) {
                FileLogger.logErrorMessages(logTag, exception.getMessage());
            }
            // Reached after exceptions too; if no download manager instance exists, no result is
            // reported.
            DownloadManager instance = DownloadManager.getInstance();
            if (instance != null) {
                if (failed) {
                    instance.reportPostprocessFailed(downloadKey, "ImageDownloadManager");
                } else {
                    instance.reportPostprocessSuccess(downloadKey);
                }
            }
        }
    }
}
