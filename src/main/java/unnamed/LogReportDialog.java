/*
 * Collects an issue category and a description from the user before logs are sent, with an
 * optional screen video or bug report attached. onCreate reads the arguments and restored state,
 * and onCreateDialog builds either a recording-in-progress notice or the full form. onStart then
 * wires the positive button as Send or Continue. Send builds an English log summary and a
 * localized email summary and hands both, with registration details, to LogSender. Continue
 * secures the overlay permission, parks the form in SettingsStore and requests capture; the parked
 * values are restored and deleted when the activity intent carries backFromRecorder.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.SendLogsActivity;

import java.util.List;
import java.util.Map;

/**
 * Dialog used to collect more information about the logs from user.
 */
public class LogReportDialog extends DialogFragment implements TextWatcher {

    private static final String TAG = "cw3";
    private EditText issueDescriptionInput;
    private CompoundButton attachVideoCheckBox;
    private TextView screenCaptureErrorView;
    /**
     * Text of the selected spinner entry. It is empty for position 0 or when nothing is selected,
     * and it becomes the Issue Category line.
     */
    private String issueCategory = "";
    /**
     * Spinner position. Only non-zero positions are written to SettingsStore before recording, so
     * 0 stores nothing.
     */
    private int logCategoryIndex;
    private Spinner logCategorySpinner;
    private CompoundButton bugReportCheckBox;

    /**
     * Mirrors the description text on every edit and survives recreation through
     * onSaveInstanceState.
     */
    private String savedMessage;
    /**
     * Whether video was chosen. onStart uses it to show Continue rather than Send.
     */
    private boolean isRecordingChecked;
    /**
     * The dialog's positive button. It stays null until setupSendButton or showContinueButton
     * fetches it, and it then serves as either Send or Continue.
     */
    private Button sendButton;
    /**
     * Read from the ENROLLMENT_DETAILS argument. When non-empty, it replaces the username and
     * email lines in the registration details.
     */
    private String enrollmentDetails;
    private boolean fromDeveloperOptions;

