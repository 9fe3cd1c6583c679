/*
 * Builds one of two dialogs, chosen by the mode argument: a list of signed-in users, or an email
 * entry form. The host must implement AccountActionListener, which onAttach takes from the
 * context. Each choice is reported to the host through that listener as a UserAction with an
 * optional user id: a tapped row, another account, back, cancel or a valid submit. The form's
 * Submit button is wired after showing by AddUserShowListener and SubmitClickListener, which reach
 * the listener and the email check through static package-level helpers.
 */
package com.zalrenex.maas360.android.maas360msal.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.regex.Pattern;

import unnamed.FileLogger;
import unnamed.LayoutIds;
import unnamed.StringIds;
import unnamed.UserAction;
import unnamed.UserSession;
import unnamed.ViewIds;

public class AccountPickerDialogFragment extends DialogFragment {

	private static final String LOG_TAG = "a";
	private Activity hostActivity;
	private AccountActionListener listener;
	private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement AccountActionListener, otherwise this cast throws
		// ClassCastException.
		this.listener = (AccountActionListener) context;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Reported to the host before the default cancel handling runs.
		listener.onAction(UserAction.CANCEL, null);
		super.onCancel(dialog);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// Cached here because both dialog builders and the row adapter use it.
		hostActivity = getActivity();
		final String mode = (getArguments() != null) ? getArguments().getString("mode") : null;
		// The mode argument must name a UserAction; a missing or unknown value makes valueOf
		// throw.
		UserAction userAction = UserAction.valueOf(mode);
		switch (userAction) {
		case ADD_USER:
			return createAddUserDialog();
		case SHOW_USERS:
			return createUserListDialog();

		// Any other mode falls back to the base fragment dialog.
		default:
			break;
		}
		return super.onCreateDialog(savedInstanceState);

	}

	private Dialog createUserListDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		FileLogger.logInfoMessages(LOG_TAG, "show users dialog");

		LayoutInflater inflater = hostActivity.getLayoutInflater();
		View dialogView = inflater.inflate(LayoutIds.user_prompt_dialog, null);
		builder.setView(dialogView);

		ListView optionsView = (ListView) dialogView.findViewById(ViewIds.user_list);

		// Without arguments the list gets no adapter and stays empty.
		if (getArguments() != null) {
			ArrayList<UserSession> users = (ArrayList<UserSession>) getArguments().getSerializable("signed_in_users");

			optionsView.setAdapter(new UserListAdapter(users));
		}

		// Asks the host to switch to the add-user form, which the host does by showing a new
		// fragment in ADD_USER mode.
		builder.setPositiveButton(StringIds.another_account, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				listener.onAction(UserAction.ADD_USER, null);
				dismiss();
			}
		});

		builder.setTitle(StringIds.select_account);
		Dialog dlg = builder.create();

		return dlg;
	}

	private Dialog createAddUserDialog() {

		AlertDialog.Builder builderAddUser = new AlertDialog.Builder(hostActivity);
		FileLogger.logInfoMessages(LOG_TAG, "add user dialog");
		LayoutInflater dialogInflater = hostActivity.getLayoutInflater();
		View dialogAddUserView = dialogInflater.inflate(LayoutIds.add_users, null);

		final EditText input = (EditText) dialogAddUserView.findViewById(ViewIds.email);
		final TextInputLayout inputLayout = (TextInputLayout) dialogAddUserView.findViewById(ViewIds.textInputLayout_email);
		builderAddUser.setView(dialogAddUserView);

		// No handler is set here, because the builder's own handler would dismiss the dialog on
		// every click. AddUserShowListener replaces the button's listener once the dialog is
		// shown, so a failed check keeps the form open.
		builderAddUser.setPositiveButton(StringIds.submit, null);

		builderAddUser.setNegativeButton(StringIds.back, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				listener.onAction(UserAction.SHOW_USERS, null);
				dismiss();
			}
		});

		builderAddUser.setTitle(StringIds.add_new_account);
		Dialog dlg = builderAddUser.create();

		dlg.setOnShowListener(new AddUserShowListener(this, input, inputLayout));

		// Touching outside the form does not close it.
		dlg.setCanceledOnTouchOutside(false);
		return dlg;

	}

	/**
	 * Lists the signed-in users by id, with list positions as item ids; tapping a row sends
	 * SIGN_IN with that user's id.
	 */
	private class UserListAdapter extends BaseAdapter {
		private final ArrayList<UserSession> users;

		public UserListAdapter(ArrayList<UserSession> users) {
			this.users = users;
		}

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public Object getItem(int position) {
			return users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View statusBarEntryView = inflater.inflate(LayoutIds.users_row_view, null);

			TextView userId = (TextView) statusBarEntryView.findViewById(ViewIds.user_id);
			userId.setText(users.get(position).getUserId());

			statusBarEntryView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onAction(UserAction.SIGN_IN, users.get(position).getUserId());
					dismiss();
				}
			});
			return statusBarEntryView;
		}

	}

	/**
	 * Package-level access for SubmitClickListener, which reports through the host listener from
	 * outside this class.
	 */
	static AccountActionListener getListener(AccountPickerDialogFragment fragment) {
		return fragment.listener;
	}

	static boolean isValidEmail(String email) {
		return EMAIL_PATTERN.matcher(email).find();
	}

	public interface AccountActionListener {
		void onAction(UserAction action, String value);

	}

}
