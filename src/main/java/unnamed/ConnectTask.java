/*
 * Task that reports SUCCESS to the client's progress callbacks when prepared and, on a result,
 * either asks the client to fall back with code 16 or reports that result and signals a failed
 * connection.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ConnectTask extends ClientCallbackTask {
    final ServiceClient client;

    public ConnectTask(ServiceClient client, int i2, Bundle bundle) {
        super(client, i2, bundle);
        this.client = Objects.requireNonNull(client);
    }

    @Override
    protected final boolean onPrepare() {
        this.client.progressCallbacks.onReportResult(ResultData.SUCCESS);
        return true;
    }

    @Override
    protected final void onResult(ResultData ResultData) {
        ServiceClient client = this.client;
        // Fallback needs both checks to pass; otherwise the result reaches the progress callbacks
        // before onConnectionFailed runs.
        if (client.isFallbackEnabled() && client.canFallBack()) {
            client.fallBack(16);
        }
        else {
            client.progressCallbacks.onReportResult(ResultData);
            client.onConnectionFailed(ResultData);
        }
    }
}
