/*
 * Shows a grid of enabled, configured MDM container items and lets the user act on one through a
 * contextual action mode: add it to home, set or remove it as default, or refresh its shortcut.
 * onStart restarts a CursorLoader, and onLoadFinished posts the new cursor into LauncherAdapter
 * and restores the action mode for any saved selection. The shared state is selectedPosition. It
 * is set by an item click or restored from saved state, checked by every action, and reset to -1
 * when the action mode is destroyed. Changes to items run through runInBackground, which cancels
 * the previously started task before it starts a new one.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * This class shows the grid of launcher items and lets the user
 * add one of them to the home screen or set it as the
 * default launcher
 * 
 */
public class LauncherSelectionFragment extends SettingsTitleFragment implements LoaderManager.LoaderCallbacks<Cursor>,AdapterView.OnItemClickListener, ActionMode.Callback{
    
    /**
     * Log tag passed to FileLogger when the fragment's view is destroyed.
     */
    private static final String TAG = "j96";
    /**
     * Adapter that will be used to display the launcher items
     */
    public static class LauncherAdapter extends BaseAdapter{
        
        /**
         * Starts as null and is replaced by swapCursor once the loader delivers rows, so each read
         * must allow for a missing or closed cursor.
         */
        private Cursor cursor;
        private Context context;
        /**
         * Instantiate a new adapter
         * @param context context for this adapter
         * @param c cusor which this adapter should read from
         */
        public LauncherAdapter(Context context, Cursor c){
            
            this.cursor = c;
            this.context = context;
            
        }
        
        /**
         * Swap the current cursor with the new cursor
         * @param c new cursor to be used 
         */
        public void swapCursor(Cursor c){
            
            this.cursor = c;
            notifyDataSetChanged();
            
        }
        
        @Override
        public int getCount() {
            
            // A null or closed cursor counts as an empty list, so the grid shows nothing rather
            // than failing before the first load.
            return cursor != null && !cursor.isClosed() ? cursor.getCount() : 0;
            
        }

        @Override
        public Object getItem(int position) {
            
            // Moves the shared cursor to the row and builds a ContainerItem from it; it returns
            // null when the cursor is closed or the position cannot be reached.
            return (cursor.isClosed() || !cursor.moveToPosition(position)) ? null : ContainerItem.fromCursor(cursor);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            
            
            
            // Positioning the cursor here must come before ContainerItem.fromCursor below, which
            // reads whatever row the cursor is on.
            if((cursor.isClosed() || !cursor.moveToPosition(position))){
                return null;
            }
            
            View view = convertView;
            
            if(view == null){
                
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflates only when there is no recycled view; a reused convertView already holds
                // the three child views looked up below.
                view = layoutInflater.inflate(LayoutResources.fragment_settings_launcher_selection_item, null);
                
            }
            
            
            
            TextView text = view.findViewById(IdRes.fragment_settings_launcher_selection_item_textview);
            
            ImageView image = view.findViewById(IdRes.fragment_settings_launcher_selection_item_image);
            
            ImageView setDefaultImageView = view.findViewById(IdRes.fragment_settings_launcher_selection_item_set_as_default);
            
            ContainerItem containerItem = ContainerItem.fromCursor(cursor);
            
            // The default marker is shown only for the item flagged as default for launch; GONE
            // rather than INVISIBLE, so recycled views do not keep the marker's space.
            if(containerItem.isDefaultForLaunch()){
                
                setDefaultImageView.setVisibility(View.VISIBLE);
                
            }else{
                
                setDefaultImageView.setVisibility(View.GONE);
                
            }
            
            
            
            text.setText(containerItem.getDisplayName());
            // The resource icon is the fallback; the cast assumes the drawable is a
            // BitmapDrawable.
            Bitmap icon = ((BitmapDrawable)context.getResources().getDrawable(containerItem.getIconResId())).getBitmap();
            
            String shortcutKey = containerItem.getShortcutIconKey();
            
            // A cached bitmap for the item's shortcut key replaces the resource icon; if the key
            // is null or nothing is cached, the resource icon stays.
            if(shortcutKey !=null ){
                
                Bitmap dynamicIcon = ContainerItem.getCachedBitmap(shortcutKey);
                if(dynamicIcon != null){
                    icon = dynamicIcon;
                }
            }
            
            image.setImageBitmap(icon);
            
            return view;
            
        }
        
    }
    
