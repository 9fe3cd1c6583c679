package unnamed;

import android.os.Bundle;

/**
 * Holds the app restrictions the management console set for the agent and tells listeners when
 * they change.
 */
public interface RestrictionsHelper {

    /** Told the new restrictions each time they change. */
    interface RestrictionsListener {
        void onAppRestrictionsChanged(Bundle newRestrictions);
    }

    boolean addListener(RestrictionsListener listener);

    boolean removeListener(RestrictionsListener listener);

    void loadRestrictions();

    Bundle getRestrictions();
}
