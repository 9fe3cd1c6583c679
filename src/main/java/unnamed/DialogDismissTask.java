/*
 * Task that, when executed, releases the host runnable's client through ClientUtils and then
 * dismisses the dialog, skipping dismiss if the dialog is no longer showing.
 */
package unnamed;

import android.app.Dialog;

final class DialogDismissTask extends BaseTask2 {
    final Dialog dialog;
    final PlayServicesCheckRunnable host;

    DialogDismissTask(PlayServicesCheckRunnable playServicesCheckRunnable, Dialog dialog) {
        this.host = playServicesCheckRunnable;
        this.dialog = dialog;
    }

    @Override // unnamed.BaseTask2
    public final void execute() {
        ClientUtils.release(this.host.client);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
