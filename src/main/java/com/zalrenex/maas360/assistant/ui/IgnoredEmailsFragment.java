/*
 * Lists the addresses excluded from insights in a vertical RecyclerView, or shows an empty-state
 * text instead. Each row's delete button asks the host activity, through
 * SettingsCallbacks.getIgnoredEmails, for a new list and joins it with InsightsManager.joinEmails.
 * It then hands the list back to the shared adapter; an empty joined string clears the list. The
 * adapter is an inner class, so its click handlers read and write this fragment's recyclerView,
 * adapter and selectedEmail fields.
 */
package com.zalrenex.maas360.assistant.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.InsightsManager;
import unnamed.StringResourceIds6;
import unnamed.ViewIds9;
import unnamed.ViewResources;

public class IgnoredEmailsFragment extends Fragment {

    private RecyclerView recyclerView;
    private IgnoredEmailAdapter adapter;
    AssistantSettingsFragment.SettingsCallbacks listener;
    /**
     * Holds the joined form of the latest list returned after a delete; an empty value there means
     * no rows remain.
     */
    private String selectedEmail;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (AssistantSettingsFragment.SettingsCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the view already held by this fragment when one exists instead of inflating a new
        // one.
        View rootView = getView() != null ? getView() :
                inflater.inflate(ViewResources.assistant_ignored_email_fragment, container, false);
        getActivity().setTitle(getString(StringResourceIds6.ignored_email_for_insights));
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds9.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<String> emails = InsightsManager.getIgnoredEmails();
        // An empty first entry is treated as no ignored emails: the list is hidden, the
        // empty-state text is shown, and no adapter is created.
        if(TextUtils.isEmpty(emails.get(0))){
            recyclerView.setVisibility(View.GONE);
            ((TextView)rootView.findViewById(ViewIds9.textViewEmpty)).setVisibility(View.VISIBLE);
        } else {
            adapter = new IgnoredEmailAdapter(emails);
            recyclerView.setAdapter(adapter);
        }
        return rootView;
    }

    public class IgnoredEmailAdapter extends RecyclerView.Adapter<IgnoredEmailAdapter.IgnoredEmailViewHolder> {

        private ArrayList<String> items;

        public IgnoredEmailAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public IgnoredEmailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(ViewResources.assistant_ignored_email_item, parent, false);
            IgnoredEmailViewHolder holder = new IgnoredEmailViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(final IgnoredEmailViewHolder holder, int position) {
            holder.emailText.setText(items.get(position));
            // Captured at bind time so the click handler acts on this row's address.
            final String email = items.get(position);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whatever list the host returns for this address replaces the adapter's items
                    // below.
                    ArrayList<String> emails = listener.getIgnoredEmails(email);
                    selectedEmail = InsightsManager.joinEmails(emails);
                    // An empty joined string turns the items into null, which getItemCount reports
                    // as zero rows.
                    if (TextUtils.isEmpty(selectedEmail)){
                        emails = null;
                    }
                    // adapter is the fragment's field and the same instance as this one;
                    // re-setting it on the RecyclerView and notifying rebinds every row from the
                    // new items.
                    adapter.setItems(emails);
                    recyclerView.setAdapter(adapter);
                    notifyDataSetChanged();
                }
            });
        }

        public void setItems(ArrayList<String> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // Null items count as zero, which is how the emptied list is represented after the
            // last delete.
            return (items != null) ? items.size() : 0;
        }

        public class IgnoredEmailViewHolder extends RecyclerView.ViewHolder {
            TextView emailText;
            ImageView deleteButton;

            public IgnoredEmailViewHolder(View itemView) {
                super(itemView);
                emailText = (TextView) itemView.findViewById(ViewIds9.text_email);
                deleteButton = (ImageView) itemView.findViewById(ViewIds9.emailIgnoreDelete);
            }
        }
    }

}
