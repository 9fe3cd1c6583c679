/*
 * Joins the app's menu contract with the platform SubMenu interface, adding nothing.
 */
package unnamed;

import android.view.SubMenu;

public interface AppSubMenu extends AppMenu, SubMenu {
}
