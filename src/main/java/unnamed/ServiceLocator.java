/*
 * Forwards each static lookup to the ControlApplication or AppComponent singleton, so every result
 * is whatever those hold at call time; nothing is cached here.
 */
package unnamed;

import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;

/**
 * Static access to the running agent's application, stores and services, for classes that are
 * handed none of them.
 */
public final class ServiceLocator {

    /**
     * Private, so the class is only used through its static methods.
     */
    private ServiceLocator() {
    }

    public static ControlApplication getInstance() {
        return ControlApplication.getInstance();
    }

    /**
     * The application object serves as the Context, so it outlives any activity.
     */
    public static Context getContext() {
        return ControlApplication.getInstance();
    }

    public static ComponentProvider getSettingsManager() {
        return ControlApplication.getInstance().getSettingsManager();
    }

    /**
     * This and getSettingsComponent return the same object as getSettingsManager.
     */
    public static ComponentProvider getStoreManager() {
        return getSettingsManager();
    }

    public static ComponentProvider getSettingsComponent() {
        return getSettingsManager();
    }

    public static WebServiceFactory getWebServiceFactory() {
        return AppComponent.getInstance().getWebServiceFactory();
    }

    public static AccountConfig getAccountConfig() {
        return AppComponent.getInstance().getAccountConfig();
    }
}
