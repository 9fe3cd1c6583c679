/*
 * Remote interface, extending IInterface, for installing a certificate and reading certificate,
 * readiness and provisioning data; every call may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface CertificateService extends IInterface {

    boolean installCertificate(RequestParcel request, ObjectWrapper objectWrapper) throws RemoteException;

    ResponseParcel getCertificate(ContextParcelable contextParcelable) throws RemoteException;

    boolean isCertificateReady() throws RemoteException;

    ResponseParcel getCertificateProvisioning(ContextParcelable contextParcelable) throws RemoteException;
}
