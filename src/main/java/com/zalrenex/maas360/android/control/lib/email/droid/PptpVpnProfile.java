/*
 * Bridge for the vendor PPTP config class. A static block resolves the class and its encryption
 * getter and setter by reflection. createConfig creates an instance, lets the base class fill the
 * common fields, then writes the encryption flag. Reflection errors in createConfig are logged,
 * and it returns the object if one was created, or null.
 */
package com.zalrenex.maas360.android.control.lib.email.droid;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.FileLogger;

public class PptpVpnProfile extends VpnConfigBridge{
    
    private static final String TAG = "e";
    private static Class pptpConfigClass;
    protected static Method getTypeMethod, 
                            setEncryptionEnabledMethod, 
                            isEncryptionEnabledMethod;
    /**
     * Boxed so it can be unset; createConfig writes null as false, meaning encryption off.
     */
    public Boolean encryptionEnabled;
    static{
        try {
            pptpConfigClass = Class.forName("com.motorola.app.admin.PptpConfig");
            getTypeMethod = pptpConfigClass.getMethod("getType");
        
            setEncryptionEnabledMethod  = pptpConfigClass.getMethod("setEncryptionEnabled",boolean.class);
            isEncryptionEnabledMethod = pptpConfigClass.getMethod("isEncryptionEnabled");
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
            object = pptpConfigClass.newInstance();
            if(object != null){
                super.applyTo(object);
                // Null is mapped to false before unboxing, which would otherwise throw
                // NullPointerException.
                boolean b = (encryptionEnabled!=null)?encryptionEnabled:false;
                setEncryptionEnabledMethod.invoke(object, b);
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
