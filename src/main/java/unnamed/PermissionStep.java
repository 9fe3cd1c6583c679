/*
 * Contract for one permission step: grant state, rationale, support and a settings intent.
 */
package unnamed;

import android.content.Intent;

public interface PermissionStep {

    boolean isGranted();

    SerializableState getRationale();

    boolean shouldShowRationale();

    boolean isSupported();

    Intent getSettingsIntent(ActionHandler handler);

}
