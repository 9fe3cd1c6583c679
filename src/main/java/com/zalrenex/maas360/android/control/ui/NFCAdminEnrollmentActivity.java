/*
 * Lets an admin beam either the enrollment configuration or a link to download the app to another
 * device over NFC, chosen with two radio buttons. NFC is set up in onCreate only when the stored
 * bulk enrollment config parses as valid and marked admin. Otherwise nfcAdapter stays null and
 * every beam update does nothing. updateBeamState removes the admin element from the stored config
 * before building the NDEF message, and it acts only while the activity is resumed, which onResume
 * and onPause track in the resumed flag.
 */
package com.zalrenex.maas360.android.control.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.AppLogger;
import unnamed.EnrollmentConfig;
import unnamed.EnrollmentConfigParser;
import unnamed.Layouts;
import unnamed.PendingIntentHelper;
import unnamed.ViewIds;

public class NFCAdminEnrollmentActivity extends com.zalrenex.maas360.android.control.ui.BaseActivity {

    /** TAG for logging */
    private static final String TAG = NFCAdminEnrollmentActivity.class.getSimpleName();

    /**
     * The listeners keep these two buttons opposite, and the enrollment button's state decides
     * which message is beamed.
     */
    private RadioButton downloadButton;
    private RadioButton enrollmentButton;

    /**
     * Stays null unless the stored config is usable for admin enrollment, and while it is null
     * updateBeamState does nothing.
     */
    private NfcAdapter nfcAdapter;
    /**
     * True between onResume and onPause. Android allows foreground dispatch to be enabled only
     * while the activity is in the foreground.
     */
    private boolean resumed;

    // Used for NFC foreground dispatch to this activity
    private PendingIntent pendingIntent;
    /**
     * A single filter for NDEF_DISCOVERED with any text MIME type.
     */
    private IntentFilter[] nfcFilters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(Layouts.nfc_admin_enrollment_activity_layout);
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.base_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        getSupportActionBar().u(true);
        downloadButton = (RadioButton) findViewById(ViewIds.nfc_download_button);
        enrollmentButton = (RadioButton) findViewById(ViewIds.nfc_enrollment_button);

        downloadButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts on an uncheck, or on a check while the other button is still checked. Once
                // setChecked has made the pair agree, the echoed callback does nothing, so the two
                // listeners do not loop.
                if (!isChecked || enrollmentButton.isChecked()) {
                    // Unchecking download means enrollment is wanted, hence the negated flag.
                    updateBeamState(!isChecked);
                    enrollmentButton.setChecked(!isChecked);
                }
            }
        });

        enrollmentButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked || downloadButton.isChecked()) {
                    updateBeamState(isChecked);
                    downloadButton.setChecked(!isChecked);
                }
            }
        });
        
        String configData = ControlApplication.getInstance().getSettingsManager().getStore()
                .getValue("bulk.enrollment.configData");
        if (!TextUtils.isEmpty(configData)) {
            EnrollmentConfig wsConfigData = EnrollmentConfigParser.parse(configData);
            if (wsConfigData == null || !wsConfigData.isValid() || !wsConfigData.isAdmin()) {
                AppLogger.info(TAG, "Config file not usable, so enabling NFC adapters.");
            } else {
                nfcAdapter = NfcAdapter.getDefaultAdapter(this);
                pendingIntent = PendingIntentHelper.getActivity(this, 0, new Intent(
                        this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
                IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
                try {
                    ndef.addDataType("text/*");
                } catch (IntentFilter.MalformedMimeTypeException e) {
                }
                nfcFilters = new IntentFilter[] {
                    ndef
                };
            }
        }

    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Rebuilds the push message for the current choice each time the activity returns to the
        // foreground.
        updateBeamState(enrollmentButton.isChecked());
    }

    private void updateBeamState(boolean adminEnrollment) {

        if (!resumed) {
            AppLogger.info(TAG, "Do not toggle as UI not resumed");
            return;
        }

        if (nfcAdapter != null) {
            String configData = ControlApplication.getInstance().getSettingsManager().getStore()
                    .getValue("bulk.enrollment.configData");

            // The beamed config must not carry the admin flag
            if (!TextUtils.isEmpty(configData)) {
                // Both tags are found case-insensitively by lowercasing. For
                // "<a/><ISADMIN>true</ISADMIN><b/>" the start is 4 and the end is 17, and keeping
                // the text from 17+10 on leaves "<a/><b/>".
                int startIndex = configData.toLowerCase().indexOf(
                        "<isAdmin>"
                                .toLowerCase());
                int endIndex = configData.toLowerCase()
                        .indexOf("</isAdmin>".toLowerCase());

                if (startIndex != -1 && endIndex != -1) {
                    configData = configData.substring(0, startIndex)
                            + configData.substring(endIndex + "</isAdmin>".length());
                } else {
                    // Without both tags the admin flag cannot be removed, so nothing is beamed.
                    AppLogger.info(TAG, "Not able to find matching admin tag. Probably admin didnt use right tag");
                    return;
                }
            }

            // An empty stored value skips the stripping and is parsed unchanged.
            EnrollmentConfig wsConfigData = EnrollmentConfigParser.parse(configData);
            if (wsConfigData == null) {
                AppLogger.info(TAG, "Do not allow beaming config data. The config is null");
                return;
            }

            // After stripping, the config must be valid and no longer admin before anything is
            // pushed.
            if (wsConfigData.isValid() && !wsConfigData.isAdmin()) {
                NdefMessage msg = null;
                // The enrollment choice beams the stripped config as an app/maas360 MIME record.
                // The download choice beams a URI: the config's download URL, or a store link for
                // this application's package when that URL is empty.
                if (adminEnrollment) {
                    NdefRecord ndefConfigRecord = NdefRecord.createMime(
                            "app/maas360", configData.getBytes());
                    msg = new NdefMessage(new NdefRecord[] {
                        ndefConfigRecord
                    });
                } else {
                    if (TextUtils.isEmpty(wsConfigData.getDownloadUrl())) {
                        NdefRecord ndefAppRecord = NdefRecord.createUri("http://market.android.com/details?id="
                                + ControlApplication.getInstance().getPackageName());
                        msg = new NdefMessage(new NdefRecord[] {
                            ndefAppRecord
                        });
                    } else {
                        NdefRecord ndefAppRecord = NdefRecord.createUri(wsConfigData.getDownloadUrl());
                        msg = new NdefMessage(new NdefRecord[] {
                            ndefAppRecord
                        });
                    }
                }

                // Sets the message and enables foreground dispatch with the pending intent and
                // filters built in onCreate.
                nfcAdapter.setNdefPushMessage(msg, this);
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, nfcFilters, null);
            } else {
                AppLogger.info(TAG, "Do not allow beaming config data." + " Is config valid: "
                        + wsConfigData.isValid() + ", Is config admin: " + wsConfigData.isAdmin());
            }
        }
    }
}
