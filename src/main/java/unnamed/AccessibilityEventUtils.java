/*
 * Static helpers that read and write an accessibility event's content-change types by calling the
 * event's own getter and setter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventUtils {

	/**
	 * @see AccessibilityEvent#getContentChangeTypes()
	 */
	@Deprecated
	@SuppressLint("WrongConstant")
	public static int getContentChangeTypes(AccessibilityEvent event) {
		// The lint suppression only silences the constant-set check on the returned int, which is
		// passed through unchanged.
		return event.getContentChangeTypes();
	}

	/**
	 * @see AccessibilityEvent#setContentChangeTypes(int)
	 */
	@Deprecated
	public static void setContentChangeTypes(AccessibilityEvent event, int types) {
		event.setContentChangeTypes(types);
	}
}
