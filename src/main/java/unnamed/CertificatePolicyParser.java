/*
 * Reads work certificate settings from a policy bundle each time handleEvent runs. Certificate
 * ids, names and data come as three string maps sharing keys, and each complete entry goes into
 * the inherited actions map under its id. The same pass then reads the extra-CA flag and a
 * comma-separated list of delegated app ids. Any exception is logged, and whatever was stored
 * before it stays in place.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Parses the work certificate policy.
 */
public class CertificatePolicyParser extends ActionRegistry
{
    private static final String TAG = "wt5";

    private boolean configureAdditionalCACertificates;
    private List<String> delegatedCertMgmtApps = new ArrayList<>();

    private List<String> splitAppIds(String appIds)
    {
        if (!TextUtils.isEmpty(appIds)) {
            // The pattern also drops spaces around each comma, so "a , b,c" gives a, b and c; the
            // list from Arrays.asList is fixed-size.
            return Arrays.asList(appIds.split("\\s*,\\s*"));
        }
        return new ArrayList<>();
    }

    private void parseCertificates(PolicyBundle policyBundle) {

        Map<String, String> certIds = policyBundle.getStringMap("workCertId");
        Map<String, String> certNames = policyBundle.getStringMap("workCertName");
        Map<String, String> certData = policyBundle.getStringMap("workCertificateData");

        // With a null or empty id map no entries are added and the name and data maps are not
        // consulted.
        if (certIds == null || certIds.size()<=0)
            return;

        for (String key : certIds.keySet()) {
            // Missing or null values become empty strings after trimming, so later checks need
            // only test for emptiness.
            String certId = certIds.get(key) != null ? certIds.get(key).trim() : "";
            String certName = certNames.get(key) != null ? certNames.get(key).trim() : "";
            String certificateData = certData.get(key) != null ? certData.get(key).trim() : "";

            ActionRecord entry = new ActionRecord(certName, certId, certificateData);

            // An entry without an id or data is skipped, while an empty name is kept; a repeated
            // id overwrites the earlier entry in actions.
            if (TextUtils.isEmpty(certId) || TextUtils.isEmpty(certificateData))
                continue;

            actions.put(certId, entry);
        }


    }

    @Override
    public void handleEvent(PolicyContext policy) {
        if (policy == null)
            return;

        try {
            PolicyBundle mdb = policy.getBundle();
            parseCertificates(mdb);

            // The flag defaults to false when the bundle lacks the key.
            this.configureAdditionalCACertificates = mdb.getBoolean("workConfigureAdditionalCACertificates", false);
            this.delegatedCertMgmtApps = splitAppIds(mdb.getString("workDelegatedCertMgmtApps", null));

        } catch (Exception ex) {
            // An exception thrown after parseCertificates leaves its entries in actions and leaves
            // any field not yet assigned at its previous value.
            Logger2.logErrorWithDetails(TAG, ex, "Exception while parsing AE Certificate Policy");
        }

    }


    public List<String> getDelegatedCertMgmtApps() {
        return delegatedCertMgmtApps;
    }

    public boolean isConfigureAdditionalCACertificates() {
        return configureAdditionalCACertificates;
    }
}
