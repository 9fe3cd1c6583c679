/*
 * Failure screen for the migration. The title comes from the manager's status message and the body
 * shows its migration id. Retry tells the manager the migration has started again and closes the
 * screen. Abort is offered only when no migration is in progress. It opens
 * AbortConfirmationDialog, which finds this activity as its listener when attached. Confirming
 * sends a local shutdown broadcast, stops the migration and closes the screen.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ui.LogoBaseActivity;

import unnamed.FileLogger;
import unnamed.LayoutResources;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public class DAtoPOMigrationFailedActivity extends LogoBaseActivity implements
        AbortConfirmationDialog.AbortConfirmListener
{
    private static final String TAG = DAtoPOMigrationFailedActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        inflateContent(LayoutResources.da_to_po_migration_failed);
        FileLogger.logInfoMessages(TAG, "Launching failure activity for DA to PO Migration");
        TextView mainText = (TextView) findViewById(ViewIds4.da_to_po_failed_text);
        setTitle(DaToPoMigrationManager.getInstance().getStatusMessage());
        mainText.setText(DaToPoMigrationManager.getInstance().getMigrationId());
        Button retry = (Button) findViewById(ViewIds4.da_to_po_fail_retry_btn);
        retry.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onRetryClicked(DAtoPOMigrationFailedActivity.this);
            }
        });

        View.OnClickListener listener;
        Button abort = (Button) findViewById(ViewIds4.da_to_po_fail_abort_btn);
        // While a migration runs, the abort button is invisible but keeps its layout space. Its
        // listener is null, so it cannot be triggered.
        if (DaToPoMigrationManager.getInstance().isMigrationInProgress())
        {
            abort.setVisibility(View.INVISIBLE);
            listener = null;
        }
        else
        {
            listener = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onAbortClicked(DAtoPOMigrationFailedActivity.this);
                }
            };
        }
        abort.setOnClickListener(listener);
        
    }

    /**
     * The screen closes straight after notifyMigrationStarted.
     */
    private void retryMigration()
    {
        FileLogger.logInfoMessages(TAG, "Retrying migration");
        DaToPoMigrationManager.getInstance().notifyMigrationStarted();
        finish();
    }

    private void promptAbortConfirmation()
    {
        try
        {
            FileLogger.logInfoMessages(TAG, "Prompting for Abort Confirmation");
            // The empty tag is kept as given. A failure to show the dialog, for example once the
            // state has been saved, is logged instead of crashing.
            AbortConfirmationDialog.newInstance().show(getSupportFragmentManager(), "");
        }
        catch (Exception e)
        {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * The steps run in order: a toast, the shutdown broadcast, stopMigration, then finish.
     */
    @Override
    public void onAbortConfirmed()
    {
        Toast.makeText(this, getString(StringResourceIds2.da_to_po_abort_initiated), Toast.LENGTH_SHORT)
                .show();
        FileLogger.logInfoMessages(TAG, "Abort Confirmation received");
        killRunningApp();
        DaToPoMigrationManager.getInstance().stopMigration();
        finish();
    }

    private void killRunningApp()
    {
        FileLogger.logInfoMessages(TAG, "Shutting down MaaS360 app - On click of Abort");
        // LocalBroadcastManager delivers this only to receivers registered with it in the same
        // process.
        final Intent shutdownIntent = new Intent("com.zalrenex.maas360.MAAS360_SHUTDOWN_INTENT");
        LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(shutdownIntent);
    }

    /**
     * Static helpers that let the anonymous click listeners reach the private methods through an
     * explicit instance.
     */
    static void onAbortClicked(final DAtoPOMigrationFailedActivity activity)
    {
        activity.promptAbortConfirmation();
    }

    static void onRetryClicked(final DAtoPOMigrationFailedActivity activity)
    {
        activity.retryMigration();
    }

}
