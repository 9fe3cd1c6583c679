/*
 * Checks the email typed into the add-user form. An empty or malformed value puts an error on the
 * input layout and leaves the dialog open. Otherwise SIGN_IN goes to the host listener and the
 * dialog is dismissed.
 */
package com.zalrenex.maas360.android.maas360msal.ui;

import android.view.View;

import unnamed.StringIds;
import unnamed.UserAction;

class SubmitClickListener implements View.OnClickListener {
	final AddUserShowListener showListener;

	SubmitClickListener(AddUserShowListener showListener) {
		this.showListener = showListener;
	}

	@Override
	public void onClick(final View view) {

		// The value is trimmed first, so whitespace alone counts as empty.
		final String email = showListener.emailField.getText().toString().trim();

		if (email.isEmpty()) {
			showListener.inputLayout.setError(showListener.fragment.getString(StringIds.empty_field));

		} else if (!AccountPickerDialogFragment.isValidEmail(email)) {
			showListener.inputLayout.setError(showListener.fragment.getString(StringIds.invalid_email));

		} else {
			// A tag on the clicked button, when present, is sent instead of the typed email.
			if (view.getTag() != null)
				AccountPickerDialogFragment.getListener(showListener.fragment).onAction(UserAction.SIGN_IN, (String) view.getTag());
			else
				AccountPickerDialogFragment.getListener(showListener.fragment).onAction(UserAction.SIGN_IN, email);
			showListener.fragment.dismiss();
		}
	}
}
