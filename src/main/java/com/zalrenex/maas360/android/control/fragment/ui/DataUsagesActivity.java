/*
 * Hosts the mobile data usage fragment in the shared holder layout, with the toolbar visible and
 * an up button.
 */
package com.zalrenex.maas360.android.control.fragment.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.zalrenex.maas360.android.control.ui.AgentBaseActivity;

import unnamed.LayoutResources;
import unnamed.MobileDataFragment;
import unnamed.ViewIds4;

public class DataUsagesActivity extends AgentBaseActivity {

    /**
     * replace, not add, keeps at most one fragment in the holder frame.
     */
    private void showDataUsageFragment() {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().
                replace(ViewIds4.maas_holder_frame, new MobileDataFragment());
        transaction.commit();
    }

    @Override
    public boolean shouldNavigateHomeOnExit() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContentLayout(LayoutResources.maas_holder_layout);

        hideHeaderBarText();
        setToolbarHidden(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // INVISIBLE hides the view but keeps its space in the layout, unlike GONE.
        findViewById(ViewIds4.root_linear_layout).setVisibility(View.INVISIBLE);

        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a duplicate.
        if(savedInstanceState == null) {
            showDataUsageFragment();
        }
    }
}
