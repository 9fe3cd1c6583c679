/*
 * Wraps a Google Play services Status as an ApiResult2; getStatus returns the same object that was
 * passed to the constructor.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class GmsStatusResult implements ApiResult2 {
    private final Status status;

    public GmsStatusResult(final Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
