/*
 * Keeps device APN entries in step with app policy entries. Each ConfigPolicy.AppInfo is mapped
 * field by field onto an ApnSettings, and an existing entry counts as the same APN when its apn,
 * name, mcc and mnc match the info's bundle id, package name, signature and version. saveApn
 * updates that entry or creates a new one, and deleteApn and hasApn reuse the same lookup.
 * syncApnIdList deletes APNs whose ids drop out of the persisted comma-separated id list.
 */
package unnamed;

import android.text.TextUtils;

import com.samsung.android.knox.net.apn.ApnSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApnManager {
    private static final String TAG = "qx5";

    /**
     * Resolved once per instance from the singleton; apnStore below reads it, so these two field
     * initializers must keep their order.
     */
    private final StateProvider carrierHelper = InstanceHolder.getInstance().getManager().getStateProvider();
    private final ApnManager2 apnStore = carrierHelper.getApnStore();

    private long findApnIdFor(ConfigPolicy.AppInfo appInfo) {
        return findApnId(appInfo.getBundleId(),
                appInfo.getPackageName(),
                appInfo.getSignature(),
                appInfo.getVersion());
    }

    private ApnSettings buildApnSettings(ConfigPolicy.AppInfo appInfo) {
        ApnSettings apnSettings = new ApnSettings();
        apnSettings.name = appInfo.getPackageName();
        apnSettings.apn = appInfo.getBundleId();
        apnSettings.mcc = appInfo.getSignature();
        apnSettings.mnc = appInfo.getVersion();
        apnSettings.user = appInfo.getIconUrl();
        apnSettings.server = appInfo.getUpdateUrl();
        // protocol is filled only when IntUtils.compare ranks getCount() at or above 20; otherwise
        // it keeps the ApnSettings default.
        if (IntUtils.compare(carrierHelper.getCount(), 20) >= 0) {
            apnSettings.protocol = ApnUtils.normalizeIpType(appInfo.getSource());
        }
        apnSettings.password = appInfo.getCategory();
        apnSettings.proxy = appInfo.getInstallSource();
        if (!TextUtils.isEmpty(appInfo.getDescription())) {
            // The description must be plain integer text such as "8080"; any other non-empty text
            // makes Integer.parseInt throw NumberFormatException out of saveApn.
            apnSettings.port = Integer.parseInt(appInfo.getDescription());
        }
        apnSettings.mmsProxy = appInfo.getStatus();
        apnSettings.mmsPort = appInfo.getDeviceType();
        apnSettings.mmsc = appInfo.getVendor();
        apnSettings.type = appInfo.getLabel();
        apnSettings.authType = ApnUtils.parseAuthType(appInfo.getDisplayName());

        return apnSettings;
    }

    public void deleteApn(ConfigPolicy.AppInfo appInfo) {
        long apnSettingId = findApnIdFor(appInfo);
        if (apnSettingId != -1) {
            FileLogger.logInfoMessages(TAG, "Deleting apn for " + appInfo.getPackageName());
            apnStore.deleteApn(apnSettingId);
        }
    }

    /**
     * Returns the id of the updated or created entry. The lookup fields come from the same info
     * that fills the settings, so saving the same info twice updates the entry rather than adding
     * a second one.
     */
    public long saveApn(ConfigPolicy.AppInfo appInfo) {
        ApnSettings apnSettings = buildApnSettings(appInfo);
        long apnId = findApnIdFor(appInfo);
        if (apnId != -1) {
            apnSettings.id = apnId;
            apnStore.updateApn(apnSettings);
        } else {
            FileLogger.logInfoMessages(TAG, "Creating new apn setting for ", apnSettings.name);
            apnId = apnStore.createApn(apnSettings);
        }
        // Only the text "true", in any letter case, makes this APN preferred, using the id just
        // found or created.
        if (appInfo.getState().equalsIgnoreCase("true")) {
            apnStore.setPreferredApn(apnId);
        }
        return apnId;
    }

    /**
     * Linear scan that returns the id of the first entry whose four fields all match. A null or
     * empty list, or no match, gives -1, the sentinel every caller tests.
     */
    public long findApnId(String bid, String name, String mcc, String mnc) {
        List<ApnSettings> settings = apnStore.getApnList();
        if (settings != null && settings.size() > 0) {
            for (ApnSettings s : settings) {
                if (ObjectUtils.areEqual(bid, s.apn) & ObjectUtils.areEqual(name, s.name)
                        & ObjectUtils.areEqual(mcc, s.mcc) & ObjectUtils.areEqual(mnc, s.mnc)) {
                    FileLogger.logInfoMessages(TAG, "Apn setting found for ", s.name, " Apn id " + s.id);
                    return s.id;
                }
            }
        }
        return -1;
    }

    public boolean hasApn(ConfigPolicy.AppInfo appInfo) {
        return findApnIdFor(appInfo) != -1;
    }

    /**
     * Maintain a list of APN ids. Check the diff of this list with the given apnIds.
     * If there is a difference, then we need to delete the ones missing in the list.
     *
     * @param apnIdList List of APN ids comma separated
     */
    public void syncApnIdList(StringBuilder apnIdList) {
        String str = ApnIdListStore.getInstance().getApnIdList();
        if (!TextUtils.isEmpty(str)) {
            // Example: stored "3,5,7" and new "3,7" delete APN 5 and then persist "3,7". A stored
            // value made only of commas splits to an empty list, so nothing is deleted or
            // persisted.
            List<String> existingIdsList = new ArrayList<>(Arrays.asList(str.split(",")));
            // If we find a difference we delete it from existing list and then persist
            if (existingIdsList.size() > 0) {
                FileLogger.logInfoMessages(TAG, "Existing apn id list is " + existingIdsList);
                List<String> newIdsList = new ArrayList<>(Arrays.asList(apnIdList.toString().split(",")));
                for (String val : existingIdsList) {
                    val = val.trim();
                    // Stored entries are trimmed before comparison and blank ones are skipped; a
                    // non-numeric entry makes Integer.parseInt throw before the new list is saved.
                    if (!newIdsList.contains(val) && !TextUtils.isEmpty(val)) {
                        FileLogger.logInfoMessages(TAG, "Deleting apn for ", val);
                        apnStore.deleteApn(Integer.parseInt(val));
                    }
                }
                FileLogger.logInfoMessages(TAG, "Updating apn id list ", apnIdList.toString());
                ApnIdListStore.getInstance().setApnIdList(apnIdList.toString());
            }
        } else {
            // With no stored list there is nothing to diff, so the new list is simply recorded as
            // the baseline for the next call.
            FileLogger.logInfoMessages(TAG, "Inserting apn id list ", apnIdList.toString());
            ApnIdListStore.getInstance().setApnIdList(apnIdList.toString());
        }
    }
}
