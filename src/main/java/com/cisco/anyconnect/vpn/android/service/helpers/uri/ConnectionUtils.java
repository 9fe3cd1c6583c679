/*
 * Turns connect, create and disconnect requests, given as names, hosts and options, into actions
 * on the VPN service, and reports each outcome through the callback's ImportEndCB. Connect and
 * disconnect build an Intent for VpnService and hand it to the callback to launch. Create builds a
 * VpnConnection and saves it. When a certificate common name is given, create instead requests
 * client certificates and returns; the save finishes later on the handler, after the certificate
 * listener receives the list. That deferred path shares mNewConnection, mCertCommonName,
 * mCertList, mConnectionList and mRequestedCerts, so a second processCreate before the list
 * arrives overwrites the pending connection.
 */
package com.cisco.anyconnect.vpn.android.service.helpers.uri;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.cisco.anyconnect.vpn.android.service.ICertificateListener;
import com.cisco.anyconnect.vpn.android.service.IVpnCertificateList;
import com.cisco.anyconnect.vpn.android.service.IVpnConnectionList;
import com.cisco.anyconnect.vpn.android.service.IVpnService;
import com.cisco.anyconnect.vpn.android.service.JniHashMapParcel;
import com.cisco.anyconnect.vpn.android.service.VpnCertificate;
import com.cisco.anyconnect.vpn.android.service.VpnConnection;
import com.cisco.anyconnect.vpn.android.service.VpnConnectionListImpl;
import com.cisco.anyconnect.vpn.android.service.VpnConnectionValidationError;
import com.cisco.anyconnect.vpn.android.service.VpnService;
import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.android.util.AppLog.Severity;
import com.cisco.anyconnect.vpn.jni.JniHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import unnamed.CertAuthMode;
import unnamed.UserAuthType;
import unnamed.VpnType;

public class ConnectionUtils {
    private Context mContext;
    private IVpnService mVpnService;
    private IImportOperationCB mCallback;

    /**
     * Set by createConnection and used by saveNewConnection, so a save works only after a create
     * has run on this instance.
     */
    private IVpnConnectionList mConnectionList;
    /**
     * Filled by the certificate listener just before it posts CREATE_VPN_CONN, and read by the
     * handler.
     */
    private IVpnCertificateList mCertList;
    /**
     * Connection being built by processCreate; on the certificate path the handler completes and
     * saves it.
     */
    private VpnConnection mNewConnection;

    private static final String ENTITY_NAME = "ConnectionUtils";
    /**
     * Message code that the listener posts and the handler matches; the handler ignores any other
     * what value.
     */
    private static final int CREATE_VPN_CONN = 55;

    /**
     * Set only after the certificate request succeeds, and cleared on the first CREATE_VPN_CONN. A
     * certificate callback with no pending create, or a second one, therefore does nothing.
     */
    private boolean mRequestedCerts;
    private String mCertCommonName;

    // Finishes creating the new connection once the client certificate list arrives
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case CREATE_VPN_CONN:
                if (mRequestedCerts) {
                    mRequestedCerts = false;
                    List<VpnCertificate> clientCerts;
                    try {
                        // The list is an AIDL interface, so reading it can throw RemoteException,
                        // which ends the import as failed.
                        clientCerts = mCertList.GetClientCerts();
                    } catch (RemoteException e) {
                        String msgText = mContext
                                .getString(2131427611);
                        AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, msgText);
                        mCallback.ImportEndCB(false, msgText, new HashMap<>());
                        return;
                    }

                    // Picks the first certificate whose common name matches and is valid. An
                    // invalid match is logged and the search goes on, so with two matches where
                    // the first is invalid, the second is used.
                    boolean certOK = false;
                    for (VpnCertificate cert : clientCerts) {
                        if (mCertCommonName.equals( cert.getCommonName())) {
                            if (cert.isValid()) {
                                mNewConnection.SetCertCommonName(mCertCommonName);
                                mNewConnection.SetCertHash(cert
                                        .GetHash());
                                certOK = true;
                                break;
                            } else {
                                AppLog.logDebugMessage(Severity.DBG_WARN, ENTITY_NAME,
                                        "Certificate found with matching common name, "
                                                + mCertCommonName
                                                + ", but it is not currently valid. Skipping this certificate.");
                            }
                        }
                    }

