/*
 * Contract for a handler that checks whether an ActionDao applies to it, resolves it to an
 * ActionResult and names itself through getIdentifier. Each DeviceCategory value carries a
 * BooleanSupplier that checks device availability. getPlatformType returns null unless an
 * implementation overrides it.
 */
package unnamed;

import java.util.function.BooleanSupplier;

public interface PolicyTarget {

    enum DeviceCategory {
        AE_ONLY(ActionUtils::isLegacy),
        MDM_OR_AE_DEVICE(ActionUtils::isRestricted),
        AMAPI_DEVICE(ControlUtils::hasManagedDeviceType),
        AMAPI_OR_AE(ActionUtils::isAllowed),
        MDM_OR_AE_OR_AMAPI_DEVICE(ActionUtils::isPermitted),
        MDM_OR_AE_DEVICE_OR_SPS(ActionUtils::isRestrictedExtended);

        BooleanSupplier availabilityCheck;

        DeviceCategory(BooleanSupplier availabilityCheck) {
            this.availabilityCheck = availabilityCheck;
        }
    }

    default DeviceCategory getPlatformType() {
        return null;
    }

    ActionResult resolveAction(ActionDao action);

    ActionResult2 getFeatureHandler();

    boolean isApplicable(ActionDao action);

    String getIdentifier();
}
