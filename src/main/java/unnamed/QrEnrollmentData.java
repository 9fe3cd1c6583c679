package unnamed;

/**
 * What an enrollment QR code carries: the enrollment server url, the corporate id and the text
 * after it in the url path (the enrollment PIN), and the user's email from the query.
 */
public class QrEnrollmentData {
    private final String email;
    private final String corpId;
    private final String url;
    private final String pin;

    /** Data of a code whose url held no corporate id. */
    public QrEnrollmentData() {
        this(null, null, null, null);
    }

    public QrEnrollmentData(String email, String corpId, String url, String pin) {
        this.email = email;
        this.corpId = corpId;
        this.url = url;
        this.pin = pin;
    }

    public String getEmail() {
        return email;
    }

    public String getCorpId() {
        return corpId;
    }

    public String getPin() {
        return pin;
    }

    @Override
    public String toString() {
        return "QrEnrollmentData [corpId=" + corpId + ", url=" + url + "]";
    }
}
