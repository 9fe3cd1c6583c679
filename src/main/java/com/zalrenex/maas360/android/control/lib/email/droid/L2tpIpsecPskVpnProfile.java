/*
 * Builds the vendor L2TP/IPSec pre-shared-key config object by reflection. A static block looks up
 * the class and its methods once. createConfig creates an instance, fills the common and secret
 * fields through the parent's applyTo, then sets the pre-shared key.
 */
package com.zalrenex.maas360.android.control.lib.email.droid;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.FileLogger;

public class L2tpIpsecPskVpnProfile extends L2tpVpnProfile {

    private static final String TAG = "b";
    private static Class pskConfigClass;
    protected static Method getTypeMethod2, setPresharedKeyMethod, getPresharedKeyMethod;
    protected String presharedKey;

    static {
        try {
            pskConfigClass = Class.forName("com.motorola.app.admin.L2tpIpsecPskConfig");
            getTypeMethod2 = pskConfigClass.getMethod("getType");
            setPresharedKeyMethod = pskConfigClass.getMethod("setPresharedKey", String.class);
            getPresharedKeyMethod = pskConfigClass.getMethod("getPresharedKey");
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
            object = pskConfigClass.newInstance();
            if (object != null) {
                // Resolves to L2tpVpnProfile.applyTo, which sets the base bridge fields and the
                // secret fields on the new object before the key is added.
                super.applyTo(object);
                // presharedKey is passed to the setter as it is, even when null.
                setPresharedKeyMethod.invoke(object, presharedKey);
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
}
