/*
 * Pulls logs from the previous app through a launched activity and hands the returned file to
 * another thread. onCreate asks the login manager to launch an activity with request code 2. If
 * that launch fails or throws, the activity ends at once. When the result arrives,
 * handleLogFileIntent opens the returned URI read-only and posts the descriptor in a Bundle
 * through ThreadMessenger. Every path ends in finishMigration, which calls notifyMigrationFailed
 * on DaToPoMigrationManager and closes the screen.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.LogoBaseActivity;

import unnamed.BrowserMessageHandler;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.StringResourceIds2;
import unnamed.ThreadMessenger;
import unnamed.ViewIds4;

public class DAToPOLogsMigrationActivity extends LogoBaseActivity
{
    private TextView subtitleView;
    
    private static final String TAG = DAToPOLogsMigrationActivity.class.getSimpleName();
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        
        FileLogger.logInfoMessages(TAG, "Personal Log migration request code " + requestCode);
        
        // Code 2 matches the request code passed to launchActivity in onCreate. Any other code or
        // a non-OK result is only logged.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK)
        {
            FileLogger.logUpgrade(TAG, "Personal Log migration request code: " + requestCode + " Result code: " + resultCode);
            handleLogFileIntent(intent);
            
        }
        else
        {
            FileLogger.logUpgrade(TAG, "Personal Log migration unsuccessful request code: " + requestCode + " Result code: " + resultCode);
        }
        
        // This runs for every result, so the screen lasts for only one round trip to the launched
        // activity.
        finishMigration();
    }
    
    /**
     * Each missing link (intent, URI or descriptor) is logged and nothing is posted. The caller
     * still finishes afterwards.
     */
    private void handleLogFileIntent(Intent intent)
    {
        if (intent != null)
        {
            final Uri logUri = intent.getData();
            
            if (logUri != null)
            {
                try
                {
                    // The descriptor is opened read-only and handed on in the bundle, not closed
                    // in this method.
                    final ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(logUri, "r");
                    if (fd != null)
                    {
                        final Bundle bundle = new Bundle();
                        bundle.putParcelable("BUNDLE_KEY_FILE_DESCRIPTOR", fd);
                        ThreadMessenger.postWithData("DA_TO_PO_LOG_MIGRATION", BrowserMessageHandler.class.getSimpleName(), bundle);
                    }
                    else
                    {
                        FileLogger.logErrorMessages(TAG, "File parcel null");
                    }
                }
                catch (Exception e)
                {
                    FileLogger.logErrorWithDetails(TAG, e, "Exception in opening the file ");
                }                
            }
            else
            {
                FileLogger.logErrorMessages(TAG, "File uri null");
            }
        }
        else
        {
            FileLogger.logErrorMessages(TAG, "File intent null");
        }        
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Passing zero for both animations before super.onCreate suppresses the enter transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        inflateContent(LayoutResources.da_to_po_migration_completion);
        // subtitleView has to be bound before updateHeader, which writes into it.
        subtitleView = (TextView) findViewById(ViewIds4.da_to_po_txt_configure);
        updateHeader();
        hideSubTitle();
        try{
            // A false return means nothing was launched, so no onActivityResult will follow. That
            // is why this branch and the catch finish right away.
            boolean migrationinitiated = ControlApplication.getInstance().getLoginManager().launchActivity(this, 2);
            if(migrationinitiated)
            { 
                FileLogger.logInfoMessages(TAG, "Fetching logs from DA");
            }
            else
            {
                FileLogger.logErrorMessages(TAG, "Unable to fetch logs from DA");
                finishMigration();
            }
        }
        catch(Exception e)
        {
            FileLogger.logErrorWithDetails(TAG, e, "Exception in migrating logs from DA to PO");   
            finishMigration();
        }
    }
    
    /**
     * Reached from every exit path, whether the logs were posted or not.
     */
    private void finishMigration()
    {
        DaToPoMigrationManager.getInstance().notifyMigrationFailed();
        finish();
    }
    
    private void updateHeader()
    {
        setTitle(getString(StringResourceIds2.log_migration_title));
        subtitleView.setText(getString(StringResourceIds2.log_migration_subtext));
    }

}
