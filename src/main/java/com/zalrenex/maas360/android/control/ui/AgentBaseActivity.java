/*
 * Provides a base for agent screens. onCreate sets the root layout and header views, and
 * subclasses then inflate their own content into the root container. A progress dialog (id 1) and
 * an error alert (id 2) are shown through the managed-dialog API. Their texts live in fields that
 * onCreateDialog reads when it builds each dialog, and these fields are saved and restored across
 * recreation. The class also builds the intent for the next screen from compliance state and the
 * default container, and it clears the application's UI handler on destroy when this activity's
 * handler is the one registered.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.DelegatorActivity;

import unnamed.BaseSecureActivity;
import unnamed.ContainerInfo;
import unnamed.ComplianceState;
import unnamed.ContainerManager;
import unnamed.FileLogger;
import unnamed.StringResourceIds2;
import unnamed.DrawableResourceIds;
import unnamed.ViewIds4;
import unnamed.ControlUtils;
import unnamed.AppComponent;
import unnamed.LayoutResources;
import unnamed.AboutHelper;

public class AgentBaseActivity extends BaseSecureActivity {

    private static final String logTag = "d";
    protected TextView headerText;
    /**
     * Text for dialog id 1. onCreateDialog applies it when it builds that dialog, and it is
     * carried across recreation in the saved state bundle.
     */
    private String progressMessage;
    /**
     * Text for dialog id 2. It is read only when onCreateDialog builds the alert, so it must be
     * set before showDialog(2).
     */
    private String alertMessage;
    /**
     * Reassigned by onCreateDialog each time dialog id 1 is built, so it points at the most
     * recently created progress dialog rather than the one made in onCreate.
     */
    protected ProgressDialog progressDialog;
    protected AlertDialog alertDialog;
    /**
     * Cleared in onDestroy only when it equals the handler currently held by the application.
     */
    protected BaseHandler uiHandler;
    protected ControlApplication app;
    TextView headerBarText;
    /**
     * True between onResume and onPause.
     */
    boolean isResumed = false;

    /*
     * @returns intent to launch
     */
    private Intent buildNavigationIntent() {

        Intent lIntent = null;

        // A non-compliant device always goes to the compliance-state fragment, before any
        // container is looked at.
        if (AppComponent.getComponent().getComplianceManager().getComplianceState() ==
                ComplianceState.NON_COMPLIANT) {
            final Bundle lBundle = new Bundle();
            lBundle.putString("container_key", "container_device_compliance_state");
            lIntent = new Intent(app, DelegatorActivity.class);
            lIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
            lIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", lBundle);
            return lIntent;
        }

        final ContainerInfo containerInfo = ContainerManager.queryDefaultItem();

        // Falls back to the launcher when there is no default container or its enabled value is
        // anything but 1. For example, enabled 0 yields the launcher intent, while enabled 1 opens
        // that container's fragment by its key.
        if (containerInfo == null || containerInfo.getEnabled() != 1) {
            lIntent = ControlUtils.createLauncherIntent();
        } else {
            final Bundle lBundle = new Bundle();
            lBundle.putString("container_key", containerInfo.getKey());
            lIntent = new Intent(app, DelegatorActivity.class);
            lIntent.setAction("com.zalrenex.maas360.android.control.NAVIGATE_DIRECT");
            lIntent.putExtra("EXTRA_FRAGMENT_BUNDLE", lBundle);
        }
        return lIntent;
    }


    /**
     * Hide the Header text
     */
    public void hideHeaderBarText() {
        if (null != headerBarText) {
            headerBarText.setVisibility(View.GONE);
        }
    }

    /**
     * Hide the Header text
     */
    public void hideHeaderText() {
        if (null != headerText) {
            headerText.setVisibility(View.GONE);
        }
    }

    protected void setToolbarHidden(boolean hidden) {
        Toolbar toolbar = findViewById(ViewIds4.base_toolbar);

        if (hidden) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);

            // Only a visible toolbar becomes the support action bar. That is what makes its
            // navigation icon raise android.R.id.home, which onOptionsItemSelected handles.
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(DrawableResourceIds.arrow_back_white_24dp);
        }
    }

    /**
     * Subclasses return true when leaving through the home button should also bring the launcher
     * forward.
     */
    protected boolean shouldNavigateHomeOnExit() {
        return false;
    }

    protected void navigateHomeOnExit() {
        if (shouldNavigateHomeOnExit()) {
            Intent intent = ControlUtils.createLauncherIntent();
            // REORDER_TO_FRONT brings an existing launcher task entry forward instead of stacking
            // a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
        }
    }

    /**
     * Shows the about me application information
     */
    public void showAbout() {
        AboutHelper.show(this);
    }


    /*
     * Shows the below header message
     * @param message- String message
     */
    protected void showHeaderBarText(String message) {
        // Requires headerBarText to have been found in onCreate.
        headerBarText.setText(message);
        headerBarText.setVisibility(View.VISIBLE);
    }

    protected void setHeaderText(String message) {
        headerText.setText(message);
    }

    protected void inflateContentLayout(int layout) {
        ViewGroup viewGroup = findViewById(ViewIds4.root_layout_id);
        // Keeps the soft keyboard hidden when the new content first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Attaching to the root container adds the inflated views under root_layout_id in place.
        LayoutInflater.from(this).inflate(layout, viewGroup, true);
    }

    /*
     * Displays the error message in a dialog box
     * @param message - String message to be displayed
     */
    public void showErrorDialog(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message is stored before showDialog because onCreateDialog reads it from
                // this field.
                alertMessage = message;
                try {
                    // Removing the managed dialog first forces onCreateDialog to build a new one,
                    // so the alert cannot keep an earlier message.
                    removeDialog(2);
                    showDialog(2);
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(logTag, e, "Exception during show error");
                }
            }

        });
    }

    protected void showProgressDialog(final String msg) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                progressMessage = msg;
                showDialog(1);
                // progressDialog here is whatever instance onCreateDialog last produced for id 1.
                progressDialog.setCancelable(true);
            }
        });
    }

    protected void showCancelableProgressDialog(
            final String message,
            final boolean cancelable,
            final DialogInterface.OnCancelListener listener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    progressMessage = message;
                    // The field is nulled and id 1 removed so the dialog is rebuilt. The message
                    // is then also set directly, so the new text applies to that instance.
                    progressDialog = null;
                    removeDialog(1);
                    showDialog(1);
                    progressDialog.setMessage(message);
                    progressDialog.setCancelable(cancelable);
                    // The listener is attached only when canceling is allowed, so with cancelable
                    // false the listener is never used.
                    if (cancelable && null != listener) {
                        progressDialog.setOnCancelListener(listener);
                    }
                } catch (Exception e) {
                    FileLogger.logError(logTag, e);
                }
            }
        });
    }

    protected void startDelegatorActivity() {
        startActivity(buildNavigationIntent());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.control_agent_root_layout);
        if (null != savedInstanceState) {
            // Read back on recreation so that dialogs rebuilt by onCreateDialog show the same text
            // as before.
            progressMessage = savedInstanceState.getString("progress_dialog_message");
            alertMessage = savedInstanceState.getString("alert_message");
        }
        headerBarText = findViewById(ViewIds4.header_bar_text);
        headerText = findViewById(ViewIds4.txt_header);
        app = (ControlApplication) getApplication();
        // Gives progressDialog a non-null value before any showDialog(1), so dismissProgressDialog
        // has an instance to work on from the start.
        progressDialog = new ProgressDialog(this);
        progressDialog.setOnCancelListener(null);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Ids 1 and 2 are the only ones handled; any other id returns null.
        switch (id) {
            case 1: {
                FileLogger.logDebugMessages(logTag, "Creating Progress dialog");
                progressDialog = new ProgressDialog(this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setIndeterminate(true);
                if (null != progressMessage) {
                    progressDialog.setMessage(progressMessage);
                }
                dialog = progressDialog;
                break;
            }
            case 2: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(getString(StringResourceIds2.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // Acknowledging an error also closes any progress dialog still
                                // shown behind it.
                                dismissProgressDialog();
                            }
                        });
                if (null != alertMessage) {
                    builder.setMessage(alertMessage);
                }
                alertDialog = builder.create();
                dialog = alertDialog;
                break;
            }
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {

        // This local shadows the field and holds the handler currently registered on the
        // application.
        BaseHandler uiHandler = app.getUiHandler();

        // The handler is reset only when this activity's own handler is the registered one, so a
        // different registered handler is left in place.
        if (null != this.uiHandler && null != uiHandler &&
                this.uiHandler.equals(uiHandler)) {
            FileLogger.logDebugMessages(logTag, "Resetting ui handler to null for ", this.uiHandler.getName());
            app.setUiHandler(null);
            this.uiHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The activity finishes first. A launcher is started only if shouldNavigateHomeOnExit
            // is overridden to return true.
            finish(); //Finish the activity
            navigateHomeOnExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null messages are written, and a missing key reads back as null in onCreate.
        if (null != progressMessage) {
            outState.putString("progress_dialog_message", progressMessage);
        }
        if (null != alertMessage) {
            outState.putString("alert_message", alertMessage);
        }
    }

    /*
     * Dismiss the progress dialog
     */
    protected void dismissProgressDialog() {
        if (null != progressDialog) {
            progressDialog.dismiss();
            // Removing id 1 drops the managed instance, so the next showDialog(1) rebuilds it with
            // the current progressMessage.
            removeDialog(1);
        }
    }

}
