/*
 * Turns cursor rows into a list of app entries for one section, recording while it reads whether
 * every entry is flagged and whether every entry is installed. loadFromCursor must run before
 * hasOnlyFlagged or getCount give current answers. The layout and view holder overrides are fixed
 * and read no state, and the callback passed in is only stored and handed back.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;

import java.util.ArrayList;

/**
 * Binds a list of apps
 *
 */
public class AppListAdapter extends AppListSection<AppBundle> {

    private AppBundle2 callback;

    /**
     * Flag which indicates if all the applications in this section are flagged
     */
    private boolean allFlagged;

    /**
     * Flag which indicates if all the applications in this section are installed
     */
    private boolean allInstalled;

    /**
     * Number of apps in this section.
     */
    private int count;

    public AppListAdapter(AppBundle2 callback) {
        super();
        this.callback = callback;
    }

    public boolean hasOnlyFlagged() {
        return  allFlagged && !allInstalled;
    }

    /**
     * Rows are read from the cursor's current position onward. A null or empty cursor empties the
     * list and sets count to 0, but leaves both flags as the previous load set them.
     */
    public void loadFromCursor(Cursor cursor) {
        this.items = new ArrayList<>();

        if (cursor != null && cursor.getCount() > 0) {
            allFlagged = true;
            allInstalled = true;

            while (cursor.moveToNext()) {
                AppBundle p = new AppBundle(AppBundle.AppKind.APP);
                p.readFromCursor(cursor);
                if (! p.isFlagged()) {
                    allFlagged = false;
                }

                // Either installed status counts as installed; any other status clears the flag
                // for the whole section.
                if (p.getInstallStatus() != AppStatus.INSTALLED
                        && p.getInstallStatus() != AppStatus.HIGHER_VERSION_INSTALLED)
                    allInstalled = false;

                this.items.add(p);
            }
        }
        count = this.items.size();
    }


    @Override
    public int getSpanCount() {
        return 1;
    }


    @Override
    protected int getGridItemLayout() {
        return R.layout.card_grid_item;
    }


    @Override
    protected int getListItemLayout() {
        return R.layout.card_list_item;
    }


    @Override
    public ContextViewHolder createViewHolder(View view) {
        return new BindableViewHolder<>(view);
    }


    public AppBundle2 getCallback() {
        return callback;
    }


    public int getCount() {
        return count;
    }
}
