/*
 * Shared base for the three refresh resources. It fixes the refresh endpoint and makes each
 * subclass store its own refresh token.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth.refresh;

import com.zalrenex.maas360.android.webservices.resources.v10.auth.AuthResource;

import unnamed.QueryCondition;

public abstract class RefreshAuthTokenResource extends AuthResource {

    @Override
    protected String getApiPath(QueryCondition query) {
        return "/auth/2.0/refreshToken/customer/" + getBillingId() + "/";
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition query) {
        return baseUrl + "/auth-apis" + getApiPath(query);

    }

    @Override
    public abstract String getRequestType();

    @Override
    public RefreshAuthTokenResource getRefreshAuthResource() {
        return this;
    }

    public abstract void storeRefreshToken(String refreshToken);
}
