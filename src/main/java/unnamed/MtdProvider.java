package unnamed;

import android.net.Uri;

/**
 * Content URIs of the threat-detection provider's tables. The provider notifies each table's URI
 * after a write; a reputation write made by the reputation service itself is announced under its
 * own URI, so the reputation observers do not start the service again.
 */
public final class MtdProvider {
    public static final String AUTHORITY = "com.zalrenex.maas360.android.control.dao.provider.mtdprovider";

    private static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    public static final Uri REPUTATION_URI = Uri.withAppendedPath(BASE_URI, "reputationRequest");
    public static final Uri REPUTATION_SERVICE_URI = Uri.withAppendedPath(BASE_URI, "reputationService");
    public static final Uri SECURITY_EVENTS_URI = Uri.withAppendedPath(BASE_URI, "securityEvent");
    public static final Uri ACTIONS_URI = Uri.withAppendedPath(BASE_URI, "securityEventCoa");
    public static final Uri KEY_VALUES_URI = Uri.withAppendedPath(BASE_URI, "securityEventKeyValue");

    private MtdProvider() {
    }
}
