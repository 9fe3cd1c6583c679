/*
 * Lists the device's identity certificates and opens a detail dialog for any tapped row. Each
 * onResume registers a fresh ActivityHandler with the application and starts a worker thread that
 * reloads the adapter's list from IdCertRepository. When the thread is done it sends message 1,
 * which ActivityHandler turns into notifyDataSetChanged. When the repository returns no
 * certificates the activity finishes itself. The adapter is an inner class, so its rows can use
 * the activity's formatting helpers and the application.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.BaseSecureActivity;
import unnamed.CertificateDetailDialog;
import unnamed.FileLogger;
import unnamed.IdCertModel;
import unnamed.IdCertRepository;
import unnamed.LayoutResources;
import unnamed.SettingsStore2;
import unnamed.StringResourceIds2;
import unnamed.ViewIds4;

public class IdCertActivity extends BaseSecureActivity {
    private static final String TAG = IdCertActivity.class.getSimpleName();
    
    /**
     * Created once in onCreate; each reload replaces its list rather than editing it in place.
     */
    private CertificateAdapter certificateAdapter;
    /**
     * Replaced on every onResume; the worker thread in loadCertificates sends through whichever
     * instance is current when it finishes.
     */
    private BaseHandler handler;
    private ControlApplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.idcert_activity_layout);
        application=ControlApplication.getInstance();
        ListView listview = (ListView) findViewById(ViewIds4.shortcut_list_view);
        certificateAdapter = new CertificateAdapter(application);
        listview.setAdapter(certificateAdapter);
        
        setupToolbar();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds4.base_toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().t(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Registered before loadCertificates runs, so the handler exists when the worker thread
        // posts its completion message.
        handler = new ActivityHandler(this);
        application.setUiHandler(handler);

        loadCertificates();
    }
    
    private void refreshList() {
        certificateAdapter.notifyDataSetChanged();
    }
    
    private void loadCertificates() {
        // The repository read runs off the calling thread; only the list refresh goes back through
        // the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CertificateAdapter.refresh(certificateAdapter);
                // Sent even when loadCertificateList has just called finish, so handleUiMessage
                // may refresh the list of a finishing activity.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }
    
    public static class ActivityHandler extends BaseHandler {
        /**
         * Held weakly so the handler kept by the application does not keep a destroyed activity
         * alive. When the reference has been cleared, the message is logged and dropped.
         */
        private final WeakReference<IdCertActivity> activityRef;

        public ActivityHandler(IdCertActivity activity){
            super(IdCertActivity.class.getName());
            activityRef = new WeakReference<IdCertActivity>(activity);
        }
        
        @Override
        public void handleUiMessage(Message msg) {
            IdCertActivity activity = activityRef.get();
            if (activity == null) {
                FileLogger.logWarningMessages(TAG, "Activity Ref not found");
                return;
            }
            int messageId = msg.what;
            FileLogger.logInfoMessages(TAG, "Received message: " + messageId); 
            
            switch (messageId) {
            // Message 1, the completion signal from loadCertificates, is the only message acted
            // on.
            case 1:
                activity.refreshList();
                break;
            default:
                break;
            }
        }
        
    }

    private static class ViewHolder {
        TextView title;
        TextView templateId;
        TextView version;
        TextView endDate;
        TextView policies;
    }
    
    public class CertificateAdapter extends BaseAdapter {
        Context context;
        /**
         * Starts empty, so getCount reports 0 until the first load. getIdCerts may replace it with
         * null, which getCount also treats as 0.
         */
        private ArrayList<IdCertModel> certificates = new ArrayList<IdCertModel>();

        CertificateAdapter(Context context) {
            this.context = context;
        }
        
        static void refresh(CertificateAdapter certificateAdapter) {
            certificateAdapter.loadCertificateList();
        }

        private void loadCertificateList() {
            SettingsStore2 settingsStore = application.getVaultHelper().getSettingsStore();
            IdCertRepository vaultDataManager = new IdCertRepository(application, settingsStore);
            certificates = vaultDataManager.getIdCerts(true);
            
            // A null or empty result closes the screen, since there is nothing to list.
            if (certificates==null || certificates.size()<=0) {
                FileLogger.logInfoMessages(TAG, "Identity cert details not found");
                finish();
            } else {
                FileLogger.logInfoMessages(TAG, "Showing Identity cert details");
            }
        }

        @Override
        public int getCount() {
            if (certificates!=null) {
                return certificates.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        
        private String formatExpiryDateText(long endDateMillis) {
            // Formats the end time as a localized date with the year and passes it as the single
            // format argument of the expiry_date string.
            Object[] objStr=new Object[]{DateUtils.formatDateTime(application, endDateMillis, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR)};
            return application.getString(StringResourceIds2.expiry_date,objStr);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout view;
            
            final IdCertModel cert = certificates.get(position);
            // A fresh holder is kept only for a newly inflated row; for a recycled row it is
            // replaced by the holder stored in the view's tag.
            ViewHolder holder = new ViewHolder();

            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated without a parent, so layout_ attributes on the item's root element are
                // not applied.
                view = (LinearLayout)inflater.inflate(LayoutResources.idcert_activity_item_layout, null);
                
                holder.title = (TextView) view.findViewById(ViewIds4.cert_title);
                holder.templateId = (TextView) view.findViewById(ViewIds4.cert_template_id);
                holder.version = (TextView) view.findViewById(ViewIds4.cert_version);
                holder.endDate = (TextView) view.findViewById(ViewIds4.cert_end_date);
                holder.policies = (TextView) view.findViewById(ViewIds4.cert_policies);
                
                // Storing the holder in the tag lets a recycled row skip the five findViewById
                // lookups.
                view.setTag(holder);
            } else {
                view = (LinearLayout) convertView;
                holder = (ViewHolder) convertView.getTag();
            }
            
            // Set on every bind, not only on inflation, so a recycled row opens the dialog for the
            // certificate it now shows; cert is captured per call.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CertificateDetailDialog.show(IdCertActivity.this, cert);
                }
            });
            
            holder.title.setText(cert.getIssuerName());
            holder.templateId.setText(formatTemplateIdText(cert.getCertTemplateId()));
            holder.version.setText(formatVersionText(cert.getVersion()));
            holder.endDate.setText(formatExpiryDateText(cert.getEndDateMillis()));
            holder.policies.setText(formatPoliciesText(cert.getExtraDisplayString()));
            
            return view;
        }
    }
    
    /**
     * Called from the adapter's getView; the template id becomes the single argument of the
     * heading string.
     */
    private String formatTemplateIdText(String templateId) {
        return getString(StringResourceIds2.id_cert_template_id_heading, templateId);
    }
    
    private String formatVersionText(int version) {
        return getString(StringResourceIds2.id_cert_version, version);
    }
    
    private String formatPoliciesText(String displayString) {
        return application.getString(StringResourceIds2.id_cert_policies, displayString);
    }
}
