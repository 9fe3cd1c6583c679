/*
 * Holds one ActiveSync email account read from a policy bundle and exposes it through the
 * ComplianceStatus getters. loadPolicy fills every field from fixed bundle keys. When certificate
 * credentials are chosen, it picks an identity certificate and registers it through the callback.
 * It also completes the server path for NOTES_TRAVELER servers. getId, getDisplayName and getToken
 * pass the raw email, username and domain through the shared placeholder resolver, while the other
 * getters return stored fields directly; equals and hashCode cover the same eleven fields, with
 * the certificate reduced to its alias.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.Set;

public class ActiveSyncAccount implements ComplianceStatus {
   /**
    * Log tag passed to FileLogger when loadPolicy fails.
    */
   private static final String TAG = "qg";
   private String serverName;
   private ProductType serverType;
   private boolean useSsl;
   private String emailAddress;
   private String username;
   private String domain;
   private boolean acceptAllCertificates;
   private CredentialType credentialsType;
   /**
    * Set by loadPolicy only when the credentials type is ID_CERTIFICATE and one of the certificate
    * keys holds text; otherwise it keeps its previous value.
    */
   private CertData certificate;
   private String defaultSignature;
   private ApiLevelMode authMode;

   /**
    * Certificates are compared by alias only, and a null certificate counts as a null alias, so
    * two null certificates match, as do a null certificate and one whose alias is null.
    */
   private boolean certificatesMatch(CertData first, CertData second) {
      return ObjectUtils2.areEqual(first == null ? null : first.getAlias(), second == null ? null : second.getAlias());
   }

   @Override
   public String getId() {
      // The placeholder resolver runs on every call and nothing is cached; the stored address
      // stays raw.
      return InstanceHolder.getInstance().getManager().getPlaceholderResolver().resolveEmailAddress(this.emailAddress);
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   public Set<String> getCertificateAliases() {
      // Yields a one-element set holding the certificate alias, or the shared empty set when no
      // certificate is loaded; the cast only adapts the raw EMPTY_SET type.
      return (Set<String>)(this.certificate != null ? SetUtils.singletonSet(this.certificate.getAlias()) : Collections.EMPTY_SET);
   }

   @Override
   public String getDisplayName() {
      return InstanceHolder.getInstance().getManager().getPlaceholderResolver().resolveUsername(this.username);
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof ActiveSyncAccount)) {
         return false;
      } else {
         ActiveSyncAccount result = (ActiveSyncAccount)other;
         // Every field must match, and the checks stop at the first difference: strings go through
         // null-aware areEqual, flags and enums are compared directly, and the certificate is
         // compared by alias.
         if (!ObjectUtils2.areEqual(result.emailAddress, this.emailAddress)) {
            return false;
         } else if (!ObjectUtils2.areEqual(result.username, this.username)) {
            return false;
         } else if (!ObjectUtils2.areEqual(result.domain, this.domain)) {
            return false;
         } else if (!ObjectUtils2.areEqual(result.serverName, this.serverName)) {
            return false;
         } else if (!result.serverType.equals(this.serverType)) {
            return false;
         } else if (result.acceptAllCertificates ^ this.acceptAllCertificates) {
            return false;
         } else if (result.useSsl != this.useSsl) {
            return false;
         } else if (result.authMode != this.authMode) {
            return false;
         } else if (result.credentialsType != this.credentialsType) {
            return false;
         } else if (!this.certificatesMatch(result.certificate, this.certificate)) {
            return false;
         } else {
            return ObjectUtils2.areEqual(result.defaultSignature, this.defaultSignature);
         }
      }
   }

   @Override
   public String getToken() {
      // The token is built from both the domain and the username through the resolver.
      return InstanceHolder.getInstance().getManager().getPlaceholderResolver().resolveDomainUsername(this.domain, this.username);
   }

   @Override
   public boolean isManaged() {
      // Reports the SSL flag read from workActiveSyncUseSSL.
      return this.useSsl;
   }

   @Override
   public ApiLevelMode getPolicy() {
      return this.authMode;
   }

   @Override
   public int hashCode() {
      String alias = null;
      if (this.certificate != null) {
         alias = this.certificate.getAlias();
      }

      // Field parts are summed rather than multiplied one by one, so the result does not depend on
      // field order; each part covers what equals compares, so equal accounts get equal hashes.
      // The flags add fixed amounts, for example SSL on with all certificates accepted adds 3 + 5
      // = 8.
      int hash = 31 + (this.emailAddress == null ? 0 : this.emailAddress.hashCode());
      hash += this.username == null ? 0 : this.username.hashCode();
      hash += this.domain == null ? 0 : this.domain.hashCode();
      hash += this.serverName == null ? 0 : this.serverName.hashCode();
      hash += (this.serverType == null ? 0 : this.serverType.hashCode()) + (this.useSsl ? 3 : 0) + (this.acceptAllCertificates ? 5 : 0);
      // Enums are hashed through their getValue result rather than the enum object itself.
      hash += this.authMode == null ? 0 : this.authMode.getValue().hashCode();
      hash += this.credentialsType == null ? 0 : this.credentialsType.getValue().hashCode();
      hash += alias != null ? alias.hashCode() : 0;
      return hash + (this.defaultSignature != null ? this.defaultSignature.hashCode() : 0);
   }

   @Override
   public String getUrl() {
      // Returns the default signature read from workActiveSyncDefaultSignature.
      return this.defaultSignature;
   }

   @Override
   public boolean isLocked() {
      // Reports whether all server certificates are accepted.
      return this.acceptAllCertificates;
   }

   @Override
   public CredentialType getState() {
      return this.credentialsType;
   }

   @Override
   public String getPath() {
      // Returns the server name, including any traveler path that loadPolicy added.
      return this.serverName;
   }

   @Override
   public ProductType getLevel() {
      return this.serverType;
   }

   @Override
   public String getDescription() {
      return this.certificate == null ? null : this.certificate.getAlias();
   }

   public void loadPolicy(PolicyContext policyContext, ConfigCallback2 callback) {
      PolicyBundle bundle = policyContext.getPolicyBundle();

      try {
         // Missing keys fall back to defaults: no server, EXCHANGE, SSL on, certificates not all
         // accepted, PASSWORD credentials, and no signature or auth mode.
         this.serverName = bundle.getString("workActiveSyncServerName", null);
         this.serverType = bundle.getEnum("workActiveSyncServerType", ProductType.class, ProductType.EXCHANGE);
         this.useSsl = bundle.getBoolean("workActiveSyncUseSSL", true);
         this.emailAddress = bundle.getString("workActiveSyncEmailAddress", null);
         this.username = bundle.getString("workActiveSyncUsername", null);
         this.domain = bundle.getString("workActiveSyncDomain", null);
         this.acceptAllCertificates = bundle.getBoolean("workActiveSyncAcceptAllServerCertificates", false);
         this.credentialsType = bundle.getEnum("workActiveSyncCredentialsType", CredentialType.class, CredentialType.PASSWORD);
         // Certificate credentials prefer the idCert entry, tagged CE, and fall back to scepCert,
         // tagged SCEP, when idCert is empty or missing.
         if (CredentialType.ID_CERTIFICATE.equals(this.credentialsType)) {
            String cert = bundle.getString("idCert", null);
            if (!TextUtils.isEmpty(cert)) {
               this.certificate = new CertData(cert, CertData.CertSource.CERT_SOURCE_CE);
            } else {
               cert = bundle.getString("scepCert", null);
               if (!TextUtils.isEmpty(cert)) {
                  this.certificate = new CertData(cert, CertData.CertSource.CERT_SOURCE_SCEP);
               }
            }

            // Registration runs on every ID_CERTIFICATE load, even when neither key held text, and
            // in that case the field's earlier value is what gets passed on.
            callback.registerCertificate(this.certificate, "NATIVE_EMAIL", null);
         }

         this.defaultSignature = bundle.getString("workActiveSyncDefaultSignature", null);
         this.authMode = bundle.getEnum("workActiveSyncAuthMode", ApiLevelMode.class, null);
         // NOTES_TRAVELER servers get the traveler servlet path appended only if it is not already
         // present: for example, host becomes host/servlet/traveler, while host/servlet/traveler
         // stays unchanged. A null server name makes contains throw, which lands in the catch
         // below.
         if (this.serverType == ProductType.NOTES_TRAVELER && !this.serverName.contains("/servlet/traveler")) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.serverName);
            builder.append("/servlet/traveler");
            this.serverName = builder.toString();
         }
      } catch (Exception e) {
         // Any exception ends loading at the failing step: fields read before it keep their new
         // values and later fields keep their old ones. Nothing is rethrown and the callback is
         // not told.
         FileLogger.logErrorWithDetails(TAG, e, "Exception loading Active sync policy in AE");
      }
   }
}
