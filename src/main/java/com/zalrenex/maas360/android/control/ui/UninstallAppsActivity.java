/*
 * Shows the managed apps reported by the screen manager and lets the user start the system
 * uninstall for each before confirming. onResume rebuilds the adapter, shows the list or the empty
 * message and registers a ResultHandler with the application; message 1 refreshes the list through
 * updateEmptyState. Each row resolves the package's label and icon, falls back to the raw package
 * name, and its button opens the system delete prompt. The confirm button, labelled for MDM
 * removal or device unlink, clears the uninstall-in-progress flag and finishes.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

import unnamed.ComplianceItem;
import unnamed.ControlUtils;
import unnamed.FileLogger;
import unnamed.AppChecker;
import unnamed.ItemListAdapter;
import unnamed.LayoutResources;
import unnamed.RemoveControlManager;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

/**
 * Lists the MaaS360 apps still installed on the device and lets the user uninstall them
 * before unlinking the device or removing MDM control.
 */
public class UninstallAppsActivity extends AgentBaseActivity {
    private static final String TAG = UninstallAppsActivity.class.getSimpleName();

    private ListView appList;
    private TextView emptyMessage;
    private ControlApplication application = null;
    private AppListAdapter appAdapter;

    /**
     * getView and the uninstall button treat this item's getDescription() as the package name; the
     * id is always -1.
     */
    public static class AppItem extends ComplianceItem {
        public AppItem(String applicationName) {
            super(-1, "", applicationName);
        }
    }

    /**
     * Only message 1 is acted on, refreshing the list; other codes are ignored.
     */
    public class ResultHandler extends BaseHandler {
        public ResultHandler() {
            super(ResultHandler.class.getName());
        }

        @Override
        public void onMessage(Message msg) {
            if (msg.what == 1) {
                updateEmptyState();
            }
        }
    }

    class AppListAdapter extends ItemListAdapter<AppItem> {
        public AppListAdapter(Context context, List<AppItem> objects) {
            super(context, objects);
        }

        private void setAppIcon(ImageView target, ApplicationInfo appInfo) {
            PackageManager pm = getPackageManager();
            Drawable icon = pm.getDrawable(appInfo.packageName, appInfo.icon, appInfo);
            target.setBackground(icon);
        }

        /**
         * Reloads the managed apps, replaces the adapter items and redraws; returns true when at
         * least one app remains, which updateEmptyState uses to choose between the list and the
         * empty message.
         */
        public boolean refreshApps() {
            List<AppItem> appList = app.getScreenManager().getManagedApps();

            setItems(appList);
            notifyDataSetChanged();

            return !appList.isEmpty();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            // Every call inflates a fresh row and ignores convertView; the ViewHolder set as tag
            // holds nothing.
            View itemView = inflater.inflate(LayoutResources.remove_app_item, null);
            final AppItem item = getItems().get(position);

            ViewHolder holder = new ViewHolder();

            TextView nameField = (TextView) itemView.findViewById(ViewIds4.remove_app_name);
            Button uninstallBtn = (Button) itemView.findViewById(ViewIds4.remove_app_btn);
            ImageView appIcon = (ImageView) itemView.findViewById(ViewIds4.remove_app_icon);

            ApplicationInfo appInfo = null;

            AppChecker appChecker = ControlApplication.getInstance().getBroadcastManager();
            // A package that is not found, such as one already uninstalled, leaves appInfo null,
            // so the row shows the package name with no icon.
            try {
                appInfo = appChecker.getPackageInfo(item.getDescription()).applicationInfo;
            } catch (PackageManager.NameNotFoundException e) {
                // falls back to showing the package name
            }

            if (appInfo == null) {
                nameField.setText(item.getDescription());

            } else {
                setAppIcon(appIcon, appInfo);
                PackageManager pm = getPackageManager();
                String appName = pm.getApplicationLabel(appInfo).toString();
                nameField.setText(appName);
            }

            itemView.setTag(holder);
            uninstallBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String packName = item.getDescription();
                    // ACTION_DELETE with a package: URI opens the system uninstall prompt;
                    // NEW_TASK is needed because the adapter was built with the application
                    // context.
                    Intent delIntent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package",
                            packName, null));
                    delIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(delIntent);
                }
            });

            return itemView;
        }
    }

    public static final class ViewHolder {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.uninstall_apps_activity_layout);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds4.base_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);

        getSupportActionBar().t(true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().x(String.format(
                    getString(StringResourceIds2.uninstall_maas360_apps), ControlUtils.getAppName()));
        }

        Button confirmButton = (Button) findViewById(ViewIds4.btn_confirm);
        // MDM mode labels the button remove MDM control, otherwise unlink device; both run
        // confirmAndFinish.
        if (ControlUtils.isMdmMode()) {
            confirmButton.setText(StringResourceIds2.remove_mdm_control);
        } else {
            confirmButton.setText(StringResourceIds2.unlink_device);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAndFinish();
            }
        });
    }

    private void confirmAndFinish() {
        // Clears the uninstall-in-progress flag before the screen closes.
        resetUninstallState();
        finish();
    }

    private void resetUninstallState() {
        RemoveControlManager.setUninstallInProgress(false);
    }

    @Override
    public void onDestroy() {
        // Unregisters the handler set in onResume.
        application.setUiHandler(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Views, adapter and handler are rebuilt on every resume, so the list reflects apps
        // removed while the system uninstall prompt was in front.
        super.onResume();
        appList = (ListView) findViewById(ViewIds4.removeapplist);
        emptyMessage = (TextView) findViewById(ViewIds4.emptyListMessage);
        emptyMessage.setText(String.format(
                getString(StringResourceIds2.empty_maas360_installed_apps), ControlUtils.getAppName()));
        application = ControlApplication.getInstance();
        List<AppItem> apps = application.getScreenManager().getManagedApps();

        FileLogger.logInfoMessages(TAG, "Uninstall App Activty Created with " + apps.size(),
                " apps");
        appAdapter = new AppListAdapter(application, apps);

        ResultHandler handler = new ResultHandler();
        if (apps.isEmpty()) {
            appList.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
        } else {
            appList.setVisibility(View.VISIBLE);
            emptyMessage.setVisibility(View.GONE);
            appList.setAdapter(appAdapter);
        }

        application.setUiHandler(handler);
        // Reloads the apps once more and sets visibility from that result, so the branch above
        // only sets the first state.
        updateEmptyState();
    }

    private void updateEmptyState() {
        if (appAdapter.refreshApps()) {
            appList.setVisibility(View.VISIBLE);
            emptyMessage.setVisibility(View.GONE);
        } else {
            appList.setVisibility(View.GONE);
            emptyMessage.setVisibility(View.VISIBLE);
        }
    }
}
