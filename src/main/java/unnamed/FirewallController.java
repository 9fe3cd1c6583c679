/*
 * Declares the operations every firewall controller must provide, on top of the BaseListener
 * contract it extends. They fall into lifecycle calls (init, enable, disable, pause, resume, start
 * and stop of a service, restart, release), policy state held as PolicyConfig2 values (current,
 * prior and previous, replaced through replaceStatus), configuration setters paired with getters,
 * and domain-filter data typed with the Knox firewall rule and report classes. No default methods
 * are given, so an implementation must supply every one of them, and the ordering between calls
 * such as init, enable and startService is left to the implementations and their callers.
 */
package unnamed;

import android.content.Intent;

import com.samsung.android.knox.net.firewall.DomainFilterReport;
import com.samsung.android.knox.net.firewall.DomainFilterRule;

import java.util.List;
import java.util.Map;

/**
 * This interface defines all the public api methods that all firewall controllers must implement.
 */
public interface FirewallController extends BaseListener {

    boolean init();

    /**
     * Yields the same AccessHelper.AccessState type that getMode reports; the force flag is handed
     * straight to the implementation.
     */
    AccessHelper.AccessState resolveMode(boolean force);

    void setCallback(OocParamUiModel callback);

    boolean isDomainFilterEnabled();

    void setTimeout(int timeout);

    void enable();

    void disable();

    void setConfig(PiiPolicy config);

    List<OocParamModel> getPendingRules();

    void reset();

    String getSessionId();

    void setListener(LaunchRequest filter);

    void refresh();

    /** The MDM policy now in force. */
    PolicyConfig2 getStatus();

    /** The MDM policy in force before the current one. */
    PolicyConfig2 getState();

    /**
     * Takes launch filters, an app policy, a flag and certificate entries together in one call;
     * the meaning of the returned int is defined by each implementation.
     */
    int applyFilters(List<LaunchRequest> filters, AppPolicy normalizedPolicies, boolean empty, List<CertificateEntry> dataProtection);

    void setOptions(PasswordPolicy3 options);

    void setLogging(boolean logging);

    List<OocParamModel> getWhitelist();

    boolean isActive();

    void pause();

    boolean isVisible();

    long getLastUpdateTime();

    /**
     * Receives the outgoing and the incoming policy as the same PolicyConfig2 type that getStatus,
     * getState and getPreviousState return.
     */
    void replaceStatus(PolicyConfig2 oldStatus, PolicyConfig2 newStatus);

    void setEnabled(boolean enabled);

    void release();

    void flush();

    void sync();

    /**
     * Accepts an Android Intent, so callers pass platform broadcasts or commands straight to the
     * controller.
     */
    void handleIntent(Intent intent);

    PiiPolicy getConfig();

    void resume();

    Map<String, String> getSettingsMap();

    long getDuration();

    boolean isProxyEnabled();

    List<DomainFilterReport> getReports();

    void clearSettings();

    void clearCache();

    void stop();

    void disconnect();

    void startService();

    PolicyConfig2 getPreviousState();

    boolean isBlocking();

    void stopService();

    AccessHelper.AccessState getMode();

    void setDebug(boolean debug);

    long getStartTime();

    void setAllowed(boolean allowed);

    List<DomainFilterRule> getFilterRules();

    void reload();

    void clearReports();

    void setActive(boolean active);

    String getName();

    void setBlocking(boolean blocking);

    void setSessionId(String sessionId);

    void restart();

    long getEndTime();
}
