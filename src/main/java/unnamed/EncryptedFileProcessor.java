/*
 * Turns a downloaded file into its final unpacked form at the same path. It moves the file aside,
 * and when the profile's email field is non-empty it checks the file's SHA-1 against that field
 * and then decrypts it with the profile name's bytes as key. The result is then gunzipped back to
 * the original path. The intermediate "_downloaded" and "_dec" files are deleted afterwards, and
 * any exception is logged and reported as false.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class EncryptedFileProcessor implements ImageSource {
    private final DownloadRequest.Profile keySource;
    private final String filePath;
    private final String sourceTag;
    private static final String TAG = "o5";

    public EncryptedFileProcessor(DownloadRequest.Profile keySource, String inputFile, String sourceTag) {
        this.keySource = keySource;
        this.filePath = inputFile;
        this.sourceTag = sourceTag;
    }


	private File decryptFile(File inputFile) throws FileNotFoundException {
		// The output sits beside the target path, for example "/data/img" decrypts to
		// "/data/img_dec".
		File decryptedFile = new File(filePath + "_dec");
		// The key is the profile name's bytes in the platform default charset, so changing the
		// name changes the key.
		FileCipherUtil.decryptFile(keySource.getName().getBytes(), inputFile,
                decryptedFile, false, decryptedFile.getAbsolutePath());
		return decryptedFile;
	}

	private void deleteFile(File inputFile) {
		if (inputFile.exists()) {
			inputFile.delete();
		}
	}

    private boolean verifyChecksum(File inputFile) {
	    String calculatedChecksum = FileDigest.sha1(inputFile);
	    return ObjectUtils2.areEqual(calculatedChecksum, keySource.getEmail());
    }

    private boolean requiresDecryption() {
	    // A null or empty email means the file is treated as plain gzip and is neither checksummed
	    // nor decrypted.
	    return !TextUtils.isEmpty(keySource.getEmail());
    }

    private boolean unzipFile(File compressedFile) {
        // Writing back to filePath works only because postProcess has already renamed the original
        // file away from this path.
        File unzippedFile = new File(filePath);
        boolean unzipSuccess =
                FileCipherUtil.gunzipFile(compressedFile, unzippedFile);
        if (unzippedFile.exists() && unzipSuccess) {
            FileLogger.logDebugMessages(TAG, "unzipped file: " + compressedFile.getName()
                    + " to" + unzippedFile.getName());
            return true;
        }

        FileLogger.logErrorMessages(TAG, "Cannot unzip file ",
                unzippedFile.getName()) ;
        // A failed gunzip may leave partial output at the final path, so it is removed, leaving
        // nothing there.
        deleteFile(unzippedFile);
        return false;

    }

    @Override
    public boolean postProcess() {
        FileLogger.logInfoMessages(TAG, "Processing source tag - ", sourceTag);
        try {
            File inputFile = new File(filePath);
            if(!inputFile.exists()) {
                FileLogger.logInfoMessages(TAG, "Encrypted file does not exist");
                return false;
            }

            // Moving the input aside frees filePath to receive the final unzipped output.
            File downloadedEncryptedFile = new File(filePath + "_downloaded");
            inputFile.renameTo(downloadedEncryptedFile);
            FileLogger.logInfoMessages(TAG, "Processing file ",  downloadedEncryptedFile.getName());
            File decryptedFile;

            if(!requiresDecryption()) {
                FileLogger.logInfoMessages(TAG, "File doesn't require decryption ",
                        downloadedEncryptedFile.getName());
                decryptedFile = downloadedEncryptedFile;
            } else {
                // A checksum mismatch discards the download without attempting decryption.
                if (!verifyChecksum(downloadedEncryptedFile)) {
                    deleteFile(downloadedEncryptedFile);
                    return false;
                }

                decryptedFile = decryptFile(downloadedEncryptedFile);

                if(!decryptedFile.exists()) {
                    FileLogger.logErrorMessages(TAG, "Not able to decrypt downloaded file ",
                            downloadedEncryptedFile.getName());
                    deleteFile(downloadedEncryptedFile);
                    return false;
                }
            }

            boolean result = unzipFile(decryptedFile);
            // When no decryption happened, decryptedFile and downloadedEncryptedFile are the same
            // file, so the second delete finds nothing and skips.
            deleteFile(decryptedFile);
            deleteFile(downloadedEncryptedFile);
            return result;


        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while processing image ", filePath);
            return false;
        }
    }



}
