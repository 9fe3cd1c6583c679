/*
 * Builds an enrollment help dialog from three support details supplied by the screen manager: a
 * link text, an email address and a phone number. Each detail is shown only when non-empty;
 * tapping the email opens a mail composer and tapping the phone number opens the dialer. A
 * send-logs button opens log details, and custom instructions from the settings store are shown
 * when set. Each click handler dismisses the dialog after acting.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.zalrenex.maas360.android.control.ControlApplication;

public class SupportDialogFragment2 extends DialogFragment {

    private static final String TAG = "xx1";

    /**
     * Builds a tel: URI from the number and passes it to DeviceUtils2.openUriWithChooser with
     * ACTION_DIAL; an empty or null number is only logged.
     */
    private void dialNumber(String number) {
        if (!TextUtils.isEmpty(number)) {
            DeviceUtils2.openUriWithChooser(getActivity(),
                    Uri.parse("tel:" + number), Intent.ACTION_DIAL);
        } else {
            FileLogger.logInfoMessages(TAG, "Improper dialing number provided.");
        }
    }

    private void onEmailClicked(final ValueHolder9 info, View v) {
        // The mail is skipped when the fragment has no activity, but the dialog is dismissed
        // either way.
        if (getActivity() != null) {
            SupportDialogFragment2.this.sendSupportEmail(info.getSecond());
        }
        dismiss();
    }

    private void onPhoneClicked(final ValueHolder9 info, View v) {
        dialNumber(info.getThird());
        dismiss();
    }

    private void onSupportClicked(View v) {
        // Requires the fragment to be attached, since the activity's fragment manager is passed
        // on.
        EnrollmentErrorHelper.showLogDetails(
                ControlApplication.instance,
                getActivity().getFragmentManager());
        dismiss();
    }

    /**
     * Sends a plain-text ACTION_SEND intent with a fixed subject string and the single address as
     * recipient. When no app handles it, the ActivityNotFoundException is logged instead of
     * thrown.
     */
    private void sendSupportEmail(String aSupportEmail) {
        try {
            final ControlApplication app = ControlApplication.getInstance();
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    app.getResources().getString(
                            StringResourceIds.enrollment_need_help_support));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { aSupportEmail });
            startActivity(emailIntent);
        } catch (ActivityNotFoundException ae) {
            FileLogger.logErrorWithDetails(TAG, ae, "No Activity found  for mailing ");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an activity, no dialog is built and null is returned.
        if (getActivity() == null) {
            return null;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final NeedHelpDialogBinding binding = NeedHelpDialogBinding.inflate(
                getActivity().getLayoutInflater());
        builder.setView(binding.getRoot());
        final ControlApplication app = ControlApplication.instance;
        // The first value is rendered as HTML with link clicks enabled, the second as the
        // underlined email address, and the third as the phone number.
        final ValueHolder9 supportMsg = app.getScreenManager().getSupportInfo();

        if (!TextUtils.isEmpty(supportMsg.getFirst())) {
            binding.corpDialogUrlValue.setText(DeviceUtils2.fromHtml(supportMsg.getFirst()));
            binding.corpDialogUrlValue.setVisibility(View.VISIBLE);
            binding.corpDialogUrlValue.setClickable(true);
            binding.corpDialogUrlValue.setMovementMethod(LinkMovementMethod.getInstance());
            binding.corpDialogUrlTitle.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(supportMsg.getSecond())) {
            final SpannableString content = new SpannableString(supportMsg.getSecond());
            // Underlines the whole address, from index 0 to its length.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            binding.corpDialogEmailValue.setText(content);
            binding.corpDialogEmailValue.setVisibility(View.VISIBLE);
            binding.corpDialogEmailTitle.setVisibility(View.VISIBLE);
            binding.corpDialogEmailValue.setOnClickListener(
                    view -> SupportDialogFragment2.this.onEmailClicked(supportMsg, view));
        }

        if (!TextUtils.isEmpty(supportMsg.getThird())) {
            binding.corpDialogPhoneValue.setText(supportMsg.getThird());
            binding.corpDialogPhoneValue.setVisibility(View.VISIBLE);
            binding.corpDialogPhoneTitle.setVisibility(View.VISIBLE);
            binding.corpDialogPhoneValue.setOnClickListener(
                    view -> SupportDialogFragment2.this.onPhoneClicked(supportMsg, view));
        }

        // The send-logs button is always wired, unlike the three optional rows.
        binding.sendLogs.setOnClickListener(
                view -> SupportDialogFragment2.this.onSupportClicked(view));

        final String customUserInstructions = ControlApplication.instance
                .getSettingsManager()
                .getSettingsStore()
                .getValue("customInstructions");
        // Instructions are read from the settings store each time the dialog is created; an empty
        // or null value hides the view with GONE.
        if (TextUtils.isEmpty(customUserInstructions))
            binding.customMessage.setVisibility(View.GONE);
        else {
            binding.customMessage.setVisibility(View.VISIBLE);
            binding.customMessage.setText(customUserInstructions);
        }

        return builder.create();
    }
}
