/*
 * Describes a free-text app catalog search and receives its hits as AppSearchData entries. The
 * query is passed to the second constructor and kept only in this object. getEndPointWithQuery
 * formats the query together with the inherited billing id into the search path. copyGsonObject
 * copies only the entity list out of the parsed reply, so the caller's search string is kept.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.appcatalog;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AuthToken2;
import unnamed.QueryCondition;
import unnamed.WebServiceRequest;

public class AppSearchResponse extends AbstractWebserviceResource {

    public AppSearchResponse() {
        transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
    }

    public AppSearchResponse(final String searchString) {
        // Calls the no-argument constructor first, so the JSON transmission channel is also set
        // when a query is given.
        this();
        this.searchString = searchString;
    }

    private static final String REQUEST_TYPE = "APPSER";

    private static final String ENDPOINT = "apps-apis/app-catalog/3.0/customer/%s/search?query=%s";

    @ExcludeFromGsonSerialization
    @ExcludeFromGsonDeSerialization
    private String searchString;

    private List<AppSearchData> entities;

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public <T> void copyGsonObject(final T from) {
        AppSearchResponse appSearchResponse = (AppSearchResponse) from;
        // An object of another type throws ClassCastException here. The entity list is shared by
        // reference.
        this.entities = appSearchResponse.entities;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public List<AppSearchData> getSearchResults() {
        return entities;
    }

    public String getSearchString() {
        return searchString;
    }

    @Override
    public Map<String, String> getExtraGETRequestHeaders() {
        final Map<String, String> requestHeaders = new HashMap<String, String>();
        requestHeaders.put("platformId", "5");
        return requestHeaders;
    }

    @Override
    public String getEndPointWithQuery(final String baseUrl, final QueryCondition queryCondition) {
        // baseUrl is followed by "/" and the two %s slots are filled in order. Billing id 123 and
        // query "mail" give baseUrl + "/apps-apis/app-catalog/3.0/customer/123/search?query=mail".
        // After the no-argument constructor, the search string is null and %s prints null.
        return String.format((baseUrl + "/" + ENDPOINT), getBillingId(), getSearchString());
    }

}
