/*
 * Web service request for paged collection results. Besides the WebServiceRequest members it
 * redeclares, it adds the item collection, a count, and the page number and size.
 */
package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.auth.AuthResource;

import java.net.Proxy;
import java.util.List;
import java.util.Map;

public interface PagedCollectionResponse extends WebServiceRequest {
    @Override
    String getAcceptsHeader();

    @Override
    AuthResource getAuthResource();

    @Override
    AuthToken2 getAuthToken();

    /**
     * Each item in the page is itself a WebServiceRequest.
     */
    List<WebServiceRequest> getCollection();

    @Override
    String getContentTypeHeader();

    int getCount();

    @Override
    int getErrorCode();

    @Override
    String getErrorDescription();

    @Override
    ResponseParser getErrorResource();

    @Override
    Exception getException();

    /**
     * Extra headers are kept per HTTP method, with separate maps for DELETE, GET, POST and PUT.
     */
    @Override
    Map getExtraDELETERequestHeaders();

    @Override
    Map getExtraGETRequestHeaders();

    @Override
    Map getExtraPOSTRequestHeaders();

    @Override
    Map getExtraPUTRequestHeaders();

    @Override
    int getHttpStatusCode();

    int getPageNumber();

    int getPageSize();

    @Override
    Proxy getProxy();

    @Override
    String getRequestType();

    @Override
    String getResourceName();

    @Override
    boolean isRequestSuccessful();

    @Override
    void setAuthDataStorageManager(AuthDataStorage authDataStorage);

    @Override
    void setAuthResource(AuthResource authResource);

    @Override
    void setErrorCode(int errorCode);

    @Override
    void setErrorDescription(String errorDescription);

    @Override
    void setException(Exception exception);

    @Override
    void setTransmissionChannel(WebServiceRequest.TransmissionChannel transmissionChannel);
}
