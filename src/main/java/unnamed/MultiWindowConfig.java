/*
 * Holds a final multi-window flag and an optional Configuration. The two-argument constructor
 * passes newConfig through Preconditions.checkNotNull before storing it, while the one-argument
 * form leaves config null.
 */
package unnamed;

import android.content.res.Configuration;

public final class MultiWindowConfig {
    private Configuration config;
    private final boolean multiWindow;

    public MultiWindowConfig(boolean z) {
        this.multiWindow = z;
    }

    public final boolean getMultiWindow() {
        return this.multiWindow;
    }

    public MultiWindowConfig(boolean z, Configuration newConfig) {
        this(z);
        Preconditions.checkNotNull(newConfig, "newConfig");
        this.config = newConfig;
    }
}
