package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.auth.AuthResource;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.Map;

/**
 * Contract for a single web service call. An implementation supplies the endpoint, headers per
 * HTTP method, body, content and accept types, and auth resource, parses the response from the
 * open connection, and afterwards carries the HTTP status, error code, error description and any
 * exception for the caller to inspect.
 */
public interface WebServiceRequest {

    /**
     * This call is used to Generate/build the Endpoint for the Web Service
     * Request
     *
     * @param baseServerUrl the String for Generating the end Point for a given
     *                      Request
     * @param qc            QueryCondition to be applied
     * @return String Containing the Endpoint for the Web Service
     */
    String getEndPointWithQuery(String baseServerUrl, QueryCondition qc);

    /**
     * Builds the body of the request.
     *
     * @return the request entity as bytes
     */
    byte[] buildRequestEntity();

    /**
     * This call is used to get the Extra Headers for a GET Request
     *
     * @return a Map of key-value pairs for any moreHeaders necessary for the
     * GET request
     */
    Map<String, String> getExtraGETRequestHeaders();

    /**
     * This call is used to get the ExtraHeaders for a POST Request
     *
     * @return a Map of key-value pairs for any additional headers necessary for
     * the POST request
     */
    Map<String, String> getExtraPOSTRequestHeaders();

    /**
     * This call is used to get the ExtraHeaders for a PUT Request
     *
     * @return a Map of key-value pairs for any additional headers necessary for
     * the PUT request
     */
    Map<String, String> getExtraPUTRequestHeaders();

    /**
     * This call is used to get the ExtraHeaders for a DELETE Request
     *
     * @return a Map of key-value pairs for any additional headers necessary for
     * the DELETE request
     */
    Map<String, String> getExtraDELETERequestHeaders();

    /**
     * This call is used to get the type of the Request
     *
     * @return a String representation of the Request Type
     */
    String getRequestType();

    /**
     * This call is used to get the resource name of the request
     *
     * @return the String Object Containing the Rsource Name
     */
    String getResourceName();

    /**
     * This call is used to get the content type of the Request
     *
     * @return a String representing the content type
     */
    String getContentTypeHeader();

    /**
     * This call is used to get the Accepts Header for the Request
     *
     * @return a String representing the Accepts Header for the same
     */
    String getAcceptsHeader();

    /**
     * Returns the AuthResource used for authorization of this request
     *
     * @return the AuthResource
     */
    AuthResource getAuthResource();

    /**
     * this method is used to set the Authentication Resource to be used
     *
     * @param resource the AuthResource to use
     */
    void setAuthResource(AuthResource resource);

    /**
     * This call is used when the consumer wants to parse the response returned
     * by the Web Service
     *
     * @param con HttpURLConnection Object from which the response will be read
     */
    void parseResponse(HttpURLConnection con);

    /**
     * @return the error resource of this request
     */
    ResponseParser getErrorResource();

    /**
     * @return the auth token of this request
     */
    AuthToken2 getAuthToken();

    /**
     * Sets the Data storage manager to be used by this request
     *
     * @param authDataStorageManager the storage manager
     */
    void setAuthDataStorageManager(AuthDataStorage authDataStorageManager);

    /**
     * This method is used to get the Request Limit for a given Request.
     *
     * @param limitController which keeps a counter of the type of request
     * @return int corresponding to the request limit
     */
    int getRequestLimit(WebserviceLimitController limitController);

    /**
     * This method is used to set the Response transmission channel to be used
     * whilst processing of a response is required from the given request
     *
     * @param channel the TransmissionChannel
     */
    void setTransmissionChannel(TransmissionChannel channel);

    /**
     * Used as flags for determining the transmission and reception mechanism of
     * the data to be processed
     *
     */
    enum TransmissionChannel {
        /**
         * Set through setTransmissionChannel; names the format in which the response data is
         * processed.
         */
        XML, JSON, TEXT_HTML
    }

    /**
     * If an error has occurred prior connection, sending of request, validating
     * the response etc, it'll be available here
     *
     * @param errorCode int containing the error code
     */
    void setErrorCode(int errorCode);

    /**
     * If an error has occureed prior connection, sending of request, validating
     * the response etc, it'll be available here
     *
     * @return int containing the error code
     */
    int getErrorCode();

    /**
     * If an error has occurred prior connection, sending of request, validating
     * the response etc, it'll be available here
     *
     * @param errorDescription String description of the problem
     */
    void setErrorDescription(String errorDescription);

    /**
     * If an error has occurred prior connection, sending of request, validating
     * the response etc, it'll be available here
     *
     * @return String containing the description of the error
     */
    String getErrorDescription();

    /**
     * @return HTTP response code
     */
    int getHttpStatusCode();

    /**
     * @return {@code true} if this request completed successfully
     */
    boolean isRequestSuccessful();

    /**
     * @return Exception that occured in case of errors
     */
    Exception getException();

    /**
     * Sets the exception that occured for errors.
     *
     * @param exception {@link Exception} to set
     */
    void setException(Exception exception);

    /**
     * returns the Proxy/Forward Proxy to be used for the request
     *
     * @return {@link Proxy} defining the proxy to be used for the current
     * execution
     */
    Proxy getProxy();
}
