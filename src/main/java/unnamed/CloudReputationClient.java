/*
 * Queries a remote URL reputation service over an authenticated connection, and obtains and caches
 * the client certificate that connection needs. fetchReputation checks that the ids and the
 * endpoint are present and that secure storage is available. It then takes a key store from the
 * static cache or from the alias saved in secure storage. If that key store fails isKeyStoreValid,
 * renewKeyStore enrolls a new certificate through a CSR exchange and saveKeyStore caches it.
 * callReputationService then POSTs the URL list with that key store and returns the parsed
 * resource.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.mtd.cert.GetCSRByTemplateResource;
import com.zalrenex.maas360.android.webservices.resources.v10.mtd.cert.GetCertByTemplateResource;
import com.zalrenex.maas360.android.webservices.resources.v10.mtd.reputation.ReputationServiceResource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;

public class CloudReputationClient implements ReputationProvider
{
  private static final String LOG_TAG = CloudReputationClient.class.getSimpleName();
  private final String reputationServiceUrl;
  private final String templateId;
  private final KeyValueStore4 secureStorage;
  private final WebServiceFactory webServiceClient;
  private final KeyStoreHelper certificateStore;
  private final String billingId;
  private final String deviceId;

  /**
   * Shared by every instance in the process and set by saveKeyStore and by the first successful
   * load from storage. loadCachedKeyStore returns it unchecked, so validity is tested on each
   * fetchReputation call.
   */
  static KeyStore cachedKeyStore;

  /**
   * Billing and device ids are read from device info once here and kept as final fields.
   */
  public CloudReputationClient(final AppComponent appServicesIf, final String templateId, final String reputationServiceUrl)
  {
    this.templateId = templateId;
    this.reputationServiceUrl = reputationServiceUrl;
    this.billingId = appServicesIf.getDeviceInfo().getBillingId();
    this.deviceId = appServicesIf.getDeviceInfo().getDeviceId();

    this.certificateStore = appServicesIf.getKeyStoreHelper();
    this.webServiceClient = appServicesIf.getWebServiceFactory();
    this.secureStorage = appServicesIf.getSecureStorage();
  }

  /**
   * Synchronized so two callers cannot renew and save the key store at once. Returns null when a
   * precondition fails or no certificate can be obtained; otherwise returns whatever
   * callReputationService returns, which may carry an exception.
   */
  @Override
  public synchronized ReputationServiceResource fetchReputation(final List<String> urls)
  {
    boolean hasBillingId = !TextUtils.isEmpty(this.billingId);
    boolean hasDeviceId = !TextUtils.isEmpty(this.deviceId);
    boolean hasTplId = !TextUtils.isEmpty(this.templateId);
    boolean hasUrlEndpoint = !TextUtils.isEmpty(this.reputationServiceUrl);
    // An empty value in any of the four fields stops the call before storage or the network is
    // touched. For example, an empty templateId logs all four values and returns null.
    if ( !(hasBillingId && hasDeviceId && hasTplId && hasUrlEndpoint) ) {
      FileLogger.logErrorMessages(LOG_TAG, "MTD: Missing required items for cloud reputation call. billingId=" + this.billingId + " deviceId=" + this.deviceId + " templateId=" + this.templateId + " reputationServiceUrl=" + this.reputationServiceUrl);
      return null;
    }
    // The stored key store alias lives in secure storage, so no lookup is tried while it is
    // unavailable.
    boolean secureDbAvailable = this.secureStorage.isAvailable();
    if(!secureDbAvailable) {
      FileLogger.logErrorMessages(LOG_TAG, "MTD: The secure DB is not ready to retrieve the certificate");
      return null;
    }
    KeyStore keyStore = loadCachedKeyStore();
    boolean keyStoreValid = isKeyStoreValid(keyStore);
    // A renewed key store is saved only when renewal succeeds; on failure the previously cached
    // key store, if any, stays in the static cache.
    if (!keyStoreValid) {
      keyStore = renewKeyStore();
      if (keyStore != null) {
        saveKeyStore(keyStore);
      } else {
        FileLogger.logErrorMessages(LOG_TAG, "MTD: Could not get cloud reputation certificate");
        return null;
      }
    }
    return callReputationService(keyStore, urls);
  }

  private ReputationServiceResource callReputationService(final KeyStore keyStore, final List<String> urls)
  {
    URL url;
    final ReputationServiceResource resource = new ReputationServiceResource();
    resource.setBillingId(this.billingId);
    resource.setUrlList(urls);

    try
    {
      // A malformed endpoint makes the URL constructor throw, and this is the one failure in
      // callReputationService that returns null instead of a resource.
      url = new URL(resource.getEndPointWithQuery(this.reputationServiceUrl, null));
    }
    catch (Exception e)
    {
      FileLogger.logError(LOG_TAG, e);
      return null;
    }
    FileLogger.logInfoMessages(LOG_TAG, "Calling cloud reputation service with url: " + url);

    // Guarded so the certificate is read from the key store only when debug logging is on.
    if(FileLogger.isDebugEnabled())
    {
      FileLogger.logDebugMessages(
          LOG_TAG,
          "Certificate: "
              + certificateStore.getCertificate(keyStore,
                  templateId));
    }

    HttpURLConnection connection;

    try
    {
      // openConnection receives the key store that was just validated or renewed, together with
      // the template id that is also used to look up its certificate and private key.
      connection = webServiceClient.openConnection(resource, url, null, keyStore, templateId, null);
      connection.setRequestProperty("Content-Type", resource.getContentTypeHeader());
      connection.setRequestProperty("Accept", resource.getAcceptsHeader());
      connection.setRequestProperty("Content-Encoding", "utf-8");
      connection.setRequestMethod("POST");
      // The body is written and its stream closed before connect() is called, so the request
      // entity is complete before the response is awaited.
      OutputStream outputStream = connection.getOutputStream();
      StreamUtils.write(
          resource.buildRequestEntity(),
          outputStream);
      StreamUtils.closeQuietly(outputStream);

      // connect and wait for response
      connection.connect();

      // Check if the response is valid
      HttpClientFactory.validateResponse(connection);

      // Reached only if validateResponse did not throw. Any exception from opening, writing,
      // validating or parsing is attached to the resource instead, so callers must check the
      // resource for an exception.
      resource.parseResponse(connection);
      connection.disconnect();
      return resource;
    }
    catch (Exception e)
    {
      // Errors here still return the resource, with the exception attached.
      resource.setException(e);
      return resource;
    }
  }

  /**
   * Returns the static cache if set. Otherwise loads the key store named by the alias saved under
   * "cloud.reputation.keystore" and caches it. Returns null when no alias is stored or loading
   * throws.
   */
  public KeyStore loadCachedKeyStore()
  {
    KeyStore myKeyStore;
    try
    {
      myKeyStore = cachedKeyStore;
      if (myKeyStore != null)
      {
        return myKeyStore;
      }
      String keyAlias = this.secureStorage.getValue("cloud.reputation.keystore");
      if(!TextUtils.isEmpty(keyAlias))
      {
        myKeyStore = this.certificateStore.loadKeyStore(keyAlias, this.templateId);
        // Cached even if the key store later fails isKeyStoreValid; fetchReputation replaces it
        // only when renewal succeeds.
        cachedKeyStore = myKeyStore;
        return myKeyStore;
      }
    }
    catch (Exception e)
    {
      FileLogger.logError(LOG_TAG, e);
    }
    return null;
  }

  /**
   * Valid means a non-null key store whose certificate under templateId is within its validity
   * period and which holds a private key under the same id. Any exception gives false, including
   * the ones checkValidity throws for an expired or not-yet-valid certificate.
   */
  private boolean isKeyStoreValid(final KeyStore keyStore)
  {
    try
    {
      if (keyStore == null)
      {
        FileLogger.logInfoMessages(LOG_TAG, "MTD: Cloud reputation keystore missing");
        return false;
      }
      X509Certificate existingCertificate = certificateStore
          .getCertificate(keyStore, templateId);
      PrivateKey privateKey = certificateStore
          .getPrivateKey(keyStore, templateId);
      // checkValidity throws rather than returning false, so an out-of-date certificate reaches
      // the catch block and is logged as an error.
      existingCertificate.checkValidity();

      if(privateKey == null)
      {
        FileLogger.logInfoMessages(LOG_TAG, "MTD: Private key not found in keystore");
        return false;
      }
      return true;
    }
    catch (Exception e)
    {
      FileLogger.logError(LOG_TAG, e);
    }
    return false;
  }

  /**
   * Runs a two-step enrollment. requestCsr supplies a challenge, a target name and a request id; a
   * fresh key pair is wrapped into a CSR; requestCertificate exchanges that CSR for certificate
   * data. A failed response, an empty field or a parse error returns null.
   */
  public KeyStore renewKeyStore()
  {
    GetCSRByTemplateResource csrResource;
    GetCertByTemplateResource certResource;

    // Request the CSR from template
    FileLogger.logInfoMessages(LOG_TAG, "MTD: Renewing cloud reputation service certificate");
    csrResource = requestCsr();
    if(csrResource == null || !csrResource.isRequestSuccessful())
    {
      return null;
    }
    // All three fields are needed later: the challenge and target name go into the CSR, and the
    // request id goes into the certificate request.
    if(TextUtils.isEmpty(csrResource.getCertChallenge()) || TextUtils.isEmpty(csrResource.getCertTargetName()) || TextUtils.isEmpty(csrResource.getCertReqId()))
    {
      FileLogger.logErrorMessages(LOG_TAG, "MTD: CSR challenge or subject or request id is missing");
      return null;      
    }
    
    // Request signed CSR
    KeyPair keyPair = certificateStore.generateKeyPair();
    // A new key pair is made on every renewal, and its private key must be the one stored with the
    // issued certificate, so the same keyPair instance reaches createKeyStore below.
    String csr = certificateStore.wrapKey(csrResource.getCertChallenge(),
        csrResource.getCertTargetName(), keyPair.getPublic(),
        keyPair.getPrivate());
    if(TextUtils.isEmpty(csr))
    {
      FileLogger.logWarningMessages(LOG_TAG, "MTD: CSR was empty from BouncyCastle");
      return null;
    }
    certResource = requestCertificate(csrResource.getCertReqId(), csr);
    if(certResource == null || !certResource.isRequestSuccessful())
    {
      return null;
    }
    if(TextUtils.isEmpty(certResource.getCertData()))
    {
      FileLogger.logErrorMessages(LOG_TAG, "MTD: Cert data is missing");
      return null;
    }
    
    // Build the keystore from the issued certificate
    try
    {
      // The issued certificate is passed as a one-element chain, together with the private key,
      // billingId and templateId.
      X509Certificate x509Certificate = certificateStore.parseCertificate(certResource.getCertData());
      FileLogger.logDebugMessages(LOG_TAG, "New Cloud Reputation Certificate: " + x509Certificate);
      
      return certificateStore.createKeyStore(new Certificate[] { x509Certificate },
          keyPair.getPrivate(), this.billingId,
          this.templateId);
    }
    catch (Exception exception)
    {
      FileLogger.logError(LOG_TAG, exception);
    }
    return null;
  }

  /**
   * Sends a CSR-template request for this device through the MTD service. On failure it logs the
   * error, status and HTTP codes but still returns the response, so callers check
   * isRequestSuccessful themselves.
   */
  private GetCSRByTemplateResource requestCsr()
  {
    final GetCSRByTemplateResource resourceRequest = new GetCSRByTemplateResource();
    resourceRequest.setBillingId(billingId);
    resourceRequest.setDeviceId(deviceId);
    resourceRequest.setTemplateId(templateId);

    FileLogger.logInfoMessages(LOG_TAG, "MTD: GetCSRByTemplate making request with billingId=" + billingId + " deviceId=" + deviceId + " templateId=" + templateId);
    final GetCSRByTemplateResource resource = (GetCSRByTemplateResource) webServiceClient
        .getResourcePreparer().prepare(resourceRequest);
    final GetCSRByTemplateResource response = webServiceClient
        .getMtdService().getCsrByTemplate(resource);
    // A null response, an unsuccessful request or a non-zero status code is logged as a failure;
    // both branches return the response unchanged.
    if (response == null || !response.isRequestSuccessful() || response.getStatusCode() != 0)
    {
      FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCSRByTemplate request ws failed");
      if (response != null)
      {
        FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCSRByTemplate ErrorCode:" + response.getErrorCode());
        FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCSRByTemplate ErrorDescription: " + response.getErrorDescription());
        FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCSRByTemplate StatusCode: " + response.getStatusCode());
        FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCSRByTemplate httpStatusCode: " + response.getHttpStatusCode());
      }
      else
      {
        FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCSRByTemplate resource was null");
      }
      return response;
    }
    else
    {
      return response;
    }
  }

  /**
   * Follows the same flow as requestCsr, adding the request id from the CSR response and the
   * generated CSR to the request.
   */
  private GetCertByTemplateResource requestCertificate(String reqId, String csr)
  {
    final GetCertByTemplateResource resourceRequest = new GetCertByTemplateResource();
    resourceRequest.setBillingId(billingId);
    resourceRequest.setDeviceId(deviceId);
    resourceRequest.setTemplateId(templateId);
    resourceRequest.setCertReqId(reqId);
    resourceRequest.setCsr(csr);

    FileLogger.logInfoMessages(LOG_TAG, "MTD: GetCertByTemplateResource making request with billingId=" + billingId + " deviceId=" + deviceId + " templateId=" + templateId + " certReqId=" + reqId + " csr=" + csr);
    final GetCertByTemplateResource resource = (GetCertByTemplateResource) webServiceClient.getResourcePreparer().prepare(resourceRequest);
    final GetCertByTemplateResource response = webServiceClient.getMtdService().getCertByTemplate(resource);
    if (response == null || !response.isRequestSuccessful() || response.getStatusCode() != 0)
    {
      FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCertByTemplateResource request ws failed");
      if (response != null)
      {
        FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCertByTemplateResource ErrorCode:" + response.getErrorCode());
        FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCertByTemplateResource ErrorDescription: " + response.getErrorDescription());
        FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCertByTemplateResource StatusCode: " + response.getStatusCode());
        FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCertByTemplateResource httpStatusCode: " + response.getHttpStatusCode());
      }
      else
      {
        FileLogger.logErrorMessages(LOG_TAG, "MTD: GetCertByTemplateResource resource was null");
      }
      return response;
    }
    else
    {
      return response;
    }
  }

  /**
   * Updates the static cache before persisting the alias, so the in-memory key store is used by
   * later calls even if storing the alias throws. The stored alias is what loadCachedKeyStore
   * reads back once the cache is empty.
   */
  void saveKeyStore(KeyStore keyStore)
  {
    try
    {
      cachedKeyStore = keyStore;
      secureStorage.putValue("cloud.reputation.keystore",
              certificateStore.getKeyAlias(keyStore,
                      templateId));
    }
    catch (Exception e)
    {
      FileLogger.logError(LOG_TAG, e);
    }
  }  
}
