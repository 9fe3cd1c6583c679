/*
 * Works out which configured certificates are really present on a Samsung Knox device and turns
 * that into a pending/installed text summary. getCertificateSummary calls filterCertificates once
 * per state, and filterCertificates keeps entries referenced by policy and asks
 * isCertificateInstalled for each one's state. isCertificateInstalled finds the device copy by
 * name and compares its bytes with the certificate decoded from the entry. SDK versions from 5 to
 * 23 read the device copy through certificateStore, and 24 or later scan the Knox keystore.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.keystore.CertificateInfo;
import com.samsung.android.knox.keystore.CertificateProvisioning;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

public class KnoxCertificateManager {

    private static final String TAG = "fz5";

    private final EnterpriseDeviceManager enterpriseDeviceManager;

    /**
     * Only the SDK 5–23 branch of isCertificateInstalled reads this field. It stays null unless
     * the constructor sees a legacy knox level, and a null store there ends in the catch block as
     * not installed.
     */
    private EnterpriseCertificateManager certificateStore;

    public KnoxCertificateManager(Application application, EnterpriseDeviceManager enterpriseDeviceManager, int knoxLevel) {

        this.enterpriseDeviceManager = enterpriseDeviceManager;

        if (KnoxSdkInfo.isLegacySdk(knoxLevel)) {
            this.certificateStore = new EnterpriseCertificateManager(application);
        }
    }

    /**
     * Returns the first non-preloaded keystore certificate whose alias equals the name exactly.
     * Returns null when none matches or when the provisioning call throws SecurityException, which
     * is logged and not propagated.
     */
    private CertificateInfo findKeystoreCertificate(String alias) {
        CertificateProvisioning certificateProvisioning = this.enterpriseDeviceManager.getCertificateProvisioning();
        try {
            List<CertificateInfo> keystoreCerts = certificateProvisioning.getCertificatesFromKeystore(6);
            for (CertificateInfo certificateInfo : keystoreCerts) {
                if (!certificateInfo.getSystemPreloaded() && certificateInfo.getAlias().equals(alias)) {
                    return certificateInfo;
                }
            }
        } catch (SecurityException exception) {
            FileLogger.logWarningWithDetails(TAG, exception, "SecurityException: ");
        }
        return null;
    }

    /**
     * For pending [A, B] and installed [C] the result is the pending label, " A, B", a newline,
     * then the installed label and " C". It is empty below SDK 5, for null or empty input, or when
     * nothing passes the filter; on an exception the text built so far is returned.
     */
    public String getCertificateSummary(List<CertificateEntry> entries) {
        StringBuffer certSummary = new StringBuffer();
        try {
            if (IntUtils.compare(KnoxSdkInfo.getSdkVersion(), 5) >= 0) {
                Context context = ControlApplication.getInstance();
                List<CertificateEntry> pendingCerts = filterCertificates(false, entries);
                int index = 0;
                if (pendingCerts != null && pendingCerts.size() > 0) {
                    certSummary.append(context.getResources().getString(StringResourceIds2.pending_colon));
                    certSummary.append(" ");
                    index = 0;

                    for (CertificateEntry pendingCert : pendingCerts) {
                        certSummary.append(pendingCert.getName());
                        // The index keeps the last name free of a trailing comma: with three
                        // names, commas follow positions 0 and 1 only.
                        if (index != pendingCerts.size() - 1) {
                            certSummary.append(", ");
                        }
                        index++;
                    }
                }

                // Each filterCertificates call checks every entry's install state again, so the
                // device is queried twice per entry.
                List<CertificateEntry> installedList = filterCertificates(true, entries);
                index = 0;

                if (installedList != null && installedList.size() > 0) {
                    if (pendingCerts != null && pendingCerts.size() > 0) {
                        certSummary.append("\n");
                    }
                    certSummary.append(context.getResources().getString(StringResourceIds2.installed_colon));
                    certSummary.append(" ");

                    for (CertificateEntry installedCert : installedList) {
                        certSummary.append(installedCert.getName());
                        if (index != installedList.size() - 1) {
                            certSummary.append(", ");
                        }
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in getting cert display summary");
        }
        return certSummary.toString();
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a new list, possibly empty, in
     * input order, holding the entries that pass the policy test and whose actual install state
     * equals the flag.
     */
    public List<CertificateEntry> filterCertificates(boolean isCertificateInstalled, List<CertificateEntry> certificateList) {
        PolicyConfig2 policyConfig = ControlApplication.getInstance().getFeatureFlags().getPolicyConfig();
        if (certificateList != null && certificateList.size() > 0) {
            EnterpriseConfigBase eapConfigList = policyConfig.getEapConfig();
            VpnPolicy3 vpnPolicy = policyConfig.getVpnPolicy();
            AppPolicy certApps = policyConfig.getCertificatePolicy();
            boolean isCertAppConfigured = false;
            List<CertificateEntry> filteredCert = new ArrayList<>();
            for (CertificateEntry cert : certificateList) {
                // This is false when there is no certificate policy. In the test below, a missing
                // EAP config or a missing VPN policy on its own admits every certificate.
                isCertAppConfigured = certApps != null && certApps.usesCertificate(cert.getId()) ? true : false;
                // Only certificates referenced by an EAP, VPN or app configuration are listed
                if (eapConfigList == null || WifiPolicyUtils.contains(eapConfigList.getCertificateIds(), cert.getId()) || vpnPolicy == null || vpnPolicy.usesCertificate(cert.getId()) || isCertAppConfigured) {
                    // Each branch checks the real state itself; for example, with the flag true
                    // and the certificate absent, neither branch adds it.
                    if (isCertificateInstalled && isCertificateInstalled(cert)) {
                        filteredCert.add(cert);
                    } else if (!isCertificateInstalled && !isCertificateInstalled(cert)) {
                        filteredCert.add(cert);
                    }
                }
            }
            return filteredCert;
        }
        return null;
    }

    /**
     * Returns true only when a device copy exists and its DER encoding equals, byte for byte, the
     * certificate inside the entry. SDK versions covered by neither branch leave loadedCert null
     * and give false.
     */
    public boolean isCertificateInstalled(CertificateEntry cert) {
        X509Certificate loadedCert = null;
        X509Certificate cert2 = null;
        boolean isCertInstalled = false;
        try {
            if (DeviceUtils2.isInRange(5, KnoxSdkInfo.getSdkVersion(), 23)) {
                android.app.enterprise.CertificateInfo info = this.certificateStore.getCertificate(cert.getName());
                if (info != null) {
                    loadedCert = (X509Certificate) info.getCertificate();
                }
            } else if (IntUtils.compare(KnoxSdkInfo.getSdkVersion(), 24) >= 0) {
                CertificateInfo info = findKeystoreCertificate(cert.getName());
                if (info != null) {
                    loadedCert = (X509Certificate) info.getCertificate();
                }
            }
            if (loadedCert != null) {
                // The entry's encoded data is Base64 text of a keystore opened with the entry
                // password. The certificate is looked up in it under the entry id, not the name
                // used on the device.
                KeyStore ks = CertificateUtils.loadTempKeyStore(new ByteArrayInputStream(Base64Codec.decode(cert.getEncodedData().getBytes())), cert.getPassword(), cert.getId());
                if (ks != null) {
                    cert2 = (X509Certificate) ks.getCertificate(cert.getId());
                    if (cert2 != null && Base64Codec.bytesEqual(loadedCert.getEncoded(), cert2.getEncoded())) {
                        isCertInstalled = true;
                    }
                }
            }
        } catch (Exception e) {
            // Bad Base64, a wrong password or any other failure is logged and leaves the result
            // false.
            FileLogger.logErrorWithDetails(TAG, e, "Error in checking if certificate:", cert.getId(), " is installed");
        }
        FileLogger.logDebugMessages(TAG, "Install status of cert with id:" + cert.getId() + " name:" + cert.getName() + " :" + isCertInstalled);
        return isCertInstalled;
    }
}
