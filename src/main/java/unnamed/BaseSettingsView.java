package unnamed;

import java.util.Date;

/**
 * A cookie whose attributes are set while its Set-Cookie header is parsed.
 */
public interface BaseSettingsView {
    void setValue(String value);

    /**
     * The time the cookie expires; null for a session cookie.
     */
    void setExpiryDate(Date expiryDate);
}
