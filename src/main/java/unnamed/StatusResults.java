/*
 * Converts a Status to an exception: ResolvableStatusException when status.g() is true, otherwise
 * StatusException.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusResults {
    public static StatusException fromStatus(Status status) {
        if (status.g()) {
            return new ResolvableStatusException(status);
        }
        return new StatusException(status);
    }
}
