/*
 * Resolves the issuer chain of a certificate against candidates taken from the current policy and
 * from the device's CA store. resolveChain puts policy roots first and device roots second into
 * one list. buildChain then walks upward from the given certificate, each time taking the first
 * candidate whose public key verifies the current one, so a policy certificate wins over a device
 * certificate that also verifies. createCallbacks supplies an installer only for the managed
 * device type. Each step logs and absorbs its own exceptions instead of throwing.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class PolicyCertInstaller extends IdCertInstallManager {
   private static final String TAG = "z83";

   public PolicyCertInstaller(AppComponent com) {
      super(com);
   }

   /**
    * Failures while describing certificates are logged and never thrown, so logging cannot break
    * resolveChain.
    */
   private void logChain(Certificate[] chain) {
      try {
         FileLogger.logInfoMessages(TAG, new String[]{"Generated certificate chain:" + (List)Arrays.stream(chain).map((cert) -> {
            return this.describeCert(cert);
         }).collect(Collectors.toList())});
      } catch (Exception ex) {
         FileLogger.logError(TAG, ex);
      }

   }

   private Certificate[] buildChain(Certificate head, List<Certificate> possibleIssuers) {
      ArrayList chain = new ArrayList();
      chain.add(head);

      try {
         Certificate signee = head;
         while(true) {
            // The self-signed check runs before the candidate search, so a self-signed head is
            // returned alone.
            if (this.isSignedBy(signee, signee)) {
               FileLogger.logDebugMessages(TAG, new String[]{"Certificate " + this.certSubject(signee) + " is self signed"});
               break;
            }

            // Copied into an effectively final local so the lambda below can capture it.
            Certificate current = signee;
            Certificate signer = (Certificate)possibleIssuers.stream().filter((issuer) -> {
               return this.matchesSigner(current, issuer);
            }).findFirst().orElse(null);
            if (signer == null || chain.contains(signer)) {
               FileLogger.logDebugMessages(TAG, new String[]{"Certificate " + this.certSubject(signee) + " has no signers available on the device or in the policy"});
               break;
            }

            FileLogger.logDebugMessages(TAG, new String[]{"Certificate " + this.certSubject(signee) + " is signed by " + this.certSubject(signer)});
            chain.add(signer);
            signee = signer;
         }
      } catch (Exception ex) {
         FileLogger.logError(TAG, ex);
         return new Certificate[]{head};
      }

      return (Certificate[])chain.toArray(new Certificate[0]);
   }

   /**
    * An X.509 certificate shows its subject DN in RFC 2253 form, other types fall back to
    * toString, and any error yields "".
    */
   private String certSubject(Certificate cert) {
      try {
         return cert instanceof X509Certificate ? ((X509Certificate)cert).getSubjectX500Principal().getName() : cert.toString();
      } catch (Exception ex) {
         FileLogger.logErrorWithDetails(TAG, ex, new String[]{"Error printing certificate name"});
         return "";
      }
   }

   /**
    * Returns null when the text is not valid Base64 or not a parsable X.509 certificate, and
    * callers filter those nulls out.
    */
   private Certificate decodeCertificate(String base64) {
      try {
         byte[] encoded = Base64.decode(base64.getBytes(), 0);
         InputStream in = new ByteArrayInputStream(encoded);
         return CertificateFactory.getInstance("X.509").generateCertificate(in);
      } catch (Exception ex) {
         FileLogger.logError(TAG, ex);
         return null;
      }
   }

   /**
    * Verifies cert's signature with signer's public key. Any exception, such as a mismatched key
    * or an unsupported algorithm, counts as not signed.
    */
   private boolean isSignedBy(Certificate cert, Certificate signer) {
      try {
         cert.verify(signer.getPublicKey());
         return true;
      } catch (Exception ex) {
         return false;
      }
   }

   private boolean matchesSigner(Certificate signee, Certificate issuer) {
      return this.isSignedBy(signee, issuer);
   }

   private Certificate policyCertFromEntry(ProfileStore2.ProfileEntry policyDefinition) {
      return policyDefinition.getType() != null ? this.decodeCertificate(policyDefinition.getType()) : null;
   }

   private void addPolicyCert(List<Certificate> certs, AtomicInteger counter, Certificate cert) {
      FileLogger.logDebugMessages(TAG, new String[]{"Adding policy cert subject=" + this.certSubject(cert)});
      certs.add(cert);
      counter.getAndIncrement();
   }

   private Certificate rootCertFromEntry(ActionRegistry.ActionRecord actionCharget) {
      return actionCharget.getPayload() != null ? this.decodeCertificate(actionCharget.getPayload()) : null;
   }

   private void addPolicyRootCert(List<Certificate> certs, AtomicInteger counter, Certificate cert) {
      FileLogger.logDebugMessages(TAG, new String[]{"Adding policy root cert subjectName=" + this.certSubject(cert)});
      certs.add(cert);
      counter.getAndIncrement();
   }

   private String describeCert(Certificate cert) {
      return this.certSubject(cert);
   }

   @Override
   public Certificate[] resolveChain(Certificate cert) {
      ArrayList potentialSigners = new ArrayList();
      this.addPolicyRootCerts(potentialSigners);
      this.addDeviceRootCerts(potentialSigners);
      Certificate[] chain = this.buildChain(cert, potentialSigners);
      this.logChain(chain);
      return chain;
   }

   @Override
   protected IdCertInstallManager.IdCertCallbacks createCallbacks() {
      boolean isAMAPI = ControlUtils.hasManagedDeviceType();
      FileLogger.logInfoMessages(TAG, new String[]{"getIdCertInstaller isAMAPI=" + isAMAPI});
      // On other device types the callbacks are null.
      return isAMAPI ? new CertificateInstaller2(this.host, new DevicePolicyWrapper((DevicePolicyManager)this.host.getContext().getSystemService("device_policy"))) : null;
   }

   /**
    * Adds each certificate entry of the AndroidCAStore keystore. An exception part way through
    * keeps the certificates already added and is only logged.
    */
   void addDeviceRootCerts(List<Certificate> certs) {
      try {
         KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
         keyStore.load(null);
         int numRootCerts = 0;

         for(Enumeration aliases = keyStore.aliases(); aliases.hasMoreElements(); ) {
            String alias = (String)aliases.nextElement();
            if (keyStore.isCertificateEntry(alias)) {
               Certificate rootCert = keyStore.getCertificate(alias);
               if (rootCert != null) {
                  FileLogger.logDebugMessages(TAG, new String[]{"Adding device root cert alias=" + alias + " subjectName=" + this.certSubject(rootCert)});
                  certs.add(rootCert);
                  ++numRootCerts;
               }
            }
         }

         FileLogger.logInfoMessages(TAG, new String[]{"Added " + numRootCerts + " root certificates from the device for consideration"});
      } catch (Exception ex) {
         FileLogger.logError(TAG, ex);
      }

   }

   /**
    * Uses one of two sources, checked in this order. On the managed device type it takes the
    * certificate text from getType() of each profile entry in the policy file. Otherwise, if
    * ControlUtils.isDeviceLocked() is true, it takes the payload of each action in the current
    * policy's certificate handler. Entries without text, or that fail to decode, are skipped. A
    * missing policy, handler or action map returns early without the count log.
    */
   void addPolicyRootCerts(List<Certificate> certs) {
      try {
         // An AtomicInteger is used because the lambdas below cannot assign a captured local. Its
         // toString prints the count in the log.
         AtomicInteger numRootCerts = new AtomicInteger();
         PolicyRegistry policy;
         ActionRegistry actionCharget;
         if (ControlUtils.hasManagedDeviceType()) {
            ConfigItem policyFile = this.host.getPolicyProvider().getPolicyFile();
            if (policyFile != null) {
               policyFile.getProfileStore().getEntries().stream().map((policyDefinition) -> {
                  return this.policyCertFromEntry(policyDefinition);
               }).filter(Objects::nonNull).forEach((cert) -> {
                  this.addPolicyCert(certs, numRootCerts, cert);
               });
            }
         } else if (ControlUtils.isDeviceLocked()) {
            policy = MdmPolicyHub.getInstance().getCurrentPolicy();
            if (policy == null) {
               return;
            }

            actionCharget = policy.getCertificateHandler();
            if (actionCharget == null) {
               return;
            }

            Map<?, ActionRegistry.ActionRecord> actions = actionCharget.getActions();
            if (actions == null) {
               return;
            }

            actions.values().stream().map((record) -> {
               return this.rootCertFromEntry(record);
            }).filter(Objects::nonNull).forEach((cert) -> {
               this.addPolicyRootCert(certs, numRootCerts, cert);
            });
         }

         FileLogger.logInfoMessages(TAG, new String[]{"Added " + numRootCerts + " root certificates from the policy for consideration"});
      } catch (Exception ex) {
         FileLogger.logError(TAG, ex);
      }

   }
}
