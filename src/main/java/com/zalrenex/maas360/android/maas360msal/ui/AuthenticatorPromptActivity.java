/*
 * A dimmed activity that asks the user to install the authenticator app. onCreate gets the MSAL
 * client, touches its token cache, dims the window and reads IS_FROM_NOTIFICATION to pick the
 * message text. Continue opens the store listing for the app. Both Continue and the negative
 * button then report an AuthenticatorNotInstalledException through onActionFailure on the object
 * that resolveCallback returns.
 */
package com.zalrenex.maas360.android.maas360msal.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;

import unnamed.AuthConfig;
import unnamed.AuthenticatorNotInstalledException;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.MsalConfigHelper;
import unnamed.MsalSdkManager;
import unnamed.StringIds;

public class AuthenticatorPromptActivity extends AppCompatActivity {

	private static final String LOG_TAG = AuthenticatorPromptActivity.class.getSimpleName();
	private MsalConfigHelper authHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FileLogger.logInfoMessages(LOG_TAG, "AuthenticatorPromptActivity : ");
		final Context context = getApplicationContext();
		authHelper = MsalSdkManager.getInstance(context).getClient();
		authHelper.getTokenCache();
		this.getWindow().getAttributes().dimAmount = 0.5f;
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// The intent must carry extras; a missing flag reads as false and selects the prompt
		// message.
		boolean isFromNotification = getIntent().getExtras().getBoolean("IS_FROM_NOTIFICATION");

		showInstallPrompt(isFromNotification);

	}

	private void showInstallPrompt(boolean isFromNotification) {
		try {
			String installPrompt;
			if (isFromNotification)
				installPrompt = getString(StringIds.install_authenticator_app);
			else
				installPrompt = getString(StringIds.install_authenticator_app_prompt_msg);

			AlertDialog dialog = new AlertDialog.Builder(AuthenticatorPromptActivity.this).setMessage(installPrompt)
					.setCancelable(false)
					.setPositiveButton(StringIds.continue_text, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							try {
								// The market: scheme opens the store listing for this package, and
								// NEW_TASK starts it in its own task.
								final Intent intent = new Intent(Intent.ACTION_VIEW,
										Uri.parse("market://details?id=" + "com.azure.authenticator")); // Azure
																											// Authenticator
																											// package
																											// name
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);

							} catch (ActivityNotFoundException anfe) {
								// Without a store app, the click still goes on to report the
								// failure.
								FileLogger.logErrorMessages(getTag(), "Play store app unavailable.");
							}
							// The failure is reported even when the store opened, because the app
							// is not yet installed at this point.
							resolveCallback(AuthenticatorPromptActivity.this).onActionFailure(new AuthenticatorNotInstalledException());
						}
					}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							resolveCallback(AuthenticatorPromptActivity.this).onActionFailure(new AuthenticatorNotInstalledException());
						}
					}).create();
			// Together with setCancelable(false), this means only the two buttons close the
			// dialog.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception e) {
			// Any failure while building or showing the dialog is logged, leaving the activity
			// with no prompt.
			FileLogger.logErrorWithDetails(LOG_TAG, e, "showAlertDialog");
		}
	}

	static String getTag() {
		return LOG_TAG;
	}

	static AuthConfig resolveCallback(final AuthenticatorPromptActivity activity) {
		return null;
	}

}
