/*
 * Device status report that builds lists of failed and successful configuration lines for shared
 * resources. Each list starts from the base class's secure email entries, then adds root share
 * lines decoded from a Base64-encoded map in the settings store and SharePoint site lines decoded
 * from a list. The success list also adds catalog and Doc Store lines, but only when the device
 * has no selective wipe reason and was not restored from cloud. Policy name and version come from
 * the current session's work policy, or are empty strings when there is none.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareStatusReport extends DeviceStatusReporter {

    public ShareStatusReport(ControlApplication app) {
        super(app);
    }

    @Override
    public List<String> getFailedConfigurations() {
        List<String> failedList = new ArrayList<>();
        failedList.addAll(getSecureEmailErrors());

        SettingsStore7 settingsStore7 = app.getSettingsManager().getSettingsStore();

        Map<String, String> map = Base64CollectionCodec.decodeMap(settingsStore7.getValue("FAILED_ROOT_SHARES"));

        // A null map adds nothing.
        if (map != null) {
            for (String key : map.keySet()) {
                String value = map.get(key);
                if (value != null) {
                    key = key.concat(" configuration failed");
                    // The stored value is the format string and the share name plus suffix its
                    // argument: key "Finance" with value "Share %s" gives "Share Finance
                    // configuration failed". Entries with a null value are skipped.
                    failedList.add(String.format(value, key));
                }

            }
        }

        List<String> list = Base64CollectionCodec.decodeList(settingsStore7.getValue("FAILED_SP_SITES"));

        if (list != null) {
            // Entries are rewritten in place by index, because reassigning the loop variable alone
            // would not change the list: "HR" becomes "Sharepoint HR configuration failed".
            int index = 0;
            for (String value : list) {
                value = value.concat(" configuration failed");
                list.set(index, String.format("Sharepoint %s", value));
                index ++;
            }

            failedList.addAll(list);
        }

        return failedList;
    }

    @Override
    public List<String> getSuccessfulConfigurations() {
        List<String> successList = new ArrayList<>();

        boolean selectivewipe = app.hasSelectiveWipeReason();
        boolean RestoredFromCloud = app.getTaskRunner().isRestoredFromCloud();

        // Either a selective wipe reason or a cloud restore suppresses this line and the Doc Store
        // line.
        if (AppCatalogManager4.getInstance().isCatalogAvailable() && !selectivewipe && !RestoredFromCloud) {
            successList.add("Application Catalog is enabled for the device");
        }

        if (app.getSettings().getFeatureSettings().isDocStoreEnabled() && !selectivewipe && !RestoredFromCloud) {
            successList.add("Doc Store is enabled for the device");
        }
        successList.addAll(getSecureEmailStatus());

        SettingsStore7 settingsStore7 = app.getSettingsManager().getSettingsStore();
        Map<String, String> map = Base64CollectionCodec.decodeMap(settingsStore7.getValue("CONFIGURED_ROOT_SHARES"));

        if (map != null) {
            for (String key : map.keySet()) {
                String value = map.get(key);
                if (value != null) {
                    key = key.concat(" configuration successful");
                    successList.add(String.format(value, key));
                }
            }
        }

        // Handled the same way as the failed sites, with a "successful" suffix.
        List<String> list = Base64CollectionCodec.decodeList(settingsStore7.getValue("CONFIGURED_SP_SITES"));

        if (list != null) {
            int index = 0;
            for (String value : list) {
                value = value.concat(" configuration successful");
                list.set(index, String.format("Sharepoint %s", value));
                index ++;
            }
            successList.addAll(list);
        }

        return successList;
    }

    @Override
    public String getPolicyName() {
        final ConfigItem issueWorkPlicy = SessionManager.getInstance().getSession().getWorkPolicy();
        // With no work policy the name, like the version below, is an empty string.
        return (issueWorkPlicy != null) ? issueWorkPlicy.getName() : "";
    }

    @Override
    public String getPolicyVersion() {
        final ConfigItem policy = SessionManager.getInstance().getSession().getWorkPolicy();
        return (policy != null) ? policy.getVersion() : "";
    }
}
