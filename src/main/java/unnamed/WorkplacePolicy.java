/*
 * Reads the workplace app security payload from a policy document. handlePolicy scans the
 * PolicyData array for the entry whose PayloadIdentifier is workplaceappssecurity, then parses the
 * server-certificate flag and the pinned certificate entries from it. initialize must run first,
 * because it sets the flag to false and creates the list that parsing appends to and toString
 * reads.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class WorkplacePolicy implements PolicyContracts.PolicyCallback {
    private static final String TAG = "od";
    private List<ExtendedInfo> pinnedCertificates;
    private boolean validateServerCert;

    private void parseCertificatePolicy(JsonObject policySetting) {
        // The flag changes only when a value is present; otherwise it stays as initialize left it.
        if (policySetting.get("validateWorkplaceAppsServerCertificate") != null) {
            BooleanPolicyValue booleanPayload = (BooleanPolicyValue) policySetting.get("validateWorkplaceAppsServerCertificate");
            if (booleanPayload != null && booleanPayload.hasValue()) {
                this.validateServerCert = booleanPayload.getValue();
            }
        }
        if (policySetting.get("workplaceAppsPinnedCertificate") != null) {
            // Each entry must carry all five fields as DecodedText values. Entries are appended,
            // so parsing twice without initialize keeps both sets.
            for (BaseTextValue pinnedCerMap : ((ValueArray) policySetting.get("workplaceAppsPinnedCertificate")).getElements()) {
                JsonObject pinnedCerTypeObjects = (JsonObject) pinnedCerMap;
                String appID = ((DecodedText) pinnedCerTypeObjects.get("workplaceAppsPinnedCertAppID")).getValue();
                String server = ((DecodedText) pinnedCerTypeObjects.get("workplaceAppsPinnedCertServer")).getValue();
                String certUrl = ((DecodedText) pinnedCerTypeObjects.get("workplaceAppsPinnedCertURL")).getValue();
                String encryptionKey = ((DecodedText) pinnedCerTypeObjects.get("workplaceAppsPinnedCertEncryptionKey")).getValue();
                String crcStr = ((DecodedText) pinnedCerTypeObjects.get("workplaceAppsPinnedCertCrc")).getValue();
                ExtendedInfo pinnedCer = new ExtendedInfo(certUrl, encryptionKey, crcStr, appID, server);
                this.pinnedCertificates.add(pinnedCer);
            }
        }
    }

    @Override
    public List<ExtendedInfo> getPinnedCertificates() {
        return this.pinnedCertificates;
    }

    @Override
    public boolean isServerCertValidated() {
        return this.validateServerCert;
    }

    @Override
    public void initialize() {
        this.validateServerCert = false;
        this.pinnedCertificates = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "validateWorkplaceAppsServerCertificate: " + this.validateServerCert + ", "
                + "workplaceAppsPinnedCertificate size: " + this.pinnedCertificates.size();
    }

    @Override
    public boolean handlePolicy(Context context, BaseTextValue payload) {
        for (BaseTextValue policySetting : ((ValueArray) ((JsonObject) payload).get("PolicyData")).getElements()) {
            JsonObject policyInfo = (JsonObject) policySetting;
            DecodedText policyId =  (DecodedText) policyInfo.get("PayloadIdentifier");
            if (policyId != null) {
                String identifier = policyId.getValue();
                // Only the first matching entry is parsed. The method returns true whether or not
                // a match is found, and it logs the summary only when none is.
                if ("workplaceappssecurity".equals(identifier)) {
                    FileLogger.logDebugMessages(TAG, identifier + " payload found.");
                    parseCertificatePolicy(policyInfo);
                    return true;
                }
            }
        }
        FileLogger.logDebugMessages(TAG, toString());
        return true;
    }
}
