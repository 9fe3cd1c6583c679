/*
 * Gates activity creation on checks that run in a fixed order: enrollment, a subclass startup
 * check, and optionally the identity of the calling app. onCreate is final. When a check fails it
 * still calls the parent onCreate with a null bundle and then finishes. When all checks pass it
 * hands off to performCreate. By default enrollment is required and caller authorization is not.
 */
package com.zalrenex.maas360.android.control.ui;

import android.os.Bundle;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.BaseSecureActivity;
import unnamed.FileLogger;
import unnamed.AppPackageHelper;

public abstract class AuthGuardActivity extends BaseSecureActivity {
    private static final String logTag = "e";

    private boolean isDeviceEnrolled() {
        return ControlApplication.getInstance().getLicenseService().isEnrolled();
    }

    private boolean isCallingAppAuthorized() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        String callingPackage = null;
        // getCallingActivity is non-null only when this activity was started for a result, so any
        // other launch leaves callingPackage null.
        if (getCallingActivity() != null) {
            callingPackage = getCallingActivity().getPackageName();
        }

        boolean authorized =
                AppPackageHelper.isManagedPackage(callingPackage, getPackageName()) &&
                AppPackageHelper.isAppInstalled(controlApplication, callingPackage);

        if (authorized) {
            FileLogger.logInfoMessages(logTag, "Calling app is authorized.");
            return true;
        }
        FileLogger.logWarningMessages(logTag, "Calling app is not authorized");
        return false;
    }

    protected abstract boolean checkStartupState(Bundle savedInstanceState);

    public void performCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected boolean requiresEnrollment() {
        return true;
    }

    protected boolean requiresCallerAuth() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (requiresEnrollment() && !isDeviceEnrolled()) {
            // The parent onCreate must still run before finish, as the framework requires. Passing
            // null discards any saved state.
            super.onCreate(null);
            FileLogger.logInfoMessages(logTag, "App is not enrolled");
            finish();
            return;
        }
        // Subclasses return false from checkStartupState to abort creation.
        if (!checkStartupState(savedInstanceState)) {
            super.onCreate(null);
            finish();
            return;
        }

        if (requiresCallerAuth() && !isCallingAppAuthorized()) {
            super.onCreate(null);
            finish();
            return;
        }

        performCreate(savedInstanceState);

    }
}
