package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class DirectBootCertStore {
    private static final String TAG = "ll1";

    /**
     * Records a cert and its cipher config in the Direct Boot table.
     *
     * @param cipherConfig    {@link CipherConfig} found for this cert.
     * @param certAbsFilePath Name or path under which the cert is recorded.
     */
    @SuppressLint("NewApi")
    private static void storeInDirectBootTable(CipherConfig cipherConfig, String certAbsFilePath) {
        long id = CertStoreProvider.getInstance(DirectBootManager2.getInstance().getContext()).getDirectBootDao().insertCert(cipherConfig, certAbsFilePath);
        // insertCert's id is only checked for being positive. A failed insert is not logged or
        // reported.
        if (id > 0L) {
            FileLogger.logInfoMessages(TAG, "CP : Successfully stored in Direct Boot table");
        }
    }

    /**
     * Deletes the "MPC" Direct Boot directory and clears the matching entries from the db.
     */
    @SuppressLint("NewApi")
    public static void clearDirectBootCerts() {
        Context ctx = DirectBootManager2.getInstance().getContext();
        File cachedGoodCertsPath = getDirectBootDir("MPC");
        if (cachedGoodCertsPath != null && cachedGoodCertsPath.exists()) {
            try {
                FileHelper.deleteDirectory(cachedGoodCertsPath);
                FileLogger.logInfoMessages(TAG, "CP : Certs deleted in Direct Boot Mode");
            } catch (IOException e) {
                FileLogger.logErrorWithDetails(TAG, e, "CP : Exception while deleting Certs in Direct Boot Mode");
            }
        }
        // Db entries are cleared even when deleting the directory threw, so files may remain
        // without table rows.
        CertStoreProvider.getInstance(ctx).getDirectBootDao().deleteMaasCerts();
    }

    /**
     * Deletes the "PPC" (proxy pinning) Direct Boot directory and clears the matching entries from the db.
     */
    @SuppressLint("NewApi")
    public static void clearProxyDirectBootCerts() {
        try {
            // getDirectBootDir creates the directory if it is absent, so it always exists before
            // this delete.
            File cachedGoodCertsPath = getDirectBootDir("PPC");
            FileHelper.deleteDirectory(cachedGoodCertsPath);
            FileLogger.logInfoMessages(TAG, "CP : PP Certs deleted in Direct Boot Mode");
        } catch (IOException e) {
            FileLogger.logErrorWithDetails(TAG, e, "CP : Exception while deleting PP Certs in Direct Boot Mode");
        }

        // This runs whether or not the directory delete succeeded.
        CertStoreProvider.getInstance(DirectBootManager2.getInstance().getContext()).getDirectBootDao().deleteProxyCerts();
    }

    /**
     * Returns the directory with the given name inside device protected storage, creating it if needed.
     *
     * @param location Name of the directory, e.g. "MPC" or "PPC".
     */
    @SuppressLint("NewApi")
    public static File getDirectBootDir(String location) {
        Context deContext = DirectBootManager2.getInstance().getContext();
        // Device protected storage can be read before the user unlocks the device, which Direct
        // Boot needs.
        String path = deContext.createDeviceProtectedStorageContext().getFilesDir().getAbsolutePath();
        File dir = new File(path, location);
        if (!dir.exists()) {
            // The result of mkdirs is ignored, so the returned File may not exist.
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Copies a cert into <code>destDirPath</code> and records it, if a cipher config exists for it.
     */
    private static boolean copyMaasCert(File cert, File destDirPath) {
        try {
            String fileName = cert.getName();
            FileInputStream fis = new FileInputStream(cert);
            // MAAS certs are looked up by bare file name. Proxy certs use the absolute path.
            CipherConfig cipherConfig = KeyStoreRegistry.getInstance().findCipherConfig(fileName, FileCategory.MAAS_PINNING_CERT);
            if (cipherConfig == null) {
                FileLogger.logErrorMessages(TAG, "CP : No EI for cert found");
                return false;
            }

            File file = new File(destDirPath, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            IoCompat.copyStream(fis, fos);
            IoCompat.closeInputStream(fis);
            IoCompat.closeOutputStream(fos);
            // The row is keyed by the same bare file name used for the lookup.
            storeInDirectBootTable(cipherConfig, fileName);
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "CP : Exception in storing cert for Direct Boot Mode");
            return false;
        }
    }

    /**
     * Copies all certs from the given directory into the "MPC" Direct Boot directory.
     *
     * @param sourceDirPath Directory from where all certificates need to be copied for Direct Boot Mode.
     * @return Number of certs copied.
     */
    public static int copyMaasCertsFrom(File sourceDirPath) {
        if (!sourceDirPath.exists()) {
            FileLogger.logErrorMessages(TAG, "Passed path doesn't exist");
            return 0;
        }

        if (!sourceDirPath.isDirectory()) {
            FileLogger.logErrorMessages(TAG, "Passed path is not a directory");
            return 0;
        }

        File destDirPath = getDirectBootDir("MPC");
        // listFiles returns null on an I/O error, giving 0. Subdirectories fail in copyMaasCert
        // and are not counted.
        File[] certs = sourceDirPath.listFiles();
        if (certs != null) {
            int numTotalCerts = certs.length;
            int addCount = 0;
            for (File cert : certs) {
                // One failed cert does not stop the loop. It is just left out of the count.
                if (copyMaasCert(cert, destDirPath)) {
                    addCount++;
                }
            }

            // For example, 5 files with 2 lacking a cipher config log "Copied 3 certs out of 5".
            FileLogger.logInfoMessages(TAG, "CP : Copied " + addCount + " certs out of " + numTotalCerts + " for Direct Boot");
            return addCount;
        }

        return 0;
    }

    /**
     * Copies a proxy pinning cert into the "PPC" Direct Boot directory and records it, if a cipher config exists for it.
     */
    private static void copyProxyCert(File file) {
        try {
            String fileAbsPath = file.getAbsolutePath();
            String fileName = file.getName();

            FileInputStream fis = new FileInputStream(file);
            CipherConfig cipherConfig = KeyStoreRegistry.getInstance().findCipherConfig(fileAbsPath, FileCategory.PROXY_PINNING_CERT);
            if (cipherConfig == null) {
                FileLogger.logErrorMessages(TAG, "CP : No EI for cert found");
                return;
            }

            // getDirectBootDir is called for each cert and recreates the directory if it was
            // removed.
            File destDirPath = getDirectBootDir("PPC");
            File destFilePath = new File(destDirPath, fileName);
            FileOutputStream fos = new FileOutputStream(destFilePath);
            IoCompat.copyStream(fis, fos);
            IoCompat.closeInputStream(fis);
            IoCompat.closeOutputStream(fos);

            FileLogger.logInfoMessages(TAG, "CP : PPC added in Direct Boot Mode");
            // Recorded under the source absolute path, not the copy in "PPC", matching the lookup
            // key.
            storeInDirectBootTable(cipherConfig, fileAbsPath);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "CP : Exception in storing cert for Direct Boot Mode");
        }
    }

    /**
     * Copies all proxy pinning certs from the given directory for Direct Boot Mode.
     *
     * @param sourceDirPath Directory from where all certificates need to be copied for Direct Boot Mode.
     */
    public static void copyProxyCertsFrom(File sourceDirPath) {
        if (!sourceDirPath.exists()) {
            FileLogger.logErrorMessages(TAG, "Source path doesn't exist");
            return;
        }

        if (!sourceDirPath.isDirectory()) {
            FileLogger.logErrorMessages(TAG, "Source path isn't a directory");
            return;
        }

        File[] certFiles = sourceDirPath.listFiles();
        // A null or empty listing copies nothing. Per-file failures are only logged inside
        // copyProxyCert.
        if (certFiles != null && certFiles.length > 0) {
            for (File file : certFiles) {
                copyProxyCert(file);
            }
        }
    }
}
