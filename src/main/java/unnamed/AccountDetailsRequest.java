/*
 * Fetches the details of one account from a web service as XML and stores its sslPinningStatus
 * flag as a boolean in a settings store, then reports the outcome as a result code under the name
 * "GetMaaSAccountDetails". The Builder collects the account id, root id, client, API key and
 * store, and build() passes them to the private constructor. call() then builds the path, sends
 * the request through the client and parses the reply. The codes are 0 when the flag is stored,
 * 2001 for an empty reply, 108 for a TLS handshake failure, and 999 for any other exception or an
 * unreadable reply.
 */
package unnamed;

import android.text.TextUtils;

import javax.net.ssl.SSLHandshakeException;

public class AccountDetailsRequest extends RequestParamLogger {
   private static final String TAG = "rj2";
   private final String accountId;
   private final String maasRootId;
   private final CertClient client;
   private final String apiKey;
   private final SettingsStore7 callback;

   /**
    * Reads the text of the first sslPinningStatus element and stores it; Boolean.parseBoolean
    * gives true only for "true" in any letter case, so "yes" or "1" are stored as false. Returns 0
    * once the value is stored. Any exception while loading the document, reading the element or
    * writing the store gives 999.
    */
   private int parseSslPinningStatus(String result, SettingsStore7 callback) {
      int resultCode;
      try {
         String sslPinningStatus = XmlParser.loadDocument(result).getElementsByTagName("sslPinningStatus").item(0).getTextContent();
         FileLogger.logInfoMessages(TAG, new String[]{"sslPinningStatus " + sslPinningStatus});
         callback.putBoolean("sslPinningStatus", Boolean.parseBoolean(sslPinningStatus));
         resultCode = 0;
         return resultCode;
      } catch (Exception e) {
         FileLogger.logErrorWithDetails(TAG, e, "Exception in parsing account details XML");
         resultCode = 999;
      }

      return resultCode;
   }

   @Override
   public ManagerEndpoint call() {
      try {
         // %1$s is replaced by accountId, so an id of "42" gives
         // "/device/1.0/getAccountDetailsForCustomer/42/"; a null id becomes the text "null" in
         // the path.
         String formattedPath = String.format("/device/1.0/getAccountDetailsForCustomer/%1$s/", new Object[]{this.accountId});
         // The full URL is the server base chosen by maasRootId with the relative path appended;
         // only the relative path is logged, so the host does not appear in the log.
         String apiPath = this.client.getServerUrl(this.maasRootId) + formattedPath;
         FileLogger.logInfoMessages(TAG, new String[]{"MaaSCentral WS: Performing GetAccountDetails for maasRootId=" + this.maasRootId + " apiPath=" + formattedPath});

         String response = this.client.sendRequest(apiPath, this.apiKey, formattedPath, "application/xml");
         // TextUtils.isEmpty treats both null and "" as no reply, which gives 2001 without any
         // parsing.
         if(TextUtils.isEmpty(response)) {
            FileLogger.logErrorMessages(TAG, "MaaSCentral WS: Account details params not available ");
            return ManagerEndpoint.createWebserviceManager("GetMaaSAccountDetails", 2001);
         } else {
            FileLogger.logDebugMessages(TAG, "MaaSCentral WS: Account details for customer : ", response);
            // The parse status becomes the result code, so a reply that arrives but has no
            // readable flag still reports 999.
            return ManagerEndpoint.createWebserviceManager("GetMaaSAccountDetails", this.parseSslPinningStatus(response, this.callback));
         }
      } catch (SSLHandshakeException handshakeException) {
         FileLogger.logErrorWithDetails(TAG, handshakeException, "MaaSCentral WS: SSLHE while connecting to MC");
         return ManagerEndpoint.createWebserviceManager("GetMaaSAccountDetails", 108);
      } catch (Exception exception) {
         // Any other failure gives 999, including a null client, whose dereference throws inside
         // the try.
         FileLogger.logErrorWithDetails(TAG, exception, "MaaSCentral WS: Exception while making request");
         return ManagerEndpoint.createWebserviceManager("GetMaaSAccountDetails", 999);
      }
   }

   /**
    * Copies each Builder value once into final fields, so setter calls made on the Builder
    * afterwards do not change a request that is already built. No value is checked for null here.
    */
   private AccountDetailsRequest(Builder builder) {
      this.accountId = Builder.getAccountId(builder);
      this.maasRootId = Builder.getMaasRootId(builder);
      this.client = Builder.getClient(builder);
      this.apiKey = Builder.getApiKey(builder);
      this.callback = Builder.getCallback(builder);
   }

   /**
    * Each setter returns the same Builder so that calls can be chained, and build() can be called
    * repeatedly to make separate requests that share the current values.
    */
   public static class Builder {
      private String accountId;
      private String maasRootId;
      private CertClient client;
      private String apiKey;
      private SettingsStore7 callback;

      public ResultSupplier2 build() {
         return new AccountDetailsRequest(this);
      }

      /**
       * Static readers that the private constructor uses to pull each field out of the builder.
       */
      static String getAccountId(Builder builder) {
         return builder.accountId;
      }

      static CertClient getClient(Builder builder) {
         return builder.client;
      }

      static String getMaasRootId(Builder builder) {
         return builder.maasRootId;
      }

      static String getApiKey(Builder builder) {
         return builder.apiKey;
      }

      static SettingsStore7 getCallback(Builder builder) {
         return builder.callback;
      }

      public Builder setAccountId(String accountId) {
         this.accountId = accountId;
         return this;
      }

      public Builder setClient(CertClient client) {
         this.client = client;
         return this;
      }

      public Builder setMaasRootId(String maasRootId) {
         this.maasRootId = maasRootId;
         return this;
      }

      public Builder setApiKey(String apiKey) {
         this.apiKey = apiKey;
         return this;
      }

      public Builder setCallback(SettingsStore7 callback) {
         this.callback = callback;
         return this;
      }
   }
}
