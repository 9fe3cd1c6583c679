/*
 * Turns three string maps from a policy bundle, all keyed by the same path, into certificate
 * entries stored in the inherited actions map under their certificate id.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class CertificateSyncer extends ActionRegistry {

    @Override
    public void handleEvent(PolicyContext policyBundle) {
        PolicyBundle policies = policyBundle.getBundle();
        Map<String, String> rawCertIds = policies.getStringMap(
                "certId");
        Map<String, String> certNames = policies.getStringMap(
                "certName");
        Map<String, String> certData = policies.getStringMap(
                "certificateData");
        if (rawCertIds != null && rawCertIds.size() > 0) {
            for (String path : rawCertIds.keySet()) {
                // A missing value becomes an empty string. The name and data maps must be non-null
                // whenever the id map has entries.
                String certId = "";
                if (rawCertIds.get(path) != null) {
                    certId =  rawCertIds.get(path).trim();
                }
                String certName = "";
                if (certNames.get(path) != null) {
                    certName =  certNames.get(path).trim();
                }
                String base64Data = "";
                if (certData.get(path) != null) {
                    base64Data =  certData.get(path).trim();
                }
                ActionRecord entry = new ActionRecord(certName, certId, base64Data);
                //  add valid certificate data into Map!
                if (!TextUtils.isEmpty(certId) && !TextUtils.isEmpty(base64Data)) {
                    actions.put(certId, entry);
                }
            }
        }
    }
}
