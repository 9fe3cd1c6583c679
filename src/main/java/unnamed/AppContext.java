package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Base of the agent's Application: publishes the one application object and answers the agent
 * state checks that message handlers and helpers make before they do their work.
 */
public abstract class AppContext extends Application {

    private static volatile AppContext instance;

    protected AppContext() {
        instance = this;
    }

    /**
     * The application object, set as soon as Android creates it.
     */
    public static AppContext getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    /**
     * True while the agent's licence is active.
     */
    public abstract boolean isActive();

    public abstract boolean isEnrollmentComplete();

    /**
     * Activation is complete once enrollment has finished.
     */
    public boolean isActivationComplete() {
        return isEnrollmentComplete();
    }

    public boolean isSecureDbReady() {
        return FeatureFlags.isSecureDbReady();
    }

    public boolean isDebugLoggingEnabled() {
        return FileLogger.isDebugEnabled();
    }
}
