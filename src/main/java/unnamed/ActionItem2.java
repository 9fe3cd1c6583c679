/*
 * Immutable holder for one SecurityStatusItem. It keeps the label, title resource id, icon
 * resource id and click listener given at construction, and each getter returns its value
 * unchanged.
 */
package unnamed;

import android.view.View;

public class ActionItem2 implements SecurityStatusItem
{
    private final String label;
    private final int titleResId;
    private final int iconResId;
    private final View.OnClickListener clickListener;
    
    /**
     * Stores the four values without checks, so a null label or listener comes back as null from
     * its getter.
     */
    public ActionItem2(final String label, final int titleResId, final int iconResId, final View.OnClickListener clickListener) {
        this.label = label;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.clickListener = clickListener;
    }
    
    @Override
    public int getIconResId() {
        return this.iconResId;
    }
    
    @Override
    public int getTitleResId() {
        return this.titleResId;
    }
    
    @Override
    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }
    
    @Override
    public String getLabel() {
        return this.label;
    }
}