    /**
     * getButton returns the button only after the dialog is shown, so this runs from onStart or
     * later. Setting the Button's own listener replaces AlertDialog's default click handling, so
     * the dialog closes only through the explicit dismiss here.
     */
    private void setupSendButton() {
        AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            sendButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            sendButton.setEnabled(true);
            sendButton.setText(StringResourceIds.send_logs);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendReport();
                    hideKeyboard();
                    dismiss();
                }
            });
        }
        // Runs even without a dialog. It re-applies the blank-text rule so the button is disabled
        // right away when the description is empty.
        updateSendButtonEnabled(issueDescriptionInput.getText());
    }

    private void sendReport() {
        ControlApplication applicationContext = ControlApplication.getInstance();
        SettingsStore settings = applicationContext.getSettingsManager().getSettingsStore();
        String billingId = settings.getValue("BILLING_ID");
        // A missing billing ID is reported as the literal "None" in both summaries.
        if (null == billingId) {
            billingId = "None";
        }
        String description = issueDescriptionInput.getText().toString();
        // The log copy uses fixed English labels. For example, with no billing ID and no category
        // it starts "\nAccount: None\nApp Version: <version>\nIssue Category: ".
        final StringBuilder log = new StringBuilder("\nAccount: " + billingId
                + "\nApp Version: " + DeviceUtils.getAppVersion()
                + "\nIssue Category: " + issueCategory);
        if (!TextUtils.isEmpty(description)) {
            log.append("\nIssue Description: ").append(description);
        }
        // The email copy carries the same facts under localized labels, so the two builders must
        // be kept in step when a line is added.
        final StringBuilder local = new StringBuilder("\n" + applicationContext.getString(StringResourceIds.log_account) + ": " + billingId
                + "\n" + applicationContext.getString(StringResourceIds.app_version) + ": " + DeviceUtils.getAppVersion()
                + "\n" + applicationContext.getString(StringResourceIds.log_issue_category_heading) + ": " + issueCategory);
        if (!TextUtils.isEmpty(description)) {
            local.append("\n").append(applicationContext.getString(StringResourceIds.issue_description)).append(": ").append(description);
        }
        final StringBuilder deviceRegistrationDetails = new StringBuilder();
        // Caller-supplied enrollment details take precedence. Otherwise each of username and email
        // is added only when non-empty, so the result can be empty.
        if (!TextUtils.isEmpty(enrollmentDetails)) {
            deviceRegistrationDetails.append(enrollmentDetails);
        } else {
            String username = DeviceUtils.getUsername();
            String emailAddress = settings.getValue("EmailAddress");
            if (!TextUtils.isEmpty(username)) {
                deviceRegistrationDetails.append("\nUsername: ").append(username);
            }
            if (!TextUtils.isEmpty(emailAddress)) {
                deviceRegistrationDetails.append("\nEmail Address: ").append(emailAddress);
            }
        }
        appendSpsApps(log, local);

        final LogSender logSender = LogSender.getInstance();
        // This is read even when the checkbox is hidden. The video listener unchecks it whenever
        // video is chosen, so both attachments are never sent together from that path.
        final boolean activateBugReport = this.bugReportCheckBox.isChecked();
        final Activity activity = getActivity();
        logSender.startCollection(fromDeveloperOptions, activity, log.toString(), local.toString(), deviceRegistrationDetails.toString(), activateBugReport);
    }

    /**
     * The form is stored in SettingsStore rather than the Bundle because the flow leaves this
     * dialog. restoreSavedState reads the same two keys back.
     */
    private void startScreenRecording() {
        try {

            SettingsStore settings = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
            CharSequence inputText = issueDescriptionInput.getText();
            // An empty description and category index 0 are not stored, so restoreSavedState
            // leaves those inputs untouched.
            if (!TextUtils.isEmpty(inputText)) {
                settings.putValue("LOG_MESSAGE", inputText.toString());
            }
            if (logCategoryIndex != 0) {
                settings.putValue("LOG_CATEGORY", Integer.toString(logCategoryIndex));
            }

            // This intent goes to ScreenRecorder. It carries backFromRecorder, the extra that
            // setupVideoCheckbox and onStart read from the activity intent.
            Intent intent = new Intent(getActivity().getApplicationContext(), SendLogsActivity.class);
            intent.putExtra("backFromRecorder", true);
            String pathName = LogArchive.logsDirectory + "issue.mp4";
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // 180000 ms is a three-minute cap on the recording.
            int maxDuration = 180000;

            // The recorder gets this fragment plus the full display width and height in pixels, so
            // its permission result comes back through onActivityResult.
            ScreenRecorder.getInstance().requestCapturePermission(LogReportDialog.this, intent, metrics.widthPixels, metrics.heightPixels, pathName, maxDuration);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            Toast.makeText(ControlApplication.getInstance(), StringResourceIds.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A bug report needs device-owner status. While the screen is pinned, it is allowed only on
     * Android P (API 28) and newer.
     */
    private boolean canAttachBugReport() {
        if (!DeviceOwnerUtils.isDeviceOwner()) {
            return false;
        } else if (LockTaskManager.isScreenPinned()) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        }

        return true;
    }

    /**
     * Attempt to unlock the device if required
     */
    private void ensureDeviceUnlocked() {
        // If we're in a locked state, then attempt to reverse it.
        // The app is in a locked state if isPolicyEnabled is false.
        if (!ControlApplication.getInstance().isPolicyEnabled()) {
            FileLogger.logWarningMessages(TAG, "Attempting unlocking Device Send Logs");
            DeviceAppLockHelper.unlockAppsAndAccounts();
        }
    }

    /**
     * Enables the button only when the text has a non-whitespace character: "  " trims to empty
     * and disables it, while " a " enables it. Because sendButton also holds Continue, the same
     * rule applies to Continue. The method does nothing before the button is fetched.
     */
    private void updateSendButtonEnabled(CharSequence text) {
        if (null != sendButton) {
            if (TextUtils.isEmpty(text)) {
                sendButton.setEnabled(false);
            } else if (TextUtils.isEmpty(text.toString().trim())) {
              sendButton.setEnabled(false);
            } else {
                sendButton.setEnabled(true);
            }
        }
    }

    /**
     * Appends the related apps and their versions.
     *
     * @param log   StringBuilder that will be attached log file.
     * @param local StringBuilder that will be attached to email.
     */
    private void appendSpsApps(StringBuilder log, StringBuilder local) {
        // A failure while resolving packages is only logged, so both builders may keep a partial
        // list.
        try {
            Context context = ControlApplication.getInstance();
            List<String> packageNames = AppPackageHelper.getRelatedPackages(context.getPackageName());
            log.append("\nSPS Apps: ");
            local.append("\n" + context.getString(StringResourceIds.log_sps_apps) + ": ");
            String seperator = "";
            String subSeperator = "";
            // The separators switch after the first package, whether or not it resolved. For two
            // resolved apps, A 1.0 and B 2.1, the list reads "A(1.0), B(2.1)". If the first
            // package is unresolved, the list starts with ", ".
            for (String packageName : packageNames) {
                PackageInfo packageInfo = DeviceUtils.getPackageInfoOrNull(context, packageName);
                if (packageInfo != null) {
                    String appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager())
                            .toString();
                    log.append(seperator).append(subSeperator).append(appName).append("(")
                            .append(packageInfo.versionName).append(")");
                    local.append(seperator).append(subSeperator).append(appName).append("(")
                            .append(packageInfo.versionName).append(")");
                }
                seperator = ",";
                subSeperator = " ";
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * Notifies the send logs background Activity that the logs flow is complete.
     */
    private void broadcastLogsComplete() {
        Context context = ControlApplication.getInstance();
        // Sent through LocalBroadcastManager, so only receivers in this process see it. setClass
        // makes the intent explicit to SendLogsActivity.
        Intent intent = new Intent("logs.sendLogsComplete");
        intent.setClass(context, SendLogsActivity.class);
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(intent);
    }

    /**
     * Called when the form is built and again each time the bug-report box is unchecked, so
     * visibility and restored state are recomputed on every call.
     */
    private void setupVideoCheckbox(final TextView recordInfoView) {

        // Video attachment is offered only if screen capture is allowed and no recording is running.
        ControlApplication applicationContext = ControlApplication.getInstance();
        if (applicationContext.getSettings().getRestrictions().isScreenCaptureDisabled()
                || ScreenRecorder.getInstance().isRecording()) {
            attachVideoCheckBox.setVisibility(View.GONE);
            return;
        }

        Intent intent = getActivity().getIntent();
        boolean isBackFromRecorder = intent != null && intent.getBooleanExtra("backFromRecorder", false);

        // On return from recording, no second video is offered and the form values parked before
        // recording are restored.
        if (isBackFromRecorder) {
            attachVideoCheckBox.setVisibility(View.GONE);
            screenCaptureErrorView.setVisibility(View.GONE);
            restoreSavedState();
        } else {
            attachVideoCheckBox.setVisibility(View.VISIBLE);
            attachVideoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking video turns the positive button into Continue and hides the
                    // bug-report option. The two checkboxes hide each other, so only one
                    // attachment can be chosen.
                    if(isChecked){
                        showContinueButton();
                        recordInfoView.setVisibility(View.VISIBLE);
                        isRecordingChecked = true;
                        //Hide bugreport if selected.
                        if (bugReportCheckBox != null) {
                            bugReportCheckBox.setChecked(false);
                            bugReportCheckBox.setVisibility(View.GONE);
                        }
                        // The warning only shows when recording is blocked. The box stays checked
                        // and Continue remains available.
                        screenCaptureErrorView.setVisibility(isRecordingBlocked() ? View.VISIBLE : View.GONE);
                        BasePermissionRequest permissionChecker = new NotificationPermissionChecker(getActivity(), DevicePolicyHelper.createPolicyService());

                        if (permissionChecker.isPermissionRequired()) {
                            NotificationPermissionListener listener = new NotificationPermissionListener();
                            Intent activityIntent = permissionChecker.createRequestIntent(listener);
                            if (activityIntent != null) {
                                getActivity().startActivity(activityIntent);
                            }
                            // Unchecking here fires this listener again with false, which restores
                            // Send and the bug-report box while notification permission is
                            // requested.
                            attachVideoCheckBox.setChecked(false);
                        }
                    }else{
                        setupSendButton();
                        recordInfoView.setVisibility(View.GONE);
                        isRecordingChecked = false;
                        //restore bugReportCheckbox
                        if (bugReportCheckBox != null && canAttachBugReport()) {
                            bugReportCheckBox.setVisibility(View.VISIBLE);
                        }
                        screenCaptureErrorView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Needs the focused view's window token. It does nothing when there is no dialog or no focused
     * view.
     */
    private void hideKeyboard() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            View view = dialog.getCurrentFocus();
            if (view != null) {
                Activity activity = getActivity();
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Reports blocked when account restrictions disable screen capture or when enrollment
     * disallows screenshots. When AppComponent has no instance, it returns false and no warning is
     * shown.
     */
    private boolean isRecordingBlocked() {
        AppComponent component = AppComponent.getInstance();
        if (component != null) {
            ControlApplication applicationContext = ControlApplication.getInstance();
            AccountConfig accountConfig = component.getAccountConfig();
            boolean screenShotAllowed = BulkEnrollmentHelper.isScreenshotEnrollmentAllowed(applicationContext);
            return ((accountConfig != null && accountConfig.getRestrictions().isScreenCaptureDisabled()) || !screenShotAllowed);
        }
        return false;
    }

    /**
     * Restore saved state to variables.
     */
    private void restoreSavedState() {

        ControlApplication applicationContext = ControlApplication.getInstance();
        SettingsStore settings = applicationContext.getSettingsManager().getSettingsStore();
        Map<String, String> values = settings.getValues("LOG_MESSAGE", "LOG_CATEGORY");
        String message = values.get("LOG_MESSAGE");
        String category = values.get("LOG_CATEGORY");

        if (!TextUtils.isEmpty(category)) {
            // The value is always written with Integer.toString in startScreenRecording, so it
            // parses back to the saved spinner position.
            int index = Integer.parseInt(category);
            logCategorySpinner.setSelection(index);
            // issueCategory is assigned directly from the adapter rather than left to the
            // spinner's selection listener.
            issueCategory = (String) logCategorySpinner.getAdapter().getItem(index);
        }
        if (!TextUtils.isEmpty(message)) {
            // Setting the text triggers onTextChanged, which updates savedMessage and the button's
            // enabled state.
            issueDescriptionInput.setText(message);
        }
        settings.removeValue("LOG_CATEGORY");
        settings.removeValue("LOG_MESSAGE");
    }

    @SuppressLint("NewApi")
    private void showContinueButton() {
        AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            sendButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            sendButton.setEnabled(true);
            sendButton.setText(StringResourceIds.continue_text);
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Settings.canDrawOverlays(getContext())) {
                        Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getContext().getPackageName()));

                        FileLogger.logInfoMessages(TAG, "Prompting for overlay permission.");
                        startActivityForResult(i, 2);
                    } else {
                        startScreenRecording();
                    }
                }
            });

        }
    }

    /**
     * Only onTextChanged does work. The other two TextWatcher callbacks are required by the
     * interface and are empty.
     */
    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 2
                    && (Settings.canDrawOverlays(getContext()))) {
                startScreenRecording();

            } else if ((ScreenRecorder.getInstance()).handleActivityResult(requestCode, resultCode, data)) {
                broadcastLogsComplete();
                dismiss();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error onActivityResult ");
        }
    }


    /**
     * Back-press or outside-touch cancellation also reports the flow complete, matching the
     * negative buttons.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        broadcastLogsComplete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(null != bundle){
            enrollmentDetails = bundle.getString("ENROLLMENT_DETAILS");
            fromDeveloperOptions = bundle.getBoolean("FROM_DEVELOPER_OPTIONS");
        }
        // Reads the same keys onSaveInstanceState writes. Here LOG_CATEGORY holds the category
        // text, unlike the index stored under that key in SettingsStore.
        if (null != savedInstanceState) {
            savedMessage = savedInstanceState.getString("LOG_MESSAGE");
            issueCategory = savedInstanceState.getString(("LOG_CATEGORY"));
            isRecordingChecked = savedInstanceState.getBoolean("isRecordingChecked");
        }
        ensureDeviceUnlocked();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view;
        ScreenRecorder screenRecorder = ScreenRecorder.getInstance();
        // While a recording runs, only a notice with an OK button is built and no form fields are
        // initialized. For that reason onStart returns early in the same case.
        if (screenRecorder.isRecording()) {
            view = inflater.inflate(LayoutResources.log_recording_in_progress_layout, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(StringResourceIds.desribe_the_issue);
            builder.setNegativeButton(getResources().getString(StringResourceIds.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogReportDialog.this.dismiss();
                            broadcastLogsComplete();
                        }
                    });
            builder.setView(view);
            return builder.create();
        }
        view = inflater.inflate(LayoutResources.log_detail_dialog, null);
        issueDescriptionInput = (EditText) view.findViewById(ViewIds.issueDesciptionMessage);
        screenCaptureErrorView = (TextView) view.findViewById(ViewIds.screenCaptureError);

        issueDescriptionInput.requestFocus();
        if (TextUtils.isEmpty(savedMessage)) {
            issueDescriptionInput.setText(savedMessage);
        }
        // Registers this fragment as the TextWatcher, so every edit reaches onTextChanged.
        issueDescriptionInput.addTextChangedListener(this);
        attachVideoCheckBox = (CheckBox) view.findViewById(ViewIds.attachVideoCheckBox);

        bugReportCheckBox = (CompoundButton) view.findViewById(ViewIds.addBugReportCheckbox);
        if ((canAttachBugReport() && !attachVideoCheckBox.isChecked())) {
            bugReportCheckBox.setVisibility(View.VISIBLE);
        }

        final TextView recordInfoText = (TextView) view.findViewById(ViewIds.recordInfoText);
        // Checking a bug report hides the video option. Unchecking it re-runs setupVideoCheckbox,
        // which re-evaluates the restrictions and the backFromRecorder state.
        bugReportCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    attachVideoCheckBox.setVisibility(View.GONE);
                } else {
                    setupVideoCheckbox(recordInfoText);
                }
            }
        });

        this.logCategorySpinner = (Spinner) view.findViewById(ViewIds.logCategorySpinner);
        this.logCategorySpinner.setVisibility(View.VISIBLE);
        // Positions in this adapter match indexes into ArrayIds.log_categories, which the
        // selection listener uses to look up the category text.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getActivity(), ArrayIds.log_categories,
                LayoutResources.log_category_spinner);
        this.logCategorySpinner.setAdapter(adapter);
        this.logCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                logCategoryIndex = position;
                // Position 0 maps to an empty category, so no Issue Category text is sent for it.
                if (position != 0) {
                    issueCategory = getResources().getStringArray(ArrayIds.log_categories)[position];
                } else {
                    issueCategory = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                issueCategory = "";
            }
        });

        setupVideoCheckbox(recordInfoText);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(StringResourceIds.desribe_the_issue);
        // A null listener here. The real click handling is installed in onStart by setupSendButton
        // or showContinueButton.
        builder.setPositiveButton(StringResourceIds.send_logs, null);
        builder.setNegativeButton(getResources().getString(StringResourceIds.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideKeyboard();
                        LogReportDialog.this.dismiss();
                        broadcastLogsComplete();
                    }
                });
        builder.setView(view);
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message keeps the Dialog from being
        // dismissed as its view is torn down during recreation.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationChannelHelper.createChannelsForAndroid13();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The category is saved as text and the checkbox state as a boolean. onCreate restores the
        // same three keys.
        outState.putString("LOG_MESSAGE", savedMessage);
        outState.putString("LOG_CATEGORY", issueCategory);
        if (attachVideoCheckBox != null) {
            outState.putBoolean("isRecordingChecked", attachVideoCheckBox.isChecked());
            isRecordingChecked = attachVideoCheckBox.isChecked();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // The recording notice has no positive button to wire, so nothing else runs while
            // recording.
            if((ScreenRecorder.getInstance()).isRecording()){
                return;
            }

            boolean backFromRecorder = false;
            Intent intent = getActivity().getIntent();
            if (intent != null && intent.getBooleanExtra("backFromRecorder", false)) {
                backFromRecorder = true;
            }

            // Continue is shown only when video was chosen and this is not a return from the
            // recorder. Otherwise the button is Send.
            if (isRecordingChecked && !backFromRecorder) {
                showContinueButton();
            } else {
                setupSendButton();
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Unable to start dialog to collect more information from user about the logs");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Keeps savedMessage current so the text survives recreation, then re-applies the
        // blank-text rule to the button.
        savedMessage = s.toString();
        updateSendButtonEnabled(s);
    }
}
