/*
 * Entry screen for the migration. It shows the branding logo and, on Start, runs
 * DaToPoMigrationChecker.checkMigrationState on a private HandlerThread. The checker calls back
 * through onMigrationChecked, which switches to the UI thread and hides the progress bar. On
 * failure it shows the error list and reports the first error's correction to
 * DaToPoMigrationManager. On success it saves state and closes. The worker thread is created in
 * onCreate and stopped in onDestroy.
 */
package com.zalrenex.maas360.android.control.daToPOMigration;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.android.control.ui.AgentBaseActivity;

import java.util.List;

import unnamed.ContainerInfo;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.NotificationHelper;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public class DAtoPOMigrationActivity extends AgentBaseActivity implements MigrationCheckListener
{
    
    private static final String TAG = DAtoPOMigrationActivity.class.getSimpleName();
    
    private HandlerThread       workerThread;
    
    private Handler             workerHandler;

    private ProgressBar         progressBar;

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
        super.onCreate(savedInstanceState);
        inflateContent(LayoutResources.da_to_po_migration_layout);

        final Toolbar toolbar = (Toolbar) findViewById(ViewIds4.base_toolbar);
        toolbar.setVisibility(View.GONE);
        hideHeaderBarText();
        // The cached launcher logo is used when present. Otherwise the image view keeps whatever
        // the layout sets.
        final ImageView brandingsImage = (ImageView) findViewById(ViewIds4.maas_logo_image_view);
        final Bitmap cachedBrandingImage = ContainerInfo
                .getCachedBitmap("brandedAndroidLauncherLogo");
        if (cachedBrandingImage != null)
        {
            brandingsImage.setImageDrawable(new BitmapDrawable(getResources(), cachedBrandingImage));
        }
        brandingsImage.setVisibility(View.VISIBLE);

        progressBar = (ProgressBar) findViewById(ViewIds4.progress_bar_cyclic);
        progressBar.setVisibility(View.GONE);
        Button migrationButton = (Button) findViewById(ViewIds4.start_migration);
        migrationButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onStartMigrationClicked(DAtoPOMigrationActivity.this);
            }
        });
        createWorkerHandler();
        // Clears the NotificationHelper entry with this type and id once the user has reached the
        // screen.
        cancelMigrationNotification();
    }

    @Override
    protected void onDestroy()
    {
        destroyWorkerHandler();
        super.onDestroy();
    }

    /**
     * The worker thread is named after the class. Its looper backs workerHandler, which queues the
     * migration check.
     */
    protected void createWorkerHandler()
    {
        FileLogger.logInfoMessages(TAG, "Create handler");
        workerThread = new HandlerThread(this.getClass().getSimpleName());
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * quitSafely lets tasks already queued finish before the loop exits. The fields are then
     * cleared so the thread is not reused.
     */
    protected void destroyWorkerHandler()
    {
        FileLogger.logInfoMessages(TAG, "Destroy handler");
        if (workerThread != null)
        {
            workerThread.quitSafely();
            workerHandler = null;
            workerThread = null;
        }
    }

    /**
     * Runs only after a successful check. The manager saves state before the screen closes.
     */
    private void dismissMigration()
    {
        DaToPoMigrationManager.getInstance().saveState();
        finish();
    }

    private void cancelMigrationNotification()
    {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.cancelType(notificationManager, "MDM",
                51);
    }

    /**
     * The progress bar is shown before the check is queued. The check runs on the worker thread,
     * which keeps the UI thread free.
     */
    private void showPleaseWaitAndCheck()
    {
        progressBar.setVisibility(View.VISIBLE);
        Toast.makeText(this, getString(StringResourceIds2.da_to_po_please_wait_msg), Toast.LENGTH_SHORT)
        .show();
        workerHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                DaToPoMigrationChecker.getInstance().checkMigrationState(DAtoPOMigrationActivity.this);
            }
        });
    }

    /**
     * The callback comes from the checker, not from the UI thread, so every view change is moved
     * onto runOnUiThread.
     */
    @Override
    public void onMigrationChecked(final boolean success, final List<DaToPoMigrationChecker.MigrationError> errors)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A failure to hide the progress bar is only logged, so the result is still shown.
                try
                {
                    getProgressBar(DAtoPOMigrationActivity.this).setVisibility(View.GONE);
                }
                catch (Exception e)
                {
                    FileLogger.logError(getTag(), e);
                }

                if (!success)
                {
                    FileLogger.logErrorMessages(getTag(), "Showing error message in DA to PO Migration");
                    showMigrationErrors(DAtoPOMigrationActivity.this, errors);
                    // On failure the list is assumed to hold at least one error. Only the first
                    // error's correction is reported.
                    DaToPoMigrationManager.getInstance().reportError(errors.get(0).getCorrection());
                }
                else
                {
                    onMigrationSucceeded(DAtoPOMigrationActivity.this);
                }
            }
        });
    }

    /**
     * These static helpers let the anonymous listeners and runnables reach the activity's private
     * members through an explicit instance.
     */
    static String getTag()
    {
        return TAG;
    }

    static ProgressBar getProgressBar(final DAtoPOMigrationActivity activity)
    {
        return activity.progressBar;
    }

    static void onMigrationSucceeded(final DAtoPOMigrationActivity activity)
    {
        activity.dismissMigration();
    }

    static void onStartMigrationClicked(final DAtoPOMigrationActivity activity)
    {
        activity.showPleaseWaitAndCheck();
    }

    static void showMigrationErrors(final DAtoPOMigrationActivity activity, final List<DaToPoMigrationChecker.MigrationError> errors)
    {
        activity.showErrorDialog(errors);
    }

    /**
     * DaToPoErrorAdapter lists the errors as the dialog's items, with no item click action. OK
     * only dismisses the dialog, and touching outside does not. The adapter is given the dialog
     * only after the dialog is created and shown. Any failure while building it is logged and no
     * dialog appears.
     */
    private void showErrorDialog(final List<DaToPoMigrationChecker.MigrationError> errorList)
    {
        try
        {
            FileLogger.logInfoMessages(TAG,
                    "Showing error dialog for DA to PO Migration. Size " + errorList.size());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(StringResourceIds2.da_to_po_error_alert_title);
            DaToPoErrorAdapter adapter = new DaToPoErrorAdapter(this, errorList);
            builder.setAdapter(adapter, null);
            builder.setPositiveButton(getString(StringResourceIds2.ok),
                    new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    });

            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            adapter.setDialog(dialog);
        }
        catch (Exception e)
        {
            FileLogger.logError(TAG, e);
        }

    }

}
