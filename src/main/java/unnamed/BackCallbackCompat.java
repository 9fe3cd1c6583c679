package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackCompat {

    /**
     * Casts the given object to an OnBackInvokedCallback.
     *
     * @param callback The callback object to be cast.
     * @return The provided object as an OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback toBackCallback(Object callback)
    {
        // Throws ClassCastException unless callback implements OnBackInvokedCallback, which exists
        // from API 33.
        return (OnBackInvokedCallback) callback;
    }
}
