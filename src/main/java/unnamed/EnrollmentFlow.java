package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Utility class for the Enrollment Flow configuration related operations
 */
public class EnrollmentFlow {

    private static final String TAG = "yi1";

    /**
     * Get the enrollment flow configured from DeviceSettings
     *
     * @param enrollmentFlowNode The enrolment flow node, which stores the flow value.
     * @return The configured enrollment flow
     */
    public static String getFlowValue(String enrollmentFlowNode) {
        // Reads the flow stored for the given node in the category_ae_enrollment_flow section.
        String enrollmentFlow =
                ControlApplication.getInstance()
                        .getSettingsManager()
                        .getDeviceSettings()
                        .getValue("category_ae_enrollment_flow", enrollmentFlowNode);
        // An empty value or enrollment_not_available is replaced only for device owners on S or
        // later; otherwise the raw value, possibly null or empty, is returned.
        if (TextUtils.isEmpty(enrollmentFlow)
                || "enrollment_not_available".equalsIgnoreCase(enrollmentFlow)) {
            //Default set to Token based enrollment when DO and API > 30
            if (DeviceOwnerUtils.isDeviceOwner()
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return "AFW_TOKEN_ENROLLMENT";
            }
        }
        return enrollmentFlow;
    }

    /**
     * Get the device type
     *
     * @return the device is Fully managed or Work profile based
     */
    public static String getDeviceType() {
        // Returns null unless the device is locked and the app is the device owner or profile
        // owner.
        if (ControlUtils.isDeviceLocked()) {
            if (DeviceOwnerUtils.isDeviceOwner()) {
                if (DeviceUtils2.isNonGmsDevice(
                        ControlApplication.getInstance().getSettingsManager().getDeviceSettings())) {
                    return EnrollmentMode.NON_GMS_DEVICE.name();
                }
                return EnrollmentMode.WORK_NATIVE_DEVICE.name();
            } else if (DeviceOwnerUtils.isProfileOwner()) {
                if (DeviceOwnerUtils.isOrgOwnedWithManagedProfile()) {
                    return EnrollmentMode.ENHANCED_PO.name();
                }
                return EnrollmentMode.WORK_NATIVE_PROFILE.name();
            }
        }
        return null;
    }

    /**
     * Get Enrollment Product
     *
     * @return Enrollment Product
     */
    public static String getEnrollmentProduct() {
        if (ControlUtils.isMdmMode()) {

            // A SAMSUNG_MOBILE_ENROLLMENT bulk mode or MdmDetector.isManaged gives MDM_SAMSUNG;
            // anything else gives MAAS_360.
            String enrollmentType =
                    "SAMSUNG_MOBILE_ENROLLMENT".equalsIgnoreCase(getBulkEnrollmentMode())?
                            EnrollmentMode.MDM_SAMSUNG.name():
                            MdmDetector.isManaged()?EnrollmentMode.MDM_SAMSUNG.name():
                                    EnrollmentMode.MAAS_360.name();
            return enrollmentType;
        } else if (ControlUtils.hasManagedDeviceType()) {
            return AppComponent.getInstance().getEnrollmentConfig().getProduct()
                    .toString();
        }
        return EnrollmentMode.SPS_WORK_PLACE.name();
    }

    /**
     * Get bulk enrollment mode
     *
     * @return bulk enrollment mode
     */
    private static String getBulkEnrollmentMode() {
        String bulk_enroll_mode =
                ControlApplication.getInstance()
                        .getSettingsManager()
                        .getRequestSettings()
                        .getValue("RequestParam.BulkEnrollmentMode");
        // Any non-empty value other than SAMSUNG_MOBILE_ENROLLMENT (case-insensitive) becomes
        // android_configurator, and an empty or missing value becomes manual_enrollment. All three
        // results are keys of getEnrolledStatusMap.
        if (!TextUtils.isEmpty(bulk_enroll_mode)) {
            if ("SAMSUNG_MOBILE_ENROLLMENT".equalsIgnoreCase(bulk_enroll_mode)) {
                return "SAMSUNG_MOBILE_ENROLLMENT";
            } else {
                return "android_configurator";
            }
        }
        return "manual_enrollment";
    }

