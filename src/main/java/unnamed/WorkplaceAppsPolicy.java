/*
 * Finds the "workplaceapps" entry in a policy's PolicyData array and copies its allowed apps,
 * signature-check apps, signature certificate file descriptors and catalog flag into fields
 * exposed by the getters. parsePayload only overwrites fields whose keys are present. Values from
 * an earlier processPolicy call therefore remain unless initialize resets them first. initialize
 * does not touch payloadFound.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Processes the workplace apps policy payload.
 */
public abstract class WorkplaceAppsPolicy implements AccountConfig.WorkplaceAppsConfig {
    private static final String TAG = "nd";
    private List<String> signatureCheckApps;
    private List<SignatureCertFile> certFiles;
    private List<String> allowedApps;
    private boolean allowAppsInCatalog;
    private boolean payloadFound;

    private static final String ANDROID_APPS = "AndroidApps";
    private static final String ANDROID_SIGNATURE_CHECK_APPS = "AndroidSignatureCheckApps";
    private static final String ANDROID_SIGNATURE_CERT_FILES = "AndroidSignatureCertFiles";
    private static final String ANDROID_SIGNATURE_CERT_FILES_URL = "AndroidSignatureCertFilesURL";
    private static final String ANDROID_SIGNATURE_CERT_FILES_ENCKEY = "AndroidSignatureCertFilesEncKey";
    private static final String ANDROID_SIGNATURE_CERT_FILES_CRC = "AndroidSignatureCertFilesCRC";
    private static final String ANDROID_ALLOW_APPS_IN_CATALOG = "allowAppsInCatalog";

    /**
     * @param payload - JsonObject
     */
    private void parsePayload(JsonObject payload) {

        // A missing AndroidApps key leaves allowedApps as it was: the list from initialize, an
        // earlier parse, or null.
        final BaseTextValue orDefault = payload.get(ANDROID_APPS);
        if (orDefault != null) {
            allowedApps = NsArrayUtils.toStringList(payload.get(ANDROID_APPS));
        }

        if (payload.get(ANDROID_SIGNATURE_CHECK_APPS) != null) {
            signatureCheckApps = NsArrayUtils.toStringList(payload.get(ANDROID_SIGNATURE_CHECK_APPS));
        }

        // Each element is cast to JsonObject, and its URL, encryption key and CRC are read as
        // DecodedText. A missing key there makes getValue throw, so each element must carry all
        // three.
        final ValueArray fj = (ValueArray)payload.get(ANDROID_SIGNATURE_CERT_FILES);
        if (fj != null) {
            certFiles = new ArrayList<SignatureCertFile>();
            for (BaseTextValue value : fj.getElements()) {
                JsonObject mdmConfiguration = (JsonObject)value;
                String url = ((DecodedText)mdmConfiguration.get(ANDROID_SIGNATURE_CERT_FILES_URL)).getValue();
                String encKey = ((DecodedText)mdmConfiguration.get(ANDROID_SIGNATURE_CERT_FILES_ENCKEY)).getValue();
                String crc = ((DecodedText)mdmConfiguration.get(ANDROID_SIGNATURE_CERT_FILES_CRC)).getValue();

                SignatureCertFile signatureCertFile = new SignatureCertFile(url, encKey, crc);
                certFiles.add(signatureCertFile);
            }
        }
        // The flag changes only when the value is present and set; otherwise the previous value
        // stays.
        final BooleanPolicyValue obj = (BooleanPolicyValue)payload.get(ANDROID_ALLOW_APPS_IN_CATALOG);
        if (obj != null && obj.isSet()) {
            allowAppsInCatalog = ((BooleanPolicyValue)obj).getBooleanValue();
        }
    }

    @Override
    public boolean isAllowAppsInCatalog() {
        return allowAppsInCatalog;
    }

    @Override
    public List<SignatureCertFile> getSignatureCertFiles() {
        return certFiles;
    }

    @Override
    public boolean isPayloadFound() {
        return payloadFound;
    }

    @Override
    public List<String> getAllowedApps() {
        return allowedApps;
    }

    @Override
    public void initialize() {
        this.allowedApps = new ArrayList<>();
        this.signatureCheckApps = new ArrayList<>();
        // Unlike the two lists, certFiles is reset to null rather than empty, so
        // getSignatureCertFiles returns null until a payload with cert files is parsed.
        this.certFiles = null;
        this.allowAppsInCatalog = false;
    }

    @Override
    public List<String> getSignatureCheckApps() {
        return signatureCheckApps;
    }

    @Override
    public boolean processPolicy(Context context, BaseTextValue policy) {
        // The policy must be a JsonObject holding a "PolicyData" array; otherwise the casts throw.
        BaseTextValue[] referencedLibs = ((ValueArray)((JsonObject)policy).get("PolicyData")).getElements();
        for (BaseTextValue value : referencedLibs) {
            JsonObject mdmConfiguration = (JsonObject)value;
            DecodedText payloadIdentifier = (DecodedText)mdmConfiguration.get("PayloadIdentifier");
            // The first matching entry is parsed and the loop stops. Each non-matching entry sets
            // payloadFound to false, so it ends false when nothing matches. An empty array leaves
            // its previous value.
            if (payloadIdentifier != null && "workplaceapps".equals(payloadIdentifier.getValue())) {
                FileLogger.logDebugMessages(TAG, payloadIdentifier.getValue() + " payload found.");
                this.payloadFound = true;
                parsePayload(mdmConfiguration);
                return true;
            } else {
                this.payloadFound = false;
            }
        }
        FileLogger.logDebugMessages(TAG, this.toString());
        // Returns true whether or not the payload was found; callers must check isPayloadFound to
        // tell the cases apart.
        return true;
    }

}
