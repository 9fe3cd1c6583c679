package unnamed;

import java.util.List;

/**
 * Receives the sections of the catalog home page as the home data load finds them: the featured
 * banner, the new or updated apps, the popular apps and the workplace apps, and then a call to
 * rebuild the home page's chips from the current settings. Calls may come off the main thread.
 */
public interface HomeDataListener {

    void onFeaturedAppsLoaded(List<AppBundle> featuredBundles);

    void onNewUpdatedAppsLoaded(List<AppBundle> apps);

    void onPopularAppsLoaded(List<AppBundle> apps);

    void onWorkplaceAppsLoaded(List<AppBundle> apps);

    void onSettingsChanged();
}
