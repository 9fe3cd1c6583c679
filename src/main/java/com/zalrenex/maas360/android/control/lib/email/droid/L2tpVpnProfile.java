/*
 * Bridge for the vendor L2TP config class, reached by reflection. A static block resolves the
 * class and its getters and setters once per class load. createConfig creates an instance, lets
 * the base class fill the common fields, then writes the secret flag and secret string. applyTo
 * makes the same writes on an object created elsewhere, which is how the pre-shared-key subclass
 * reuses them.
 */
package com.zalrenex.maas360.android.control.lib.email.droid;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.FileLogger;

public class L2tpVpnProfile extends VpnConfigBridge {

    private static final String TAG = "a";

    private static Class l2tpConfigClass;

    protected static Method getTypeMethod,
            setSecretEnabledMethod,
            isSecretEnabledMethod,
            getSecretStringMethod,
            setSecretStringMethod;
    /**
     * Boxed so it can be unset; a null flag is written as false.
     */
    public Boolean secretEnabled;
    public String secret;

    static {
        try {
            l2tpConfigClass = Class.forName("com.motorola.app.admin.L2tpConfig");
            getTypeMethod = l2tpConfigClass.getMethod("getType");
            setSecretEnabledMethod = l2tpConfigClass.getMethod("setSecretEnabled", boolean.class);
            isSecretEnabledMethod = l2tpConfigClass.getMethod("isSecretEnabled");
            getSecretStringMethod = l2tpConfigClass.getMethod("getSecretString");
            setSecretStringMethod = l2tpConfigClass.getMethod("setSecretString", String.class);
            getTypeMethod = l2tpConfigClass.getMethod("getType");
        } catch (ClassNotFoundException e) {
            FileLogger.logError(TAG, e);
        } catch (NoSuchMethodException e) {
            FileLogger.logError(TAG, e);
        }
    }

    @Override
    public Object createConfig() {
        Object object = null;
        try {
            // A new instance on each call, so each queued operation carries its own config object.
            object = l2tpConfigClass.newInstance();
            if (object != null) {
                super.applyTo(object);
                // Unboxing a null Boolean would throw, so null is mapped to false first.
                boolean b = (secretEnabled != null) ? secretEnabled : false;
                setSecretEnabledMethod.invoke(object, b);
                // The secret is written even when the flag is false, and it may be null.
                setSecretStringMethod.invoke(object, secret);
            }
        } catch (IllegalAccessException e) {
            FileLogger.logError(TAG, e);
        } catch (InvocationTargetException e) {
            FileLogger.logError(TAG, e);
        } catch (InstantiationException e) {
            FileLogger.logError(TAG, e);
        }
        return object;
    }

    /**
     * Overrides the base, so a subclass calling super.applyTo gets the common fields and the L2TP
     * secret fields in one call.
     */
    @Override
    protected void applyTo(Object object) {
        try {
            super.applyTo(object);

            boolean b = (secretEnabled != null) ? secretEnabled : false;
            setSecretEnabledMethod.invoke(object, b);
            setSecretStringMethod.invoke(object, secret);
        } catch (IllegalAccessException e) {
            FileLogger.logError(TAG, e);
        } catch (InvocationTargetException e) {
            FileLogger.logError(TAG, e);
        }
    }
}
