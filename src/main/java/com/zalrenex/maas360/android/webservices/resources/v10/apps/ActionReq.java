/*
 * Models one ActionReq entry from the Actions list of an ACManifest reply. It holds the entry's
 * attached files, its relevance parameters, and descriptive attributes such as name, state,
 * version, dates and a minimum core version. Every attribute is kept as a string. Nothing here
 * converts or checks dates or versions; the class only stores and returns them.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.apps;

import com.zalrenex.maas360.android.webservices.annotations.Attribute;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;

public class ActionReq {

    @SerializedName("ACTFiles")
    private ACTFiles actFiles;
    
    /**
     * Stored as text, so a caller that compares dates must parse the value itself.
     */
    @Attribute
    @SerializedName("ExpireDate")
    private String expireDate;
    
    /**
     * Kept as text, so any comparison against a running version needs a parser outside this class.
     */
    @Attribute
    @SerializedName("minCoreVersion")
    private String minCoreVersion;
    
    @Attribute
    @SerializedName("Name")
    private String name;
    
    @Attribute
    @SerializedName("PublishDate")
    private String publishDate;
    
    /**
     * Unlike the other fields this one is package-private, so code in the same package can read or
     * set it without the accessors.
     */
    @SerializedName("RelevanceParams")
    RelevanceParams relevanceParams;
    
    @Attribute
    @SerializedName("State")
    private String state;
    
    @Attribute
    @SerializedName("Version")
    private String version;

    public ACTFiles getActFiles() {
        return actFiles;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getMinCoreVersion() {
        return minCoreVersion;
    }

    public String getName() {
        return name;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public RelevanceParams getRelevanceParams() {
        return relevanceParams;
    }

    public String getState() {
        return state;
    }

    public String getVersion() {
        return version;
    }

    public void setActFiles(ACTFiles actFiles) {
        this.actFiles = actFiles;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setMinCoreVersion(String minCoreVersion) {
        this.minCoreVersion = minCoreVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRelevanceParams(RelevanceParams relevanceParams) {
        this.relevanceParams = relevanceParams;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
