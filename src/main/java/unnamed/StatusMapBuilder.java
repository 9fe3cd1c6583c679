/*
 * Builder requiring a non-null status map. The setter rejects null at once, and build throws
 * IllegalStateException if the map was never set.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

final class StatusMapBuilder extends OperationResult3.AppStatusMap.Builder {

    private ImmutableMap statusMap;

    @Override
    public final OperationResult3.AppStatusMap build() {
        ImmutableMap statusMap = this.statusMap;
        if (statusMap == null) {
            // Thrown when build runs before setStatusMap.
            throw new IllegalStateException("Missing required properties: statusMap");
        } else {
            return new DefaultAppStatusMap(statusMap, null);
        }
    }

    @Override
    final OperationResult3.AppStatusMap.Builder setStatusMap(ImmutableMap statusMap) {
        if (statusMap == null) {
            throw new NullPointerException("Null statusMap");
        } else {
            this.statusMap = statusMap;
            return this;
        }
    }
}
