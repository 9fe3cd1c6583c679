/*
 * Runs the forgot-password flow for ForgetPinActivity: a confirmation dialog, a reset request
 * tracked by a ticket, and a progress dialog until the result arrives. Confirming calls
 * onForgotPasswordClicked, which asks the account service for a reset ticket and subscribes this
 * object on the web service event bus. subscribeForTicketEvents then shows progress while the
 * ticket is in progress. Once it is finished, it reads the result store and shows a success or
 * failure toast. saveState writes the pending-confirm flag and the ticket, and the constructor
 * reads them back under the same keys, so resumePendingReset can reopen the dialog or reattach
 * after the activity is recreated.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.device.ResetPassword;

import unnamed.AppComponent;
import unnamed.ControlUtils;
import unnamed.FileLogger;
import unnamed.OperationStatus;
import unnamed.ResourceResult;
import unnamed.StringResourceIds2;
import unnamed.Ticket;
import unnamed.WebServiceFactory;

// forgot password state machine
public class ForgotPasswordState {
    private static final String TAG = "g";
    private final ForgetPinActivity activity;
    private ProgressDialog progressDialog = null;
    /**
     * True while the confirmation dialog is open, so that a recreated activity shows it again.
     */
    private boolean forgotPasswordRequest = false;
    /**
     * Ticket of the reset request in flight; null when none is pending or the user cancelled the
     * progress dialog.
     */
    private Ticket ticket = null;

    public ForgotPasswordState(ForgetPinActivity activity, Bundle bundle) {
        this.activity = activity;
        // A null bundle means a fresh start, with no pending confirmation or request.
        if (bundle != null) {
            this.forgotPasswordRequest = bundle
                    .getBoolean("AbstractPinChangeState.ForgotPasswordRequest", false);
            this.ticket = bundle
                    .getParcelable("AbstractPinChangeState.Reset.Ticket");
        }
    }

    private void showProgressDialog() {
        // One dialog is created and kept; later calls only reshow it if it was hidden.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, activity.getString(StringResourceIds2.processing),
                    activity.getString(StringResourceIds2.please_wait));
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();

                    if (ticket != null) {
                        AppComponent.getInstance()
                                .getWebServiceFactory()
                                .getEventBus()
                                .unsubscribe(ticket, this);
                    }
                    // Clearing the ticket on cancel stops resumePendingReset from reattaching to
                    // the abandoned request.
                    ticket = null;
                }
            });
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            // Only hides the dialog; the instance stays for reuse by showProgressDialog.
            progressDialog.dismiss();
        }
    }

    public void onForgotPasswordClicked() {
        FileLogger.logDebugMessages(TAG, "clicked on forgot password");

        // Without a ready context no ticket is created, and the activity shows sign-in error 2002
        // instead.
        if (!ControlUtils.isContextReady()) {
            activity.showSignInError(2002);
            return;
        }

        // No progress dialog is shown here; it appears when the first in-progress event arrives.
        ticket = AppComponent.getInstance().getAccountService().createResetTicket();
        AppComponent.getInstance()
                .getWebServiceFactory()
                .getEventBus()
                .subscribe(ticket, this);
    }

    public void onPause() {
    }

    public void unsubscribe() {
        if (ticket != null) {
            AppComponent.getInstance()
                    .getWebServiceFactory()
                    .getEventBus()
                    .unsubscribe(ticket, this);
        }
    }

    /**
     * Returns true when something was pending. A pending confirmation wins and is shown again.
     * Otherwise a ticket with no stored result yet is resubscribed and progress is shown, and a
     * ticket whose result is already stored returns true with nothing else done.
     */
    public boolean resumePendingReset() {
        if (forgotPasswordRequest) {
            showForgotPasswordConfirm();
            return true;
        }

        if (ticket != null) {
            WebServiceFactory factory = AppComponent.getInstance().getWebServiceFactory();
            ResourceResult<ResetPassword> resourceResult = factory.getResultStore().getResult(ticket);

            if (resourceResult == null) {
                factory.getEventBus().subscribe(ticket, this);
                showProgressDialog();
            }
            return true;
        }

        return false;
    }

    public void saveState(Bundle toBundle) {
        toBundle.putBoolean("AbstractPinChangeState.ForgotPasswordRequest",
                this.forgotPasswordRequest);
        toBundle.putParcelable("AbstractPinChangeState.Reset.Ticket",
                this.ticket);
    }

    protected void showForgotPasswordConfirm() {
        // Set before showing so that saveState records an open dialog; each button clears it
        // again.
        forgotPasswordRequest = true;
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setMessage(activity.getString(
                StringResourceIds2.forgot_password_confirm_message))
                .setTitle(
                        activity.getString(
                                StringResourceIds2.forgot_password_confirm))
                .setPositiveButton(StringResourceIds2.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                forgotPasswordRequest = false;
                                // The reset request starts only after the user confirms.
                                ForgotPasswordState.this.onForgotPasswordClicked();
                            }
                        })
                .setNegativeButton(StringResourceIds2.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                forgotPasswordRequest = false;
                            }
                        });
        // Not cancelable, so only one of the two buttons can clear the flag.
        alertBuilder.setCancelable(false);
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    @SubscribeForTicketEvents
    public void subscribeForTicketEvents(Ticket ticket, OperationStatus operationStatus) {
        FileLogger.logDebugMessages(TAG, "forgotPasswordHandler: subscribeEventHandler");
        // UI work is posted through runOnUiThread, which runs it at once when already on the main
        // thread, so events delivered on any thread are handled the same way.
        if (operationStatus == OperationStatus.IN_PROGRESS) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    showProgressDialog();
                }
            });
        } else if (operationStatus == OperationStatus.FINISHED) {
            ResourceResult<ResetPassword> resourceResult = AppComponent.getInstance().getWebServiceFactory()
                    .getResultStore().getResult(ticket);
            ResetPassword result = resourceResult.getResource();

            if (result != null) {
                if (result.isResetPasswordSuccessful()) {
                    FileLogger.logDebugMessages(TAG, "forgotPasswordHandler: password reset successful");
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, StringResourceIds2.password_reset_succesful,
                                    Toast.LENGTH_LONG).show();
                            dismissProgressDialog();
                            // Clearing the ticket after a final result means a later resume finds
                            // no pending request from it.
                            ForgotPasswordState.this.ticket = null;
                        }
                    });
                } else {
                    FileLogger.logDebugMessages(TAG, "forgotPasswordHandler: password reset failed");
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, StringResourceIds2.password_reset_failed,
                                    Toast.LENGTH_LONG).show();
                            dismissProgressDialog();
                            ForgotPasswordState.this.ticket = null;
                        }
                    });
                }
            } else {
                // A finished ticket with no resource is reported to the user as a failed reset.
                FileLogger.logDebugMessages(TAG, "forgotPasswordHandler: No result for ticket in TicketResultDatastore");
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, StringResourceIds2.password_reset_failed, Toast.LENGTH_LONG).show();
                        dismissProgressDialog();
                    }
                });
            }
        }
    }

}
