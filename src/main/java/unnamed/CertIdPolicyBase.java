/*
 * Collects certificate identifiers from a policy bundle's "idCert" and "scepIdCert" value maps and
 * tags each one with the source it came from. It then registers every collected entry with a
 * config callback under "ID_CERT_POLICY". Subclasses supply applyPolicy, which receives a
 * PolicyContext rather than a bundle.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CertIdPolicyBase {
   /**
    * Entries are only ever added, never cleared, so the list keeps everything gathered by earlier
    * calls of applyCertPolicies on the same instance.
    */
   private List<CertData> certPolicies = new ArrayList<>();

   /**
    * Applies certificate policies with respect to given policy bundle and
    * callback
    */
   protected void applyCertPolicies(PolicyBundle policyBundle, ConfigCallback2 callback) {
      Map<String, String> map =  policyBundle.getValues("idCert");
      
      if (map != null && !map.isEmpty()) {
         Iterator<String> idCertIterator = map.values().iterator();

         while(idCertIterator.hasNext()) {
            String idCert = idCertIterator.next();
            // Null and empty values are skipped, and surrounding whitespace is trimmed, so " cert1
            // " is stored as "cert1".
            if (!TextUtils.isEmpty(idCert)) {
               this.certPolicies.add(new CertData(idCert.trim(), CertData.CertSource.CERT_SOURCE_CE));
            }
         }
      }

      map = policyBundle.getValues("scepIdCert");
      if (map != null && !map.isEmpty()) {
         Iterator<String> scepIdCertIterator = map.values().iterator();

         while(scepIdCertIterator.hasNext()) {
            String scepIdCert = scepIdCertIterator.next();
            if (!TextUtils.isEmpty(scepIdCert)) {
               this.certPolicies.add(new CertData(scepIdCert.trim(), CertData.CertSource.CERT_SOURCE_SCEP));
            }
         }
      }

      // Registration runs only after both maps are read: identifier entries first, then SCEP
      // entries, each in its map's iteration order, with the certificate's id passed as the third
      // argument.
      Iterator<CertData> certIterator = this.certPolicies.iterator();

      while(certIterator.hasNext()) {
         CertData certData = certIterator.next();
         callback.registerCertificate(certData, "ID_CERT_POLICY", certData.getId());
      }

   }

   public abstract void applyPolicy(PolicyContext policyContext, ConfigCallback2 callback);
}
