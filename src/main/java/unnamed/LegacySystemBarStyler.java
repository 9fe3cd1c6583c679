package unnamed;

import android.view.View;
import android.view.Window;

/**
 * Styler that sets the system bar colors directly on the {@link Window} and applies
 * the matching icon appearance.
 */
class LegacySystemBarStyler extends SystemBarStyler {

    public LegacySystemBarStyler() {}

    @Override
    public void apply(ThemeConfig statusBarStyle,
                      ThemeConfig navigationBarStyle,
                      Window window,
                      View view,
                      boolean statusBarLightStyle,
                      boolean navigationBarLightStyle) {
        // Each non-null parameter is checked before any window state changes, so a null causes no
        // partial styling.
        Preconditions.checkNotNullParameter(statusBarStyle, "statusBarStyle");
        Preconditions.checkNotNullParameter(navigationBarStyle, "navigationBarStyle");
        Preconditions.checkNotNullParameter(window, "window");
        Preconditions.checkNotNullParameter(view, "view");

        // Configure window-level settings
        WindowSetup.configureWindow(window, false);

        // Apply system bar colors
        window.setStatusBarColor(statusBarStyle.selectValue(statusBarLightStyle));
        window.setNavigationBarColor(navigationBarStyle.selectValue(navigationBarLightStyle));

        // Configure icon appearance using WindowInsetsHelper
        final WindowInsetsHelper windowInsetsHelper = new WindowInsetsHelper(window, view);
        windowInsetsHelper.setLightStatusBars(!statusBarLightStyle);
        windowInsetsHelper.setLightNavigationBars(!navigationBarLightStyle);
    }
}
