/*
 * Sets per-interface DNS through the hidden INetworkManagementService, found reflectively through
 * ServiceManager. The constructor resolves setDnsServersForInterface and setDefaultInterfaceForDns
 * and throws RuntimeException if any lookup fails. setDns and restoreDns then invoke those methods
 * on the stored proxy and turn any exception into a false result.
 */
package com.cisco.anyconnect.vpn.android.util;

import static com.cisco.anyconnect.vpn.android.util.AppLog.Severity.DBG_ERROR;
import static com.cisco.anyconnect.vpn.android.util.AppLog.Severity.DBG_WARN;

import android.content.Context;
import android.os.IBinder;

import java.lang.reflect.Method;
import java.util.List;

public class NMSDnsSetter extends DnsSetter {
    
    private final Object mNmsStub;
    private final Method mSetIfDnsMethod;
    private final Method mSetDefaultIfMethod;

    private static final String ENTITY_NAME = "NMSDnsSetter";

    public NMSDnsSetter(final Context context) {
        super(context);

        try {
            final Class<?> servicemanager = Class.forName("android.os.ServiceManager");
            final Method getService = servicemanager.getMethod("getService", String.class);
            final Object oServiceManager = getService.invoke(null, "network_management");
            final Class<?> nmService = Class.forName("android.os.INetworkManagementService$Stub");
            final Method asInterface = nmService.getMethod("asInterface", IBinder.class);
            mNmsStub = asInterface.invoke(null, oServiceManager);
            mSetIfDnsMethod =
                    mNmsStub.getClass().getMethod("setDnsServersForInterface",
                            String.class, String[].class, String.class);
            mSetDefaultIfMethod =
                    mNmsStub.getClass().getMethod("setDefaultInterfaceForDns",
                            String.class);
        } catch (Exception e) {
            throw new RuntimeException("Failed to initialize NMSDnsSetter: " + e);
        }
    }
    
    /**
     * Makes the given tunnel interface the default for DNS; no servers or domains are changed
     * here.
     */
    @Override
    public boolean restoreDns(final String tunDevice) {
        try {
            mSetDefaultIfMethod.invoke(mNmsStub, tunDevice);
            return true;
        } catch (final Exception e) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "restoreDns failed", e);
            return false;
        }
    }

    /**
     * With an empty server list the per-interface servers are left untouched and only a warning is
     * logged, and the default DNS interface is still set to tunDevice either way. A null list
     * throws inside the try and yields false.
     */
    @Override
    public boolean setDns(final String tunDevice, final String domains, final List<String> servers) {
        try {
            if (!servers.isEmpty()) {
                mSetIfDnsMethod.invoke(mNmsStub,
                                       tunDevice,
                                       servers.toArray(new String[servers.size()]),
                                       domains);
            } else {
                AppLog.logDebugMessage(DBG_WARN, ENTITY_NAME, "No DNS servers configured.");
            }

            mSetDefaultIfMethod.invoke(mNmsStub, tunDevice);
            return true;
        } catch (final Exception e) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "setDns failed", e);
            return false;
        }
    }
}
