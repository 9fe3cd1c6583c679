/*
 * Chooses the kiosk mode handler from the mode number returned by the application's getKnoxState.
 * Each call builds a new handler, passing the application and the shared PolicyConfig. Handlers
 * for mode 2 and mode 4 also wrap the system DevicePolicyManager, and createKioskHandler adds a
 * separate handler for mode 7.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;

public class ModeHandlerFactory {
    private final ControlApplication appContext;
    private final PolicyConfig configProvider;

    public ModeHandlerFactory(final ControlApplication context, final PolicyConfig configProvider) {
        this.appContext = context;
        this.configProvider = configProvider;
    }

    /**
     * Modes 1, 2, 3, 4 and 6 each build a new handler; any other mode, for example 5 or 7, returns
     * null.
     */
    private ApkInstaller createHandlerForMode(final int mode) {
        ApkInstaller apkInstaller = null;

        switch (mode) {
            case 1:
                apkInstaller = new KnoxKioskModeHandler(this.appContext, this.appContext.getKpeManager(), this.configProvider);
                break;

            case 2:
                apkInstaller = createProfileOwnerHandler();
                break;

            case 3:
                apkInstaller = new LgKioskModeHandler(this.appContext, this.configProvider);
                break;

            case 4:
                apkInstaller = createDeviceOwnerHandler();
                break;

            case 6:
                apkInstaller = new OemKioskModeHandler(this.appContext, this.configProvider, MultiOemController.getInstance());
        }

        return apkInstaller;
    }

    private ApkInstaller createDeviceOwnerHandler() {
        // The DevicePolicyManager is fetched from the system service on each call and wrapped
        // fresh for the new handler.
        DevicePolicyManager dpm = (DevicePolicyManager) this.appContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
        DevicePolicyManagerWrapper dpmWrapper = new DevicePolicyManagerWrapper(dpm);

        return new DeviceOwnerKioskModeHandler(this.appContext, dpmWrapper, this.configProvider);
    }

    private ApkInstaller createProfileOwnerHandler() {
        DevicePolicyManager dpm = (DevicePolicyManager) this.appContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
        DevicePolicyManagerWrapper dpmWrapper = new DevicePolicyManagerWrapper(dpm);

        return new SamsungCosuKioskPolicy(this.appContext, this.appContext.getKpeManager(), dpmWrapper, this.configProvider);
    }

    public ApkInstaller createModeHandler() {
        final int mode = this.appContext.getKnoxState();
        return createHandlerForMode(mode);
    }

    /**
     * Mode 7 yields a FallbackManagedState and the listed modes yield their mode handler. Any
     * other mode keeps the result of the first createHandlerForMode call, which is null for those
     * modes.
     */
    public ManagedState createKioskHandler() {
        final int mode = this.appContext.getKnoxState();
        ManagedState handler = createHandlerForMode(mode);

        switch (mode) {
            case 7:
                handler = new FallbackManagedState(this.appContext, this.configProvider);
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                handler = this.createHandlerForMode(mode);
                break;
        }

        return handler;
    }
}
