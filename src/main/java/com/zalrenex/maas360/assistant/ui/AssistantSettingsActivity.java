/*
 * Hosts AssistantSettingsFragment in the content frame and serves its callbacks by reading and
 * writing the settings store: removing a sender from the ignored-email list and storing the
 * voice-response flag. Back presses and the toolbar up button both go through one
 * OnBackPressedCallback that is registered in onCreate.
 */
package com.zalrenex.maas360.assistant.ui;

import androidx.activity.OnBackPressedCallback;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;

import unnamed.FileLogger;
import unnamed.InsightsManager;
import unnamed.SettingsStore;
import unnamed.ViewIds9;
import unnamed.ViewResources;

public class AssistantSettingsActivity extends SessionTrackingActivity implements AssistantSettingsFragment.SettingsCallbacks {
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Pop the fragment back stack first; fall back to the default back handling when it is empty
            if (AssistantSettingsActivity.this.getSupportFragmentManager().p0() > 0) {
                AssistantSettingsActivity.this.getSupportFragmentManager().X0();
                return;
            }
            // The callback disables itself before handing off to the dispatcher; otherwise the
            // dispatcher would call this same enabled callback again instead of running the
            // default handling that closes the activity.
            setEnabled(false);
            AssistantSettingsActivity.this.getOnBackPressedDispatcher().onBackPressed();
        }
    };

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(ViewIds9.maas_common_toolbar));
        getSupportActionBar().t(true);
    }

    /**
     * Despite its name, this removes the given address and returns what remains. Example: with a
     * and b stored, passing a saves and returns just b and logs "a : true". If the address is
     * missing, the unchanged list is written back and the log ends in false.
     */
    @Override
    public ArrayList<String> getIgnoredEmails(String str) {
        SettingsStore settingsStore = ControlApplication.getInstance().getVaultHelper().getSettingsStore();
        ArrayList<String> ignoredEmails = InsightsManager.getIgnoredEmails();
        boolean remove = ignoredEmails.remove(str);
        settingsStore.setStringValue("insights_ignored_emails", InsightsManager.joinEmails(ignoredEmails));
        FileLogger.logDebugMessages(IgnoredEmailsFragment.class.getSimpleName(), str + " : " + remove);
        return ignoredEmails;
    }

    /**
     * The write is posted to the handler instead of running directly; with no handler the setting
     * is not changed and only a log line is written.
     */
    @Override
    public void setVoiceSettingEnabled(final boolean z) {
        Handler handler = getHandler();
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AssistantSettingsActivity.this.setVoiceResponseEnabled(z);
                }
            });
        } else {
            FileLogger.logInfoMessages("assistantSettings", "Null handler received while enabling voice response");
        }
    }

    public void setVoiceResponseEnabled(boolean z) {
        ControlApplication.getInstance().getVaultHelper().getSettingsStore().setBoolean("enable_voice_response", z);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(ViewResources.assistant_settings);
        setupToolbar();
        // Only on first creation; after recreation the fragment manager brings back the fragment
        // tagged assistantSettings, and replacing it again would add a second copy.
        if (bundle == null) {
            FragmentManager fragmentManager = getFragmentManager();
            Fragment findFragmentByTag = fragmentManager.findFragmentByTag("assistantSettings");
            if (findFragmentByTag == null) {
                findFragmentByTag = new AssistantSettingsFragment();
            }
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.replace(ViewIds9.content_frame, findFragmentByTag, "assistantSettings");
            beginTransaction.commit();
        }
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button is routed through the same callback, so it behaves exactly like the system
        // back button.
        if (android.R.id.home == menuItem.getItemId()) {
            this.backPressedCallback.handleOnBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
