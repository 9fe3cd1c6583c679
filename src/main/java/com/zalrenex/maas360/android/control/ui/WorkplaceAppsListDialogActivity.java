/*
 * Lists the workplace apps reported by the screen manager, one row per app with icon, label,
 * version and SDK version. onCreate wires the OK button to close the screen and starts
 * LoadAppsTask, which shows a non-cancelable progress dialog, fetches the list in the background
 * and fills the list view through AppListAdapter. A null or empty list instead produces a toast
 * and closes the screen. The shared progressDialog field is dismissed both by the task and by
 * onPause.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

import unnamed.AppInfo2;
import unnamed.BaseSecureActivity;
import unnamed.FileLogger;
import unnamed.LayoutResources;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public class WorkplaceAppsListDialogActivity extends BaseSecureActivity {

    private static final String logTag = WorkplaceAppsListDialogActivity.class.getSimpleName();

    /**
     * Shared by LoadAppsTask and onPause. onPause clears it, so a task finishing after a pause
     * finds null and skips the dismiss.
     */
    private ProgressDialog progressDialog;
    private ListView listView;

    /**
     * AsyncTask to fetch the workplace apps list from the screen manager
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, List<AppInfo2>> {

        @Override
        protected List<AppInfo2> doInBackground(Void... params) {
            return ControlApplication.getInstance().getScreenManager().getWorkplaceApps();
        }

        /**
         * Shows the loaded apps in the list, or a toast and closes the screen
         * when there are none.
         * 
         * @param appsList
         */
        @Override
        protected void onPostExecute(List<AppInfo2> appsList) {
            // Any failure while dismissing or binding is only logged, leaving the list unchanged.
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Null and empty are handled alike: a toast, then finish without setting an
                // adapter.
                if (appsList == null || appsList.isEmpty()) {
                    Toast.makeText(getApplicationContext(), getString(StringResourceIds2.no_workplace_apps),
                            Toast.LENGTH_SHORT).show();

                    finish();
                    return;
                }
                // Copied into an array of the list's size, which the adapter indexes by position.
                BaseAdapter aa = new AppListAdapter(appsList.toArray(new AppInfo2[appsList.size()]));

                listView.setAdapter(aa);
                aa.notifyDataSetChanged();
            } catch (Exception e) {
                FileLogger.logError(logTag, e);
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(WorkplaceAppsListDialogActivity.this);
            progressDialog.setMessage(getString(StringResourceIds2.processing));
            // Not cancelable, so the user waits for the load unless the screen is paused.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    /**
     * Adapter that shows the list of workplace apps
     */
    private class AppListAdapter extends ArrayAdapter<AppInfo2> {
        private AppInfo2[] apps = null;

        public AppListAdapter(AppInfo2[] data) {
            super(WorkplaceAppsListDialogActivity.this, LayoutResources.workplace_apps_list_row, data);
            apps = data;
        }

        @Override
        public int getCount() {
            // The count comes from the array given at construction, so the contents change only
            // through a new adapter.
            return apps.length;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) WorkplaceAppsListDialogActivity.this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View row = convertView;

            // A recycled row is reused when one is given. Every field is rewritten below, so
            // values from the previous app do not remain.
            if (row == null) {
                row = inflater.inflate(LayoutResources.workplace_apps_list_row, parent, false);
            }

            AppInfo2 appInfo = apps[position];
            PackageInfo packageInfo = appInfo.getPackageInfo();

            Drawable icon = packageInfo.applicationInfo.loadIcon(getPackageManager());
            String appName = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
            // For example, versionName 2.1 and versionCode 15 give "2.1 (15)".
            String version = packageInfo.versionName + " (" + packageInfo.versionCode + ")";
            int runningSdk = appInfo.getSdkVersion();

            {
                TextView view = (TextView) row.findViewById(ViewIds4.app_name);
                view.setText(appName);
            }

            {
                ImageView view = (ImageView) row.findViewById(ViewIds4.app_icon);
                view.setImageDrawable(icon);
            }

            {
                TextView view = (TextView) row.findViewById(ViewIds4.app_version);
                view.setText(version);
            }

            {
                TextView view = (TextView) row.findViewById(ViewIds4.sdk_version);
                // Only a positive SDK version is shown, appended to the label string. Otherwise
                // the text is cleared so a recycled row does not keep an old value.
                if (runningSdk > 0) {
                    view.setText(getString(StringResourceIds2.app_sdk_version) + runningSdk);
                } else {
                    view.setText("");
                }
            }
            return row;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.workplace_apps_list);
        View btnOk = findViewById(ViewIds4.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView = (ListView) findViewById(android.R.id.list);

        LoadAppsTask loadAppsTask = new LoadAppsTask();
        loadAppsTask.execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause so the dialog does not outlive the window, while the load itself
        // keeps running.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
