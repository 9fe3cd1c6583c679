/*
 * Wraps DevicePolicyManager to report on and act on this app's device admin receivers. A lazily
 * created singleton grabs the application context and policy service when it is constructed. It
 * then checks whether the primary or secondary receiver is active, picks the first registered one,
 * and builds the watchdog component on demand. Both clear() and reset() route to the factory's
 * refreshDeviceAdminState, differing only in the log line.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.Maas360DeviceAdminReceiver;
import com.zalrenex.maas360.android.control.receivers.Maas360SecondaryDeviceAdminReceiver;
import com.zalrenex.maas360.android.control.receivers.Maas360WatchDogDeviceAdminReceiver;

import java.util.List;

/**
 * Responsible for controlling all actions on DeviceAdmin
 * like enabling, disabling and getting active components of device admin
 */
public class DeviceAdminManager implements ComponentRegistry {

    private static final String TAG = "li1";
    private static ComponentRegistry instance;
    private final Context context = AppContext.getContext();
    private final DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context
            .DEVICE_POLICY_SERVICE);
    private ComponentName watchDogAdmin;

    private DeviceAdminManager() {
    }

    /**
     * Double-checked locking creates one instance on the first call; AppContext must already hold
     * a context by then, because the field initializers read it.
     */
    public static ComponentRegistry getInstance() {
        if (instance == null) {
            synchronized (DeviceAdminManager.class) {
                if (instance == null) {
                    instance = new DeviceAdminManager();
                }
            }
        }
        return instance;
    }

    private ComponentName getDeviceAdminComponent() {
        return new ComponentName(context, Maas360DeviceAdminReceiver.class);
    }

    private ComponentName getSecondaryDeviceAdminComponent() {
        return new ComponentName(context, Maas360SecondaryDeviceAdminReceiver
                .class);
    }

    /**
     * Fetches the policy service again from AppContext rather than using the field, and requires
     * the component to be both isAdminActive and present in getActiveAdmins; a null list counts as
     * not registered.
     */
    private boolean isActiveAdminRegistered(final ComponentName componentName) {
        DevicePolicyManager dpm = (DevicePolicyManager) AppContext.getContext(
        ).getSystemService(Context.DEVICE_POLICY_SERVICE);
        List<ComponentName> wlCmps = dpm.getActiveAdmins();
        return null != wlCmps && dpm.isAdminActive(componentName)
                && wlCmps.contains(componentName);
    }

    private void disableDeviceAdminReceivers() {
        DeviceState factory = ControlApplication.getInstance().getFactory();
        factory.refreshDeviceAdminState();
    }

    @Override
    public boolean isComponentAllowed(ComponentName componentName) {
        List<ComponentName> deviceAdmins = devicePolicyManager.getActiveAdmins();
        // A null or empty active-admin list short-circuits to false before isAdminActive is
        // consulted; a null component also gives false.
        if (deviceAdmins == null || deviceAdmins.size() == 0) {
            return false;
        }
        return !(componentName == null) && devicePolicyManager.isAdminActive(componentName);

    }

    @Override
    public boolean isEnabled() {
        ComponentName componentName = getDeviceAdminComponent();
        ComponentName secondaryComponentName = getSecondaryDeviceAdminComponent();
        // True if either the primary or the secondary receiver is active; isLocked applies the
        // same test in the same order.
        return (isComponentAllowed(componentName) || isComponentAllowed(secondaryComponentName));
    }

    @Override
    public void clear() {
        FileLogger.logInfoMessages(TAG, "Device Admin Disabled");
        disableDeviceAdminReceivers();
    }

    @Override
    public List<ComponentName> getAllComponents() {
        return devicePolicyManager.getActiveAdmins();
    }

    @Override
    public ComponentName getFirstComponent() {
        // Tries the primary receiver first; if it is not registered, returns the secondary when
        // that one is registered, otherwise null. With both active, the primary wins.
        ComponentName actvCmp = null;
        synchronized (this) {
            actvCmp = new ComponentName(context, Maas360DeviceAdminReceiver.class);
            if (!isActiveAdminRegistered(actvCmp)) {
                actvCmp = new ComponentName(context, Maas360SecondaryDeviceAdminReceiver.class);
                if (isActiveAdminRegistered(actvCmp)) {
                    return actvCmp;
                }
                return null;
            }
        }
        return actvCmp;
    }

    @Override
    public void addComponent(ComponentName componentName) {
        devicePolicyManager.removeActiveAdmin(componentName);
    }

    @Override
    public boolean isLocked() {
        ComponentName componentName = getDeviceAdminComponent();
        if (isComponentAllowed(componentName)) {
            return true;
        }

        ComponentName secondaryComponent = getSecondaryDeviceAdminComponent();
        return isComponentAllowed(secondaryComponent);
    }

    @Override
    public ComponentName getActiveComponent() {
        // The watchdog component is built once under the instance lock and then reused, so later
        // calls return the same object.
        if(watchDogAdmin == null) {
            synchronized (this) {
                if(watchDogAdmin == null) {
                    watchDogAdmin = new ComponentName(context, Maas360WatchDogDeviceAdminReceiver.class);
                }
            }
        }
        return watchDogAdmin;
    }

    @Override
    public void reset() {
        FileLogger.logInfoMessages(TAG, "Device Admin Enabled");
        // Shares the refresh path with clear(); only the logged text differs.
        disableDeviceAdminReceivers();
    }
}
