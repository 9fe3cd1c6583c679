/*
 * Holds one API response: an error code, detail text, timestamp, token, status and message, each
 * set and read with no checks. Success is judged by comparing status against STATUS_OK.
 */
package unnamed;

public class ApiResult {
    public static final Integer STATUS_OK = Integer.valueOf(0);
    public static final Integer STATUS_ERROR = Integer.valueOf(1);
    private Integer errorCode;
    private String detail;
    private Long timestamp;
    private String token;
    private Integer status;
    private String message;

    public Integer getErrorCode() {
        return this.errorCode;
    }

    public String getDetail() {
        return this.detail;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getToken() {
        return this.token;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Compares references, not values. It is true only when status is the same Integer object as
     * STATUS_OK, which autoboxing 0 or Integer.valueOf(0) returns through the Integer cache. A
     * null status gives false.
     */
    public boolean isSuccess() {
        return this.status == STATUS_OK;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
