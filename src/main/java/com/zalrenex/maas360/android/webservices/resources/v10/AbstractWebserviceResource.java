/*
 * Base for web service request resources: it supplies request defaults and turns an
 * HttpURLConnection response into state on the resource itself. parseResponse is the entry point.
 * It copies the response headers, then picks a text, plain-blank, XML or JSON path from subclass
 * flags and the Content-Type. Each path records the HTTP status, maps failure statuses to an error
 * code and, on success, fills the resource through an XML or JSON object parser. The error code,
 * error description, exception and status code are shared state; isRequestSuccessful reads the
 * first two it needs (exception and error code). Subclasses change behaviour by overriding the
 * protected hooks, and Gson serialization goes through one lazily built instance that skips fields
 * marked ExcludeFromGsonSerialization.
 */
package com.zalrenex.maas360.android.webservices.resources.v10;

import android.util.SparseArray;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.AuthResource;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.xmlpull.v1.XmlPullParserException;

import unnamed.Alias;
import unnamed.AuthDataStorage;
import unnamed.AuthToken2;
import unnamed.DebugSettings;
import unnamed.ExclusionFilter;
import unnamed.GsonCopier;
import unnamed.GsonObjectParser;
import unnamed.IoCompat;
import unnamed.Logger2;
import unnamed.ObjectParser;
import unnamed.QueryCondition;
import unnamed.ResponseParser;
import unnamed.WebServiceRequest;
import unnamed.WebserviceLimitController;
import unnamed.XmlDeserializable;
import unnamed.XmlObjectParser2;

public abstract class AbstractWebserviceResource implements WebServiceRequest, GsonCopier {
    /**
     * Shared by every resource of every subclass; it stays null until getGsonForSerialization
     * first builds it.
     */
    private static Gson sGsonForSerialization;

    public static final String APP_PLATFORM_ID = "5";
    public static final String ASSISTANT_VERSION = "1";

    /**
     * Server-side result codes. Only SERVER_ERROR_CODE_SUCCESS (0) lets isRequestSuccessful return
     * true. The parse paths use -1 for HTTP-level failures, and they store 403 or 409 directly as
     * the error code.
     */
    public static final int SERVER_ERROR_CODE_SUCCESS = 0;
    public static final int SERVER_ERROR_CODE_CUSTOMER_SETUP_ERROR = 1004;
    public static final int SERVER_ERROR_CODE_INTERNAL_ERROR = 1000;
    public static final int SERVER_ERROR_CODE_INVALID_BILLING_ID = 1001;
    public static final int SERVER_ERROR_CODE_INVALID_CREDENTIALS = 1002;
    public static final int SERVER_ERROR_CODE_ACCOUNT_LOCKED = 1003;
    public static final int SERVER_ERROR_CODE_UNAUTHORIZED_APP = 1005;
    public static final int SERVER_ERROR_CODE_PASSWORD_EXPIRED = 1006;
    public static final int SERVER_ERROR_LIMIT_EXCEEDED_ERROR = 998;
    public static final int SERVER_ERROR_CODE_UNKNOWN_ERROR = 999;
    public static final int SERVER_ERROR_CODE_SERVER_DID_NOT_SEND_VALID_RESP = -1;

    /**
     * Text for each server error code, keyed by int. 998 has no entry, and neither do the raw HTTP
     * codes stored by the parse paths, so getStringForError returns null for them.
     */
    private static final SparseArray<String> ERROR_CODES = new SparseArray<>();

    private static final String LOGGER_NAME = AbstractWebserviceResource.class
            .getSimpleName();
    public static final int HTTP_STATUS_UNKNOWN = -1;

