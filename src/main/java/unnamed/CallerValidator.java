/*
 * Checks whether the app calling into this process may use a guarded operation, and throws
 * UnsupportedOperationException when it may not. Each check first gets the calling package name
 * from AppPackageHelper. It then applies either a general managed-app test or a vendor-specific
 * signature test through NativeHelper. Both methods return normally on success and log what they
 * checked together with the caller tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;

public class CallerValidator {

    private static final String logTag = "ne0";

    /**
     * Requires the caller to pass both AppPackageHelper tests, the managed-package match against
     * this application's package and the installed check. Failing either test throws, and the
     * debug line is written before the throw.
     */
    public static void validateSignature(Context context, String caller) {
        String callingPackageName = AppPackageHelper.getCallingPackageName(context);
        boolean isManagedPackage = AppPackageHelper.isManagedPackage(callingPackageName, ControlApplication.getInstance().getPackageName());
        boolean isAppInstalled = AppPackageHelper.isAppInstalled(context.getApplicationContext(), callingPackageName);
        FileLogger.logDebugMessages(logTag, "Doing a signature check and validating calling package:" + callingPackageName + " is internal maas360 app:" + isManagedPackage + " is package valid:" + isAppInstalled + " for caller:" + caller);
        if (!isManagedPackage || !isAppInstalled) {
            throw new UnsupportedOperationException("Unsupported operation");
        }
    }

    /**
     * Proceeds in two stages. The first requires multi-OEM support to be enabled and the caller to
     * be the registered helper package. The second runs the signature check chosen by the
     * configured vendor name.
     */
    public static void validateOemPackage(Context context, String caller) {
        String callingPackageName = AppPackageHelper.getCallingPackageName(context);
        MultiOemController instance = MultiOemController.getInstance();
        boolean isOem = instance.isEnabledWithHelper() && instance.isHelperPackage(callingPackageName);
        FileLogger.logDebugMessages(logTag, "Validating OEM Package: ", callingPackageName, " isOemApp " + isOem + " for caller tag ", caller);
        if (!isOem) {
            throw new UnsupportedOperationException("Unsupported operation - Not OEM App");
        } else {
            boolean isValid;
            // The vendor name is compared with exact, case-sensitive string equality. Several
            // vendors accept either their own check or the shared checkLgv check, while others
            // rely on checkMv alone.
            if (TextUtils.equals(instance.getVendorName(), "Zebra")) {
                isValid = NativeHelper.checkMv(context, callingPackageName);
            } else {
                if (TextUtils.equals(instance.getVendorName(), "LG")) {
                    isValid = (NativeHelper.checkLgsv(context, callingPackageName) || NativeHelper.checkLgv(context, callingPackageName));
                } else {
                    if (TextUtils.equals(instance.getVendorName(), "Kyocera")) {
                        isValid = (NativeHelper.checkKsv(context, callingPackageName) || NativeHelper.checkLgv(context, callingPackageName));
                    } else {
                        if (TextUtils.equals(instance.getVendorName(), "Bluebird")) {
                            isValid = NativeHelper.checkMv(context, callingPackageName);
                        } else {
                            if (TextUtils.equals(instance.getVendorName(), "SampleOem")) {
                                isValid = NativeHelper.checkMv(context, callingPackageName);
                            } else {
                                if (TextUtils.equals(instance.getVendorName(), "Panasonic")) {
                                    isValid = (NativeHelper.checkPansi(context, callingPackageName) || NativeHelper.checkLgv(context, callingPackageName));
                                } else {
                                    if (TextUtils.equals(instance.getVendorName(), "M3")) {
                                        isValid = (NativeHelper.checkM3sv(context, callingPackageName) || NativeHelper.checkLgv(context, callingPackageName));
                                    } else {
                                        // Any vendor name not listed, including null, throws with
                                        // the name in the message rather than falling back to a
                                        // default check.
                                        if (!TextUtils.equals(instance.getVendorName(), "Honeywell")) {
                                            throw new UnsupportedOperationException("Validation not implemented yet for " + instance.getVendorName());
                                        }
                                        isValid = (NativeHelper.checkHsv(context, callingPackageName) || NativeHelper.checkLgv(context, callingPackageName));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only for a listed vendor. A failed native check gets the same message as an
            // unsupported operation, so the caller cannot tell which stage rejected it.
            if (!isValid) {
                throw new UnsupportedOperationException("Unsupported operation");
            }
        }
    }
}
