package com.zalrenex.maas360.android.control.cope;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.AppResources;
import unnamed.BaseSklActivity;
import unnamed.Logger;
import unnamed.ProfileOwnerActionHandler;
import unnamed.SklWorkScheduler;

/**
 * Activity that displays the UI for the Profile Owner activation failure screen. This activity
 * only handles showing a Retry and Abort button and redirects to Profile Owner to take other
 * actions.
 * 
 */
public class CopePOActivationFailedActivity extends BaseSklActivity implements View.OnClickListener {


    private static final String TAG = CopePOActivationFailedActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById call below.
        setContentLayout(AppResources.layout.cope_po_activation_failed);

        Logger.debug(TAG, "Launching failure activity for COPE_PO activation");

    
        setToolbarTitle(getString(AppResources.string.cope_po_creation_failed));
        showToolbar();
        
        TextView errorMessageView = (TextView) findViewById(AppResources.id.cope_po_txt_error_msg);

        String errorMessage = getErrorMessage();
        // With no extra, the text from the layout stays.
        if (errorMessage != null) {
            errorMessageView.setText(errorMessage);
        }
    }

    /**
     * Get the error message to be displayed by activity.
     */
    private String getErrorMessage() {
        Intent intent = getIntent();
        // Returns null when there is no intent or no "cope.po.errorMessage" extra.
        if (intent != null) {
            return intent.getStringExtra("cope.po.errorMessage");
        }
        return null;
    }
    
    /**
     * Handle click for Retry and Abort operations.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks from any other view are ignored.
        if (id == AppResources.id.cope_po_btn_retry) {
            retryActivation();
        } else if (id == AppResources.id.cope_po_btn_abort) {
            abortActivation();
        } 
    }

    
    /**
     * The user has opted for retrying the activation so initiate the retry flow.
     */
    private void retryActivation() {
        Logger.debug(TAG, new String[] { "retrying COPE_PO Activation" });
        // The stored "dpc.errorMessage" is removed before the move to state 28.
        ControlApplication.getInstance().getPreferenceProvider().getInternalPreferences()
                .removeKey("dpc.errorMessage");
        // state 28: waiting for the profile owner to be created again
        proceedToState(28);
    }
    
    /**
     * The user has opted to abort the activation.
     */
    public void abortActivation() {
        Logger.debug(TAG, new String[]{"Abort COPE_PO received"});
        // Removal runs as scheduled work under ProfileOwnerActionHandler's name. The activity
        // finishes without waiting for it.
        SklWorkScheduler.schedule("ACTION_REMOVE_PROFILE_OWNER_APP",
                ProfileOwnerActionHandler.class.getSimpleName());
        finish();
    }

}
