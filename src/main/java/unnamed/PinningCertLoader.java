/*
 * Collects pinning certificates that the active policy lists and that were downloaded and stored
 * encrypted on disk. Each method looks up every cert id in CertificateStore to get a download id,
 * then asks DownloadTracker for that download. Only when the download is complete and its file
 * exists does it decrypt the file with FileDecryptor, retrying with LegacyDecryptionStream on a
 * DecryptionException. loadPolicyCerts returns Base64 text for each cert it could read.
 * loadWorkplacePinningCerts adds one CertPinningInfo per matching app entry to the caller's list,
 * with a null certificate when the download or file is missing and no entry when decryption fails.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360CertPinningInfo;

import java.io.File;
import java.io.FileInputStream;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class PinningCertLoader {
    private static final String TAG = "r25";

    /**
     * Returns an empty list, never null, when certs is null or empty or no cert can be read.
     * Readable certs appear in input order, and fileCategory is passed to both decryption paths.
     */
    public static List<String> loadPolicyCerts(List<TripleString> certs, CertificateStore.CertificateCategory category, FileCategory fileCategory) {
        List<String> encodedCerts = new ArrayList<>();
        if (certs != null && certs.size() != 0) {
            FileLogger.logInfoMessages(TAG, "Certs available in policy: " + certs.size());
            CertificateStore certificateStore = ControlApplication.getInstance().getAppComponent().getCertificateStore();
            for (TripleString cert : certs) {
                String certId = cert.getFirst();
                long downloadId = certificateStore.getDownloadId(category, certId);
                // A download id of -1 is treated as no recorded download, and the cert is skipped.
                if (downloadId == -1L) {
                    FileLogger.logWarningMessages(TAG, "No download manager id found for cert: ", certId);
                    continue;
                }
                DownloadInfo download = DownloadTracker.getInstance().getDownload(downloadId);
                // Downloads that are missing or not complete fall through to the warning after
                // this block.
                if (download != null && DownloadStatus.COMPLETE == download.getStatus()) {
                    String filePath = download.getFilePath();
                    if (TextUtils.isEmpty(filePath)) {
                        FileLogger.logWarningMessages(TAG, "Download file location not found for cert: ", certId);
                        continue;
                    }
                    File file = new File(filePath);
                    if (!file.exists()) {
                        FileLogger.logWarningMessages(TAG, "Cert file does not exist for: ", certId);
                        continue;
                    }
                    // Attempts to grant read permission before decrypting; decryption goes ahead
                    // whether or not that succeeds.
                    if (!file.canRead()) {
                        file.setReadable(true);
                    }
                    byte[] bytes;
                    try {
                        bytes = FileDecryptor.decryptFile(new EncryptedFileInfo(file.getAbsolutePath(), fileCategory), file);
                    } catch (CryptoProvider.DecryptionException decryptionException) {
                        // fall back to the legacy decryption
                        try {
                            FileLogger.logWarningMessages(TAG, "Decrypting Persona cdn file with legacy decryption");
                            bytes = StreamUtils.toByteArray(new LegacyDecryptionStream(file.getAbsolutePath(), new FileInputStream(file), fileCategory));
                        } catch (Exception e) {
                            // When the fallback also fails, the first DecryptionException is the
                            // one logged, and the cert is skipped.
                            FileLogger.logErrorWithDetails(TAG, decryptionException, "Exception in decrypting cert file: ", certId);
                            continue;
                        }
                    } catch (Exception e) {
                        // Any other exception from the primary decryption skips the cert without
                        // trying the fallback.
                        FileLogger.logErrorWithDetails(TAG, e, "Exception in decrypting cert file: ", certId);
                        continue;
                    }
                    // Adds the decrypted bytes as Base64 text from android.util.Base64 with flags
                    // 0.
                    encodedCerts.add(new String(Base64.encode(bytes, 0)));
                    continue;
                }
                FileLogger.logWarningMessages(TAG, "No downloaded file found for cert: ", certId);
            }
            return encodedCerts;
        }
        FileLogger.logWarningMessages(TAG, "No certs in policy");
        return encodedCerts;
    }

    /**
     * appId must not be null, since equals is called on it, and the running application must have
     * an active policy. Entries for other apps are skipped. Each matching entry adds exactly one
     * CertPinningInfo unless decryption fails, in which case nothing is added for it.
     */
    public static void loadWorkplacePinningCerts(String appId, List<MaaS360CertPinningInfo.CertPinningInfo> pinningInfos) {
        List policyCerts = ControlApplication.getInstance().getPolicyManager().getActivePolicy().getWorkplaceAppsPinningCerts();
        if (policyCerts != null && policyCerts.size() != 0) {
            FileLogger.logInfoMessages(TAG, "Workplace apps pinning certs available in policy: " + policyCerts.size());
            CertificateStore certificateStore = ControlApplication.getInstance().getAppComponent().getCertificateStore();
            for (WorkplaceAppPinningCert pinningCert : (List<WorkplaceAppPinningCert>) policyCerts) {
                String certId = pinningCert.getCertId();
                if (!appId.equals(pinningCert.getAppId())) {
                    continue;
                }
                String url = pinningCert.getUrl();
                // Fallback entry with the url and no certificate, added whenever the downloaded
                // file cannot be found.
                MaaS360CertPinningInfo.CertPinningInfo info = new MaaS360CertPinningInfo.CertPinningInfo(url, null);
                long downloadId = certificateStore.getDownloadId(CertificateStore.CertificateCategory.WORKPLACE_APPS_PINNED_CERTIFICATE, certId);
                if (downloadId == -1L) {
                    FileLogger.logWarningMessages(TAG, "No download manager id found for workplace apps pinning cert: ", certId);
                    pinningInfos.add(info);
                    continue;
                }
                DownloadInfo download = DownloadTracker.getInstance().getDownload(downloadId);
                if (download != null && DownloadStatus.COMPLETE == download.getStatus()) {
                    String filePath = download.getFilePath();
                    if (TextUtils.isEmpty(filePath)) {
                        FileLogger.logWarningMessages(TAG, "Download file location not found for Workplace apps pinning cert: ", certId);
                        pinningInfos.add(info);
                        continue;
                    }
                    File file = new File(filePath);
                    if (!file.exists()) {
                        FileLogger.logWarningMessages(TAG, "Workplace apps pinning cert does not exist for: ", certId);
                        pinningInfos.add(info);
                        continue;
                    }
                    if (!file.canRead()) {
                        file.setReadable(true);
                    }
                    byte[] bytes;
                    try {
                        // Both decryption paths use the fixed workplace category here, while
                        // loadPolicyCerts takes the category as a parameter.
                        bytes = FileDecryptor.decryptFile(new EncryptedFileInfo(file.getAbsolutePath(), FileCategory.WORKPLACE_APPS_PINNING_CERT), file);
                    } catch (CryptoProvider.DecryptionException decryptionException) {
                        // fall back to the legacy decryption
                        try {
                            FileLogger.logWarningMessages(TAG, "Decrypting Workplace apps pinning cert with legacy decryption");
                            bytes = StreamUtils.toByteArray(new LegacyDecryptionStream(file.getAbsolutePath(), new FileInputStream(file),
                                    FileCategory.WORKPLACE_APPS_PINNING_CERT));
                        } catch (Exception e) {
                            FileLogger.logErrorWithDetails(TAG, decryptionException, "Exception in decrypting Workplace apps pinning cert : ", certId);
                            continue;
                        }
                    } catch (Exception e) {
                        FileLogger.logErrorWithDetails(TAG, e, "Exception in decrypting Workplace apps pinning cert :", certId);
                        continue;
                    }
                    // parseCertificate is given the Base64 text of the decrypted bytes, and its
                    // result is paired with the entry's url.
                    X509Certificate certificate = CertificateUtils.parseCertificate(new String(Base64.encode(bytes, 0)));
                    pinningInfos.add(new MaaS360CertPinningInfo.CertPinningInfo(url, certificate));
                    continue;
                }
                FileLogger.logWarningMessages(TAG, "No downloaded file found for Workplace apps pinning cert: ", certId);
                pinningInfos.add(info);
            }
            return;
        }
        // Reached only when the policy list is null or empty; pinningInfos is left unchanged.
        FileLogger.logWarningMessages(TAG, "Workplace apps cert pinning enabled but no certs in policy");
    }
}
