/*
 * Turns a VpnProfile into a vendor VPN config object and queues it on the shared manager to add or
 * delete. configure builds a fully filled bridge for the VPN type, while delete builds an empty
 * one carrying only the id. Both return null once the operation is queued, because the outcome
 * arrives later by broadcast. They return response 5 when the feature is disabled and 31 when the
 * type has no bridge.
 */
package com.zalrenex.maas360.android.control.lib.email.droid;

import com.garravel.android.aidl.ServiceResponse;

import unnamed.BaseServiceHandler;
import unnamed.ConfigOperation;
import unnamed.DeviceUtils;
import unnamed.FileLogger;
import unnamed.VpnProfile;

public class EmailVpnHandler extends BaseServiceHandler {

    private static final String TAG = DeviceUtils.buildTagWithClassName("EDM", EmailVpnHandler.class);
    /**
     * getInstance shares this one manager with the broadcast listeners.
     */
    EdmEmailManager emailManager = EdmEmailManager.getInstance();

    /**
     * Only L2TP, L2TP_IPSEC_PSK and PPTP map to a bridge; any other type gives null, which delete
     * turns into response 31.
     */
    private VpnConfigBridge newHandlerForType(VpnProfile.VpnType vpnType) {
        VpnConfigBridge handler = null;
        switch (vpnType) {
        case L2TP:
            handler = new L2tpVpnProfile();
            break;
        case L2TP_IPSEC_PSK:
            handler = new L2tpIpsecPskVpnProfile();
            break;
        case PPTP:
            handler = new PptpVpnProfile();
            break;
        default:
            break;
        }
        return handler;
    }

    /**
     * Returns null for the same unmapped types as newHandlerForType. For the L2TP types,
     * secretEnabled is true only when the secret is non-empty and useIpsec is set, so an empty
     * secret with useIpsec true still gives false. reserved holds a readable type label.
     */
    private VpnConfigBridge buildHandler(VpnProfile.VpnType vpnType, VpnProfile vpnProfile) {
        VpnConfigBridge handler = null;
        switch (vpnType) {
        case L2TP:
            L2tpVpnProfile l2tpVpnProfile = new L2tpVpnProfile();
            handler = l2tpVpnProfile;
            l2tpVpnProfile.secret = vpnProfile.l2tpSecret;
            l2tpVpnProfile.secretEnabled = DeviceUtils
                    .isNotEmpty(vpnProfile.l2tpSecret) && vpnProfile.useIpsec ? true : false;
            handler.reserved = "L2TP";
            break;
        case L2TP_IPSEC_PSK:
            L2tpIpsecPskVpnProfile l2tpIpsecPskVpnProfile = new L2tpIpsecPskVpnProfile();
            handler = l2tpIpsecPskVpnProfile;
            l2tpIpsecPskVpnProfile.secret = vpnProfile.l2tpSecret;
            l2tpIpsecPskVpnProfile.secretEnabled = DeviceUtils
                    .isNotEmpty(vpnProfile.l2tpSecret) && vpnProfile.useIpsec ? true : false;
            l2tpIpsecPskVpnProfile.presharedKey = vpnProfile.sharedSecret;
            handler.reserved = "L2TP/IPSec PSK";
            break;
        case PPTP:
            PptpVpnProfile pptpVpnProfile = new PptpVpnProfile();
            handler = pptpVpnProfile;
            handler.reserved = "PPTP";
            pptpVpnProfile.encryptionEnabled = vpnProfile.usePptpEncryption;
            break;
        default:
            break;
        }
        // The common fields are copied as mapped here. The bridge id comes from serverAddress,
        // which is the same field delete uses for its id.
        if (handler != null) {
            handler.name = vpnProfile.userName;
            handler.server = vpnProfile.profileName;
            handler.dnsSearchDomain = vpnProfile.groupName;
            handler.id = vpnProfile.serverAddress;
        }
        return handler;
    }

    @Override
    public ServiceResponse configure(VpnProfile vpnProfile) {
        VpnConfigBridge handler = buildHandler(vpnProfile.vpnType, vpnProfile);
        // The bridge is built before this check, but a disabled feature (5) takes precedence over
        // an unmapped type (31).
        if (emailManager.isEnabled()) {
            if (handler != null) {
                Object vpnObject = handler.createConfig();
                ConfigOperation operation = new ConfigOperation();
                operation.command = ConfigOperation.CommandName.CONFIGURE_VPN;
                operation.payload = vpnObject;
                emailManager.enqueue(operation);
            } else {
                return ServiceResponse.getResponseObject(31);
            }
        } else {
            return ServiceResponse.getResponseObject(5);
        }
        // Null means the operation was queued, not finished. The result listener posts the real
        // status when the completion broadcast arrives.
        return null;
    }

    @Override
    public boolean isSupported(VpnProfile.VpnType type) {
        if (type == VpnProfile.VpnType.L2TP || type == VpnProfile.VpnType.L2TP_IPSEC
                || type == VpnProfile.VpnType.L2TP_IPSEC_PSK
                || type == VpnProfile.VpnType.PPTP || type == VpnProfile.VpnType.IPSEC_XAUTH_PSK) {
            return true;
        }
        return false;
    }

    @Override
    public ServiceResponse delete(VpnProfile vpnProfile) {
        VpnConfigBridge handler = newHandlerForType(vpnProfile.vpnType);
        if (emailManager.isEnabled()) {
            if (handler != null) {
                // Only the id is set, from serverAddress, the same field configure copies into the
                // id.
                handler.id = vpnProfile.serverAddress;
                Object vpnObject = handler.createConfig();
                ConfigOperation operation = new ConfigOperation();
                operation.command = ConfigOperation.CommandName.DELETE_VPN;
                operation.payload = vpnObject;
                FileLogger.logDebugMessages(TAG, "Posting op to queue " + operation.command);
                emailManager.enqueue(operation);
            } else {
                return ServiceResponse.getResponseObject(31);
            }
        } else {
            return ServiceResponse.getResponseObject(5);
        }
        return null;
    }

}
