/*
 * Lists the app catalog entries whose packages are installed on the device, and lets the user
 * uninstall them one at a time from the list or together with the confirm button. The list is
 * rebuilt in onResume and whenever the UiHandler registered with ControlApplication receives
 * UPDATE_UI; any other message dismisses the progress dialog and closes the screen. When
 * SHOWN_AFTER_SIGN_IN is set, from the launching intent or from saved state, the confirm button
 * and instructions are hidden, back navigation is reported as not allowed, and the screen finishes
 * once nothing is left to remove. Back, cancel and confirm also end a switch user tracked by
 * SwitchUserManager.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppCatalog;
import unnamed.AppIconLoader;
import unnamed.AppInfo;
import unnamed.AppLogger;
import unnamed.BaseListAdapter;
import unnamed.BaseUiHandler;
import unnamed.BrandedImages;
import unnamed.DeviceUtils;
import unnamed.Layouts;
import unnamed.ListItem;
import unnamed.AppStrings;
import unnamed.SwitchUserManager;
import unnamed.ViewIds;

public class RemoveSignOutAppsActivity extends com.zalrenex.maas360.android.control.ui.BaseActivity {
    private static final String TAG = RemoveSignOutAppsActivity.class.getSimpleName();

    /**
     * Read once in onCreate, with saved state taking priority over the intent extra.
     * onSaveInstanceState writes it back so it survives recreation.
     */
    private boolean shownAfterSignIn;

    /**
     * The same key serves as the intent extra and as the saved-instance-state entry.
     */
    public static final String SHOWN_AFTER_SIGN_IN = "SHOWN_AFTER_SIGN_IN";

    /**
     * App List Adapter
     */
    private AppListAdapter appListAdapter;

    /**
     * Custom data holder class for App uninstall.
     */
    static class AppItem extends ListItem{
        private AppInfo appInfo;

        public AppItem(AppInfo appInfo) {
            // Keeps the AppInfo so that the row can later load the catalog icon.
            super(0, appInfo.getName(), appInfo.getPackageName());
            this.appInfo = appInfo;
        }

        public AppInfo getAppInfo() {
            return appInfo;
        }
    }

    class AppListAdapter extends BaseListAdapter<AppItem> {

        /**
         * Constructor
         *
         * @param ctx Context
         */
        public AppListAdapter(Context ctx) {
            // Starts from a snapshot taken by the enclosing activity's getAppsToRemove.
            super(ctx, getAppsToRemove());
        }

        /**
         * Update the list with packages that need to be removed after
         * sign-out.
         *
         * @return True if no packages need to be removed, false otherwise.
         */
        public boolean refreshItems() {
            final List<AppItem> pkgList = getAppsToRemove();
            // True when the refreshed list is empty; callers take that to mean nothing is left to
            // remove.
            final boolean pkgListNotNull = pkgList.isEmpty();
            setItems(pkgList);
            notifyDataSetChanged();
            return pkgListNotNull;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View item = LayoutInflater.from(getContext()).inflate(Layouts.remove_app_item, null);
            final AppItem appItem = getItems().get(position);
            ViewHolder viewHolder = new ViewHolder();

            ImageView icon = (ImageView) item.findViewById(ViewIds.remove_app_icon);
            TextView uninstallTextView = (TextView) item.findViewById(ViewIds.remove_app_name);
            // The view found by remove_app_btn gets the uninstall click listener, while the app
            // name is shown in the remove_app_name view.
            TextView appName = (TextView) item.findViewById(ViewIds.remove_app_btn);

            loadAppIcon(icon, appItem.getAppInfo());

            uninstallTextView.setText(appItem.getName());
            item.setTag(viewHolder);
            appName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String uri = appItem.getPackageName();
                    final Intent uninstallIntent = new Intent(
                            "android.intent.action.DELETE", Uri.fromParts("package", uri, null));
                    // NEW_TASK is required because the adapter's context is the application, not
                    // an activity, and Android needs it to start an activity from a non-activity
                    // context.
                    uninstallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(uninstallIntent);
                }
            });

            return item;

        }

        private void loadAppIcon(ImageView icon, AppInfo appInfo) {
            AppIconLoader.load(RemoveSignOutAppsActivity.this,
                    icon, appInfo.getIconUrl(), null, null);
        }
    }

    /**
     * Empty tag object set on each list item view.
     */
    public static final class ViewHolder {
    }

    /**
     * Handler for messages from ControlApplication to update the UI or to
     * close the screen.
     */
    public static class UiHandler extends BaseUiHandler {
        /** Weak reference to activity for updating UI from handler */
        private final WeakReference<RemoveSignOutAppsActivity> activityRef;

        /**
         * Constructor
         * 
         * @param activity the parent Activity
         */
        public UiHandler(RemoveSignOutAppsActivity activity) {
            super(UiHandler.class.getName());
            // The weak reference lets the activity be garbage-collected even while
            // ControlApplication still holds this handler.
            activityRef = new WeakReference<RemoveSignOutAppsActivity>(activity);
        }

        @Override
        public void handleUiMessage(Message msg) {
            RemoveSignOutAppsActivity removeAppsActivity = activityRef.get();
            // A collected activity means the screen is already gone, so the message is dropped.
            if (removeAppsActivity == null) {
                AppLogger.warn(TAG, "Activity Ref not found");
                return;
            }
            switch (msg.what) {
            case UPDATE_UI:
                removeAppsActivity.refreshRemoveState();
                break;
            default:
                // Any message other than UPDATE_UI closes the screen, after dismissing the
                // progress dialog that uninstallSignOutApps may have shown.
                if (removeAppsActivity.progressDialog != null && removeAppsActivity.progressDialog.isShowing()) {
                    removeAppsActivity.progressDialog.dismiss();
                }
                removeAppsActivity.finish();
                break;
            }
        }

    }

    /**
     * Update UI
     */
    public static final int UPDATE_UI = 1;

    private void setupUninstallHeader(boolean shownAfterSignIn,
            Toolbar toolbar, TextView txtInstructionField, Button okButton) {

        // After sign-in the screen offers only per-app removal. The title changes, the confirm
        // button and instructions are hidden, and the message switches to the previous-user text.
        if (shownAfterSignIn) {
            final int titleId = AppStrings.uninstall_apps;
            toolbar.setTitle(titleId);
            if (getSupportActionBar() != null) {
                getSupportActionBar().x(titleId);
            }
            okButton.setVisibility(View.GONE);
            txtInstructionField.setVisibility(View.GONE);
            messageView.setText(AppStrings.remove_apps_from_previous_user);
        }
    }

    private TextView messageView;
    
    @Override
    public void onBackPressed() {
        // Leaving with back abandons a switch user that was in progress.
        if (SwitchUserManager.getInstance().isSwitchUserInProgress()) {
            AppLogger.info(TAG, "Disabling switch user on back pressed from SignOutActivity");
            SwitchUserManager.getInstance().disableSwitchUser();
        }
        super.onBackPressed();
    }

    @Override
    protected boolean isBackNavigationAllowed() {        
        // Back navigation is reported as not allowed during a switch user and on the after-sign-in
        // screen.
        if(SwitchUserManager.getInstance().isSwitchUserInProgress() || shownAfterSignIn) {
            return false;
        } else{
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.signout_activity_layout);
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.base_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().u(false);
        }
        
        if (savedInstanceState != null) {
            shownAfterSignIn = savedInstanceState.getBoolean(SHOWN_AFTER_SIGN_IN, false);
        } else {
            shownAfterSignIn = getIntent().getBooleanExtra(SHOWN_AFTER_SIGN_IN, false);
        }

        final Button okButton = (Button) findViewById(ViewIds.btn_confirm);
        Button cancelButton = (Button) findViewById(ViewIds.btn_cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel ends any switch user in progress before closing.
                if (SwitchUserManager.getInstance().isSwitchUserInProgress()) {
                    SwitchUserManager.getInstance().disableSwitchUser();
                }
                finish();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	uninstallSignOutApps();
            }
        });
        
        final TextView txtInstructionField = (TextView) findViewById(ViewIds.txt_instruction_field);
        final ListView appListView = (ListView) findViewById(ViewIds.removeapplist);
        messageView = (TextView) findViewById(ViewIds.remove_app_message);

        // Must run after messageView is found, because the header sets its text.
        setupUninstallHeader(shownAfterSignIn, toolbar, txtInstructionField, okButton);
        
        final ControlApplication controlApplication = ControlApplication.getInstance();
        
        appListAdapter = new AppListAdapter(controlApplication);
        // With nothing to remove, both the list and the message are hidden. The adapter is still
        // created so that onResume can refresh it.
        if (getAppsToRemove().isEmpty()) {
            appListView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
        } else {
            appListView.setVisibility(View.VISIBLE);
            appListView.setAdapter(appListAdapter);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new handler is registered on every resume so that application messages reach the
        // current instance.
        uiHandler = new UiHandler(this);
        ((ControlApplication) getApplication()).setUiHandler(uiHandler);
        // True when nothing is left. After sign-in the screen closes; otherwise only the message
        // is hidden.
        boolean pkgListNotNull = appListAdapter.refreshItems();
        if (pkgListNotNull) {
            if (shownAfterSignIn) {
                finish();
            } else {
                messageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Launches the intent for uninstalling the applications.
     */
    private void uninstallSignOutApps() {
    	
    	ControlApplication app = ControlApplication.getInstance();
    	
        // During a switch user, confirm only clears the flag and closes; no uninstall is started.
        if (SwitchUserManager.getInstance().isSwitchUserInProgress()) {
            SwitchUserManager.getInstance().setSwitchUserInProgress(false);
            finish();
        } else {
            SwitchUserManager.getInstance().setSwitchUserInProgress(false);
            // The progress dialog stays up until the UiHandler receives a message other than
            // UPDATE_UI or the activity finishes.
            showProgressDialog(getString(AppStrings.please_wait), false, null);
            final String uninstallIntent = app.getSetting("UNINSTALL_PACKAGE_INTENT");
            // With an uninstall intent setting present, BrandedImages enabled and device admin
            // active, the choice is only logged and no delete prompts are started.
            if(!TextUtils.isEmpty(uninstallIntent) && 
                    BrandedImages.isEnabled() && DeviceUtils.isDeviceAdminActive()) {
                AppLogger.info(TAG, "Do not prompt to remove app, as device admin available on MDM ", uninstallIntent);
            } else {
                // Otherwise one ACTION_DELETE prompt starts for each installed catalog package,
                // the same set that getAppsToRemove lists. Three installed entries, for example,
                // open three prompts at once.
                for (final AppInfo appInfo : AppCatalog.getInstance().getAllApps()) {
                    if (DeviceUtils.isPackageInstalled(appInfo.getPackageName())) {
                        String uri = appInfo.getPackageName();                    
                        final Intent intent = new Intent(
                                "android.intent.action.DELETE", Uri.fromParts("package", uri, null));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Refresh the removal state.
     */
    private void refreshRemoveState() {
        // Same empty-list handling as onResume, run here when UPDATE_UI arrives.
        final boolean pkgListNotNull = appListAdapter.refreshItems();
        if (pkgListNotNull) {
            if (shownAfterSignIn) {
                finish();
            } else {
                messageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new list of catalog apps whose packages are currently installed, in the order
     * getAllApps returns them. The list is empty when none match.
     */
    public List<AppItem> getAppsToRemove(){
        final List<AppItem> apps = new ArrayList<RemoveSignOutAppsActivity.AppItem>();
        for (final AppInfo appInfo : AppCatalog.getInstance().getAllApps()) {
            if (DeviceUtils.isPackageInstalled(appInfo.getPackageName())) {
                apps.add(new AppItem(appInfo));
            }
        }
        
        return apps;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SHOWN_AFTER_SIGN_IN, shownAfterSignIn);
    }
}
