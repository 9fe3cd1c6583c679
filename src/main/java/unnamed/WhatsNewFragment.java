/*
 * Shows the feature entries passed to newInstance as a non-clickable list, and sets the empty
 * view's text to a no-new-features message. newInstance stores the entries under FEATURE_ENTRIES,
 * onCreate reads them back, and onActivityCreated saves the activity and installs FeatureAdapter,
 * which binds each entry's description into a recycled row.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * A fragment to show the list of new features.
 *
 */
public class WhatsNewFragment extends BaseListFragment {

    private ArrayList<WhatsNewFeatureEntry> entries;
    private Activity activity;

    /**
     * Creates a new instance of {@link WhatsNewFragment}.
     * @param entries required - list of {@link WhatsNewFeatureEntry}s to be shown
     * @return an instance of Fragment class defined in this file
     */
    public static Fragment newInstance(ArrayList<WhatsNewFeatureEntry> entries) {
        Bundle b = new Bundle();
        // The key must match the one read in onCreate, which runs before onActivityCreated sets
        // the adapter, so entries is filled before the adapter reads it.
        b.putParcelableArrayList("FEATURE_ENTRIES", entries);

        Fragment fragment = new WhatsNewFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The saved activity supplies the inflater for rows in getView.
        activity = getActivity();
        setListAdapter(new FeatureAdapter());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entries = getArguments().getParcelableArrayList(
                "FEATURE_ENTRIES");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.whats_new_list_fragment, container, false);

        TextView emptyView = (TextView) rootView.findViewById(android.R.id.empty);
        emptyView.setText(inflater.getContext().getString(R.string.whats_new_no_new_features));
        return rootView;
    }

    /**
     * Adapter class to populate the list of features.
     */
    private class FeatureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row reports disabled, so list items cannot be selected or clicked.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = convertView;
            // A recycled convertView is reused; a new row is inflated only when none is offered.
            if (view == null) {
                view = activity
                        .getLayoutInflater()
                        .inflate(R.layout.whats_new_features_item, parent, false);
            }

            WhatsNewFeatureEntry person = (WhatsNewFeatureEntry) getItem(position);

            TextView textView = (TextView) view
                    .findViewById(R.id.whats_new_feature_item_description);
            // The entry's getDescriptionId2 value is passed straight to setText for the row's
            // description.
            textView.setText(person.getDescriptionId2());

            return view;
        }

    }

}
