/*
 * Static helper that returns a JobServiceEngine's IBinder by calling its getBinder.
 */
package unnamed;

import android.app.job.JobServiceEngine;
import android.os.IBinder;

public final class JobServiceHelper {

    public static IBinder getBinder(final JobServiceEngine engine) {
        return engine.getBinder();
    }

}
