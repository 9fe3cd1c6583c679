/*
 * Contract for keeping app support details keyed by package ID, with methods to extend or replace
 * the whole set, drop one or all entries, and read one entry or the full list.
 */
package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.apps.MaaSSupportInfoDetail;

import java.util.List;

public interface AppsInfoStore {

    void addApps(List<MaaSSupportInfoDetail> appInfoDetail);

    void setApps(List<MaaSSupportInfoDetail> appInfoDetail);

    void clearApps();

    void removeApp(String packageID);

    MaaSSupportInfoDetail getAppInfo(String packageID);

    List<MaaSSupportInfoDetail> getApps();
}
