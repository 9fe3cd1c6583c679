/*
 * Runs an interactive MSAL sign-in configured entirely by intent extras. onCreate reads the
 * authority, login hint, resource, client id, redirect URI, broker flag, advanced settings and
 * known users. startLoginFlow then either requests a token at once or opens the account picker. As
 * the picker's AccountActionListener, onAction shows the list or the add-user form as a new
 * fragment. On SIGN_IN it stores the chosen id as the login hint, requests a token and finishes. A
 * token request needs a non-null authority and a config file from createMsalFile.
 */
package com.zalrenex.maas360.android.maas360msal.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.Prompt;
import com.microsoft.identity.client.exception.MsalUserCancelException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AdvancedSettingsConfig;
import unnamed.AuthorizationConfig;
import unnamed.FileLogger;
import androidx.appcompat.app.AppCompatActivity;
import unnamed.InteractiveAuthCallback;
import unnamed.MsalConfigHelper;
import unnamed.MsalSdkManager;
import unnamed.UserAction;
import unnamed.UserSession;

public class MaaS360MSALInteractiveLoginActivity extends AppCompatActivity
		implements AccountPickerDialogFragment.AccountActionListener {

	private static final String LOG_TAG = MaaS360MSALInteractiveLoginActivity.class.getSimpleName();
	private MsalConfigHelper authManager;
	private String clientId;
	private boolean shouldUseBroker;
	private AuthorizationConfig advancedSettings;
	private String authority;
	private String loginHint;
	private List<UserSession> users;
	private String redirectUri;
	private String resource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FileLogger.logInfoMessages(LOG_TAG, "MaaS360MSALBlankActivity : ");
		final Context context = getApplicationContext();
		authManager = MsalSdkManager.getInstance(context).getClient();
		authManager.getTokenCache();

		authority = getIntent().getStringExtra("mAuthority");
		loginHint = getIntent().getStringExtra("mLoginHint");
		resource = getIntent().getStringExtra("resource");
		clientId = getIntent().getStringExtra("mClientId");
		redirectUri = getIntent().getStringExtra("mRedirectUri");
		shouldUseBroker = getIntent().getBooleanExtra("ShouldUseBroker", false);
		// The raw map is wrapped so its scope can be appended to the resource later.
		HashMap advanceSettingsMap = (HashMap) getIntent().getSerializableExtra("mAdvanceSettingsConfiguration");
		advancedSettings = new AdvancedSettingsConfig(advanceSettingsMap);
		this.getWindow().getAttributes().dimAmount = 0.5f;
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		users = (List<UserSession>) getIntent().getSerializableExtra("mUsers");
		startLoginFlow();

	}

	private void startLoginFlow() {

		// A login hint takes precedence over the user list, and hasMatchingAccount decides whether
		// the login prompt is forced.
		if (loginHint != null)
			acquireToken(authManager.hasMatchingAccount(loginHint, users));
		else if (users != null && users.size() > 0) {
			onAction(UserAction.SHOW_USERS, null);
		} else {
			// With no hint and no known users, the request has no matching account, so
			// Prompt.LOGIN applies when the SDK is supported.
			acquireToken(false);
		}
	}

	private void acquireToken(final boolean hasAccount) {

		File msalFile = authManager.createMsalFile(getApplicationContext(), clientId, redirectUri, shouldUseBroker, advancedSettings);

		// Without an authority or a config file, the activity ends with no token request.
		if (authority == null || msalFile == null) {
			FileLogger.logErrorMessages(LOG_TAG, "Finishing activity as authority or msalFile was null: " + msalFile);
			finish();
			return;
		}
		authManager.acquireToken(getApplicationContext(), msalFile, buildTokenParameters(this, hasAccount));
	}

	private AcquireTokenParameters buildTokenParameters(Activity activity, boolean hasAccount) {
		final AcquireTokenParameters.Builder builder = new AcquireTokenParameters.Builder();
		InteractiveAuthCallback callback = new InteractiveAuthCallback(this, null, shouldUseBroker, clientId, getApplicationContext());
		// The single scope is the resource and the advanced scope joined as strings; for example,
		// resource R and scope /S give R/S.
		builder.startAuthorizationFromActivity(activity).withLoginHint(this.loginHint).withScopes(Collections.singletonList(resource + advancedSettings.getScope()))
				.withCallback(callback);
		// When the SDK is unsupported, no prompt is set either way. When it is supported, a known
		// account keeps the default prompt and an unknown one forces Prompt.LOGIN.
		if (MsalSdkManager.isSdkSupported()) {
			FileLogger.logInfoMessages(LOG_TAG, "MSAL is supported for this agent and first party apps");
			if (hasAccount) {
				return builder.build();
			}
			builder.withPrompt(Prompt.LOGIN);
		}
		return builder.build();
	}

	@Override
	public void onAction(UserAction action, String value) {

		// This bundle becomes the fragment's arguments, and its keys match what
		// AccountPickerDialogFragment reads.
		Bundle bundle = new Bundle();

		switch (action) {
		case SHOW_USERS:
			// This cast needs users to be an ArrayList.
			bundle.putSerializable("signed_in_users", (ArrayList<UserSession>) users);
			bundle.putString("mode", UserAction.SHOW_USERS.toString());
			break;
		case ADD_USER:
			bundle.putString("mode", UserAction.ADD_USER.toString());
			break;
		case SIGN_IN:
			// Kept so that buildTokenParameters passes it as the login hint.
			this.loginHint = value;
			acquireToken(authManager.hasMatchingAccount(value, users));
			finish();
			return;

		case CANCEL:
			// no cancel callback is set, so this ends in a NullPointerException
			new MsalUserCancelException();
			throw null;
		default:
			break;
		}
		// SHOW_USERS and ADD_USER both end here, with a new picker fragment shown under the tag
		// user.
		AccountPickerDialogFragment promptDialog = new AccountPickerDialogFragment();
		promptDialog.setArguments(bundle);
		promptDialog.show(getSupportFragmentManager(), "user");
	}

}
