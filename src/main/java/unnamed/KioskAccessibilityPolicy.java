/*
 * Reads a kiosk accessibility policy support level as an int, either from a SettingsStore or from
 * ContentValues.
 */
package unnamed;

import android.content.ContentValues;

public class KioskAccessibilityPolicy {

    public static int readKioskPolicySupport(SettingsStore store){
        int kioskPolicySupport =
                store.getInt("MulOeM.SM.KioskAccessibilityPolicySupported");
        // When the integer read equals -1111111111, the boolean under the same key decides
        // instead: true returns 2 and false returns 0.
        if (kioskPolicySupport == -1111111111) {
            kioskPolicySupport = 0;
            if (store.getBoolean("MulOeM.SM.KioskAccessibilityPolicySupported", false)) {
                return 2;
            }
        }
        return kioskPolicySupport;
    }

    public static int readKioskPolicyFromValues(ContentValues values) {
        if (values.containsKey("SM.kiosk_accessibility_policy_support_610")) {
            return values.getAsInteger(
                    "SM.kiosk_accessibility_policy_support_610"
            );
        }
        // Without the integer key, the boolean key maps true to 2 and false to 0.
        return values.getAsBoolean("SM.kiosk_accessibility_policy_support") ?
                2 : 0;
    }

}
