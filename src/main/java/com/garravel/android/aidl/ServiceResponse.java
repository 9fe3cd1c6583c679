/*
 * Carries a result code and a message between processes as a Parcelable, and maps known codes to
 * text. errorMap is filled once in the static initializer. getResponseObject looks a code up there
 * and builds a response only when the entry is non-empty. Instances are written as the int code
 * followed by the string, and CREATOR rebuilds them through the Parcel constructor in that same
 * order.
 */
package com.garravel.android.aidl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceResponse implements Parcelable
{
    /**
     * The positive codes run from 0 to 39, with 33 unused: it has neither a constant nor a map
     * entry, so getResponseObject(33) returns null.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE_AUTH = 1;
    public static final int FAILURE_INTERNAL_ERROR = 2;
    public static final int FAILURE_OTHERS = 3;
    public static final int OP_IN_PROGRESS = 4;
    public static final int NOT_A_DEVICE_ADMIN = 5;
    /**
     * EDM_ERROR_STATUS_ codes form the unbroken block 6 to 32.
     */
    public static final int EDM_ERROR_STATUS_CERT_CANCELLED = 6;
    public static final int EDM_ERROR_STATUS_CERT_DELETION_FAILED = 7;
    public static final int EDM_ERROR_STATUS_CERT_EMPTY_CERTDATA = 8;
    public static final int EDM_ERROR_STATUS_CERT_INVALID_ARGUMENTS = 9;
    public static final int EDM_ERROR_STATUS_CERT_INVALID_CERTNAME = 10;
    public static final int EDM_ERROR_STATUS_CERT_INVALID_CERTTYPE = 11;
    public static final int EDM_ERROR_STATUS_CERT_TOO_LARGE_CERTIFICATE = 12;
    public static final int EDM_ERROR_STATUS_CERT_UNABLE_TO_SAVE_CERTIFICATE = 13;
    public static final int EDM_ERROR_STATUS_CERT_WRONG_PASSWORD_OR_INVALID_DATA = 14;
    public static final int EDM_ERROR_STATUS_EAS_ACCT_ADD_FAILED = 15;
    public static final int EDM_ERROR_STATUS_EAS_ACCT_ALREADY_EXISTS = 16;
    public static final int EDM_ERROR_STATUS_EAS_ACCT_DELETE_FAILED = 17;
    public static final int EDM_ERROR_STATUS_EAS_ACCT_FETCH_FAILED = 18;
    public static final int EDM_ERROR_STATUS_PATTERN_FAILED_TO_DELETE = 19;
    public static final int EDM_ERROR_STATUS_PATTERN_NOT_FOUND_TO_DELETE = 20;
    public static final int EDM_ERROR_STATUS_SD_CARD_NOT_FOUND = 21;
    public static final int EDM_ERROR_STATUS_VPN_ADD_FAILED = 22;
    public static final int EDM_ERROR_STATUS_VPN_INVALID_CA_CERTIFICATE = 23;
    public static final int EDM_ERROR_STATUS_VPN_INVALID_ID = 24;
    public static final int EDM_ERROR_STATUS_VPN_INVALID_ID_DELETE_FAILED = 25;
    public static final int EDM_ERROR_STATUS_VPN_INVALID_ID_FETCH_FAILED = 26;
    public static final int EDM_ERROR_STATUS_VPN_INVALID_IPSEC_PRE_SHARED_KEY = 27;
    public static final int EDM_ERROR_STATUS_VPN_INVALID_L2TP_SECRET = 28;
    public static final int EDM_ERROR_STATUS_VPN_INVALID_SERVER_NAME = 29;
    public static final int EDM_ERROR_STATUS_VPN_INVALID_USER_CERTIFICATE = 30;
    public static final int EDM_ERROR_STATUS_VPN_INVALID_VPN_TYPE = 31;
    public static final int EDM_ERROR_STATUS_VPN_NAME_ALREADY_EXISTS = 32;
    public static final int CLIENT_NOT_REGISTERED = 34;
    public static final int INVALID_SYNC_ID = 35;
    public static final int INVALID_EMAIL_CLIENT = 36;
    public static final int ERROR_REMOVE_EMAIL_ACCOUNT = 37;
    /**
     * Codes 36 to 39 map to readable sentences instead of their constant names.
     */
    public static final int UNKNOWN_ERROR = 38;
    public static final int CANCELLED = 39;
    /**
     * Profiler codes are negative and grouped by hundreds (-10x, -201, -301, -99x). They are
     * declared out of numeric order, but lookups go by value, so declaration order has no effect.
     */
    public static final int VIA_PROFILER_ERROR_NO_NETWORK = -991;
    public static final int VIA_PROFILER_ERROR_UNKNOWN_IDENTIFIER = -992;
    public static final int VIA_PROFILER_ERROR_INCORRECT_CREDENTIALS = -103;
    public static final int VIA_PROFILER_ERROR_PROFILE_DOWNLOAD = -104;
    public static final int VIA_PROFILER_ERROR_PROFILE_DOWNLOAD_FAILED_AFTER_LOGIN = -105;
    public static final int VIA_PROFILER_ERROR_SERVER_UNREACHABLE = -102;
    public static final int VIA_PROFILER_ERROR_PROFILE_ALREADY_PRESENT = -101;
    public static final int VIA_PROFILER_ERROR_CLEAR_PROFILE = -201;
    public static final int VIA_PROFILER_ERROR_CERT_INSTALL = -301;
    private int responseCode;
    /**
     * The field name is spelled with three s's, while the getter is getResponseMessage; both
     * constructors and readFromParcel assign this field.
     */
    private String responseMesssage;
    /**
     * Public, static and not final, so any code can add, replace or reassign entries.
     * ConcurrentHashMap rejects null keys and values, so a put with a null message throws
     * NullPointerException.
     */
    public static ConcurrentHashMap<Integer, String> errorMap;
    /**
     * Assigned at the end of the static block, after errorMap is filled.
     */
    public static final Creator<ServiceResponse> CREATOR;
    
    public ServiceResponse(final Parcel parcel) {
        this.readFromParcel(parcel);
    }
    
    /**
     * Example: getResponseObject(5) returns code 5 with "NOT_A_DEVICE_ADMIN", while
     * getResponseObject(33) returns null. Callers must handle null for any code without a
     * non-empty entry.
     */
    public static ServiceResponse getResponseObject(final int n) {
        // n is autoboxed to Integer for the lookup; an unknown key yields null, and
        // TextUtils.isEmpty treats that as empty.
        String s = ServiceResponse.errorMap.get(n);
        if (!TextUtils.isEmpty(s)) {
            return new ServiceResponse(n, s);
        }
        return null;
    }
    
    private void readFromParcel(final Parcel parcel) {
        // Reads in the order writeToParcel writes: code first, then message.
        this.responseCode = parcel.readInt();
        this.responseMesssage = parcel.readString();
    }
    
    public int getResponseCode() {
        return this.responseCode;
    }
    
    public String getResponseMessage() {
        return this.responseMesssage;
    }
    
    public int describeContents() {
        return 0;
    }
    
    /**
     * The flags argument n is not used; only the two fields are written.
     */
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeInt(this.responseCode);
        parcel.writeString(this.responseMesssage);
    }
    
    /**
     * Accepts any code and message, including codes absent from errorMap, unlike
     * getResponseObject.
     */
    public ServiceResponse(final int responseCode, final String responseMesssage) {
        this.responseCode = responseCode;
        this.responseMesssage = responseMesssage;
    }
    
    static {
        (ServiceResponse.errorMap = new ConcurrentHashMap<Integer, String>()).put(0, "SUCCESS");
        // Codes 0 through 35 use their constant's name as the message text.
        ServiceResponse.errorMap.put(1, "FAILURE_AUTH");
        ServiceResponse.errorMap.put(2, "FAILURE_INTERNAL_ERROR");
        ServiceResponse.errorMap.put(3, "FAILURE_OTHERS");
        ServiceResponse.errorMap.put(4, "OP_IN_PROGRESS");
        ServiceResponse.errorMap.put(6, "EDM_ERROR_STATUS_CERT_CANCELLED");
        ServiceResponse.errorMap.put(7, "EDM_ERROR_STATUS_CERT_DELETION_FAILED");
        ServiceResponse.errorMap.put(8, "EDM_ERROR_STATUS_CERT_EMPTY_CERTDATA");
        ServiceResponse.errorMap.put(9, "EDM_ERROR_STATUS_CERT_INVALID_ARGUMENTS");
        ServiceResponse.errorMap.put(10, "EDM_ERROR_STATUS_CERT_INVALID_CERTNAME");
        ServiceResponse.errorMap.put(11, "EDM_ERROR_STATUS_CERT_INVALID_CERTTYPE");
        ServiceResponse.errorMap.put(12, "EDM_ERROR_STATUS_CERT_TOO_LARGE_CERTIFICATE");
        ServiceResponse.errorMap.put(13, "EDM_ERROR_STATUS_CERT_UNABLE_TO_SAVE_CERTIFICATE");
        ServiceResponse.errorMap.put(14, "EDM_ERROR_STATUS_CERT_WRONG_PASSWORD_OR_INVALID_DATA");
        ServiceResponse.errorMap.put(15, "EDM_ERROR_STATUS_EAS_ACCT_ADD_FAILED");
        ServiceResponse.errorMap.put(16, "EDM_ERROR_STATUS_EAS_ACCT_ALREADY_EXISTS");
        ServiceResponse.errorMap.put(17, "EDM_ERROR_STATUS_EAS_ACCT_DELETE_FAILED");
        ServiceResponse.errorMap.put(18, "EDM_ERROR_STATUS_EAS_ACCT_FETCH_FAILED");
        ServiceResponse.errorMap.put(19, "EDM_ERROR_STATUS_PATTERN_FAILED_TO_DELETE");
        ServiceResponse.errorMap.put(20, "EDM_ERROR_STATUS_PATTERN_NOT_FOUND_TO_DELETE");
        ServiceResponse.errorMap.put(21, "EDM_ERROR_STATUS_SD_CARD_NOT_FOUND");
        ServiceResponse.errorMap.put(22, "EDM_ERROR_STATUS_VPN_ADD_FAILED");
        ServiceResponse.errorMap.put(23, "EDM_ERROR_STATUS_VPN_INVALID_CA_CERTIFICATE");
        ServiceResponse.errorMap.put(24, "EDM_ERROR_STATUS_VPN_INVALID_ID");
        ServiceResponse.errorMap.put(25, "EDM_ERROR_STATUS_VPN_INVALID_ID_DELETE_FAILED");
        ServiceResponse.errorMap.put(26, "EDM_ERROR_STATUS_VPN_INVALID_ID_FETCH_FAILED");
        ServiceResponse.errorMap.put(27, "EDM_ERROR_STATUS_VPN_INVALID_IPSEC_PRE_SHARED_KEY");
        ServiceResponse.errorMap.put(28, "EDM_ERROR_STATUS_VPN_INVALID_L2TP_SECRET");
        ServiceResponse.errorMap.put(29, "EDM_ERROR_STATUS_VPN_INVALID_SERVER_NAME");
        ServiceResponse.errorMap.put(30, "EDM_ERROR_STATUS_VPN_INVALID_USER_CERTIFICATE");
        ServiceResponse.errorMap.put(31, "EDM_ERROR_STATUS_VPN_INVALID_VPN_TYPE");
        ServiceResponse.errorMap.put(32, "EDM_ERROR_STATUS_VPN_NAME_ALREADY_EXISTS");
        // Code 5 is inserted here out of numeric order; insertion order has no effect on hash map
        // lookups.
        ServiceResponse.errorMap.put(5, "NOT_A_DEVICE_ADMIN");
        ServiceResponse.errorMap.put(34, "CLIENT_NOT_REGISTERED");
        ServiceResponse.errorMap.put(35, "INVALID_SYNC_ID");
        // From here to 530 the messages are sentences rather than names.
        ServiceResponse.errorMap.put(36, "Cannot find activity to launch native email client");
        ServiceResponse.errorMap.put(37, "Error removing email account");
        ServiceResponse.errorMap.put(38, "Unknown error");
        ServiceResponse.errorMap.put(39, "Cancelled operation");
        // Negative profiler codes share the map with the positive codes, so lookups need no
        // separate table.
        ServiceResponse.errorMap.put(-991, "VIA_PROFILER_ERROR_NO_NETWORK");
        ServiceResponse.errorMap.put(-992, "VIA_PROFILER_ERROR_UNKNOWN_IDENTIFIER");
        ServiceResponse.errorMap.put(-101, "VIA_PROFILER_ERROR_PROFILE_ALREADY_PRESENT");
        ServiceResponse.errorMap.put(-102, "VIA_PROFILER_ERROR_SERVER_UNREACHABLE");
        ServiceResponse.errorMap.put(-103, "VIA_PROFILER_ERROR_INCORRECT_CREDENTIALS");
        ServiceResponse.errorMap.put(-104, "VIA_PROFILER_ERROR_PROFILE_DOWNLOAD");
        ServiceResponse.errorMap.put(-105, "VIA_PROFILER_ERROR_PROFILE_DOWNLOAD_FAILED_AFTER_LOGIN");
        ServiceResponse.errorMap.put(-201, "VIA_PROFILER_ERROR_CLEAR_PROFILE");
        ServiceResponse.errorMap.put(-301, "VIA_PROFILER_ERROR_CERT_INSTALL");
        // CREATOR is created after the map, so both are set by the time class initialization
        // completes.
        CREATOR = new Creator<ServiceResponse>() {
            @Override
            public ServiceResponse createFromParcel(final Parcel parcel) {
                return new ServiceResponse(parcel);
            }
            
            @Override
            public ServiceResponse[] newArray(final int n) {
                return new ServiceResponse[n];
            }
        };
    }
}
