/*
 * Shows compliance items in a RecyclerView as header, policy or rule rows and acts on taps.
 * Tapping a policy row starts a background task. While the device is not compliant, that task
 * excuses the app store or settings app if policy blocks it. Back on the main thread, the item is
 * launched by its launch type: an activity, an activity for a result, a feature-flag thread, or a
 * scheduled broadcast plus an activity. An exception while launching is logged and answered with a
 * toast or the system settings screen.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OocAdapter extends RecyclerView.Adapter<OocAdapter.OocViewHolder> {
    private static final String TAG = "u86";
    private final ControlApplication app;
    private final Activity activity;
    /**
     * The adapter owns this list; setItems replaces its contents, not the reference.
     */
    private final List<OocParamUiModel> items;
    private final Fragment fragment;

    public OocAdapter(Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
        this.app = ControlApplication.getInstance();
        this.items = new ArrayList<>();
    }

    /**
     * Static bridge that lets the static nested task call the private dispatch method on a given
     * adapter.
     */
    static void handleParam(OocAdapter adapter, OocParamUiModel param) {
        adapter.dispatchParam(param);
    }

    static String getTag() {
        return TAG;
    }

    private Intent buildIntent(OocParamUiModel param) {
        return SettingsIntentFactory.createIntent(param);
    }

    /**
     * Builds the intent from the item for every launch type except THREAD. A null launch type
     * makes the switch throw, which the catch handles like any other failure; unlisted types do
     * nothing.
     */
    private void dispatchParam(OocParamUiModel param) {
        try {
            Intent fallbackIntent;
            switch (param.getLaunchType()) {
                case ACTIVITY_FOR_RESULT:
                    fallbackIntent = buildIntent(param);
                    launchForResult(fallbackIntent, param);
                    return;
                case ACTIVITY:
                    fallbackIntent = buildIntent(param);
                    launchIntent(fallbackIntent, param);
                    return;
                case THREAD:
                    runThread(param);
                    return;
                case THREAD_AND_ACTIVITY:
                    fallbackIntent = buildIntent(param);
                    launchThreadAndActivity(fallbackIntent, param);
                    return;

                default:
                    return;
            }
        } catch (Exception e) {
            // Exceptions from building or starting an intent, such as no activity being found, end
            // here and lead to the settings fallback.
            FileLogger.logWarning(TAG, e);
            showSettingsFallback(param);
        }
    }

    private void launchThreadAndActivity(Intent intent, OocParamUiModel param) {
        if (intent == null) {
            FileLogger.logErrorMessages(TAG, "Null intent for Param ", param.getIntentKey());
            return;
        }

        // Here the built intent only carries data: an optional nested activity intent and an
        // optional broadcast name, each handled on its own.
        Intent activityIntent = intent.getParcelableExtra("ACTIVITY_INTENT");
        if (activityIntent != null) {
            activity.startActivity(activityIntent);
        }

        String threadName = intent.getStringExtra("THREAD_NAME");
        if (threadName != null) {
            // THREAD_DELAY is added in milliseconds, e.g. 5000 schedules the broadcast five
            // seconds from now; a missing extra means now.
            long startTime = System.currentTimeMillis()
                + intent.getIntExtra("THREAD_DELAY", 0);
            IntentScheduler.scheduleBroadcast(app, startTime, threadName,
                ScheduledEventReceiver.class, null);
        }
    }

    private void runThread(OocParamUiModel param) {
        // Runs the item through the feature flags on the calling thread, which is the main thread
        // when reached from the task.
        app.getFeatureFlags().runOocParamThread(param);
    }

    private void launchForResult(Intent intent, OocParamUiModel param) {
        if (intent == null) {
            FileLogger.logErrorMessages(TAG, "Null intent for Param ", param.getIntentKey());
            return;
        }
        // Request codes 1 and 2 let the fragment's result handler tell removal from configuration;
        // any other key starts nothing.
        if (param.matchesIntentKey("REMOVE_GSUITE_ACCOUNT")) {
            fragment.startActivityForResult(intent, 1);
        } else if (param.matchesIntentKey("CONFIGURE_GSUITE_ACCOUNT")) {
            fragment.startActivityForResult(intent, 2);
        }
    }

    private void launchIntent(Intent intent, OocParamUiModel oocParamUiModel) {
        if (intent == null) {
            FileLogger.logErrorMessages(TAG, "Null intent for Param ",
                oocParamUiModel.getIntentKey());
            return;
        }

        if (intent.getData() != null) {
            String scheme = intent.getData().toString();
            if (scheme != null && scheme.contains("market")) {
                // When the store app is disabled, a dialog explains this instead of launching, and
                // both of its buttons only dismiss it.
                if (!DeviceUtils2.isMarketAppEnabled()) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setMessage(StringResourceIds2.market_disabled);
                    alertDialogBuilder.setTitle(StringResourceIds2.market_disabled_title);
                    alertDialogBuilder.setPositiveButton(StringResourceIds2.ok, new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                    alertDialogBuilder.setNegativeButton(StringResourceIds2.cancel, new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else {
                    activity.startActivity(intent);
                }
            } else {
                activity.startActivity(intent);
            }
        } else if (oocParamUiModel.matchesIntentKey("APP_CATALOG_INSTALL")) {
            Bundle bundle = new Bundle();
            bundle.putString("intent_app_id",
                (String) oocParamUiModel.getIntentExtras().get("INTENT_EXTRA_APP_SERVER_ID"));
            bundle.putBoolean("NAVIGATE_TO_APP_DETAIL", true);
            Intent launchIntent = AppCatalogManager4.getInstance().getLaunchIntent(activity, bundle);
            activity.startActivity(launchIntent);
        } else {
            this.activity.startActivity(intent);
        }
    }

    private void showSettingsFallback(OocParamUiModel param) {
        // Package installs get a toast about the missing store instead of the settings screen.
        if (param.matchesIntentKey("INSTALL_PACKAGE")) {
            Toast.makeText(activity, StringResourceIds2.play_store_not_detected_for_install,
                Toast.LENGTH_LONG).show();
            return;
        }

        Intent settings = new Intent(Settings.ACTION_SETTINGS);

        // Settings is started only if AppPackageHelper reports an activity for it; otherwise the
        // key is logged.
        if (AppPackageHelper.hasActivityFor(app, settings)) {
            activity.startActivity(settings);
        } else {
            FileLogger.logWarningMessages(TAG, "Activity not found to handle OOCParam ",
                param.getIntentKey());
        }
    }

    private void replaceItems(List<OocParamUiModel> items) {
        this.items.clear();
        // Clearing first means null or empty input leaves the list empty.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        if (null == items || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(OocViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public OocViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        CompliancePolicyItemBinding binding = CompliancePolicyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OocViewHolder(activity, this, binding);
    }

    public void setItems(List<OocParamUiModel> items) {
        replaceItems(items);
        // Reports a full change, so every visible row rebinds.
        notifyDataSetChanged();
    }

    /**
     * Runs the compliance check off the main thread, then dispatches the tapped item from
     * onPostExecute on the main thread.
     */
    private static class PolicyCheckTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held weakly so a queued task does not keep a closed activity alive; the adapter is held
         * strongly.
         */
        private final WeakReference<Activity> activityRef;
        private final ControlApplication app;
        private final OocAdapter adapter;
        private final OocParamUiModel param;

        PolicyCheckTask(Activity activity, OocAdapter adapter, OocParamUiModel param) {
            this.app = ControlApplication.getInstance();
            this.adapter = adapter;
            this.param = param;
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            runCheck(param);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Activity activity = activityRef.get();
            // If the activity is gone or finishing, the item is not launched.
            if (activity == null || activity.isFinishing()) {
                FileLogger.logWarningMessages(TAG,
                    "Activity already finished before item click was executed");
                return;
            }

            handleParam(adapter, param);
        }

        private void runCheck(OocParamUiModel param) {
            try {
                // Only a device that is not compliant is checked. A missing registry or policy
                // manager leaves blockedApps null, and then nothing is excused.
                if (AppComponent.getInstance().getComplianceInfo().getComplianceState() != ComplianceState.COMPLIANT) {
                    AppPolicyManager appPolicyManager = null;
                    PolicyRegistry policyRegistry = app.getFeatureFlags().getStatus();
                    if (policyRegistry != null) {
                        appPolicyManager = policyRegistry.getAppPolicyManager();
                    }

                    Map<String, String> blockedApps = appPolicyManager == null
                        ? null
                        : appPolicyManager.getNativeBlockedApps();

                    // com.android.vending is the Play Store package and is checked for installs;
                    // every other key checks the system settings package.
                    if (param.matchesIntentKey("INSTALL_PACKAGE")) {
                        if (blockedApps != null && blockedApps.containsKey(
                            "com.android.vending")) {
                            showStore();
                        }
                    } else {
                        if (blockedApps != null && blockedApps.containsKey(
                            "com.android.settings")) {
                            showSettings();
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed, so onPostExecute still dispatches the item.
                FileLogger.logError(getTag(), e);
            }
        }

        private void showStore() {
            app.getNotificationHelper().excuseAppStores();
        }

        private void showSettings() {
            app.getNotificationHelper().excuseSettingsApps();
        }
    }

    public static class OocViewHolder extends RecyclerView.ViewHolder {
        private final CompliancePolicyItemBinding binding;
        private final Activity activity;
        private final OocAdapter adapter;

        public OocViewHolder(Activity activity, OocAdapter adapter, CompliancePolicyItemBinding binding) {
            super(binding.getRoot());
            this.activity = activity;
            this.adapter = adapter;
            this.binding = binding;
        }

        /**
         * Rows are recycled, so both containers are hidden first and only the one for this view
         * type is shown again.
         */
        public void bind(OocParamUiModel oocParamUiModel) {
            String text = oocParamUiModel.getDisplaySummary();
            String description = oocParamUiModel.getDisplayText();
            int icon = oocParamUiModel.getIcon();

            binding.complianceHeader.setVisibility(View.GONE);
            binding.complianceContent.setVisibility(View.GONE);

            if (oocParamUiModel.getViewType() == OocParamUiModel.ViewType.HEADER) {
                binding.complianceHeader.setVisibility(View.VISIBLE);
                binding.headerTitle.setText(text);

                if (!TextUtils.isEmpty(description)) {
                    binding.headerSummary.setText(description);
                    binding.headerSummary.setVisibility(View.VISIBLE);
                } else {
                    binding.headerSummary.setVisibility(View.GONE);
                }
            } else {
                binding.complianceContent.setVisibility(View.VISIBLE);
                // Both summaries start hidden, and only the one this row type uses is shown.
                binding.policySummary.setVisibility(View.GONE);
                binding.ruleSummary.setVisibility(View.GONE);
                binding.icon.setImageResource(icon);
                // Policy rows show the name and an optional summary and launch on tap. Other
                // content rows show the text as a rule summary and a toast on tap.
                if (oocParamUiModel.getViewType() == OocParamUiModel.ViewType.CONTENT_POLICY) {
                    binding.name.setText(text);

                    if (!TextUtils.isEmpty(description)) {
                        binding.policySummary.setText(description);
                        binding.policySummary.setVisibility(View.VISIBLE);
                    }

                    binding.rootLayout.setOnClickListener(view -> onContentClick(oocParamUiModel,
                        view));
                } else {
                    binding.name.setVisibility(View.GONE);
                    binding.ruleSummary.setVisibility(View.VISIBLE);
                    binding.ruleSummary.setText(text);

                    binding.rootLayout.setOnClickListener(this::showRuleMessage);
                }
            }
        }

        private void onContentClick(OocParamUiModel item, View view) {
            // The thread pool executor lets tasks from several taps run in parallel instead of
            // queuing on the default serial executor.
            new PolicyCheckTask(activity, adapter, item)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
        }

        private void showRuleMessage(View view) {
            Toast.makeText(activity,
                activity.getResources().getString(StringResourceIds2.ooc_header_summary_rule_message),
                Toast.LENGTH_SHORT)
                .show();
        }
    }
}
