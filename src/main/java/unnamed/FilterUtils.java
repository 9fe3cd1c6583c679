package unnamed;

import android.util.Pair;

/**
 * Turns an app catalog filter into a selection on the "app" table: the WHERE fragment, with "?"
 * for each value, and the values in the same order. Filters 0 to 2 pick one app type
 * (corporate, Play, web), 3 the workplace apps, 4 the featured apps (the default home list) and 8 the apps
 * waiting to be installed or updated.
 */
public final class FilterUtils {

    private FilterUtils() {
    }

    /** @throws IllegalArgumentException for a filter that no list uses */
    public static Pair<String, String[]> buildSelection(int filterParam) {
        switch (filterParam) {
            case 0:
                return appType(AppBundle.AppCategory.CORPORATE);
            case 1:
                return appType(AppBundle.AppCategory.PLAY);
            case 2:
                return appType(AppBundle.AppCategory.WEBAPP);
            case 3:
                return new Pair<>("isWorkplaceApp = ?", new String[]{"1"});
            case 4:
                return new Pair<>("isFeatured = ?", new String[]{"1"});
            case 8:
                return new Pair<>("appStatus IN (?, ?)", new String[]{
                        Integer.toString(AppStatus.FREE_NOT_INSTALLED.ordinal()),
                        Integer.toString(AppStatus.UPDATE_PENDING.ordinal())});
            default:
                throw new IllegalArgumentException("Unknown app filter " + filterParam);
        }
    }

    private static Pair<String, String[]> appType(AppBundle.AppCategory category) {
        return new Pair<>("appType = ?", new String[]{category.getKey()});
    }
}
