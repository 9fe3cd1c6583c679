/*
 * Builds a form-encoded update for the teamviewer-management devices endpoint from three
 * caller-set values: teamviewerId, guid and rok. Callers fill them through the setters before the
 * request runs. buildRequestEntity then reads them back through the getters into a UTF-8 body, and
 * the URL is keyed by billing id. The request uses the device auth token and expects a blank
 * response.
 */
package com.zalrenex.maas360.android.webservices.resources.v10;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

import unnamed.AuthToken;
import unnamed.FileLogger;
import unnamed.QueryCondition;

public class TeamViewerUpdateResource extends AbstractWebserviceResource {

    private static final String loggerName = TeamViewerUpdateResource.class.getSimpleName();

    private static final String TEAM_VIEWER_ID = "teamviewerId";

    private static final String GUID = "guid";

    private static final String ROK = "rok";

    private static final String PARAM_UPDATE_KEYS = "updateDeviceDetails";

    private static final String REQUEST_TYPE = "TVUAUK";

    /**
     * These three are plain holders with no validation; their only reader in this class is
     * buildRequestEntity, via the getters.
     */
    private String teamViewerId;

    private String guid;

    private String rok;

    public TeamViewerUpdateResource() {

    }
    
    
    @Override
    public AuthToken getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    @Override
    public String getContentTypeHeader() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public byte[] buildRequestEntity() {
        // Parameters come out in insertion order and percent-encoded, so teamViewerId "12 3", guid
        // "g", rok "r" yield "teamviewerId=12%203&guid=g&rok=r".
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter(TEAM_VIEWER_ID, getTeamViewerId());
        builder.appendQueryParameter(GUID, getGuid());
        builder.appendQueryParameter(ROK, getRok());

        String queryString = builder.build().getEncodedQuery();

        // Stays null and is returned as null only if the encoding lookup throws, which Java's
        // guaranteed UTF-8 support rules out in practice.
        byte[] entity = null;

        try {
            entity = queryString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            FileLogger.logErrorWithDetails(loggerName, e, "Error building request entity.");
        }

        return entity;
    }

    @Override
    public String getEndPointWithQuery(String baseUrl, QueryCondition queryCondition) {
        // Same path shape as the matching delete resource but ending in updateDeviceDetails;
        // queryCondition is unused.
        final StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrl);
        urlBuilder.append("/teamviewer-management");
        urlBuilder.append("/apis");
        urlBuilder.append("/devices");
        urlBuilder.append("/1.0");
        urlBuilder.append("/");
        urlBuilder.append(PARAM_UPDATE_KEYS);
        urlBuilder.append("/");
        urlBuilder.append(getBillingId());

        return urlBuilder.toString();
    }

    public String getGuid() {
        return guid;
    }

    @Override
    public String getRequestType() {
        return REQUEST_TYPE;
    }

    public String getRok() {
        return rok;
    }

    public String getTeamViewerId() {
        return teamViewerId;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public void setTeamViewerId(String teamVeiwerId) {
        teamViewerId = teamVeiwerId;
    }

    @Override
    public boolean hasPlainBlankResponse() {
        return true;
    }
}