    static {
        ERROR_CODES.put(SERVER_ERROR_CODE_SUCCESS, "Success");
        ERROR_CODES.put(SERVER_ERROR_CODE_CUSTOMER_SETUP_ERROR,
                "Customer Setup error");
        ERROR_CODES.put(SERVER_ERROR_CODE_INTERNAL_ERROR, "Internal Error");
        ERROR_CODES
                .put(SERVER_ERROR_CODE_INVALID_BILLING_ID, "Invalid Billing ID");
        ERROR_CODES
                .put(SERVER_ERROR_CODE_INVALID_CREDENTIALS, "Invalid Credentials");
        ERROR_CODES.put(SERVER_ERROR_CODE_ACCOUNT_LOCKED,
                "Unauthorized Access (Account Locked)");
        ERROR_CODES.put(SERVER_ERROR_CODE_UNAUTHORIZED_APP, "Unauthorized App");
        ERROR_CODES.put(SERVER_ERROR_CODE_PASSWORD_EXPIRED, "Password Expired");
        ERROR_CODES.put(SERVER_ERROR_CODE_UNKNOWN_ERROR, "Unknown Error");
        ERROR_CODES.put(SERVER_ERROR_CODE_SERVER_DID_NOT_SEND_VALID_RESP,
                "Server did not send a successful http code to parse resource");
    }

    /**
     * Excluded from Gson serialization only, so it is not written out with the request body. It
     * still takes part in equals and hashCode.
     */
    @ExcludeFromGsonSerialization
    private String billingId;

    /**
     * Starts as success. It is overwritten by the parse paths, or by the response body when the
     * parser maps a field onto it.
     */
    @ExcludeFromGsonSerialization
    private int errorCode = SERVER_ERROR_CODE_SUCCESS;

    /**
     * Read from the response field "errorDesc". For a non-2xx response, parseResponse later
     * replaces it with the raw error-stream text, unless the status is 400 with an error resource.
     */
    @SerializedName("errorDesc")
    @Alias("errorDesc")
    @ExcludeFromGsonSerialization
    private String errorDescription;

    /**
     * Set only from the connection's status, never from body parsing. It stays HTTP_STATUS_UNKNOWN
     * (-1) if the status could not be read.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private int httpStatusCode = HTTP_STATUS_UNKNOWN;

    /**
     * Holds the failure from body parsing; any non-null value makes isRequestSuccessful false even
     * when errorCode is 0.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private Exception exception = null;

    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private AuthResource authResource;

    /**
     * Passed on to the auth resource inside setAuthResource, so it must be set before that call
     * for the auth resource to receive it.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    protected AuthDataStorage authTokenManager;

    /**
     * Defaults to XML. It decides both the Accept and the Content-Type header values returned
     * below.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    protected TransmissionChannel transmissionChannel = TransmissionChannel.XML;

    /**
     * Receives the response headers only when parsing ends with errorCode 0; after a failure it
     * stays as it was.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private Map<String, List<String>> extraResponseHeader = new HashMap<>();

    /**
     * Inflater(true) selects raw deflate data with no zlib header or checksum. Bodies sent with a
     * zlib wrapper would fail to inflate here.
     */
    private InputStream getInflatedInputStream(InputStream inputStream) {
        InflaterInputStream inputStreamReader = null;
        Inflater decompresser = new Inflater(true);
        inputStreamReader = new InflaterInputStream(inputStream, decompresser);
        return inputStreamReader;
    }

