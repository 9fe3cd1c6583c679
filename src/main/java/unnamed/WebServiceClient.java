/*
 * Sends WebServiceRequest objects over HttpURLConnection: authenticate issues a PUT,
 * authenticateWith a GET with query parameters, sign a DELETE and verify a POST. Each public
 * method first lets the optional interceptor short-circuit the request. It then uses the request's
 * own token or negotiates one through its AuthResource, builds the connection with common,
 * per-method and auth headers, retries once with a new token on HTTP 401, and hands the connection
 * to the request's parseResponse. Token negotiation itself goes back through verify, and for
 * AuthResource posts verify also runs account-status handling and token persistence.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.AuthResource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

public class WebServiceClient implements AuditingClient
{
    /**
     * Supplies the account id, hardware id, request id and user agent put on every connection.
     */
    private final ProgressCallback requestAuditContext;
    private final String baseUrl;
    /**
     * Opens plain and auth connections, and reports whether network calls are blocked or the
     * account is terminated.
     */
    private final WebServiceConnectionFactory connectionFactory;
    /**
     * Optional; every use is null-checked, so a null interceptor means no request is ever
     * intercepted or reported complete.
     */
    private final LimitController interceptor;

    public WebServiceClient(final String baseUrl, final ProgressCallback requestAuditContext, final WebServiceConnectionFactory connectionFactory, final LimitController interceptor) {
        this.requestAuditContext = requestAuditContext;
        this.baseUrl = baseUrl;
        this.connectionFactory = connectionFactory;
        this.interceptor = interceptor;
    }

    /**
     * Sets headers in a fixed order: common headers first, then the method's extra headers from
     * the request, then the hardware headers. setRequestProperty replaces earlier values, so an
     * extra header named Content-Type or Accept overrides the one taken from the request's
     * getters. For any HttpMethod outside the four cases, map stays null and no extra headers are
     * added.
     */
    private void addCommonHeaders(final WebServiceRequest webServiceRequest, final HttpURLConnection httpURLConnection, final HttpConnectionFactory.HttpMethod httpMethod) {
        httpURLConnection.setRequestProperty("Content-Type", webServiceRequest.getContentTypeHeader());
        httpURLConnection.setRequestProperty("Accept", webServiceRequest.getAcceptsHeader());
        httpURLConnection.setRequestProperty("Content-Encoding", "utf-8");
        httpURLConnection.setRequestProperty("Version", "Android WebServices Client - 1.0");
        httpURLConnection.setRequestProperty("BILLID", this.requestAuditContext.getAccountId());
        httpURLConnection.setRequestProperty("RQTP", webServiceRequest.getRequestType());
        Map<String, String> map = null;
        switch (httpMethod) {
            case GET: {
                map = webServiceRequest.getExtraGETRequestHeaders();
                break;
            }
            case DELETE: {
                map = webServiceRequest.getExtraDELETERequestHeaders();
                break;
            }
            case POST: {
                map = webServiceRequest.getExtraPOSTRequestHeaders();
                break;
            }
            case PUT: {
                map = webServiceRequest.getExtraPUTRequestHeaders();
                break;
            }
        }
        if (map != null) {
            for (final String s : map.keySet()) {
                httpURLConnection.setRequestProperty(s, map.get(s));
            }
        }
        // X-FL-REQ-ID is sent only together with Hardware-id; an empty or null hardware id drops
        // both.
        final String hardwareId = this.requestAuditContext.getHardwareId();
        if (!TextUtils.isEmpty(hardwareId)) {
            httpURLConnection.setRequestProperty("Hardware-id", hardwareId);
            httpURLConnection.setRequestProperty("X-FL-REQ-ID", this.requestAuditContext.getRequestId());
        }
    }
    
    /**
     * An empty or null token adds no auth headers, so the request goes out without them; verify
     * posts an AuthResource this way. Each execute method opens a fresh connection, so the two
     * appended headers appear once per connection.
     */
    private void addAuthHeaders(final HttpURLConnection httpURLConnection, final String s) {
        if (!TextUtils.isEmpty(s)) {
            httpURLConnection.addRequestProperty("Authorization", "MaaS token=\"" + s + "\"");
            httpURLConnection.addRequestProperty("X-AUTH-TOKEN-ID", s);
        }
    }
    
    /**
     * A true result makes the caller return the request untouched, before any token negotiation,
     * network use or notifyRequestComplete.
     */
    private boolean isIntercepted(final WebServiceRequest webServiceRequest) {
        return this.interceptor != null && this.interceptor.shouldIntercept(webServiceRequest);
    }
    
    /**
     * Builds the DELETE without query parameters and without chunked streaming; a body goes out
     * only when buildRequestEntity returns non-null.
     */
    private HttpURLConnection executeDelete(final WebServiceRequest webServiceRequest, final String s) throws IOException {
        final String endPointWithQuery = webServiceRequest.getEndPointWithQuery(this.baseUrl, null);
        FileLogger.logInfoMessages("AbstractMaaS360WebService", "executing Delete Resource:" + webServiceRequest.getClass().getSimpleName());
        FileLogger.logDebugMessages("AbstractMaaS360WebService", "executing Delete Resource with url :", endPointWithQuery);
        final HttpURLConnection openConnection = this.connectionFactory.openConnection(endPointWithQuery, this.requestAuditContext.getUserAgent(), webServiceRequest.getProxy());
        final HttpConnectionFactory.HttpMethod delete = HttpConnectionFactory.HttpMethod.DELETE;
        openConnection.setRequestMethod(delete.toString());
        this.addCommonHeaders(webServiceRequest, openConnection, delete);
        this.addAuthHeaders(openConnection, s);
        // The body is written last because getOutputStream connects, and HttpURLConnection refuses
        // method or header changes after that; the same order holds in executePost and executePut.
        final byte[] buildRequestEntity = webServiceRequest.buildRequestEntity();
        if (buildRequestEntity != null) {
            openConnection.setDoOutput(true);
            IoCompat.writeBytes(buildRequestEntity, openConnection.getOutputStream());
        }
        return openConnection;
    }
    
    /**
     * The only builder that puts query parameters into the URL; no body is written, so the request
     * is sent when the caller first reads the response code.
     */
    private HttpURLConnection executeGet(final WebServiceRequest webServiceRequest, final String s, final QueryCondition requestParameters) throws IOException {
        final String endPointWithQuery = webServiceRequest.getEndPointWithQuery(this.baseUrl, requestParameters);
        FileLogger.logInfoMessages("AbstractMaaS360WebService", "Executing get resource :", webServiceRequest.getClass().getSimpleName());
        FileLogger.logDebugMessages("AbstractMaaS360WebService", "Executing get resource with url :", endPointWithQuery);
        final HttpURLConnection openConnection = this.connectionFactory.openConnection(endPointWithQuery, this.requestAuditContext.getUserAgent(), webServiceRequest.getProxy());
        final HttpConnectionFactory.HttpMethod get = HttpConnectionFactory.HttpMethod.GET;
        openConnection.setRequestMethod(get.toString());
        this.addCommonHeaders(webServiceRequest, openConnection, get);
        this.addAuthHeaders(openConnection, s);
        return openConnection;
    }
    
    private HttpURLConnection executePost(final WebServiceRequest webServiceRequest, final String s) throws IOException {
        final String endPointWithQuery = webServiceRequest.getEndPointWithQuery(this.baseUrl, null);
        FileLogger.logInfoMessages("AbstractMaaS360WebService", "executing PostResource:" + webServiceRequest.getClass().getSimpleName());
        FileLogger.logDebugMessages("AbstractMaaS360WebService", "executing PostResource with url:", endPointWithQuery);
        HttpURLConnection httpURLConnection;
        // AuthResource requests get the factory's auth connection; all others get the ordinary
        // one.
        if (webServiceRequest instanceof AuthResource) {
            httpURLConnection = this.connectionFactory.openAuthConnection(endPointWithQuery, this.requestAuditContext.getUserAgent(), webServiceRequest.getProxy());
        }
        else {
            httpURLConnection = this.connectionFactory.openConnection(endPointWithQuery, this.requestAuditContext.getUserAgent(), webServiceRequest.getProxy());
        }
        final HttpConnectionFactory.HttpMethod post = HttpConnectionFactory.HttpMethod.POST;
        httpURLConnection.setRequestMethod(post.toString());
        // A chunk length of 0 selects the default chunk size, so the body is streamed rather than
        // buffered to compute Content-Length.
        httpURLConnection.setChunkedStreamingMode(0);
        this.addCommonHeaders(webServiceRequest, httpURLConnection, post);
        this.addAuthHeaders(httpURLConnection, s);
        // The match is exact apart from letter case, so a content type that already carries
        // parameters skips this branch. A matching request must implement BoundaryProvider, since
        // it is cast to it. The Content-Type set here replaces every earlier one:
        // multipart/form-data becomes multipart/form-data;boundary= followed by the provider's
        // boundary.
        if ("multipart/form-data".equalsIgnoreCase(webServiceRequest.getContentTypeHeader())) {
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setRequestProperty("Content-Type", webServiceRequest.getContentTypeHeader() + ";boundary=" + ((BoundaryProvider)webServiceRequest).getBoundary());
        }
        final byte[] buildRequestEntity = webServiceRequest.buildRequestEntity();
        if (buildRequestEntity != null) {
            httpURLConnection.setDoOutput(true);
            IoCompat.writeBytes(buildRequestEntity, httpURLConnection.getOutputStream());
        }
        return httpURLConnection;
    }
    
    /**
     * Same steps as executePost, but it always uses the ordinary connection and has no multipart
     * handling.
     */
    private HttpURLConnection executePut(final WebServiceRequest webServiceRequest, final String s) throws IOException {
        final String endPointWithQuery = webServiceRequest.getEndPointWithQuery(this.baseUrl, null);
        FileLogger.logInfoMessages("AbstractMaaS360WebService", "executing PutResource:", webServiceRequest.getClass().getSimpleName());
        FileLogger.logDebugMessages("AbstractMaaS360WebService", "executing PutResource with url:", endPointWithQuery);
        final HttpURLConnection openConnection = this.connectionFactory.openConnection(endPointWithQuery, this.requestAuditContext.getUserAgent(), webServiceRequest.getProxy());
        final HttpConnectionFactory.HttpMethod put = HttpConnectionFactory.HttpMethod.PUT;
        openConnection.setRequestMethod(put.toString());
        openConnection.setChunkedStreamingMode(0);
        this.addCommonHeaders(webServiceRequest, openConnection, put);
        this.addAuthHeaders(openConnection, s);
        final byte[] buildRequestEntity = webServiceRequest.buildRequestEntity();
        if (buildRequestEntity != null) {
            openConnection.setDoOutput(true);
            IoCompat.writeBytes(buildRequestEntity, openConnection.getOutputStream());
        }
        return openConnection;
    }
    
    /**
     * Called only after parseResponse; the early returns for interception or a failed negotiation
     * skip it.
     */
    private void notifyRequestComplete(final WebServiceRequest webServiceRequest) {
        if (this.interceptor != null) {
            this.interceptor.notifyComplete(webServiceRequest);
        }
    }
    
    /**
     * Returns a token obtained through the request's AuthResource, or null when it has none. A
     * refresh resource with a non-empty refresh token is posted first through verify; if that
     * fails, the full AuthResource is posted instead. On that second failure, its error code,
     * description and HTTP status are copied onto the request, which must be an
     * AbstractWebserviceResource for the casts to hold. Its token string is still returned, so
     * callers test it with TextUtils.isEmpty.
     */
    private String negotiateAuthToken(final WebServiceRequest webServiceRequest) throws IOException {
        final AuthResource authResource = webServiceRequest.getAuthResource();
        if (DebugSettings.isHTTPDebugEnabled()) {
            FileLogger.logDebugMessages("AbstractMaaS360WebService", new StringBuilder().append("Negotiating for auth token:").append(authResource == null ? "NULL" : authResource.getClass().getSimpleName()).toString());
        }
        if (authResource != null) {
            final AuthResource refreshAuthResource = authResource.getRefreshAuthResource();
            AuthResource verify;
            // Prefer the refresh token when one is available
            if (refreshAuthResource != null && !TextUtils.isEmpty(refreshAuthResource.getRefreshToken())) {
                verify = this.verify(refreshAuthResource);
                if (verify.isRequestSuccessful()) {
                    return verify.getAuthTokenString();
                }
            }
            verify = this.verify(authResource);
            if (!verify.isRequestSuccessful()) {
                ((AbstractWebserviceResource)webServiceRequest).setErrorCode(verify.getErrorCode());
                ((AbstractWebserviceResource)webServiceRequest).setErrorDescription(verify.getErrorDescription());
                ((AbstractWebserviceResource)webServiceRequest).setHttpStatusCode(verify.getHttpStatusCode());
            }
            return verify.getAuthTokenString();
        }
        return null;
    }
    
    /**
     * Sends the request as a PUT. An existing token is used as is, even when empty; a null one is
     * negotiated, and an empty result returns the request unsent. On 401 the first connection is
     * closed, a new token is negotiated and the PUT, body included, is rebuilt. A second 401 is
     * not retried and reaches parseResponse like any other response. Example: the stored token is
     * rejected with 401, the refresh succeeds, the second PUT returns 200, the request parses it
     * and the interceptor is notified.
     */
    @Override
    public <T extends WebServiceRequest> T authenticate(final T t) throws IOException {
        if (DebugSettings.isHTTPDebugEnabled()) {
            FileLogger.logDebugMessages("AbstractMaaS360WebService", "Received Put request for:", t.getClass().getSimpleName());
        }
        FileLogger.logVerbose("AbstractMaaS360WebService", "Executing Request for " + t.getClass().getSimpleName());
        if (this.isIntercepted(t)) {
            return t;
        }
        final AuthToken2 authToken = t.getAuthToken();
        String token = null;
        if (authToken != null) {
            token = authToken.getToken();
        }
        String negotiateAuthToken;
        if ((negotiateAuthToken = token) == null) {
            negotiateAuthToken = this.negotiateAuthToken(t);
            if (TextUtils.isEmpty(negotiateAuthToken)) {
                return t;
            }
        }
        HttpURLConnection put = this.executePut(t, negotiateAuthToken);
        HttpClientFactory.disableRedirects(put);
        // Retry once with a freshly negotiated token
        if (put.getResponseCode() == 401) {
            put.disconnect();
            final String negotiateAuthToken2 = this.negotiateAuthToken(t);
            if (TextUtils.isEmpty(negotiateAuthToken2)) {
                return t;
            }
            put = this.executePut(t, negotiateAuthToken2);
        }
        t.parseResponse(put);
        if (put != null) {
            put.disconnect();
        }
        this.notifyRequestComplete(t);
        return t;
    }
    
    /**
     * Same token handling and single retry as authenticate, but sent as a GET whose URL includes
     * requestParameters; the retry reuses the same parameters.
     */
    @Override
    public <T extends WebServiceRequest> T authenticateWith(final T t, final QueryCondition requestParameters) throws IOException {
        if (DebugSettings.isHTTPDebugEnabled()) {
            FileLogger.logDebugMessages("AbstractMaaS360WebService", "Received get request for:", t.getClass().getSimpleName());
        }
        FileLogger.logVerbose("AbstractMaaS360WebService", "Executing Request for " + t.getClass().getSimpleName());
        if (this.isIntercepted(t)) {
            return t;
        }
        final AuthToken2 authToken = t.getAuthToken();
        String token = null;
        if (authToken != null) {
            token = authToken.getToken();
        }
        String negotiateAuthToken;
        if ((negotiateAuthToken = token) == null) {
            negotiateAuthToken = this.negotiateAuthToken(t);
            if (TextUtils.isEmpty(negotiateAuthToken)) {
                return t;
            }
        }
        HttpURLConnection get = this.executeGet(t, negotiateAuthToken, requestParameters);
        HttpClientFactory.disableRedirects(get);
        // Retry once with a freshly negotiated token
        if (get.getResponseCode() == 401) {
            get.disconnect();
            final String touchToken = this.negotiateAuthToken(t);
            if (TextUtils.isEmpty(touchToken)) {
                return t;
            }
            get = this.executeGet(t, touchToken, requestParameters);
        }
        t.parseResponse(get);
        if (get != null) {
            get.disconnect();
        }
        this.notifyRequestComplete(t);
        return t;
    }
    
    /**
     * Same flow as authenticate, sent as a DELETE. Here the new token is negotiated before the
     * rejected connection is closed, so that connection stays open while negotiation posts its
     * AuthResource.
     */
    @Override
    public <T extends WebServiceRequest> T sign(final T t) throws IOException {
        if (DebugSettings.isHTTPDebugEnabled()) {
            FileLogger.logDebugMessages("AbstractMaaS360WebService", "Received Delete request for:", t.getClass().getSimpleName());
        }
        FileLogger.logVerbose("AbstractMaaS360WebService", "Executing Request for " + t.getClass().getSimpleName());
        if (this.isIntercepted(t)) {
            return t;
        }
        final AuthToken2 authToken = t.getAuthToken();
        String token = null;
        if (authToken != null) {
            token = authToken.getToken();
        }
        String negotiateAuthToken;
        if ((negotiateAuthToken = token) == null) {
            negotiateAuthToken = this.negotiateAuthToken(t);
            if (TextUtils.isEmpty(negotiateAuthToken)) {
                return t;
            }
        }
        HttpURLConnection delete = this.executeDelete(t, negotiateAuthToken);
        HttpClientFactory.disableRedirects(delete);
        // Retry once with a freshly negotiated token
        if (delete.getResponseCode() == 401) {
            final String negotiateAuthToken2 = this.negotiateAuthToken(t);
            delete.disconnect();
            if (TextUtils.isEmpty(negotiateAuthToken2)) {
                return t;
            }
            delete = this.executeDelete(t, negotiateAuthToken2);
        }
        t.parseResponse(delete);
        if (delete != null) {
            delete.disconnect();
        }
        this.notifyRequestComplete(t);
        return t;
    }
    
    /**
     * Sends the request as a POST. An AuthResource is posted with no token and no 401 retry, which
     * lets negotiateAuthToken call this method without recursing into negotiation. Other requests
     * follow the PUT flow, except that an empty existing token is also rejected and the request
     * returns unsent. Only this method calls handleErrorResponse, after parseResponse, so
     * account-status handling sees the parsed result.
     */
    @Override
    public <T extends WebServiceRequest> T verify(final T t) throws IOException {
        if (DebugSettings.isHTTPDebugEnabled()) {
            FileLogger.logDebugMessages("AbstractMaaS360WebService", "Received post request for:", t.getClass().getSimpleName());
        }
        FileLogger.logVerbose("AbstractMaaS360WebService", "Executing Request for " + t.getClass().getSimpleName());
        if (this.isIntercepted(t)) {
            return t;
        }
        HttpURLConnection httpURLConnection;
        if (!(t instanceof AuthResource)) {
            final AuthToken2 authToken = t.getAuthToken();
            String token = null;
            if (authToken != null) {
                token = authToken.getToken();
            }
            String negotiateAuthToken;
            if ((negotiateAuthToken = token) == null) {
                negotiateAuthToken = this.negotiateAuthToken(t);
            }
            if (TextUtils.isEmpty(negotiateAuthToken)) {
                return t;
            }
            httpURLConnection = this.executePost(t, negotiateAuthToken);
            HttpClientFactory.disableRedirects(httpURLConnection);
            // Retry once with a freshly negotiated token
            if (httpURLConnection.getResponseCode() == 401) {
                httpURLConnection.disconnect();
                final String negotiateAuthToken2 = this.negotiateAuthToken(t);
                if (TextUtils.isEmpty(negotiateAuthToken2)) {
                    return t;
                }
                httpURLConnection = this.executePost(t, negotiateAuthToken2);
            }
        }
        else {
            httpURLConnection = this.executePost(t, null);
        }
        t.parseResponse(httpURLConnection);
        this.handleErrorResponse(t, httpURLConnection);
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        this.notifyRequestComplete(t);
        return t;
    }
    
    @Override
    public ProgressCallback getRequestAuditContext() {
        return this.requestAuditContext;
    }
    
    /**
     * Acts only on AuthResource responses and relies on parseResponse having set the success state
     * and error code. On success it clears the terminated-customer flag when the factory reports
     * blocked calls or a terminated account, then persists the token. On failure it reads
     * X-FBL-AccStatus as an int, or -1 when the header is absent or unparsable, and the first
     * matching case wins: status 3 with error 1004, then error 1018, then the
     * blocked-or-terminated check. Example: a missing header with error 1004 gives -1, so the
     * first case fails, and with the factory check false nothing is done.
     */
    protected <T extends WebServiceRequest> void handleErrorResponse(final T t, final HttpURLConnection httpURLConnection) {
        if (t instanceof AuthResource) {
            if (t.isRequestSuccessful()) {
                if (this.connectionFactory.isNetworkCallBlockedOrAccntTerminated()) {
                    ((AuthResource)t).cleanUpTerminatedCustomerFlag();
                }
                ((AuthResource)t).handleTokenPersistence();
            }
            else {
                final int headerFieldInt = httpURLConnection.getHeaderFieldInt("X-FBL-AccStatus", -1);
                final int errorCode = t.getErrorCode();
                FileLogger.logErrorMessages("AbstractMaaS360WebService", "Account status " + headerFieldInt, " error code " + errorCode);
                if (headerFieldInt == 3 && errorCode == 1004) {
                    ((AuthResource)t).handleTerminatedCustomer();
                }
                else if (errorCode == 1018) {
                    ((AuthResource)t).handleMigratedCustomer();
                }
                else if (this.connectionFactory.isNetworkCallBlockedOrAccntTerminated()) {
                    ((AuthResource)t).cleanUpTerminatedCustomerFlag();
                }
            }
        }
    }
}
