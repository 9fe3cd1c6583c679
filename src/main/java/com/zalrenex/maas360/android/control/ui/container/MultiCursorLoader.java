/*
 * Runs a list of content-provider queries on a background thread and hands the caller a map from
 * each query's key to its cursor, in query order, with null where the resolver returned no cursor.
 * loadInBackground builds the map and registers the one shared ForceLoadContentObserver on every
 * cursor, so a change to any queried data marks the loader for a reload. The loader owns the
 * cursors: it keeps the last delivered map in results and closes cursors when they are replaced,
 * cancelled or reset, so callers should not close them. onStartLoading delivers cached results
 * again and starts a new load only when content changed or nothing is cached.
 */
package com.zalrenex.maas360.android.control.ui.container;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MultiCursorLoader extends AsyncTaskLoader<LinkedHashMap<String, Cursor>> {
    /**
     * Run in list order; a later query with the same key replaces the earlier entry's cursor but
     * keeps that key's first position, because re-putting a key does not change a LinkedHashMap's
     * order.
     */
    ArrayList<QueryArgs> queries = new ArrayList<QueryArgs>();
    /**
     * Last map handed to deliverResult; null before the first load and after a reset.
     */
    LinkedHashMap<String, Cursor> results = null;
    final ForceLoadContentObserver observer = new ForceLoadContentObserver();

    private MultiCursorLoader(Context context) {
        super(context);
    }

    public MultiCursorLoader(Context context, ArrayList<QueryArgs> queries) {
        this(context);
        this.queries = queries;
    }

    public static class QueryArgs {
        String key;
        Uri uri;
        String[] projection;
        String selection;
        String[] selectionArgs;
        String sortOrder;

        public QueryArgs(String key, Uri uri, String[] projection, String selection,
                String[] selectionArgs, String sortOrder) {
            this.key = key;
            this.uri = uri;
            this.projection = projection;
            this.selection = selection;
            this.selectionArgs = selectionArgs;
            this.sortOrder = sortOrder;
        }

    }

    @Override
    public void deliverResult(LinkedHashMap<String, Cursor> newResults) {
        // After a reset no client will receive these cursors, so they are closed here instead of
        // being kept.
        if (isReset()) {
            // An async query came in while the loader is stopped
            for (Cursor c : newResults.values()) {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
            return;
        }
        // Saved before replacement so its cursors can be closed after the new map has been
        // delivered.
        LinkedHashMap<String, Cursor> oldResults = results;
        results = newResults;

        if (isStarted()) {
            super.deliverResult(newResults);
        }

        // Close the old cursors that the new results no longer use
        if (oldResults != null) {
            for (String key : oldResults.keySet()) {
                Cursor c = oldResults.get(key);
                // A cursor that is the same object in both maps stays open, so a reload that
                // returns the same cursor for a key does not close the one just delivered.
                Cursor d = results.get(key);
                if (c != null && c != d && !c.isClosed()) {
                    c.close();
                }
            }
        }
    }

    @Override
    public LinkedHashMap<String, Cursor> loadInBackground() {
        LinkedHashMap<String, Cursor> resultMap = new LinkedHashMap<String, Cursor>(queries.size());
        for (QueryArgs args : queries) {
            Cursor c = getContext().getContentResolver().query(args.uri, args.projection,
                    args.selection, args.selectionArgs, args.sortOrder);
            if (c != null) {
                // Ensure the cursor window is filled
                c.getCount();
                registerObserver(c, observer);
            }
            resultMap.put(args.key, c);

        }
        return resultMap;
    }

    @Override
    public void onCanceled(LinkedHashMap<String, Cursor> map) {
        if (map != null) {
            for (Cursor c : map.values()) {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
        }
    }

    void registerObserver(Cursor c, ContentObserver observer) {
        c.registerContentObserver(this.observer);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        if (results != null) {
            for (Cursor c : results.values()) {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
            }
            // Clearing the map before dropping it means another holder of the same map sees no
            // closed cursors.
            results.clear();
        }
        results = null;
    }

    @Override
    protected void onStartLoading() {
        if (results != null) {
            // Cached results are handed over at once so the caller has data while any reload runs.
            deliverResult(results);
        }

        // takeContentChanged returns and clears the flag set when the observer saw a change; for
        // example, an insert into a queried URI while stopped makes the next start both redeliver
        // the old map and reload.
        if (takeContentChanged() || results == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

}
