package unnamed;

import android.text.TextUtils;

public class AmapiEnrollmentInfo {

    @JsonKey("errorCode")
    private int errorCode;

    @JsonKey("errorString")
    private String errorString;

    @JsonKey("securityKey")
    private String securityKey;

    @JsonKey("heartbeatServersV2")
    private String heartbeatServersV2;

    @JsonKey("mdmServersV2")
    private String mdmServersV2;

    @JsonKey("deviceName")
    private String deviceName;

    @JsonKey("enrollmentId")
    private String enrollmentId;

    @JsonKey("enrollmentConfigData")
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
        // The security key is logged only as "empty" or "not empty", with null counted as empty,
        // so its value never appears in this output.
        return "AMAPIEnrollmentInfo [errorCode=" + errorCode + ", errorString=" + errorString + ", securityKey=" + (!TextUtils.isEmpty(securityKey)? "not empty":"empty")
                + ", heartbeatServersV2=" + heartbeatServersV2 + ", mdmServersV2=" + mdmServersV2
                + ", enrollmentId=" + enrollmentId + ", enrollmentConfigData=" + enrollmentConfigData + "]";
    }
}