    /**
     * With neither WS debug nor the subclass opt-in enabled, the stream is passed through
     * untouched. Otherwise the whole body is read into memory so it can be logged, and it is then
     * handed back as a ByteArrayInputStream. Returning the replay stream is required, because the
     * original has already been consumed.
     */
    private InputStream getInputStream(InputStream inStream)
            throws IOException {
        if (!DebugSettings.isWSDebugEnabled() && !shouldPrintResponseWhenDebugLogsEnabled()) {
            return inStream;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // A read failure is logged and rethrown, so the caller's catch records it as the
            // resource's exception.
            try {
                while ((len = inStream.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
            } catch (IOException e) {
                Logger2.logError(LOGGER_NAME, e);
                throw e;
            }
            byte[] byteArray = baos.toByteArray();
            try {
                String response = new String(byteArray, StandardCharsets.UTF_8);
                Logger2.logPortalWebservice(LOGGER_NAME,
                        "Resource: " + this.getClass().getSimpleName()
                                + ", Response is: " + response);
            } catch (Exception e) {
                Logger2.logPortalWebservice(LOGGER_NAME, "Resource: "
                        + this.getClass().getSimpleName()
                        + " unable to parse response as string, bytes: "
                        + Arrays.toString(byteArray));
            }
            return new ByteArrayInputStream(byteArray);
        }
    }

    /**
     * Subclasses return true to log their response bodies; debug settings can also enable this for
     * every resource.
     */
    protected boolean shouldPrintResponseWhenDebugLogsEnabled() {
        return false;
    }

    /**
     * Returns null for any code without an entry, such as 403, 409 or 998.
     */
    public static final String getStringForError(int errorCode) {
        return ERROR_CODES.get(errorCode);
    }

    /**
     * Used only for a 400 when shouldParseErrorResource is true. Such subclasses must also
     * override getErrorResource to return a non-null parser, because both the log line and the
     * parse call dereference it. Afterwards errorCode is -1, so a parsed 400 never counts as a
     * success.
     */
    private void handleErrorResponse(HttpURLConnection connection, int responseCode) {
        Logger2.logErrorMessages(
                LOGGER_NAME,
                "Request with resource " + this.getClass().getSimpleName()
                        + " failed with Http " + responseCode
                        + " error. Starting to parse the error response with error resource : "
                        + getErrorResource().getClass().getSimpleName() + " " + responseCode);
        ResponseParser errResponseParser = getErrorResource();
        errResponseParser.parseResponse(connection);
        // Hands the parsed error parser back to the subclass; the base implementation of
        // setErrorResource discards it.
        setErrorResource(errResponseParser);
        this.setErrorCode(-1);
    }

    /**
     * Statuses 200, 201 and 202 go on to parse the body. 403 and 409 are stored as the error code
     * themselves. 400 goes to the error resource only when the subclass opts in. Every other
     * status, including a 400 without opt-in, sets -1 and returns without reading the body.
     */
    private void parseJsonResponse(final HttpURLConnection connection) {
        try {
            Logger2.logInfoMessages(LOGGER_NAME,
                    "Received json response for resource ",
                    this.getClass().getSimpleName());
            int responseCode = connection.getResponseCode();
            setHttpStatusCode(responseCode);
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                case HttpURLConnection.HTTP_ACCEPTED:
                    Logger2.logInfoMessages(LOGGER_NAME, "Request successful" +
                            " of resource " + this.getClass().getSimpleName() +
                            ". Starting to parse json");
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    Logger2.logErrorMessages(
                            LOGGER_NAME,
                            "Request with resource " +
                            this.getClass().getSimpleName() +
                            " failed with Http " + responseCode + " error.");
                    this.setErrorCode(HttpURLConnection.HTTP_FORBIDDEN);
                    return;
                case HttpURLConnection.HTTP_CONFLICT:
                    Logger2.logErrorMessages(
                            LOGGER_NAME,
                            "Request with resource " +
                            this.getClass().getSimpleName() +
                            " failed with Http " + responseCode + " error.");
                    this.setErrorCode(HttpURLConnection.HTTP_CONFLICT);
                    return;
                // Without an error resource, falls through to default on purpose.
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    if (shouldParseErrorResource()) {
                        handleErrorResponse(connection, responseCode);
                        return;
                    }
                    // otherwise handled like any other invalid status
                default:
                    this.setErrorCode(-1);
                    Logger2.logErrorMessages(LOGGER_NAME, "Resource:" +
                            getClass().getSimpleName() +
                            " did not receive valid response code, expected 200" +
                                    " but was " + responseCode);
                    return;
            }
        } catch (IOException e) {
            Logger2.logErrorMessages(LOGGER_NAME, "Resource:",
                    getClass().getSimpleName(), " Error parsing json response code");
            return;
        }
        try {
            InputStream stream = new BufferedInputStream(
                    connection.getInputStream());
            // Only the first ';'-separated token is compared, ignoring case: "gzip" is unzipped,
            // "deflate" is raw-inflated, and any other value is read as-is.
            if (null != connection.getHeaderField("Content-Encoding")) {
                String[] arr = connection.getHeaderField("Content-Encoding").split(";");
                if (null != arr && arr.length > 0) {
                    if (arr[0].equalsIgnoreCase("gzip")) {
                        stream = new GZIPInputStream(stream);
                    } else if (arr[0].equalsIgnoreCase("deflate")) {
                        stream = getInflatedInputStream(stream);
                    }
                }
            }
            // Applied after decompression, so the debug log shows the decoded body rather than
            // compressed bytes.
            InputStream is = getInputStream(stream);
            // When a subclass names a class, it is passed to the parser along with this resource;
            // otherwise the two-argument form is used.
            if (null != getJsonParseClass()) {
                getJsonPojofier().parseInto(this, is,getJsonParseClass());
            } else {
                getJsonPojofier().parseInto(this, is);
            }
        } catch (Exception e) {
            Logger2.logErrorWithDetails(LOGGER_NAME, e, "Resource:" + this.getClass().getSimpleName());
            this.setException(e);
        }
    }

    /**
     * The body is never read; only the status decides the outcome. Unlike the JSON path, 202 is
     * not in the success set here and ends as -1.
     */
    private void parsePlainBlankResponse(HttpURLConnection connection) {
        try {
            int responseCode = connection.getResponseCode();
            setHttpStatusCode(responseCode);
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                    Logger2.logInfoMessages(LOGGER_NAME, "Request successful of" +
                            " resource ", this.getClass().getSimpleName(), " .Marked Success");
                    // Set explicitly here, whereas the other paths leave the default 0 in place on
                    // success.
                    this.setErrorCode(SERVER_ERROR_CODE_SUCCESS);
                    break;
                // Without an error resource, control falls through to default and is marked -1.
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    if (shouldParseErrorResource()) {
                        handleErrorResponse(connection, responseCode);
                        break;
                    }
                default:
                    Logger2.logErrorMessages(LOGGER_NAME, "Resource: " +
                            this.getClass().getSimpleName() +
                            " did not send a valid http status");
                    this.setErrorCode(-1);
                    break;
            }
        } catch (IOException e) {
            // Only logged; errorCode keeps its earlier value.
            Logger2.logErrorMessages(LOGGER_NAME, "Resource: " + this.getClass()
                    .getSimpleName() + " Error parsing plain reposne code");
        }
    }

