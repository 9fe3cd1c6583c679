/*
 * Sends an enrollment completion request and turns its outcome into a result object. A Builder
 * gathers the settings store, transport client, resource factory and three identity strings.
 * build() hands the builder to the private constructor, which copies each value once through the
 * Builder's static accessors. call() then reads two values from the settings store, fills a new
 * resource, applies auth configuration and sends it. It maps success, a server error or no
 * response to an ENCOMP result.
 */
package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v20.enrollment.AMAPIEnrollmentCompletionWSResource;

public class EnrollmentCompletionCall extends RequestParamLogger {
   /**
    * Log tag shared by every success and error line written in call().
    */
   private static final String TAG = "m2";
   private final SettingsStore7 params;
   private final SafeResourceTransformer client;
   private final WebservicesResourceManager<AMAPIEnrollmentCompletionWSResource> resourceFactory;
   private final String agentVersion;
   private final String enrollmentId;
   private final String deviceName;

   /**
    * Values never set on the builder arrive here as null; the fields are final, so later builder
    * changes do not affect a built call.
    */
   private EnrollmentCompletionCall(Builder builder) {
      this.params = Builder.getParams(builder);
      this.client = Builder.getClient(builder);
      this.resourceFactory = Builder.getResourceFactory(builder);
      this.agentVersion = Builder.getAgentVersion(builder);
      this.enrollmentId = Builder.getEnrollmentId(builder);
      this.deviceName = Builder.getDeviceName(builder);
   }

   @Override
   public ManagerEndpoint call() {
      String billingId = (String) this.params.getValue("BILLING_ID");
      String csn = (String) this.params.getValue("CSN");
      AMAPIEnrollmentCompletionWSResource amapiEnComWSResource = new AMAPIEnrollmentCompletionWSResource();
      amapiEnComWSResource.setBillingId(billingId);
      amapiEnComWSResource.setCsn(csn);
      amapiEnComWSResource.setCurrentAgentVersion(this.agentVersion);
      amapiEnComWSResource.setEnrollmentId(this.enrollmentId);
      amapiEnComWSResource.setDeviceName(this.deviceName);

      // The request passes through applyAuthConfig first and only then goes to transformSafe; a
      // null result means no usable response and leads to code 999 below.
      AMAPIEnrollmentCompletionWSResource enrollmentCompletionResource = (AMAPIEnrollmentCompletionWSResource) this.client.transformSafe(this.resourceFactory.applyAuthConfig(amapiEnComWSResource));
      if (enrollmentCompletionResource != null && enrollmentCompletionResource.isRequestSuccessful()) {
         FileLogger.logInfoMessages(TAG, new String[] { "Portal WS: AMAPIEnrollmentCompletionWSResource WS successful." });
         return ManagerEndpoint.createWebserviceManager("ENCOMP", 0);
      }
      FileLogger.logErrorMessages(TAG, new String[] { "Portal WS: AMAPIEnrollmentCompletion WS failed" });
      // With a response present, its HTTP status, error code and description are logged before the
      // error code becomes the result.
      if (enrollmentCompletionResource != null) {
         FileLogger.logErrorMessages(TAG, new String[] { "Portal WS: AMAPIEnrollmentCompletion HttpStatus:" + enrollmentCompletionResource.getHttpStatusCode() });
         FileLogger.logErrorMessages(TAG, new String[] { "Portal WS: AMAPIEnrollmentCompletion ErrorCode:" + enrollmentCompletionResource.getErrorCode() });
         FileLogger.logErrorMessages(TAG, new String[] { "Portal WS: AMAPIEnrollmentCompletion Error Description:" + enrollmentCompletionResource.getErrorDescription() });
         return ManagerEndpoint.createWebserviceManager("ENCOMP", enrollmentCompletionResource.getErrorCode());
      }
      return ManagerEndpoint.createWebserviceManager("ENCOMP", 999);
   }

   public static class Builder {
      private SettingsStore7 params;
      private WebservicesResourceManager<AMAPIEnrollmentCompletionWSResource> resourceFactory;
      private SafeResourceTransformer client;
      private String agentVersion;
      private String enrollmentId;
      private String deviceName;

      public EnrollmentCompletionCall.Builder setParams(SettingsStore7 params) {
         this.params = params;
         return this;
      }

      public EnrollmentCompletionCall.Builder setClient(SafeResourceTransformer client) {
         this.client = client;
         return this;
      }

      public EnrollmentCompletionCall.Builder setResourceFactory(WebservicesResourceManager<AMAPIEnrollmentCompletionWSResource> resourceFactory) {
         this.resourceFactory = resourceFactory;
         return this;
      }

      public EnrollmentCompletionCall.Builder setAgentVersion(String agentVersion) {
         this.agentVersion = agentVersion;
         return this;
      }

      public EnrollmentCompletionCall.Builder setEnrollmentId(String enrollmentId) {
         this.enrollmentId = enrollmentId;
         return this;
      }

      /**
       * Returns the call typed as ResultSupplier2; the builder is read once here, so it can be
       * reused or changed afterwards without touching this call.
       */
      public ResultSupplier2 build() {
         return new EnrollmentCompletionCall(this);
      }

      /**
       * Unlike the other setters this returns nothing and cannot be chained; call it on the
       * builder before build(), or deviceName stays null.
       */
      public void setDeviceName(String deviceName) {
         this.deviceName = deviceName;
      }

      /**
       * Static accessors through which the private constructor reads the builder's fields.
       */
      static SettingsStore7 getParams(EnrollmentCompletionCall.Builder builder) {
         return builder.params;
      }

      static SafeResourceTransformer getClient(EnrollmentCompletionCall.Builder builder) {
         return builder.client;
      }

      static WebservicesResourceManager getResourceFactory(EnrollmentCompletionCall.Builder builder) {
         return builder.resourceFactory;
      }

      static String getAgentVersion(EnrollmentCompletionCall.Builder builder) {
         return builder.agentVersion;
      }

      static String getEnrollmentId(EnrollmentCompletionCall.Builder builder) {
         return builder.enrollmentId;
      }

      static String getDeviceName(Builder builder) {
         return builder.deviceName;
      }
   }
}
