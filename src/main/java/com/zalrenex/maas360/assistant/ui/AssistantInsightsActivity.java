/*
 * Lists assistant insights in a RecyclerView inside a pull-to-refresh layout, and lets the user
 * act on an insight or ignore a sender. onCreate starts an InsightsFetchTask with the activity as
 * its listener, and onInsightsLoaded forwards the results to showInsights, which fills the
 * adapter, updates the badge, cancels the insights notification and stops the refresh spinner. A
 * swipe or the refresh menu item posts InsightsManager.fetchInsights with the activity as its
 * argument. An insight button sends an assistant message with this activity as the result
 * listener, and onResult decodes the reply into an optional toast. Work posted through
 * getHandler() is skipped and only logged when no handler is available.
 */
package com.zalrenex.maas360.assistant.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.assistant.ui.views.AssistantInsightItemView;
import com.zalrenex.maas360.assistantsdk.models.client.AppResponse;
import com.zalrenex.maas360.assistantsdk.models.client.ButtonActionInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPackageHelper;
import unnamed.AssistantActionTask;
import unnamed.AssistantUtils;
import unnamed.BackgroundResultTask;
import unnamed.Cancelable;
import unnamed.FileLogger;
import unnamed.InsightAdapter;
import unnamed.InsightsFetchTask;
import unnamed.InsightsManager;
import unnamed.ItemListView;
import unnamed.KeyProvider2;
import unnamed.ResultItem;
import unnamed.SettingsStore;
import unnamed.StringResourceIds6;
import unnamed.UiResourceIds;
import unnamed.ViewIds9;
import unnamed.ViewResources;

