/*
 * Points DNS for the VPN at a separate virtual network through the hidden
 * INetworkManagementService, reaching that service and the UidRange class only through reflection.
 * The constructor resolves each needed method once and keeps it in a final field. setDns creates
 * the network under the fixed netId, sets its servers and search domains, and attaches a UID range
 * for each device user. The attached ranges are remembered in mVpnUidRanges, which restoreDns
 * reads to detach them before it removes the network, so restoreDns must follow the setDns whose
 * work it undoes.
 */
package com.cisco.anyconnect.vpn.android.util;

import static com.cisco.anyconnect.vpn.android.util.AppLog.Severity.DBG_ERROR;
import static com.cisco.anyconnect.vpn.android.util.AppLog.Severity.DBG_INFO;
import static com.cisco.anyconnect.vpn.android.util.AppLog.Severity.DBG_WARN;

import android.content.Context;
import android.os.IBinder;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Android50DnsSetter extends DnsSetter {

    /* fixed netId used for the VPN network */
    private static final int AC_VPN_NETID = 5995;

    /**
     * Proxy returned by the Stub's asInterface for the network_management binder; every reflected
     * method below is invoked on it.
     */
    private final Object mNmsStub;
    private final Method mSetDnsServersForNetworkMethod;
    private final Method mRemoveNetworkMethod;
    private final Method mCreateVirtualNetworkMethod;

    private final Class mUidRangeClass;
    private final Method mCreateForUserMethod;
    private final Method mAddVpnUidRangeMethod;
    private final Method mRemoveVpnUidRangeMethod;

    /**
     * UidRange objects built by the last setDns, kept so restoreVpnUidRanges can remove exactly
     * those ranges; emptied at the start of setDns and after restoring.
     */
    private final List<Object> mVpnUidRanges = new ArrayList<>();

    private static final String ENTITY_NAME = "Android50DnsSetter";

    /**
     * A missing class or method, or a failing call, ends in a RuntimeException, so an instance
     * exists only when every reflected member was found.
     */
    public Android50DnsSetter(final Context context) {
        super(context);

        try {
            String serviceName = "network_management";
            Class serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
            IBinder b = (IBinder)getServiceMethod.invoke(null, serviceName);
            
            Class nmsStubClass = Class.forName("android.os.INetworkManagementService$Stub");
            Method asInterfaceMethod = nmsStubClass.getMethod("asInterface", IBinder.class);
            mNmsStub = asInterfaceMethod.invoke(null, b);
            
            mUidRangeClass = Class.forName("android.net.UidRange");

            Class<?>[] paramTypes = new Class<?>[1];
            paramTypes[0] = int.class;
            mCreateForUserMethod = mUidRangeClass.getMethod("createForUser", paramTypes);

            mCreateVirtualNetworkMethod = mNmsStub.getClass().getMethod("createVirtualNetwork",
                    new Class<?>[] {int.class, boolean.class, boolean.class});
            
            mRemoveNetworkMethod = mNmsStub.getClass().getMethod("removeNetwork",
                    new Class<?>[] {int.class});
            
            mSetDnsServersForNetworkMethod = 
                    mNmsStub.getClass().getMethod("setDnsServersForNetwork",
                    new Class<?>[] {int.class, String[].class, String.class});
            
            // The parameter type is looked up by its array descriptor because UidRange is only
            // known at runtime; it must match the service's (int, UidRange[]) signature for
            // getMethod to succeed.
            mAddVpnUidRangeMethod = mNmsStub.getClass().getMethod("addVpnUidRanges",
                new Class<?>[] {int.class, Class.forName("[Landroid.net.UidRange;")}
            );
            
            mRemoveVpnUidRangeMethod = mNmsStub.getClass().getMethod("removeVpnUidRanges",
                new Class<?>[] {int.class, Class.forName("[Landroid.net.UidRange;")}
            );
        } catch (Exception e) {
            throw new RuntimeException("Failed to initialize Android50DnsSetter: " + e);
        }
    }
    
    /**
     * Adds the ranges one per call, each wrapped in a one-element UidRange array. An exception
     * stops the loop and reaches the caller, leaving later ranges unapplied but still listed.
     */
    private void applyVpnUidRanges() throws IllegalAccessException, InvocationTargetException {
        for (Object range : mVpnUidRanges) {
            Object ranges = Array.newInstance(mUidRangeClass, 1);
            Array.set(ranges, 0, range);
            mAddVpnUidRangeMethod.invoke(mNmsStub, AC_VPN_NETID, ranges);
            AppLog.logDebugMessage(DBG_INFO, ENTITY_NAME, "applied dns uid range=" + range);
        }
    }

    /**
     * Unlike applyVpnUidRanges, a failed removal is logged and skipped so the remaining ranges are
     * still tried, and the list is emptied afterwards either way.
     */
    private void restoreVpnUidRanges() {
        for (Object range : mVpnUidRanges) {
            try {
                Object ranges = Array.newInstance(mUidRangeClass, 1);
                Array.set(ranges, 0, range);
                mRemoveVpnUidRangeMethod.invoke(mNmsStub, AC_VPN_NETID, ranges);
                AppLog.logDebugMessage(DBG_INFO, ENTITY_NAME, "restored dns uid range=" + range);
            } catch (Exception e) {
                AppLog.logDebugMessage(DBG_WARN, ENTITY_NAME, "Failed to restore uid range:" + range);
            }
        }
        
        mVpnUidRanges.clear();
    }
    
    @Override
    public boolean restoreDns(final String tunDevice) {
        try {
            /* put things back */
            restoreVpnUidRanges();
            // Runs only after every range removal has been attempted; a failure here is caught
            // below and reported as false.
            mRemoveNetworkMethod.invoke(mNmsStub, AC_VPN_NETID);
            return true;
        } catch (Exception e) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "restoreDns failed", e);
            return false;
        }
    }

    @Override
    public boolean setDns(final String tunDevice, final String domains, final List<String> servers) {
        try {
            Integer primaryNetId = AC_VPN_NETID;

            /* Create a network and set its DNS servers. */
            mVpnUidRanges.clear();

            // A creation failure is only logged, so the DNS servers are still applied to the
            // netId; any failure after this point makes setDns return false.
            try {
                mCreateVirtualNetworkMethod.invoke(mNmsStub, primaryNetId, true, true);
            } catch (Exception e) {
                // log a warning and continue to configure DNS
                AppLog.logDebugMessage(DBG_WARN, ENTITY_NAME, "Failed to create virtual network.");
            }

            // The list is passed as a String[]; an empty list gives an empty array, and a null
            // list throws inside the try, so setDns returns false.
            mSetDnsServersForNetworkMethod.invoke(mNmsStub,
                                                  primaryNetId,
                                                  servers.toArray(new String[servers.size()]),
                                                  domains);

            /* Add users present in device to be routed to new network */
            Object uidRangePrimaryUser;
            // createForUser is static, hence the null receiver. The current user's range is listed
            // first, then one range for each id that getAdditionalUserIds returns.
            uidRangePrimaryUser = mCreateForUserMethod.invoke(null, MultiUserUtils.myUserId());
            mVpnUidRanges.add(uidRangePrimaryUser);

            for (Integer userId : MultiUserUtils.getAdditionalUserIds(mContext)) {
                Object uidRangeLoopUser = mCreateForUserMethod.invoke(null, userId);
                mVpnUidRanges.add(uidRangeLoopUser);
            }
            // All ranges are built before any is applied, so a failure while building one attaches
            // none, though the network and its DNS settings stay in place.
            applyVpnUidRanges();
        
            return true;
        } catch (Exception e) {
            AppLog.logDebugMessage(DBG_ERROR, ENTITY_NAME, "setDns failed", e);
            return false;
        }
    }
}
