/*
 * Shows a dialog explaining how to grant background location access, with the app's label inserted
 * into the title, message and steps text. onCreateDialog inflates the layout and hands it to
 * setupDialogViews, which fills the texts, builds the styled steps and wires both buttons. The
 * steps come from a format resource whose placeholders receive labels wrapped in braces.
 * buildHighlightedText then strips the braces and styles each wrapped label. A host that
 * implements LocationDialogListener is picked up in onAttach and learns which button was pressed
 * from its view id, after the dialog has dismissed itself.
 */
package com.zalrenex.maas360.android.control.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LayoutResources;
import unnamed.StringResourceIds2;
import unnamed.StyleResourceIds2;
import unnamed.ViewIds4;

public class BackgroundLocationDialog extends DialogFragment {

    /**
     * Set only when the attaching context implements the interface; otherwise it stays null and
     * the buttons just dismiss the dialog.
     */
    private LocationDialogListener listener;

    public interface LocationDialogListener {
        void onButtonClicked(int clickedButtonId);
    }

    private void setupDialogViews(View dialogView) {
        Activity parentActivity = getActivity();
        // Without a live activity nothing is filled in, and neither button gets a click listener.
        if (parentActivity == null || parentActivity.isFinishing()) {
            return;
        }

        // The application's label resource supplies the name, so the texts follow whatever label
        // the app carries.
        String appName = getString(parentActivity.getApplicationContext().getApplicationInfo().labelRes);

        TextView titleView = dialogView.findViewById(ViewIds4.r_loc_perm_dialog_title);
        TextView mainContent = dialogView.findViewById(ViewIds4.r_loc_perm_dialog_message);
        titleView.setText(String.format(getString(
                StringResourceIds2.bg_location_dialog_title), appName));
        mainContent.setText(String.format(getString(
                StringResourceIds2.bg_location_dialog_message), appName));

        // Braces mark these four labels for highlighting; buildHighlightedText removes them again.
        String continueText = "{" + getString(
                StringResourceIds2.bg_location_continue) + "}";
        String settingsText = "{" + getString(
                StringResourceIds2.bg_location_allow_in_settings) + "}";
        String allowAlwaysText = "{" + getString(
                StringResourceIds2.bg_location_allow_all_the_time) + "}";
        String precisePermText = "{" + getString(
                StringResourceIds2.bg_location_precise_location) + "}";

        String stepsHelperText;
        String stepsTemplateAndHighlight;
        // On Android 12 and later the steps text has an extra placeholder for the precise location
        // option, so a different template and one more argument are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            stepsHelperText = getString(StringResourceIds2.bg_location_dialog_steps_precise_text);
            stepsTemplateAndHighlight = String.format(stepsHelperText, continueText, settingsText, appName,
                    allowAlwaysText, precisePermText);
        } else {
            stepsHelperText = getString(StringResourceIds2.bg_location_dialog_steps_text);
            stepsTemplateAndHighlight = String.format(stepsHelperText, continueText, settingsText, appName,
                    allowAlwaysText);
        }
        // The lazy quantifier makes "{A} and {B}" yield two matches rather than one spanning both.
        String regex = "\\{.*?\\}";
        SpannableStringBuilder highlighted = buildHighlightedText(parentActivity, stepsTemplateAndHighlight, regex);
        TextView stepsView = dialogView.findViewById(ViewIds4.r_loc_perm_dialog_steps);
        stepsView.setText(highlighted, TextView.BufferType.SPANNABLE);

        dialogView.findViewById(ViewIds4.r_loc_perm_continue_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first and then reporting the view id lets one callback tell
                        // the continue and cancel buttons apart.
                        dismiss();
                        if (listener != null) {
                            listener.onButtonClicked(v.getId());
                        }
                    }
                });

        dialogView.findViewById(ViewIds4.r_loc_perm_cancel_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (listener != null) {
                            listener.onButtonClicked(v.getId());
                        }
                    }
                });
    }

    // Removes the braces around each match and styles the text that was inside them.
    private SpannableStringBuilder buildHighlightedText(Activity parentActivity, String template, String regex) {
        StringBuffer sb = new StringBuffer();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher m = Pattern.compile(regex).matcher(template);
        while (m.find()) {
            // appendReplacement adds the text since the previous match plus the replacement, so
            // clearing the buffer each pass leaves it holding only the new piece.
            sb.setLength(0);
            String match = m.group();

            // Strips the leading and trailing brace.
            match = match.substring(1, match.length() - 1);
            m.appendReplacement(sb, match);

            builder.append(sb.toString());
            // The piece just appended ends with the unbraced label, so its span starts one label
            // length before the end. For "Tap {A} then {B}.", the first pass appends "Tap A" and
            // styles 4 to 5, the second appends " then B" and styles 11 to 12, and the tail "."
            // follows unstyled.
            final int startPosition = builder.length() - match.length();
            builder.setSpan(new TextAppearanceSpan(parentActivity,
                            StyleResourceIds2.LocationDialogHighlightedTextStyle),
                    startPosition,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Whatever follows the last match is added without styling, or the whole template when
        // nothing matched.
        sb.setLength(0);
        m.appendTail(sb);
        builder.append(sb.toString());

        return builder;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof LocationDialogListener) {
            listener = (LocationDialogListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity parentActivity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        Dialog alertDialog;

        LayoutInflater inflater = parentActivity.getLayoutInflater();
        // Inflated without a parent because the AlertDialog supplies one once the view is set.
        @SuppressLint("InflateParams") final View dialogView = inflater.inflate(LayoutResources.r_location_pemission_dialog, null);
        setupDialogViews(dialogView);
        builder.setView(dialogView);
        alertDialog = builder.create();
        return alertDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A tap outside the dialog does not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
