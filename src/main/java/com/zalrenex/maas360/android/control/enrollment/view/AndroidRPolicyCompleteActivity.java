/*
 * Handles the platform's admin policy compliance step after device provisioning and decides
 * whether enrollment runs before that step ends. onCreate rejects any other intent action and
 * finishes at once if policy is already enabled. It then reads the provisioning admin extras to
 * choose one of three paths: finish provisioning now, start enrollment after a short welcome
 * screen, or let the user pick with two buttons. When enrollment starts here, a local broadcast
 * receiver waits for the finished or abort broadcast and sets the activity result to match.
 * onDestroy unregisters that receiver.
 */
package com.zalrenex.maas360.android.control.enrollment.view;

import androidx.activity.OnBackPressedCallback;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.stream.Stream;

import unnamed.AppStartMonitorService;
import unnamed.BaseAlarmReceiver;
import unnamed.DeviceNameUtils;
import unnamed.DeviceOwnerUtils;
import unnamed.DrawableResources;
import unnamed.EnrollmentFlow;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.HtmlFormatter;
import unnamed.LayoutIds;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ControlUtils;
import unnamed.ProfileProvisioningHandler;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.ZeroTouchProvisioner;

public class AndroidRPolicyCompleteActivity extends AppCompatActivity {

    private static final String TAG = AndroidRPolicyCompleteActivity.class.getSimpleName();

    private static String getTag() {
        return TAG;
    }

    private BroadcastReceiver enrollmentReceiver;

