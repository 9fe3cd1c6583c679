/*
 * Asks the bound update service for update information about one package and passes a callback
 * that handles the reply; a RemoteException is logged and passed to the completion callback
 * wrapped in a RuntimeException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

final class UpdateInfoTask extends BaseTask3 {

	final UpdateManager service;
	final String packageName;
	final TaskCompletion callback;

	UpdateInfoTask(UpdateManager service, TaskCompletion completionSource,
				   String packageName, TaskCompletion callback) {
		super(completionSource);
		this.service = service;
		this.packageName = packageName;
		this.callback = callback;
	}

	@Override
	protected final void run() {
		try {
			// The remote interface is cast to UpdateService; a failed cast is not a
			// RemoteException, so it is not caught here.
			IInterface remoteService = this.service.service.getService();
			UpdateManager manager = this.service;
			((UpdateService) remoteService).requestUpdateInfo(UpdateManager.getContextPackage(manager),
					UpdateManager.buildRequestParams(manager, this.packageName),
					new InstallRequestCallback(this.service, this.callback, this.packageName));
		} catch (RemoteException exception) {
			UpdateManager.getLogger().logError(exception, "requestUpdateInfo(%s)", this.packageName);
			this.callback.trySetException(new RuntimeException(exception));
		}
	}
}
