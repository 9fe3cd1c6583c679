/*
 * Lists the web shortcuts from the current policy, passing the adapter the launcher's pinned
 * shortcuts on Android 8 and later. The list is rebuilt on create, on every resume and when
 * refresh is tapped. Up goes back.
 */
package com.zalrenex.maas360.android.control.fragment.ui;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.policy.model.WebShortcutsPolicyDAModel;

import java.util.List;

import unnamed.BaseSecureActivity;
import unnamed.LayoutResources;
import unnamed.MenuResources;
import unnamed.PolicyRegistry;
import unnamed.ViewIds4;
import unnamed.WebShortcutAdapter;

public class WebShortcutListActivity extends BaseSecureActivity {

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds4.base_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().t(true);
        }
    }

    /**
     * Static and set in onCreate; loadShortcuts relies on it being assigned first.
     */
    static ControlApplication app;

    private ListView shortcutList;

    public void loadShortcuts() {
        // Any null along the registry, policy and list chain skips the load and leaves the current
        // adapter, or none on the first load, in place.
        PolicyRegistry policyRegistry = app.getFeatureFlags().getStatus();
        WebShortcutsPolicyDAModel shortcutListPolicy = policyRegistry != null ? policyRegistry.getWebShortcutsPolicy() : null;
        List<WebShortcutsPolicyDAModel.WebShortcutModel> listOfShortcuts = shortcutListPolicy != null ? shortcutListPolicy.getWebShortcuts() : null;
        if (listOfShortcuts != null) {
            List<ShortcutInfo> pinnedShortcuts = null;
            // ShortcutManager exists only from API 26. Earlier versions give the adapter a null
            // pinned list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ShortcutManager shortcutManager = app.getSystemService(ShortcutManager.class);
                pinnedShortcuts = shortcutManager != null ? shortcutManager.getPinnedShortcuts() : null;
            }
            // A fresh adapter is built on each load rather than updating the old one.
            WebShortcutAdapter adapter = new WebShortcutAdapter(listOfShortcuts, pinnedShortcuts, this);
            shortcutList.setAdapter(adapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = ControlApplication.getInstance();
        setContentView(LayoutResources.web_shortcut_list);
        initToolbar();
        shortcutList = (ListView) findViewById(ViewIds4.web_shortcut_list_view);
        // onResume loads again right after this, so the first display loads twice.
        loadShortcuts();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.refresh_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the back dispatcher, so it behaves like system back.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        if (item.getItemId() == ViewIds4.action_refresh) {
            loadShortcuts();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadShortcuts();
    }
}
