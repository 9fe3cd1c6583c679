/*
 * Manages a custom kiosk app logo. It decides where the logo file lives under the app's files
 * directory and builds the file name from the logo URL. It also checks whether the policy asks for
 * a different logo and clears the logo state stored in KioskManager.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class LogoUtils {

    private static final String TAG = "zl3";

    /**
     * Clears the stored path, URL and CRC along with the download-in-progress flag.
     */
    public static void resetState() {
        KioskManager kioskManager = KioskManager.getInstance();
        kioskManager.clearCustomAppLogoFilePath();
        kioskManager.clearCustomAppLogoUrl();
        kioskManager.clearCustomAppLogoCrc();
        kioskManager.clearDownloadCustomAppLogoOngoing();
    }

    public static String getLogoDirectory(Context context) {
        return context.getFilesDir() + File.separator + "LOGO";
    }

    /**
     * Creates the LOGO directory if needed and names the file after the last path segment of the
     * URL, keeping the extension and its dot, so "a/b/logo.png" becomes LOGO/logo.png. An empty or
     * null URL is logged and returns null.
     */
    public static File getLogoFile(Context context, String customLogoUrl) {
        if (TextUtils.isEmpty(customLogoUrl)) {
            FileLogger.logInfoMessages(TAG, "kiosk custom app logo url is empty");
            return null;
        }
        new File(LogoUtils.getLogoDirectory(context)).mkdirs();
        String logoFileExtension = null;
        try {
            logoFileExtension = customLogoUrl.substring(customLogoUrl.lastIndexOf('.'));
        } catch (StringIndexOutOfBoundsException ignored) {
        }
        return new File(LogoUtils.getLogoDirectory(context),
                getBaseName(customLogoUrl) + logoFileExtension);
    }

    /**
     * Takes the text between the last separator and the last '.', so "a/b/logo.png" gives "logo".
     */
    public static String getBaseName(String url) {
        return url.substring(url.lastIndexOf(File.separator) + 1, url.lastIndexOf("."));
    }

    /**
     * True only for a CUSTOM logo type whose URL or encrypted CRC differs from the values
     * KioskManager last stored.
     */
    public static boolean isLogoChanged(KioskPolicy policy) {
        KioskManager kioskManager = KioskManager.getInstance();
        String customAppLogoUrl = kioskManager.getCustomAppLogoUrl();
        String customAppLogoCrc = kioskManager.getCustomAppLogoCrc();
        return KioskPolicy.LogoImageType.CUSTOM.equals(policy.getLogoImageType())
                &&
                (!ObjectUtils2.areEqual(policy.getLogoCustomImageUrl(), customAppLogoUrl) ||
                        !ObjectUtils2.areEqual(policy.getLogoCustomImageEncCrc(), customAppLogoCrc));
    }

}
