/*
 * Carries an X.509 certificate with a consent flag that starts false. The flag sits in an
 * AtomicBoolean, so a value set on one thread is visible on others.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.security.auth.callback.Callback;

public final class CertificateCallback implements Callback {
  private final X509Certificate certificate;
  private final AtomicBoolean consented = new AtomicBoolean(false);

  public CertificateCallback(X509Certificate certificate) {
    this.certificate = certificate;
  }

  public boolean isConsented() {
    return consented.get();
  }

  public void setConsented(boolean consent) {
    consented.set(consent);
  }
}
