/*
 * Enrolls or polls a certificate over SCEP for a template and turns the server reply into an X.509
 * certificate array, keeping per-account retry state in a settings store. buildChain sends a new
 * enrollment and buildChainForSigner polls by transaction id. Both send the reply to a success
 * handler when it has a certificate store, a failure handler when it has fail info, or a pending
 * handler when it is empty. Success clears retry state; failure and pending write a count, a
 * transaction id string and a next retry time.
 */
package unnamed;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScepCertEnroller implements CertChainBuilder {
   private static final String TAG = "c06";
   /**
    * Retry store keyed by template account name, fetched once when the enroller is created.
    */
   private final CertSettingsStore retryStore = AppContextHolder.getInstance().getSettings().getCertSettingsStore();

   /**
    * With fail info, clears the stored transaction id and sets the count to the fail-info value.
    * Only a bad-time failure schedules a retry, and only while the template's timeout seconds
    * exceed the stored int value. Example: timeout 3 with stored value 1 sets the next retry to
    * now plus getCreatedAt(), while stored value 3 resets it to 0. Without fail info, all retry
    * state is cleared.
    */
   private void handleDownloadFailure(CertStoreSource response, ServerConfig template) {
      ScepFailInfo failInfo = response.getCertSelector();
      if (failInfo != null) {
         FileLogger.logErrorMessages(TAG, "Scep cert download request failure info: " + failInfo);
         this.retryStore.setStringValue(template.getAccountName(), (String)null);
         this.retryStore.setCount(template.getAccountName(), failInfo.getValue());
         if (ScepCertUtils.isBadTime(failInfo)) {
            StringBuilder message = new StringBuilder();
            String tag = TAG;
            if (template.getTimeoutSeconds() > this.retryStore.getIntValue(template.getAccountName())) {
               FileLogger.logInfoMessages(tag, message.append("Updating next retry time for template: ").append(template.getAccountName()).toString());
               this.retryStore.setLongValue(template.getAccountName(), System.currentTimeMillis() + template.getCreatedAt());
            } else {
               FileLogger.logInfoMessages(tag, message.append("Clearing next retry time for template: ").append(template.getAccountName()).toString());
               this.retryStore.setLongValue(template.getAccountName(), 0L);
            }

         }
      } else {
         FileLogger.logErrorMessages(TAG, "Scep cert download request for unknown reason");
         ScepCertUtils.clearRetryState(template.getAccountName(), this.retryStore);
      }
   }

   private void handlePendingResponse(CertStoreSource response, ServerConfig template) {
      FileLogger.logWarningMessages(TAG, "Scep cert download request Pending with transaction id: " + response.getParameters());
      ByteKey transactionId = response.getParameters();
      if (transactionId != null) {
         // -1 is the count written for a pending reply, distinct from the fail-info value written
         // on failure.
         this.retryStore.setCount(template.getAccountName(), -1);
         String transactionIdText = transactionId.toString();
         this.retryStore.setStringValue(template.getAccountName(), transactionIdText);
         StringBuilder message = new StringBuilder();
         String tag = TAG;
         // A retry is scheduled only while the retry limit exceeds the stored int value: limit 5
         // with stored 2 sets now plus getExpiresAt(), but limit 5 with stored 5 resets the time
         // to 0.
         if (template.getRetryLimit() > this.retryStore.getIntValue(template.getAccountName())) {
            FileLogger.logInfoMessages(tag, message.append("Updating next retry time for template: ").append(template.getAccountName()).toString());
            this.retryStore.setLongValue(template.getAccountName(), System.currentTimeMillis() + template.getExpiresAt());
         } else {
            FileLogger.logInfoMessages(tag, message.append("Clearing next retry time for template: ").append(template.getAccountName()).toString());
            this.retryStore.setLongValue(template.getAccountName(), 0L);
         }

      } else {
         FileLogger.logErrorMessages(TAG, "Scep cert download request pending with null trans id");
         ScepCertUtils.clearRetryState(template.getAccountName(), this.retryStore);
      }
   }

   /**
    * Retry state is cleared before extraction, so it is reset even if reading the store fails. An
    * X509CertSelector with no criteria matches every certificate, and non-X.509 entries are
    * skipped. A read exception is logged and whatever was collected is returned, possibly an empty
    * list.
    */
   private List<X509Certificate> handleDownloadSuccess(CertStoreSource response, ServerConfig template) {
      FileLogger.logInfoMessages(TAG, "Scep cert download request succeeded");
      ScepCertUtils.clearRetryState(template.getAccountName(), this.retryStore);
      List<X509Certificate> certificates = new ArrayList<>();
      X509CertSelector selector = new X509CertSelector();

      try {
         Iterator<? extends Certificate> iterator = response.getCertStore().getCertificates(selector).iterator();

         while(iterator.hasNext()) {
            Certificate certificate = iterator.next();
            if (certificate instanceof X509Certificate) {
               certificates.add((X509Certificate)certificate);
            }
         }
      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "Exception in success handling");
      }

      if (certificates.isEmpty()) {
         FileLogger.logWarningMessages(TAG, "No X509Certificate certificate exists");
      }

      return certificates;
   }

   /**
    * Checks run in order: a certificate store wins over fail info, which wins over an empty reply.
    * A reply matching none of them leaves retry state untouched and yields an empty array.
    * Enrollment exceptions are logged and not rethrown, so callers see failure as an empty array.
    */
   @Override
   public X509Certificate[] buildChain(ServerConfig template, CertificateEnrollmentHandler enrollmentHandler, X509Certificate certificate, PrivateKey privateKey, SignedEntry signedEntry) {
      StringBuilder message = new StringBuilder();
      String tag = TAG;
      FileLogger.logInfoMessages(tag, message.append("Enrolling cert: ").append(template.getAccountName()).toString());
      List<X509Certificate> certificates = new ArrayList<>();
      EnrollmentOptions options = new EnrollmentOptions(signedEntry);

      try {
         CertStoreSource response = enrollmentHandler.enroll(template, certificate, privateKey, options);
         if (response == null) {
            FileLogger.logErrorMessages(tag, "SCEP Enrollment response is null");
            ScepCertUtils.clearRetryState(template.getAccountName(), this.retryStore);
         } else if (response.hasCertStore()) {
            FileLogger.logInfoMessages(tag, "Scep certificate download request succeeded");
            certificates = this.handleDownloadSuccess(response, template);
         } else if (response.hasCertSelector()) {
            this.handleDownloadFailure(response, template);
         } else if (response.isEmpty()) {
            FileLogger.logWarningMessages(tag, "Request Pending: The CA administrator has not reviewed the request yet");
            this.handlePendingResponse(response, template);
         }
      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "Error in enrolCertificate");
      }

      return certificates.toArray(new X509Certificate[0]);
   }

   /**
    * Unlike buildChain, the poll call is not inside a try block, so its exceptions reach the
    * caller.
    */
   @Override
   public X509Certificate[] buildChainForSigner(ByteKey transactionId, ServerConfig template, CertificateEnrollmentHandler enrollmentHandler, X509Certificate certificate, PrivateKey privateKey, SignedEntry signedEntry) {
      StringBuilder message = new StringBuilder();
      String tag = TAG;
      FileLogger.logInfoMessages(tag, message.append("polling cert ").append(template.getAccountName()).toString());
      List<X509Certificate> certificates = new ArrayList<>();
      CertStoreSource response = enrollmentHandler.poll(template, certificate, privateKey, transactionId);
      if (response == null) {
         FileLogger.logErrorMessages(tag, "SCEP polling response is null");
         ScepCertUtils.clearRetryState(template.getAccountName(), this.retryStore);
      } else if (response.hasCertStore()) {
         certificates = this.handleDownloadSuccess(response, template);
      } else {
         if (response.hasCertSelector()) {
            message = new StringBuilder();
            FileLogger.logInfoMessages(tag, message.append("Clearing current retry count for template: ").append(template.getAccountName()).toString());
            // The stored int value is reset to 0 before the failure handler runs, so its bad-time
            // check compares the template timeout against that reset value when the store reads
            // back what was written.
            this.retryStore.setIntValue(template.getAccountName(), 0);
            this.handleDownloadFailure(response, template);
         } else if (response.isEmpty()) {
            this.handlePendingResponse(response, template);
         }
      }

      return certificates.toArray(new X509Certificate[0]);
   }
}
