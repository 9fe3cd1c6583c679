/*
 * Adapts an AppSubMenu to the platform SubMenu interface. Each header and icon setter forwards to
 * the wrapped submenu and returns this wrapper for chaining, while getItem returns the submenu's
 * item wrapped through MenuWrapper.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

class SubMenuWrapper extends MenuWrapper implements SubMenu {

    private final AppSubMenu subMenu;

    SubMenuWrapper(Context context, AppSubMenu menu)
    {
        super(context, menu);
        // Kept beside the superclass reference with its AppSubMenu type, so submenu-only methods
        // can be called without casting.
        this.subMenu = menu;
    }

    @Override
    public void clearHeader()
    {
        // Removes the header from the wrapped submenu itself, not from this wrapper.
        this.subMenu.clearHeader();
    }

    @Override
    public MenuItem getItem()
    {
        // Returns the MenuWrapper's wrapper for the item rather than the raw item, so callers get
        // a platform MenuItem.
        return this.getMenuItemWrapper(this.subMenu.getItem());
    }

    @Override
    public SubMenu setHeaderIcon(int iconId)
    {
        this.subMenu.setHeaderIcon(iconId);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleId)
    {
        this.subMenu.setHeaderTitle(titleId);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view)
    {
        this.subMenu.setHeaderView(view);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconId)
    {
        this.subMenu.setIcon(iconId);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable drawable)
    {
        this.subMenu.setHeaderIcon(drawable);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title)
    {
        this.subMenu.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable drawable)
    {
        this.subMenu.setIcon(drawable);
        return this;
    }

}
