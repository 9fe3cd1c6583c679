/*
 * Blocking screen shown over an app that policy forbids, or over the app catalog when a sign-in is
 * needed. onCreate reads the TYPE extra. It either fills policyAppName and dialogMessage from
 * AppBlockMonitor and the extras and opens a managed dialog, or, for catalog sign-in, checks the
 * stored authentication time and starts MaaSAuthActivity for result. onActivityResult records the
 * sign-in time on success, sends the user home on cancel, and otherwise shows an error dialog
 * whose OK button may retry. entAuthStatus marks a failed sign-in and survives recreation through
 * the saved state, and an ActivityStartHandler registered with the application can start another
 * activity and close this one.
 */
package com.zalrenex.maas360.android.control.ui;

import androidx.activity.OnBackPressedCallback;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

import unnamed.AppBlockMonitor;
import unnamed.AppCatalogMessageHandler2;
import unnamed.ThreadMessenger;
import unnamed.Logger2;
import unnamed.NamedHandler;
import unnamed.EditTextLayoutRes;
import unnamed.StringRes;
import unnamed.StringUtils2;

public class LockActivity extends AgentBaseActivity {
    private static final String TAG = LockActivity.class.getSimpleName();

    /**
     * Holds the dialog last built by onCreateDialog; being static, it is shared by every
     * LockActivity instance.
     */
    private static Dialog dialog;
    private String policyAppName;
    private String dialogMessage;
    /**
     * ERROR_TYPE copied from the failure bundle when dialog 3 is built; the dialog's OK button
     * reads it to choose between retrying and going home.
     */
    private int errorType = 0;

    /**
     * True while a catalog sign-in has failed and its error is pending; onCreate skips starting
     * authentication while it is set, and onSaveInstanceState keeps it across recreation.
     */
    private boolean entAuthStatus = false;
    /**
     * Set in onCreate; isCatalogAuthValid and recordCatalogAuthTime reach the application through
     * it, so they must only run after that assignment.
     */
    AgentBaseActivity activity;
    /**
     * Registered in onCreate: Back sends the user to the home screen and closes this activity
     * instead of returning to the screen underneath.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Intent mainPage = new Intent("android.intent.action.MAIN");
            mainPage.addCategory("android.intent.category.HOME");
            startActivity(mainPage);
            finish();
        }
    };

    @Override

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Inflates the main layout again for the new configuration.
        setContentView(EditTextLayoutRes.main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the TYPE branches because the type 6 branch consults the restored flag.
        if (savedInstanceState != null) {
            entAuthStatus = savedInstanceState.getBoolean("ENT_AUTH_STATUS");
        }
        setContentView(EditTextLayoutRes.main);
        activity = this;
        Bundle extras = getIntent().getExtras();
        // -1 marks the no-extras case; with extras but no TYPE key, Bundle.getInt gives 0, which
        // matches no branch, so no dialog is shown.
        int type = -1;
        if (extras != null) {
            type = extras.getInt("TYPE");
        }
        // Only policyAppName is set on this path, so dialog 1 uses whatever dialogMessage holds,
        // which is null on a fresh instance.
        if (extras == null) {
            if (AppBlockMonitor.launchBlocked) {
                policyAppName = AppBlockMonitor.blockedReason;
                showDialog(1);
            }
        } else if (type == 4) {
            // App disabled by policy
            if (AppBlockMonitor.launchBlocked) {
                policyAppName = AppBlockMonitor.blockedReason;
                dialogMessage = getResources().getString(StringRes.restricted_app_disabled);
                showDialog(1);
            }
        } else if (type == 5) {
            // App disabled while out of compliance
            if (AppBlockMonitor.launchBlocked) {
                policyAppName = AppBlockMonitor.blockedReason;
                // Dialog 4 carries its own fixed message, so dialogMessage is not needed here.
                showDialog(4);
            }
        } else if (type == 6) {
            // App catalog authentication
            if (!isCatalogAuthValid()) {
                if (!entAuthStatus) {
                   launchAuthActivity();
                }
            } else {
                finish();
            }
        } else if (type == 7) {
            // App launch blocked by a policy given in the extras
            if (AppBlockMonitor.launchBlocked) {
                policyAppName = AppBlockMonitor.blockedReason;
               // Must run before showDialog(1), because dialog 1 takes its message from
               // dialogMessage.
               buildPolicyMessage(extras);
                showDialog(1);
            }
        }
        // Creates the handler only when none is set, attaches it to this activity and registers it
        // with the application, so messages posted there reach ActivityStartHandler.
        if (uiHandler == null) {
            uiHandler = new ActivityStartHandler();
            uiHandler.attach(this);
            ((ControlApplication) (((ControlApplication) getApplication()))).setUiHandler(uiHandler);

        }

        // Passing this activity as owner ties the callback to its lifecycle.
        this.getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }



    /**
     * <pre>
     * Method to build policy message based on the policy type in the extras
     * </pre>
     */
    private void buildPolicyMessage(Bundle extras) {
        // A missing POLICY_TYPE reads as 0 and falls through to the default disabled message.
        int restrictionType = extras.getInt("POLICY_TYPE");
        switch (restrictionType) {
            case 1:
                dialogMessage = getResources().getString(StringRes.restricted_app_disallowed);
                break;
            case 2:
                dialogMessage = getResources().getString(StringRes.restricted_app_not_whitelisted);
                break;
            case 3:
                // Rating case: the first detail string becomes the format argument, and an absent
                // or empty list falls back to the generic disabled message.
                List<String> message = extras.getStringArrayList("POLICY_DETAILS");
                if (message != null && message.size() > 0) {
                    dialogMessage = getResources().getString(StringRes.restricted_rating_app, message.get(0));
                } else {
                    dialogMessage = getResources().getString(StringRes.restricted_app_disabled);
                }
                break;
            case 4: {
                List<String> disallowedPermissions = extras.getStringArrayList("POLICY_DETAILS");
                if (disallowedPermissions != null && disallowedPermissions.size() > 0) {
                    // Each permission becomes a bulleted line, e.g. [CAMERA, READ_SMS] gives "•
                    // CAMERA\n• READ_SMS\n", which is inserted as the single argument of
                    // restricted_permission_app.
                    StringBuilder builder = new StringBuilder();
                    for (String permission : disallowedPermissions) {
                        builder.append("\u2022 ").append(permission).append("\n");
                    }
                    Object[] obj = {builder.toString()};
                    dialogMessage = String.format(getResources().getString(StringRes.restricted_permission_app), obj);
                } else {
                    dialogMessage = getResources().getString(StringRes.restricted_app_disabled);
                }
                break;
            }
            default:
                dialogMessage = getResources().getString(StringRes.restricted_app_disabled);

        }
    }


