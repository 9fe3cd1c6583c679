/*
 * Uploads a binary analytics payload as a multipart/form-data POST authenticated with the device
 * token. Callers set data, csn and appIdList. buildRequestEntity then wraps the payload in form
 * fields for its size, CRC32, compression flag, csn, request type, version and platform. One
 * boundary string, chosen when the object is created and reported through getBoundary, separates
 * every part. The endpoint puts billing id and csn in the path and the app id list in the query,
 * and copyGsonObject brings the parsed lastProcessedTimeStamp map back onto the calling instance.
 */
package com.zalrenex.maas360.android.webservices.resources.v20.analytics;

import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonDeSerialization;
import com.zalrenex.maas360.android.webservices.annotations.ExcludeFromGsonSerialization;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

import unnamed.AuthToken2;
import unnamed.BoundaryProvider;
import unnamed.FileLogger;
import unnamed.QueryCondition;
import unnamed.TimestampMasker;
import unnamed.WebServiceRequest;

/**
 * Class designed to upload the analytic data as multi-part file
 *
 */
public class AppAnalyticsResource extends AbstractWebserviceResource
        implements BoundaryProvider
{
    private static final String LOG_TAG = AppAnalyticsResource.class.getSimpleName();
    
    private static final String CrLf = "\r\n";

    private static final String RP_MSG_SIZE = "RP_MSG_SIZE";

    private static final String RP_MSG_CRC = "RP_MSG_CRC";

    private static final String RP_COMPRESSED = "RP_COMPRESSED";

    private static final String RP_CSN = "RP_CSN";

    private static final String RP_REQUEST_VERSION = "RP_REQUEST_VERSION";

    private static final String REQUEST_TYPE = "ANAUPL";

    private static final String REQUEST_VERSION = "1.0";

    private static final String REQUEST_MESSAGE_TYPE = "MESSAGE_UPLOAD_REQUEST";

    private static final String RP_REQUEST_TYPE = "RP_REQUEST_TYPE";

    private static final String RP_PLATFORM_ID = "RP_PLATFORM_ID";
    
    private static final String PARAM_APP_ID_LIST = "?RP_APPID_LIST=";

    /**
     * Raw payload bytes, which must be set before buildRequestEntity. data.length is read outside
     * any try block, so a null here throws NullPointerException.
     */
    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private byte[]                     data;

    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private String                     csn;
    
    @ExcludeFromGsonSerialization
    @ExcludeFromGsonDeSerialization
    private String                     appIdList;

    @ExcludeFromGsonDeSerialization
    @ExcludeFromGsonSerialization
    private String                     multipartBoundary;
    
    /**
     * Unlike the other instance fields it has no exclusion annotations; copyGsonObject takes it
     * from the parsed response by assigning the same map reference.
     */
    private Map<String, Long> lastProcessedTimeStamp;

    public AppAnalyticsResource()
    {
        this.transmissionChannel = WebServiceRequest.TransmissionChannel.JSON;
        // Every part written by getByteData must use the same boundary that getBoundary reports,
        // so it is fixed once per instance here.
        this.multipartBoundary = TimestampMasker.mask();
    }

    /**
     * Renders one text part. For example, name RP_COMPRESSED and value 0 give "--boundary" and
     * CRLF, then the Content-Disposition line with name="RP_COMPRESSED" and CRLF, then a blank
     * line, then "0" and CRLF.
     */
    private String addFormField(String name, String value)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("--").append(multipartBoundary).append(CrLf);
        sb.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(CrLf);
        sb.append(CrLf).append(value).append(CrLf);
        return sb.toString();
    }

    /**
     * Reads the bytes through a CheckedInputStream in 128-byte chunks until read returns -1, so
     * the CRC32 covers the whole array. The result is an unsigned 32-bit value held in a long, and
     * 0 is returned if an exception occurs.
     */
    private static long doChecksum(byte[] data) {
        long returnCRC = 0;
        try {
            // create an InputStream so we can read the data
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            // now wrap it in the CheckedInputStream
            CheckedInputStream check = new CheckedInputStream(in, new CRC32());
            byte[] tempBuf = new byte[128];
            while (check.read(tempBuf) >= 0) {
            }
            // once we leave the above loop, we should have a checksum value!
            returnCRC = check.getChecksum().getValue();
        }
        catch (Exception e) {
            FileLogger.logErrorWithDetails(LOG_TAG, e, "Exception while calculating checksum ");
        }
        return returnCRC;
    }

    private byte[] getByteData()
    {
        String tempData = "";
        ByteArrayOutputStream outputStream = null;
        // RP_MSG_SIZE and RP_MSG_CRC both describe the raw payload; for example, a 3-byte array
        // gives size "3" and its CRC32 as a decimal string. RP_COMPRESSED is "0" because the bytes
        // are sent as given.
        tempData = tempData + addFormField(RP_MSG_SIZE, String.valueOf(data.length));
        tempData = tempData + addFormField(RP_MSG_CRC,String.valueOf(doChecksum(data)) );
        tempData = tempData + addFormField(RP_COMPRESSED,"0");
        tempData = tempData + addFormField(RP_CSN,getCsn());
        tempData = tempData + addFormField(RP_REQUEST_TYPE,REQUEST_MESSAGE_TYPE);
        tempData = tempData + addFormField(RP_REQUEST_VERSION,REQUEST_VERSION);
        tempData = tempData + addFormField(RP_PLATFORM_ID,"5");
        // The payload part is written by hand rather than with addFormField because it needs a
        // filename, an octet-stream content type and a binary transfer encoding. The blank line
        // after them ends its headers.
        tempData = tempData + "--" + multipartBoundary + CrLf;
        tempData = tempData + "Content-Disposition: form-data; " +
                "name=\"PAYLOAD\"; filename=\"Payload.pb\"" + CrLf;
        tempData = tempData + "Content-Type: application/octet-stream" + CrLf;
        tempData = tempData + "Content-Transfer-Encoding: binary" + CrLf;
        tempData = tempData + CrLf;
        // Text headers and raw bytes are joined in a byte stream so the binary payload never
        // passes through a String. The closing boundary with its trailing "--" ends the body, and
        // null is returned if a write fails.
        try{
            outputStream = new ByteArrayOutputStream( );
            outputStream.write(tempData.getBytes());
            outputStream.write(data);
            outputStream.write(("\r\n--" + multipartBoundary + "--\r\n").getBytes());
            return outputStream.toByteArray();
            
        }
        catch(Exception exception){
            FileLogger.logError(LOG_TAG,exception);
        }
        return null;
    }
    
    @Override
    public byte[] buildRequestEntity() {
        return getByteData();
    }

    @Override
    public <T> void copyGsonObject(T source) {
        // Only lastProcessedTimeStamp is taken from the cast source, and the setter stores the
        // same map reference rather than a new map.
        super.copyGsonObject(source);
        AppAnalyticsResource webService = (AppAnalyticsResource) source;
        setLastProcessedTimeStamp(webService.getLastProcessedTimeStamp());
    }

    @Override
    public String getAcceptsHeader() {
        return "application/json";
    }
    
    public String getAppIdList() {
        return appIdList;
    }

    @Override
    public AuthToken2 getAuthToken() {
        return authTokenManager.getDeviceAuthToken();
    }

    /**
     * Returns the boundary already written into the body; a new one is created only if the field
     * is null.
     */
    @Override
    public String getBoundary() {
        if (multipartBoundary == null)
        {
            multipartBoundary = TimestampMasker.mask();
        }
        return multipartBoundary;
    }

    @Override
    public String getContentTypeHeader()
    {
        return "multipart/form-data";
    }

    public String getCsn()
    {
        return csn;
    }

    /**
     * Example: billing id 42, csn X and app id list "a,b" give base +
     * /analytics-payload-apis/upload/2.0/customer/42/device/X?RP_APPID_LIST=a,b. The list is
     * appended without URL encoding, and an unset list appears as "null".
     */
    @Override
    public String getEndPointWithQuery(String serverBaseUrl, QueryCondition queryCondition)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(serverBaseUrl);
        sb.append("/analytics-payload-apis/upload/2.0");
        sb.append("/customer/");
        sb.append(getBillingId());
        sb.append("/device/");
        sb.append(getCsn());
        sb.append(PARAM_APP_ID_LIST).append(getAppIdList());
        return sb.toString();
    }

    /**
     * Sends platformId 5 as a header, the same value written into the RP_PLATFORM_ID form field. A
     * new map is built on each call.
     */
    @Override
    public Map<String, String> getExtraPOSTRequestHeaders()
    {
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("platformId", "5");
        return headers;
    }

    public Map<String, Long> getLastProcessedTimeStamp() {
        return lastProcessedTimeStamp;
    }

    @Override
    public String getRequestType()
    {
        return REQUEST_TYPE;
    }

    public void setAppIdList(String appIdList) {
        this.appIdList = appIdList;
    }

    public void setCsn(String csn)
    {
        this.csn = csn;
    }

    public void setData(byte[] data)
    {
        this.data = data;
    }
    
    public void setLastProcessedTimeStamp(Map<String, Long> lastProcessedTimeStamp) {
        this.lastProcessedTimeStamp = lastProcessedTimeStamp;
    }
}
