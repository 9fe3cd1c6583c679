/*
 * Declares access to managed configuration: status checks, session and key lookups, version, token
 * and server URL, getters for related policy and handler objects, and a refresh call.
 */
package unnamed;

import java.util.Map;

public interface ConfigStore {

    boolean isEnabledFor(Map<String, String> values);

    boolean hasKey(String key);

    boolean isManaged();

    boolean isCompliant();

    int getVersion();

    String getToken();

    boolean isValidSession(Map<String, String> values);

    String getServerUrl();

    BaseServiceHandler getDeviceInfo();

    OemPolicyBase getPolicyStore();

    String resolveValue(String key);

    FirewallController getSettings();

    AttestationCallback getProfile();

    OemConfigHandler getCertificateStore();

    void refresh();
}
