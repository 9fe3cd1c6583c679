/*
 * Contract for a kiosk-mode controller that, besides the ProfileCallback methods, starts,
 * refreshes, clears and resets kiosk mode, locks and unlocks the device, and applies a Bundle of
 * restrictions.
 */
package unnamed;

import android.os.Bundle;

public interface KioskController2 extends ProfileCallback {
    void startKiosk();

    boolean addKioskApp(String packageName, String className,
                        String profileName, boolean isRemove);

    void lockDevice();

    void unlockDevice();

    void refreshKiosk();

    void clearKiosk();

    void disableKioskMode();

    void resetKiosk();

    void showKioskError();

    void notifyKioskChange();

    void applyRestrictions(Bundle restrictions);
}
