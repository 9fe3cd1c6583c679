/*
 * Turns an app catalog search response into AppBundle entries, keeping only the results that
 * AppCompatibilityChecker accepts for the running SDK level and the current management mode. A
 * null result list is logged and gives an empty list rather than null.
 */
package unnamed;

import android.os.Build;

import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppSearchData;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppSearchResponse;

import java.util.ArrayList;
import java.util.List;

public class AppSearchFilter {

    private static final String TAG = "ut";

    /**
     * The checker and management mode are fetched once before the loop, so every result is tested
     * against the same mode. The returned list is always new and non-null, and it is empty when
     * nothing passes.
     */
    public List<AppBundle> filterSearchResults(AppSearchResponse response) {
        List<AppSearchData> searchResults = response.getSearchResults();
        List<AppBundle> results = new ArrayList<>();
        AppCompatibilityChecker checker = new AppCompatibilityChecker();
        ManagementMode managementMode = AppUtils.getManagementMode();
        if (searchResults == null) {
            String tag = TAG;
            FileLogger.logInfoMessages(tag, "Null List received during app catalog search");
        } else {
            String tag = TAG;
            StringBuilder message = new StringBuilder();
            message.append("Number of items received during App Catalog Search ");
            message.append(searchResults.size());
            FileLogger.logInfoMessages(tag, message.toString());

            for (AppSearchData data : searchResults) {
                if (checker.isCompatible(data, Build.VERSION.SDK_INT, managementMode, true)) {
                    AppBundle bundle = new AppBundle(data);
                    results.add(bundle);
                }
            }

            return results;
        }

        return results;
    }
}
