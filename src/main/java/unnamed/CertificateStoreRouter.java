/*
 * Routes certificate storage by source and keeps retry bookkeeping behind the SettingsStore2
 * interface. Certificate calls ask CertUtils.getSource for the id's source. SCEP ids go to a
 * ScepCertStore and every other id goes to a CertItemRepository. Server configs and the keyed int,
 * long, string and count values all go to a ScepTemplateStore. Each of the three stores is built
 * lazily, on first use, from the one ControlDatabaseHelper given to the constructor.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

public class CertificateStoreRouter implements SettingsStore2 {
    private static final String LOG_TAG = "";

    /**
     * These stay null until the matching getter first runs, so reach them only through
     * getCertStore, getScepStore and getRetryStore.
     */
    private ItemStore certStore;
    private ConfigRepository scepStore;
    private DownloadStore retryStore;
    private final ControlDatabaseHelper source;

    public CertificateStoreRouter(ControlDatabaseHelper source) {
        this.source = source;
    }

    /**
     * Empties the retry and SCEP stores, then flushes the application settings store. The non-SCEP
     * certificate store is untouched here, which is why clearAll clears it first.
     */
    private void clearStores() {
        this.getRetryStore().clear();
        this.getScepStore().clear();
        ControlApplication.getInstance().getSettingsManager().getStore().flush();
    }

    private ItemStore getCertStore() {
        if (certStore == null) {
            certStore = new CertItemRepository(source);
        }
        return certStore;
    }

    private ConfigRepository getScepStore() {
        if (scepStore == null) {
            scepStore = new ScepCertStore(source);
        }
        return scepStore;
    }

    private DownloadStore getRetryStore() {
        if (retryStore == null) {
            retryStore = new ScepTemplateStore(source);
        }
        return retryStore;
    }

    @Override
    public void setIntValue(String key, int value) {
        FileLogger.logInfoMessages(LOG_TAG, "Updating current retry count for " + key + "" + value);
        getRetryStore().setPriority(key, value);
    }

    @Override
    public List<ServerConfig> getServerConfigs() {
        return getRetryStore().getAll();
    }

    @Override
    public void remove(String certContainerId) {
        getRetryStore().removeById(certContainerId);
    }

    @Override
    public void clearSettings() {
        // Clears only the application settings store. The three certificate-related stores keep
        // their contents, unlike with clearAll.
        ControlApplication.getInstance().getSettingsManager().getStore().clear();
    }

    @Override
    public void delete(String certId) {
        // Delete, lookup and contains share one rule: only CERT_SOURCE_SCEP goes to the SCEP
        // store, and any other source falls through to the certificate store.
        CertData.CertSource src = CertUtils.getSource(certId);
        if (src == CertData.CertSource.CERT_SOURCE_SCEP) {
            getScepStore().deleteByName(certId);
            return;

        }
        getCertStore().removeItem(certId);
    }

    @Override
    public void insertServerConfig(ServerConfig serverConfing) {
        getRetryStore().insert(serverConfing);
    }

    @Override
    public CertificateEntry getCertificate(String certId) {
        CertData.CertSource src = CertUtils.getSource(certId);
        if (src == CertData.CertSource.CERT_SOURCE_SCEP) {
            return getScepStore().getByName(certId);
        }
        return getCertStore().findItem(certId);
    }

    @Override
    public void clearAll() {
        getCertStore().clear();
        clearStores();
    }

    @Override
    public List<CertificateEntry> getCertificates() {
        // Copies into a new list before appending, so the list from getAllItems is not changed.
        // Non-SCEP entries come first, followed by SCEP entries.
        List<CertificateEntry> certs = getCertStore().getAllItems();
        List<CertificateEntry> finalCertList = new ArrayList<>(certs);
        finalCertList.addAll(getScepStore().getAll());
        return finalCertList;
    }

    @Override
    public boolean contains(String certId, String nextDueDate) {
        CertData.CertSource src = CertUtils.getSource(certId);
        if (src == CertData.CertSource.CERT_SOURCE_SCEP) {
            return getScepStore().hasEntry(certId, nextDueDate);
        }
        return getCertStore().matches(certId, nextDueDate);
    }

    @Override
    public void insertCertificate(CertificateEntry certEntry) {
        // Routing uses the entry's own source id, so an entry is saved in whichever store its
        // getSourceId value selects.
        CertData.CertSource src = CertUtils.getSource(certEntry.getSourceId());
        if (src == CertData.CertSource.CERT_SOURCE_SCEP) {
            getScepStore().save(certEntry);
            return;
        }
        getCertStore().saveItem(certEntry);
    }

    @Override
    public long getLongValue(String key) {
        return getRetryStore().getTimestamp(key);
    }

    @Override
    public void setStringValue(String key, String value) {
        getRetryStore().setLocalPath(key, value);

    }

    @Override
    public void setCount(String key, int value) {
        getRetryStore().setRetryCount(key, value);
    }

    @Override
    public int getIntValue(String key) {
        return getRetryStore().getPriority(key);
    }

    @Override
    public String getStringValue(String key) {
        return getRetryStore().getLocalPath(key);
    }

    @Override
    public int getCount(String key) {
        return getRetryStore().getRetryCount(key);
    }

    @Override
    public void setLongValue(String key, long value) {
        getRetryStore().setTimestamp(key, value);
    }

    @Override
    public ServerConfig getServerConfig(String certContainerId) {
        return getRetryStore().findById(certContainerId);
    }
}
