/*
 * Listener that, on any status, removes its result from the owner's pending collection obtained
 * through PendingResultRegistry.getPending; the status value itself is ignored.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

final class PendingResultRemover implements StatusNotifier.Listener {
    final PendingResultRegistry owner;
    final BasePendingResult result;

    PendingResultRemover(PendingResultRegistry owner, BasePendingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onStatus(Status status) {
        PendingResultRegistry.getPending(this.owner).remove(this.result);
    }
}
