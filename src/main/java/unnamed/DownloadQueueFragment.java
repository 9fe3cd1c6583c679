/*
 * Shows the download queue in a list fed by a cursor loader from DownloadManager. onCreateView
 * inflates the layout, keeps the list and empty views, and shows or hides the title. onResume
 * restarts loader 5001 each time the fragment becomes visible, so the list is re-queried after
 * every return. onLoadFinished shows either the list or the empty view, and onLoaderReset detaches
 * the adapter.
 */
package unnamed;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Loader;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

public class DownloadQueueFragment
        extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    private ListView listView = null;
    private DownloadManager dataManager = DownloadManager.getInstance();
    private View emptyView;

    private void setupTitle(View view, int settingsIdentCaption) {
        final Resources resources = getResources();
        // In two-pane layouts the title text is filled in; in single-pane layouts the whole title
        // container is hidden.
        final boolean isDualPane = resources.getBoolean(BoolResourceIds.is_two_pane);
        if (isDualPane) {
            TextView title = (TextView) view.findViewById(ViewIds7.settings_title);
            title.setText(getString(settingsIdentCaption));
        } else {
            View titleContainer = view.findViewById(ViewIds7.settings_title_container);
            titleContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // With an empty cursor only the visibility changes, so the adapter, if there is one, keeps
        // its previous cursor.
        if (data.getCount() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The adapter is created on the first non-empty load; later loads only swap its
            // cursor.
            if (listView.getAdapter() == null) {
                listView.setAdapter(new DownloadListAdapter(getActivity(), data));
            } else {
                ((DownloadListAdapter) listView.getAdapter()).changeCursor(data);
            }
         } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return dataManager.createCursorLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent and not attached, since the fragment framework adds the
        // returned view itself.
        View view = inflater.inflate(LayoutIds.fragment_dm_queued, null, false);

        listView = (ListView) view.findViewById(ViewIds7.fragment_dm_queued_list_view);
        emptyView = view.findViewById(ViewIds7.no_downloads_layout);
        setupTitle(view, StringIds.settings_screen_download_settings_name);
        return view;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> cursorLoader) {
        listView.setAdapter(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarting rather than initialising discards the previous load, so onCreateLoader builds
        // a fresh cursor loader every time.
        getActivity().getLoaderManager().restartLoader(5001, null, this);
    }
}