    /* UI Elements */
    private GridView gridView = null;
    
    /* Data and states*/
    private LauncherAdapter adapter = null;
    /**
     * -1 means no selection; every action and menu change checks this before using the adapter.
     */
    private int selectedPosition = -1;
    
    /**
     * Null while no action mode is shown; showActionMode uses this to choose between starting a
     * new mode and refreshing the current one.
     */
    private ActionMode actionMode;
    
    private Activity activity;
    /**
     * onLoadFinished posts its UI work through this handler.
     */
    private Handler handler = new Handler();
    /**
     * Holds the most recently started task, so the next runInBackground call can cancel it.
     */
    private AsyncTask<Void, Void, Void> backgroundTask = null;
    
    /**
     * Set in onCreate; below Android O it removes the add-to-home action from the menu.
     */
    private boolean shortcutsRestricted = false;
    
    private void showSetDefaultConfirmation(ContainerItem containerItem){
        
        // The dialog gets the item's display name and key as arguments; nothing is shown when
        // there is no selection.
        if(selectedPosition >-1 ){
            SetDefaultLauncherDialog dialog = new SetDefaultLauncherDialog();
            Bundle args = new Bundle();
            args.putString("ITEM_TITLE", containerItem.getDisplayName());
            args.putString("ITEM_KEY", containerItem.getKey());
            dialog.setArguments(args);
            dialog.show(getFragmentManager(), "SET_DEFAULT_LAUNCHER_CONFIRMATION");
        }
        
    }
    
    private void addToHome(final ContainerItem containerItem){
        
        if(selectedPosition >-1){   
            
            // Enabling the item runs off the main thread; the toast below does not wait for it to
            // finish.
            runInBackground(new Runnable() {
                public void run() {
                    ContainerManager.enableItem(containerItem.getKey(), true);
                }
            });
            
            // The confirmation toast is shown only before Android O.
            if(Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O){
                Toast.makeText(activity, getString(StringRes.added_to_home,containerItem.getDisplayName()), Toast.LENGTH_SHORT).show();
            }
        }
        
    }
    
    private void removeAsDefault(final ContainerItem containerItem){
        
        if(selectedPosition >-1){
            
            // The toast appears at once, before the background hideItem call has run.
            Toast.makeText(activity, getString(StringRes.removed_as_def_launcher,containerItem.getDisplayName()), Toast.LENGTH_SHORT).show();
            
            runInBackground(new Runnable() {
                public void run() {
                    ContainerManager.hideItem(containerItem.getKey());
                }
            });
            
            
        }
        
    }
    
    private void runInBackground(final Runnable runnable){
        
        if(backgroundTask != null){
            // Cancelling only stops a runnable that has not started yet, since doInBackground
            // checks isCancelled once before running it; two quick actions can therefore drop the
            // first one.
            backgroundTask.cancel(true);
        }
        
        
        backgroundTask = new AsyncTask<Void, Void, Void>(){
    
            @Override
            protected Void doInBackground(Void... params) {
                if(!isCancelled()){
                    runnable.run();
                }
                return null;
            }
            
        };
        
        backgroundTask.execute();
        
    }
    
    @SuppressLint("NewApi")
    private void showActionMode(){
        
        // Nothing to show without a selection, for example when a load finishes and nothing was
        // restored.
        if(selectedPosition == -1)
            return;
       
        // Checking the cell makes the single-choice grid highlight the selected item while the
        // mode is open.
        gridView.setItemChecked(selectedPosition, true);
        
        if (actionMode == null) {
            // Starting the mode calls onCreateActionMode, which builds the menu for the current
            // selection.
            actionMode = activity.startActionMode(this);
        }else{
            // invalidate calls onPrepareActionMode again, so the menu is rebuilt for the newly
            // selected item.
            actionMode.invalidate();
        }
        
    }
    
