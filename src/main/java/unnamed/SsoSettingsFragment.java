/*
 * Shows a list of single sign-on apps. The view attaches an adapter over the apps field and starts
 * a background task. For each enabled package type from the feature flags, that task takes the
 * first catalog app of that type. When it finishes, it replaces the list on the main thread and
 * tells the adapter to redraw.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.List;

public class SsoSettingsFragment extends SettingsTitleFragment {

    /**
     * Caches a row's views in the row's tag, so recycled rows skip findViewById.
     */
    private static class AppViewHolder {
        ImageView icon;
        TextView label;
    }

    private static class SsoApp {
        String name;
        String iconUrl;

        /**
         * The first parameter becomes the icon URL and the second the name.
         */
        SsoApp(String icon, String name) {
            this.iconUrl = icon;
            this.name = name;
        }

        String getName() {
            return name;
        }

        String getIconUrl() {
            return iconUrl;
        }
    }

    /**
     * Non-static, so each call reads the fragment's current apps field; replacing that list and
     * calling notifyDataSetChanged is enough to refresh.
     */
    private class SsoAppAdapter extends BaseAdapter {
        Context context;

        SsoAppAdapter(Context c) {
            this.context = c;
        }


        @Override
        public SsoApp getItem(int position) {
            return apps.get(position);
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppViewHolder appRow;
            // Inflates only when no recycled view is offered; otherwise it reuses the holder
            // stored in the view's tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(LayoutResources.sso_settings_row_layout, null);

                appRow = new AppViewHolder();
                appRow.label = (TextView) convertView.findViewById(ViewIds4.sso_app_name);
                appRow.icon = (ImageView) convertView.findViewById(ViewIds4.sso_app_icon);
                convertView.setTag(appRow);
            } else {
                appRow = (AppViewHolder) convertView.getTag();
            }

            appRow.label.setText(apps.get(position).getName());
            // The icon load is requested on every bind, so a recycled row is pointed at the
            // current item's URL.
            ImageLoader.loadImage(getActivity(), appRow.icon, apps.get(position).getIconUrl(), null, null);

            return convertView;
        }
    }

    // Data needed to display the apps this will load onto
    private SsoAppAdapter adapter;
    private ArrayList<SsoApp> apps = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View ssoView = inflater.inflate(LayoutResources.activity_identity, null);
        ListView lv = (ListView) ssoView.findViewById(ViewIds4.list_view);
        setSettingsTitle(ssoView, StringResourceIds2.sso_settings_header);


        // Rows are inflated with the application context, not the activity.
        adapter = new SsoAppAdapter(ControlApplication.getInstance());
        // Keeps the fragment instance across configuration changes, though each new view still
        // starts a fresh load task.
        setRetainInstance(true);
        lv.setAdapter(adapter);

        new LoadAppsTask().execute();

        return ssoView;
    }

    private class LoadAppsTask extends AsyncTask<Void, Void, ArrayList<SsoApp>> {

        @Override
        protected ArrayList<SsoApp> doInBackground(Void... params) {
            final List<String> packageTypes = ControlApplication.getInstance().getFeatureFlags().getSsoConfig().getAppSettings().getEnabledPackages();
            ArrayList<SsoApp> ssoApps = new ArrayList<>();
            // A null or empty package list gives an empty result, and a type with no catalog apps
            // is skipped. Otherwise only the first app of each type is shown.
            if (packageTypes != null && packageTypes.size() > 0) {
                for (String packageType : packageTypes) {
                    List<? extends AgentSettings> apps = AppCatalogManager4.getInstance().getAppsByType(packageType);
                    if (!apps.isEmpty()) {
                        AgentSettings ssoApp = apps.get(0);
                        ssoApps.add(new SsoApp(ssoApp.getDeviceId(), ssoApp.getAuthToken()));
                    }
                }
            }
            return ssoApps;
        }

        @Override
        protected void onPostExecute(ArrayList<SsoApp> appList) {
            // onPostExecute runs on the main thread, so swapping the list here does not race the
            // adapter's reads.
            apps = appList;
            adapter.notifyDataSetChanged();
        }
    }

}
