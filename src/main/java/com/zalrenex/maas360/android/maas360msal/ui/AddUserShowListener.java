/*
 * Hooks the add-user dialog's Submit button to a SubmitClickListener once the dialog is shown,
 * passing on the fragment, the email field and the layout that shows errors.
 */
package com.zalrenex.maas360.android.maas360msal.ui;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

class AddUserShowListener implements DialogInterface.OnShowListener {
	final AccountPickerDialogFragment fragment;
	final EditText emailField;
	final TextInputLayout inputLayout;

	AddUserShowListener(AccountPickerDialogFragment fragment, EditText emailField, TextInputLayout inputLayout) {
		this.fragment = fragment;
		this.emailField = emailField;
		this.inputLayout = inputLayout;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		// The dialog's buttons exist only after it is shown.
		Button pos = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
		pos.setOnClickListener(new SubmitClickListener(this));
	}
}
