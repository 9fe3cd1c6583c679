/*
 * Holds an immutable map from a string key to an AppStatus for a clear-app-data result and returns
 * it unchanged. Equality goes by map content alone, so this matches any AppStatusMap whose
 * getAppStatuses returns an equal map.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

/**
 * The built per-app status map of a clear-app-data command.
 */
final class DefaultAppStatusMap extends OperationResult3.AppStatusMap {

    private final ImmutableMap<String, OperationResult3.AppStatusMap.AppStatus> appStatuses;

    /**
     * The token is accepted but not stored.
     */
    DefaultAppStatusMap(ImmutableMap<String, OperationResult3.AppStatusMap.AppStatus> appStatuses, Object token) {
        this.appStatuses = appStatuses;
    }

    @Override
    public ImmutableMap<String, OperationResult3.AppStatusMap.AppStatus> getAppStatuses() {
        return appStatuses;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj instanceof OperationResult3.AppStatusMap
                && appStatuses.equals(((OperationResult3.AppStatusMap) obj).getAppStatuses()));
    }

    @Override
    public int hashCode() {
        // The hash depends only on the map, so two instances with equal maps hash alike.
        return appStatuses.hashCode() ^ 0xF4243;
    }

    @Override
    public String toString() {
        return "AppStatusMap{appStatuses=" + appStatuses + "}";
    }
}
