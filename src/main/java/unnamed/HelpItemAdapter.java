/*
 * Backs an expandable list of assistant commands: each group is one CommandWithArgs showing its
 * command text, and its children are the strings from getArguments. Views come from two built-in
 * single-TextView layouts and are reused when the list passes one back. The bold title comes from
 * expandedPosition, which only setExpandedPosition changes. The list never reports expansion to
 * this field on its own, so the caller must keep it in step.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Assistant help list: one group per command, its example phrases as children. The expanded
 * group's title is shown in bold.
 */
public class HelpItemAdapter extends BaseExpandableListAdapter {

    private final Context context;

    private final List<CommandWithArgs> items;

    /**
     * The group drawn in bold; -1 matches no position, so no title is bold.
     */
    private int expandedPosition = -1;

    public HelpItemAdapter(Context context, List<CommandWithArgs> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The group shown as expanded, or -1 for none.
     */
    public void setExpandedPosition(int expandedPosition) {
        // Nothing here redraws the list, so a new value shows only when group views are next
        // bound.
        this.expandedPosition = expandedPosition;
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String[] arguments = items.get(groupPosition).getArguments();
        // A command with null arguments counts as a group with no children, so the list never
        // calls getChild for it.
        return arguments == null ? 0 : arguments.length;
    }

    @Override
    public CommandWithArgs getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        // childPosition must be below getChildrenCount for this group, or the array access throws.
        return items.get(groupPosition).getArguments()[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position itself, so group 3 has id 3.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses the view the list hands back, else inflates the built-in layout whose root is a
        // TextView; passing false leaves attaching to the list.
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        view.setText(getGroup(groupPosition).getCommand());
        // Both cases are set because a reused view may still be bold from another group.
        view.setTypeface(null, groupPosition == expandedPosition ? Typeface.BOLD : Typeface.NORMAL);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Example phrases only show text; tapping a child does not select it.
        return false;
    }
}
