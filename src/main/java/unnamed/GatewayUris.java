/*
 * Holds the content URI of the gateway provider's gateway path.
 */
package unnamed;

import android.net.Uri;

public class GatewayUris {

    public static final Uri GATEWAY_URI = Uri.parse("content://com.zalrenex.maas360.android.gateway.provider/gateway");
}