    /**
     * Parses the XML body into this resource, starting at the given root tag, and clears any
     * earlier exception on success. Every failure type ends up in resourceException, which is
     * logged and stored after the finally block has closed the stream.
     */
    private void parseResponseEntity(InputStream ips, String xmlTag) {
        Exception resourceException = null;
        try {
            ips = getInputStream(ips);
            XmlDeserializable pojofier = getPojofier();
            pojofier.parse(this, null, xmlTag, ips);
            Logger2.logInfoMessages(LOGGER_NAME,
                    "Response succesfully received and parsed for Resource with Tag " + xmlTag);
            resourceException = null;
            this.setException(resourceException);
        } catch (IOException e) {
            resourceException = e;
        } catch (XmlPullParserException e) {
            resourceException = e;
        } catch (IllegalArgumentException e) {
            resourceException = e;
        } catch (InstantiationException e) {
            resourceException = e;
        } catch (IllegalAccessException e) {
            resourceException = e;
        } catch (NoSuchMethodException e) {
            resourceException = e;
        } catch (InvocationTargetException e) {
            resourceException = e;
        } catch (Exception e) {
            resourceException = e;
        } finally {
            // Closes whichever stream was parsed, which is the in-memory replay when debug logging
            // wrapped it.
            IoCompat.closeInputStream(ips);
        }
        if (resourceException != null) {
            Logger2.logErrorWithDetails(LOGGER_NAME, resourceException, "Resource:" + this.getClass().getSimpleName());
            this.setException(resourceException);
        }
    }

