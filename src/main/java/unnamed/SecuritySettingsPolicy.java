/*
 * Holds the other-security-settings policy: diagnostics log collection, server certificate
 * validation, SSL inspection, pinned certificates and a name/value map of advanced settings.
 * initialize sets the defaults and creates the certificate list. handlePolicy then scans
 * PolicyData for the entry whose PayloadIdentifier is "othersecuritysettings" and hands it to
 * parseSettings, which overwrites only the values that payload actually sets. The getters expose
 * the result, and the copy-paste check reads one key from the advanced map.
 */
package unnamed;

import android.content.Context;

import com.zalrenex.maas360.copyblocker.CustomClipboardRestriction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SecuritySettingsPolicy implements PolicyHandlers.OtherSecuritySettingsHandler, CustomClipboardRestriction.ICustomClipBoardRestrictChecker {

    private static final String TAG = "zb";

    /**
     * Defaults to true in initialize, so log collection stays allowed unless a payload sets it to
     * false.
     */
    private boolean               diagnosticsLogCollectionAllowed;
    private boolean               maasCertificateValidationEnabled;
    private boolean               sslInspectionEnabled;
    /**
     * Never reset by initialize, so it keeps its last parsed value and starts false.
     */
    private boolean office365AuthenticatorAllowed;
    /**
     * Created only in initialize, which must run before a payload with pinned certificates is
     * parsed. Each parse appends to this list rather than replacing it.
     */
    private List < PinnedCertificate > pinnedCertificates;
    /**
     * Null until a payload includes advanced settings, so getAdvancedSettings can return null.
     */
    private Map < String, String > advancedSettings;

    /**
     * A boolean key changes its field only when its value is present and isSet() reports true. An
     * absent or unset key leaves the default or the previous value in place.
     */
    private void parseSettings (JsonObject othersecuritysettingsPayload) {

        if (othersecuritysettingsPayload == null) {
            return;
        }

        if (othersecuritysettingsPayload.get ("allowDiagnosticsLogCollection") != null) {
            BooleanPolicyValue value = (BooleanPolicyValue) othersecuritysettingsPayload.get ("allowDiagnosticsLogCollection");
            if (value != null && value.isSet())
                diagnosticsLogCollectionAllowed = value.getValue();
        }

        if (othersecuritysettingsPayload.get ("validateMaasServerCertificate") != null) {
            BooleanPolicyValue value = (BooleanPolicyValue) othersecuritysettingsPayload.get ("validateMaasServerCertificate");
            if (value != null && value.isSet())
                this.maasCertificateValidationEnabled = value.getValue();
        }

        if (othersecuritysettingsPayload.get ("useSSLInspection") != null) {
            BooleanPolicyValue value = (BooleanPolicyValue) othersecuritysettingsPayload.get ("useSSLInspection");
            if (value != null && value.isSet())
                this.sslInspectionEnabled = value.getValue();
        }

        // Each element must be an object with URL, encryption key and CRC text entries. A missing
        // entry makes the DecodedText cast yield null and getValue fail.
        if (othersecuritysettingsPayload.get ("maasPinnedCertificate") != null) {
            ValueArray policyPayloads = (ValueArray) othersecuritysettingsPayload.get ("maasPinnedCertificate");
            for (PolicyItem maasPinnedCertPayload : policyPayloads.getElements()) {
                JsonObject p = (JsonObject) maasPinnedCertPayload;
                String url = ((DecodedText) p.get ("maasPinnedCertURL")).getValue();
                String enKey = ((DecodedText) p.get ("maasPinnedCertEncryptionKey")).getValue();
                String crc = ((DecodedText) p.get ("maasPinnedCertCrc")).getValue();
                PinnedCertificate pinnedCert = new PinnedCertificate (url, enKey, crc);
                this.pinnedCertificates.add (pinnedCert);
            }
        }
        if (othersecuritysettingsPayload.get ("advancedConfigurationDetailsSettings") != null) {
            ValueArray policyPayloads = (ValueArray) othersecuritysettingsPayload.get ("advancedConfigurationDetailsSettings");
            // A new map replaces the old one, so advanced settings from an earlier payload are
            // dropped rather than merged.
            this.advancedSettings = new HashMap<> ();
            for (PolicyItem configurationDetailsSettingsPayload : policyPayloads.getElements ()) {
                JsonObject p = (JsonObject) configurationDetailsSettingsPayload;
                String name = ((DecodedText) p.get ("name")).getValue();
                String val = ((DecodedText) p.get ("value")).getValue();
                // Only a value of "Yes", in any case, enables the authenticator flag. Any other
                // value, including null, disables it when that name appears.
                if ("Office365AuthenticatorAppAllowed".equals (name)) {
                    this.office365AuthenticatorAllowed = "Yes".equalsIgnoreCase (val);
                }
                // Pairs with a null name or value are skipped, but the name check above has
                // already run.
                if (name != null && val != null) {
                    this.advancedSettings.put (name, val);
                }
            }
        }
    }

    @Override
    public boolean isDiagnosticsLogCollectionAllowed() {
        return diagnosticsLogCollectionAllowed;
    }

    @Override
    public boolean isOffice365AuthenticatorAllowed() {
        return office365AuthenticatorAllowed;
    }

    @Override
    public boolean isSslInspectionEnabled() {
        return sslInspectionEnabled;
    }

    @Override
    public boolean isMaasCertificateValidationEnabled() {
        return maasCertificateValidationEnabled;
    }

    @Override
    public void initialize() {
        this.diagnosticsLogCollectionAllowed = true;
        this.maasCertificateValidationEnabled = false;
        this.sslInspectionEnabled = false;
        this.pinnedCertificates = new ArrayList<> ();
    }

    @Override
    public boolean isDataProtectionRestrictCopyPaste () {
        // Returns false when the map is null or lacks the key. Otherwise the result comes from
        // BooleanParser on the stored string.
        if(advancedSettings != null && advancedSettings.containsKey("forceRestrictCopyPaste")){
            return BooleanParser.parseBoolean(advancedSettings.get("forceRestrictCopyPaste"));
        } else
            return false;
    }

    @Override
    public List < PinnedCertificate > getPinnedCertificates () {
        return this.pinnedCertificates;
    }

    @Override
    public Map < String, String > getAdvancedSettings () {
        return this.advancedSettings;
    }

    @Override
    public boolean handlePolicy (Context context, PolicyItem payload) {
        ValueArray policyData = (ValueArray) ((JsonObject) payload).get ("PolicyData");
        for (PolicyItem pl : policyData.getElements ()) {
            JsonObject dict = (JsonObject) pl;
            DecodedText payloadIdentifier = (DecodedText) dict.get ("PayloadIdentifier");
            if (payloadIdentifier != null && "othersecuritysettings".equals (payloadIdentifier.getValue ())) {
                Logger2.logDebugMessages (TAG, payloadIdentifier.getValue () + " payload found.");
                parseSettings (dict);
                return true;
            }
        }
        // Reached when no entry matched, logging the current object state instead.
        Logger2.logDebugMessages (TAG, this.toString ());
        return true;
    }
}
