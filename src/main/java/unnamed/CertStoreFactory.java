/*
 * Declares one factory method that builds a CertStoreSelector from a given CertStore.
 */
package unnamed;

import java.security.cert.CertStore;

public interface CertStoreFactory {
    CertStoreSelector createSelector(CertStore keyStore);
}
