/*
 * Holds an enrollment response that Gson fills in, mapping each JSON key named in @SerializedName
 * onto a private field that is read only through getters. No setters exist, so the values come
 * from deserialization; a key absent from the JSON leaves errorCode at 0 and the other fields at
 * null. toString prints every field except deviceName and reports the security key only as empty
 * or not empty.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import android.text.TextUtils;

public class AmapiEnrollmentInfo {

    @SerializedName("errorCode")
    private int errorCode;

    @SerializedName("errorString")
    private String errorString;

    @SerializedName("securityKey")
    private String securityKey;

    @SerializedName("heartbeatServersV2")
    private String heartbeatServersV2;

    @SerializedName("mdmServersV2")
    private String mdmServersV2;

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("enrollmentId")
    private String enrollmentId;

    @SerializedName("enrollmentConfigData")
    private AmapiEnrollmentConfigData enrollmentConfigData;

    public String getDeviceName() {
        return deviceName;
    }

    public AmapiEnrollmentConfigData getEnrollmentConfigData() {
        return enrollmentConfigData;
    }

    public String getEnrollmentId() {
        return enrollmentId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public String getHeartbeatServersV2() {
        return heartbeatServersV2;
    }

    public String getMdmServersV2() {
        return mdmServersV2;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    @Override
    public String toString() {
        // TextUtils.isEmpty treats both null and "" as empty, so the security key's actual value
        // never reaches the returned string.
        return "AMAPIEnrollmentInfo [errorCode=" + errorCode + ", errorString=" + errorString + ", securityKey=" + (!TextUtils.isEmpty(securityKey)? "not empty":"empty")
                + ", heartbeatServersV2=" + heartbeatServersV2 + ", mdmServersV2=" + mdmServersV2
                + ", enrollmentId=" + enrollmentId + ", enrollmentConfigData=" + enrollmentConfigData + "]";
    }
}
