/*
 * Lists the enrollment modes as plain constants with no attached data or behavior.
 */
package unnamed;

public enum EnrollmentMode {
    MAAS_360,
    WORK_APP,
    WORK_NATIVE_PROFILE,
    WORK_NATIVE_DEVICE,
    MDM_SAMSUNG,
    SPS_WORK_PLACE,
    ENHANCED_PO,
    NON_GMS_DEVICE;
}
