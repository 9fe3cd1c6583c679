/*
 * Wraps an Activity so callers can check whether it is also a FragmentActivity and obtain it typed
 * either way; the constructor checks that the activity is not null.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public class ActivityOrFragmentHost {
    private final Object host;

    public ActivityOrFragmentHost(final Activity activity) {
        Preconditions4.checkNotNull(activity, "Activity must not be null");
        this.host = activity;
    }

    public final boolean isFragmentHost() {
        return this.host instanceof FragmentActivity;
    }

    public final boolean isActivityHost() {
        return this.host instanceof Activity;
    }

    public final Activity getActivity() {
        return (Activity)this.host;
    }

    /**
     * The cast throws ClassCastException when the wrapped activity is not a FragmentActivity, so
     * callers should check isFragmentHost first.
     */
    public final FragmentActivity getFragmentActivity() {
        return (FragmentActivity)this.host;
    }
}
