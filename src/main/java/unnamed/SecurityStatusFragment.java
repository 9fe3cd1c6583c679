/*
 * Shows a list of security status items in a RecyclerView and keeps it current while the fragment
 * is resumed. onCreate stores the host activity, and onCreateView sets up the list and sends a
 * screen event. onResume sets the title, calls MtdFacade.scheduleScan, fills the list, and
 * registers a local broadcast receiver for five status actions. Each matching broadcast rebuilds
 * the list, and onPause unregisters the receiver. When the list comes back empty, the fragment
 * triggers a back press instead of showing it.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AppCompatActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

/**
 * Security status fragment, present a list of status items to user
 */
public class SecurityStatusFragment extends Fragment {
    private static final String TAG = "p56";

    /**
     * Set in onCreate; the later lifecycle methods and populateList rely on onCreate having run.
     */
    public AppCompatActivity activity;
    public RecyclerView recyclerView;

    /**
     * Ignores the intent's action and extras; any of the registered actions leads to a full
     * reload.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadFromReceiver(SecurityStatusFragment.this);
        }
    };

    static void reloadFromReceiver(SecurityStatusFragment securityStatusFragment) {
        securityStatusFragment.populateList();
    }

    private void sendRestrictionEvent() {
        ControlApplication.getInstance().getScreenManager().sendEvent(57, "RESTRICTION_EVENT");
    }

    /**
     * Builds a new adapter on every call instead of updating the old one, so each reload replaces
     * the whole list.
     */
    private void populateList() {
        List<SecurityStatusItem> list = this.loadItems();

        // An empty list leaves the screen through the activity's back dispatcher, and this can
        // happen on resume or from a later broadcast.
        if (list.size() == 0) {
            this.activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            ItemAdapter adapter = new ItemAdapter(list, this.activity.getSupportFragmentManager());
            recyclerView.setAdapter(adapter);
        }
    }

    public void show2(androidx.fragment.app.p fragmentManager) {
        androidx.fragment.app.w transaction = fragmentManager.p();
        // Passes getLayoutId and getFragmentTag, so a subclass that overrides them changes the
        // values used here.
        transaction.r(this.getLayoutId(), this, this.getFragmentTag());
        transaction.g(null);
        transaction.i();
    }

    public int getLayoutId() {
        return ViewIds4.security_status_fragment;
    }

    public String getFragmentTag() {
        return TAG;
    }

    protected String getTitleText() {
        return this.activity.getString(StringResourceIds2.security_status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so onCreateView and onResume can use it. A host that is not an AppCompatActivity
        // fails with ClassCastException.
        this.activity = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated without a parent, so the layout params of the layout's root element are not
        // applied against the container.
        View view = inflater.inflate(LayoutResources.fragment_settings_security_status, null);
        recyclerView = (RecyclerView) view.findViewById(ViewIds4.security_status_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setAutoMeasureEnabled(false);
        recyclerView.setLayoutManager(layoutManager);

        // Sent each time the view is created, not on every resume.
        sendRestrictionEvent();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A failed unregister is logged and does not stop the pause.
        try {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(statusReceiver);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setTitle(getTitleText());
        MtdFacade.scheduleScan();
        // Fills the list from the data present now; later changes reach the list only through the
        // receiver registered below.
        populateList();
        try {
            // The receiver is registered here and removed in onPause, so updates from these
            // actions arrive only while the fragment is resumed.
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction("MTD_PHISHING_EMAILS_CHANGED_INTENT");
            iFilter.addAction("MTD_APP_PERMISSION_UPDATED_INTENT");
            iFilter.addAction("MTD_TALRATIA_UPDATED_INTENT");
            iFilter.addAction("QUARANTINE_STATUS_UPDATED_INTENT");
            iFilter.addAction("MTD_SECURITY_COMPLIANCE_UPDATED_INTENT");
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(
                    statusReceiver, iFilter);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    protected List<SecurityStatusItem> loadItems() {
        // Passes false as the second argument; a subclass can override loadItems to supply a
        // different list.
        return SecurityStatusManager.getInstance().buildCheckupItems(this.activity, false);
    }
}
