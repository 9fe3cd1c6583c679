/*
 * Lists the apps from AppCatalogManager4's pending installs that are still on the device, and lets
 * the user uninstall each one through the system uninstaller. The user's choice, ABORT or PROCEED,
 * goes out through SharedDeviceUtils.sendSharedDeviceData rather than as an activity result. When
 * the credential state is SIGN_IN, the screen is reworded for removing a previous user's apps, the
 * abort button and note are hidden, and an empty list proceeds on its own. An onRestore call
 * carrying UPDATE_UI rebuilds the list, so apps that are gone drop out.
 */
package com.zalrenex.maas360.android.control.sharedDevice.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.AgentSettings;
import unnamed.AppCatalogManager4;
import unnamed.ComplianceItem;
import unnamed.CredentialStore;
import unnamed.DeviceUtils2;
import unnamed.ImageLoader;
import unnamed.ItemAppBinding;
import unnamed.ItemListAdapter;
import unnamed.ResultCallbacks;
import unnamed.SessionTransition;
import unnamed.SharedDeviceUtils;
import unnamed.SignOutRemoveAppsBinding;
import unnamed.StringResourceIds2;

public class SignOutRemoveAppsActivity extends SharedDeviceActivity implements ResultCallbacks {
    private SignOutRemoveAppsBinding binding;
    private SignOutRemoveAppsActivity.AppsAdapter adapter;

    // Collects the installed apps that should be offered for removal.
    private List<SignOutRemoveAppsActivity.AppItem> buildAppItems() {
        List<SignOutRemoveAppsActivity.AppItem> list = new ArrayList<>();

        // An entry is kept only if DeviceUtils2.isAppInstalled accepts its getRegion() value; an
        // empty pending list gives an empty result.
        for(AgentSettings agentSettings : AppCatalogManager4.getInstance().getPendingInstalls()) {
            if (DeviceUtils2.isAppInstalled(agentSettings.getRegion())) {
                list.add(new SignOutRemoveAppsActivity.AppItem(agentSettings));
            }
        }

        return list;
    }

    /**
     * Static bridge so the inner adapter, even from its constructor, can reach the private
     * buildAppItems.
     */
    static List getAppItems(SignOutRemoveAppsActivity signOutRemoveAppsActivity) {
        return signOutRemoveAppsActivity.buildAppItems();
    }

    private void configureToolbar() {
        // Only the SIGN_IN state changes the layout; in any other state the layout keeps its own
        // texts and the abort button.
        if (CredentialStore.getInstance().getState() == SessionTransition.SIGN_IN) {
            binding.appBar.getToolbar().setTitle(StringResourceIds2.uninstall_apps);
            if (this.getSupportActionBar() != null) {
                this.getSupportActionBar().w(StringResourceIds2.uninstall_apps);
            }

            binding.proceedButton.setText(this.getString(StringResourceIds2.btn_text_continue));
            // 8 is View.GONE.
            binding.abortButton.setVisibility(8);
            binding.extraNote.setVisibility(8);
            binding.removeAppsLabel.setText(StringResourceIds2.remove_apps_from_previous_user);
        }

    }

    private void onAbortClicked(View view) {
        this.finishWithResult("ABORT");
    }

    private void onProceedClicked(View view) {
        this.finishWithResult("PROCEED");
    }

    /**
     * Does not finish the activity; it only sends the choice under DATA_FROM_UI_RESULT with code
     * 200.
     */
    private void finishWithResult(String result) {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_FROM_UI_RESULT", result);
        SharedDeviceUtils.sendSharedDeviceData(bundle, 200);
    }

    private void refreshAfterUpdate() {
        // The rebuilt list is shown in every case; the rest runs only when it came back empty.
        if (this.adapter.refreshAndCheckEmpty()) {
            if (CredentialStore.getInstance().getState() == SessionTransition.SIGN_IN) {
                // In SIGN_IN, an empty list means PROCEED is sent without a tap; in other states
                // only the label is hidden.
                this.finishWithResult("PROCEED");
                return;
            }

            this.binding.removeAppsLabel.setVisibility(8);
        }

    }

