/*
 * Mirrors R.plurals ids as named constants, so callers can refer to them without touching R
 * directly.
 */
package unnamed;

/**
 * Plural resource ids of the security status screens, by resource name.
 */
public final class PluralResourceIds {
    public static final int mtd_malicious_app_title = R.plurals.mtd_malicious_app_title;
    public static final int mtd_excess_app_permission_title = R.plurals.mtd_excess_app_permission_title;
    public static final int threats_found = R.plurals.threats_found;
    public static final int mtd_malicious_emails_found = R.plurals.mtd_malicious_emails_found;
    public static final int mtd_sms_protection_title = R.plurals.mtd_sms_protection_title;

    /**
     * Private constructor, so the holder is never instantiated.
     */
    private PluralResourceIds() {
    }
}