    /**
     * <pre>
     * Check if the time since the last app catalog authentication is within
     * the session time
     * </pre>
     *
     * @return true if less or equal than ,false otherwise
     */
    protected boolean isCatalogAuthValid() {
        boolean isValid = false;
        // Reads the epoch-milliseconds string written by recordCatalogAuthTime.
        String sLastAuthenticationTime = ((ControlApplication) activity.getApplication()).getSettingsManager()
                .getSettingsStore().getValue("AppCatalogAuthenticationTime");
        Logger2.logDebugMessages(TAG, "SESSION : last authenticated", sLastAuthenticationTime);
        if ((sLastAuthenticationTime != null) && !(sLastAuthenticationTime.equals(""))) {
            try {
                long lLastAuthenticationTime = Long.parseLong(sLastAuthenticationTime.trim());
                if (lLastAuthenticationTime > 0) {
                    // Elapsed whole seconds; e.g. stored 1,000,000 and now 2,800,000 gives 1800,
                    // still valid, while now 2,801,000 gives 1801 and the session counts as
                    // expired.
                    long lTimeSinceLastAuthenticationInSeconds = ((System.currentTimeMillis() - lLastAuthenticationTime) / 1000);
                    if (lTimeSinceLastAuthenticationInSeconds <= 1800L) {
                        isValid = true; // Session active
                    }
                }
            } catch (Exception e) {
                isValid = false;
            }
        }
        return isValid;
    }

    /**
     * Static helpers that the dialog listeners call with LockActivity.this to read errorType,
     * clear the failure flag and restart authentication.
     */
    static int getErrorType(LockActivity lockActivity) {
        return lockActivity.errorType;
    }

    static void setAuthFailed(LockActivity lockActivity, boolean status) {
        lockActivity.entAuthStatus = status;
    }

    static void retryAuthentication(LockActivity lockActivity) {
        lockActivity.launchAuthActivity();
    }

