/*
 * Callback contract for adding menu items: implementations must create the menu and handle
 * selections, while the prepare and close hooks do nothing by default.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);
    boolean onMenuItemSelected(MenuItem menuItem);
    default void onPrepareMenu(Menu menu) {}
    default void onMenuClosed(Menu menu) {}
}
