/*
 * Builds the fingerprint authentication screen on top of BackupOptionsPanel. onCreateView inflates
 * the fingerprint layout and binds the header logo, status message and link views, most of them
 * into inherited fields. It then wires click listeners and applies the theme background, logo and
 * accent color. onStop hands the status message view to showFingerprintEnrollment with null as the
 * second argument.
 */
package com.zalrenex.maas360.android.control.container.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AppViewIds;
import unnamed.LayoutIds;

/**
 * Allows users to use fingerprint for authentication.
 *  
 */
public class FingerprintAuthFragment extends BackupOptionsPanel {

    /**
     * Shows the fingerprint status message
     */
    private TextView fingerprintMessage;

    public FingerprintAuthFragment(Context context, AuthPanel.Callbacks callbacks) {
        super(context, callbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                LayoutIds.fragment_fingerprint_auth,
                null);
          
        // Only fingerprintMessage is declared in this class; the logo and the link views assigned
        // here are inherited fields. All of them are bound before setupClickListeners is called
        // below.
        headerLogo = (ImageView) rootView.findViewById(AppViewIds.fragment_auth_header_logo);
        fingerprintMessage = (TextView) rootView.findViewById(AppViewIds.fingerprint_message);
        useBackupPasswordLink = (TextView) rootView.findViewById(AppViewIds.use_backup_password);
        authUsageLink = (TextView) rootView
                .findViewById(AppViewIds.auth_usage_link);
        authUsageLinkLayout = (LinearLayout) rootView
                .findViewById(AppViewIds.lyt_auth_usage_link);
        switchUserLink = (TextView) rootView
                .findViewById(AppViewIds.switch_user_link);
        switchUserLinkLayout = (LinearLayout) rootView
                .findViewById(AppViewIds.lyt_switch_user_link);
        // The footer is kept only as a local so it can be recolored below. findViewById returns
        // null when the layout lacks the id, and setTextColor would then throw a
        // NullPointerException.
        TextView footer = (TextView)rootView.findViewById(AppViewIds.textView);
        setupClickListeners();
        themer.applyBackground(
                rootView);
        themer.applyHeaderLogo(
                headerLogo);
        
        // The accent color is read once and applied to all five text views, so the status text,
        // links and footer share one theme color.
        int textColor = themer.getAccentColor(context);
        fingerprintMessage.setTextColor(textColor);
        authUsageLink.setTextColor(textColor);
        switchUserLink.setTextColor(textColor);
        useBackupPasswordLink.setTextColor(textColor);
        footer.setTextColor(textColor);
        return rootView;
    }
    
    @Override
    public void onStop(){
        // Runs whenever the fragment stops. It passes the status view with a null second argument,
        // and the parent class decides what null means there.
        showFingerprintEnrollment(fingerprintMessage, null);
    }

}
