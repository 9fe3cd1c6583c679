/*
 * Runs one check of a Play Services result for a PlayServicesClient and turns it into a step the
 * user sees. Nothing happens unless the client is started. When the result reports success, its
 * resolution is wrapped by GoogleApiActivity.a and started for result with request code 1.
 * Otherwise, the client's availability helper chooses between an error dialog, a dialog paired
 * with a registered DialogDismissTask for error code 18, and an error notification.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApiActivity;

final class PlayServicesCheckRunnable implements Runnable {
    private final TokenIndexPair task;
    final PlayServicesClient client;


    PlayServicesCheckRunnable(PlayServicesClient client, TokenIndexPair token) {
        this.client = client;
        this.task = token;
    }

    @Override
    public final void run() {
        // A client that is not started skips every branch.
        if(!this.client.started){
            return;
        }

        ResultData result = this.task.getHandle();
        if(result.isSuccess()){
            PlayServicesClient client = this.client;
            Activity activity = client.getActivity();
            android.app.PendingIntent pendingIntent = Checks.checkNotNull(result.getResolution());
            int index = this.task.getIndex();
            android.content.Intent intent = GoogleApiActivity.a(activity, pendingIntent, index, false);
            // Request code 1 marks this launch when the result comes back to the host.
            client.host.startActivityForResult(intent, 1);
        }
        else{
            PlayServicesClient client = this.client;
            Activity activity = client.getActivity();
            int errorCode = result.getErrorCode();
            // A non-null intent means showErrorDialog is used with request code 2 and the client
            // as its last argument; the intent itself is not started here.
            android.content.Intent err = client.availability.isUserResolvable(activity, errorCode, null);
            PlayServicesClient cl = this.client;
            if(err != null) {
                Activity activity1 = cl.getActivity();
                ActivityHost host = cl.host;
                int code = result.getErrorCode();
                PlayServicesClient pl = this.client;
                cl.availability.showErrorDialog(activity1, host, code, 2, pl);

            }
            else if(result.getErrorCode() == 18){
                // For error code 18, the created dialog is handed to a DialogDismissTask, which is
                // registered with the application context rather than the activity.
                Dialog dialog = cl.availability.createDialog(cl.getActivity(), cl);
                PlayServicesClient client2 = this.client;
                Context context = client2.getActivity().getApplicationContext();
                DialogDismissTask call = new DialogDismissTask(this, dialog);
                client2.availability.registerCallback(context, call);

            }
            else{
                PlayServicesClient cli = this.client;
                // Any other error becomes a notification tagged with the task index.
                PlayServicesClient.showErrorNotification(cli, result, this.task.getIndex());
            }
        }
    }
}
