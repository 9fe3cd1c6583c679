/*
 * Holds the single sign-on settings read from a policy bundle: the app identifier patterns, an
 * identity certificate and a tenant host name. The certificate is also registered with the
 * caller's callback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SsoPolicy {

    private List<String> appIdentifierMatches;

    private String idCert;

    private String tenantHostName;

    private String policyId;

    /**
     * @return the appIdentifierMatches
     */
    public List<String> getAppIdentifierMatches() {
        return appIdentifierMatches;
    }

    /**
     * @return the idCert
     */
    public String getIdCert() {
        return idCert;
    }

    /**
     * @return the tenantHostName
     */
    public String getTenantHostName() {
        return tenantHostName;
    }

    public void parse(PolicyContext context, ConfigCallback2 callback) {

        policyId = context.getPolicyId();
        // Parse the bundle.
        PolicyBundle policyBundle = context.getBundle();

        PolicyBundle.ConfigStringMap identifierMatches = policyBundle.getMap("AppIdentifierMatches");
        if (identifierMatches != null) {
            appIdentifierMatches = new ArrayList<String>();
            // Only the map's values are kept and its keys are dropped. Without the map, the list
            // keeps its previous value, which is null before the first parse.
            appIdentifierMatches.addAll(identifierMatches.value.values());
        }

        if (policyBundle.getEntry("idCert").value != null) {
            idCert = policyBundle.getEntry("idCert").value;
            // The certificate is registered under the "SSO_POLICY" label each time parse finds
            // one. When the key is missing, the field is left unchanged.
            callback.registerCertificate(new CertData(idCert, CertData.CertSource.CERT_SOURCE_CE), "SSO_POLICY");
        }

        if (policyBundle.getEntry("tenantHostName").value != null) {
            tenantHostName = policyBundle.getEntry("tenantHostName").value;
        }
    }

}
