/*
 * Decides whether the vpnagentd native service hosted by NetworkComponentHostService (NCHS) is
 * ready, and gives the answer either at once or later through IDependencyManagerCB.
 * CheckDependencies checks prerequisites first. It then binds to NCHS, or waits for a ready
 * broadcast, or runs the private checkDependencies directly when already bound. A later answer
 * comes from exactly one of three places: the service connection once bound, the ready-broadcast
 * receiver, or the timeout handler. Each of these unregisters the receiver and cancels the timer
 * after reporting. All shared state is guarded by this object's monitor, and Destroy releases the
 * receiver, timer and binding.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;

import com.cisco.android.nchs.NetworkComponentHostService;
import com.cisco.android.nchs.aidl.INetworkComponentHostService;
import com.cisco.android.nchs.aidl.NCHSNativeServiceStateParcel;
import com.cisco.android.nchs.aidl.NCHSReturnCode;
import com.cisco.android.nchs.aidl.NCHSReturnCodeParcel;
import com.cisco.android.nchs.aidl.StringBuilderParcel;
import com.cisco.android.nchs.permissions.Prerequisites;
import com.cisco.anyconnect.vpn.android.service.helpers.NativeComponentInstaller;
import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.android.util.NchsUtils;

final class DependencyManager
{
	private static final String ENTITY_NAME = "DependencyManager";
	
	/**
	 * DEFERRED means the answer will arrive later through deferredResultCB. TIMED_OUT only ever
	 * arrives through that callback. FATAL_INCOMPATIBILITY is only returned directly by
	 * CheckDependencies.
	 */
	static  enum DependencyResult {SATISFACTORY, UNSATISFACTORY, DEFERRED, NATIVE_INSTALL_NEEDED, DEVICE_NOT_SUPPORTED, 
		FATAL_INCOMPATIBILITY, TIMED_OUT}
	
	interface IDependencyManagerCB
	{
		/*
		 * Alerted with results of deferred dependency check.
		 */
		void deferredResultCB(DependencyResult result);
	}
	
	/**
	 * True from a successful bindService until the first onServiceConnected. It tells the
	 * connection to run the check, and it makes CheckDependencies treat a round as already in
	 * progress.
	 */
	private boolean mCheckWhenNchsBinds;
	private boolean mDestroyed = false;
	private IDependencyManagerCB mCallback;
	private Context mContext;
	/**
	 * Null until the binding connects and again after a disconnect; CheckDependencies only calls
	 * checkDependencies directly when this is non-null.
	 */
	private INetworkComponentHostService mNCHS;
	private String mNativeComponentDataDir;
	/**
	 * Null until a check finishes. DEFERRED, TIMED_OUT and FATAL_INCOMPATIBILITY are never stored
	 * here, so getLastResult keeps the previous value while a round is pending.
	 */
	private DependencyResult mLastResult;
	private Prerequisites.Incompatibility mIncompat;
	
	private final ServiceConnection mNCHSConnection = new ServiceConnection()
	{
	    @Override
	    public void onServiceConnected(ComponentName className, IBinder service)
	    {
	        synchronized (DependencyManager.this)
	    	{
		    	mNCHS = INetworkComponentHostService.Stub.asInterface(service);

		    	// Only a bind started by CheckDependencies runs the check; a reconnect with the
		    	// flag clear just refreshes mNCHS.
		    	if (mCheckWhenNchsBinds)
		    	{
		    		mCheckWhenNchsBinds = false;
		    		DependencyResult result = checkDependencies();
		    		// DEFERRED means checkDependencies has just registered the receiver and
		    		// re-armed the timer, so those must stay. Any other result ends the round,
		    		// which also cancels the timer armed while waiting for the bind.
		    		if (DependencyResult.DEFERRED != result)
		    		{
		    			mCallback.deferredResultCB(result);
		    			stopListeningForServiceStarted();
		    		}
		    	}
	    	}
	    }

	    @Override
	    public void onServiceDisconnected(ComponentName className)
	    {
	        synchronized (DependencyManager.this)
	    	{
		    	// With mNCHS null, the next CheckDependencies binds again instead of calling into
		    	// a dead binder.
		    	mNCHS = null;
	    	}
	    }
	};
	
	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates this object; only TIMEOUT_MSG is handled.
	 */
	private final Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
	        synchronized (DependencyManager.this)
	    	{
		    	switch (msg.what)
		    	{
					case TIMEOUT_MSG:
					{
						AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "timeout waiting for dependency checking to finish");
						// Reports TIMED_OUT without touching mLastResult.
						mCallback.deferredResultCB(DependencyResult.TIMED_OUT);
						stopListeningForServiceStarted();
						break;
					}
				}
	    	}
		}
	};
	
	 private final BroadcastReceiver mReceiver = new BroadcastReceiver()
	 {
		    @Override
		    public void onReceive(Context context, Intent intent)
		    {
		    	synchronized (DependencyManager.this)
		    	{
			    	String action = intent.getAction();
			        if (action.equals("NCHS_COMPONENT_SERVICE_READY_INTENT"))
			        {
			        	String packageName = intent.getStringExtra("package_name");
			        	String serviceName = intent.getStringExtra("service_name");
			        	// Broadcasts for another package or another service are ignored, and the
			        	// receiver and timer keep running.
			        	if (mContext.getPackageName().equals(packageName) && "vpnagentd".equals(serviceName))
			        	{			        	
			        		// The data directory is fetched before the callback, so
			        		// GetNativeComponentDataDir is filled in when the callback runs,
			        		// provided the property query succeeds.
			        		setNativeComponentDataDir();
			        		mLastResult = DependencyResult.SATISFACTORY;
							mCallback.deferredResultCB(mLastResult);
			        		stopListeningForServiceStarted();
			        	}
			        }
			        else
			        {
			        	AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "received unknown intent: " + intent);
			        }
				}
		    }
	  };

	/**
	 * Nothing is bound, registered or scheduled here; all of that starts in CheckDependencies.
	 */
	DependencyManager(Context context, IDependencyManagerCB callback)
	{
		if (null == context || null == callback)
		{
			throw new IllegalArgumentException("unexpected null inputs");
		}
		
	    mCallback = callback;
		mContext = context;
		mLastResult = null;
	}
	
	/*
	 * checkDependencies
	 * called when app has dependencies verified by checking in ANCHS process.
	 * Return of SATISFACTORY or UNSATISFACTORY means there will be no more calls back.
	 * Returns DEFERRED check is still happening, expect an upcall later with result.
	 */
	private synchronized DependencyResult checkDependencies()
	{
		// The steps run in order and each failure returns early: an unsupported device gives
		// DEVICE_NOT_SUPPORTED, and a missing or outdated install gives NATIVE_INSTALL_NEEDED.
		// Only then is the vpnagentd state queried. A RemoteException at any step gives
		// UNSATISFACTORY.
		try
		{
			if (!NchsUtils.isDeviceSupported(mNCHS))
			{
				mLastResult = DependencyResult.DEVICE_NOT_SUPPORTED;
				return mLastResult;
			}
	
	    	if (!NchsUtils.isNativeComponentInstalled(mNCHS, mContext.getPackageName()))
	    	{
	    		mLastResult = DependencyResult.NATIVE_INSTALL_NEEDED;
	    		return mLastResult;
	    	}
	    	
	    	// Compares the installed component against the build version reported by
	    	// NativeComponentInstaller.getAvailableBuildVersion for this context.
	    	if (NativeComponentInstaller.UpdateNeeded(mNCHS, mContext.getPackageName(), NativeComponentInstaller.getAvailableBuildVersion(mContext)))
	    	{
	    		mLastResult = DependencyResult.NATIVE_INSTALL_NEEDED;
	    		return mLastResult;
	    	}
	    	
	    	NCHSNativeServiceStateParcel retParcel = new NCHSNativeServiceStateParcel();
	    	NCHSReturnCodeParcel ret  = mNCHS.GetNativeServiceState(mContext.getPackageName(), "vpnagentd", retParcel);
	    	
	    	if (NCHSReturnCode.RESULT_OPERATION_COMPLETED != ret.getCode())
	    	{
	            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "GetNativeServiceState returned " + ret);
				mLastResult = DependencyResult.UNSATISFACTORY;
				return mLastResult;
	    	}
	
	    	// StartNativeService is a Non-blocking call, the driver daemon should be
	    	// started in background, but maybe not ready yet. 
	    	switch (retParcel.getState())
	    	{
	    		// A completed start only means the start was accepted. Readiness is then awaited
	    		// through the ready broadcast or the timeout.
	    		case STOPPED:
		    		NCHSReturnCodeParcel startRet = mNCHS.StartNativeService(mContext.getPackageName(), "vpnagentd");
		    		
	    			if (NCHSReturnCode.RESULT_OPERATION_COMPLETED != startRet.getCode())
	    			{
	    	            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "StartNativeService returned " + startRet);
	    				mLastResult = DependencyResult.UNSATISFACTORY;
	    				return mLastResult;
	    			}
	    			startListeningForServiceStarted();
	    			return DependencyResult.DEFERRED;
	    			
	    		// Already running, so the data directory is read and the answer is given at once
	    		// without any listener.
	    		case STARTED:
	        		setNativeComponentDataDir();
	    			mLastResult = DependencyResult.SATISFACTORY;
					return mLastResult;
					
	    		// Any other state waits for the ready broadcast without issuing another start.
	    		default:
	    			startListeningForServiceStarted();
	    			return DependencyResult.DEFERRED;
	    	}
    	}
    	catch (RemoteException e)
    	{
            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Unexpected remote expection in checkDependencies", e);
    		mLastResult = DependencyResult.UNSATISFACTORY;
			return mLastResult;
    	}
	}
	
	/**
	 * Arms both ways of ending a deferred round: the ready broadcast and the timeout.
	 */
	private void startListeningForServiceStarted()
	{
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NCHS_COMPONENT_SERVICE_READY_INTENT");
        mContext.registerReceiver(mReceiver, intentFilter);
        startTimer();
	}
	
	private void startTimer()
	{
    	// Clearing first keeps at most one TIMEOUT_MSG pending and gives each call a full 10000 ms
    	// window. CheckDependencies uses that pending message as its "round in progress" marker.
    	stopTimer();
    	mHandler.sendEmptyMessageDelayed(TIMEOUT_MSG, DEPENDENCY_CHECK_TIMEOUT_MILLISECONDS);
	}
	
	private void stopListeningForServiceStarted()
	{
		try
		{
			// unregisterReceiver throws IllegalArgumentException when the receiver is not
			// registered. Catching it lets every end-of-round path call this method whether or not
			// listening was started.
			mContext.unregisterReceiver(mReceiver);
		}
		catch (IllegalArgumentException e)
		{
			; // Receiver was not registered
		}
		stopTimer();
	}
	
	private void stopTimer()
	{
		mHandler.removeMessages(TIMEOUT_MSG);
	}
	
	/*
	 * checkDependencies should be called every time the app is launched.
	 * Return of SATISFACTORY or UNSATISFACTORY means there will be no more calls back.
	 * Returns DEFERRED check is still happening, expect an upcall later with result.
	 */
	synchronized DependencyResult CheckDependencies(boolean deferIfNoNchsContext)
	{
		// Called after Destroy, this throws an Error, not an exception.
		if (mDestroyed)
		{
        	throw new IllegalAccessError("CheckDependencies called after this object has been destroyed");
		}
		
		// The incompatibility is kept for getIncompatibility even when it is not fatal. A fatal
		// one returns without a callback and without setting mLastResult.
		mIncompat = Prerequisites.CheckIncompatibility(mContext);
		if (null != mIncompat && mIncompat.isFatal())
			return DependencyResult.FATAL_INCOMPATIBILITY;

		// A pending bind or a pending timeout means a round is already running. Falling through to
		// the final DEFERRED lets that round deliver the answer.
		if (!mCheckWhenNchsBinds && !mHandler.hasMessages(TIMEOUT_MSG))
		{
			// In this mode no bind is attempted; the answer comes only from the ready broadcast or
			// the timeout.
			if (deferIfNoNchsContext)
			{
				startListeningForServiceStarted();
				return DependencyResult.DEFERRED;
			}
			
			if (null == mNCHS && !mCheckWhenNchsBinds)
	    	{
		    	Intent nComsContextIntent = new Intent(mContext, NetworkComponentHostService.class);
		    	// The bind below passes flags 0, without BIND_AUTO_CREATE, so it does not create
		    	// the service. Starting it first lets the bind connect.
		    	mContext.startService(nComsContextIntent);
		    	mCheckWhenNchsBinds = mContext.bindService(nComsContextIntent, mNCHSConnection, 0);
		    	if (!mCheckWhenNchsBinds)
		    	{
		            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Could not bind to NCHS, will not be able to update state");
					mLastResult = DependencyResult.UNSATISFACTORY;
					return mLastResult;
		    	}
		    	else
		    	{
		    		// The timer covers the wait for onServiceConnected. If the check there defers,
		    		// startListeningForServiceStarted restarts it for another 10000 ms.
		    		startTimer();
		    		return DependencyResult.DEFERRED;
		    	}
	    	}
	    	else
	    	{
	    		// Already bound, so the check runs synchronously and may still return DEFERRED.
	    		return checkDependencies();
	    	}
		}
	
		return DependencyResult.DEFERRED;
	}
	
	void Destroy()
	{
		// Repeat calls do nothing. After the first call, CheckDependencies refuses to run.
		if (mDestroyed)
			return;
		
		mDestroyed = true;
        stopListeningForServiceStarted();
		try
		{
			// Unbinding when no bind succeeded throws; the catch logs it so Destroy still
			// completes.
			mContext.unbindService(mNCHSConnection);
		}
		catch (Exception  e)
		{
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Exception thrown when unbinding mNCHSConnection");
		}
	}
	
	public synchronized String GetNativeComponentDataDir()
	{
		return mNativeComponentDataDir;
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		try
		{
		    // A last-resort cleanup when the owner never called Destroy, so the receiver and
		    // binding are not left behind.
		    if (!mDestroyed)
		    {
	            AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Destroy() should be invoked before gc.");
		        Destroy();
		    }
		}
		finally
		{
		    super.finalize();
		}
	}

	public Prerequisites.Incompatibility getIncompatibility()
	{
		return mIncompat;
	}

	public synchronized DependencyResult getLastResult()
	{
		return mLastResult;
	}
	
	/**
	 * Requires a bound mNCHS. On a failed return code or a RemoteException, the previously stored
	 * directory is kept.
	 */
	public synchronized void setNativeComponentDataDir()
	{
	    try
	    {
	    	// Ask NCHS for the native component's data directory.
    		StringBuilderParcel dataPathParcel = new StringBuilderParcel();
	    	final NCHSReturnCodeParcel getPathRetVal = mNCHS.GetNetworkComponentProperty(mContext.getPackageName(), "NATIVE_COMPONENT_DATA_ID", dataPathParcel);
			if (NCHSReturnCode.RESULT_OPERATION_COMPLETED != getPathRetVal.getCode())
			{
				AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Failed to get native component data property: " + getPathRetVal.getCode());
				return;
			}
			else
			{
				// The property value is returned through the StringBuilderParcel out-parameter,
				// not through the return code.
				this.mNativeComponentDataDir = dataPathParcel.getStringBuilder().toString();
			}
            if (this.mNativeComponentDataDir == null)
			{
				AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Unexpected null native component data dir");
			}
	    }
	    catch (RemoteException e)
	    {
	    	AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Failed to set native component dir.", e);
	    }
	}

	/**
	 * The Message.what code for the dependency-check timeout, used both to post the message and to
	 * test whether a round is pending.
	 */
	private final static int TIMEOUT_MSG = 1;

	/**
	 * 10 s limit that applies separately to the wait for the bind and to the wait for the ready
	 * broadcast.
	 */
	private final static int DEPENDENCY_CHECK_TIMEOUT_MILLISECONDS = 10000;

}
