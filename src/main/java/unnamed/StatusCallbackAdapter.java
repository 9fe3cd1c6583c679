/*
 * Forwards revoke-access Status results to a StatusResultCall. A null listener fails at
 * construction with NullPointerException.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

final class StatusCallbackAdapter extends SignInCallbackStub {
    final StatusResultCall listener;

    StatusCallbackAdapter(StatusResultCall listener) {
        this.listener = (StatusResultCall) Objects.requireNonNull(listener);
    }

    @Override
    public final void onRevokeAccess(Status status) {
        listener.onStatus(status);
    }
}