                    // Without a usable match the connection is still saved, but its cert auth mode
                    // falls back from the Manual set in processCreate to Automatic.
                    if (!certOK) {
                        AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                                        "A certificate could not be found with common name: "
                                                + mCertCommonName
                                                + ". Creating new VPN connection entry, but with cert auth mode set to Automatic.");
                        mNewConnection
                                .SetCertAuthMode(CertAuthMode.Automatic);
                    }

                    // For duplicate-name and invalid-host results, saveNewConnection has already
                    // sent its own failure through ImportEndCB before this one is sent.
                    if (!saveNewConnection(mNewConnection)) {
                        String msgText = mContext
                                .getString(2131427611);
                        AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, msgText);
                        mCallback.ImportEndCB(false, msgText, new HashMap<>());
                        return;
                    }
                    mCallback.ImportEndCB(true, mContext
                            .getString(2131427610), new HashMap<>());
                }

                break;
            }
        }
    };

    /**
     * Rejects null arguments, then registers the certificate listener through the callback. A
     * failed registration is reported as a failed import through ImportEndCB, but the object is
     * still constructed.
     */
    public ConnectionUtils(IImportOperationCB callback, Context context, IVpnService vpnService) {
        if (callback == null || context == null || vpnService == null)
            throw new IllegalArgumentException(
                    "Null argument(s) passed to ConnectionImporter()");

        mCallback = callback;
        mContext = context;
        mVpnService = vpnService;

        if(!callback.RegisterCertificateListener(mCertificateListener)) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "failed to register cert listener");
            mCallback.ImportEndCB(false, mContext
                    .getString(2131427537), new HashMap<>());
        }
    }

    /**
     * Collects the distinct, non-empty profile names across all connections, in first-seen order,
     * and skips names the list cannot resolve. Profile names A, "", A, B give [A, B].
     */
    public static List<String> GetAllImportedProfileNames(VpnConnectionListImpl data) {
        List<String> profileNames = new LinkedList<String>();

        List<String> connectionNames = data.GetAllConnectionNames();
        for (String connectionName : connectionNames) {
            VpnConnection connection = data.GetConnection(connectionName);
            if (connection == null) {
                continue;
            }

            String importUUID = connection.GetProfileName();
            if(importUUID != null && !importUUID.equals("") && !profileNames.contains(importUUID))
                profileNames.add(importUUID);
        }

        return profileNames;
    }

    /**
     * Returns a new, unsaved connection with name and host set, or null on a null host or an AIDL
     * failure. A null name takes the host's value, so host h gives a connection named h.
     */
    private VpnConnection createConnection(String name, String host) {
        if (host == null) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Invalid null host parameter.");
            return null;
        }

        if (name == null) {
            name = host;
        }

        VpnConnection newConnection;
        try {
            // Kept in mConnectionList because saveNewConnection saves through this same list.
            mConnectionList = mVpnService.GetConnectionList();
            newConnection = mConnectionList.CreateNew();
        } catch (RemoteException e) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "AIDL call failed.", e);
            return null;
        }

        newConnection.SetName(name);
        newConnection.SetHost(host);
        return newConnection;
    }

    /**
     * Linear scan that returns the first connection whose host equals host exactly,
     * case-sensitive. Returns null when none matches or the AIDL call fails; host must not be
     * null.
     */
    private static VpnConnection findConnectionByHost(String host, IVpnService vpnService) {
        try {
            IVpnConnectionList connectionList = vpnService.GetConnectionList();
            List<String> records = connectionList.GetAllNames();
            for (String record : records) {
                VpnConnection connection = connectionList.GetConnection(record);
                if (host.equals(connection.GetHost())) {
                    AppLog.logDebugBuildDebugMessage(Severity.DBG_INFO, ENTITY_NAME, "Found VpnConnection, " + record + ", with matching host name " + host);
                    return connection;
                }

            }

            return null;
        } catch (RemoteException e) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "VpnService aidl call failed.", e);
            return null;
        }
    }

    /**
     * Looks up by name first, then checks or searches by host. With both given, the named
     * connection is returned only if its host matches ignoring case; with only host, the first
     * exact host match; with only name, the named connection. Returns null for both null, a null
     * service, an unknown name, a host mismatch or an AIDL failure.
     */
    public static VpnConnection getConnection(String name, String host, IVpnService vpnService) {
        if (name == null && host == null) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "getConnection, Invalid null parameters.");
            return null;
        }

        if (vpnService == null) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "getConnection, null service passed");
            return null;
        }

        VpnConnection connection = null;
        if (name != null) {
            try {
                connection = vpnService.GetConnectionList().GetConnection(name);
            } catch (RemoteException e) {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                        "GetConnectionList failed.", e);
                return null;
            }

            if (connection == null) {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "No connection named, "
                        + name + ", was found.");
                return null;
            }
        }

        if (host != null) {
            if (connection == null) {
                connection = findConnectionByHost(host, vpnService);
            } else if (!host.equalsIgnoreCase(connection.GetHost())) {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Host name, " + host
                        + ", did not match connection " + name);
                return null;
            }
        }

        return connection;
    }

    /**
     * Saves through mConnectionList and decodes the status bitmask Save returns. Duplicate-name
     * and invalid-host bits each end the import with their own message through ImportEndCB. A
     * status lacking any bit of None's mask returns false with no callback, leaving the report to
     * the caller.
     */
    private boolean saveNewConnection(VpnConnection connection) {
        int status;
        try {
            status = mConnectionList.Save(connection);
        } catch (RemoteException e) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "Failed to save the vpn connection.", e);
            return false;
        }

        VpnConnectionValidationError duplicateName = VpnConnectionValidationError.DuplicateName;
        // The test mask == (mask & status) holds even when other bits are set, so a status with
        // both duplicate-name and invalid-host bits reports the duplicate name.
        if (duplicateName.GetBitmask() == (duplicateName.GetBitmask() & status)) {
            String errorMsg = mContext
                    .getString(2131427612);
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, errorMsg);
            mCallback.ImportEndCB(false, errorMsg, new HashMap<>());
            return false;
        }

        VpnConnectionValidationError invalidHost = VpnConnectionValidationError.InvalidHost;
        if (invalidHost.GetBitmask() == (invalidHost.GetBitmask() & status)) {
            String errorMsg = mContext.getString(2131427613);
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, errorMsg);
            mCallback.ImportEndCB(false, errorMsg, new HashMap<>());
            return false;
        }

        if (VpnConnectionValidationError.None.GetBitmask() != (VpnConnectionValidationError.None
                .GetBitmask() & status)) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                    "Failed to save the new vpn connection entry.");
            return false;
        }

        return true;
    }

    /**
     * Connects to an existing connection, or creates one and connects. A
     * connection created without a name takes the host as its name. When
     * neither name nor host is given, the active connection is used. Null
     * should be given for a parameter that is not used.
     */
    public boolean processConnect(String name, String host, JniHashMap prefill,
            ArrayList<String> successUris, ArrayList<String> failureUris) {
        // Runs before the null check below. With both name and host null, getConnection logs an
        // error and returns null, and the active connection then replaces that result.
        VpnConnection connection = getConnection(name, host, mVpnService);
        if (name == null && host == null) {
            try {
                // GetActive gives the active connection's name; null means there is nothing to
                // connect to, so the import fails.
                name = mVpnService.GetConnectionList().GetActive();
                if (name == null) {
                    String errorMsg = mContext.getString(2131427618);
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, errorMsg);
                    mCallback.ImportEndCB(false, errorMsg, new HashMap<>());
                    return false;
                }
                connection = mVpnService.GetConnectionList().GetConnection(name);
            } catch (RemoteException e) {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                        "Could not connect to active connection.", e);
                return false;
            }
        }

        // An unknown name, a host with no match, or a name whose host differs all lead here. A new
        // connection is created and saved, which for an existing name goes through
        // saveNewConnection's duplicate-name check.
        if (connection == null) {
            connection = createConnection(name, host);
            if (connection == null) {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                        "Failed to create a VpnConnection with the given host and name");
                return false;
            }

            if (!this.saveNewConnection(connection)) {
                String errorMsg = mContext.getString(2131427611);
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, errorMsg);
                mCallback.ImportEndCB(false, errorMsg, new HashMap<>());
                return false;
            }
        }

        // The extras carry the connection name, the optional prefill wrapped in a
        // JniHashMapParcel, and each URI list only when non-empty; successUris and failureUris
        // must be non-null.
        Intent serviceIntent = new Intent("com.cisco.anyconnect.vpn.android.ACTION_CONNECT");
        serviceIntent.setClass(mContext, VpnService.class);
        serviceIntent.putExtra("connection_name", connection.GetName());
        if (prefill != null) {
            serviceIntent.putExtra("connection_prefill",
                    new JniHashMapParcel(prefill));
        }

        if (!successUris.isEmpty()) {
            serviceIntent.putStringArrayListExtra("connection_success_uri", successUris);
        }
        if (!failureUris.isEmpty()) {
            serviceIntent.putStringArrayListExtra("connection_failure_uri", failureUris);
        }

        // Success is reported once the intent is handed off; the result of the connect attempt is
        // not awaited.
        mCallback.LaunchActivityOrService(serviceIntent, true);
        mCallback.ImportEndCB(true, null, new HashMap<>());

        AppLog.dt("sent ACTION_CONNECT for connect uri");
        return true;
    }

    /**
     * Builds and saves a new connection from create parameters. With certCommonName set, the mode
     * becomes Manual and the method returns true right after requesting certificates, so protocol,
     * authType and ikeGroupName are not applied on that path. Otherwise autoCert goes through
     * Boolean.valueOf, so only "true" in any case gives Automatic and any other non-null text
     * gives Disabled.
     */
    public boolean processCreate(String name, String host, String autoCert,
            String certCommonName, String protocol, String authType, String ikeGroupName) {
        mNewConnection = createConnection(name, host);
        mCertCommonName = certCommonName;

        // With both autoCert and certCommonName null, the connection keeps whatever cert auth mode
        // CreateNew gave it.
        if (autoCert != null || certCommonName != null) {
            if (mCertCommonName != null) {
                mNewConnection.SetCertAuthMode(CertAuthMode.Manual);
                try {
                    mVpnService.GetClientCertificates();
                } catch (RemoteException e) {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                            "GetClientCertificates failed.", e);
                    return false;
                }

                mRequestedCerts = true;
                return true;
            } else {
                boolean autoChoiceOfCert = Boolean.valueOf(autoCert).booleanValue();
                if (autoChoiceOfCert) {
                    mNewConnection.SetCertAuthMode(CertAuthMode.Automatic);
                } else {
                    mNewConnection.SetCertAuthMode(CertAuthMode.Disabled);
                }
            }
        }

        // Only a protocol equal, ignoring case, to VpnType.Ipsec's string turns on IPsec; null or
        // any other value saves a non-IPsec connection.
        if ( protocol != null && protocol.equalsIgnoreCase(VpnType.Ipsec.toString())) {
            mNewConnection.SetIsIPsecUsed(true);

            if (authType != null) {
                mNewConnection.SetIPsecAuthModeViaURI(authType);

                // For the three EAP user auth types the IKE identity is set, to the empty string
                // when no group name is given; other auth types leave it unset.
                if (authType.equalsIgnoreCase(UserAuthType.USER_AUTH_IKE_EAP_GTC.toString())
                 || authType.equalsIgnoreCase(UserAuthType.USER_AUTH_IKE_EAP_MD5.toString())
                 || authType.equalsIgnoreCase(UserAuthType.USER_AUTH_IKE_EAP_MSCHAPv2.toString())) {

                    if (ikeGroupName == null) {
                        mNewConnection.SetIKEIdentity("");
                    } else {
                        mNewConnection.SetIKEIdentity(ikeGroupName);
                    }
                }
            } else {
                // IPsec with no authType defaults to USER_AUTH_IKE_EAP_ANYCONNECT.
                mNewConnection.SetIPsecAuthMode(UserAuthType.USER_AUTH_IKE_EAP_ANYCONNECT);
            }
        } else {
            mNewConnection.SetIsIPsecUsed(false);
        }

        if (!saveNewConnection(mNewConnection)) {
            String errorMsg = mContext.getString(2131427611);
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, errorMsg);
            mCallback.ImportEndCB(false, errorMsg, new HashMap<>());
            return false;
        }

        mCallback.ImportEndCB(true, mContext
                        .getString(2131427610), new HashMap<>());
        return true;
    }

    /**
     * Sends the disconnect intent, adding each URI list only when it is non-empty, then reports
     * success without waiting for the service. Both lists must be non-null.
     */
    public void processDisconnect(ArrayList<String> successUris, ArrayList<String> failureUris) {
        Intent serviceIntent = new Intent("com.cisco.anyconnect.vpn.android.ACTION_DISCONNECT");
        serviceIntent.setClass(mContext, VpnService.class);


        if (!successUris.isEmpty()) {
            serviceIntent.putStringArrayListExtra("connection_success_uri", successUris);
        }
        if (!failureUris.isEmpty()) {
            serviceIntent.putStringArrayListExtra("connection_failure_uri", failureUris);
        }
        mCallback.LaunchActivityOrService(serviceIntent, true);
        mCallback.ImportEndCB(true, null, new HashMap<>());
    }

    /**
     * Registered in the constructor; only ClientCertificateCB acts. As a binder stub it is called
     * on a binder thread, so it stores the list and posts CREATE_VPN_CONN for the handler to
     * process on the looper of the thread that created this object.
     */
    private ICertificateListener mCertificateListener = new ICertificateListener.Stub() {
        public void ClientCertificateCB(IVpnCertificateList certList) {
            mCertList = certList;
            mHandler.sendEmptyMessage(CREATE_VPN_CONN);
        }

        public void SCEPEnrollStartCB() {
            // not used.
        }

        @Override
        public void ImportPKCS12CompleteCB(byte[] bs, String error) {
            // not used
        }

        @Override
        public void SCEPEnrollExitCB() {
            //Not used
        }
    };
}
