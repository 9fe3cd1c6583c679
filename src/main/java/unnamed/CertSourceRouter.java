/*
 * Routes certificate-store calls to one of two lazily created backing stores, choosing by what
 * CertSourceResolver.getCertSource reports for a key or template id: CERT_SOURCE_SCEP goes to the
 * SCEP database, anything else to the expiry store. Single-key calls, and process by template id,
 * forward to the chosen store. Batch calls (renew, operate) split their input and call each store
 * at most once with its share. Some calls touch only one store: getAll and reset use only the
 * default store, clearScep only the SCEP one, and refresh lets the caller pick either or both.
 * Both stores are built from the ControlAgentDbHelper given to the constructor.
 */
package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.CertRenewal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CertSourceRouter implements CertStore {
    private ContainerStore defaultSource;
    private ScepCertStore scepSource;
    private final ControlAgentDbHelper context;

    public CertSourceRouter(ControlAgentDbHelper controlAgentDbHelper) {
        this.context = controlAgentDbHelper;
    }

    /**
     * Creates the default store on first use and reuses it afterwards; the field is only assigned
     * here, so one instance keeps at most one default store.
     */
    private ContainerStore getDefaultSource() {
        if (this.defaultSource == null) {
            this.defaultSource = new CertExpiryStore(this.context);
        }
        return this.defaultSource;
    }

    private ScepCertStore getScepSource() {
        if (this.scepSource == null) {
            this.scepSource = new ScepCertDatabase(this.context);
        }
        return this.scepSource;
    }

    @Override
    public void remove(String str) {
        if (CertSourceResolver.getCertSource(str) == CertData.CertSource.CERT_SOURCE_SCEP) {
            getScepSource().remove(str);
        } else {
            getDefaultSource().remove(str);
        }
    }

    @Override
    public boolean isValid(String str) {
        return CertSourceResolver.getCertSource(str) == CertData.CertSource.CERT_SOURCE_SCEP ? getScepSource().isValid(str) : getDefaultSource().isValid(str);
    }

    @Override
    public void clearAll() {
        // The SCEP store is cleared before the default store, so an exception from the first call
        // leaves the second uncleared.
        getScepSource().clearAll();
        getDefaultSource().clearAll();
    }

    @Override
    public long getExpiry(String str) {
        return CertSourceResolver.getCertSource(str) == CertData.CertSource.CERT_SOURCE_SCEP ? getScepSource().getExpiry(str) : getDefaultSource().getExpiry(str);
    }

    @Override
    public Map<String, String> getAllProperties() {
        // Starts from a copy of the default store's properties and lays the SCEP ones over it, so
        // on a duplicate key the SCEP value wins.
        Map<String, String> allProperties = getDefaultSource().getAllProperties();
        HashMap hashMap = new HashMap(allProperties);
        hashMap.putAll(getScepSource().getAllProperties());
        return hashMap;
    }

    @Override
    public void renew(List<CertRenewal> list) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        // Each renewal is routed by its template id; for example one SCEP renewal and two others
        // give a SCEP batch of one and a default batch of two.
        for (CertRenewal certRenewal : list) {
            if (CertSourceResolver.getCertSource(certRenewal.getTemplateId()) == CertData.CertSource.CERT_SOURCE_SCEP) {
                arrayList2.add(certRenewal);
            } else {
                arrayList.add(certRenewal);
            }
        }
        // Empty batches are skipped, so neither store is called with an empty list.
        if (!arrayList.isEmpty()) {
            getDefaultSource().renew(arrayList);
        }
        if (!arrayList2.isEmpty()) {
            getScepSource().renew(arrayList2);
        }
    }

    @Override
    public String getValue(String str) {
        return CertSourceResolver.getCertSource(str) == CertData.CertSource.CERT_SOURCE_SCEP ? getScepSource().getValue(str) : getDefaultSource().getValue(str);
    }

    @Override
    public long getTimestamp(String str) {
        return CertSourceResolver.getCertSource(str) == CertData.CertSource.CERT_SOURCE_SCEP ? getScepSource().getTimestamp(str) : getDefaultSource().getTimestamp(str);
    }

    @Override
    public int getCount(String str) {
        return CertSourceResolver.getCertSource(str) == CertData.CertSource.CERT_SOURCE_SCEP ? getScepSource().getCount(str) : getDefaultSource().getCount(str);
    }

    @Override
    public void operate(String[] strArr, int i) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (String str : strArr) {
            if (CertSourceResolver.getCertSource(str) == CertData.CertSource.CERT_SOURCE_SCEP) {
                arrayList2.add(str);
            } else {
                arrayList.add(str);
            }
        }
        if (!arrayList.isEmpty()) {
            // Both batches receive the same int argument unchanged; only the keys are split.
            getDefaultSource().operate((String[]) arrayList.toArray(new String[0]), i);
        }
        if (!arrayList2.isEmpty()) {
            getScepSource().operate((String[]) arrayList2.toArray(new String[0]), i);
        }
    }

    @Override
    public List<CertificateEntry> getAll() {
        // Only the default store's entries are returned; SCEP entries are not included.
        return getDefaultSource().getAll();
    }

    @Override
    public void reset() {
        getDefaultSource().reset();
    }

    @Override
    public void refresh(boolean z, boolean z2) {
        // The first flag refreshes the default store and the second the SCEP store; both false
        // does nothing.
        if (z) {
            getDefaultSource().refresh();
        }
        if (z2) {
            getScepSource().refresh();
        }
    }

    @Override
    public void process(CertExpiryRecord certExpiryRecord) {
        if (CertSourceResolver.getCertSource(certExpiryRecord.getTemplateId()) == CertData.CertSource.CERT_SOURCE_SCEP) {
            getScepSource().process(certExpiryRecord);
        } else {
            getDefaultSource().process(certExpiryRecord);
        }
    }

    @Override
    public void clearScep() {
        getScepSource().clearAll();
    }
}
