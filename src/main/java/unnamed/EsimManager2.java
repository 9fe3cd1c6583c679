package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.telephony.euicc.DownloadableSubscription;
import android.telephony.euicc.EuiccManager;

/**
 * Manager class to manage Embedded SIM operations
 */
public class EsimManager2 {

    /**
     * The manager must be non-null; every call goes straight to it.
     */
    public EsimManager2(EuiccManager euiccManager) {
        this.euiccManager = euiccManager;
    }

    /**
     * Downloads a profile to the eSIM chip for the specified {@link DownloadableSubscription}.
     *
     * @param subscription Specifies the {@link DownloadableSubscription} to be downloaded
     * @param switchAfterDownload Specifies whether the profile should be activated immediately after
     *                            download completes.
     * @param callbackIntent this callback function to be called after downloading th subscription
     */
    public void downloadSubscription(DownloadableSubscription subscription , boolean switchAfterDownload,
                                     PendingIntent callbackIntent){
        try {
            // Below P nothing happens and the callback intent is never sent. Exceptions are only
            // logged, so callers get no failure signal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                euiccManager.downloadSubscription(subscription, switchAfterDownload, callbackIntent);
            }
        } catch (Exception e) {
            Logger2.logError(TAG,e);
        }
    }


    /**
     * Returns if the device has an enabled embedded SIM chip.
     * <p>
     * Always returns false below P.
     */
    public boolean isEuiccEnabled(){
        boolean euiccEnabled = false;
        try {
            // Stays false below P or if the call throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                euiccEnabled = euiccManager.isEnabled();
            }
        } catch (Exception e) {
            Logger2.logError(TAG,e);
        }
        return euiccEnabled;
    }

    /**
     * Launch intent to resolve errors where the eSIM manager has an user interaction
     *
     * @param activity in which flow to resume after the user resolution activity finished
     * @param requestCode requet cde to track down the resolution when it is returned
     * @param resolutionIntent specifies the intent from lower level to be launched
     * @param callbackIntent specifies the {@link PendingIntent} to be called after task done
     *
     * @throws IntentSender.SendIntentException when the intent sent to intent sender is invalid
     */
    public void startResolutionActivity(Activity activity, int requestCode, Intent resolutionIntent,
                                        PendingIntent callbackIntent) throws IntentSender.SendIntentException {
        // Runs only on VANILLA_ICE_CREAM and above and is silently skipped below. Unlike the other
        // methods, nothing is caught here, so SendIntentException and runtime exceptions reach the
        // caller.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            euiccManager.startResolutionActivity(activity, requestCode, resolutionIntent, callbackIntent);
        }
    }

    /**
     * Deletes the specified active subscription.
     *
     * @param subscriptionId specifies the ID of active subscription to be deleted
     * @param callbackIntent specifies the {@link PendingIntent} to be called after the task done
     */
    public void deleteSubscription(int subscriptionId, PendingIntent callbackIntent){
        try {
            // Runs only on VANILLA_ICE_CREAM and above. Below that nothing happens and the
            // callback is never sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                euiccManager.deleteSubscription(subscriptionId, callbackIntent);
            }
        } catch (Exception e) {
            Logger2.logError(TAG,e);
        }
    }

    private final EuiccManager euiccManager;

    private static final String TAG = "r02";
}
