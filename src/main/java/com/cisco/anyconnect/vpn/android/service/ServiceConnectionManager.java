package com.cisco.anyconnect.vpn.android.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

/**
 * This class can be used to make and maintain a connection to the
 * MobilityInterface service.
 * 
 * It provides client functionality for binding and unbinding to
 * the MobilityInterface service.
 */
public class ServiceConnectionManager {
	private static final String ENTITY_NAME = "ServiceConnectionManager";

	/**
	 * The interval of time to wait for ServiceConnection to bind to Mobility
	 * Interface.
	 */
	private static final int BIND_TIMEOUT_MILLISECONDS = 20 * 1000;

	private Context mContext;
	private ServiceConnectionCB mCallback;
	private IVpnService mVpnService;

	private boolean mIsActivated;
	private boolean mIsVisible;
	/**
	 * Starts true so no "connecting" toast is shown until the service has reported ready once.
	 * After that it is never set back to true.
	 */
	private boolean mSuppressConnectMsg = true;

	private static final int TIMEOUT_MSG = 1;

	private IServiceStateListener mServiceStateListener = new IServiceStateListener.Stub() {
		@Override
		public void ServiceReadyCB() {
			// Locks the listener stub itself, so this block is not serialized with the manager's
			// synchronized methods.
			synchronized (this) {
				mSuppressConnectMsg = false;
				stopTimer();
				if (mCallback != null) {
					onServiceConnectedCB(mVpnService);
				}
			}
		}

		@Override
		public void ServiceShutdownCB(final String shutdownMsg) {
			// Deactivation is posted to mHandler so it runs on the handler's thread rather than
			// the incoming binder thread. Passing true reports the shutdown as service-initiated.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
	    				deactivate(true, shutdownMsg);
		    		}
			});
		}
	};

	/**
	 * A Handler built without a Looper binds to the constructing thread's looper. The manager must
	 * therefore be created on a thread that has one, such as the UI thread.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int msgId = msg.what;

			if (TIMEOUT_MSG == msgId) {
				Log.e("AnyConnect", "timeout waiting for service to bind");
				onBindTimeoutCB();
			}
		}
	};

	private ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className,
		        IBinder service) {
			// Locks the ServiceConnection object, not the manager.
			synchronized (this) {
				mVpnService = IVpnService.Stub.asInterface(service);
				try {
	    				// A false result is only logged. mVpnService stays set, and the bind timer
	    				// keeps running until ServiceReadyCB stops it.
	    				if (!mVpnService.RegisterServiceStateListener(mServiceStateListener)) {
		    				Log.e("AnyConnect",
			    					"failed to register the service state listener, vpn service is probably shutting down");
	    				}
	    			    }
	    			catch (RemoteException e) {
		    			// no need to unregister
		    			Log.e("AnyConnect",
		    					"Unexpected RemoteException in registering RegisterServiceShutdownListener",
		    					e);
    			    	}
				// bind timer was started when we called bindService()
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			synchronized (this) {
				// The binding stays in place, so the system may call onServiceConnected again when
				// the service comes back.
				mVpnService = null;
				if (mCallback != null) {
					onServiceDisconnectedCB();
					if (mIsVisible) {
						// We are a little late showing a message to the user
						// but it is better than nothing.
						// This allows us to reconnect the service without
						// burdening the user.
						showConnectingMessageCB();
					}
				}
				// bind timer was started when we called bindService()
				stopTimer();
			} // mutex
		}
	};

	/**
	 * Instance constructor
	 * 
	 * @param caller
	 *            Pass in your ServiceConnectionCB. The instance will use this
	 *            callback object to notify you of the success or failure of
	 *            binding to the MobilityInterface service.
	 */
	public ServiceConnectionManager(ServiceConnectionCB caller) {
		// A null caller throws NullPointerException on the next line, before Activate's null check
		// can ever run.
		mCallback = caller;
		mContext = mCallback.GetContext();
	}

	/**
	 * svcShutdown is true when the service itself shut down and false for a client Deactivate.
	 * With no service, this only stops the timer and clears the flag.
	 */
	private void deactivate(boolean svcShutdown, String shutdownMsg) {
		if (mVpnService != null) {
		        try {
				mVpnService.UnregisterServiceStateListener(mServiceStateListener);
			}
		        catch (RemoteException e) {
		                Log.e("AnyConnect", "Unexpected RemoteException in unregistering RegisterServiceShutdownListener", e);
		        }
			// Notified before unbindService so the client can still use the service during the
			// callback.
			onServiceWillDisconnectCB(mVpnService, svcShutdown, shutdownMsg);
			mContext.unbindService(mServiceConnection);
		}
		mVpnService = null;
		stopTimer();
		mIsActivated = false;
	}

	/**
	 * Each callback wrapper logs exceptions from client code instead of letting them escape into
	 * the Handler or a binder thread.
	 */
	private void onBindTimeoutCB() {
		try {
			mCallback.OnBindTimeout();
		} catch (Exception e) {
			Log.e("AnyConnect", "Exception in OnBindTimeout", e);
		}
	}

	private void onServiceConnectedCB(IVpnService svc) {
		try {
			mCallback.OnServiceConnected(svc);
		} catch (Exception e) {
			Log.e("AnyConnect", "Exception in OnServiceConnected", e);
		}
	}

	private void onServiceDisconnectedCB() {
		try {
			mCallback.OnServiceDisconnected();
		} catch (Exception e) {
			Log.e("AnyConnect", "Exception in OnServiceDisconnected", e);
		}
	}

	private void onServiceWillDisconnectCB(IVpnService svc,
					       boolean preserveNetworkConn,
				               String shutdownReason)
	{
		try {
			mCallback.OnServiceWillDisconnect(mVpnService,
							  preserveNetworkConn,
						          shutdownReason);
		} catch (Exception e) {
			Log.e("AnyConnect", "Exception in OnServiceWillDisconnect", e);
		}
	}

	private void showConnectingMessageCB() {
		try {
			mCallback.ShowConnectingMessage();
		} catch (Exception e) {
			Log.e("AnyConnect", "Exception in ShowConnectingMessage", e);
		}
	}

	/**
	 * Clearing first keeps at most one timeout pending, and each restart allows the full
	 * BIND_TIMEOUT_MILLISECONDS again.
	 */
	private void startTimer() {
		stopTimer();
		mHandler.sendEmptyMessageDelayed(TIMEOUT_MSG, BIND_TIMEOUT_MILLISECONDS);
	}

	private void stopTimer() {
		mHandler.removeMessages(TIMEOUT_MSG);
	}

	/**
	 * Activates this instance for use by the application. After this method has
	 * returned <b>true</b> callbacks will let you know when the
	 * MobilityInterface service has been connected.
	 * 
	 * <ul>
	 * <li><b>Thread:</b> Any
	 * </ul>
	 * 
	 * @return <b>true</b> if the service was successfully bound to, otherwise
	 *         <b>false</b>.
	 * */
	public synchronized boolean Activate() {
		return Activate(false);
	}

	/**
	 * Deactivates this instance. Causes the service connection to be closed.
	 * 
	 * <ul>
	 * <li><b>Thread:</b> Any
	 * </ul>
	 */
	public synchronized void Deactivate() {
		// A client-initiated close: preserveNetworkConn is false and the reason is empty.
		deactivate(false, "");
	}

	/**
	 * Gets the handle on the vpn service, or return null if not available
	 * 
	 * @return the IVpnService interface to the VPN service
	 */
	public synchronized IVpnService GetService() {
		return mVpnService;
	}

	/**
	 * Gets the visible state of the owner of this class instance
	 * 
	 * @return true if visible, false if not visible
	 */
	public synchronized boolean IsVisible() {
		return mIsVisible;
	}

	/**
	 * Notifies this instance of the visibility status of the owner. Gives this
	 * class a chance to cache the visibility status of an app so it knows what
	 * to do when binding fails.
	 * 
	 * <ul>
	 * <li><b>Thread:</b> Any
	 * </ul>
	 * 
	 * @param visible
	 */
	public synchronized void OnVisibilityChange(boolean visible) {
		mIsVisible = visible;

		// Before Activate or after Deactivate, only the visibility flag is recorded.
		if (!mIsActivated) {
			return;
		}

		if (visible) {
			if (mVpnService == null) {
				// Not yet connected, the user didn't hear. Tell them.
				if (!mSuppressConnectMsg) {
					showConnectingMessageCB();
				}
				// The timeout only runs while the owner is visible; hiding stops it, so a hidden
				// app never gets the timeout callback.
				startTimer();
			}
		} else {
			stopTimer();
		}
	}

        /**
	 * Cause MobilityInterface to shutdown and inform it why. If you are
	 * connected to the VPN this will prevent it from reconnecting until you let
	 * go with Deactivate().
	 * 
	 * <ul>
	 * <li><b>Thread:</b> UI
	 * </ul>
	 * 
	 * @param reason
	 *            The reason to logout.
	 */
	public synchronized void Shutdown(String reason) {
		if (mVpnService == null) {
			Log.w("AnyConnect", "Shutdown: no VPNService");
			return;
		}
		try {
			mVpnService.ShutdownService(reason);
		} catch (RemoteException e) {
			Log.e("AnyConnect", "Shutdown: got exception during ShutdownService:", e);
		}
	}

	/**
	 * Activates this instance for use by the application. After this method has
	 * returned <b>true</b> callbacks will let you know when the
	 * MobilityInterface service has been connected.
	 * 
	 * <ul>
	 * <li><b>Thread:</b> Any
	 * </ul>
	 * 
	 * @param disableNotifications 
	 *            If this is true notifications will be disabled for this client.
	 * 
	 * @return <b>true</b> if the service was successfully bound to, otherwise
	 *         <b>false</b>.
	 */
	public synchronized boolean Activate(boolean disableNotifications) {
		if (mCallback == null) {
			Log.e("AnyConnect", "unexpected NULL ServiceConnectionCB");
			return false;
		}

		// The service is looked up by an action named after IVpnService. The component is then set
		// explicitly, because newer Android versions reject implicit service intents.
		Intent serviceIntent = new Intent(IVpnService.class.getName());
		PackageManager pm = mContext.getPackageManager();
		ResolveInfo serviceInfo = pm.resolveService(serviceIntent, 0);

		if (serviceInfo == null) {
			Log.e("AnyConnect", "Failed to resolve VpnService intent");
			return false;
		}
		// Set the intent component explicitly
		serviceIntent.setComponent(new ComponentName(
				serviceInfo.serviceInfo.packageName,
				serviceInfo.serviceInfo.name));

		if (disableNotifications) {
		    serviceIntent.putExtra("com.cisco.anyconnect.vpn.android.VPN_SERVICE_KEY_DISABLE_NOTIFICATIONS", disableNotifications); 
		}
		

		// bindService runs even when already activated; the check below only skips restarting the
		// timer.
		if (!mContext.bindService(serviceIntent, mServiceConnection,
				Context.BIND_AUTO_CREATE)) {
			Log.e("AnyConnect", "bindService failed");
			return false;
		}

		if (mIsActivated) {
			Log.i("AnyConnect", "Already activated");
			return true;
		}

		// The timer is cleared by ServiceReadyCB, onServiceDisconnected or deactivate; otherwise
		// OnBindTimeout fires after 20 seconds.
		startTimer();
		mIsActivated = true;
		return true;
	}
}
