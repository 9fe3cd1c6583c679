package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.directbootsupport.dao.IDirectBootDao;

/**
 * The management server's URL as the direct-boot store holds it, for web-service calls made
 * before the user unlocks the device. Picks the tenant (V2) server when one is copied, else the
 * first MDM server.
 */
public class ServerUrlProvider {
    private static final String TAG = "ServerUrlProvider";

    private final IDirectBootDao dao;

    public ServerUrlProvider(IDirectBootDao dao) {
        this.dao = dao;
    }

    /**
     * The first of the ';'-separated servers stored under the key, or "" when none.
     */
    private String firstServer(String key) {
        String servers = dao.getValue(key);
        if (TextUtils.isEmpty(servers)) {
            return "";
        }
        String[] list = servers.split(";");
        return list.length > 0 ? list[0] : "";
    }

    public String getServerUrl() {
        String url = HttpRequestHelper.resolveBaseUrl(firstServer("MDMServersV2"), dao.getValue("BILLING_ID"),
                firstServer("MDMServers"));
        FileLogger.logDebugMessages(TAG, "Direct boot server url: " + url);
        return url;
    }
}
