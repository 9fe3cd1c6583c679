/*
 * Contract for building the primary, secondary and tertiary LocationProvider2 instances, each from
 * a Context.
 */
package unnamed;

import android.content.Context;

public interface ContextFactory3 {
    LocationProvider2 createPrimaryProvider(Context context);

    LocationProvider2 createSecondaryProvider(Context context);

    LocationProvider2 createTertiaryProvider(Context context);
}
