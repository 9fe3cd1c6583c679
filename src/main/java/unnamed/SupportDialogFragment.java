/*
 * Shows a corporate support dialog with a link, an email address and a phone number taken from the
 * fragment arguments, with each row shown only when its value is non-empty. Tapping the email
 * builds a send intent: if the app's mail package is present it goes there directly; otherwise
 * matching apps are listed and either the single match is launched or a chooser is offered.
 * Tapping the phone opens the dialer. Either tap dismisses the dialog, and an optional positive
 * button only dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

public class SupportDialogFragment extends DialogFragment {

    private String url;
    private String email;
    private String phone;
    private String positiveButtonLabel;
    private static final String TAG = "w01";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once here. With no arguments all four fields stay null, so the dialog
        // gets no rows made visible and no positive button.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("CORPORATE_SUPPORT_URL_KEY");
            email = bundle.getString("CORPORATE_EMAIL_KEY");
            phone = bundle.getString("CORPORATE_PHONE_KEY");
            positiveButtonLabel = bundle.getString("POSITIVE_BUTTON_KEY");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        final AlertDialog.Builder alertDialogBuilder;
        // The builder needs an Activity; when the fragment has none, the else branch returns the
        // base dialog instead.
        if (activity != null) {
            alertDialogBuilder = new AlertDialog.Builder(activity);

            alertDialogBuilder.setTitle(getResources().getString(StringIds.support));
            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogContentView = inflater.inflate(LayoutIds.corporate_support_dialog, null);

            // A row's title and value are made visible together, and only when the value is
            // non-empty.
            if (!(url == null || url.isEmpty())) {
                TextView urlValue = (TextView) dialogContentView.findViewById(ViewIds.corp_dialog_url_value);
                // The text is parsed as HTML, and LinkMovementMethod makes the links inside it
                // respond to taps.
                urlValue.setText(DeviceUtils2.fromHtml(url));
                urlValue.setVisibility(View.VISIBLE);
                urlValue.setClickable(true);
                urlValue.setMovementMethod(LinkMovementMethod.getInstance());
                dialogContentView.findViewById(ViewIds.corp_dialog_url_title).setVisibility(View.VISIBLE);
            }

            if (!(email == null || email.isEmpty())) {
                final TextView emailValue = (TextView) dialogContentView.findViewById(ViewIds.corp_dialog_email_value);
                SpannableString content = new SpannableString(email);
                // The span covers the whole address, from 0 to its length. The tap is handled by
                // the click listener below, not by a link span.
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                emailValue.setText(content);
                emailValue.setVisibility(View.VISIBLE);
                dialogContentView.findViewById(ViewIds.corp_dialog_email_title).setVisibility(View.VISIBLE);
                emailValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Activity is fetched again at tap time, since the fragment may have
                        // lost it after the dialog was built. The dialog is dismissed in either
                        // case.
                        Activity activity = getActivity();
                        if (activity != null) {
                            sendSupportEmailFor(SupportDialogFragment.this, getEmail(SupportDialogFragment.this), activity);
                        }
                        dismiss();
                    }
                });
            }

            if (!(phone == null || phone.isEmpty())) {
                TextView phoneValue = (TextView) dialogContentView.findViewById(ViewIds.corp_dialog_phone_value);
                phoneValue.setText(phone);
                phoneValue.setVisibility(View.VISIBLE);
                dialogContentView.findViewById(ViewIds.corp_dialog_phone_title).setVisibility(View.VISIBLE);
                phoneValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the phone field at tap time, then closes the dialog whether or not
                        // a dialer was found.
                        dialPhone(SupportDialogFragment.this, getPhone(SupportDialogFragment.this));
                        dismiss();
                    }
                });

            }

            alertDialogBuilder.setView(dialogContentView);

            // The button is added only with a non-empty label, and tapping it just dismisses the
            // dialog.
            if (!(positiveButtonLabel == null || positiveButtonLabel.isEmpty())) {
                alertDialogBuilder.setPositiveButton(positiveButtonLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();

                    }
                });
            }
        } else {
            // Without an Activity reference a blank dialog is shown
            alertDialogBuilder = null;
            FileLogger.logInfoMessages(TAG, "Activity reference is null,showing blank dialog");
            return super.onCreateDialog(savedInstanceState);
        }

        return alertDialogBuilder.create();
    }

    /**
     * These static helpers let the anonymous listeners reach the fragment's private fields and
     * methods through an explicit fragment reference.
     */
    static String getPhone(SupportDialogFragment supportDialogFragment) {
        return supportDialogFragment.phone;
    }

    static String getEmail(SupportDialogFragment supportDialogFragment) {
        return supportDialogFragment.email;
    }

    static void dialPhone(SupportDialogFragment supportDialogFragment, String phone) {
        supportDialogFragment.startDialer(phone);
    }

    static void sendSupportEmailFor(SupportDialogFragment supportDialogFragment, String email, Activity activity) {
        supportDialogFragment.sendSupportEmail(email, activity);
    }

    private void startDialer(String phone) {
        // A null or empty number is logged and no intent is started.
        if (phone == null || TextUtils.isEmpty(phone)) {
            FileLogger.logInfoMessages(TAG, "Improper dialing number provided.");
            return;
        }
        try {
            Intent phoneCallIntent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without
            // placing the call. A missing dialer is logged and otherwise ignored.
            phoneCallIntent.setData(Uri.parse("tel:" + phone));
            startActivity(phoneCallIntent);
        } catch (ActivityNotFoundException activityException) {
            FileLogger.logErrorWithDetails(TAG, activityException, "No Activity found  for Dialing ");
        }
    }

    private void sendSupportEmail(String email, final Activity activity) {
        // A null or empty address is logged and nothing is launched.
        if (email == null || email.isEmpty()) {
            FileLogger.logWarningMessages(TAG, "Improper Email Id provided");
            return;
        }
        try {
            // The application context supplies the subject string and package name; the passed
            // Activity is used to query and launch apps.
            final Context context = ControlApplication.getInstance();
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The type, subject and recipient set here are copied into every per-app intent built
            // below.
            intent.setType("text/text");
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(StringIds.support));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

            // When the mail app is available, the intent goes straight to its package with the
            // from_within_app extra. NEW_TASK is required because an application context starts
            // it.
            if (AppPackageHelper.isMailAppAvailable(ControlApplication.getInstance())) {
                intent.setPackage(AppPackageHelper.getPimPackage(context.getPackageName()));
                intent.putExtra("from_within_app", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                try {
                    context.startActivity(intent);
                    // On success the method ends here without listing other apps; a missing
                    // activity is logged and falls through to the list.
                    return;
                } catch (ActivityNotFoundException e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Failed to compose mail using secure email");
                }
            }

            // Lists activities that can take the intent; a null or empty result shows a
            // no-application toast instead.
            List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(intent, 0);
            List<Intent> targetShareIntents = new ArrayList<>();
            if (resInfo != null && !resInfo.isEmpty()) {
                Intent targetShareIntent;
                String pimPackage = AppPackageHelper.getPimPackage(context.getPackageName());

                for (ResolveInfo resolveInfo : resInfo) {
                    // Keeps exported activities and ones in this app's own package, since another
                    // app's unexported activity cannot be started by component name.
                    if (resolveInfo.activityInfo.exported || activity.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                        // Each entry copies the base intent and targets one component, so it can
                        // be launched directly.
                        targetShareIntent = new Intent(intent);
                        targetShareIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                        targetShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The mail package, if listed, gets the same from_within_app extra as on
                        // the direct path.
                        if (resolveInfo.activityInfo.packageName.equals(pimPackage)) {
                            targetShareIntent.putExtra("from_within_app", true);
                        }
                        targetShareIntents.add(targetShareIntent);
                    }
                }
                FileLogger.logInfoMessages(TAG, "Failed to compose email using secure email, prompting user to select the application");
                // Exactly one candidate is launched without asking. Any other count, including
                // zero after filtering, goes to the chooser.
                if (targetShareIntents.size() == 1) {
                    activity.startActivity(targetShareIntents.get(0));
                } else {
                    IntentScheduler.ChooserCallback chooserCallback = new IntentScheduler.ChooserCallback() {
                        @Override
                        public void onChooserShown() {

                        }

                        @Override
                        public void onChooserDismissed() {

                        }

                        @Override
                        public void onChooserItemSelected(IntentScheduler.ChooserEntry selected) {
                            // The chosen entry's intent starts for a result with request code 1;
                            // the shown and dismissed events need no action.
                            activity.startActivityForResult(selected.intent, 1);
                        }
                    };
                    // The chooser is titled with the send-logs string and is given this app's
                    // package name.
                    IntentScheduler.showAppChooser(activity, targetShareIntents, activity.getString(StringIds.send_logs), chooserCallback, context.getPackageName());
                }
            } else {
                FileLogger.logErrorMessages(TAG, "No applications found to send logs");
                Toast.makeText(activity, activity.getString(StringIds.no_application), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception activityException) {
            // Any other exception while building or launching the intents is logged as a warning,
            // and the tap then has no effect.
            FileLogger.logWarningWithDetails(TAG, activityException, "Exception while starting send email intent : ");
        }
    }
}
