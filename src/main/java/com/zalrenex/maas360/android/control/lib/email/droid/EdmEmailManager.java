/*
 * Runs configuration operations (SD wipe, email account, VPN add, delete or lookup, sync-ID
 * request) one at a time against a vendor device-policy extension reached only through reflection.
 * Callers enqueue a ConfigOperation, and processNext starts it only when currentOperation is null.
 * That field stays set until a broadcast listener clears it and calls processNext again for the
 * next item. The reflective handles are resolved once, in the private constructor of the lazily
 * created singleton, and only when the feature-support object reports enabled. VPN add and delete
 * arm a timer that broadcasts an error status if nothing completes within timeoutMillis.
 */
package com.zalrenex.maas360.android.control.lib.email.droid;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.ComponentRegistry;
import unnamed.ConfigOperation;
import unnamed.DeviceUtils;
import unnamed.FileLogger;
import unnamed.IntentScheduler;
import unnamed.TimerScheduler;
import unnamed.VpnProfile;

public class EdmEmailManager {

    private static final String TAG = DeviceUtils.buildTagWithClassName("EDM",
            EdmEmailManager.class);
    /**
     * Created lazily in getInstance; the constructor is private, so that is the only place an
     * instance is made.
     */
    private static EdmEmailManager instance = null;
    /**
     * Pending operations in arrival order. It is a concurrent queue because enqueue adds to it
     * without holding the manager's lock.
     */
    private ConcurrentLinkedQueue<ConfigOperation> operationQueue = new ConcurrentLinkedQueue<ConfigOperation>();
    /**
     * True only when the feature was enabled at construction and every reflective lookup in
     * initReflection succeeded.
     */
    public boolean available = false;
    /**
     * The operation in flight, or null when idle. processNext starts nothing while it is set, and
     * the result and sync-ID listeners reset it to null on completion, reaching it through package
     * access.
     */
    ConfigOperation currentOperation;
    private ControlApplication application;

    /**
     * Obtained from the application's getNetworkInfo. Its isEnabled gates initialization, and the
     * object is passed as the last argument of every reflective call.
     */
    public ComponentRegistry featureSupport;

    public Class devicePolicyManagerExtClass;
    public Object devicePolicyManagerExt;
    public Class easConfigClass;
    public Class vpnConfigClass;
    public Class l2tpConfigClass;
    public Class l2tpIpsecConfigClass;
    public Class l2tpIpsecPskConfigClass;
    public Class pptpConfigClass;

    private Method wipeSdCardMethod,
            configureVpnMethod,
            deleteVpnMethod,
            getVpnByIdMethod,
            addEmailAccountMethod,
            getActiveSyncDeviceIdMethod;
    /**
     * Set by the result listener on a GET_VPN_PROFILE completion and read by getVpnById after its
     * wait.
     */
    public Object result;
    /**
     * Timer for the latest VPN add or delete; each such call replaces it.
     */
    public TimeoutTask timeoutTask = null;
    /**
     * 60000 ms, so a VPN change with no completion broadcast reports error code 39 after one
     * minute.
     */
    private int timeoutMillis = 60000;

    /**
     * Any Exception here, including one from a null feature-support object, is logged and leaves
     * available false, so construction does not fail.
     */
    private EdmEmailManager() {
        try {
            application = ControlApplication.getInstance();
            featureSupport = application.getNetworkInfo();
            if (featureSupport.isEnabled()) {
                available = initReflection();
            }
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }

    }

