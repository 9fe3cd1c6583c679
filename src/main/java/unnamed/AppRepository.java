/*
 * Declares what the app catalog needs from its store of app rows: lookups by server id, package
 * name and filter, updates of status bits, install info, download ids and featured order, and the
 * lists of apps to remove, block or report. The default methods at the end add no behaviour of
 * their own. Each forwards its arguments to one abstract method and returns its result, so an
 * implementation only has to supply the abstract methods.
 */
package unnamed;

import android.content.ContentValues;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app catalog's store of apps: the catalog rows, their install and report state, and the
 * apps to remove or block when the device leaves management.
 */
public interface AppRepository {

    List<AppBundle> getFeaturedApps();

    void clearInstallTriedBits();

    /**
     * filterParams has variable arity, so callers may pass none, one or several filter values.
     */
    List<AppBundle> queryApps(SortOrder sortOrder, int maxApps, int... filterParams);

    Set<String> getDistributedPackageNames();

    List<AgentSettings> getInstantInstallApps();

    boolean hasApps();

    List<AppEntry> getAppsByPackageName(String packageName);

    boolean hasAppsWithAuthOnUse();

    AppEntry getAppByServerId(String appServerId);

    void updateReportingStatus(String appId, int status);

    boolean hasUnreportedApps(List<String> installedPackages);

    List<AppEntry> getAppsToRemoveOnMdmRemove();

    boolean hasAppsForFilter(int filterParam);

    int updateAppValues(ContentValues values, String appId);

    boolean hasAppsForDefaultFilter();

    void updateStatusBitmask(String appId, int statusBitmask);

    List<AppEntry> getCorporateAppsToRemoveOnSelectiveWipe();

    boolean deleteAllApps();

    List<AppEntry> getAllCorporatePlayApps();

    String getPackageNameByServerId(String serverId);

    AppEntry getLatestCorporateApp(String packageName);

    List<AppEntry> getWebAppsToRemoveOnSignOut();

    List<AppEntry> getAllWebApps();

    List<AppEntry> getAllApps();

    boolean hasAppWithPackageName(String packageName);

    List<AppEntry> getAppsToRemoveOnSelectiveWipeForPackage(String packageName);

    List<AppEntry> getAppsToReport(String lastEventTime);

    void updateFeaturedApp(String appId, boolean isFeatured, int featureOrder);

    List<AppEntry> getAppsToBlockOnOoc();

    void updateFilePath(String appId, String filePath);

    Map<String, AppBundle> getAppsByIds(List<String> appIds);

    List<AppEntry> getSelectiveWipeApps();

    AppBundle getAppRecordByServerId(String appServerId);

    List<AppEntry> getAppsToRemoveOnSignOut();

    List<AppEntry> getAuthOnUseAppsExcludingPackage(String packageToIgnore);

    List<AgentSettings> getInstantInstallCorporateApps(List<String> availablePackages);

    boolean hasAppWithServerId(String appServerId);

    String getIconUrls(List<String> appIds, int limit);

    List<AgentSettings> getInstantUpgradeApps();

    void updateDownloadMgrId(String appId, long id);

    void updateInstallInfo(String appId, InstallInfo installInfo, int statusBitmask);

    default AppEntry findApp(String appServerId) {
        return getAppByServerId(appServerId);
    }

    default List<AppEntry> findAppsByPackage(String packageName) {
        return getAppsByPackageName(packageName);
    }

    /**
     * Same list object that getAllApps returns; nothing is filtered or copied here.
     */
    default List<AppEntry> getAllAppEntries() {
        return getAllApps();
    }

    default String buildIconUrlList(List<String> appIds, int limit) {
        return getIconUrls(appIds, limit);
    }

    /**
     * Argument order matches updateFeaturedApp: app id, featured flag, then feature order.
     */
    default void setFeatured(String appId, boolean isFeatured, int featureOrder) {
        updateFeaturedApp(appId, isFeatured, featureOrder);
    }

    /**
     * Returns whatever int updateAppValues returns, unchanged.
     */
    default int updateApp(ContentValues values, String appId) {
        return updateAppValues(values, appId);
    }

    /**
     * The long id is passed on unchanged to updateDownloadMgrId.
     */
    default void updateDownloadId(String appId, long id) {
        updateDownloadMgrId(appId, id);
    }

    /**
     * Differs from updateStatusBitmask only in the case of one letter; both names reach the same
     * implementation, so a caller may use either.
     */
    default void updateStatusBitMask(String appId, int statusBitmask) {
        updateStatusBitmask(appId, statusBitmask);
    }

    /**
     * True when some app is featured (the catalog home page's default list).
     */
    default boolean hasFeaturedApps() {
        // Answers exactly what hasAppsForDefaultFilter answers; the featured meaning holds only
        // while the implementation's default filter selects featured apps.
        return hasAppsForDefaultFilter();
    }
}
