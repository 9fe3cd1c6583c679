/*
 * Builds the system certificate-install intent and picks which RootCertificatePolicy handles root
 * certificates for the device, falling back to a no-op policy when no supported path applies.
 */
package unnamed;

import android.content.Intent;
import android.util.Base64;

public class CertificateInstaller {
    /**
     * True when the provider's count compares at least equal to 5: a count of 5 or 6 passes and 4
     * fails.
     */
    private static boolean supportsCertInstall(StateProvider stateProvider) {
        return IntUtils.compare(stateProvider.getCount(), 5) >= 0;
    }

    public static Intent createInstallIntent(String name, String certificate) {
        Intent intent = new Intent("android.credentials.INSTALL");
        intent.setClassName("com.android.certinstaller", "com.android.certinstaller.CertInstallerMain");
        // The certificate arrives Base64-encoded and is decoded to raw bytes for the CERT extra.
        // Base64.decode throws IllegalArgumentException on malformed input.
        intent.putExtra("CERT", Base64.decode(certificate.getBytes(), 0));
        intent.putExtra("name", name);
        return intent;
    }

    public static RootCertificatePolicy createHandler(DeviceInfo deviceInfo) {
        InstanceHolder holder = InstanceHolder.getInstance();
        // Android Enterprise is checked before OEM type, so an enterprise Samsung device still
        // gets CertInstaller.
        if (deviceInfo.isAndroidEnterprise()) {
            return new CertInstaller(AEPolicyEnforcementHelper.getInstance());
        } else if (deviceInfo.getOemType() == DeviceInfo.OemType.SAMSUNG) {
            StateProvider stateProvider = holder.getManager().getStateProvider();
            return (RootCertificatePolicy) (supportsCertInstall(stateProvider) ? new SamsungCertificatePolicy(stateProvider) : new NoopCertificatePolicy());
        } else if (deviceInfo.getOemType() == DeviceInfo.OemType.MULTIOEM) {
            MultiOemStateProvider multiOemProvider = holder.getManager().getMultiOemProvider();
            return (RootCertificatePolicy) (multiOemProvider.isAvailable() ? new MultiOemCertificatePolicy(multiOemProvider) : new NoopCertificatePolicy());
        } else {
            return new NoopCertificatePolicy();
        }
    }
}
