/*
 * Looks up one enabled accessibility service by position, reading the key as a decimal index into
 * the list the AccessibilityManager returns for all feedback types. The last key and its result
 * are remembered per thread, so asking for the same index again on that thread skips the system
 * query.
 */
package com.talratia.otrf.info;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import com.talratia.otrf.strings.StringConstants;
import com.talratia.otrf.util.Logger;

import java.util.List;

class AccessibilityServiceProvider extends InfoProvider {

    public AccessibilityServiceProvider(Context context) {
        super(context);
    }

    /**
     * Static, so this per-thread memo is shared by every instance; it is written only after a
     * successful lookup and reset on an out-of-range index.
     */
    static ThreadLocal<String> lastKey = new ThreadLocal<String>();
    static ThreadLocal<Object> lastValue = new ThreadLocal<Object>();

    @Override
    public synchronized Object provide(String key) {
        if (key.equals(lastKey.get())) return lastValue.get();
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        Object result = null;
        if (manager != null) {
            try {
                List<AccessibilityServiceInfo> services = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
                // Index 0 is the first enabled service; a negative index or one at or past the
                // list size raises IndexOutOfBoundsException, which is logged below and leaves
                // result null.
                int index = Integer.parseInt(key);
                result = services.get(index);
                lastKey.set(key);
                lastValue.set(result);
            } catch (IndexOutOfBoundsException ex) {
                Logger.log(String.format(StringConstants.serviceIndexErrorFormat.getValue(), key, ex.getMessage()));
                lastKey.set("");
            }
        }
        return result;
    }

}