    /**
     * <pre>
     * Launch activity for Enterprise authentication
     * </pre>
     */
    private void launchAuthActivity() {
        // Request code 1 routes the result to the case 1 branch of onActivityResult.
        Intent intent = new Intent(this, MaasAuthActivity.class);
        intent.putExtra("EXTRA_FINISH_LOCK_ACTIVITY_ON_USER_LEAVE_HINT", true);
        intent.putExtra("EXTRA_AUTHENTICATE_ON_USE_APP", true);
        startActivityForResult(intent, 1);
    }

    /**
     * <pre>
     * On successful authentication log the time.
     * last authentication time
     * </pre>
     */
    private void recordCatalogAuthTime() {
        // Stored as the decimal string of System.currentTimeMillis so isCatalogAuthValid can parse
        // it back with Long.parseLong.
        String sValue = System.currentTimeMillis() + "";
        ((ControlApplication) activity.getApplication()).getSettingsManager().getSettingsStore()
                .setValue("AppCatalogAuthenticationTime", sValue);
        // Schedule clearing of the app catalog session after 30 minutes
        ThreadMessenger.postDelayed("delete_catalog_auth_session",
                AppCatalogMessageHandler2.class.getSimpleName(),
                1800000L);
    }

    /**
     * Has no body and no super call, so any superclass handling of user interaction is skipped for
     * this activity.
     */
    @Override
    public void onUserInteraction() {
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Success clears the failure flag, stores the sign-in time and closes the lock
                    // screen.
                    entAuthStatus = false;
                    recordCatalogAuthTime();
                    finish();
                } else if (resultCode == RESULT_CANCELED) {
                    Intent mainPage = new Intent("android.intent.action.MAIN");
                    mainPage.addCategory(Intent.CATEGORY_HOME);
                    startActivity(mainPage);
                    finish();
                } else {
                    entAuthStatus = true;
                    try {
                        // Managed dialogs are built once per id and then reused, so the old dialog
                        // 3 is removed first to make onCreateDialog run again with the new failure
                        // bundle.
                        removeDialog(3);
                        // If data is null this throws; the exception is only logged and no error
                        // dialog appears.
                        Bundle passwordFailedBundle = data
                                .getBundleExtra("AUTH_FAILED_RESULT_BUNDLE");
                        showDialog(3, passwordFailedBundle);
                    } catch (Exception e) {
                        Logger2.logErrorWithDetails(TAG, e, "Error during dialog operation");
                    }
                }
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // The method returns the static dialog field, and each handled id stores its new dialog
        // there before the return.
        AlertDialog.Builder builder = null;
        switch (id) {
            // Out-of-compliance dialog with a fixed message; both cancelling and OK send the user
            // to the home screen and finish.
            case 4: {
                String title;
                // The title is restricted_app, followed by " - " and policyAppName when that name
                // is non-empty.
                if (StringUtils2.isNullOrEmpty(policyAppName)) {
                    title = getResources().getString(StringRes.restricted_app);
                } else {
                    title = getResources().getString(StringRes.restricted_app) + " - " + policyAppName;
                }
                builder = new AlertDialog.Builder(this);
                builder.setMessage(
                        getResources().getString(StringRes.restricted_app_disabled_on_ooc));
                builder.setTitle(title);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Intent mainPage = new Intent(Intent.ACTION_MAIN);
                        mainPage.addCategory(Intent.CATEGORY_HOME);
                        startActivity(mainPage);
                        finish();
                    }
                });
                builder.setPositiveButton(getResources().getString(StringRes.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent mainPage = new Intent("android.intent.action.MAIN");
                                mainPage.addCategory(Intent.CATEGORY_HOME);
                                startActivity(mainPage);
                                finish();
                            }
                        });
                dialog = builder.create();
                break;
            }
            case 3: {
                // Set here too, so every path that builds the error dialog also marks the sign-in
                // as failed.
                entAuthStatus = true;
                String title;
                String msg = getString(StringRes.invalid_password);
                // Without args the invalid-password text stays and errorType keeps its old value;
                // with args but no ERROR_MESSAGE key the message becomes null.
                if (args != null) {
                    msg = args.getString("ERROR_MESSAGE");
                    errorType = args.getInt("ERROR_TYPE");
                }
                builder = new AlertDialog.Builder(this);
                builder.setMessage(msg);
                title = getResources().getString(StringRes.error);
                builder.setTitle(title);
                // Not cancelable, so the only way out is OK and its retry-or-home decision.
                builder.setCancelable(false);
                builder.setPositiveButton(getString(StringRes.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Error types 101 to 105 allow another authentication attempt
                                if (getErrorType(LockActivity.this) == 101
                                        || getErrorType(LockActivity.this) == 102
                                        || getErrorType(LockActivity.this)
                                        == 103
                                        || getErrorType(LockActivity.this)
                                        == 104
                                        || getErrorType(LockActivity.this)
                                        == 105) {
                                    // Clears the failure flag, then starts MaaSAuthActivity again
                                    // with request code 1, so the next result goes through
                                    // onActivityResult as before.
                                    setAuthFailed(LockActivity.this, false);
                                    retryAuthentication(LockActivity.this);
                                } else {
                                    Intent mainPage = new Intent(Intent.ACTION_MAIN);
                                    mainPage.addCategory(Intent.CATEGORY_HOME);
                                    startActivity(mainPage);
                                    finish();
                                }
                            }
                        });
                dialog = builder.create();
                break;
            }
            // Policy block dialog built from the dialogMessage prepared in onCreate; cancelling
            // and OK both go home and finish.
            case 1: {
                String title;
                if (StringUtils2.isNullOrEmpty(policyAppName)) {
                    title = getResources().getString(StringRes.restricted_app);
                } else {
                    title = getResources().getString(StringRes.restricted_app) + " - " + policyAppName;
                }
                builder = new AlertDialog.Builder(this);
                builder.setMessage(dialogMessage);
                builder.setTitle(title);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Intent mainPage = new Intent(Intent.ACTION_MAIN);
                        mainPage.addCategory(Intent.CATEGORY_HOME);
                        startActivity(mainPage);
                        finish();
                    }
                });
                builder.setPositiveButton(getResources().getString(StringRes.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent mainPage = new Intent(Intent.ACTION_MAIN);
                                mainPage.addCategory(Intent.CATEGORY_HOME);
                                startActivity(mainPage);
                                finish();
                            }
                        });
                dialog = builder.create();
                break;
            }
            default: {
                break;
            }
        }
        return dialog;
    }

    /**
     * Inner handler bound to this LockActivity. Message what 1 may start another activity and then
     * finishes this one; other what values are ignored.
     */
    public class ActivityStartHandler extends NamedHandler {
        public ActivityStartHandler() {
            super(ActivityStartHandler.class.getName());
        }

        @Override
        public void onHandleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String sActivityClass = bundle.getString("ActivityName");
                        String sAction = bundle.getString("Action");
                        String sCategory = bundle.getString("Category");
                        // Starts an activity when at least one of class, action or category is
                        // given; an empty class name then falls back to SplashActivity in
                        // startMaasActivity.
                        if (StringUtils2.isNotEmpty(sActivityClass)
                                || StringUtils2.isNotEmpty(sAction)
                                || StringUtils2.isNotEmpty(sCategory)) {
                            startMaasActivity(sActivityClass, sCategory, sAction);
                        }
                    }
                    // Runs even without a bundle, so message 1 always closes the lock screen.
                    LockActivity.this.finish();
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this flag back before deciding whether to start authentication.
        outState.putBoolean("ENT_AUTH_STATUS", entAuthStatus);
    }

    /**
     * Builds an explicit intent to an activity inside this application's package, adds the
     * optional action and category, and starts it; a class that cannot be loaded, or any other
     * failure, is logged and not rethrown.
     */
    public void startMaasActivity(String sActivityClass, String sCategory, String sAction) {
        try {
            // sActivityClass is a suffix appended to the package name, so it must start with a
            // dot; e.g. ".ui.SplashActivity" with package a.b loads a.b.ui.SplashActivity.
            String sClassSuffix = StringUtils2.isNotEmpty(sActivityClass) ? sActivityClass : ".ui.SplashActivity";
            Class<?> activityClassName = Class.forName(
                    ControlApplication.getInstance().getPackageName() + sClassSuffix);
            Intent intent = new Intent(getApplication(),
                    activityClassName);
            if (StringUtils2.isNotEmpty(sAction)) {
                intent.setAction(sAction);
            }
            if (StringUtils2.isNotEmpty(sCategory)) {
                intent.addCategory(sCategory);
            }
            Logger2.logDebugMessages(TAG, "Starting Maas360 activity with ", intent.toString());
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            Logger2.logErrorMessages(TAG, "Cannot load activity corresponding to ", sActivityClass);
        } catch (Exception e) {
            Logger2.logErrorWithDetails(TAG, e, "Error while starting activity");
        }
    }
}
