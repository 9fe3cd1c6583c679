/*
 * Builds and shows an AlertDialog from intent extras in onResume, and ties the activity's lifetime
 * to that dialog. With no extras it shows a fixed, non-cancelable warning whose OK button finishes
 * the activity. Otherwise it reads the optional message, title and up to three button labels, and
 * decides what the first button does. The message can be rendered as HTML with clickable links.
 * Every button and the cancel action finish the activity, and any exception while building the
 * dialog is logged before finishing. The dialog is kept in a field so onDestroy can dismiss it.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import unnamed.DeviceUtils2;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.ParcelableString2;
import unnamed.StringResourceIds2;

/**
 * Shows an alert dialog box
 * 
 * 
 *         Use following string extras to customize the dialog
 *         <ul>
 *         <li>"title"
 *         <li>"message"
 *         </ul>
 * 
 *         <p>
 *         Use following extras to customize the buttons. Add the parcelable
 *         object {@link ParcelableString2} as extras.
 *         <ul>
 *         <li>"button1"
 *         <li>"button2"
 *         <li>"button3"
 *         </ul>
 * 
 *         <p>
 *         Use following extras to open the market details page.
 *         <ul>
 *         <li>"market"
 *         <li>"url"
 *         </ul>
 */
public class DialogContextActivity extends AgentBaseActivity {

    private static final String TAG = DialogContextActivity.class.getSimpleName();

    private Dialog dialog;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; this class handles no results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContentLayout(LayoutResources.dialog_context_activity_layout);
        // setContentView replaces whatever content view the activity had, so the splash layout is
        // what sits behind the dialog.
        setContentView(LayoutResources.splash_activity_layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving its activity window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Bundle extras = getIntent().getExtras();
        // Without extras, a fixed warning is shown. setCancelable(false) means only OK closes it,
        // and OK also finishes the activity.
        if (extras == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Warning");
            // app_name is passed twice, filling two placeholders in the manage-space message.
            builder.setMessage(String.format(
                    getApplicationContext().getString(StringResourceIds2.manage_space_message),
                    getApplicationContext().getString(StringResourceIds2.app_name),
                    getApplicationContext().getString(StringResourceIds2.app_name)));
            builder.setPositiveButton(getString(StringResourceIds2.ok), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
            return;
        }
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String message = extras.getString("message");
            // Defaults to false, so plain text is used unless the sender asks for HTML.
            boolean isHTMLStringRequired = extras.getBoolean(
                    "IS_HTML_MESSAGE_REQUIRED", false);
            if (message != null) {
                if(isHTMLStringRequired){
                    builder.setMessage(DeviceUtils2.fromHtml(message));
                }else{
                    builder.setMessage(message);
                }

            }
            String title = extras.getString("title");
            if (title != null) {
                builder.setTitle(title);
            }
            final String url = extras.getString("url");
            // market and "Market disabled" both default to false; together with titleKey they
            // decide only the first button's action.
            final boolean market = extras.getBoolean("market",
                    false);
            final String titleKey = extras.getString("titleKey");
            final boolean marketDisabled = extras.getBoolean(
                    "Market disabled", false);

            // Keys "button1" to "button3" map to the positive, neutral and negative buttons, and a
            // missing key leaves that button out. With none present, the dialog has no buttons and
            // closes only through cancel.
            for (int i = 1; i <= 3; i++) {
                if (extras.getParcelable("button" + i) != null) {
                    // A parcelable of another type under these keys throws ClassCastException,
                    // which the catch below turns into a logged error and finish().
                    ParcelableString2 name = (ParcelableString2) extras
                            .getParcelable("button" + i);
                    switch (i) {
                        case 1:
                            builder.setPositiveButton(name.getValue(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            FileLogger.logDebugMessages(TAG, "Button clicked");
                                            if (DeviceUtils2.isNotEmpty(titleKey)) {
                                                app.getScreenManager().displayScreen(titleKey, true);
                                            } else if (market) {
                                                Intent intent = new Intent(
                                                        Intent.ACTION_VIEW,
                                                        Uri.parse("market://details?id=" + url));
                                                startActivity(intent);
                                            } else if (marketDisabled) {
                                                dialog
                                                        .dismiss();
                                            }
                                            finish();
                                        }
                                    });
                            break;
                        case 2:
                            builder.setNeutralButton(name.getValue(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            FileLogger.logDebugMessages(TAG, "Button clicked");
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            break;
                        case 3:
                            builder.setNegativeButton(name.getValue(),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            FileLogger.logDebugMessages(TAG, "Button clicked");
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            break;
                    }
                }
            }
            // Back or an outside touch cancels the dialog; finishing here keeps the activity from
            // staying on screen without its dialog.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog = builder.create();
            dialog.show();
            // Must run after show(), because the message view is looked up only after the dialog
            // is shown. LinkMovementMethod makes the links in the HTML message clickable.
            if(isHTMLStringRequired){
                TextView messageView = (TextView)dialog.findViewById(android.R.id.message);
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception while showing DialogContextActivity");
            finish();
        }
    }
}
