/*
 * Declares a contract of accessors for settings, profile, session and component objects, boolean
 * state queries, and mutators for flags, mode, visibility and enabled state, plus refresh, sync
 * and reset calls.
 */
package unnamed;

import android.content.ComponentName;
import android.util.Pair;

import java.util.List;

public interface SsoSettings {

    ItemStore3 getRules();

    List<String> getNames();

    StateProvider getAccount();

    ResultListener3 getSession();

    DeviceInfo getSessionStore();

    OptionStore getOptions();

    /**
     * Two PolicyRegistry accessors exist, the primary here and the secondary below;
     * ClipboardSsoHelper reads the same type to find the SSO handler.
     */
    PolicyRegistry getPrimaryProfile();

    boolean isReady();

    ComponentName getComponent();

    void putFlag(String name, boolean value);

    ComponentName getActivityComponent();

    boolean isCompliant();

    ProfileInfo getProfile();

    void setMode(int mode);

    EntryRepository getConfig();

    String getAccountName();

    /**
     * Unlike putFlag, this returns a boolean result.
     */
    boolean applyFlag(String name, boolean value);

    void setEnabled(boolean enabled);

    boolean isEnrolled();

    void refresh();

    void sync();

    PolicyEnforcer getStore();

    SettingsStore4 getPolicy();

    boolean isManaged();

    void setVisible(boolean isVisible);

    void reset();

    List<Pair<String, String>> getHeaderPairs();

    boolean isSupported();

    boolean isActive();

    boolean isLocked();

    PolicyRegistry getSecondaryProfile();
}
