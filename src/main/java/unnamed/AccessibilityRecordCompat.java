/*
 * Static helpers that forward scroll bounds and a virtual source view straight to the given
 * AccessibilityRecord. Each method is a single call with no checks, so a null record throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

/**
 * Helper for accessing features in {@link android.view.accessibility.AccessibilityRecord}.
 *
 */
public class AccessibilityRecordCompat {

    @Deprecated
    public static void setMaxScrollX(AccessibilityRecord record, int max) {
        record.setMaxScrollX(max);
    }

    @Deprecated
    public static void setMaxScrollY(AccessibilityRecord record, int max) {
        record.setMaxScrollY(max);
    }

    @Deprecated
    public static void setSource(AccessibilityRecord record, View root, int virtualDescendantId) {
        record.setSource(root, virtualDescendantId);
    }
}
