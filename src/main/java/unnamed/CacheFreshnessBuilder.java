/*
 * Builder for the cached-data details of field metadata, holding one required Instant. Setting a
 * null time throws NullPointerException. build throws IllegalStateException if the time was never
 * set, and otherwise wraps it in a CacheFreshnessDetails.
 */
package unnamed;

import java.time.Instant;

final class CacheFreshnessBuilder extends FieldMetadata.DataDetails.CachedDataDetails.Builder {
    private Instant cacheFreshnessTime;

    CacheFreshnessBuilder() {
    }

    @Override
    public final FieldMetadata.DataDetails.CachedDataDetails.Builder setCacheFreshnessTime(Instant cacheFreshnessTime) {
        if (cacheFreshnessTime == null) {
            throw new NullPointerException("Null cacheFreshnessTime");
        } else {
            this.cacheFreshnessTime = cacheFreshnessTime;
            return this;
        }
    }

    @Override
    public final FieldMetadata.DataDetails.CachedDataDetails build() {
        Instant cacheFreshnessTime = this.cacheFreshnessTime;
        if (cacheFreshnessTime == null) {
            throw new IllegalStateException("Missing required properties: cacheFreshnessTime");
        } else {
            return new CacheFreshnessDetails(cacheFreshnessTime);
        }
    }
}
