/*
 * Shows the assistant settings screen from an XML preference resource and routes its two entries.
 * Toggling the voice checkbox is passed to the host activity through SettingsCallbacks, and
 * tapping the ignored-emails entry swaps in IgnoredEmailsFragment. The host must implement
 * SettingsCallbacks, because onAttach casts the context to it before onCreate wires the
 * preferences. When insights are disabled, the ignored-emails entry is removed from the screen
 * instead of being wired.
 */
package com.zalrenex.maas360.assistant.ui;

import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import java.util.ArrayList;

import unnamed.FileLogger;
import unnamed.InsightsManager;
import unnamed.StringResourceIds6;
import unnamed.ViewIds9;
import unnamed.XmlResources;

public class AssistantSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener  {

    SettingsCallbacks listener;

    private PreferenceScreen ignoredEmailsPreference;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the hosting activity does not implement
        // SettingsCallbacks.
        listener = (SettingsCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(XmlResources.preference_assistant_settings);
        CheckBoxPreference voiceSettingPref = (CheckBoxPreference) findPreference("assistant_voice_settings");
        // The fragment itself is the change listener, so onPreferenceChange below receives the
        // checkbox's new value.
        voiceSettingPref.setOnPreferenceChangeListener(this);
        if(InsightsManager.isInsightsEnabled()) {
            ignoredEmailsPreference = (PreferenceScreen) findPreference("email_id_to_ignore");
            ignoredEmailsPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    try {
                        FragmentTransaction transaction = getFragmentManager().beginTransaction();
                        // Replaces whatever is in content_frame and records the transaction on the
                        // back stack, so Back returns to this settings screen.
                        transaction.replace(ViewIds9.content_frame,new IgnoredEmailsFragment(), IgnoredEmailsFragment.class.getSimpleName());
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } catch (Exception e) {
                        FileLogger.logError(AssistantSettingsFragment.class.getSimpleName(), e);
                    }
                    return true;
                }
            });
        } else {
            ignoredEmailsPreference = (PreferenceScreen) findPreference("email_id_to_ignore");
            // With insights off, the entry is looked up only so it can be removed from the root
            // screen and never shown.
            getPreferenceScreen().removePreference(ignoredEmailsPreference);
        }

    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The voice checkbox is the only preference given this listener, so the value is a
        // Boolean; returning true lets the checkbox store it.
        listener.setVoiceSettingEnabled((Boolean) newValue);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(StringResourceIds6.settings);
    }

    /**
     * Implemented by the host activity; IgnoredEmailsFragment calls getIgnoredEmails with a tapped
     * row's address and displays the list it returns.
     */
    public interface SettingsCallbacks{
        void setVoiceSettingEnabled(boolean isEnabled);
        ArrayList<String> getIgnoredEmails(String emailToIgnore);
    }
}
