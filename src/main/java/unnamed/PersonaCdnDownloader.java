/*
 * Downloads a list of files into the app's private storage and tracks each download through the
 * certificate store. Subclasses supply the folder (getPersonaType), the saved file name, the
 * listener, the description and the store category (getSource) that all entries of one instance
 * share. startDownload walks each entry and reads the download id stored under its display name.
 * It then enqueues a new download, re-enqueues a completed one whose file is gone, or attaches a
 * listener to a running one. removeObsoleteFiles compares the store's entries for the source with
 * the current list.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PersonaCdnDownloader {
    private static final String LOG_TAG = "p25";
    private static final ControlApplication controlApplication = ControlApplication.getInstance();
    /**
     * Entries keyed by display name, which may be null. With a null list startDownload and
     * downloadPersonaFile do nothing, and removeObsoleteFiles returns false.
     */
    private final List<TripleString> personaFiles;

    public abstract TraceListener getDownloadListener(String str);

    public abstract String getDownloadDescription();

    public abstract String getFileName(String str);

    public abstract String getPersonaType();

    public abstract CertificateStore.CertificateCategory getSource();

    public PersonaCdnDownloader(List<TripleString> personaFiles) {
        this.personaFiles = personaFiles;
    }

    /**
     * Finds the first entry whose display name equals key by a linear scan, so with duplicate
     * names the later entries are ignored; a null list or an empty key does nothing.
     */
    private void downloadPersonaFile(String key) {
        if (this.personaFiles != null && !TextUtils.isEmpty(key)) {
            TripleString tripleString = null;
            Iterator it = this.personaFiles.iterator();
            while (it.hasNext()) {
                TripleString item = (TripleString) it.next();
                if (key.equals(item.getDisplayName())) {
                    tripleString = item;
                    break;
                }
            }
            if (tripleString == null) {
                FileLogger.logErrorMessages(LOG_TAG, "No persona CDN file found in policy for ", key);
                return;
            }
            // The target is <filesDir>/<getPersonaType()>/<getFileName(key)>. mkdirs creates the
            // folder when needed, and any old file at that path is deleted before the download is
            // enqueued.
            File rootDir = controlApplication.getFilesDir();
            File downloadPath = new File(rootDir.getAbsolutePath(), getPersonaType());
            downloadPath.mkdirs();
            String saveFileName = getFileName(key);
            File downloadSavePath = new File(downloadPath, saveFileName);
            downloadSavePath.delete();
            long downloadId = DownloadManager.getInstance().enqueueDownload(tripleString.getId(), downloadSavePath.getAbsolutePath(), saveFileName, false, false, false, getDownloadDescription(), -1, new HttpUrlFetcher(), key, false);
            // The listener is attached through the id returned by enqueueDownload. The store then
            // records key, the entry's id and the download id under this source, which
            // startDownload reads back on its next run.
            DownloadManager.getInstance().addDownloadListener(downloadId, getDownloadListener(key));
            controlApplication.getSettingsManager().getCertificateStore().storeEntry(getSource(), key, tripleString.getId(), downloadId);
            DownloadManager.getInstance().deleteDownload(downloadId);
        }
    }

    public void startDownload() {
        String str = LOG_TAG;
        FileLogger.logInfoMessages(str, "Starting CDN files download task for source: ", getSource().name());
        if (this.personaFiles != null) {
            FileLogger.logInfoMessages(str, "Number of CDN files in policy: " + this.personaFiles.size(), " for source: ", getSource().name());
            CertificateStore store = controlApplication.getSettingsManager().getCertificateStore();
            for (TripleString fileData : this.personaFiles) {
                String fileId = fileData.getDisplayName();
                String str2;
                StringBuilder stringBuilder3;
                // The stored value is used as the download id written by downloadPersonaFile;
                // downloadTask is only looked up when it is not -1.
                long downloadId = store.getEntryTimestamp(getSource(), fileId);
                DownloadTask2 downloadTask = null;
                if (downloadId == -1) {
                    downloadPersonaFile(fileId);
                } else {
                    downloadTask = DownloadManager.getInstance().getDownload(downloadId);
                }
                // A null task, or one that failed or was cancelled by the user, goes to
                // downloadPersonaFile.
                if (downloadTask == null || downloadTask.getState() == DownloadState.FAILED || downloadTask.getState() == DownloadState.USER_CANCELLED) {
                    downloadPersonaFile(fileId);
                } else if (downloadTask.getState() == DownloadState.COMPLETE) {
                    str2 = LOG_TAG;
                    stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("Persona CDN file download for ");
                    stringBuilder3.append(fileId);
                    stringBuilder3.append(" already completed. Check if file exists.");
                    FileLogger.logInfoMessages(str2, stringBuilder3.toString());
                    // A COMPLETE state alone is not relied on: the file at the task's path is
                    // checked. If it is missing, restartDownload is called on the stored id and
                    // the file is enqueued again.
                    if (!new File(downloadTask.getFilePath()).exists()) {
                        FileLogger.logInfoMessages(str2, "File does not exist. Deleting from DownloadManager and scheduling for download");
                        DownloadManager.getInstance().restartDownload(downloadId);
                        downloadPersonaFile(fileId);
                    }
                } else {
                    // Any other state keeps the existing task and only attaches this instance's
                    // listener to it.
                    DownloadManager.getInstance().addDownloadListener(downloadId, getDownloadListener(fileId));
                }
            }
        }
    }

    /**
     * Maps the current list by display name, then walks every stored entry of this source, whose
     * first item is the display name and whose second is the download id. Any stored name missing
     * from the list is logged and makes the method return true.
     */
    public boolean removeObsoleteFiles() {
        if (this.personaFiles == null) {
            return false;
        }
        boolean fileRemoved = false;
        CertificateStore store = controlApplication.getSettingsManager().getCertificateStore();
        Map<String, TripleString> newPersonaFileMap = new HashMap();
        for (TripleString personaFile : this.personaFiles) {
            newPersonaFileMap.put(personaFile.getDisplayName(), personaFile);
        }
        Iterator it = store.listEntries(getSource()).iterator();
        while (it.hasNext()) {
            Pair existingPersonaFile = (Pair) it.next();
            if (!newPersonaFileMap.containsKey(existingPersonaFile.first)) {
                String str = LOG_TAG;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Deleting persona CDN file of type : ");
                stringBuilder.append(getSource().name());
                stringBuilder.append(" and CRC : ");
                stringBuilder.append((String) existingPersonaFile.first);
                FileLogger.logInfoMessages(str, stringBuilder.toString());
                DownloadManager.getInstance().restartDownload(((Long) existingPersonaFile.second).longValue());
                store.hasEntry(getSource(), (String) existingPersonaFile.first);
                fileRemoved = true;
            }
        }
        return fileRemoved;
    }
}
