/*
 * Builds the status, help and error-detail screens shown during enrollment. The status methods
 * resolve a message and add a retry note taken from the executor's status count. They pack both
 * with two visibility flags into a Bundle and hand the resulting activity launch to the executor's
 * showScreen. buildErrorDetails assembles a bold-label, gray-value text block of account and
 * device identifiers through appendDetail. The remaining methods wire the help link, build the
 * camera permission rationale, and choose between a secure-mail setup prompt and the log dialog.
 */
package unnamed;

import android.Manifest;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.enrollment.view.EnrollmentStatusActivity;

public class EnrollmentErrorHelper {
    private static final String TAG = "ox1";

    /**
     * Always shows the enrollment header; use showStatusWithFlag to hide it.
     */
    public static void showStatus(Context context, EnrollmentExecutor executor, int resId) {
        showMessage(context, executor, context.getString(resId), true);
    }

    public static void showStatusWithFlag(Context context, EnrollmentExecutor task, int resId, boolean enrollmentHeaderVisible) {
        showMessage(context, task, context.getString(resId), enrollmentHeaderVisible);
    }

    public static void setupHelpLink(ControlApplication application, FragmentManager fm, TextView link, View.OnClickListener supportize) {
        SettingsStore7 settings = application.getSettingsManager().getSettingsStore();
        // Without configured support information the link offers log sending through the caller's
        // listener; otherwise it opens the support dialog.
        if (TextUtils.isEmpty(settings.getValue("supportInformation"))) {
            link.setText(application.getString(StringResourceIds.enrollment_send_logs));
            link.setOnClickListener(supportize);
        } else {
            link.setText(StringResourceIds.enrollment_need_help);
            link.setOnClickListener(e -> {
                try {
                    FragmentTransaction ft = fm.beginTransaction();
                    SupportDialogFragment2 dialog = new SupportDialogFragment2();
                    dialog.show(ft, "MyDialog");
                } catch (Exception e1) {
                    FileLogger.logError(TAG, e1);
                }
            });
        }
    }

