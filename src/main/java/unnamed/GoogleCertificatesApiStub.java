/*
 * Turns an IBinder into a CertificateService. A null binder stays null, and a same-process
 * implementation found by queryLocalInterface is returned directly. Any other binder is wrapped in
 * a CertificatesApiProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GoogleCertificatesApiStub extends BinderBase implements CertificateService {
    public static CertificateService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
            return (CertificateService)(localInterface instanceof CertificateService ? (CertificateService)localInterface : new CertificatesApiProxy(binder));
        }
    }

    protected GoogleCertificatesApiStub() {
        super(null);
    }
}
