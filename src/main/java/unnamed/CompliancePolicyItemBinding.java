/*
 * Holds typed references to the views of one compliance list row, so callers look each view up
 * only once. inflate builds the row from its layout, attaches it to a parent when asked, and hands
 * the view to bind. bind finds each required child by ID and casts it to its expected type. If any
 * child is absent, bind reports the resource name of the first missing ID and returns no binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CompliancePolicyItemBinding {
    public final ImageView icon;
    public final TextView name;
    public final TextView policySummary;
    /**
     * Returned by getRoot; bind passes the same root view for both this field and rootLayout, so
     * both always refer to one LinearLayout.
     */
    private final LinearLayout rootView;
    public final LinearLayout rootLayout;
    public final TextView ruleSummary;
    public final LinearLayout complianceContent;
    public final LinearLayout complianceHeader;
    public final TextView headerSummary;
    public final TextView headerTitle;

    private CompliancePolicyItemBinding(LinearLayout rootView, LinearLayout rootLayout, ImageView icon, TextView name, TextView policySummary, TextView ruleSummary, LinearLayout complianceContent, LinearLayout complianceHeader, TextView headerSummary, TextView headerTitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.name = name;
        this.policySummary = policySummary;
        this.ruleSummary = ruleSummary;
        this.complianceContent = complianceContent;
        this.complianceHeader = complianceHeader;
        this.headerSummary = headerSummary;
        this.headerTitle = headerTitle;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CompliancePolicyItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false and then calling addView returns the row's own root
        // view, which bind casts. A null parent with attachToParent true would fail at addView.
        View view = layoutInflater.inflate(LayoutResources.compliance_list_item_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static CompliancePolicyItemBinding bind(View view) {
        // The inflated view itself must be a LinearLayout; any other type throws
        // ClassCastException here, before any child lookup.
        LinearLayout root = (LinearLayout) view;
        // id is updated before each lookup, so when a lookup returns null it still holds the ID
        // that failed. The nested checks stop at the first missing view: if compName is absent,
        // headerTitle is never searched.
        int id = ViewIds4.compIcon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        if (icon != null) {
            id = ViewIds4.compName;
            TextView name = (TextView) ViewBindings.findChildViewById(view, id);
            if (name != null) {
                id = ViewIds4.compPolicySummary;
                TextView policySummary = (TextView) ViewBindings.findChildViewById(view, id);
                if (policySummary != null) {
                    id = ViewIds4.compRuleSummary;
                    TextView ruleSummary = (TextView) ViewBindings.findChildViewById(view, id);
                    if (ruleSummary != null) {
                        id = ViewIds4.complianceContent;
                        LinearLayout complianceContent = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (complianceContent != null) {
                            id = ViewIds4.complianceHeader;
                            LinearLayout complianceHeader = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (complianceHeader != null) {
                                id = ViewIds4.headerSummary;
                                TextView headerSummary = (TextView) ViewBindings.findChildViewById(view, id);
                                if (headerSummary != null) {
                                    id = ViewIds4.headerTitle;
                                    TextView headerTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (headerTitle != null) {
                                        return new CompliancePolicyItemBinding(root, root, icon, name, policySummary, ruleSummary, complianceContent, complianceHeader, headerSummary, headerTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
