package unnamed;

/**
 * Builder whose only required property is statusMap.
 */
final class StatusMapBuilder extends AppStatusReport.AppStatusMap.Builder {

    private ImmutableMap statusMap;

    @Override
    public final AppStatusReport.AppStatusMap build() {
        ImmutableMap statusMap = this.statusMap;
        if (statusMap == null) {
            // Thrown when build runs before setAppStatuses.
            throw new IllegalStateException("Missing required properties: statusMap");
        } else {
            return new DefaultAppStatusMap(statusMap, null);
        }
    }

    @Override
    final AppStatusReport.AppStatusMap.Builder setAppStatuses(ImmutableMap statusMap) {
        // A null map is rejected at set time rather than at build.
        if (statusMap == null) {
            throw new NullPointerException("Null statusMap");
        } else {
            this.statusMap = statusMap;
            return this;
        }
    }
}
