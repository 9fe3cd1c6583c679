/*
 * Builds the item list for the app security section of a security status screen. When the
 * malicious app check is on, registered threats are kept only for packages the package manager can
 * find, and each becomes a malicious-app item. When the excess permission check is on, indicator
 * entries whose package the app checker matches become excess-permission items. In each group only
 * the first item carries a plural title with the group count, and malicious items are added before
 * excess ones.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDIndicatorType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MtdAppIndicatorProvider extends SecurityStatusFragment {

    private static final String TAG = "i56";

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected String getTitleText() {
        return activity.getString(StringResourceIds2.mtd_app_security_section_header);
    }

    private void addMaliciousAppItem(List<SecurityStatusItem> items, String packageName,
                                          String category, boolean isFirst, int total) {
        // The title stays null for every item but the first. total both picks the plural form and
        // fills the format.
        String title = null;
        if (isFirst) {
            title = String.format(
                    activity.getResources().getQuantityString(PluralResourceIds.mtd_malicious_app_title
                            , total), total);
        }
        items.add(new AppSecurityStatusModel(title, packageName, category));
    }

    private void addExcessPermissionItem(List<SecurityStatusItem> items, String packageName,
                                         Set<MTDIndicatorType> indicators, boolean isFirst, int total) {
        String title = null;
        String description = null;
        // Only the group's first item also gets the shared description text.
        if (isFirst) {
            title = String.format(
                    activity.getResources().getQuantityString(
                            PluralResourceIds.mtd_excess_app_permission_title, total), total);

            description = activity.getString(StringResourceIds2.mtd_excess_app_permission_description);
        }
        items.add(new ThreatIndicatorInfo(title, description, packageName, indicators));
    }

    @Override
    protected List<SecurityStatusItem> loadItems() {
        List<SecurityStatusItem> itemsArrayList = new ArrayList<SecurityStatusItem>();
        StatusFlags statusFlags = AppComponent.getInstance().getStatusProvider().getStatusFlags();
        AppChecker appChecker = ControlApplication.getInstance().getBroadcastManager();
        Map<String, StringPair> packageMap = new HashMap<String, StringPair>();
        Map<String, Set<MTDIndicatorType>> indicatorMap = new HashMap<String, Set<MTDIndicatorType>>();

        if (statusFlags.isMaliciousAppCheckEnabled()) {
            Map<String, StringPair> detectedApps = ThreatRegistry.getInstance().getThreats();
            if (detectedApps != null) {
                for (Map.Entry<String, StringPair> entry : detectedApps.entrySet()) {
                    try {
                        // The lookup confirms the package is known to the package manager.
                        // NameNotFoundException drops that threat without logging.
                        ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(entry.getKey(), PackageManager.GET_META_DATA);
                        if (applicationInfo != null) {
                            packageMap.put(entry.getKey(), entry.getValue());
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
            }
            // Items follow HashMap iteration order, so which app carries the title is not fixed.
            // With three apps, the first visited gets a title showing 3 and the other two get
            // null.
            if( packageMap.size() > 0) {
                int index=0;
                for(Map.Entry<String, StringPair> entry : packageMap.entrySet()) {
                    index++;
                    // The category shown is the first element of the threat's pair.
                    addMaliciousAppItem(itemsArrayList, entry.getKey(), entry.getValue().getFirst(), index == 1, packageMap.size());
                }
            }
        }

        // Runs independently of the malicious app check.
        if (statusFlags.isExcessPermissionCheckEnabled()) {
            HashMap<String, Set<MTDIndicatorType>> excessAppInfo = MtdFacade.getIndicators();
            if (excessAppInfo != null) {
                for (Map.Entry<String, Set<MTDIndicatorType>> entry : excessAppInfo.entrySet()) {
                    if (appChecker.matches(entry.getKey())) {
                        indicatorMap.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        // Sits outside the check block, but indicatorMap stays empty when the check is off, so
        // nothing is added then.
        if (indicatorMap.size() > 0) {
            int index=0;
            for(Map.Entry<String, Set<MTDIndicatorType>> entry : indicatorMap.entrySet()) {
                index++;
                addExcessPermissionItem(itemsArrayList, entry.getKey(), entry.getValue(), index == 1, indicatorMap.size());
            }
        }
        return itemsArrayList;
    }
}