public class AssistantInsightsActivity extends SessionTrackingActivity implements InsightsFetchTask.Listener, AssistantInsightItemView.InsightActionListener, BackgroundResultTask.ResultListener, Cancelable, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = AssistantInsightsActivity.class.getSimpleName();
    private InsightAdapter insightsAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Used by both the swipe gesture and the refresh menu item. The spinner is cleared only in
     * showInsights, so it keeps turning until a result is shown.
     */
    private void refreshInsights() {
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    InsightsManager.fetchInsights(AssistantInsightsActivity.this);
                }
            });
        } else {
            FileLogger.logInfoMessages(TAG, "Null handler received while fetching insights in refresh");
        }
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(ViewIds9.maas_common_toolbar));
        getSupportActionBar().t(true);
    }

    private void updateBadge() {
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    InsightsManager.updateBadgeCount("");
                }
            });
        } else {
            FileLogger.logInfoMessages(TAG, "Null handler received while updating badge");
        }
    }

    @Override
    public void onInsightsLoaded(List<ResultItem> list) {
        showInsights(list);
    }

    /**
     * Nothing is shown when the task has no action name. The name and code are decoded with the
     * settings key provider and the PIM package name. A non-empty message is shown as a long toast
     * (duration 1), and any decoding error is logged rather than thrown.
     */
    @Override
    public void onResult(AssistantActionTask assistantActionTask) {
        FileLogger.logInfoMessages(TAG, "Action executed successfully");
        String actionName = assistantActionTask.getActionName();
        int actionCode = assistantActionTask.getActionCode();
        KeyProvider2 keyProvider = ControlApplication.getInstance().getSettingsManager().getKeyProvider();
        if (actionName != null) {
            try {
                String pimPackage = AppPackageHelper.getPimPackage(getPackageName());
                AppResponse decodeAppResponse = AssistantUtils.decodeAppResponse(actionName, actionCode, keyProvider, pimPackage);
                if (!TextUtils.isEmpty(decodeAppResponse.getMessage())) {
                    Toast.makeText(this, decodeAppResponse.getMessage(), 1).show();
                }
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception while executing action");
            }
        }
    }

    @Override
    public void onIgnoreEmail(final String str) {
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AssistantInsightsActivity.this.ignoreEmail(str);
                }
            });
        } else {
            FileLogger.logInfoMessages(TAG, "Null handler received while updating email id ignored for insights");
        }
    }

    /**
     * A null buttonActionInfo does nothing, and no event is counted. The read and active status is
     * saved only if sendAssistantMessage returns without throwing; on an exception it is logged
     * and the status is left as it was.
     */
    @Override
    public void onInsightAction(ButtonActionInfo buttonActionInfo, int readStatus, int insightStatus) {
        if (buttonActionInfo != null) {
            sendEvent("InsightsPerformedCount");
            KeyProvider2 keyProvider = ControlApplication.getInstance().getSettingsManager().getKeyProvider();
            try {
                String pimPackage = AppPackageHelper.getPimPackage(getPackageName());
                AssistantUtils.sendAssistantMessage(this, buttonActionInfo, keyProvider, pimPackage, this);
                setInsightStatus(readStatus, insightStatus);
            } catch (Exception e) {
                FileLogger.logErrorWithDetails(TAG, e, "Exception while taking insights action");
            }
        }
    }

    /**
     * Starts a new InsightsFetchTask, so the list is loaded again with this activity as the
     * listener.
     */
    @Override
    public void cancel() {
        FileLogger.logInfoMessages(TAG, "Insights received from PIM");
        new InsightsFetchTask(this).execute(new Void[0]);
    }

    @Override
    public void onRefresh() {
        refreshInsights();
    }

    /**
     * The email is stored under the insights_ignored_emails key. When the key is empty, a
     * one-element list is written with setString. Otherwise the stored list is read, the address
     * is appended without a check for one already present, and the list is written back with
     * setStringValue. A fresh fetch then rebuilds the list so the ignored sender's insights can
     * drop out.
     */
    public void ignoreEmail(String str) {
        ControlApplication instance = ControlApplication.getInstance();
        SettingsStore settingsStore = instance.getVaultHelper().getSettingsStore();
        ItemListView itemListView = instance.getVaultHelper().getItemListView();
        if (TextUtils.isEmpty(settingsStore.getValue("insights_ignored_emails"))) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(str);
            settingsStore.setString("insights_ignored_emails", InsightsManager.joinEmails(arrayList));
        } else {
            ArrayList<String> ignoredEmails = InsightsManager.getIgnoredEmails();
            ignoredEmails.add(str);
            settingsStore.setStringValue("insights_ignored_emails", InsightsManager.joinEmails(ignoredEmails));
        }
        itemListView.setTitle(str);
        new InsightsFetchTask(this).execute(new Void[0]);
    }

    /**
     * The spinner is turned on before the first fetch starts, because showInsights is what turns
     * it off. The adapter starts with null items and gets its list only when showInsights runs.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ViewResources.assistant_insights_layout);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(ViewIds9.insight_swipe_refresh_layout);
        this.swipeRefreshLayout.setRefreshing(true);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        setupToolbar();
        new InsightsFetchTask(this).execute(new Void[0]);
        this.recyclerView = (RecyclerView) findViewById(ViewIds9.insightRecyclerView);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        InsightAdapter insightAdapter = new InsightAdapter(null, this);
        this.insightsAdapter = insightAdapter;
        this.recyclerView.setAdapter(insightAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(UiResourceIds.assistant_insight_menu, menu);
        return true;
    }

    /**
     * Refresh from the menu turns the spinner on by hand, because unlike a swipe the menu tap does
     * not set the layout's refreshing state.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (menuItem.getItemId() == ViewIds9.assistant_insight_refresh) {
            this.swipeRefreshLayout.setRefreshing(true);
            refreshInsights();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    void setInsightStatus(final int i, final int i2) {
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    InsightsManager.saveBadgeState(i, i2);
                }
            });
        } else {
            FileLogger.logInfoMessages(TAG, "Null handler received while update insights read/active status");
        }
    }

    /**
     * An empty list still reaches the adapter, so any earlier items are cleared, and a short toast
     * (duration 0) says that no insights are available.
     */
    public void showInsights(List<ResultItem> list) {
        updateBadge();
        InsightsManager.cancelNotification(ControlApplication.getInstance());
        if (list.size() <= 0) {
            Toast.makeText(this, getResources().getString(StringResourceIds6.assistant_insights_not_available), 0).show();
        }
        this.insightsAdapter.setItems(list);
        this.insightsAdapter.notifyDataSetChanged();
        this.swipeRefreshLayout.setRefreshing(false);
    }
}
