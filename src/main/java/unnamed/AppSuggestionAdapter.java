/*
 * Shows each row of a cursor of past searches as a one-line list item, reading its searchQuery
 * column. Clicking a row puts that text in the SearchView and submits it. CursorAdapter calls
 * newView to inflate a row and bindView to fill it, so a row view can be recycled and rebound to
 * another cursor position.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

/**
 * Drop-down of the user's recent catalog searches; tapping one searches for it again.
 */
public class AppSuggestionAdapter extends CursorAdapter {

    private final SearchView searchView;

    public AppSuggestionAdapter(Context context, Cursor cursor, SearchView searchView) {
        // Flag 0 turns off auto-requery and content-observer registration, so the owner must swap
        // in a new cursor to refresh the list.
        super(context, cursor, 0);
        this.searchView = searchView;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // With a null or closed cursor, a recycled row keeps its earlier text and click listener.
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        // Read now: the cursor may point at another row when the click comes.
        final String query = cursor.getString(cursor.getColumnIndex("searchQuery"));
        ((TextView) view.findViewById(android.R.id.text1)).setText(query);
        // The listener is replaced on each bind, so a recycled row submits its current query
        // rather than an old one.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true submits the query, firing the SearchView's submit listener as if
                // the user had pressed search.
                searchView.setQuery(query, true);
            }
        });
    }
}