    /**
     * Status handling matches the XML path, but the body is kept as raw text through
     * setTextContent instead of being parsed.
     */
    private void parseTextResponse(HttpURLConnection connection) {
        try {
            Logger2.logInfoMessages(LOGGER_NAME,
                    "Received html response for resource ",
                    this.getClass().getSimpleName());
            int responseCode = connection.getResponseCode();
            setHttpStatusCode(responseCode);
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                    Logger2.logInfoMessages(LOGGER_NAME, "Request successful" +
                            " of resource " + this.getClass().getSimpleName() +
                            ". Starting to parse response with root tag : " +
                            getXmlRootTag());
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    Logger2.logErrorMessages(
                            LOGGER_NAME,
                            "Request with resource " +
                            this.getClass().getSimpleName() +
                            " failed with Http " + responseCode + " error.");
                    this.setErrorCode(HttpURLConnection.HTTP_FORBIDDEN);
                    return;
                case HttpURLConnection.HTTP_CONFLICT:
                    Logger2.logErrorMessages(
                            LOGGER_NAME,
                            "Request with resource " +
                            this.getClass().getSimpleName() +
                            " failed with Http " + responseCode + " error.");
                    this.setErrorCode(HttpURLConnection.HTTP_CONFLICT);
                    return;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    if (shouldParseErrorResource()) {
                        handleErrorResponse(connection, responseCode);
                        return;
                    }
                    // otherwise handled like any other invalid status
                default:
                    this.setErrorCode(-1);
                    Logger2.logErrorMessages(LOGGER_NAME, "Resource:" +
                            getClass().getSimpleName() +
                            " did not receive valid response code, expected 200" +
                                    " but was " + responseCode);
                    return;
            }
            // This is the HttpURLConnection overload, which reads the body as text, not the XML
            // overload above.
            parseResponseEntity(connection);

        } catch (IOException e) {
            Logger2.logErrorMessages(LOGGER_NAME, "Resource:",
                    getClass().getSimpleName(), " Error parsing xml response code");
        }
    }

    /**
     * Statuses 200 and 201 parse the body; 202 is handled here as an invalid status. The failure
     * branches match the JSON path.
     */
    private void parseXmlResponse(HttpURLConnection connection) {
        try {
            Logger2.logInfoMessages(LOGGER_NAME,
                    "Received xml response for resource ",
                    this.getClass().getSimpleName());
            int responseCode = connection.getResponseCode();
            setHttpStatusCode(responseCode);
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                    Logger2.logInfoMessages(LOGGER_NAME, "Request successful" +
                            " of resource " + this.getClass().getSimpleName() +
                            ". Starting to parse response with root tag : " +
                            getXmlRootTag());
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    Logger2.logErrorMessages(
                            LOGGER_NAME,
                            "Request with resource " +
                            this.getClass().getSimpleName() +
                            " failed with Http " + responseCode + " error.");
                    this.setErrorCode(HttpURLConnection.HTTP_FORBIDDEN);
                    return;
                case HttpURLConnection.HTTP_CONFLICT:
                    Logger2.logErrorMessages(
                            LOGGER_NAME,
                            "Request with resource " +
                            this.getClass().getSimpleName() +
                            " failed with Http " + responseCode + " error.");
                    this.setErrorCode(HttpURLConnection.HTTP_CONFLICT);
                    return;
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    if (shouldParseErrorResource()) {
                        handleErrorResponse(connection, responseCode);
                        return;
                    }
                    // otherwise handled like any other invalid status
                default:
                    this.setErrorCode(-1);
                    Logger2.logErrorMessages(LOGGER_NAME, "Resource:" +
                            getClass().getSimpleName() +
                            " did not receive valid response code, expected 200" +
                                    " but was " + responseCode);
                    return;
            }
            InputStream responseStream = new BufferedInputStream(connection
                    .getInputStream());
            // An auth resource is given the raw stream first, and the stream it returns is the one
            // that gets parsed.
            if (this instanceof AuthResource) {
                responseStream = ((AuthResource) this)
                        .setResponseXML(responseStream);
            }
            parseResponseEntity(responseStream, getXmlRootTag());
        } catch (IOException e) {
            Logger2.logErrorMessages(LOGGER_NAME, "Resource:",
                    getClass().getSimpleName(), " Error parsing xml response code");
        }
    }

    /**
     * Copies only errorCode and errorDescription from the parsed object. obj must be an
     * AbstractWebserviceResource, or the cast throws ClassCastException.
     */
    @Override
    public <T> void copyGsonObject(T obj) {
        AbstractWebserviceResource copy = (AbstractWebserviceResource) obj;
        this.setErrorCode(copy.getErrorCode());
        this.setErrorDescription(copy.getErrorDescription());
    }

    /**
     * Two resources are equal only if they have the same runtime class, billingId, errorCode,
     * errorDescription and httpStatusCode. Exception, auth data, channel and headers are ignored,
     * in line with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AbstractWebserviceResource other = (AbstractWebserviceResource) obj;
        if (billingId == null) {
            if (other.billingId != null) {
                return false;
            }
        } else if (!billingId.equals(other.billingId)) {
            return false;
        }
        if (errorCode != other.errorCode) {
            return false;
        }
        if (errorDescription == null) {
            if (other.errorDescription != null) {
                return false;
            }
        } else if (!errorDescription.equals(other.errorDescription)) {
            return false;
        }
        if (httpStatusCode != other.httpStatusCode) {
            return false;
        }
        return true;
    }

    /**
     * TEXT_HTML yields a two-entry Accept list. XML and any channel not listed fall to
     * "application/xml".
     */
    @Override
    public String getAcceptsHeader() {
        switch (transmissionChannel) {
            case TEXT_HTML:
                return "text/html,text/html;charset=UTF-8";
            case JSON:
                return "application/json";
            case XML:
            default:
                return "application/xml";
        }
    }

    @Override
    public byte[] buildRequestEntity() {
        return null;
    }

    @Override
    public AuthResource getAuthResource() {
        return authResource;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return null;
    }

    public String getBillingId() {
        return billingId;
    }

    @Override
    public String getContentTypeHeader() {
        switch (transmissionChannel) {
            case TEXT_HTML:
                return "text/html,text/html;charset=UTF-8";
            case JSON:
                return "application/json";
            case XML:
            default:
                return "application/xml";
        }
    }

    /**
     * Returns null unless a subclass builds query endpoints.
     */
    @Override
    public String getEndPointWithQuery(String endpoint,
                                       QueryCondition queryCondition) {
        return null;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Null by default; see handleErrorResponse for why subclasses that parse error resources must
     * override this.
     */
    @Override
    public ResponseParser getErrorResource() {
        return null;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    /**
     * Each extra-header getter returns Collections.emptyMap(), which is immutable, so callers
     * cannot add headers to it; subclasses override to supply their own.
     */
    @Override
    public Map<String, String> getExtraDELETERequestHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getExtraGETRequestHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getExtraPOSTRequestHeaders() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getExtraPUTRequestHeaders() {
        return Collections.emptyMap();
    }

    /**
     * Returns the live map, so changes made by callers are visible to this resource.
     */
    public Map<String, List<String>> getExtraResponseHeader() {
        return extraResponseHeader;
    }

    /**
     * Builds the shared instance on first call with the annotation-based exclusion strategy and
     * returns it on every later call.
     */
    protected Gson getGsonForSerialization() {
        if (sGsonForSerialization == null) {
            sGsonForSerialization = new GsonBuilder()
                    .setExclusionStrategies(new GsonWebServiceResourceExclusionStrategy())
                    .create();
        }
        return sGsonForSerialization;
    }

    @Override
    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    /**
     * Null selects the two-argument parseInto call in parseJsonResponse.
     */
    protected Class<?> getJsonParseClass() {
        return null;
    }

    /**
     * A new parser is created on every call, so no parser state carries over between responses.
     */
    protected ObjectParser getJsonPojofier() {
        return new GsonObjectParser();
    }

    @Override
    public Proxy getProxy() {
        return null;
    }

    @Override
    public abstract String getRequestType();

    /**
     * The limit is looked up by getRequestType(); wsLimitController must not be null.
     */
    @Override
    public int getRequestLimit(WebserviceLimitController wsLimitController) {
        return wsLimitController.getLimitFor(getRequestType());
    }

    @Override
    public String getResourceName() {
        return this.getClass().getSimpleName();
    }

    /**
     * A fresh XML parser is returned per call, as with the JSON parser above.
     */
    protected XmlDeserializable getPojofier() {
        return new XmlObjectParser2();
    }

    public TransmissionChannel getTransmissionChannel() {
        return transmissionChannel;
    }

    /**
     * Subclasses parsing XML override this with the element that holds their fields.
     */
    protected String getXmlRootTag() {
        return "";
    }

    /**
     * Combines the same four fields that equals uses, with multiplier 31. Example: with a null
     * billingId and errorDescription, errorCode 0 and status -1, the result steps 1 → 31 → 961 →
     * 29791 → 29791*31-1 = 923520.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((billingId == null) ? 0 : billingId.hashCode());
        result = prime * result + errorCode;
        result = prime * result + ((errorDescription == null) ? 0 : errorDescription.hashCode());
        result = prime * result + httpStatusCode;
        return result;
    }

    /**
     * When true, the status-only path is used whenever a Content-Type is present; hasTextResponse
     * is still checked first.
     */
    public boolean hasPlainBlankResponse() {
        return false;
    }

    protected boolean hasTextResponse() {
        return false;
    }

    /**
     * Consulted only when the response has no Content-Type, and then it allows the status-only
     * path.
     */
    public boolean canHavePlainBlankResponse() {
        return false;
    }

    /**
     * Success requires both no recorded exception and errorCode 0; a 2xx status alone is not
     * enough.
     */
    @Override
    public boolean isRequestSuccessful() {
        if (exception != null) {
            return false;
        } else if (errorCode == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Headers are copied first. For each key with capital letters, a lowercase alias is added
     * without overwriting an existing lowercase key; for example, "Content-Type" also becomes
     * "content-type". The null key is skipped. Then the parse path is chosen, headers are kept on
     * success, and for failure statuses the error stream text replaces errorDescription.
     */
    @Override
    public void parseResponse(HttpURLConnection connection) {
        Map<String, List<String>> respHeaders = new HashMap<>();
        if (null != connection.getHeaderFields()) {
            //in case keys have camel cased headers
            respHeaders.putAll(connection.getHeaderFields());
            connection.getHeaderFields().keySet().stream().filter(key -> null != key && !key.equals(key.toLowerCase())).
                    forEach(key -> respHeaders.putIfAbsent(key.toLowerCase(), connection.getHeaderFields().get(key)));
        }
        String contentTypeHeader = connection.getHeaderField("Content-Type");
        if (contentTypeHeader != null) {
            String length;
            length = connection.getHeaderField("Content-Length");
            if (length != null) {
                Logger2.logInfoMessages(LOGGER_NAME, "Size of response: ", length);
            }
            // Subclass flags take precedence over the Content-Type, so a text resource is read as
            // text even when the server declares JSON.
            if (hasTextResponse()) {
                parseTextResponse(connection);
            } else if (hasPlainBlankResponse()) {
                parsePlainBlankResponse(connection);
            } else if (contentTypeHeader.contains("application/xml")) {
                parseXmlResponse(connection);
            } else if (contentTypeHeader.contains("application/json")
                    || contentTypeHeader.contains("application/json;charset=UTF-8")) {
                parseJsonResponse(connection);
            } else if (contentTypeHeader.contains("text/html;charset=UTF-8") ||
                    contentTypeHeader.contains("text/html")) {
                parseTextResponse(connection);
            } else {
                try {
                    setHttpStatusCode(connection.getResponseCode());
                    this.setErrorCode(-1);
                    Logger2.logErrorMessages(
                            LOGGER_NAME, "Resource: " +
                                    this.getClass().getSimpleName() +
                                    " received non json/xml type content " +
                                    "type for parsing");
                } catch (IOException e) {
                    Logger2.logErrorMessages(LOGGER_NAME, "Resource: ",
                            getClass().getSimpleName(), " Error parsing response code");
                }
            }
            // Judged after the chosen path has run, so any error code it set decides whether the
            // headers are stored.
            if (getErrorCode() == SERVER_ERROR_CODE_SUCCESS) {
                extraResponseHeader.putAll(respHeaders);
                Logger2.logPortalWebservice(LOGGER_NAME, "Success for " + this.getClass().getSimpleName());
            } else {
                Logger2.logPortalWebservice(LOGGER_NAME, "Error for " + this.getClass().getSimpleName());
            }
            try {
                // Skipped for a 400 that the error resource already consumed. For other non-2xx
                // statuses, the error stream is joined line by line without separators into
                // errorDescription.
                if (!(connection.getResponseCode() == 400
                        && shouldParseErrorResource())) {
                    int responseCode = connection.getResponseCode();
                    switch (responseCode) {
                        case HttpURLConnection.HTTP_OK:
                        case HttpURLConnection.HTTP_CREATED:
                        case HttpURLConnection.HTTP_ACCEPTED:
                            break;
                        default:
                            BufferedReader bufferedReader = new BufferedReader(
                                    new InputStreamReader(new BufferedInputStream(connection.getErrorStream())));
                            StringBuilder builder = new StringBuilder("");
                            String val;
                            while ((val = bufferedReader.readLine()) != null) {
                                builder.append(val);
                            }
                            errorDescription = builder.toString();
                            break;

                    }
                }
            } catch (IOException e) {
                Logger2.logErrorMessages(LOGGER_NAME, "Resource: ",
                        getClass().getSimpleName(), " Error parsing error stream");
            }
        } else if (hasPlainBlankResponse() ||
                canHavePlainBlankResponse()) {
            parsePlainBlankResponse(connection);
        } else {
            try {
                setHttpStatusCode(connection.getResponseCode());
            } catch (IOException e) {
                Logger2.logErrorMessages(LOGGER_NAME, "Resource:",
                        getClass().getSimpleName(), " Error parsing http response code");
            }
            this.setErrorCode(-1);
            Logger2.logErrorMessages(LOGGER_NAME, "Resource:" +
                    this.getClass().getSimpleName() +
                    " received null content type for parsing");
        }
    }

    @Override
    public void setAuthDataStorageManager(AuthDataStorage tokenMgr) {
        this.authTokenManager = tokenMgr;
    }

    /**
     * resource must not be null. It receives the current authTokenManager, so
     * setAuthDataStorageManager has to be called first.
     */
    @Override
    public void setAuthResource(AuthResource resource) {
        this.authResource = resource;
        authResource.setAuthDataStorageManager(authTokenManager);
    }

    public void setBillingId(String billingId) {
        this.billingId = billingId;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /**
     * Empty in the base class; subclasses that parse error bodies override it to keep the parsed
     * error parser.
     */
    public void setErrorResource(ResponseParser responseParser) {
    }

    @Override
    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    @Override
    public void setTransmissionChannel(TransmissionChannel transmissionChannel) {
        this.transmissionChannel = transmissionChannel;
    }

    /**
     * Reads the whole body into memory before decoding it. The no-argument
     * ByteArrayOutputStream.toString() decodes with the platform default charset. On a read
     * failure it only logs, and setTextContent is not called.
     */
    private void parseResponseEntity(HttpURLConnection connection) {
        InputStream in = null;
        try {
            in = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream reader = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                int bytesRead;
                while ((bytesRead = in.read(buffer)) != -1) {
                    reader.write(buffer, 0, bytesRead);
                }
                Logger2.logInfoMessages(LOGGER_NAME, "Response succesfully received text content");
                // decode once at the end so multi-byte characters split across reads stay intact
                String responseContent = reader.toString();
                this.setTextContent(responseContent);
            } catch (IOException e) {
                Logger2.logError(LOGGER_NAME, e);
            }
        } catch (IOException e) {
            Logger2.logErrorWithDetails(LOGGER_NAME, e, "error while parsing plain text");
        } finally {
            IoCompat.closeInputStream(in);
        }
    }

    /**
     * Receives the full text body from parseTextResponse; the base class discards it.
     */
    protected void setTextContent(String responseContent) {
    }

    /**
     * False by default, so a 400 is treated like any other failure status and its error stream
     * text goes into errorDescription.
     */
    protected boolean shouldParseErrorResource() {
        return false;
    }

    /**
     * Used by getGsonForSerialization. It skips any class or field carrying
     * ExcludeFromGsonSerialization; ExcludeFromGsonDeSerialization is not checked here.
     */
    public static class GsonWebServiceResourceExclusionStrategy implements
            ExclusionFilter {

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return clazz.getAnnotation(ExcludeFromGsonSerialization.class) != null;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(ExcludeFromGsonSerialization.class) != null;
        }

    }

}
