/*
 * Shows a pending-registration screen with a spinner while enterprise-license (SKL) work runs,
 * choosing a route from the enrollment state. State 2 posts message 43 right away, state 3 goes
 * through the migration handling, and any other state schedules either the download or the
 * activation work, depending on the stored SKL_KEY. SklHandler is created and registered with
 * helper before any route runs, so messages sent during onCreate have a target. It turns messages
 * 43 and 44 into a report chosen by the activationFlow extra and then finishes the activity.
 */
package com.zalrenex.maas360.android.control.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.AppResources;
import unnamed.BaseMessageHandler;
import unnamed.BaseSklActivity;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.SklManager;
import unnamed.SklWorkScheduler;
import unnamed.SklWorker;

public class SamsungSKLActivity extends BaseSklActivity {
    
    private static final String TAG = SamsungSKLActivity.class.getSimpleName();

    private ProgressBar progressBar;
    private Button continueButton;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        //override transition animation
        overridePendingTransition(0, 0);
        
        super.onCreate(savedInstanceState);
        
        setContentLayout(AppResources.layout.device_registration_pending_layout);
        /* Updating the status text to finish setup
         * while the activation is going on
         */
        setStatusText(getString( AppResources.string.finishing_setup));
                
        initViews();
        
        
        Intent intent = getIntent();
        // With the extra missing the flow is 0, and then the handler makes no report for either
        // message but still finishes.
        int activationFlow = intent.getIntExtra("SKL_ACTIVATION_START_FLOW", 0);
        sklHandler = new SklHandler(activationFlow);
        helper.registerHandler(sklHandler);
        
        progressBar = (ProgressBar) findViewById(AppResources.id.progressBar);
        continueButton = (Button) findViewById(AppResources.id.registrationContinue);
        progressBar.setVisibility(View.VISIBLE);
        // The continue button stays hidden, so while work runs the screen shows only the spinner
        // and status text.
        continueButton.setVisibility(View.GONE);
        
        TextView statusTextView = (TextView) findViewById(AppResources.id.txt_configure);
        statusTextView.setText(helper.getString(AppResources.string.validating_enterprise_license));
        
        ControlApplication app = ControlApplication.getInstance();
        int state = app.getEnrollmentState();
        
        // For example, state 2 with flow 1 posts 43 and cancels the pending activation; the
        // handler then reports error 23.
        if(state == 2)  {
            notifyActivationStarted(activationFlow);
        } else if(state == 3)  {
            handleMigrationFlow(activationFlow);            
        } else {
            routeSklFlow();
        }
    }

    /**
     * Only flows 1 and 2 act here; any other flow value schedules no work and sends no message, so
     * the spinner keeps showing.
     */
    private void handleMigrationFlow(int activationFlow) { 
        //Retry activation, if failed with enterprise license and performing DA to PO migration 
        if(2 == activationFlow) {            
            Logger.info(TAG, new String[]{"retrying skl activation during da to po migration"});
            routeSklFlow();
        } else if(1 == activationFlow) {
            Logger.warn(TAG, "Setting enrollment status as failed");
            ControlApplication.getInstance().getEnrollmentManager().setEnrollmentStatus("23");
            // Sets enrollment status "23" first, then posts 44, which for flow 1 reports error 37
            // and finishes.
            sklHandler.sendEmptyMessage(44);
        }       
    }

    private void routeSklFlow() {
        
        // A null or empty stored key leads to downloading the license; any stored key goes
        // straight to activation.
        String sklKey = PreferenceUtils.getStringPref("SKL_KEY");
            if (TextUtils.isEmpty(sklKey)) {
                requestSklDownload();
            } else {
                requestSklActivation();
            }
    }
    
    private void notifyActivationStarted(int activationFlow) {
        // The message is posted before the cancellation, so the cancel runs within this onCreate,
        // before the handler processes 43.
        sklHandler.sendEmptyMessage(43);

        if(1 == activationFlow) {
            ControlApplication.getInstance().getEnterpriseLicenseManager().cancelPendingActivation();                
        }
    }
    
    /** 
     * Schedule the Downloading entirprise licence work
     */
    private void requestSklDownload() {
        SklWorkScheduler.scheduleWork("DOWNLOAD_SKL_SYNCH", SklWorker.class.getSimpleName());
    }
    
    /** 
     * Schedule the activating entirprise licence work
     */
    private void requestSklActivation() {
        SklWorkScheduler.scheduleWork("ACTIVATE_SKL", SklWorker.class.getSimpleName());
    }
    
    public class SklHandler extends BaseMessageHandler {

        /**
         * Fixed at construction from the intent extra; it decides which report each message
         * produces.
         */
        int activationFlow;
        
        public SklHandler(int _activationFlow) {
            super(SklHandler.class.getName());
            activationFlow = _activationFlow;
        }

        @Override
        public void processMessage(Message msg) {
            int msgId = msg.what;
            Logger.info(TAG, new String[]{"Received message: " + msgId});

            switch (msgId) {

                // Flow 2 reports success to SklManager, flow 1 reports error 23, and the activity
                // finishes whatever the flow.
                case 43:
                {                    
                    if(2 == activationFlow) {
                        SklManager.getInstance().reportSuccess();
                    } else if(1 == activationFlow) {
                        reportError(23);
                    }
                    finish();
                }
                    break;

                // Flow 2 reports failure to SklManager, flow 1 reports error 37, and the activity
                // again finishes in every case.
                case 44:
                {
                    if(2 == activationFlow) {
                        SklManager.getInstance().reportFailure();
                    } else if(1 == activationFlow) {
                        reportError(37);
                    }
                    finish();
                }
                    break;
            }
        }
    }
}
