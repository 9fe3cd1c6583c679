/*
 * Maps between file extensions and MIME types, and groups extensions into category sets. Both
 * directions first ask the platform MimeTypeMap. A fixed list of case-insensitive overrides then
 * wins for the types it names. getMimeTypeFromPath and getMimeType feed extensions into
 * lookupMimeType, retry once with a leading "p" removed, and end at application/octet-stream when
 * nothing matches. The public sets are filled once when the class loads and remain mutable.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.HashSet;
import java.util.Set;

public class MimeTypes {

    /**
     * The sets hold lowercase extensions without a dot, and HashSet lookups are case-sensitive, so
     * callers must lowercase first. An extension may sit in several sets; pdf, for example, is in
     * pdfExtensions and previewableExtensions.
     */
    public static final Set<String> videoExtensions = new HashSet<>();
    public static final Set<String> presentationExtensions = new HashSet<>();
    public static final Set<String> pdfExtensions = new HashSet<>();
    public static final Set<String> documentExtensions = new HashSet<>();
    public static final Set<String> spreadsheetExtensions = new HashSet<>();
    public static final Set<String> imageExtensions = new HashSet<>();
    public static final Set<String> audioExtensions = new HashSet<>();
    public static final Set<String> archiveExtensions = new HashSet<>();
    /**
     * Holds every extension from the eight category sets plus ten that belong to none of them:
     * xml, htm, html, wbmp, ogx, mpga, mp2, mks, mk3d and qt.
     */
    public static final Set<String> previewableExtensions = new HashSet<>();

    static {
        videoExtensions.add("mp4");
        videoExtensions.add("3gp");
        videoExtensions.add("mkv");
        videoExtensions.add("mov");
        videoExtensions.add("webm");
        videoExtensions.add("3gpp");
        videoExtensions.add("m4v");
        videoExtensions.add("flv");

        presentationExtensions.add("ppt");
        presentationExtensions.add("pptx");
        presentationExtensions.add("pps");

        pdfExtensions.add("pdf");

        documentExtensions.add("doc");
        documentExtensions.add("docx");
        documentExtensions.add("txt");
        documentExtensions.add("rtf");

        spreadsheetExtensions.add("xls");
        spreadsheetExtensions.add("xlsx");
        spreadsheetExtensions.add("xlsm");
        spreadsheetExtensions.add("csv");

        imageExtensions.add("jpeg");
        imageExtensions.add("jpg");
        imageExtensions.add("gif");
        imageExtensions.add("bmp");
        imageExtensions.add("png");

        audioExtensions.add("aac");
        audioExtensions.add("flac");
        audioExtensions.add("m4a");
        audioExtensions.add("mp3");
        audioExtensions.add("wav");
        audioExtensions.add("ogg");

        archiveExtensions.add("zip");
        archiveExtensions.add("rar");

        previewableExtensions.add("doc");
        previewableExtensions.add("docx");
        previewableExtensions.add("ppt");
        previewableExtensions.add("pptx");
        previewableExtensions.add("pps");
        previewableExtensions.add("xls");
        previewableExtensions.add("xlsx");
        previewableExtensions.add("xlsm");
        previewableExtensions.add("csv");
        previewableExtensions.add("txt");
        previewableExtensions.add("rtf");
        previewableExtensions.add("pdf");
        previewableExtensions.add("xml");
        previewableExtensions.add("htm");
        previewableExtensions.add("html");
        previewableExtensions.add("mp3");
        previewableExtensions.add("wav");
        previewableExtensions.add("3gp");
        previewableExtensions.add("m4v");
        previewableExtensions.add("mov");
        previewableExtensions.add("mp4");
        previewableExtensions.add("zip");
        previewableExtensions.add("bmp");
        previewableExtensions.add("gif");
        previewableExtensions.add("jpg");
        previewableExtensions.add("png");
        previewableExtensions.add("jpeg");
        previewableExtensions.add("wbmp");
        previewableExtensions.add("aac");
        previewableExtensions.add("flac");
        previewableExtensions.add("ogx");
        previewableExtensions.add("ogg");
        previewableExtensions.add("mpga");
        previewableExtensions.add("mp2");
        previewableExtensions.add("3gpp");
        previewableExtensions.add("mkv");
        previewableExtensions.add("mks");
        previewableExtensions.add("mk3d");
        previewableExtensions.add("qt");
        previewableExtensions.add("webm");
        previewableExtensions.add("flv");
        previewableExtensions.add("m4a");
        previewableExtensions.add("rar");
    }

    /**
     * Maps a mime type to a file extension.
     *
     * @param mimeType the mime type
     * @return likely file extension, or null if none is known
     */

    public static String mimeTypeToExtension(String mimeType) {

        // A null mimeType throws NullPointerException here. The platform result is computed first
        // but returned only when no override below matches.
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType.toLowerCase());

        // special treatment for some types which differs from MimeTypeMap.getSingleton

        if ("message/rfc822".equalsIgnoreCase(mimeType)) {
            return "eml";
        } else if ("application/msg".equalsIgnoreCase(mimeType)) {

            return "msg";
        } else if ("application/x-microsoft-rpmsg-message".equalsIgnoreCase(mimeType)) {
            return "rpmsg";
        } else if ("video/x-matroska".equalsIgnoreCase(mimeType)) {
            return "mkv";
        } else if ("video/webm".equalsIgnoreCase(mimeType)
                || "application/webm".equalsIgnoreCase(mimeType)) {
            // Two MIME types lead to webm, while lookupMimeType maps webm back only to video/webm.
            return "webm";
        } else if ("audio/mp4".equalsIgnoreCase(mimeType)) {
            return "m4a";
        } else if ("audio/aac".equalsIgnoreCase(mimeType)
                || "application/aac".equalsIgnoreCase(mimeType)) {
            return "aac";
        } else if ("audio/mpeg".equalsIgnoreCase(mimeType)) {
            return "mp3";
        } else if ("application/sdtid".equalsIgnoreCase(mimeType)) {
            return "sdtid";
        } else if ("application/3cxconfig".equalsIgnoreCase(mimeType)) {
            return "3cxconfig";
        } else if ("video/flv".equalsIgnoreCase(mimeType)) {
            return "flv";
        } else if ("application/vnd.android.package-archive".equalsIgnoreCase(mimeType)) {
            // apk and mov have no override in lookupMimeType, so in that direction they rely on
            // the platform map alone.
            return "apk";
        } else if ("application/pkcs7-mime".equalsIgnoreCase(mimeType)) {
            return "p7m";
        } else if ("application/vnd.ms-excel.sheet.macroEnabled.12".equalsIgnoreCase(mimeType)) {
            return "xlsm";
        } else if ("application/x-rar-compressed".equalsIgnoreCase(mimeType)) {
            return "rar";
        } else if ("image/wbmp".equalsIgnoreCase(mimeType)) {
            return "wbmp";
        } else if ("video/quicktime".equalsIgnoreCase(mimeType)) {
            // Example: "VIDEO/QuickTime" matches here case-insensitively and yields mov whatever
            // the platform map holds.
            return "mov";
        } else {
            // This is the platform's extension, or null when it knows none, so callers must handle
            // null.
            return ext;
        }
    }


    /**
     * Returns mime-type string matching the given extension.
     * Also handles extensions with a leading "p", e.g. "pdoc".
     */
    public static String getMimeType(String extension) {
        // Never returns null or empty: a null or empty extension, and any lookup that finds
        // nothing, ends at application/octet-stream.
        String type = null;
        if (!TextUtils.isEmpty(extension)) {
            String extLower = extension.toLowerCase();
            type = lookupMimeType(extLower);
            if (TextUtils.isEmpty(type)) {
                // Runs only when the plain lookup found nothing. Example: "PMKV" lowercases to
                // pmkv, matches no override, and if the platform has no entry the retry tries mkv
                // and returns video/x-matroska.
                type = lookupMimeTypeStrippingP(extLower);
            }
        }
        if (TextUtils.isEmpty(type)) {
            type = "application/octet-stream";
        }
        return type;
    }


    /**
     * Get the mime type of a path based on the extension.
     * For a "pfile" extension the extension before it is used.
     */
    public static String getMimeTypeFromPath(final String filePath) {
        String extension = FileNames.getExtension(filePath);
        // "pfile": use the extension that precedes it
        if ("pfile".equalsIgnoreCase(extension)) {
            // A path whose extension is pfile, in any case, uses the extension of the path with
            // that suffix removed. Only one pfile layer is removed.
            extension = FileNames.getExtension(FileNames.removeExtension(filePath));
        }

        return MimeTypes.getMimeType(extension);
    }

    private static String lookupMimeType(String extension) {
        // This platform answer is returned only in the final else, so the overrides below always
        // take precedence.
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension.toLowerCase());
        // Every override here has a matching branch in mimeTypeToExtension, for example mkv to
        // video/x-matroska and back. Changing one side without the other breaks that round trip.
        if ("eml".equalsIgnoreCase(extension)) {
            return "message/rfc822";
        } else if ("msg".equalsIgnoreCase(extension)) {
            return "application/msg";
        } else if ("rpmsg".equalsIgnoreCase(extension)) {
            return "application/x-microsoft-rpmsg-message";
        } else if ("mkv".equalsIgnoreCase(extension)) {
            return "video/x-matroska";
        } else if ("webm".equalsIgnoreCase(extension)) {
            return "video/webm";
        } else if ("flv".equalsIgnoreCase(extension)) {
            return "video/flv";
        } else if ("m4a".equalsIgnoreCase(extension)) {
            return "audio/mp4";
        } else if ("aac".equalsIgnoreCase(extension)) {
            return "audio/aac";
        } else if ("mp3".equalsIgnoreCase(extension)) {
            return "audio/mpeg";
        } else if ("sdtid".equalsIgnoreCase(extension)) {
            return "application/sdtid";
        } else if ("3cxconfig".equalsIgnoreCase(extension)) {
            return "application/3cxconfig";
        } else if ("p7m".equalsIgnoreCase(extension)) {
            return "application/pkcs7-mime";
        } else if ("xlsm".equalsIgnoreCase(extension)) {
            return "application/vnd.ms-excel.sheet.macroEnabled.12";
        } else if ("rar".equalsIgnoreCase(extension)) {
            return "application/x-rar-compressed";
        } else if ("wbmp".equalsIgnoreCase(extension)) {
            return "image/wbmp";
        } else {
            // May be null when the platform has no mapping; getMimeType then retries or falls
            // back.
            return mimeType;
        }
    }

    private static String lookupMimeTypeStrippingP(String extension) {
        // Strips at most one leading p, so ppdf is tried as pdf. Any extension that starts with p
        // is stripped, so pxyz is tried as xyz.
        if (extension.startsWith("p")) {
            extension = extension.substring(1);
        }
        return lookupMimeType(extension);
    }
}
