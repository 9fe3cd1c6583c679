/*
 * Binds a user id and certificate id to the handler's S/MIME trusted-certificate file category,
 * using the certificate path read from application settings when the object is built.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

public class CertRequestTask extends PersonaCdnFileHandler {

    public CertRequestTask(String userId, String certificateId) {
        super(userId, certificateId, FileCategory.SMIME_TRUSTED_CERT, ControlApplication.getInstance().getSettings().getCertificateSettings().getCertificatePath());
    }

}
