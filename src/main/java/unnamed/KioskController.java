/*
 * Wraps the Knox KioskMode API reached through an EnterpriseDeviceManager to start and stop kiosk
 * mode, block hardware keys, multi-window and the task manager, and hide the status, navigation
 * and system bars. Each method fetches the KioskMode again, logs the outcome through FileLogger
 * and catches exceptions (except getKioskHomePackage), returning a fallback value instead.
 * Block-style setters pass the negation of their argument to Knox's allow-style calls. A static
 * flag shared by every instance turns setStatusBarHidden into a logged no-op that reports success;
 * enableForceHideNavigationBar sets it and disableForceHideNavigationBar clears it.
 */
package unnamed;

import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.kiosk.KioskMode;

import java.util.ArrayList;
import java.util.List;

public class KioskController {
    private static final String logTag = "qy5";
    /**
     * Static, so setting it through one controller changes status-bar behaviour for every
     * instance; while true, setStatusBarHidden never reaches Knox.
     */
    private static boolean forceHideNavigationBarEnabled = false;
    private final EnterpriseDeviceManager deviceManager;

    public KioskController(EnterpriseDeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    /**
     * Returns whatever allowHardwareKeys returns, or null if the Knox call throws, so callers must
     * handle a null list.
     */
    public List<Integer> setHardwareKeysAllowed(List<Integer> keys, boolean allow) {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        List<Integer> keysRemainingBlocked = null;
        try {
            FileLogger.logInfoMessages(logTag, "HardwareKeyId " + keys + " Allow: " + allow);
            return kioskManager.allowHardwareKeys(keys, allow);
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(logTag, e, "Exception while executing allowHardwareKeys ");
            return keysRemainingBlocked;
        }
    }

    /**
     * Knox takes an allow flag, so block is inverted. success starts true, so when the Knox call
     * throws the error is logged and true is still returned; only a false result from Knox yields
     * false.
     */
    public boolean setMultiWindowModeBlocked(boolean block) {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        boolean success = true;
        try {
            success = kioskManager.allowMultiWindowMode(!block);
            if (success) {
                String[] strArr = new String[2];
                strArr[0] = "Multi window mode: ";
                strArr[1] = block ? "blocked" : "allowed";
                FileLogger.logInfoMessages(logTag, strArr);
            } else {
                String[] strArr2 = new String[3];
                strArr2[0] = "Unable to ";
                strArr2[1] = block ? "block" : "allow";
                strArr2[2] = " multi window mode";
                FileLogger.logWarningMessages(logTag, strArr2);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing blockMultiWindowMode ");
        }
        return success;
    }

    /**
     * Same pattern as setMultiWindowModeBlocked: block is inverted for allowTaskManager, and an
     * exception still returns true.
     */
    public boolean setTaskManagerBlocked(boolean block) {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        boolean success = true;
        try {
            success = kioskManager.allowTaskManager(!block);
            if (success) {
                String[] strArr = new String[2];
                strArr[0] = "Task manager: ";
                strArr[1] = block ? "blocked" : "allowed";
                FileLogger.logInfoMessages(logTag, strArr);
            } else {
                String[] strArr2 = new String[3];
                strArr2[0] = "Unable to ";
                strArr2[1] = block ? "block" : "allow";
                strArr2[2] = " Task manager";
                FileLogger.logWarningMessages(logTag, strArr2);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing blockTaskManager ");
        }
        return success;
    }

    /**
     * Reuses allowHardwareKeys with a one-key list. Its result is discarded and exceptions are
     * only logged, so callers cannot learn whether the change took effect.
     */
    public void setRecentKeyBlocked(boolean block) {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        try {
            List<Integer> softkeys = new ArrayList<>();
            // 187 is the recent-apps (app switch) key code
            softkeys.add(187);
            kioskManager.allowHardwareKeys(softkeys, !block);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing blockTaskManager ");
        }
    }

    /**
     * true means only that disableKioskMode returned without throwing.
     */
    public boolean stopKioskMode() {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        try {
            kioskManager.disableKioskMode();
            return true;
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(logTag, ex, "Exception while executing disableKioskMode ");
            return false;
        }
    }

    /**
     * The package name is passed straight to Knox; true means only that enableKioskMode returned
     * without throwing.
     */
    public boolean startKioskMode(String launcherOrAppPackageName) {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        try {
            kioskManager.enableKioskMode(launcherOrAppPackageName);
            return true;
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing enableKioskMode ");
            return false;
        }
    }

    /**
     * Order matters: the status bar is hidden before the flag is set, because once the flag is
     * true setStatusBarHidden returns early without calling Knox.
     */
    public void enableForceHideNavigationBar() {
        setStatusBarHidden(true);
        forceHideNavigationBarEnabled = true;
    }

    /**
     * Returns null rather than an empty list when the Knox query throws.
     */
    public List<Integer> getBlockedHardwareKeys() {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        List<Integer> blockedHardwareKeys = null;
        try {
            return kioskManager.getAllBlockedHardwareKeys();
        } catch (Exception e) {
            FileLogger.logWarningWithDetails(logTag, e, "Exception while executing getBlockedHardwareKeys ");
            return blockedHardwareKeys;
        }
    }

    /**
     * Unlike the other methods, nothing is caught here, so any Knox exception reaches the caller.
     */
    public String getKioskHomePackage() {
        return this.deviceManager.getKioskMode().getKioskHomePackage();
    }

    /**
     * Not affected by the force-hide flag. success defaults to true, so an exception from
     * hideNavigationBar is logged yet still reported as success.
     */
    public boolean setNavigationBarHidden(boolean hideNavigationBar) {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        boolean success = true;
        try {
            success = kioskManager.hideNavigationBar(hideNavigationBar);
            if (success) {
                String[] strArr = new String[2];
                strArr[0] = "Navigationbar: ";
                strArr[1] = hideNavigationBar ? "hidden" : "shown";
                FileLogger.logInfoMessages(logTag, strArr);
            } else {
                String[] strArr2 = new String[3];
                strArr2[0] = "Unable to ";
                strArr2[1] = hideNavigationBar ? "hide" : "show";
                strArr2[2] = " navigationbar";
                FileLogger.logWarningMessages(logTag, strArr2);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing hideNavigationBar ");
        }
        return success;
    }

    public boolean setStatusBarHidden(boolean hideStatusBar) {
        // While force-hide is on, every request is ignored and reported as success, including a
        // request to show the bar: after enableForceHideNavigationBar(), setStatusBarHidden(false)
        // leaves the bar hidden and returns true.
        if (forceHideNavigationBarEnabled) {
            FileLogger.logInfoMessages(logTag, "Force Hiding Navigation Bar");
            return true;
        }
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        // Starts true, so an exception below is logged but still returns true; only a false from
        // hideStatusBar yields false.
        boolean success = true;
        try {
            success = kioskManager.hideStatusBar(hideStatusBar);
            if (success) {
                String[] strArr = new String[2];
                strArr[0] = "Statusbar: ";
                strArr[1] = hideStatusBar ? "hidden" : "shown";
                FileLogger.logInfoMessages(logTag, strArr);
            } else {
                String[] strArr2 = new String[3];
                strArr2[0] = "Unable to ";
                strArr2[1] = hideStatusBar ? "hide" : "show";
                strArr2[2] = " statusbar";
                FileLogger.logWarningMessages(logTag, strArr2);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing hideStatusBar ");
        }
        return success;
    }

    /**
     * Same pattern as the other bar setters: true on Knox success or on exception, false only when
     * Knox reports failure.
     */
    public boolean setSystemBarHidden(boolean hideSystemBar) {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        boolean success = true;
        try {
            success = kioskManager.hideSystemBar(hideSystemBar);
            if (success) {
                String[] strArr = new String[2];
                strArr[0] = "Systembar: ";
                strArr[1] = hideSystemBar ? "hidden" : "shown";
                FileLogger.logInfoMessages(logTag, strArr);
            } else {
                String[] strArr2 = new String[3];
                strArr2[0] = "Unable to ";
                strArr2[1] = hideSystemBar ? "hide" : "show";
                strArr2[2] = " systembar";
                FileLogger.logWarningMessages(logTag, strArr2);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing hideSystemBar ");
        }
        return success;
    }

    /**
     * Falls back to true when the query throws, so a failed check reads as kiosk mode being on;
     * the other is* queries below fall back to false instead.
     */
    public boolean isKioskModeEnabled() {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        try {
            return kioskManager.isKioskModeEnabled();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing isKioskModeEnabled ");
            return true;
        }
    }

    /**
     * Inverts isMultiWindowModeAllowed; returns false if the query throws.
     */
    public boolean isMultiWindowModeBlocked() {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        boolean success = false;
        try {
            return !kioskManager.isMultiWindowModeAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing isMultiWindowModeBlocked ");
            return success;
        }
    }

    /**
     * Returns false if the query throws, which callers cannot tell apart from a shown bar.
     */
    public boolean isNavigationBarHidden() {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        boolean success = false;
        try {
            return kioskManager.isNavigationBarHidden();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing isNavigationBarHidden ");
            return success;
        }
    }

    public boolean isStatusBarHidden() {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        boolean success = false;
        try {
            return kioskManager.isStatusBarHidden();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing isStatusBarHidden ");
            return success;
        }
    }

    public boolean isSystemBarHidden() {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        boolean success = false;
        try {
            return kioskManager.isSystemBarHidden();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing isSystemBarHidden ");
            return success;
        }
    }

    /**
     * Inverts isTaskManagerAllowed; returns false if the query throws.
     */
    public boolean isTaskManagerBlocked() {
        KioskMode kioskManager = this.deviceManager.getKioskMode();
        boolean success = false;
        try {
            return !kioskManager.isTaskManagerAllowed();
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(logTag, e, "Exception while executing isTaskManagerBlocked ");
            return success;
        }
    }

    /**
     * Only clears the flag, without calling Knox; the status bar stays hidden until
     * setStatusBarHidden(false) is called afterwards.
     */
    public void disableForceHideNavigationBar() {
        forceHideNavigationBarEnabled = false;
    }
}