    @Override
    public void onRestore(Bundle bundle) {
        // A null bundle or a missing UPDATE_UI flag does nothing.
        if (bundle != null && bundle.getBoolean("UPDATE_UI")) {
            this.refreshAfterUpdate();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = SignOutRemoveAppsBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        this.binding.appBar.getToolbar().setVisibility(0);
        this.setSupportActionBar(this.binding.appBar.getToolbar());
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().t(false);
        }

        ControlApplication application = ControlApplication.getInstance();
        final SignOutRemoveAppsActivity activity = this;
        this.binding.abortButton.setOnClickListener(view -> activity.onAbortClicked(view));
        this.binding.proceedButton.setOnClickListener(view -> activity.onProceedClicked(view));
        this.configureToolbar();
        // The adapter is always created because refreshAfterUpdate uses it later, but it is
        // attached to the list only when there are apps.
        this.adapter = new SignOutRemoveAppsActivity.AppsAdapter(application);
        // This scans the pending installs a second time, after the adapter's constructor has
        // already done so.
        if (this.buildAppItems().isEmpty()) {
            this.binding.appsList.setVisibility(8);
            this.binding.removeAppsLabel.setVisibility(8);
        } else {
            this.binding.appsList.setVisibility(0);
            this.binding.appsList.setAdapter(this.adapter);
            this.binding.removeAppsLabel.setVisibility(0);
        }

    }

    static class AppItem extends ComplianceItem {
        private final AgentSettings app;

        public AppItem(AgentSettings app) {
            // ComplianceItem gets 0 and two AgentSettings values. getView shows getPayload() as
            // the name, and uninstallApp reads getDescription() as the package.
            super(0, app.getAuthToken(), app.getRegion());
            this.app = app;
        }

        public AgentSettings getApp() {
            return this.app;
        }
    }

    class AppsAdapter extends ItemListAdapter<SignOutRemoveAppsActivity.AppItem> {
        public AppsAdapter(Context context) {
            super(context, SignOutRemoveAppsActivity.getAppItems(SignOutRemoveAppsActivity.this));
        }

        private void uninstallApp(AppItem item, View view) {
            String packageName = item.getDescription();
            // ACTION_DELETE with a package: URI opens the system uninstall prompt. No outcome
            // comes back here, so the list changes only when onRestore is called.
            Intent intent = new Intent("android.intent.action.DELETE", Uri.fromParts("package", packageName, null));
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because the adapter's context
            // is the ControlApplication instance, not an Activity.
            intent.setFlags(268435456);
            this.getContext().startActivity(intent);
        }

        private void loadAppIcon(ImageView imageView, AgentSettings app) {
            ImageLoader.loadImage(SignOutRemoveAppsActivity.this, imageView, app.getDeviceId(), null, null);
        }

        // Reloads the list and reports whether it was empty.
        public boolean refreshAndCheckEmpty() {
            List items = SignOutRemoveAppsActivity.getAppItems(SignOutRemoveAppsActivity.this);
            boolean empty = items.isEmpty();
            this.setItems(items);
            this.notifyDataSetChanged();
            return empty;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemAppBinding itemBinding;
            View rowView;
            // Rows are recycled: a new row stores its binding as the view tag, and a reused row
            // reads it back from there.
            if (convertView == null) {
                itemBinding = ItemAppBinding.inflate(SignOutRemoveAppsActivity.this.getLayoutInflater(), parent, false);
                rowView = itemBinding.getRoot();
                rowView.setTag(itemBinding);
            } else {
                rowView = convertView;
                itemBinding = (ItemAppBinding)convertView.getTag();
            }

            SignOutRemoveAppsActivity.AppItem item = (SignOutRemoveAppsActivity.AppItem)this.getItems().get(position);
            this.loadAppIcon(itemBinding.appIcon, item.getApp());
            itemBinding.appName.setText(item.getPayload());
            AppsAdapter appsAdapter = this;
            // The listener is set again on every bind so that a recycled row acts on the item now
            // at its position.
            itemBinding.uninstallButton.setOnClickListener(view -> appsAdapter.uninstallApp(item, view));
            return rowView;
        }
    }
}
