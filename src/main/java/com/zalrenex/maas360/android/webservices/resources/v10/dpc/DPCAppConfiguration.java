/*
 * Holds one app configuration entry from the app-configurations web response. Name, CDN URL,
 * bundle id, both SHA-1 checksums and the encryption key carry @SerializedName keys taken from the
 * constants below. The configuration state, download id, local id and custom-attribute flag are
 * excluded from both serialization and deserialization, so they are only set locally through their
 * setters. No field is validated; each one is a plain get/set pair.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.dpc;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.annotations.SerializedName;

public class DPCAppConfiguration {

    public static final String APP_NAME = "appName";
    public static final String CDN_URL = "cdnUrl";
    public static final String BUNDLE_ID = "bundleId";
    public static final String SHA1_CHECKSUM = "sha1Checksum";
    public static final String SHA1_CHECKSUM_ENC = "sha1ChecksumEnc";
    public static final String ENC_KEY = "encKey";

    @SerializedName(APP_NAME)
    private String appName;

    @SerializedName(CDN_URL)
    private String cdnUrl;

    @SerializedName(BUNDLE_ID)
    private String bundleId;

    /**
     * Never read from or written to JSON; null until setDpcAppConfigState is called.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private DPCAppConfigStates dpcAppConfigState;

    /**
     * Excluded from JSON; stays 0 until setDownloadId assigns a value.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private long downloadId;

    @SerializedName(SHA1_CHECKSUM)
    private String sha1Checksum;

    @SerializedName(SHA1_CHECKSUM_ENC)
    private String sha1ChecksumEnc;

    @SerializedName(ENC_KEY)
    private String encKey;

    /**
     * Local identifier, excluded from JSON and 0 until setId is called.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private long id;

    /**
     * Excluded from JSON; null until setDPCCustomAttributes assigns PRESENT or ABSENT.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private DPCCustomAttributes dpcCustomAttributes;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public DPCAppConfigStates getDpcAppConfigState() {
        return dpcAppConfigState;
    }

    public void setDpcAppConfigState(DPCAppConfigStates dpcAppConfigState) {
        this.dpcAppConfigState = dpcAppConfigState;
    }

    public long getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
    }

    public String getSha1Checksum() {
        return sha1Checksum;
    }

    public void setSha1Checksum(String sha1Checksum) {
        this.sha1Checksum = sha1Checksum;
    }

    public String getSha1ChecksumEnc() {
        return sha1ChecksumEnc;
    }

    public void setSha1ChecksumEnc(String sha1ChecksumEnc) {
        this.sha1ChecksumEnc = sha1ChecksumEnc;
    }

    public String getEncKey() {
        return encKey;
    }

    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DPCCustomAttributes getDPCCustomAttributes() {
        return dpcCustomAttributes;
    }

    public void setDPCCustomAttributes(DPCCustomAttributes customAttributes) {
        this.dpcCustomAttributes = customAttributes;
    }

}
