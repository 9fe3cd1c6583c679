/*
 * Settings screen that lists app permissions in two sections, granted then denied, each with a
 * header and a trailing divider. setupPermissionList rebuilds the whole item list from
 * PermissionUtils and installs a new PermissionListAdapter. It runs from onCreateView, from
 * onResume and from both PermissionResultListener callbacks. Only denied rows are enabled, and
 * tapping one opens that permission's settings intent with a listener that rebuilds the list when
 * a result comes back.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PermissionSettingsFragment extends SettingsTitleFragment {

    private static final String LOG_TAG = PermissionSettingsFragment.class.getSimpleName();

    /**
     * Set in onCreateView; setupPermissionList reads binding.listView, so the list cannot be
     * rebuilt before the view exists.
     */
    private PermissionsSettingsBinding binding;

    /**
     * Ordinals double as adapter view types, and values().length is the view type count, so adding
     * or reordering constants changes both together.
     */
    private enum ListItemType {
        TYPE_HEADER_ALLOWED, TYPE_HEADER_NOT_ALLOWED, TYPE_DIVIDER, TYPE_PERMISSION_ALLOWED, TYPE_PERMISSION_NOT_ALLOWED
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // Inflated without attaching to container; the framework attaches the returned root.
        binding = PermissionsSettingsBinding.inflate(inflater, container, false);
        // onResume also rebuilds, so on first display the list is built twice.
        setupPermissionList();
        return binding.getRootView();
    }

    /**
     * A section with no permissions is left out entirely. With two granted and one denied
     * permission the list holds seven items: header, two allowed rows, divider, header, one
     * not-allowed row, divider.
     */
    private void setupPermissionList() {
        FileLogger.logInfoMessages(LOG_TAG, "Setting up permissions settings UI");
        List<ListItem> items = new ArrayList<>();
        List<PermissionStep> grantedPermissions = PermissionUtils.getGrantedPermissions();

        if (grantedPermissions.size() > 0) {
            items.add(new ListItem(ListItemType.TYPE_HEADER_ALLOWED, null));

            for (PermissionStep grantedPermission: grantedPermissions) {
                items.add(new ListItem(ListItemType.TYPE_PERMISSION_ALLOWED, grantedPermission));
            }

            items.add(new ListItem(ListItemType.TYPE_DIVIDER, null));
        }

        List<PermissionStep> deniedPermissions = PermissionUtils.getDeniedPermissions();

        if (deniedPermissions.size() > 0) {
            items.add(new ListItem(ListItemType.TYPE_HEADER_NOT_ALLOWED, null));

            for (PermissionStep notGrantedPermission: deniedPermissions) {
                items.add(new ListItem(ListItemType.TYPE_PERMISSION_NOT_ALLOWED, notGrantedPermission));
            }

            items.add(new ListItem(ListItemType.TYPE_DIVIDER, null));
        }

        // A fresh adapter replaces the old one instead of the old list being mutated.
        PermissionListAdapter adapter = new PermissionListAdapter(items);
        binding.listView.setAdapter(adapter);
    }

    private class PermissionListAdapter extends BaseAdapter {
        private final List<ListItem> items;

        public PermissionListAdapter(List<ListItem> items) {
            this.items = items;
        }

        /**
         * If the step returns no intent, nothing is launched; the listener passed in rebuilds the
         * list on either result.
         */
        private void launchSettings(PermissionStep permission, View view) {
            Intent intent = permission.getSettingsIntent(new PermissionResultListener());
            if (intent == null) return;
            startActivity(intent);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Positions serve as IDs, so IDs are not stable across rebuilds.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return ListItem.getType(items.get(position)).ordinal();
        }

        @Override
        public int getViewTypeCount() {
            return ListItemType.values().length;
        }

        /**
         * Headers, dividers and granted rows are disabled, so they receive no taps or selection.
         */
        @Override
        public boolean isEnabled(int position) {
            return ListItem.getType(items.get(position)) == ListItemType.TYPE_PERMISSION_NOT_ALLOWED;
        }

        /**
         * convertView is never reused; every call inflates a fresh layout for the item's type.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListItem listItem = items.get(position);

            if ((ListItem.getType(listItem) ==
                ListItemType.TYPE_HEADER_ALLOWED) ||
                (ListItem.getType(listItem) == ListItemType.TYPE_HEADER_NOT_ALLOWED)){

                HeaderBinding bind = HeaderBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent, false);

                LinearLayout layout = bind.getRootView();

                if (ListItem.getType(listItem) == ListItemType.TYPE_HEADER_ALLOWED) {
                    bind.title.setText(getResources().getString(StringResourceIds2.permissions_allowed_header));
                } else {
                    bind.title.setText(getResources().getString(StringResourceIds2.permissions_not_allowed_header));
                }

                return layout;
            } else if (ListItem.getType(listItem) == ListItemType.TYPE_DIVIDER) {
                DividerBinding bind = DividerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return bind.getRootView();
            } else if ((ListItem.getType(listItem) == ListItemType.TYPE_PERMISSION_ALLOWED) ||
                    (ListItem.getType(listItem) == ListItemType.TYPE_PERMISSION_NOT_ALLOWED)) {
                PermissionRowBinding bind = PermissionRowBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent, false);

                View rowView = bind.getRootView();
                PermissionStep permissionStep = ListItem.getPermission(listItem);

                // A row missing its step, rationale or display info is returned blank and gets no
                // click listener, even when it is denied.
                if (permissionStep != null) {
                    SerializableState rationale = permissionStep.getRationale();

                    if (rationale != null) {
                        PermissionDisplayInfo permissionDisplayInfo =
                            PermissionUtils.getDisplayInfo(rationale);

                        if (permissionDisplayInfo != null) {
                            bind.permissionIcon.setImageResource(permissionDisplayInfo.getIconRes());
                            bind.permissionName.setText(permissionDisplayInfo.getTitle());
                            bind.permissionSummary.setText(permissionDisplayInfo.getSummary());

                            // Only denied rows launch settings; granted rows show the same content
                            // without a click handler.
                            if (ListItem.getType(listItem) == ListItemType.TYPE_PERMISSION_NOT_ALLOWED) {
                                rowView.setOnClickListener((view) -> launchSettings(permissionStep, view));
                            }
                        }
                    }
                }
                return rowView;
            }

            // Every current type returns above, so this line is reached only for a type that no
            // branch handles.
            return convertView;
        }
    }

    /**
     * Pairs a row type with its permission step; the step is null for headers and dividers.
     */
    private static class ListItem {
        private final ListItemType type;
        private final PermissionStep permission;

        public ListItem(ListItemType type,  PermissionStep permission) {
            this.type = type;
            this.permission = permission;
        }

        static ListItemType getType(ListItem item) { return item.type; }
        static PermissionStep getPermission(ListItem item) { return item.permission; }
    }

    /**
     * Rebuilding here picks up permission changes made while the fragment was in the background,
     * such as in a settings screen a row opened.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupPermissionList();
    }

    /**
     * Both callbacks log and rebuild the list; the boolean passed to the second is not read.
     */
    private class PermissionResultListener implements ActionHandler {
        @Override
        public void handleEvent(Context context, SerializableState serializableState) {
            FileLogger.logInfoMessages(LOG_TAG, "Permission granted: " + serializableState.getId());
            setupPermissionList();
        }

        @Override
        public void handleEventWithFlag(Context context, SerializableState serializableState,
            boolean b) {
            FileLogger.logInfoMessages(LOG_TAG, "Permission denied: " + serializableState.getId());
            setupPermissionList();
        }
    }
}
