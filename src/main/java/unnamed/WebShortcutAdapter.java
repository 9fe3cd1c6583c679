/*
 * Backs a list of policy web shortcuts. Each row shows a shortcut's name, icon and install status.
 * Tapping a row creates a launcher shortcut that opens the shortcut URL, then notifies the owning
 * WebShortcutListActivity. Rows are recycled through a ViewHolder stored in the view tag. Status
 * comes from ShortcutBookmarkHelper comparing the policy entry with the installed ShortcutInfo
 * list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.fragment.ui.WebShortcutListActivity;
import com.zalrenex.maas360.android.control.policy.model.WebShortcutsPolicyDAModel;

import java.util.List;

/**
 * Adapter for web shortcuts list
 */
public class WebShortcutAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private List<WebShortcutsPolicyDAModel.WebShortcutModel> webShortcuts;
	/**
	 * Installed shortcuts passed in by the caller, used only to work out each row's status.
	 */
	private List<ShortcutInfo> shortcuts 			= null;
    private WebShortcutListActivity activity;
	
	public WebShortcutAdapter(final List<WebShortcutsPolicyDAModel.WebShortcutModel> list, final List<ShortcutInfo> shortcuts, final WebShortcutListActivity activity) {
		webShortcuts = list;
		inflater = (LayoutInflater) ControlApplication.getInstance().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.shortcuts 	= shortcuts;
        this.activity   = activity;
	}
	
	@Override
	public int getCount() {		
		// The row count follows the policy list, which must be non-null. getItemId uses the
		// position as the id.
		return webShortcuts.size();
	}

	@Override
	public Object getItem(int position) {
		return webShortcuts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final Context context = ControlApplication.getInstance();

        // A fresh row is inflated and its three child views are cached in a ViewHolder tag. A
        // recycled convertView already carries one.
        if (convertView == null) {
            row = inflater.inflate(LayoutResources.web_shortcut_list_item, null);
            ViewHolder holder = new ViewHolder();
            holder.icon = (ImageView) row.findViewById(ViewIds4.web_shortcut_list_item_image);
            holder.name = (TextView) row.findViewById(ViewIds4.web_shortcut_list_item_name);
            holder.status = (TextView) row.findViewById(ViewIds4.web_shortcut_list_item_status);
            row.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) row.getTag();

        final WebShortcutsPolicyDAModel.WebShortcutModel webShortcut = webShortcuts.get(position);

        // For entries that are null or not shown on the homepage, the row is returned without
        // updating its views or its click listener.
        if (null != webShortcut && webShortcut.isWebShortcutShowOnHomepage()) {
            // The ID is the fixed prefix plus the name. A shortcut named Docs gets
            // shortcutBookmarkDocs, and two entries with the same name share an ID.
            final String shortcutID = "shortcutBookmark".concat(
                    webShortcut.getWebShortcutName());
            final Bitmap icon = WebShortcutHelper.getShortcutIcon(webShortcut);
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webShortcut.getWebShortcutURL()));
            intent.putExtra("appShortcutIcon", webShortcut.getWebShortcutIconUrl());
            // Get the shortcut status
            String shortcutStatus = null;
            // The status lookup runs only on Android O and later. Earlier versions get an empty
            // status.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                shortcutStatus = ShortcutBookmarkHelper
                        .getShortcutStatus(webShortcut, shortcuts);
            } else {
                shortcutStatus = "";
            }
            holder.name.setText(webShortcut.getWebShortcutName());
            holder.icon.setImageBitmap(icon);
            // The row may show a null icon, but the created shortcut gets the ic_web_shortcuts
            // drawable in that case.
            final Bitmap bitmap = (icon == null ?
                    BitmapFactory.decodeResource(context.getResources(),
                            DrawableResourceIds.ic_web_shortcuts) : icon);

            // Any other status, including the empty one used before Android O, leaves the status
            // text unchanged.
            switch (shortcutStatus) {
                case "shortcutInstalled":
                    holder.status.setText(StringResourceIds2.shortcut_installed);
                    break;
                case "shortcutNotInstalled":
                    holder.status.setText(StringResourceIds2.shortcut_not_installed);
                    break;
                case "shortcutUpgraded":
                    holder.status.setText(StringResourceIds2.shortcut_upgrade_required);
                    break;
            }
            row.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Creates the shortcut with the captured ID, name, bitmap and VIEW intent,
                    // which carries the icon URL as appShortcutIcon. It then calls
                    // onShortcutCreated on the adapter's activity.
                    ShortcutHelper2.createShortcut(shortcutID, webShortcut.getWebShortcutName(), bitmap, intent);
                    getActivity(WebShortcutAdapter.this).onShortcutCreated();
                }
            });
        }
        return row;
	}

	/**
	 * Static accessor the anonymous click listener uses to reach the activity field.
	 */
	static WebShortcutListActivity getActivity(WebShortcutAdapter shortcutAdapter){
	    return shortcutAdapter.activity;
    }
	
    /**
     * Caches a row's child views so that getView can skip findViewById on recycled rows.
     */
    public static class ViewHolder{
        ImageView icon;
        TextView name;
        TextView status;
    }
}
