/*
 * Shows a waiting screen during device enrollment and decides, from handler messages and the
 * stored registration status, when to go on to activation, to a launcher, or back to the caller
 * with a result code. Messages arrive on PendingMessageHandler, which onCreate registers with
 * enrollmentComponents. Each message either records a result and finishes, or repaints the screen
 * through updateForStatus, which also remembers the message so onSaveInstanceState can restore it
 * after recreation. Activation goes ahead in proceedWithActivation only after a
 * background-complete message has arrived and either auto-continue is on or the user has pressed
 * the button. When started from the splash screen, resumeEnrollment restarts the step that matches
 * the stored status, and some states arm a 20 second timeout that opens the launcher.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;

import unnamed.AeBulkEnrollment;
import unnamed.ActivationManager;
import unnamed.ActivationStep;
import unnamed.AppLogger;
import unnamed.EncompWsClient;
import unnamed.EnrollmentState;
import unnamed.PreferenceHelper;
import unnamed.R;
import unnamed.ServerConfig;

public class DeviceActivationPendingActivity extends BaseActivity implements View.OnClickListener {
    private static final String LOG_TAG = DeviceActivationPendingActivity.class.getSimpleName();

    private TextView statusText;
    private ProgressBar progressBar;
    private Button continueButton;
    /**
     * A value of -1 means no message has been received yet. updateForStatus then lays out the
     * screen from the registration status alone, and -1 is what gets saved if nothing has arrived.
     */
    private int lastKnownMessage = -1;
    /**
     * These two flags gate proceedWithActivation. They are not written to the saved state, so a
     * recreated activity starts with both false.
     */
    private boolean continueClicked = false;
    private boolean backgroundProcessCompleted = false;
    @Override
    protected boolean allowBackNavigation() {
        // Returning false refuses back navigation, as far as BaseActivity honours this hook.
        return false;
    }

    /**
     * Routes enrollment messages by their what value. Some cases only set a result, some also
     * finish, some only repaint, and 101 to 103 mark background work as done before trying to
     * proceed.
     */
    public class PendingMessageHandler extends BaseHandler {

        public PendingMessageHandler() {
            super(PendingMessageHandler.class.getName());
            
        }
        @Override
        public void processMessage(final Message msg) {
            int messageID = msg.what;
            AppLogger.info(LOG_TAG, "Received message: "+messageID);

            switch (messageID) {
            // Messages 16, 17 and 37 each set a result code and finish, while 31 and 36 only set a
            // result and leave the activity open.
            case 16:
                setActivationResult(24);
                finish();
                break;
            case 17:
                setActivationResult(7);
                finish();
                break;
            case 31:
                setActivationResult(23);
                break;
            case 33:
                finish();
                break;
            case 46:
                // Does the same as onCreate does for a SHOW_PENDING_UI launch: the
                // completion-reporting screen, then the trigger broadcast.
                updateForStatus(46);
                triggerEncompWs();
                break;
            case 203:
                // 203 is the delayed timeout message that updateForStatus posts for statuses 15
                // and 20.
                onWaitTimeout();
                break;
            case 36:
                setActivationResult(8);
                break;
            case 37:
                setActivationResult(31);
                finish();
                break;
            case 12:
                // These only repaint. updateForStatus also records the id as lastKnownMessage, and
                // for 27 it goes on to continueToLauncher itself.
                updateForStatus(12);
                break;
            case 13:
                updateForStatus(13);
                break;
            case 14:
                // 14 goes straight to the launcher path, which first clears every pending message,
                // including a queued timeout.
                continueToLauncher();
                break;
            case 26:
                updateForStatus(26);
                break;
            case 27:
                updateForStatus(27);
                break;
            case 28:
                updateForStatus(28);
                break;
            // background work has finished
            case 101:
            case 102:
            case 103:
                // The flag must be set before the call, because proceedWithActivation returns
                // early while it is false.
                onBackgroundProcessComplete();
                proceedWithActivation();
                break;
            default:
                break;
            }
        }
    }

    private void triggerEncompWs(){
        // Sends the TRIGGER_ENCOMP_WS broadcast, tagged with the simple name of EncompWsClient.
        EnrollmentBroadcasts.send("TRIGGER_ENCOMP_WS", EncompWsClient.class.getSimpleName());
    }

    private void startAfwActivation(){
        AppLogger.info(LOG_TAG, "Starting AFW Activation from DeviceActivationPendingActivity");
        // Nothing is started here; the activity hands back result 28 and closes.
        setActivationResult(28);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only lastKnownMessage survives recreation. onCreate reads this same key to repaint the
        // screen.
        outState.putInt("deviceActivationPendingActivity.lastKnownMessage", lastKnownMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.device_registration_pending_layout);

        setTitle(getString(R.string.setup_admin_access));
        initActionBar();
        statusText = (TextView) findViewById(R.id.txt_configure);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        continueButton = (Button) findViewById(R.id.registrationContinue);
        continueButton.setOnClickListener(this);

        // The handler must exist before updateForStatus runs below, because the status 15 and 20
        // branches post the timeout message to it.
        pendingHandler = new PendingMessageHandler();
        enrollmentComponents.registerHandler(pendingHandler);
        Intent intent = getIntent();
        // A SHOW_PENDING_UI launch goes straight to the completion-reporting screen and never
        // calls resumeEnrollmentIfNeeded.
        if (intent != null && intent.getBooleanExtra("SHOW_PENDING_UI", false)) {
            updateForStatus(46);
            triggerEncompWs();
        } else {
            // Activity was killed and restarted so get last known status
            if (savedInstanceState != null
                    && savedInstanceState
                            .containsKey("deviceActivationPendingActivity.lastKnownMessage")) {
                // For example, a restored 26 repaints the sign-in text, while a restored 27 heads
                // straight to the launcher.
                updateForStatus(savedInstanceState
                        .getInt("deviceActivationPendingActivity.lastKnownMessage"));
            }else {
                updateForStatus(-1);
            }
            // Called only on this branch, and it does nothing unless the intent carries
            // FROM_SPLASH.
            resumeEnrollmentIfNeeded();
        }
    }

    public void continueToLauncher() {
        ControlApplication app = ControlApplication.getInstance();
        // Clearing all callbacks first cancels a queued 203 timeout, which would otherwise reach
        // continueToLauncher a second time.
        pendingHandler.removeCallbacksAndMessages(null);
        //If already in Kiosk mode then finish activity
        if (app.isKioskModeEnabled()) {
            AppLogger.info(LOG_TAG, "Kiosk mode enabled so finishing");
            finish();
        } else {
            AppLogger.info(LOG_TAG, "Kiosk mode disabled, so starting MaasLauncherActivity");
            openMaasLauncher();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume. If device admin is required, the status is 12 and admin is not
        // active, the activity returns result 8 and finishes so adding device admin can be
        // attempted, as the log states.
        if (EnrollmentState.isDeviceAdminRequired()
                && enrollmentComponents.getRegistrationInfo().getStatus().equalsIgnoreCase("12")
                && !enrollmentComponents.getDeviceAdminHelper().isAdminActive()) {
            AppLogger.info(LOG_TAG, "Pending device admin action. Attempting to add device admin.");
            setActivationResult(8);
            finish();
        }
    }

    private void updateForStatus(int registrationResult) {
        // The message is recorded before any branch runs. A later change to the local
        // registrationResult therefore does not change the saved value.
        lastKnownMessage = registrationResult;
        if (registrationResult == 46) {
            continueButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            String configuringWorkplacedTextMessage = getString(R.string.enrollment_completion_reporting);
            setTitle(getString(R.string.finishing_setup));
            statusText.setText(Html.fromHtml(configuringWorkplacedTextMessage));
        } else {
            // In this path the controls and text come from the stored status string first, and the
            // message id can override the text at the end.
            String status = enrollmentComponents.getRegistrationInfo().getStatus();
            String textMessage = "";
            boolean postPolicyActivation = enrollmentComponents.getPolicyState().isPostPolicyActivation();
            if (!PreferenceHelper.isNullOrEmpty(status)) {
                if (status.equals("3")
                        || status.equals("4")
                        || status.equals("17")) {
                    // For statuses 3, 4 and 17, auto-continue hides the button and shows progress;
                    // otherwise the user has to press Continue.
                    if (ActivationManager.isAutoContinue()) {
                        continueButton.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    } else {
                        continueButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                    // Show different status messages based on Admin Request
                    // state.
                    if (EnrollmentState.isDeviceAdminRequired()) {
                        // During native DPC enrollment, before provisioning completes, the screen
                        // shows the enrollment info's own status message instead of a fixed
                        // string.
                        if (EnrollmentState.isNativeDpc()
                                && !EnrollmentState.isProvisioningComplete()) {
                            setTitle(getString(R.string.registration_title));
                            textMessage = enrollmentComponents.getEnrollmentInfo()
                                    .getStatusMessage();
                        } else if (PreferenceHelper.showRegistrationDescription()) {
                            setTitle(getString(R.string.registration_title));
                            textMessage = getString(R.string.registration_description);
                        } else {
                            setTitle(getString(R.string.setup_admin_access));
                            textMessage = getString(R.string.device_admin_desc);
                        }
                    } else {
                        setTitle(getString(R.string.registration_title));
                        textMessage = getString(R.string.registration_description);
                    }
                } else if (status.equals("15")
                        || status.equals("20")) {

                    // Statuses 15 and 20 relabel the button Close. onClick treats only 15 as a
                    // request to go to the launcher.
                    continueButton.setText(R.string.btn_text_close);
                    continueButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    setTitle(getString(R.string.finishing_setup));
                    // Server config text is used only when the policy state reports post-policy
                    // activation. The activation controller's flag then picks which config key is
                    // read.
                    if (postPolicyActivation) {
                        if(enrollmentComponents.getActivationController().isPostPolicyActivation()){
                           textMessage=ServerConfig.getConfigValue("deviceEnrollmentPromptSplashScreen");
                        }else{
                            textMessage = ServerConfig
                                    .getConfigValue("workplaceDescription");
                        }
                    }
                     if(!EnrollmentState.isAfwActivation()){
                         // Arms a 20000 ms timeout. When message 203 arrives, onWaitTimeout opens
                         // the launcher, unless continueToLauncher has already cleared the queue.
                         pendingHandler.sendEmptyMessageDelayed(203, 20000L);
                         if (TextUtils.isEmpty(textMessage)) {
                             textMessage = getString(R.string.finishing_setup_message);
                         }
                     }else{
	                        // On the isAfwActivation path, the timeout is armed only while the
	                        // current bulk-enrollment step is missing or not completed, and
	                        // progress replaces the button.
	                        ActivationStep mamActivationState = AeBulkEnrollment.getCurrentStep();
	                        if (mamActivationState == null || !mamActivationState.isCompleted()) {
	                            pendingHandler.sendEmptyMessageDelayed(203, 20000L);
	                        }
                    continueButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);

                     if (TextUtils.isEmpty(textMessage)) {
                         // This may occur when Activity was killed before downloading
                         // policies.
                         // In this case we don't have any text message to show, so we need to
                         // show a default one.
                         textMessage = getString(R.string.configuring_workplace_message);
                     }
                     // Restarted from splash without a known message: show the sign-in progress text
                     if(registrationResult == -1 && isStartedFromSplash()){
                    	 // Only the local copy changes, so the sign-in text below is shown while
                    	 // lastKnownMessage stays -1.
                    	 registrationResult = 26;
                     }
                    }
                } else if (status.equals("12")) {
                    continueButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                } else if ("32".equals(status) && EnrollmentState.isNativeDpc()) {
                    continueButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    setTitle(getString(R.string.finishing_setup));
                    textMessage = getString(R.string.configuring_workplace_message);
                } else if (("10".equals(status) || "11".equals(status)) && EnrollmentState.isNativeDpc()) {
                    // Only logs, so textMessage stays empty for these statuses unless the message
                    // id sets it below.
                    AppLogger.error(LOG_TAG, "To be handled Usage Acceptance states in UI");
                }
            }

            // These ids override the text and controls for any status. For example, message 28
            // shows the sign-in-failed text with the button visible.
            if (26 == registrationResult) {
                textMessage = getString(R.string.sign_in_first_time);
                continueButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else if (27 == registrationResult) {
                continueButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Message 27 leaves for the launcher and returns before any status text is set.
                continueToLauncher();
                return;
            } else if (28 == registrationResult) {
                textMessage = getString(R.string.sign_in_failed);
                progressBar.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
            }

            // Html.fromHtml lets string resources and server config values carry markup. An empty
            // message leaves the text blank.
            statusText.setText(Html.fromHtml(textMessage));
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.registrationContinue) {
            String status = enrollmentComponents.getRegistrationInfo().getStatus();
            // Only status 15 goes to the launcher. Status 20 also shows Close but falls through to
            // proceedWithActivation like every other status.
            if (status.equals("15")) {
                AppLogger.info(LOG_TAG, "User clicked on Okay button, so continuing to launcher");
                continueToLauncher();
            } else {
                // Remembering the click lets a later background-complete message go ahead even
                // though the button is already hidden.
                continueClicked = true;
                continueButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                proceedWithActivation();
            }
        }
    }

    private void proceedWithActivation() {
        // Proceed only once background work is done and either auto-continue is on or the user clicked
        if ((!ActivationManager.isAutoContinue() && !continueClicked) || !backgroundProcessCompleted) {
            if (continueClicked)
                AppLogger
                        .info(LOG_TAG,
                                "Continue button is pressed by user, waiting for background process to complete");
            else if (backgroundProcessCompleted)
                AppLogger
                        .info(LOG_TAG,
                                "Background process is completed, waiting for user to click on continue");
            return;
        }

        // The auto-continue setting is reset once it has been consumed here, before the status is
        // acted on.
        ActivationManager.resetAutoContinue();
        String status = enrollmentComponents.getRegistrationInfo().getStatus();
        // Status 4 outside native DPC activates in place, and 17 hands back result 28. Any other
        // status, including 15 or 20 from a Close press, is only logged.
        if(status.equals("4") && !EnrollmentState.isNativeDpc()){
            enrollmentComponents.getActivationController().performActivation();
        } else if (status.equals("17")) {
            startAfwActivation();
        } else {
            AppLogger.error(LOG_TAG, "Invalid state in DeviceActivationPendingActivity "+status, " isNativeDPC " + EnrollmentState.isNativeDpc());
        }
    }

	private void onBackgroundProcessComplete() {
        backgroundProcessCompleted = true;
    }

    private void resumeEnrollmentIfNeeded() {
        if (isStartedFromSplash()) {
            AppLogger.info(LOG_TAG, "Activity started after app kill, resuming enrollment process");
            resumeEnrollment();
        }
    }

	private boolean isStartedFromSplash() {
		Intent intent = getIntent();
        return intent != null ? intent.getBooleanExtra("FROM_SPLASH", false) : false;
	}

    /**
     * 
     * If activity was killed, we have to resume enrollment process.
     */
    private void resumeEnrollment() {
        // Each status restarts one step: 26 resumes the app download, 4 and 32 lead to activation,
        // and 17 hands back result 28.
        final String status = enrollmentComponents.getRegistrationInfo().getStatus();
        final boolean postPolicyActivation = enrollmentComponents.getActivationController().isPostPolicyActivation();
        final boolean isNativeDPC = EnrollmentState.isNativeDpc();

        AppLogger.info(LOG_TAG, "Enrollment Status while resuming enrollment "+status);
        switch(status) {
            case "26":
                enrollmentComponents.getMamAppDownloader().resumeDownload();
                break;
            case "4":
                // Perform post reg activation only if post policy activation is set
                if (isNativeDPC) {
                    startAfwActivation();
                } else if (postPolicyActivation) {
                    AppLogger.info(LOG_TAG, "Performing Post Reg Or AFW Activation");
                    enrollmentComponents.getActivationController().performActivation();
                } else {
                    AppLogger.info(LOG_TAG, "Checking for persona policy availability");
                    downloadPersonaPolicyOrActivate();
                }
                break;

            case "17":
                startAfwActivation();
                break;

            case "32":
                AppLogger.info(LOG_TAG, "Performing Post Reg Or AFW Activation");
                enrollmentComponents.getActivationController().performActivation();
                break;
            default:
                AppLogger.error(LOG_TAG, "DeviceActivationPendingActivity: Invalid Enrollment Status "+status);
                break;
        }
        // Runs after the switch for every status, including one that was only logged as invalid.
        if(EnrollmentState.isAfwActivation()){
            enrollmentComponents.getAfwManager().resumeActivation();
        }
    }

	private void downloadPersonaPolicyOrActivate() {
		// Either starts the persona policy download or activates directly. Both are never done in
		// the same call.
		boolean personaPolicyPending = isPersonaPolicyPending();
		if (personaPolicyPending) {
		    AppLogger.info(LOG_TAG, "Persona policy downloading is pending, start downloading Persona Policy");
		    enrollmentComponents.getPersonaPolicyDownloader().startDownload();
		} else {
		    enrollmentComponents.getActivationController().performActivation();
		}
	}

	/**
	 * A persona policy counts as pending unless it was skipped. Otherwise an empty or absent
	 * persona_policy_CRC preference value counts as pending.
	 */
	private boolean isPersonaPolicyPending() {
		if(EnrollmentState.isPersonaPolicySkipped()){
		    return false;
		} else {
		    final String personaCRC = enrollmentComponents.getStorage().getPreferences().getValue("persona_policy_CRC");
		    return TextUtils.isEmpty(personaCRC);
		}
	}
    
    /**
     * Reached only through message 203, which updateForStatus schedules.
     */
    protected void onWaitTimeout() {
        AppLogger.info(LOG_TAG, "Maximum wait time exceeded, so continue to the launcher");
        continueToLauncher();
    }
}
