/*
 * Requests an SSO client certificate from a web service and turns the response into a
 * ProfileTarget. fetchSsoCert builds the request from the BILLING_ID and CSN settings, applies the
 * authentication config and calls the certificate web service. On success, storeCert decrypts the
 * payload, takes a certificate from the parsed policies and re-exports it with the corporate id. A
 * retry counter kept in the settings store limits a failed request to one repeat.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.GetCertDataResourceForSSO;

import java.util.Map;

public class CertSsoHelper {
    private static final String TAG = "a0";
    private ControlApplication controlApplication = ControlApplication.getInstance();

    public ProfileTarget fetchSsoCert() {
        FileLogger.logInfoMessages(TAG, "Starting Get Cert for SSO webservice");
        WebServiceFactory factory = AppComponent.getInstance().getWebServiceFactory();
        SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();
        GetCertDataResourceForSSO certData = new GetCertDataResourceForSSO();
        certData.setBillingId(settingsStore.getValue("BILLING_ID"));
        certData.setDeviceCsn(settingsStore.getValue("CSN"));
        certData.setBundleId("maas.android.agent.app.cert.bundleId");
        certData.setTemplateId("MaasApolloSSOCertificate");

        // The resource returned by applyAuthConfig replaces the local one, so the web service
        // receives the configured request.
        certData = new WebservicesResourceManager<GetCertDataResourceForSSO>().applyAuthConfig(certData);
        GetCertDataResourceForSSO getCertDataResourceForSSO = factory.getCertWebService().getCertData(certData);
        if (getCertDataResourceForSSO != null && getCertDataResourceForSSO.isRequestSuccessful()) {
            FileLogger.logInfoMessages(TAG, "Get Cert for SSO WS Request Successful");
            String data = getCertDataResourceForSSO.getData();
            String tenantHost = getCertDataResourceForSSO.getApolloTenantHost();
            FileLogger.logInfoMessages(TAG, "GetCertDataResourceForSSO Status: ", getCertDataResourceForSSO.getStatus());
            FileLogger.logInfoMessages(TAG, "GetCertDataResourceForSSO Tenant: ", tenantHost);
            ProfileTarget profileTarget = storeCert(data, tenantHost);
            // A success clears the retry counter, so a later failure may retry again.
            settingsStore.removeValue("SSOHelperCertRetryCount");
            return profileTarget;
        }

        FileLogger.logErrorMessages(TAG, "Get cert for SSO WS Request failed");
        if (getCertDataResourceForSSO != null) {
            FileLogger.logErrorMessages(TAG, "HttpStatus: " + getCertDataResourceForSSO.getStatus());
            FileLogger.logErrorMessages(TAG, "ErrorCode: " + getCertDataResourceForSSO.getErrorCode());
            FileLogger.logErrorMessages(TAG, "Error Description: ", getCertDataResourceForSSO.getErrorDescription());
            // Retry the request once before giving up
            if (settingsStore.getInt("SSOHelperCertRetryCount") != 1) {
                // The counter is stored before the recursive call. If that call also fails, it
                // finds 1, skips a third attempt and clears the counter before returning null. A
                // null response returns null with no retry.
                settingsStore.putInt("SSOHelperCertRetryCount", 1);
                return fetchSsoCert();
            }
            settingsStore.removeValue("SSOHelperCertRetryCount");
        }
        return null;
    }

    /**
     * Returns null when decryption yields an empty string. Only the first entry of the app
     * certificate map is used, and calling next() on an empty map's iterator throws
     * NoSuchElementException.
     */
    private ProfileTarget storeCert(String certData, String tenantId) {
        FileLogger.logInfoMessages(TAG, "About to store cert for SSO Data.");
        String decryptCertData = CertificateUtils.decryptCertData(certData);
        if (TextUtils.isEmpty(decryptCertData)) {
            FileLogger.logErrorMessages(TAG, "decrypted cert data for SSO is null");
            return null;
        }

        IdentityCertPolicies identityCertPolicies = IdentityCertPolicies.load(decryptCertData, "action");
        SettingsStore7 settingsStore = controlApplication.getSettingsManager().getSettingsStore();
        String corpId = settingsStore.getValue("CorporateId");
        Map<String, CertificateEntry> appCertificateMap = identityCertPolicies.getAppCertificates();
        CertificateEntry profileCert = appCertificateMap.entrySet().iterator().next().getValue();

        String encryptedPassword = CertificateUtils.reexportPkcs12(profileCert.getCertificateData(), profileCert.getPassword(),
                profileCert.getCertificateType(), corpId);
        // When the re-export returns a non-empty value, it becomes the certificate's password and
        // the corporate id is recorded with it; otherwise the original password stays.
        if (DeviceUtils2.isNotEmpty(encryptedPassword)) {
            profileCert.setPassword(encryptedPassword);
            profileCert.setCorporateId(corpId);
        } else {
            profileCert.setPassword(profileCert.getPassword());
        }

        return new ProfileTarget(profileCert, tenantId);
    }
}
