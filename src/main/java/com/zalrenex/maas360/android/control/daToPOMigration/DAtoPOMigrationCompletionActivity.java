/*
 * Shows the migration result text taken from DaToPoMigrationManager's StateDisplay and reacts to
 * UI messages. Message 112 restarts the app and closes the screen, 120 refreshes the text, and 119
 * opens DAToPOLogsMigrationActivity. onResume finishes the screen when the manager reports
 * migration as supported, yet it still installs a CompletionHandler.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import com.zalrenex.maas360.android.control.ui.BaseHandler;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ui.LogoBaseActivity;

import java.lang.ref.WeakReference;

import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.ViewIds4;

public class DAtoPOMigrationCompletionActivity extends LogoBaseActivity
{
    private static final String TAG = DAtoPOMigrationCompletionActivity.class.getSimpleName();
    
    private TextView            configureTextView;

    /**
     * Returning false opts this screen out of the base class's lock-on-interaction behaviour.
     */
    @Override
    protected boolean shouldLockOnInteraction()
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Zero animations before super.onCreate make the screen appear without a transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        inflateContent(LayoutResources.da_to_po_migration_completion);
        configureTextView = (TextView) findViewById(ViewIds4.da_to_po_txt_configure);
        updateCompletionText();
        hideSubTitle();
    }
    
    @Override
    protected void onResume()
    {
        // finish() only schedules the close, so the rest of onResume still runs and installs the
        // handler.
        if(DaToPoMigrationManager.getInstance().isMigrationSupported())
            finish();
        super.onResume();
        // Replaces the app's UI handler, so messages 112, 119 and 120 reach this screen while it
        // is resumed.
        uiHandler = new CompletionHandler(this);
        app.setUiHandler(uiHandler);
    }

    /**
     * Keeps only a weak reference to the activity. Messages arriving after it is collected are
     * logged and dropped.
     */
    public static class CompletionHandler extends BaseHandler
    {
        private final WeakReference<DAtoPOMigrationCompletionActivity> activityRef;

        CompletionHandler(DAtoPOMigrationCompletionActivity activity)
        {
            super(CompletionHandler.class.getName());
            activityRef = new WeakReference<DAtoPOMigrationCompletionActivity>(activity);
        }

        @Override
        public void handleUiMessage(Message msg)
        {
            DAtoPOMigrationCompletionActivity activity = activityRef.get();
            if (activity != null)
            {  
                int reqCode = msg.what;
                FileLogger.logInfoMessages(getTag(), "Received message: " + reqCode);  
                switch (reqCode)
                {
                    
                    case 112:
                        onFinishClicked(activity);
                        break;
                        
                    case 120:
                        onRefreshCompletionText(activity);
                        break;

                    case 119:
                        FileLogger.logInfoMessages(getTag(), " initiating log collection");
                        // Starts the log migration screen on top of this one without finishing
                        // this one.
                        activity.startActivity(new Intent(activity, DAToPOLogsMigrationActivity.class));
                        break;

                }
            }
            else
            {
                FileLogger.logWarningMessages(getTag(), "Activity Ref not found");   
            }
        }
        
    }
    
    static String getTag()
    {
        return TAG;
    }
    
    static void onFinishClicked(DAtoPOMigrationCompletionActivity activity)
    {
        activity.finishCompletion();
    }
    
    static void onRefreshCompletionText(DAtoPOMigrationCompletionActivity activity)
    {
        activity.updateCompletionText();
    }
    
    /**
     * restartApp from the base class runs before this screen finishes.
     */
    private void finishCompletion()
    {
        restartApp();
        finish();
    }
    
    /**
     * The title and subtext resource ids both come from the StateDisplay the manager returns, so
     * message 120 shows the manager's current state.
     */
    private void updateCompletionText()
    {
        DaToPoMigrationManager.StateDisplay status = DaToPoMigrationManager.getInstance().getMigrationError();
        setTitle(getString(status.getTitleResId()));
        configureTextView.setText(getString(status.getSubtextResId()));
    }
}
