/*
 * Reports screen- and theme-dependent sizes for laying out an action bar, reading each value from
 * the wrapped Context's resources, configuration or styled attributes. Instances come only from
 * forContext. Nothing is cached, so every call reflects the current configuration.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;

public class ActionBarMetrics {
    
    private Context context;
    
    private ActionBarMetrics(Context context) {
        this.context = context;
    }
    
    public static ActionBarMetrics forContext(Context context) {
        return new ActionBarMetrics(context);
    }
    
    /**
     * True when the app declares a targetSdkVersion below 14 (Ice Cream Sandwich), whatever
     * version the device runs.
     */
    public boolean isTargetSdkBelow14() {
        return context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }
    
    public boolean isEnabled() {
        return true;
    }
    
    public int getHalfScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels / 2;
    }
    
    /**
     * Maps dp sizes to a bucket. For example, a 400x700 dp screen with smallest width 400 fails
     * every test for 5 and 4, then passes width >= 360 and gets 3. Any width above 600 dp gives 5.
     */
    public int getScreenSizeBucket() {
        Configuration config = context.getResources().getConfiguration();
        final int width = config.screenWidthDp;
        final int height = config.screenHeightDp;
        final int lsz = config.smallestScreenWidthDp;
        
        // Buckets run from 2 (narrow screens) up to 5 (large screens).
        if ((lsz > 600) || (width > 600)
                || ((width > 960) && (height > 720))
                || ((width > 720) && (height > 960))) {
            return 5;
        } else if ((width >= 500)
                || ((width > 640) && (height > 480))
                || ((width > 480) && (height > 640))) {
            return 4;
        }
        if (width >= 360) {
            return 3;
        } else {
            return 2;
        }
    }
    
    public int getStackedTabMaxWidth() {
        return context.getResources().getDimensionPixelSize(ResourceDimens.abc_action_bar_stacked_tab_max_width);
    }
    
    public int getActionBarHeight() {
        // Reads the height from the actionBarStyle theme attribute, 0 when unset. The TypedArray
        // is recycled below before returning.
        TypedArray a = context.obtainStyledAttributes(null, ResourceStyleables.ActionBar, ResourceAttrs.actionBarStyle, 0);
        int height = a.getLayoutDimension(ResourceStyleables.ActionBar_height, 0);
        
        final Resources res = context.getResources();
        // When tabs are not embedded, the height is capped at the stacked maximum height
        // dimension.
        if (!shouldEmbedTabs()) {
            height = Math.min(height, res.getDimensionPixelSize(ResourceDimens.abc_action_bar_stacked_max_height));
        }
        
        a.recycle();
        
        return height;
    }
    
    public boolean shouldEmbedTabs() {
        return context.getResources().getBoolean(ActionBarIds.abc_action_bar_embed_tabs);
    }
}
