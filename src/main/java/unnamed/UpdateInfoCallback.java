/*
 * Receives the results of an app update service request. Each callback first releases the task
 * from the owner's service client, then logs its own name; the bundles are not read.
 */
package unnamed;

import android.os.Bundle;

class UpdateInfoCallback extends AppUpdateCallbackStub {
    
    final ReceiverCallback listener;
    final UpdateManager owner;
    final TaskCompletion taskSource;

    UpdateInfoCallback(UpdateManager owner, ReceiverCallback listener, TaskCompletion taskSource) {
        this.owner = owner;
        this.listener = listener;
        this.taskSource = taskSource;
    }

    @Override
    public void onCompleteUpdate(Bundle bundle) {
        // The task is released before logging, so the client no longer tracks it even if logging
        // fails.
        owner.serviceClient.releaseTask(taskSource);
        listener.log("onCompleteUpdate");
    }

    @Override
    public void onRequestInfo(Bundle bundle) {
        owner.serviceClient.releaseTask(taskSource);
        listener.log("onRequestInfo");
    }
}
