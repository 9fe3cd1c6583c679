/*
 * Contract that turns a Play services Status into an Exception for callers.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionMapper {
    Exception toException(Status status);
}
