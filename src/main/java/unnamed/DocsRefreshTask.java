/*
 * A migration step that, when the docs app is present, asks it to refresh its documents. It sends
 * a heart_beat command carrying a docs.marker of "0" and stores the same marker in the preference
 * store. The step fails only when docs is installed but there is no internet; every other path
 * returns SUCCESS, after which the next state is 140.
 */
package unnamed;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

public class DocsRefreshTask extends BaseTask {

    private static final String TAG = "zp6";

    public DocsRefreshTask(ControlApplication application) {
        
        super(application); 
    }
    
    
    @Override
    public BaseTask.Outcome execute() {
        FileLogger.logInfoMessages(TAG, "Tenant Migration: Refresh docs");
        boolean isDocsInstalled = AppPackageHelper.isDocsInstalled(getApplication(), getApplication().getPackageName());
        
        // When docs is not installed there is nothing to refresh, and the step still counts as
        // successful.
        if (isDocsInstalled) {
            FileLogger.logInfoMessages(TAG, "Docs installed, sending heartbeat command to docs for refreshing documents during tenant migration");
            // Checked before the command is sent, so on this failure neither the command nor the
            // stored marker is written.
            if(!isInternetAvailable()) {
                FileLogger.logErrorMessages(TAG, "internet is not available");
                return BaseTask.Outcome.FAILED;
            }
            Bundle bundle = new Bundle();
            bundle.putString("docs.marker", String.valueOf(0));
            SuiteAppMessenger.sendDocsCommand("heart_beat", bundle);
            // Kept equal to the marker just sent, so local state matches what docs was told.
            getApplication().getSettingsManager().getPreferenceStore().putString("docs.marker", String.valueOf(0));
        }
        return BaseTask.Outcome.SUCCESS;
    }

    @Override
    public int getNextStateOnSuccess() {
        return 140;
    }    
}