    /**
     * Packs the message, the sub-message (which may be null) and both visibility flags under fixed
     * keys, then lets the executor show or update the status activity with them.
     */
    public static void launchStatusActivity(Context context, EnrollmentExecutor task, String message, String header, boolean enrollmentHeaderVisible, boolean finishImageVisible) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ALLOW_GENERIC_LOGO_VISIBILITY", enrollmentHeaderVisible);
        bundle.putBoolean("SHOW_FINISH_IMAGE", finishImageVisible);
        bundle.putString("SHOW_MESSAGE", message);
        bundle.putString("SHOW_SUB_MESSAGE", header);
        task.showScreen(EnrollmentUiResult.launchOrUpdateActivityWithData(context, EnrollmentStatusActivity.class, bundle));
    }

    /**
     * Treats the executor's status value as a retry count: zero or less gives null, while 2
     * formats the retry message with 2.
     */
    private static String getRetryMessage(Context context, EnrollmentExecutor task) {
        String retryMessage = null;
        int retryCount = task.getStatus();
        if (retryCount > 0) {
            retryMessage = context.getString(StringResourceIds.enrollment_retry_status_message, retryCount);
        }
        return retryMessage;
    }

    public static void showMessage(Context context, EnrollmentExecutor task, String message, boolean showEnrollmentHeader) {
        // The finish image is always hidden on this path.
        launchStatusActivity(context, task, message, getRetryMessage(context, task), showEnrollmentHeader, false);
    }

    /**
     * position must equal the current length of details, since the label is appended at the end
     * and its spans start at position. Returns the new length for the next call. Example: on an
     * empty builder a 10-character label spans 0 to 10 and the newline takes index 10. A
     * 3-character value then spans 11 to 14, and the trailing blank line makes the return 16.
     */
    private static int appendDetail(SpannableStringBuilder details, String label, int position, String value) {
        details.append(label);
        details.setSpan(new ForegroundColorSpan(Color.BLACK), position, position + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        details.setSpan(new StyleSpan(Typeface.BOLD), position, position + label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        details.append("\n");
        // Re-read after the newline so the value's spans start exactly where the value is
        // appended.
        position = details.length();
        details.append(value);
        details.setSpan(new ForegroundColorSpan(Color.GRAY), position, position + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        details.setSpan(new StyleSpan(Typeface.NORMAL), position, position + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        details.append("\n\n");
        return details.length();
    }

    public static CharSequence buildErrorDetails(Context context, SettingsStore7 settings, IPreferenceStore manager) {
        SpannableStringBuilder details = new SpannableStringBuilder();
        try {
            // Threaded through each appendDetail call so every detail's spans start at the end of
            // the text built so far.
            int position = 0;

            String accountId = settings.getValue("BILLING_ID");
            if (!TextUtils.isEmpty(accountId)) {
                position = appendDetail(details, context.getString(StringResourceIds.enrollment_error_account_id), position, accountId);
            }

            String corpId = settings.getValue("CorporateId");
            if (!TextUtils.isEmpty(corpId)) {
                position = appendDetail(details, context.getString(StringResourceIds.enrollment_error_corp_id), position, corpId);
            }

            // The app version is always listed; every other detail is skipped when empty.
            position = appendDetail(details, context.getString(StringResourceIds.agent_version), position, DeviceUtils2.getAppVersion());

            String userId = DeviceUtils2.getUsername();
            if (!TextUtils.isEmpty(userId)) {
                position = appendDetail(details, context.getString(StringResourceIds.enrollment_error_username), position, userId);
            }

            String domain = DeviceUtils2.getUserDomain();
            if (!TextUtils.isEmpty(domain)) {
                position = appendDetail(details, context.getString(StringResourceIds.enrollment_error_domain), position, domain);
            }

            String csn = settings.getValue("CSN");
            if (!TextUtils.isEmpty(csn)) {
                position = appendDetail(details, context.getString(StringResourceIds.enrollment_error_device_id), position, csn);
            }

            String emailAddress = settings.getValue("EmailAddress");
            if (!TextUtils.isEmpty(emailAddress)) {
                position = appendDetail(details, context.getString(StringResourceIds.enrollment_error_email), position, emailAddress);
            }

            // Zero-touch data is added only when the application is capable or is the main app
            // package.
            if (ControlApplication.getInstance().isCapable() ||
                    DeviceUtils2.isMainAppPackage(ControlApplication.getInstance())) {
                String ztDataString = manager.getValue("zero_touch", "ZT_JSON_FOR_PORTAL");
                if (!TextUtils.isEmpty(ztDataString)) {
                    // A separate try keeps the details already built when the stored JSON fails to
                    // parse or format; only this entry is dropped, and it is logged at debug
                    // level.
                    try {
                        // The stored string is parsed into a JSON tree and passed through the Gson
                        // calls chained here; the string they produce becomes the extra-data
                        // value.
                        String formattedData = new com.google.gson.a_2().j().b().u(JsonTreeParser.parse(ztDataString));
                        appendDetail(details, context.getString(StringResourceIds.enrollment_error_extra_data), position, formattedData);
                    } catch (Exception e) {
                        FileLogger.logDebug(TAG, e);
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure is logged, and the text built before it is still returned.
            FileLogger.logError(TAG, e);
        }

        return details;
    }

    public static SerializableState buildCameraRationale(final Context context) {

        String permissionTitle = context.getString(StringResourceIds.camera_blocking_permission_title);
        // The message is formatted with the application's label.
        String permissionMessage = context.getString(StringResourceIds.camera_blocking_permission_msg, context.getString(context.getApplicationInfo().labelRes));

        // Wraps the single camera permission with the title and message, and sets the rationale
        // screen flag to DO_NOT_SHOW_RATIONALE_SCREEN.
        return new SerializableState(PermissionScreen.DO_NOT_SHOW_RATIONALE_SCREEN, 16, PermissionHelper.toList(new String[]{Manifest.permission.CAMERA}),
                "", "", permissionTitle, permissionMessage);
    }

    public static void showLogDetails(ControlApplication app, FragmentManager fm) {
        // The secure-email setup prompt replaces the log dialog only when all four hold: the
        // license is active, secure mail is enabled, no mail app is available and there is no
        // selective-wipe reason. If any one fails, the log dialog is shown.
        if (app.getLicenseService().isActive() && app.getSettings().getPolicies().isSecureMailEnabled() && !AppPackageHelper.isMailAppAvailable(app) && !app.hasSelectiveWipeReason()) {
            DeviceUtils2.promptSecureEmailSetup();
        } else {
            new LogReportDialog().show(fm, "LOG_DETAIL_DIALOG");
        }
    }
}
