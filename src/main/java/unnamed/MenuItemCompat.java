package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

/**
 * Routes menu item setters to SupportMenuItem when possible, otherwise to the framework method on
 * API 26 and up. Below 26 a plain MenuItem is left unchanged and no error is raised.
 */
public final class MenuItemCompat {
    private static final String TAG = "MenuItemCompat";

    /**
     * Compatibility shim for MenuItem#getActionView()
     * @return The item's action view
     */
    @Deprecated
    public static View getActionView(MenuItem item) {
        // Calls the framework getter directly, with no version check and no SupportMenuItem
        // branch.
        return item.getActionView();
    }

    /**
     * If the MenuItem in question is an instance of {@link SupportMenuItem},
     * it will call the setter directly. Otherwise the provider is ignored.
     *
     * @return The item returned by the setter, or the given item
     * @see SupportMenuItem#a(ActionProviderCompat)
     */
    public static MenuItem setActionProvider(MenuItem item,
            ActionProviderCompat provider) {
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).a(provider);
        }
        // Only this helper logs when it does nothing. The setters below drop the value silently on
        // a plain item below API 26.
        Log.w(TAG, "setActionProvider: item does not implement SupportMenuItem;"
                + " ignoring");
        return item;
    }

    /**
     * If the MenuItem in question is an instance of {@link SupportMenuItem},
     * it will call the setter directly. Otherwise, will call
     * {@link MenuItem#setAlphabeticShortcut(char, int)} on O+ devices.
     * @see MenuItem#setAlphabeticShortcut(char, int)
     * @see SupportMenuItem#setAlphabeticShortcut(char, int)
     */
    public static void setAlphabeticShortcut(MenuItem item, char alphaChar,
            int alphaModifiers) {
        // The SupportMenuItem branch runs on every API level and returns first, so the version
        // check applies only to plain items.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setAlphabeticShortcut(alphaChar, alphaModifiers);
            return;
        }
        // 26 is Android O, where MenuItem gained this overload. On older platforms a plain item
        // keeps its previous shortcut.
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setAlphabeticShortcut(item, alphaChar, alphaModifiers);
        }
    }

    /**
     * If the MenuItem in question is an instance of {@link SupportMenuItem},
     * it will call the setter directly. Otherwise, will call
     * {@link MenuItem#setContentDescription(CharSequence)} on O+ devices.
     * @see MenuItem#setContentDescription(CharSequence)
     * @see SupportMenuItem#setContentDescription(CharSequence)
     */
    public static void setContentDescription(MenuItem item,
            CharSequence contentDescription) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setContentDescription(contentDescription);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setContentDescription(item, contentDescription);
        }
    }

    /**
     * If the MenuItem in question is an instance of {@link SupportMenuItem},
     * it will call the setter directly. Otherwise, will call
     * {@link MenuItem#setIconTintList(ColorStateList)} on O+ devices.
     * @see MenuItem#setIconTintList(ColorStateList)
     * @see SupportMenuItem#setIconTintList(ColorStateList)
     */
    public static void setIconTintList(MenuItem item, ColorStateList tintList) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintList(tintList);
            return;
        }
        // Same dispatch as the setters above. The MenuItem returned by Api26Impl is discarded
        // because this helper returns void.
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setIconTintList(item, tintList);
        }
    }

    /**
     * If the MenuItem in question is an instance of {@link SupportMenuItem},
     * it will call the setter directly. Otherwise, will call
     * {@link MenuItem#setIconTintMode(PorterDuff.Mode)} on O+ devices.
     * @see MenuItem#setIconTintMode(PorterDuff.Mode)
     * @see SupportMenuItem#setIconTintMode(PorterDuff.Mode)
     */
    public static void setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintMode(tintMode);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setIconTintMode(item, tintMode);
        }
    }

    /**
     * If the MenuItem in question is an instance of {@link SupportMenuItem},
     * it will call the setter directly. Otherwise, will call
     * {@link MenuItem#setNumericShortcut(char, int)} on O+ devices.
     * @see MenuItem#setNumericShortcut(char, int)
     * @see SupportMenuItem#setNumericShortcut(char, int)
     */
    public static void setNumericShortcut(MenuItem item, char numericChar,
            int numericModifiers) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setNumericShortcut(numericChar, numericModifiers);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setNumericShortcut(item, numericChar, numericModifiers);
        }
    }

    /**
     * If the MenuItem in question is an instance of {@link SupportMenuItem},
     * it will call the setter directly. Otherwise, will call
     * {@link MenuItem#setTooltipText(CharSequence)} on O+ devices.
     * @see MenuItem#setTooltipText(CharSequence)
     * @see SupportMenuItem#setTooltipText(CharSequence)
     */
    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setTooltipText(tooltipText);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(item, tooltipText);
        }
    }

    /**
     * Holds every direct call to API 26 MenuItem methods, each reached only after an SDK_INT >= 26
     * check. This keeps the outer class from referencing those methods on older devices. Each
     * returns the framework result unchanged.
     */
    static class Api26Impl {

        static MenuItem setAlphabeticShortcut(MenuItem item, char alphaChar,
                int alphaModifiers) {
            return item.setAlphabeticShortcut(alphaChar, alphaModifiers);
        }

        static MenuItem setContentDescription(MenuItem item,
                CharSequence contentDescription) {
            return item.setContentDescription(contentDescription);
        }

        static MenuItem setIconTintList(MenuItem item, ColorStateList iconTintList) {
            return item.setIconTintList(iconTintList);
        }

        static MenuItem setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
            return item.setIconTintMode(tintMode);
        }

        static MenuItem setNumericShortcut(MenuItem item, char numericChar,
                int numericModifiers) {
            return item.setNumericShortcut(numericChar, numericModifiers);
        }

        static MenuItem setTooltipText(MenuItem item, CharSequence tooltipText) {
            return item.setTooltipText(tooltipText);
        }
    }
}
