/*
 * Declares window-related operations for an implementing object, chiefly setting its window
 * callback and title, alongside several single-letter members.
 */
package unnamed;

import android.view.Menu;
import android.view.Window;

public interface wd1 {
    boolean a();

    boolean b();

    boolean c();

    void d(Menu menu, androidx.appcompat.view.menu.j.a_2 callback);

    boolean e();

    void f();

    boolean g();

    void h(int value);

    void i();

    void setWindowCallback(Window.Callback windowCallback);

    void setWindowTitle(CharSequence title);
}
