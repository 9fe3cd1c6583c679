/*
 * Wraps an Android DevicePolicyManager, held in the inherited policyManager field, and passes a
 * null admin component on every platform call. The platform accepts a null admin when the caller
 * holds the matching delegated scope. The ComponentName parameters of the overridden methods are
 * taken but never forwarded. Each method that calls policyManager directly catches any Exception,
 * logs it through FileLogger and returns a fallback. The fallback is null for objects, 0 for ints,
 * false for booleans, or nothing for void calls.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Bundle;

import java.security.PrivateKey;
import java.security.cert.Certificate;

public class DevicePolicyWrapper extends DevicePolicyWrapper3 {
    private static final String TAG = "e2";

    public DevicePolicyWrapper(DevicePolicyManager devicePolicyManager) {
        super(devicePolicyManager);
    }

    @Override
    public Bundle getAppRestrictions(ComponentName componentName, String packageName) {
        try {
            // Null is returned only when the call throws.
            return this.policyManager.getApplicationRestrictions(null, packageName);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }

    @Override
    public int getPermissionGrantState(ComponentName componentName, String packageName, String permission) {
        try {
            return this.policyManager.getPermissionGrantState(null, packageName, permission);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            // Any exception gives 0, so a failure reads the same as a platform result of 0.
            return 0;
        }
    }

    @Override
    public int getPermissionPolicy(ComponentName componentName) {
        try {
            return this.policyManager.getPermissionPolicy(null);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return 0;
        }
    }

    @Override
    public boolean setAppRestrictions(ComponentName componentName, String packageName, Bundle bundle) {
        try {
            this.policyManager.setApplicationRestrictions(null, packageName, bundle);
            // The platform method is void, so true means only that no exception was thrown.
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return false;
        }
    }

    @Override
    public boolean setPermissionPolicy(ComponentName componentName, String packageName, String permission, int grantState) {
        try {
            // Forwards packageName, permission and grantState to setPermissionGrantState and
            // returns the platform's boolean. False also covers an exception.
            return this.policyManager.setPermissionGrantState(null, packageName, permission, grantState);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return false;
        }
    }

    @Override
    public void setRequiredPasswordQuality(ComponentName componentName, int policy) {
        try {
            // The int argument is passed to setPermissionPolicy with a null admin.
            this.policyManager.setPermissionPolicy(null, policy);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    public boolean enableSystemApp(String packageName) {
        try {
            this.policyManager.enableSystemApp(null, packageName);
            return true;
        } catch (IllegalArgumentException e) {
            FileLogger.logInfoMessages(TAG, packageName + " is either not installed or not a system app");
            return false;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return false;
        }
    }

    public int getStorageEncryptionStatus() {
        try {
            return this.policyManager.getStorageEncryptionStatus();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return 0;
        }
    }

    public boolean hasCaCertInstalled(byte[] certBuffer) {
        try {
            return this.policyManager.hasCaCertInstalled(null, certBuffer);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return false;
        }
    }

    public boolean installCaCert(byte[] certBuffer) {
        try {
            return this.policyManager.installCaCert(null, certBuffer);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return false;
        }
    }

    public boolean installKeyPairAsDelegate(PrivateKey privateKey, Certificate[] certificates, String alias) {
        // Delegates to the inherited installKeyPair with a null admin and adds no exception
        // handling of its own.
        return installKeyPair(null, privateKey, certificates, alias);
    }

    public boolean isApplicationHidden(String packageName) {
        try {
            return this.policyManager.isApplicationHidden(null, packageName);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return false;
        }
    }

    public boolean isApplicationInstalled(String alias) {
        // Returns the result of removeKeyPair(null, alias), so each call removes the key pair
        // stored under alias.
        return removeKeyPair(null, alias);
    }

    public void setApplicationHidden(String packageName, boolean hidden) {
        try {
            this.policyManager.setApplicationHidden(null, packageName, hidden);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    public String[] setPackagesSuspended(String[] packageNames, boolean suspended) {
        try {
            // The platform returns the packages it could not change. Null here means the call
            // itself threw.
            return this.policyManager.setPackagesSuspended(null, packageNames, suspended);
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }

    public boolean uninstallCaCert(byte[] certBuffer) {
        try {
            // The platform call is void, so true means it returned without an exception.
            this.policyManager.uninstallCaCert(null, certBuffer);
            return true;
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return false;
        }
    }
}