    /**
     * Stays enabled with an empty body, so the back key is consumed and cannot leave this screen
     * during provisioning.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {

        @Override
        public void handleOnBackPressed() {
            //Do not handle back
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_enrollment_welcome_screen);
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        Intent intent = getIntent();
        String action = intent.getAction();
        FileLogger.logInfoMessages(TAG, "Received action " + action);

        // Only the compliance action is handled; any other launch gets RESULT_CANCELED and closes.
        if (!DevicePolicyManager.ACTION_ADMIN_POLICY_COMPLIANCE.equals(action)) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        ControlApplication controlApplication = ControlApplication.getInstance();
        //If enrollment is already activated, there is nothing left to do here.
        if (controlApplication.isPolicyEnabled()) {
            FileLogger.logInfoMessages(getTag(), "Enrollment status is activated, returning from activity");
            finishWithResult(Activity.RESULT_OK);
            return;
        }

        // Runs on every path past the activated check and before the profile-owner admin check, so
        // provisioning is marked complete even if that check later cancels.
        EnrollmentFlow.markProvisioningComplete();

        // These admin extras drive three later decisions: the force-enrollment mode, the
        // setup-wizard flag, and the device name and zero-touch data passed on further down.
        PersistableBundle persistableBundle = intent.getParcelableExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE);

        // For example, a missing or empty value becomes "yes" and enrollment starts before
        // provisioning ends. "USER_CONTROLLED" also shows the two choice buttons. "no" goes
        // straight to completeProvisioning.
        String forceEnrollmentBeforeProvisioningParam = getForceEnrollmentParam(persistableBundle);
        boolean shouldDoEnrollmentBeforeProvisioning = shouldEnrollBeforeProvisioning(forceEnrollmentBeforeProvisioningParam);

        FileLogger.logInfoMessages(getTag(), "shouldDoEnrollmentBeforeProvisioning " + shouldDoEnrollmentBeforeProvisioning);

        // Only saves the enrollment flow; it does not change which branch runs below.
        if (isSetupWizardEnabled(persistableBundle)) {
            final String X_LOG_MSG = "User driven device owner mode enabled";
            FileLogger.logXEntry(getTag(), X_LOG_MSG);
            FileLogger.logInfoMessages(getTag(), X_LOG_MSG);
            EnrollmentFlow.saveEnrollmentFlow("ae_do_enrollment_flow", "AFW_TOKEN_ENROLLMENT");
        }

        FileLogger.logInfoMessages(getTag(), "Android R+ ACTION_ADMIN_POLICY_COMPLIANCE");
        // For a profile owner the admin must still be active. If it is not, the step is cancelled
        // before the login manager is initialized or any enrollment starts.
        if (DeviceOwnerUtils.isProfileOwner()) {
            if (!ProfileProvisioningHandler.checkActiveAdmin(controlApplication))
            {
                finishWithResult(Activity.RESULT_CANCELED);
                return;
            }
            controlApplication.getLoginManager().initialize();
        }

        // Both enrollment branches use the same welcome layout, branded icon and app-name texts.
        // They differ only in the title and in whether the user or a timer starts enrollment.
        if (shouldDoEnrollmentBeforeProvisioning) {

            LinearLayout welcomeScreenContainer = (LinearLayout) findViewById(ViewIds.welcome_screen_layout);
            TextView textViewWelcome = (TextView) findViewById(ViewIds.status_text);

            welcomeScreenContainer.setVisibility(View.VISIBLE);
            TextView statusTextSub = (TextView) findViewById(ViewIds.sub_status_text);
            ImageView statusImage = (ImageView) findViewById(ViewIds.image);

            statusImage.setImageBitmap(ControlUtils.loadBrandedIcon(controlApplication, DrawableResources.maas_notify, "brandedAndroidAppIcon"));

            statusTextSub.setText(getString(StringResourceIds.enrollment_welcome_screen_desc, ControlUtils.getAppName()));
            textViewWelcome.setText(HtmlFormatter.fromHtml(getString(StringResourceIds.enrollment_welcome_screen_title, ControlUtils.getAppName()), 0), TextView.BufferType.SPANNABLE);

            // Compared ignoring case, so "user_controlled" also gets the buttons.
            if ("USER_CONTROLLED".equalsIgnoreCase(forceEnrollmentBeforeProvisioningParam)) {
                textViewWelcome.setText(HtmlFormatter.fromHtml(getString(StringResourceIds.enrollment_welcome_screen_title_user_controlled, ControlUtils.getAppName()), 0), TextView.BufferType.SPANNABLE);
                Button buttonEndEnrollmentNow = (Button) findViewById(ViewIds.enrollDeviceNowBtn);
                Button buttonEnrollDeviceLater = (Button) findViewById(ViewIds.doItLaterBtn);

                buttonEndEnrollmentNow.setVisibility(View.VISIBLE);
                buttonEnrollDeviceLater.setVisibility(View.VISIBLE);
                buttonEndEnrollmentNow.setOnClickListener(v -> onEnrollNowClicked(controlApplication, persistableBundle, welcomeScreenContainer, v));
                buttonEnrollDeviceLater.setOnClickListener(v -> onDoItLaterClicked(persistableBundle, welcomeScreenContainer, v));
            } else {
                // The no-argument Handler posts to the current thread's looper. After 3500 ms it
                // starts enrollment and hides the welcome container, so the screen is visible for
                // that long first.
                new Handler().postDelayed(() -> startEnrollmentDelayed(controlApplication, persistableBundle, welcomeScreenContainer), 3500L);
            }
        } else {
            completeProvisioning(persistableBundle);
        }
    }

    /**
     * Both button handlers hide the welcome container after acting. Enroll Now keeps the activity
     * open until an enrollment broadcast arrives; Do It Later finishes it right away.
     */
    private void onEnrollNowClicked(ControlApplication controlApplication, PersistableBundle persistableBundle, LinearLayout welcomeScreenContainer, View v) {
        FileLogger.logInfoMessages(getTag(), "enrollDeviceNowBtn clicked");
        startEnrollmentBeforeProvisioning(controlApplication, persistableBundle);
        welcomeScreenContainer.setVisibility(View.GONE);
    }

    private void onDoItLaterClicked(PersistableBundle persistableBundle, LinearLayout welcomeScreenContainer, View v) {
        FileLogger.logInfoMessages(getTag(), "doItLaterBtn clicked");
        completeProvisioning(persistableBundle);
        welcomeScreenContainer.setVisibility(View.GONE);
    }

    private void startEnrollmentDelayed(ControlApplication controlApplication, PersistableBundle persistableBundle, LinearLayout welcomeScreenContainer) {
        startEnrollmentBeforeProvisioning(controlApplication, persistableBundle);
        welcomeScreenContainer.setVisibility(View.GONE);
    }

    /**
     * Applies the device name from the extras and schedules the app-start monitor before finishing
     * with RESULT_OK, so both run while the activity is still open.
     */
    private void completeProvisioning(PersistableBundle persistableBundle) {
        DeviceNameUtils.applyDeviceName(persistableBundle);
        AppStartMonitorService.scheduleStart();
        finishWithResult(Activity.RESULT_OK);
    }