    /**
     * Get the enrollment Status for the enrolled devices.
     *
     * @return The enrolled status on the device
     */
    public static String getEnrollmentStatus() {
        Map<String, String> enrolledStatusMap = getEnrolledStatusMap();
        String enrollmentFlow;
        // Profile owner is checked before device owner, so if both hold, the PO node is used.
        if (DeviceOwnerUtils.isProfileOwner()) {
            enrollmentFlow = EnrollmentFlow.getFlowValue("ae_po_enrollment_flow");
        } else if (DeviceOwnerUtils.isDeviceOwner()) {
            enrollmentFlow = EnrollmentFlow.getFlowValue("ae_do_enrollment_flow");
        } else {
            enrollmentFlow = getBulkEnrollmentMode();
        }
        // A flow missing from the map becomes null here and then NOT_AVAILABLE. Example: a stored
        // ZT_ENROLLMENT gives ZT_ENROLLED, while an unknown flow gives NOT_AVAILABLE.
        if (!TextUtils.isEmpty(enrollmentFlow)) {
            enrollmentFlow = enrolledStatusMap.get(enrollmentFlow);
        }
        // Send "NOT_AVAILABLE" instead of an empty value
        if (TextUtils.isEmpty(enrollmentFlow)) {
            enrollmentFlow = "NOT_AVAILABLE";
        }
        return enrollmentFlow;
    }

    /**
     * Save the configured enrollment flow got from the DS
     *
     * @param enrollmentFlowNode The enrollment flow node, whose value is to be stored.
     * @param enrollmentFlow The enrollment flow value
     */
    public static void saveEnrollmentFlow(String enrollmentFlowNode, String enrollmentFlow) {
        ControlApplication.getInstance()
                .getSettingsManager()
                .getDeviceSettings()
                .setValue(
                        "category_ae_enrollment_flow",
                        enrollmentFlowNode,
                        enrollmentFlow);
    }

    /**
     * To check whether the device has been provisioned or not
     *
     * @return flag indicating whether the device has been provisioned
     */
    private static boolean isProvisioningComplete() {
        // Gives false when the flag was never written.
        return ControlApplication.getInstance()
                .getSettingsManager()
                .getDeviceSettings()
                .getBooleanValue(
                        "general",
                        "provisioning_complete",
                        false);
    }

    /**
     * Checks if the the device has been provisioned or not
     *
     * @return True, if the device has been completely provisioned
     */
    public static boolean isProvisioned() {
        // A stored flag wins; only TCL devices fall back to the system provisioning state.
        if (EnrollmentFlow.isProvisioningComplete()) {
            return true;
        } else if ("TCL".equalsIgnoreCase(Build.MANUFACTURER)) {
            // For TCL devices the device provisioning state is checked instead
            return DeviceOwnerUtils.isDeviceProvisioned(ControlApplication.getInstance());
        }
        return false;
    }

    /**
     * The map is built fresh on each call. Its keys are flow values and its values are the
     * reported statuses.
     */
    private static Map<String, String> getEnrolledStatusMap() {
        Map<String, String> enrolledStatusMap = new HashMap<>();
        enrolledStatusMap.put(
                "AFW_TOKEN_ENROLLMENT", "AFW_TOKEN_ENROLLED");

        enrolledStatusMap.put("KME_ENROLLMENT", "KME_ENROLLED");
        enrolledStatusMap.put("QR_CODE_ENROLLMENT", "QR_CODE_ENROLLED");
        enrolledStatusMap.put("ADB_ENROLLMENT", "ADB_ENROLLED");
        enrolledStatusMap.put("NFC_ENROLLMENT", "NFC_ENROLLED");
        enrolledStatusMap.put(
                "android_configurator",
                "ANDROID_CONFIGURATOR_ENROLLED");
        enrolledStatusMap.put(
                "enrollment_not_available", "NOT_AVAILABLE");
        enrolledStatusMap.put("manual_enrollment", "ENROLLMENT");
        enrolledStatusMap.put("ZT_ENROLLMENT", "ZT_ENROLLED");
        // Samsung bulk enrollment reports its flow name unchanged.
        enrolledStatusMap.put("SAMSUNG_MOBILE_ENROLLMENT", "SAMSUNG_MOBILE_ENROLLMENT");
        return enrolledStatusMap;
    }

    /** Update the value of provisioning complete after the AE flow is complete */
    public static void markProvisioningComplete() {
        FileLogger.logInfoMessages(TAG, "Update Provisioning Complete");
        FileLogger.logXEntry(TAG, "Update Provisioning Complete");
        // isProvisioningComplete reads this same general/provisioning_complete entry.
        ControlApplication.getInstance()
                .getSettingsManager()
                .getDeviceSettings()
                .putValue(
                        "general",
                        "provisioning_complete",
                        true);
    }
}
