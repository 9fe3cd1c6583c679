/*
 * Declares only getters for an agent's server, port, proxy, APN, credential, locale, region,
 * retry, timeout and sync settings, plus on/off flags such as debug, roaming and first run.
 * Implementations supply every value, and getCacheDirectory is the only one that needs an Android
 * Context.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public interface AgentSettings {
    String getApnName();

    String getApnType();

    String getAuthToken();

    File getCacheDirectory(Context context);

    long getConnectTimeoutMillis();

    String getDeviceId();

    long getKeepAliveMillis();

    String getLocale();

    int getMaxRetries();

    String getPassword();

    int getPort();

    String getProxyHost();

    long getReadTimeoutMillis();

    String getRegion();

    long getRetryDelayMillis();

    String getServerUrl();

    long getSyncIntervalMillis();

    String getUserName();

    boolean isAutoUpdate();

    boolean isDebugMode();

    boolean isEnabled();

    boolean isFirstRun();

    boolean isLoggingEnabled();

    boolean isMmsEnabled();

    boolean isProxyEnabled();

    boolean isRoamingAllowed();

    boolean isSecureConnection();
}
