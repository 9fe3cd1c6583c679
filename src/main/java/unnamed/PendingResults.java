/*
 * Builds pending results that already hold their result, tied to a given ApiClient4.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResults {
    /**
     * Rejects a null result and, through checkArgument, a result whose status reports h() true. It
     * then wraps the result in an ImmediateResult and passes it to f before returning.
     */
    public static <R extends ApiResult2> PendingResult<R> canceledPendingResult(R result, ApiClient4 apiClient4) {
        Preconditions4.checkNotNull(result, "Result must not be null");
        Preconditions4.checkArgument(!result.getStatus().h(), "Status code must not be SUCCESS");
        BasePendingResult pendingResult = new ImmediateResult<>(apiClient4, result);
        pendingResult.f(result);
        return pendingResult;
    }

    /**
     * Same pattern for a Status, using StatusPendingResult; no check is made on the status code
     * here.
     */
    public static PendingResult<Status> immediatePendingResult(Status status, ApiClient4 apiClient4) {
        Preconditions4.checkNotNull(status, "Result must not be null");
        BasePendingResult<Status> pendingResult = new StatusPendingResult(apiClient4);
        pendingResult.f(status);
        return pendingResult;
    }
}
