package unnamed;

import android.database.Cursor;
import android.widget.Filter;

/**
 * A {@link Filter} that runs its queries through a {@link FilterClient} and hands the resulting
 * cursor back to it.
 */
class CursorFilter extends Filter {

    FilterClient mClient;

    CursorFilter(FilterClient client) {
        mClient = client;
    }


    interface FilterClient {
        /**
         * Runs a query with the given constraint and returns the resulting Cursor.
         *
         * @param constraint the constraint given to {@link Filter#filter(CharSequence)}
         */
        Cursor runQuery(CharSequence constraint);

        Cursor getCursor();

        /**
         * Converts the cursor to a CharSequence.
         */
        CharSequence convertToString(Cursor cursor);

        /**
         * Changes the Cursor that is backing the client.
         */
        void changeCursor(Cursor cursor);
    }

    @Override public CharSequence convertResultToString(Object resultValue) {
        return mClient.convertToString((Cursor) resultValue);
    }

    /**
     * Android runs this on the filter's worker thread. A null cursor is reported as zero results
     * with null values.
     */
    @Override protected Filter.FilterResults performFiltering(CharSequence constraint) {
        Cursor cursor = mClient.runQuery(constraint);

        Filter.FilterResults results = new Filter.FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    /**
     * Android runs this on the UI thread. A null result or the cursor already held leaves the
     * client unchanged, so a query that returns null keeps the previous rows shown.
     */
    @Override protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        Cursor oldCursor = mClient.getCursor();

        if (results.values != null && results.values != oldCursor) {
            mClient.changeCursor((Cursor) results.values);
        }
    }
}
