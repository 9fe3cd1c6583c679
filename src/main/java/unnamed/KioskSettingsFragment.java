/*
 * Shows the device's kiosk status in a settings screen. onCreateView inflates the binding and
 * caches the application; onResume then rebuilds the view each time from
 * KioskUtils.getKioskStatus, hiding each element whose value is missing. A one-row list pairs the
 * kiosk mode type string with the current mode label. The action button opens EnableKioskActivity.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.kiosk.ui.EnableKioskActivity;

import java.util.ArrayList;

public class KioskSettingsFragment extends SettingsTitleFragment {
    
    /**
     * Assigned in onCreateView; refreshKioskSettings relies on it and must run only after the view
     * exists.
     */
    private KioskSettingsBinding binding;
    private ControlApplication application;
    private static final String TAG = "jn3";

    /**
     * Handles the click on the Kiosk Action button.
     *
     * @param view the view that was clicked
     */
    private void onKioskButtonClick(View view) {
        launchEnableKioskActivity();
    }

    private void refreshKioskSettings() {
        KioskSettings kioskSettings;
        FileLogger.logInfoMessages(TAG, "Setting up Kiosk settings view");
        kioskSettings = KioskUtils.getKioskStatus();

        // With no status, all four status views are hidden, but the mode list below is still set
        // up.
        if (kioskSettings == null) {
            binding.statusIcon.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.GONE);
            binding.statusDescription.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.GONE);
        } else {
            Drawable iconDrawable = kioskSettings.getIcon();
            if (iconDrawable != null) {
                binding.statusIcon.setVisibility(View.VISIBLE);
                binding.statusIcon.setImageDrawable(iconDrawable);
            } else {
                binding.statusIcon.setVisibility(View.GONE);
            }

            int titleResId = kioskSettings.getTitleResId();
            // A resource id of 0 means "no text", since 0 is never a valid Android resource id.
            if (titleResId != 0) {
                binding.statusText.setVisibility(View.VISIBLE);
                binding.statusText.setText(application.getString(titleResId));
            } else {
                binding.statusText.setVisibility(View.GONE);
            }

            int descriptionResId = kioskSettings.getDescriptionResId();
            if (descriptionResId != 0) {
                binding.statusDescription.setVisibility(View.VISIBLE);
                binding.statusDescription.setText(application.getString(descriptionResId));
            } else {
                binding.statusDescription.setVisibility(View.GONE);
            }

            String buttonText = kioskSettings.getButtonText();
            if (TextUtils.isEmpty(buttonText)) {
                binding.actionButton.setVisibility(View.GONE);
            } else {
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setText(buttonText);
                // The listener is set again on each refresh; the hidden-button branch leaves any
                // earlier listener in place.
                binding.actionButton.setOnClickListener(this::onKioskButtonClick);
            }
        }

        String kioskModeType = application.getString(StringResourceIds2.kiosk_mode_type);
        String kioskModeLabel = KioskUtils.getKioskModeLabel(application);
        // The list is shown only when the mode label is non-empty; the type string comes from
        // resources and is always present.
        if (!TextUtils.isEmpty(kioskModeLabel)) {
            binding.policyRecyclerView.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are built on every refresh, replacing those from
            // the previous resume.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            binding.policyRecyclerView.setLayoutManager(layoutManager);
            ArrayList<KioskEntry> policyList = new ArrayList<>();
            policyList.add(new KioskEntry(kioskModeType, kioskModeLabel));
            RecyclerView.Adapter<KioskEntryAdapter.KioskEntryViewHolder> kioskPoliciesAdapter = new KioskEntryAdapter(policyList);
            binding.policyRecyclerView.setAdapter(kioskPoliciesAdapter);
            kioskPoliciesAdapter.notifyDataSetChanged();
        } else {
            FileLogger.logInfoMessages(TAG, "Kiosk Mode type is empty");
            binding.policyRecyclerView.setVisibility(View.GONE);
        }
    }

    private void launchEnableKioskActivity() {
        Intent intent = new Intent(application, EnableKioskActivity.class);
        intent.setFlags(268435456);
        application.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = KioskSettingsBinding.inflate(inflater, container, false);
        // Cached here because refreshKioskSettings and launchEnableKioskActivity use it to resolve
        // strings and start the activity.
        application = ControlApplication.getInstance();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status is re-read each time the fragment returns to the foreground, for example
        // after coming back from EnableKioskActivity.
        refreshKioskSettings();
    }

    /**
     * Represents a single entry in the kiosk mode list
     */
    private static class KioskEntry {

        private String title;

        private String description;

        public KioskEntry(String title, String description) {
            this.title = title;
            this.description = description;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Handles the display of the Kiosk Modes List
     */
    private static class KioskEntryAdapter extends RecyclerView.Adapter<KioskEntryAdapter.KioskEntryViewHolder> {

        /**
         * Holds the caller's list by reference, so changes to that list appear only after a notify
         * call.
         */
        private final ArrayList<KioskEntry> entries;

        public KioskEntryAdapter(ArrayList<KioskEntry> entries) {
            this.entries = entries;
        }

        @Override
        public void onBindViewHolder(KioskEntryViewHolder holder, int index) {
            KioskEntry entry = entries.get(index);
            holder.setTitle(entry.getTitle());
            holder.setDescription(entry.getDescription());
        }

        @Override
        public KioskEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutResources.kiosk_settings_list_row, parent, false);
            return new KioskEntryViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return entries == null ? 0 : entries.size();
        }

        /**
         * Represents the display of a single kiosk mode entry
         */
        public static class KioskEntryViewHolder extends RecyclerView.ViewHolder {

            private final TextView titleView;

            private final TextView descriptionView;

            public KioskEntryViewHolder(View view) {
                super(view);
                // Both text views are looked up once per holder and then reused on each bind.
                this.titleView = view.findViewById(ViewIds4.kiosk_list_item_title);
                this.descriptionView = view.findViewById(ViewIds4.kiosk_list_item_desc);
            }

            public void setDescription(String description) {
                descriptionView.setText(description);
            }

            public void setTitle(String title) {
                titleView.setText(title);
            }
        }
    }
}
