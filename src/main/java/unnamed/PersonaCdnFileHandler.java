/*
 * Finds the policy entry for one persona, compares a SHA-1 of the local file with that entry, then
 * decrypts, gunzips and unzips the file. postProcess runs these steps in order and returns false
 * at the first failure, after logging the reason. The reasons are: no entries, no entry for the
 * persona, a digest mismatch, or any exception while decoding. On success it logs completion and
 * returns true.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.util.List;

public class PersonaCdnFileHandler implements ImageSource {
    private static final String TAG = "o25";
    private final String filePath;
    private final FileCategory source;
    private final List<TripleString> files;
    private final String personaName;

    public PersonaCdnFileHandler(String personaName, String filePath, FileCategory source, List<TripleString> files) {
        this.personaName = personaName;
        this.filePath = filePath;
        this.files = files;
        this.source = source;
    }

    @Override
    public boolean postProcess() {
        FileLogger.logInfoMessages(TAG, "Processing persona CDN file for ", this.personaName, " for source: ", source.name());
        // A null list and an empty list are both treated as having no files.
        if (files == null || files.size() == 0) {
            FileLogger.logInfoMessages(TAG, "No persona CDN files in policy");
            return false;
        }
        TripleString file = null;
        for (TripleString next : this.files) {
            String displayName = next.getDisplayName();
            // Only the first entry whose display name matches is used, and entries with empty
            // names are skipped.
            if (!TextUtils.isEmpty(displayName) && displayName.equals(this.personaName)) {
                file = next;
                break;
            }
        }
        if (file == null) {
            FileLogger.logWarningMessages(TAG, "No persona CDN file for ", this.personaName);
            return false;
        }
        File fileToProcess = getFile();
        String sha1 = getSha1();
        if (!file.getDisplayName().equals(sha1)) {
            FileLogger.logWarningMessages(TAG, "Persona CDN file for ", this.personaName, " SHA1 mismatch");
            return false;
        }
        try {
            // The file bytes are AES-decrypted using the bytes of the entry's type string, and
            // only then gunzipped. The result is a zip archive that is unpacked next.
            byte[] decryptedBytes = DeviceUtils2.gunzip(CryptoHelper.aesDecrypt(IoCompat.readFileBytes(fileToProcess), file.getType().getBytes(), null));
            DecryptionParams params = new DecryptionParams(getDestinationFile().getAbsolutePath(), source);
            ZipUtils.unzip(params, getDestinationFile(), decryptedBytes);
        } catch (Exception exception) {
            FileLogger.logErrorWithDetails(TAG, exception, "Exception in processing persona CDN file for ", this.personaName);
            return false;
        }
        FileLogger.logInfoMessages(TAG, "Processed persona CDN file for ", this.personaName, " for source: ", source.name());
        return true;
    }

    /**
     * Returns the same path as getFile, so the archive is unpacked against the location of the
     * source file itself.
     */
    public File getDestinationFile() {
        return getFile();
    }

    public File getFile() {
        return new File(this.filePath);
    }

    public String getSha1() {
        return FileDigest.sha1(getFile());
    }
}
