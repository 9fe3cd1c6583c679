/*
 * Runs the device-certificate steps against a settings store. Two fetch methods call a certificate
 * service client and record the returned code in settings. generateCsr builds a signing request
 * from stored challenge, billing and identifier values and saves it. Two checks report whether a
 * stored certificate or the CSR inputs exist. Every method reads the store from the application's
 * settings manager, so values written by one step are what later steps read, and
 * isCertCsrDetailsAvailable checks two of the values that generateCsr requires before it will run.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

public class CertificateWs
{
    private static final String TAG;
    
    public static ManagerEndpoint fetchDeviceCert(final ControlApplication controlApplication, final CertServiceClient clientServiceCertClient) {
        Logger2.logInfoMessages(CertificateWs.TAG, "CERT- device cert webservices.");
        final SettingsStore7 appSettings = controlApplication.getSettingsManager().getSettings();
        final ManagerEndpoint deviceCert = clientServiceCertClient.getDeviceCertCall().call();
        // The value of getPort() on the result is stored as a string under "certResponseCode"; the
        // warning below is logged on every call, whatever that value is.
        appSettings.setValue("certResponseCode", "" + deviceCert.getPort());
        Logger2.logWarningMessages(CertificateWs.TAG, "Get Device Cert Request Error Code: " + deviceCert.getPort());
        return deviceCert;
    }
    
    public static ManagerEndpoint fetchCsrDetails(final ControlApplication controlApplication, final CertServiceClient mClientServiceCertClient) {
        Logger2.logInfoMessages(CertificateWs.TAG, "CERT- device cert CSR details webservices.");
        final SettingsStore7 appSettings = controlApplication.getSettingsManager().getSettings();
        final ManagerEndpoint csrDetails = mClientServiceCertClient.getCsrDetailsCall().call();
        // Same pattern as fetchDeviceCert, but the code is kept under "certCsrResponseCode".
        appSettings.setValue("certCsrResponseCode", "" + csrDetails.getPort());
        Logger2.logWarningMessages(CertificateWs.TAG, "Get CSR Details Request Error Code: " + csrDetails.getPort());
        return csrDetails;
    }
    
    public static boolean generateCsr(final ControlApplication controlApplication) {
        Logger2.logInfoMessages(CertificateWs.TAG, "CERT- generate CSR.");
        boolean result = false;
        final SettingsStore7 appSettings = controlApplication.getSettingsManager().getSettings();
        final String blgId = appSettings.getValue("BILLING_ID");
        String eId = appSettings.getValue("EnrollmentID");
        final String certDeviceIdentifier = appSettings.getValue("CertDeviceIdentifier");
        final String certChallenge = appSettings.getValue("CertChallenge");
        // Challenge, billing ID and device identifier are each required, and the first missing one
        // ends the method with false before any key work.
        if (TextUtils.isEmpty(certChallenge)) {
            Logger2.logErrorMessages(CertificateWs.TAG, "Challenge is empty during generation of CertCSR");
            return false;
        }
        if (TextUtils.isEmpty(blgId)) {
            Logger2.logErrorMessages(CertificateWs.TAG, "BillingID is empty during generation of CertCSR");
            return false;
        }
        if (TextUtils.isEmpty(certDeviceIdentifier)) {
            Logger2.logErrorMessages(CertificateWs.TAG, "DeviceCertIdentifier is empty during generation of CertCSR");
            return false;
        }
        // A missing enrollment ID is not fatal: it becomes "-1", so parseLong below yields -1.
        if (DeviceUtils2.isNullOrEmpty(eId)) {
            eId = "-1";
        }
        try {
            final StartupState startupService = controlApplication.getStartupState();
            // Long.parseLong throws NumberFormatException for a non-numeric billing or enrollment
            // ID; the catch below turns that, like any other exception, into a false result.
            final String publicKey = startupService.generateCsr(certChallenge, Long.parseLong(blgId), Long.parseLong(eId), certDeviceIdentifier);
            // Only a non-empty result is saved under "certCSR" and counted as success.
            if (DeviceUtils2.isNotEmpty(publicKey)) {
                result = true;
                appSettings.setValue("certCSR", publicKey);
            }
            else {
                Logger2.logWarningMessages(CertificateWs.TAG, "public key is still empty,not making the request");
            }
        }
        catch (Exception e) {
            Logger2.logErrorWithDetails(CertificateWs.TAG, e, "Exception while generating CertCSR");
        }
        return result;
    }
    
    public static boolean isDeviceCertAvailable(final ControlApplication controlApplication) {
        final SettingsStore7 appSettings = controlApplication.getSettingsManager().getSettings();
        final String pemAcceptor = appSettings.getValue("DevicePublicCert");
        // Any non-empty "DevicePublicCert" value counts as available; its content is not checked.
        final boolean isDeviceCertAvl = DeviceUtils2.isNotEmpty(pemAcceptor);
        Logger2.logInfoMessages(CertificateWs.TAG, "CERT- is Device Cert available: " + isDeviceCertAvl);
        return isDeviceCertAvl;
    }
    
    public static boolean isCertCsrDetailsAvailable(final ControlApplication controlApplication) {
        final SettingsStore7 appSettings = controlApplication.getSettingsManager().getSettings();
        final String challenge = appSettings.getValue("CertChallenge");
        final String certDeviceIdentifier = appSettings.getValue("CertDeviceIdentifier");
        final boolean isAvl = DeviceUtils2.isNotEmpty(challenge) && DeviceUtils2.isNotEmpty(certDeviceIdentifier);
        Logger2.logInfoMessages(CertificateWs.TAG, "CERT- is Cert CSR details available: " + isAvl);
        return isAvl;
    }
    
    static {
        TAG = "vi1";
    }
}
