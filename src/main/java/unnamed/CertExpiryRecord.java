package unnamed;

/**
 * When an installed certificate expires, and how many days before that it is renewed. One row of
 * the certificate expiry tables.
 */
public class CertExpiryRecord {
    private final String templateId;
    private final String templateName;
    private final long expiryTime;
    private final int expiryFlag;
    private final long renewalPeriodDays;

    /**
     * @param expiryTime the certificate's notAfter, in epoch milliseconds
     * @param expiryFlag 0 until the expiry has been acted on
     */
    public CertExpiryRecord(String templateId, String templateName, long expiryTime, int expiryFlag,
            long renewalPeriodDays) {
        this.templateId = templateId;
        this.templateName = templateName;
        this.expiryTime = expiryTime;
        this.expiryFlag = expiryFlag;
        this.renewalPeriodDays = renewalPeriodDays;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public int getExpiryFlag() {
        return expiryFlag;
    }

    public long getRenewalPeriodDays() {
        return renewalPeriodDays;
    }
}