    ///////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////Fragment Callbacks - Start/////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        activity = getActivity();
        
        if(savedInstanceState != null){
            
            // Restores the selection saved in onSaveInstanceState; if the key is absent, it falls
            // back to -1.
            this.selectedPosition = savedInstanceState.getInt("selectedPosition", -1);
            
        }
        
        shortcutsRestricted = DeviceOwnerUtils.isProfileOwner();
        
    }
    
    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { 
        
        View view = inflater.inflate(LayoutResources.fragment_settings_launcher_selection, null);
        
        gridView = view.findViewById(IdRes.fragment_settings_launcher_selection_gridview);
        
        // With single choice, at most one cell is checked at a time, which matches the single
        // selectedPosition.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        
        gridView.setOnItemClickListener(this);
        
        // The adapter starts with no cursor, so the grid is empty until onLoadFinished swaps one
        // in.
        adapter = new LauncherAdapter(activity, null);
        
        gridView.setAdapter(adapter);
        
        setSettingsTitle(view, StringRes.settings_screen_launcher_name);
        
        return view;
        
    }
    
    @Override
    public void onStart() {
        
        super.onStart();
        
        // restartLoader with id 5 runs a fresh query on each start instead of reusing an earlier
        // cursor.
        activity.getLoaderManager().restartLoader(5, null, this);
        
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        
        // The key is written only when a cell is selected, so a restore with no selection reads
        // the -1 default.
        if(selectedPosition != -1)
            outState.putInt("selectedPosition", selectedPosition);
        
        
    }
    
    @Override
    public void onDestroyView() {
        
        FileLogger.logDebugMessages(TAG, "Destroying view attached to fragment:"+this);
        super.onDestroyView();
        
    }

    @Override
    public void onDestroy() {
        
        // finish calls onDestroyActionMode, which unchecks the cell and clears selectedPosition.
        if(actionMode != null){
            actionMode.finish();
            actionMode = null;
        }
        super.onDestroy();
        
    }

    ///////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////Fragment Callbacks -End/////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    
    ///////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////ActionMode Callbacks -Start///////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        
        ContainerItem containerItem = (ContainerItem) adapter.getItem(selectedPosition);
        
        // A null item comes from a closed cursor or a position past the end; returning true
        // consumes the click and leaves the mode open.
        if(containerItem ==  null)
            return true;
        
        if(item.getItemId() == IdRes.fragment_settings_launcher_add_to_home){
            
            addToHome(containerItem);
            
        }else if(item.getItemId() == IdRes.fragment_settings_launcher_set_as_default){
            
            // The same menu entry toggles: a current default is removed at once, and any other
            // item first needs confirmation.
            if(containerItem.isDefaultForLaunch()){
                
                removeAsDefault(containerItem);
                
                
            }else{
                
                showSetDefaultConfirmation(containerItem);
                
            }
            
        }else if(item.getItemId() == IdRes.fragment_settings_launcher_refresh){
            
            // Refresh uses the same path as add-to-home, enabling the item again.
            addToHome(containerItem);
            
             
        }else{
            // For items this code does not handle, it returns false and the mode stays open.
            return false;
        }
        
        // Finishing resets selectedPosition to -1, so it must come after the actions above, which
        // check the selection before acting.
        mode.finish();
        
        return true;
        
    }

    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        
        // Menu building is shared with onPrepareActionMode, so the create and invalidate paths
        // give the same menu.
        onPrepareActionMode(mode, menu);
        
        return true;
        
    }

    @SuppressLint("NewApi")
    public void onDestroyActionMode(ActionMode mode) {
        
        actionMode = null;
        
        // The cell is unchecked before the index is cleared, because -1 cannot be passed to
        // setItemChecked.
        if(selectedPosition != -1)
            gridView.setItemChecked(selectedPosition, false);
        
        this.selectedPosition = -1;
        
    }

    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        
        // The menu is cleared before it is inflated again; otherwise each invalidate would add its
        // entries a second time.
        menu.clear();
        
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(MenuResources.fragment_settings_launcher_contextual_menu_launcher_item, menu);
        
        if (selectedPosition > -1) { 
            
            // Under profile-owner restriction, add-to-home is hidden only before Android O.
            if (shortcutsRestricted && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                menu.removeItem(IdRes.fragment_settings_launcher_add_to_home);
            }
            
            /** offer the default launcher action only for items that allow it */
            ContainerItem containerItem = (ContainerItem) adapter.getItem(selectedPosition);
            
            // Items not allowed as default lose the entry; for the others, the title shows whether
            // the entry adds or removes the default.
            if(ContainerItem.isDefaultAllowed(containerItem.getKey())){
                
                if(containerItem.isDefaultForLaunch()){
                   
                    menu.findItem(IdRes.fragment_settings_launcher_set_as_default).setTitle(getString(StringRes.settings_fragment_remove_as_launcher));
                    
                }else{    
                    menu.findItem(IdRes.fragment_settings_launcher_set_as_default).setTitle(getString(StringRes.settings_fragment_add_as_launcher));
                }
            
            }else{
                
                menu.removeItem(IdRes.fragment_settings_launcher_set_as_default);
             
            }
            
            /** offer a refresh when an installed shortcut already exists for an MDM item */
            Context context = AppComponent.getInstance().getContext();
            // The key is the type's prefix from SHORTCUT_TYPES followed by the item key, and
            // ShortcutHelper looks up the shortcut state under it.
            String shortcutKey = ShortcutHelper2.SHORTCUT_TYPES.get(containerItem.getType()).concat(containerItem.getKey());
            // Refresh is added only on Android O or later, for an item stored under container_mdm
            // whose shortcut state is exactly "shortcutInstalled".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O 
                    && ContainerItemStore.getInstance(context).containsValue(containerItem.getKey(), "container_mdm")
                    && "shortcutInstalled".equals(ShortcutHelper.getShortcutState(shortcutKey))) {
                // Menu.NONE is 0, so the refresh entry gets order 3.
                menu.add(Menu.NONE, IdRes.fragment_settings_launcher_refresh,
                        Menu.NONE + 3, StringRes.settings_fragment_refresh);
            }
        }
        
        return true;
        
    }
    ///////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////ActionMode Callbacks -End/////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    
    ///////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////Loader Callbacks -Start////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        
        // A new click replaces any earlier selection; while a mode is open, showActionMode only
        // invalidates it.
        selectedPosition = position;
        
        showActionMode();
        
    }
    
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        
        Uri uri = LauncherUi.Containers.contentUri; 
        
        String[] projection = LauncherUi.columns;

        // The four placeholders bind in order: _isEnabled=1, _isConfigured=1, _type=container_mdm,
        // and _key not equal to container_browser.
        String selection = "_isEnabled=? AND _isConfigured=? AND _type=? AND _key NOT IN ( ?)";
        
        String[] selectionArgs = {"1", String.valueOf(1), "container_mdm", "container_browser"};

        return new CursorLoader(activity, uri, projection, selection, selectionArgs, null);
        
    }

    public void onLoadFinished(Loader<Cursor> loader, final Cursor cursor) {
        
        // The swap and the action mode run later as a posted task, not inside the loader callback
        // itself.
        handler.post(new Runnable() {
            public void run() {
                adapter.swapCursor(cursor);
                // After a restore, this reopens the action mode for the saved position once rows
                // exist to back it.
                showActionMode();
            }
        });
        
    }

    /**
     * Nothing is done on reset, so the adapter keeps its last cursor.
     */
    public void onLoaderReset(Loader<Cursor> arg0) {
        
    }
    
    ///////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////Loader Callbacks -End//////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////

}