    /**
     * Returns true once the reflective call returns, not when the account exists; the outcome
     * comes later by broadcast. An exception inside the target or an access error is logged and
     * gives false.
     */
    private boolean addEmailAccount(Object emailConfig) {
        try {
            addEmailAccountMethod.invoke(devicePolicyManagerExt, emailConfig, featureSupport);
            return true;
        } catch (InvocationTargetException e) {
            FileLogger.logError(TAG, e);
        } catch (IllegalAccessException e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * The timeout is scheduled before the call, so it is already counting if the call blocks. If
     * the invoke throws, the timer is cancelled, so no timeout broadcast follows the logged error.
     */
    private boolean configureVpn(Object vpnProfile) {
        try {
            timeoutTask = new TimeoutTask();
            TimerScheduler.schedule(timeoutTask, timeoutMillis);
            configureVpnMethod.invoke(devicePolicyManagerExt, vpnProfile, featureSupport);
            return true;
        } catch (InvocationTargetException e) {
            FileLogger.logError(TAG, e);
            if (timeoutTask != null)
                timeoutTask.cancel();
        } catch (IllegalAccessException e) {
            FileLogger.logError(TAG, e);
            if (timeoutTask != null)
                timeoutTask.cancel();
        }
        return false;
    }

    /**
     * Same timer-then-invoke pattern as configureVpn, using the delete method.
     */
    private boolean deleteVpn(Object vpnProfile) {
        try {
            timeoutTask = new TimeoutTask();
            TimerScheduler.schedule(timeoutTask, timeoutMillis);
            deleteVpnMethod.invoke(devicePolicyManagerExt, vpnProfile, featureSupport);
            return true;
        } catch (InvocationTargetException e) {
            FileLogger.logError(TAG, e);
            if (timeoutTask != null)
                timeoutTask.cancel();
        } catch (IllegalAccessException e) {
            FileLogger.logError(TAG, e);
            if (timeoutTask != null)
                timeoutTask.cancel();
        }
        return false;
    }

    /**
     * The ID is not returned here. It arrives later in a SYNC_ID broadcast, which the sync-ID
     * listener handles.
     */
    private boolean getActiveSyncDeviceId() {
        try {
            getActiveSyncDeviceIdMethod.invoke(this.devicePolicyManagerExt, featureSupport);
            return true;
        } catch (InvocationTargetException e) {
            FileLogger.logError(TAG, e);
        } catch (IllegalAccessException e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    static synchronized EdmEmailManager getInstance() {
        if (instance == null)
            instance = new EdmEmailManager();
        return instance;
    }

    /**
     * Adding and then calling processNext starts the operation at once if nothing is in flight;
     * otherwise it waits in the queue. A null operation throws NullPointerException on the log
     * line, is reported, and returns false without being queued.
     */
    public boolean enqueue(ConfigOperation operation) {
        try {
            FileLogger.logDebugMessages(TAG, "Added op to queue " + operation.command);
            this.operationQueue.add(operation);
            processNext();
            return true;
        } catch (NullPointerException e) {
            FileLogger.logErrorMessages(TAG, "Null operation object");
        }
        return false;
    }

    /**
     * Only reached from processNext, which holds the manager's monitor, so wait may be called.
     * wait releases the monitor for up to 3000 ms, then whatever result holds is returned, or
     * null. A result of another type is logged and yields null.
     */
    private VpnProfile getVpnById(Object vpnProfile) {
        VpnProfile result2 = null;
        try {
            getVpnByIdMethod.invoke(this.devicePolicyManagerExt, vpnProfile, featureSupport);
            this.wait(3000);
            if (result != null)

                result2 = (VpnProfile) this.result;
        } catch (ClassCastException e) {
            FileLogger.logError(TAG, e);
        } catch (InterruptedException e) {
            FileLogger.logError(TAG, e);
        } catch (InvocationTargetException e) {
            FileLogger.logError(TAG, e);
        } catch (IllegalAccessException e) {
            FileLogger.logError(TAG, e);
        }
        return result2;
    }

    /**
     * True only if every class and method lookup succeeds. The first missing one is logged by its
     * message, and later handles stay null. The removeEmailAccount lookup is only checked for
     * presence.
     */
    private boolean initReflection() {
        boolean result = false;
        try {
            devicePolicyManagerExtClass = Class
                    .forName("com.motorola.app.admin.DevicePolicyManagerExt");
            devicePolicyManagerExt = devicePolicyManagerExtClass.newInstance();
            easConfigClass = Class.forName("com.motorola.app.admin.EasConfig");
            vpnConfigClass = Class.forName("com.motorola.app.admin.VpnConfig");
            l2tpConfigClass = Class.forName("com.motorola.app.admin.L2tpConfig");
            l2tpIpsecConfigClass = Class.forName("com.motorola.app.admin.L2tpIpsecConfig");
            l2tpIpsecPskConfigClass = Class.forName("com.motorola.app.admin.L2tpIpsecPskConfig");
            pptpConfigClass = Class.forName("com.motorola.app.admin.PptpConfig");
            wipeSdCardMethod = devicePolicyManagerExtClass.getMethod("wipeSdCard",
                    DevicePolicyManager.class);
            configureVpnMethod = devicePolicyManagerExtClass.getMethod("configureVpn", vpnConfigClass,
                    DevicePolicyManager.class);
            deleteVpnMethod = devicePolicyManagerExtClass.getMethod("deleteVpn", vpnConfigClass,
                    DevicePolicyManager.class);
            getVpnByIdMethod = devicePolicyManagerExtClass.getMethod("getVpnById", vpnConfigClass,
                    DevicePolicyManager.class);
            addEmailAccountMethod = devicePolicyManagerExtClass.getMethod("addEmailAccount",
                    easConfigClass, DevicePolicyManager.class);
            getActiveSyncDeviceIdMethod = devicePolicyManagerExtClass.getMethod("getActiveSyncDeviceId",
                    DevicePolicyManager.class);
            devicePolicyManagerExtClass.getMethod("removeEmailAccount", easConfigClass,
                    DevicePolicyManager.class);
            result = true;
        } catch (ClassNotFoundException e) {
            FileLogger.logErrorMessages(TAG, e.getMessage());
        } catch (InstantiationException e) {
            FileLogger.logErrorMessages(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            FileLogger.logErrorMessages(TAG, e.getMessage());
        } catch (NoSuchMethodException e) {
            FileLogger.logErrorMessages(TAG, e.getMessage());
        }
        return result;
    }

    public boolean isEnabled() {
        return featureSupport.isEnabled();
    }

    /**
     * Synchronized on the manager, so checking currentOperation and starting the next item cannot
     * interleave with another processNext call. The operation's own monitor is also held while the
     * command runs, which makes the result listener, locking the same object, wait until the call
     * returns.
     */
    public synchronized void processNext() {
        if (currentOperation == null) {
            ConfigOperation operation = operationQueue.poll();
            if (operation != null) {
                FileLogger.logDebugMessages(TAG, "Removed op from queue " + operation.command);
                currentOperation = operation;
                synchronized (operation) {
                    FileLogger.logInfoMessages(TAG, "Executing " + operation.command);
                    switch (operation.command) {
                        // Does nothing, and unlike the default case it leaves currentOperation
                        // set.
                        case WIPE_SD_PATTERN:
                            break;

                        case WIPE_SD:
                            wipeSdCard();
                            break;

                        case CONFIGURE_EMAIL:
                            addEmailAccount(operation.payload);
                            break;

                        case CONFIGURE_VPN:
                            configureVpn(operation.payload);
                            break;

                        case DELETE_VPN:
                            deleteVpn(operation.payload);
                            break;

                        case GET_VPN_PROFILE:
                            getVpnById(operation.payload);
                            break;

                        // Email deletion makes no device call. It broadcasts success directly,
                        // which the result listener treats as completion.
                        case DELETE_EMAIL:
                            sendSuccessStatus();
                            break;

                        case ACTIVE_SYNC_ID:
                            getActiveSyncDeviceId();
                            break;

                        // Unknown commands clear currentOperation, so a later enqueue or listener
                        // call can start another operation.
                        default:
                            currentOperation = null;
                            break;
                    }
                }
            }
            else {
                FileLogger.logDebugMessages(TAG, "Operation queue is empty");
            }
        }
        else {
            FileLogger.logDebugMessages(TAG, "Cannot process since queue is not empty");
        }
    }

    /**
     * Broadcasts error_code 0 on the same status action the timeout task uses, so completion
     * follows the normal result-listener path.
     */
    private boolean sendSuccessStatus() {
        Intent intent = new Intent("mot.app.admin.edm.ERROR_STATUS");
        intent.putExtra("error_code", 0);
        IntentScheduler.broadcastToSelf(this.application, intent);
        return true;
    }

    private boolean wipeSdCard() {
        try {
            wipeSdCardMethod.invoke(devicePolicyManagerExt, featureSupport);
            return true;
        } catch (InvocationTargetException e) {
            FileLogger.logError(TAG, e);
        } catch (IllegalAccessException e) {
            FileLogger.logError(TAG, e);
        }
        return false;
    }

    /**
     * Inner class so it can reach application. configureVpn and deleteVpn arm it and cancel it
     * when their invoke fails.
     */
    public class TimeoutTask extends TimerTask {

        /**
         * Broadcasts a failure status when no result arrived in time.
         */
        @Override
        public void run() {
            Intent intent = new Intent("mot.app.admin.edm.ERROR_STATUS");
            // The result listener turns 39 into a ServiceResponse with CommandStatus false for the
            // operation in flight.
            intent.putExtra("error_code", 39);
            IntentScheduler.broadcastToSelf(application, intent);
        }
    }
}
