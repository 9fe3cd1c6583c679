/*
 * Declares the contract for an object that sets up, applies, updates, resets and cleans up device
 * policies through the Knox EnterpriseDeviceManager, certificate and Exchange helpers, and that
 * handles commands and results passed as Bundles. It also fixes one shared set of command names.
 */
package unnamed;

import android.os.Bundle;

import com.samsung.android.knox.EnterpriseDeviceManager;

import java.util.HashSet;
import java.util.Set;

public interface KnoxPolicyActions extends BaseView, ProfileCallback, StateProvider {

    /**
     * Double-brace initialisation builds an anonymous HashSet subclass; the field is implicitly
     * public static final, but the set itself can still be changed.
     */
    Set<String> ALLOWED_COMMANDS = new HashSet<String>() {{
        add("INSTALL_PACKAGE_INTENT");
        add("UNINSTALL_PACKAGE_INTENT");
        add("BLACKLIST_APPS");
        add("REMOVE_BLACKLIST_OF_APPS");
        add("REMOVE_INSTALLED_CERTS");
        add("START_GPS_INTENT");
        add("STOP_GPS_INTENT");
        add("INSTALL_CERTS_INTENT");
        add("ENABLE_PERSISTENT_SERVICE");
        add("DISABLE_PERSISTENT_SERVICE");
        add("startApplication.intentAction.START_APP");
    }};

    void initialize();

    void applyPolicies();

    void cleanup();

    ExchangeAccountConfigurator getExchangeAccountConfigurator();

    KnoxCertificateManager getCertificateManager();

    EnterpriseDeviceManager getEnterpriseDeviceManager();

    void refreshState();

    void executeCommand(String name, ConfigOperation.CommandName commandName, boolean enabled);

    void handleCommand(Bundle bundle);

    void updatePolicies();

    void resetPolicies();

    void handleResult(Bundle bundle);

    PolicyHandler getPolicyHandler();

    @Override
    StateInfo getStateInfo();
}
