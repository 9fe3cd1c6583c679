/*
 * Walks every PluginHandler offered by the settings factory and asks each for a ResultProvider2
 * bound to the context and policy. From those providers it collects launch requests, reset states,
 * or whether any provider is active. With no policy each method logs and returns an empty list or
 * false. Handlers that yield a null provider or a null result are skipped.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CorporateSettingsBuilder2 {
    private static final String TAG = "m3";

    private final Context context;
    private final ConfigItem policy;
    private final SettingsFactory settingsProvider;

    public CorporateSettingsBuilder2(Context mContext, ConfigItem mPolicy, SettingsFactory settingsProvider) {
        this.context = mContext;
        this.policy = mPolicy;
        this.settingsProvider = settingsProvider;
    }

    public List<LaunchRequest> buildCorporateSettings(boolean flag) {
        LaunchRequest request;
        ArrayList arrayList = new ArrayList();
        if (this.policy == null) {
            FileLogger.logInfoMessages(TAG, "No AMAPI Policy to build Corporate Settings");
            return arrayList;
        }
        for (PluginHandler handler : this.settingsProvider.getAllSettings()) {
            ResultProvider2 provider = handler.createReport(this.context, this.policy);
            // The flag passes unchanged to each provider's createSession; a null provider or a
            // null session adds nothing to the list.
            if (!(provider == null || (request = provider.createSession(flag)) == null)) {
                arrayList.add(request);
            }
        }
        return arrayList;
    }

    public List<DeviceInfo3> buildResetCorporateSettings() {
        DeviceInfo3 state;
        ArrayList arrayList = new ArrayList();
        if (this.policy == null) {
            FileLogger.logInfoMessages(TAG, "No AMAPI Policy to build Reset CorporateSettings List");
            return arrayList;
        }
        for (PluginHandler handler : this.settingsProvider.getAllSettings()) {
            ResultProvider2 provider = handler.createReport(this.context, this.policy);
            if (!(provider == null || (state = provider.getState()) == null)) {
                arrayList.add(state);
            }
        }
        return arrayList;
    }

    public boolean hasCorporateSettings() {
        if (this.policy == null) {
            FileLogger.logInfoMessages(TAG, "No AMAPI Policy to check showing of corporate settings");
            return false;
        }
        boolean active = false;
        // Stops at the first active provider. A null provider leaves the previous value, and an
        // empty handler list returns false.
        for (PluginHandler handler : this.settingsProvider.getAllSettings()) {
            ResultProvider2 provider = handler.createReport(this.context, this.policy);
            if (provider != null) {
                active = provider.isActive();
                if (active) {
                    break;
                }
            }
        }
        return active;
    }
}
