/*
 * Reads browser settings from a policy document. applyPolicy walks the PolicyData array, stops at
 * the first payload whose PayloadIdentifier is "browser", and copies its identity-auth flag and
 * certificate name into the fields that the getters return. A certificate name is also registered
 * through the callback, so setCallback has to be called before such a payload is applied.
 * initialize resets the flag to false and the name to "".
 */
package unnamed;

import android.content.Context;

public class BrowserCertPolicy implements AccountConfig.PolicyModule {
    private static final String TAG = "t8";
    private boolean identityAuthEnabled;
    private String certificateName;
    private ConfigCallback2 callback;

    private void applyApplicationSettings(JsonObject payload) {
        if (payload.get("applicationSettings") != null) {
            JsonObject appSettings = (JsonObject) payload.get("applicationSettings");
            if (appSettings.get("identityAuthType") != null) {
                // The cast assumes this entry is a boolean value; any other type throws
                // ClassCastException.
                identityAuthEnabled = ((BooleanPolicyValue) appSettings.get("identityAuthType")).getBooleanValue();
            }
            if (appSettings.get("idCertAuthBrowser") != null) {
                final DecodedText certName = (DecodedText) appSettings.get("idCertAuthBrowser");
                if (certName != null) {
                    this.certificateName = certName.toString();
                    callback.registerCertificate(new CertData(certificateName, CertData.CertSource.CERT_SOURCE_CE), "SECURE_BROWSER_CERT_BASED_AUTH");
                }
            }
        }
    }

    @Override
    public void setCallback(ConfigCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void initialize() {
        identityAuthEnabled = false;
        certificateName = "";
    }

    @Override
    public String getCertificateName() {
        return certificateName;
    }

    @Override
    public boolean isIdentityAuthEnabled() {
        return identityAuthEnabled;
    }

    @Override
    public boolean applyPolicy(Context context, BaseTextValue configData) {

        JsonObject policyData = (JsonObject) configData;
        // PolicyData has to be present, because the loop below dereferences valueList directly.
        ValueArray valueList = (ValueArray) policyData.get("PolicyData");

        for (BaseTextValue d : valueList.getElements()) {
            JsonObject payload = (JsonObject) d;
            DecodedText value = (DecodedText) payload.get("PayloadIdentifier");
            if (value != null && "browser".equals(value.getValue())) {
                FileLogger.logDebugMessages(TAG, value.getValue() + " payload found.");
                applyApplicationSettings(payload);
                return true;
            }
        }
        FileLogger.logDebugMessages(TAG, this.toString());
        // Returns true whether or not a browser payload was found; only the log output differs.
        return true;
    }
}
