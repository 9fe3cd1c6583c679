/*
 * Checks the user's password with the server before ForgetPinActivity resets the passcode.
 * beginAuthentication gets a ticket from the account service, subscribes this object on the event
 * bus and shows progress. subscribeForTicketEvents ignores events for other tickets and, once the
 * ticket is finished, passes the stored result to handleAuthResponse. A successful, validated
 * response calls resetPasscodeAndRegister, while each failure dismisses progress and shows a
 * sign-in error code on the UI thread. The ticket survives recreation through saveState and the
 * constructor, and resumePendingAuth either handles a result that arrived in the meantime or
 * resubscribes.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.MixedAuth;

import unnamed.AppComponent;
import unnamed.AuthValidator;
import unnamed.FileLogger;
import unnamed.OperationStatus;
import unnamed.ResourceResult;
import unnamed.StringResourceIds2;
import unnamed.Ticket;

public class PinChangeAuthState {

    private static final String TAG = "f";
    private final ForgetPinActivity activity;
    private ProgressDialog progressDialog = null;
    /**
     * Null when no request is pending; cleared as soon as a response is handled.
     */
    private Ticket ticket;

    public PinChangeAuthState(ForgetPinActivity activity, Bundle parentBundle) {
        this.activity = activity;
        this.ticket = null;
        if (parentBundle != null) {
            ticket = parentBundle.getParcelable("AbstractPinChangeState.Auth.Ticket");
        }
    }

    private void showProgressDialog() {
        // Created once and reused; later calls only reshow it if it was hidden.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(activity, activity.getString(StringResourceIds2.authenticating), activity.getString(
                    StringResourceIds2.please_wait));
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    if (ticket != null) {
                        AppComponent.getInstance()
                                .getWebServiceFactory()
                                .getEventBus()
                                .unsubscribe(ticket,
                                        this);
                    }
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
            progressDialog.dismiss();
        }
    }

    private void reportResultCode(final int resultCode) {
        // Dismissal and error display both touch views, so they run on the UI thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                dismissProgressDialog();
                activity.showSignInError(resultCode);
            }
        });
    }

    private boolean isAuthValid(MixedAuth mixedAuth) {
        String userName = AppComponent.getInstance().getAccountService().getUsername();
        AuthValidator authValidator = new AuthValidator();
        // AuthValidator checks the response against the account's stored username; a successful
        // request that fails this check is still rejected.
        return authValidator.validate(mixedAuth, userName);
    }

    protected void handleAuthResponse(ResourceResult<MixedAuth> resourceResult) {
        // Cleared first, so a later resume or a repeated finish event finds nothing pending and is
        // ignored.
        this.ticket = null;
        // A missing result or resource is reported as code 2002.
        if (resourceResult == null || resourceResult.getResource() == null) {
            FileLogger.logInfoMessages(TAG,
                    "Auth request finished but result or resource missing");
            reportResultCode(2002);
            return;
        }

        MixedAuth result = resourceResult.getResource();
        if (result.isRequestSuccessful()) {
            if (isAuthValid(result)) {
                FileLogger.logInfoMessages(TAG, "User auth succeeded");
                dismissProgressDialog();
                activity.resetPasscodeAndRegister();
            } else {
                FileLogger.logErrorMessages(TAG, "Validation for Mixed Auth Failed");
                reportResultCode(2016);
            }

        } else {
            int result_code = result.getErrorCode();
            // Server error codes map to sign-in error codes: 1003 gives 10000, 1006 gives 10001,
            // and any other code, for example 1010, gives 2016.
            switch (result_code) {
                case 1003:
                    reportResultCode(10000);
                    break;
                case 1006:
                    reportResultCode(10001);
                    break;
                default:
                    reportResultCode(2016);
            }

            FileLogger.logErrorMessages(TAG, "Auth request failed");
            FileLogger.logErrorMessages(TAG, "Error code: " + result.getErrorCode()
                    + ", Explanation: "
                    + AbstractWebserviceResource.getStringForError(result.getErrorCode()));
            FileLogger.logErrorMessages(TAG, "Error description: ", result.getErrorDescription());
            FileLogger.logErrorMessages(TAG, "Http status: " + result.getHttpStatusCode());
            if (resourceResult.getException() != null) {
                FileLogger.logErrorWithDetails(TAG, resourceResult.getException(), "Resource Exception: ");
            }
        }
    }

    public void release() {
        // Only closes the dialog; the ticket and subscription remain, so unsubscribe is a separate
        // call.
        dismissProgressDialog();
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
     * Returns true whenever a ticket was pending, whether its result is handled now or still
     * awaited.
     */
    public boolean resumePendingAuth() {
        if (ticket != null) {
            ResourceResult<MixedAuth> resourceResult = AppComponent.getInstance()
                    .getWebServiceFactory().getResultStore().getResult(ticket);
            if (resourceResult != null) {
                handleAuthResponse(resourceResult);
            } else {
                AppComponent.getInstance().getWebServiceFactory().getEventBus()
                        .subscribe(ticket, PinChangeAuthState.this);
                showProgressDialog();
            }
            return true;
        }

        return false;
    }

    protected void beginAuthentication(String password) {
        // The new ticket becomes the only one whose events subscribeForTicketEvents accepts.
        ticket = AppComponent.getInstance().getAccountService().createTicket(password);
        AppComponent.getInstance()
                .getWebServiceFactory()
                .getEventBus()
                .subscribe(ticket, PinChangeAuthState.this);
        showProgressDialog();
    }

    public void saveState(Bundle toBundle) {
        toBundle.putParcelable("AbstractPinChangeState.Auth.Ticket", ticket);
    }

    @SubscribeForTicketEvents
    public void subscribeForTicketEvents(Ticket ticket, OperationStatus operationStatus) {
        // Reference comparison: only the ticket object held here is accepted.
        if (this.ticket == ticket) {
            if (operationStatus == OperationStatus.IN_PROGRESS) {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        showProgressDialog();
                    }
                });
            } else if (operationStatus == OperationStatus.FINISHED) {
                // After the check above, this.ticket is the event's ticket, so the store is read
                // for the same request.
                ResourceResult<MixedAuth> resourceResult = AppComponent.getInstance().getWebServiceFactory().getResultStore().getResult(this.ticket);
                handleAuthResponse(resourceResult);
            }
        }
    }

}
