package com.cisco.anyconnect.vpn.android.service;

import android.os.Handler;

import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.jni.IACImporter;
import com.cisco.anyconnect.vpn.jni.IVpnApiCB;
import com.cisco.anyconnect.vpn.jni.VpnApi;
import com.cisco.anyconnect.vpn.jni.VpnApiImpl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Class responsible for executing all calls into the VPN API. Essentially
 * multiplexes all API calls.
 */
class ApiService
{
	/**
	 * 20000 ms, so each proxied call waits at most 20 seconds.
	 */
	private static final long API_TIMEOUT_MILLISECONDS = 20000;
	private static final String ENTITY_NAME = "ApiService";

	private final Handler mHandler;
	private final ExecutorService mExecutorService;
	private IVpnApiCB mApiCallbackProxy;
	private final IACImporter.IACImporterCB mACImporterCBProxy;
	private final VpnApi mApiProxy;
	private final IACImporter mACImporterProxy;

	public ApiService(Handler serviceHandler, IVpnApiCB vpnCB, IACImporter.IACImporterCB acImporterCB) throws InitializationException
	{
		mHandler = serviceHandler;
		// One worker thread, so every call through a SerializerProxy runs one at a time, in
		// submission order.
		mExecutorService = Executors.newSingleThreadExecutor();

		// Create an instance of the default implementation and wrap in a proxy
		// which will serialize all access to the API from a single thread
		VpnApi apiImpl = new VpnApiImpl();
		mApiProxy = (VpnApi) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
				new Class[] {VpnApi.class},
				new SerializerProxy(apiImpl));

		// Create an instance of the callback and wrap it in a poster proxy
		// which will post all callbacks made to the passed in Handler
		mApiCallbackProxy = (IVpnApiCB) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
				new Class[] {IVpnApiCB.class},
				new PosterProxy(vpnCB));

		// Initialize the native implementation layer
		if(!mApiProxy.initialize(mApiCallbackProxy))
			throw new InitializationException("Failed to initialize VpnApi");

		// Create an instance of an importer using the api implementation, and
		// wrap in a poster proxy which will report callbacks on the passed in
		// Handler
		mACImporterCBProxy = (IACImporter.IACImporterCB) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
				new Class[] {IACImporter.IACImporterCB.class},
				new PosterProxy(acImporterCB));

		// Called on apiImpl directly, so unlike initialize() it skips the executor and its
		// timeout.
		IACImporter acImporter = apiImpl.createImporter(mACImporterCBProxy);
		if(acImporter == null)
			throw new InitializationException("Failed to create ACImporter");

		mACImporterProxy = (IACImporter) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{IACImporter.class}, new SerializerProxy(acImporter));
	}

	public IACImporter getACImporter()
	{
		return mACImporterProxy;
	}

	public VpnApi getApi()
	{
		return mApiProxy;
	}

	public void shutdown()
	{
		// Calls made after this are rejected by the executor. runTask catches that and returns the
		// default value.
		mExecutorService.shutdown();
	}

	/**
	 * Runs the provided task serially using the service's executors and blocks
	 * using the default timeout before returning the task's result.
	 *
	 * @param task the task to be executed
	 * @param taskName name of the task (for logging purposes)
	 * @return the result of the task or default value if an exception or timeout occurred
	 */
	private <V> V runTask(Callable<V> task, String taskName, V defaultValue)
	{
		return runTask(task, taskName, API_TIMEOUT_MILLISECONDS, defaultValue);
	}

	/**
	 * Runs the provided task serially using the service's executors and blocks
	 * using the default timeout before returning the task's result. If a
	 * timeout or exception occurs, will return null.
	 *
	 * @param task the task to be executed
	 * @param taskName name of the task (for logging purposes)
	 * @return the result of the task or null if an exception or timeout occurred
	 */
	private <V> V runTask(Callable<V> task, String taskName)
	{
		return runTask(task, taskName, API_TIMEOUT_MILLISECONDS, null);
	}

	/**
	 * Runs the provided task serially using the service's executors and  blocks
	 * with the provided timeout before returning the task's result. If a
	 * timeout or exception occurs, will return a default value.
	 *
	 * @param task the task to be executed
	 * @param taskName name of the task (for logging purposes)
	 * @param timeoutMs running time of the task before giving up
	 * @param defaultValue return value for the task on error
	 * @return the result of the task or defaultValue if an exception or timeout occurred
	 */
	private <V> V runTask(Callable<V> task, String taskName, long timeoutMs, V defaultValue)
	{
		V result = null;
		try
		{
			// On timeout the task is not cancelled. It keeps the single thread busy, and later
			// tasks queue behind it.
			result = mExecutorService.submit(task).get(timeoutMs, TimeUnit.MILLISECONDS);
		}
		catch(TimeoutException e)
		{
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Timed out executing task: " + taskName);
			result = defaultValue;
		}
		catch(Exception e)
		{
			// Target exceptions arrive wrapped as InvocationTargetException inside
			// ExecutionException, so callers never see them and only get the default.
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Exception executing task:" + taskName, e);
			result = defaultValue;
		}

		return result;
	}

	public class PosterProxy implements InvocationHandler
	{
		private final Object mTarget;

		public PosterProxy(Object target)
		{
			mTarget = target;
		}

		public Object invoke(Object proxy, final Method method, final Object[] args)
		{
			// Returns at once and runs the target later on the Handler's thread. The target's
			// return value is discarded.
			mHandler.post(new Runnable()
			{
				public void run()
				{
					try
					{
						method.invoke(mTarget, args);
					}
					catch(Exception e)
					{
						AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR, ENTITY_NAME, "Failed to invoke API Callback: " + method.getName());
					}
				}
			});
			// Returning null from a proxy method with a primitive return type throws
			// NullPointerException, so only void methods fit this proxy.
			return null;	//fire and forget so have no return value
		}
	}


	public class SerializerProxy implements InvocationHandler
	{
		private final Object mTarget;

		public SerializerProxy(Object target)
		{
			mTarget = target;
		}

		public Object invoke(Object proxy, final Method method, final Object[] args)
		{
			Callable task = new Callable()
			{
				public Object call() throws IllegalAccessException, InvocationTargetException
				{
					// Blocks the calling thread until the executor runs this call or the timeout
					// expires.
					return method.invoke(mTarget, args);
				}
			};

			// value returned when the call fails or times out
			Object defaultReturnValue = null;
			// Only boolean and int get a primitive default. Any other primitive return type would
			// get null on failure, which the proxy turns into NullPointerException.
			if(method.getReturnType().equals(boolean.class))
				defaultReturnValue = false;
			else if(method.getReturnType().equals(int.class))
				defaultReturnValue = 0;

			//  runTask blocks until the task completes or times out
			return runTask(task, method.getName(), defaultReturnValue);
		}
	}

	static class InitializationException extends Exception
	{
		private static final long serialVersionUID = 1L;

		public InitializationException(String msg)
		{
			super(msg);
		}
	}
}
