/*
 * StatusException that also carries a PrepareEnvironmentResponse. Both arguments are rejected if
 * null, and toString appends the response after the status text.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class ResponseStatusResult extends StatusException {
    private final PrepareEnvironmentResponse response;

    public ResponseStatusResult(Status status, PrepareEnvironmentResponse response) {
        super(status);
        Preconditions.checkNotNullParameter(status, "status");
        Preconditions.checkNotNullParameter(response, "response");
        this.response = response;
    }

    public final PrepareEnvironmentResponse getResponse() {
        return this.response;
    }

    @Override
    public String toString() {
        return super.toString() + " response: " + this.response;
    }
}
