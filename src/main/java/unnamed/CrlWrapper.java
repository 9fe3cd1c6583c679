/*
 * Holds a CRL as its encoded bytes parsed by ByteParser; encoding failures propagate as
 * CRLException.
 */
package unnamed;

import java.security.cert.CRLException;
import java.security.cert.X509CRL;

public class CrlWrapper extends SerializableHolder2 {
  public CrlWrapper(X509CRL crl) throws CRLException {
    super(ByteParser.parse(crl.getEncoded()));
  }
}
