/*
 * Converts a Status into an Exception by delegating to StatusResults.fromStatus.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusExceptionConverter implements StatusExceptionMapper {
    @Override
    public final Exception toException(final Status status) {
        return StatusResults.fromStatus(status);
    }
}
