/*
 * Turns a downloaded lock screen image into a usable file. The constructor uses the source tag to
 * choose the settings section that supplies the expected digest, the decryption key and the target
 * file name. postProcess checks the digest, decrypts into the lock screen directory, gunzips to
 * the target name and removes the intermediates. It returns true only when the unzipped file
 * exists; any exception is logged and yields false.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

public class ImageSourceProcessor implements ImageSource {

    private final LockscreenBase settings;

    private final String imagePath;

    private final String sourceTag;

    /**
     * These three stay null unless resolveSourceType finds a matching section.
     */
    private String fileName = null;

    private String crc = null;

    private String key = null;

    private final LockScreenManager2 fileStorage;

    private static final String TAG = ImageSourceProcessor.class.getSimpleName();

    public ImageSourceProcessor(LockscreenBase settings, String imagePath, String sourceTag) {
        this.settings = settings;
        this.imagePath = imagePath;
        this.sourceTag = sourceTag;
        this.fileStorage = new LockScreenManager2();
        // Runs in the constructor because postProcess reads the fields it sets.
        resolveSourceType();
    }

    private File decryptFile(File in) throws FileNotFoundException {
        File out = new File(fileStorage.getLockScreenDirectory(), "decrypted_" + fileName);
        // A null key, left when no section matched, throws here and postProcess returns false
        // through its catch.
        FileCipherUtil.decryptFile(key.getBytes(), in, out, false, out.getAbsolutePath());
        return out;
    }

    private void deleteFile(File file) {
        if (file.exists()) file.delete();
    }

    private boolean verifyCrc(File file, String expectedCrc) {
        // Compares the FileDigest.sha1 result with the expected value from settings.
        String actualCrc = FileDigest.sha1(file);
        return ObjectUtils2.areEqual(actualCrc, expectedCrc);
    }

    @Override
    public boolean postProcess() {
        FileLogger.logInfoMessages(TAG, "Processing lock screen image source tag - ", sourceTag);
        try {
            File inputFile = new File(imagePath);

            if (!inputFile.exists()) {
                FileLogger.logErrorMessages(TAG, "Error. Image file does not exist for processing. Source tag - ", sourceTag);
                return false;
            }

            if (!verifyCrc(inputFile, crc)) {
                FileLogger.logWarningMessages(TAG, "CRC mismatch for source tag - ", sourceTag);
                // A mismatched download is deleted before returning false.
                deleteFile(inputFile);
                return false;
            }

            File decrypted = decryptFile(inputFile);
            if (!decrypted.exists()) {
                FileLogger
                        .logWarningMessages(TAG, "Unable to decrypt downloaded file - ", inputFile.getName(), " Source tag - ", sourceTag);
                deleteFile(inputFile);
                return false;
            }

            // The decrypted copy and the download are both deleted whatever the unzip result.
            boolean result = unzipFile(decrypted);
            deleteFile(decrypted);
            deleteFile(inputFile);
            return result;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while processing image ", imagePath);
            return false;
        }
    }

    private boolean unzipFile(File src) {
        File dest = new File(fileStorage.getLockScreenDirectory(), fileName);
        boolean success = FileCipherUtil.gunzipFile(src, dest);

        // Success needs both the gunzip result and an existing output file; a failed attempt
        // removes any partial output.
        if (dest.exists() && success) {
            FileLogger.logDebugMessages(TAG, "unzipped file: " + src.getName() + " to" + dest.getName());
            return true;
        } else {
            FileLogger.logErrorMessages(TAG, "Cannot unzip file ", dest.getName());
            deleteFile(dest);
            return false;
        }
    }

    private void resolveSourceType() {
        // valueOf throws for a tag that names no constant, so the constructor fails. Any constant
        // without a case leaves the fields null.
        switch (DownloadRequestInfo.valueOf(sourceTag)) {
            case ENTERPRISE_LOGO -> loadLogoSettings();
            case ENTERPRISE_WALLPAPER -> loadWallpaperSettings();
            case ENTERPRISE_PHONE_ICON -> loadPhoneIconSettings();
            case OVERLAY_IMAGE -> loadOverlayImageSettings();
        }
    }

    private void loadLogoSettings() {
        crc = settings.getHeader().crc;
        key = settings.getHeader().encryptionKey;
        fileName = IoCompat.urlDecode(settings.getHeader().encodedFileName);
    }

    private void loadPhoneIconSettings() {
        crc = settings.getStatus().crc;
        key = settings.getStatus().encryptionKey;
        fileName = IoCompat.urlDecode(settings.getStatus().encodedFileName);
    }

    private void loadWallpaperSettings() {
        crc = settings.getExtras().crc;
        key = settings.getExtras().encryptionKey;
        fileName = IoCompat.urlDecode(settings.getExtras().encodedFileName);
    }

    private void loadOverlayImageSettings() {
        Map<Integer, LockscreenBase.ImageInfo> images = settings.getImageSettings();
        // Only the part of the file name after the first underscore is matched, so 3_logo.png is
        // compared as logo.png, and a name with no underscore is compared whole.
        String name = new File(imagePath).getName();

        // The loop variable shadows the key field, hence this.key below. The first match in the
        // map's iteration order wins.
        for (Integer key : images.keySet()) {
            String decodedName = IoCompat.urlDecode(images.get(key).encodedFileName);
            if (decodedName.equals(name.substring(name.indexOf('_') + 1))) {
                crc = images.get(key).crc;
                this.key = images.get(key).encryptionKey;
                fileName = decodedName;
                break;
            }
        }
    }
}
