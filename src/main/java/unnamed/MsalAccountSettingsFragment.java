/*
 * Settings screen that lists the accounts held in a content store. Each row shows the user id,
 * login time, login app, login type and a sign-out button. Signing out goes through a confirmation
 * dialog. It then deletes the account from the store, posts ACTION_MSAL_LOGOUT with the serialized
 * account, and reloads the list. onCreateView must run before anything else, because it sets the
 * views and accountStore that refreshAccounts uses. The static methods at the end forward to the
 * private helpers.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

public class MsalAccountSettingsFragment extends SettingsTitleFragment {
    public static final String TAG = "dz3";

    private ListView accountList;
    private LinearLayout noAccountLayout;
    private LinearLayout accountLayout;

    /**
     * Assigned in onCreateView. It supplies the rows and receives the deletes, so it is null until
     * the view is created.
     */
    private ContentDao accountStore;

    /**
     * Removes the account from the local store and sends ACTION_MSAL_LOGOUT
     * to other apps with the account under the "Remove_account" key.
     */
    private void broadcastLogout(UserInfo userInfo) {
        Logger2.logInfo(TAG, "Sending command to other apps for msal cleanup ");
        // The delete happens before the post, so the refreshAccounts that follows the dialog no
        // longer lists this account.
        accountStore.deleteById(userInfo.getUserId());

        Bundle accountBundle = new Bundle();
        byte[] infoBytes = userInfo.toBytes();
        accountBundle.putByteArray("Remove_account", infoBytes);
        // This local TAG shadows the field, so the post carries ControlMessageHandler3's simple
        // name rather than "dz3".
        String TAG = ControlMessageHandler3.class.getSimpleName();
        ThreadMessenger.postWithData("ACTION_MSAL_LOGOUT", TAG, accountBundle);
    }

    private String formatTimestamp(Context context, long timestampMillis) {
        try {
            // Formats the date with year and abbreviated names and no time of day.
            int flags = DateUtils.FORMAT_SHOW_DATE
                    | DateUtils.FORMAT_SHOW_YEAR
                    | DateUtils.FORMAT_ABBREV_ALL;

            return DateUtils.formatDateTime(context, timestampMillis, flags);
        } catch (Exception ex) {
            // A formatting failure is logged and yields null, and the row then leaves its
            // login-time text unset.
            Logger2.logError(TAG, ex);
            return null;
        }
    }

    private void showAccounts(List<UserInfo> infos) {
        // A new adapter is built on each refresh, replacing the previous list contents.
        accountList.setAdapter(new AccountAdapter(infos));
    }

    private void showSignOutDialog(UserInfo userInfo) {
        // Cancel only dismisses the dialog. OK signs the account out, dismisses, then reloads the
        // list so the removed row disappears or the empty layout shows.
        Dialog alertDialog = new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.msal_message_detail))
                .setTitle(R.string.msal_signout_title)
                .setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handleSignOut(MsalAccountSettingsFragment.this, userInfo);
                        dialog.dismiss();
                        refreshAccounts();
                    }
                })
                .create();
        // Back or an outside tap dismisses the dialog without signing out, the same as Cancel.
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    public void refreshAccounts() {
        // Check if any accounts found
        List<UserInfo> infos = accountStore.getEntries();

        // If found, then update UI
        if (infos != null && infos.size() > 0) {
            accountLayout.setVisibility(View.VISIBLE);
            noAccountLayout.setVisibility(View.GONE);
            showAccounts(infos);
        } else {
            accountLayout.setVisibility(View.GONE);
            noAccountLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msal_account_settings, null);
        noAccountLayout = (LinearLayout) view.findViewById(R.id.no_msal_layout);
        accountLayout = (LinearLayout) view.findViewById(R.id.msal_account_view);
        accountList = (ListView) view.findViewById(R.id.msal_user_list);
        // Forwards a list item click to the row view's own click handling, if it has any.
        accountList.setOnItemClickListener((parent, view1, position, id) -> {
            if(view1 != null) view1.callOnClick();
        });
        // The store must be fetched before refreshAccounts, which reads from it at once.
        accountStore = ControlApplication.getInstance().getVaultHelper().getContentDao();
        refreshAccounts();
        return view;
    }

    /**
     * Binds each UserInfo to a row layout. The row's sign-out button opens this fragment's
     * confirmation dialog for that account.
     */
    private class AccountAdapter extends BaseAdapter {

        private final List<UserInfo> accounts;

        public AccountAdapter(List<UserInfo> infos) {
            this.accounts = infos;
        }

        public int getCount() {
            return accounts.size();
        }

        public Object getItem(int position) {
            return accounts.get(position);
        }

        /**
         * The position doubles as the id, so ids are not stable across refreshes.
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * A fresh row is inflated on every call and convertView is ignored, so rows are never
         * recycled.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View mView;

            LayoutInflater inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mView = inflater.inflate(R.layout.msal_account_settings_row, null);

            TextView userId = (TextView) mView.findViewById(R.id.msal_user_id);
            final UserInfo userInfo = accounts.get(position);

            userId.setText(userInfo.getUserId());
            // A missing or non-positive login time leaves that text view at its layout default.
            if(userInfo.getLoginTime() != null && userInfo.getLoginTime() > 0){
                String loginTime = formatTimestamp(mView.getContext(), userInfo.getLoginTime());
                if(loginTime != null) {
                    TextView loginDate = (TextView) mView.findViewById(R.id.msal_login_time);
                    loginDate.setText(mView.getContext().getString(R.string.msal_login_date, loginTime));
                }
            }

            // A null or empty login app is skipped the same way.
            if(!TextUtils.isEmpty(userInfo.getLoginApp()) ) {
                TextView loginApp = (TextView) mView.findViewById(R.id.msal_login_app);
                loginApp.setText(mView.getContext().getString(R.string.msal_login_app, userInfo.getLoginApp()));
            }

            if(userInfo.getLoginType() != null) {
                TextView loginType = mView.findViewById(R.id.msal_login_type);
                AuthConstants.LoginType value = userInfo.getLoginType();
                String authValue = "";
                // Any login type other than BROWSER or AUTHENTICATOR is shown with the msal_both
                // label.
                if(value == AuthConstants.LoginType.BROWSER){
                    authValue = mView.getContext().getString(R.string.msal_browser);
                }
                else if(value == AuthConstants.LoginType.AUTHENTICATOR){
                    authValue = mView.getContext().getString(R.string.msal_authenticator);
                }
                else {
                    authValue = mView.getContext().getString(R.string.msal_both);
                }
                loginType.setText(mView.getContext().getString(R.string.msal_login_type, authValue));
            }

            AppCompatButton signOut = (AppCompatButton) mView.findViewById(R.id.msal_sign_out_button);
            // The lambda captures this row's UserInfo, so the dialog acts on the account shown in
            // the row.
            signOut.setOnClickListener(v -> onSignOutClicked(userInfo, v));

            return mView;
        }

        private void onSignOutClicked(UserInfo userInfo, View view) {
            showSignOutDialog(userInfo);
        }
    }

    /**
     * Static forwarders that let code outside the instance reach the private sign-out, format and
     * dialog methods.
     */
    static void handleSignOut(MsalAccountSettingsFragment msalAccountSettingsFragment, UserInfo userInfo) {

        msalAccountSettingsFragment.broadcastLogout(userInfo);

    }

    static String formatLoginTime(MsalAccountSettingsFragment msalAccountSettingsFragment, Context context,
            long timestampMillis) {
        return msalAccountSettingsFragment.formatTimestamp(context, timestampMillis);

    }

    static void promptSignOut(MsalAccountSettingsFragment msalAccountSettingsFragment, UserInfo userInfo) {

        msalAccountSettingsFragment.showSignOutDialog(userInfo);

    }

}
