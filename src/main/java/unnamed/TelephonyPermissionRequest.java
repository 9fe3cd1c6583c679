/*
 * One telephony runtime permission, chosen by an integer type, for the base permission-request
 * flow. Each method branches on that type. Type 3 maps to READ_PHONE_NUMBERS; types 1 and 11 both
 * map to READ_PHONE_STATE, and type 11 adds expense-specific messages and its own support rule.
 * Any other type gives a null rationale and false from the support, policy, grant and rationale
 * checks. The context and policyManager fields are inherited from the base class.
 */
package unnamed;

import android.Manifest;
import android.content.Context;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;

public class TelephonyPermissionRequest extends BasePermissionRequest {

    // Permission type: 3 reads the line number, 1 the phone state, 11 the phone state for expense tracking.
    private final int mPermissionType;

    public TelephonyPermissionRequest(Context context, PermissionPolicyManager2 policyManager, int permissionType) {
        super(context, policyManager);
        mPermissionType = permissionType;
    }

    /**
     * Fills the context from the application singleton and the policy manager from a newly created
     * policy service.
     */
    public static TelephonyPermissionRequest create(final int type){
        Context context = ControlApplication.getInstance();
        PermissionPolicyManager2 policyManager = DevicePolicyHelper.createPolicyService();
        return new TelephonyPermissionRequest(context, policyManager, type);
    }

    /**
     * True when the session has expense management enabled; only type 11 consults this.
     */
    private boolean isPolicyEnabled() {
        return ControlApplication.getInstance().getSessionManager().isExpenseManagementEnabled();
    }

    @Override
    public SerializableState getRationale() {
       // All four texts are loaded up front, and type 11 later replaces both messages with its
       // expense versions.
       String rationaleTitle = context.getString(StringResourceIds2.telephony_rationale_permission_title);
       String rationaleMessage = context.getString(StringResourceIds2.telephony_rationale_permission_msg);
       String blockingTitle = context.getString(StringResourceIds2.telephony_rationale_permission_title);
       String blockingMessage = context.getString(StringResourceIds2.telephony_blocking_permission_msg);

       List<String> permissions = null;
       if(mPermissionType == 3) {
           permissions = PermissionHelper.toList(new String[]{Manifest.permission.READ_PHONE_NUMBERS});
       }else if(mPermissionType == 1){
           permissions = PermissionHelper.toList(new String[]{Manifest.permission.READ_PHONE_STATE});
       }
       else if(mPermissionType == 11) {
           rationaleMessage= context.getString(StringResourceIds2.telephony_expense_rationale_permission_msg);
           blockingMessage= context.getString(StringResourceIds2.telephony_expense_blocking_permission_msg);
           permissions = PermissionHelper.toList(new String[]{Manifest.permission.READ_PHONE_STATE});
       }

       // A rationale state is returned only when a permission list was built. For example, type 5
       // leaves the list null, so the result is null.
       return (permissions != null && permissions.size() > 0) ? new SerializableState(PermissionScreen.SHOW_RATIONALE_SCREEN,
               mPermissionType, permissions, rationaleTitle, rationaleMessage,
               blockingTitle, blockingMessage) : null;
    }

    @Override
    public boolean isSupported() {
        StatusFlags statusAttributes = ControlApplication.getInstance().getSettings().getStatusFlags();
        if(mPermissionType == 3 ||
                mPermissionType == 1) {
            // Types 3 and 1 are supported only on a device whose status flags are not restricted
            // and that is registered.
            return !statusAttributes.isRestricted() && DeviceUtils2.isDeviceRegistered();
        } else if(mPermissionType == 11) {

            // Type 11 is supported only in MDM mode with expense management enabled.
            return ControlUtils.isMdmMode() && isPolicyEnabled();
        } else {

            return false;
        }
    }

    @Override
    public boolean isPolicyAllowed() {
       // Without a policy manager, no type is allowed.
       if(policyManager == null) {
           return false;
       }

       // The policy lookup is keyed by the manifest permission string, so types 1 and 11 share one
       // policy decision.
       if(mPermissionType == 3) {
           return DevicePolicyHelper.isFeatureAllowedForValue(Manifest.permission.READ_PHONE_NUMBERS, policyManager);
       } else if(mPermissionType == 1 ||
               mPermissionType == 11 ) {
           return DevicePolicyHelper.isFeatureAllowedForValue(Manifest.permission.READ_PHONE_STATE, policyManager);
       }
       return false;
    }

    @Override
    public boolean isPermissionGranted() {
       // Nested ternary: type 3 checks the phone-numbers grant, 1 or 11 checks the phone-state
       // grant, and any other type yields false.
       return mPermissionType == 3 ?
               PermissionHelper.checkPermissionGranted(context, Manifest.permission.READ_PHONE_NUMBERS) :
               (mPermissionType == 1 ||
                       mPermissionType == 11)  ?
                       PermissionHelper.checkPermissionGranted(context, Manifest.permission.READ_PHONE_STATE)
                       : false;
    }

    /**
     * Same dispatch as isPermissionGranted, but it asks whether the rationale was already shown
     * for the permission.
     */
    public boolean shouldShowPermissionRationale() {
        return mPermissionType == 3 ?
                PermissionHelper.wasRationaleShown(context, Manifest.permission.READ_PHONE_NUMBERS) :
                (mPermissionType == 1 ||
                        mPermissionType == 11)  ?
                        PermissionHelper.wasRationaleShown(context, Manifest.permission.READ_PHONE_STATE)
                        : false;
    }
}
