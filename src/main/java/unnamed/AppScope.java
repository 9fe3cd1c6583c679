package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * The app a device role is asked for: this agent, by its package name.
 */
public final class AppScope {

    private final String packageName;

    private AppScope(String packageName) {
        this.packageName = packageName;
    }

    /** The scope of this agent. */
    public static AppScope get() {
        return new AppScope(ControlApplication.getInstance().getPackageName());
    }

    public String getPackageName() {
        return packageName;
    }
}
