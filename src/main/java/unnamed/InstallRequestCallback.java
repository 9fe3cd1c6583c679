/*
 * Callback for an install request. After the base class handles the result bundle, it completes
 * the task with an InstallException when the bundle's error code is nonzero. Otherwise it
 * completes the task with a result built from the bundle and the request id.
 */
package unnamed;

import android.os.Bundle;

final class InstallRequestCallback extends UpdateInfoCallback
{
    final UpdateManager owner2;
    private final String requestId;

    InstallRequestCallback(UpdateManager owner, TaskCompletion callback, String requestId) {
        super(owner, new ReceiverCallback("OnRequestInstallCallback"), callback);
        owner2 = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(Bundle bundle) {
        super.onResult(bundle);

        if (UpdateManager.getErrorCode(bundle) != 0) {
            super.taskSource.setException(new InstallException(UpdateManager.getErrorCode(bundle)));
        } else {
            super.taskSource.setResult(UpdateManager.createResult(owner2, bundle, requestId));
        }

    }
}
