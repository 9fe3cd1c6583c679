package com.cisco.anyconnect.vpn.android.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Implement this class and pass the object to the constructor of
 * ServiceConnectionManager in order to receive callbacks about the
 * state of the MobilityInterface service.
 */
public abstract class ServiceConnectionCB {
    /**
     * Used for the default dialog and toast, and handed to ServiceConnectionManager for binding
     * and unbinding.
     */
    private Context mParent;

    public ServiceConnectionCB(Context parent) {
        mParent = parent;
    }

    /**
     * Package-private; ServiceConnectionManager reads this in its constructor, and it must be
     * non-null for binding to work.
     */
    Context GetContext() {
        return mParent;
    }

    /**
     * This callback indicates that the MobilityInterface binding
     * activity has taken too long and has timed out.
     * 
     * <ul>
     * <li><b>Thread:</b> Handler
     * </ul>
     */
    public void OnBindTimeout() {
        // The dialog needs an Activity. With any other context, the default timeout handling does
        // nothing.
        if (mParent instanceof Activity) {
            // Pressing OK finishes the activity, so a bind timeout ends the screen unless a
            // subclass overrides this.
            new AlertDialog.Builder(mParent)
                    .setTitle("Error")
                    .setMessage("Failed to bind to VpnService")
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {
                                    ((Activity) mParent).finish();
                                }
                            }).show();
        }
    }

    /**
     * This callback indicates that the MobilityInterface service
     * has been connected and provides an IVpnService to be used by the
     * caller.
     * 
     * <ul>
     * <li><b>Thread:</b> Handler
     * </ul>
     * 
     * @param vpnService
     */
    public abstract void OnServiceConnected(IVpnService vpnService);

    /**
     * This callback indicates that the MobilityInterface service
     * has been disconnected.
     * 
     * <ul>
     * <li><b>Thread:</b> Handler
     * </ul>
     */
    public void OnServiceDisconnected() {
    }

    /**
     * This callback indicates that the MobilityInterface service will be
     * disconnected.  This does not necessarily mean that the VPNService 
     * or it's network connections will be disconnected with the application.
     * It is simply a notification, intended to give the implementer an 
     * opportunity to perform any clean up operations prior to the disconnect.
     *
     * @param vpnService The IVpnService object being disconnected.
     * @param preserveNetworkConn indicates whether or not the network 
     * connection state will be preserved after the service is disconnected.
     * @param shutdownReason The shutdown reason passed in the shutdown() call.
     * The string may be null.
     */
    public void OnServiceWillDisconnect(IVpnService vpnService,
				    boolean preserveNetworkConn,
				    String shutdownReason) {
	// optionally override in the derived class if needed

    }

    /**
     * This callback indicates that the MobilityInterface binding is
     * in progress and that the caller should display a "please wait"
     * style message to the user.
     * 
     * <ul>
     * <li><b>Thread:</b> Handler
     * </ul>
     */
    public void ShowConnectingMessage() {
        // A Toast works with any Context, so unlike the timeout dialog this needs no Activity.
        Toast toast = Toast.makeText(mParent,
                "Connecting to VPN Service. Please Wait...",
                Toast.LENGTH_SHORT);
        toast.show();
    }
}