    /**
     * Sets the preference, then hands the extras to zero-touch provisioning, then registers for
     * the finished and abort broadcasts. The activity stays open after this method, and only the
     * receiver ends it.
     */
    private void startEnrollmentBeforeProvisioning(ControlApplication controlApplication, PersistableBundle persistableBundle) {
        FileLogger.logInfoMessages(getTag(), "starting enrollment process before provisioning completes");

        controlApplication.getSettingsManager().getPreferences().putBoolean("IS_ENROLLMENT_STARTED_BEFORE_PROVISIONING", true);

        ZeroTouchProvisioner.onZeroTouchProvisioning(persistableBundle);

        enrollmentReceiver = new EnrollmentStatusReceiver();
        IntentFilter filter = new IntentFilter("com.zalrenex.maas360.ENROLLMENT_FINISHED");
        filter.addAction("com.zalrenex.maas360.ENROLLMENT_ABORT");
        LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(controlApplication);
        localBroadcaster.registerReceiver(enrollmentReceiver, filter);
    }

    /**
     * Maps the finished broadcast to RESULT_OK and the abort broadcast to RESULT_CANCELED; any
     * other action is only logged.
     */
    private class EnrollmentStatusReceiver extends BaseAlarmReceiver {
        @Override
        public void handleReceive(Context context, Intent intent) {
            String action = intent.getAction();
            FileLogger.logInfoMessages(getTag(), "EnrollmentStatusReceiver action " + intent.getAction() + " received");
            if ("com.zalrenex.maas360.ENROLLMENT_FINISHED".equals(action)) {
                finishWithResult(Activity.RESULT_OK);
            } else if ("com.zalrenex.maas360.ENROLLMENT_ABORT".equals(action)) {
                finishWithResult(Activity.RESULT_CANCELED);
            }
        }
    }

    /**
     * Falls back to "yes" when the key is missing or empty, so this method never returns an empty
     * value.
     */
    String getForceEnrollmentParam(PersistableBundle persistableBundle) {
        String forceEnrollmentBeforeProvisioningValue = persistableBundle.getString("force_enrollment_before_provisioning");

        FileLogger.logInfoMessages(getTag(), "getForceEnrollmentBeforeProvisioningParam from json" + forceEnrollmentBeforeProvisioningValue);
        if (TextUtils.isEmpty(forceEnrollmentBeforeProvisioningValue)) {
            FileLogger.logInfoMessages(getTag(), "Marking default ForceEnrollmentBeforeProvisioningParam as Yes");
            forceEnrollmentBeforeProvisioningValue = "yes";
        }

        return forceEnrollmentBeforeProvisioningValue;
    }

    /**
     * Matches "yes", "true" or "USER_CONTROLLED" ignoring case, and also returns true for an empty
     * value. For example, "TRUE" returns true, while "no" or "later" returns false.
     */
    boolean shouldEnrollBeforeProvisioning(String forceEnrollmentBeforeProvisioning) {
        if (TextUtils.isEmpty(forceEnrollmentBeforeProvisioning)) {
            //Default value is yes. If user has not configured anything, enrollment should happen in pre-prov mode.
            return true;
        } else if (!TextUtils.isEmpty(forceEnrollmentBeforeProvisioning)
                && Stream.of("yes", "true",
                "USER_CONTROLLED").anyMatch(forceEnrollmentBeforeProvisioning::equalsIgnoreCase)) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * Reads the is_setup_wizard flag from the provisioning admin extras.
     */
    private boolean isSetupWizardEnabled(PersistableBundle options) {
        // A null bundle counts as no setup wizard. A missing key also reads as false, because
        // getBoolean defaults to false.
        if (null == options) {
            return false;
        }

        FileLogger.logInfoMessages(getTag(), "Is setup wizard key: "
                + options.get("is_setup_wizard"));

        return options.getBoolean("is_setup_wizard");
    }

    /**
     * Sets the result before calling finish so the launching component receives this code.
     */
    public void finishWithResult(int result) {
        FileLogger.logInfoMessages(getTag(), "set result code " + result + " finishing activity");
        this.setResult(result);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is only set when enrollment started from this screen. The catch stops an
        // unregister failure from breaking destruction.
        if(enrollmentReceiver != null) {
            try {
                LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(ControlApplication.getInstance());
                localBroadcaster.unregisterReceiver(enrollmentReceiver);
            } catch (Exception e) {
                FileLogger.logError(getTag(), e);
            }
        }
    }

}
