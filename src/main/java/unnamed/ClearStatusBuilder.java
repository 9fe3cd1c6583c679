/*
 * Builds a PerAppClearStatus from one required AppStatusCode. setStatus rejects null with a
 * NullPointerException, and build throws IllegalStateException if setStatus was never called, so a
 * built status always carries a code.
 */
package unnamed;

import unnamed.OperationResult.AppStatusMap.AppStatus;
import unnamed.OperationResult.AppStatusMap.AppStatus.AppStatusCode;

final class ClearStatusBuilder extends AppStatus.Builder {
    private AppStatusCode clearStatus;

    @Override
    public final AppStatus.Builder setStatus(AppStatusCode clearStatus) {
        if (clearStatus != null) {
            this.clearStatus = clearStatus;
            return this;
        }
        throw new NullPointerException("Null clearStatus");
    }

    @Override
    public final AppStatus build() {
        if (this.clearStatus != null) {
            return new PerAppClearStatus(this.clearStatus, null);
        }
        throw new IllegalStateException("Missing required properties: clearStatus");
    }
}
