/*
 * Pending result whose failure path returns the given Status itself as the result, so a failed
 * call yields just its Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public class StatusPendingResult extends BasePendingResult {
    public StatusPendingResult(ApiClient4 apiClient) {
        super(apiClient);
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    protected final ApiResult2 createFailedResult(Status status) {
        return status;
    }
}
