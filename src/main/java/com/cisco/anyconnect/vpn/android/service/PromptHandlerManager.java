package com.cisco.anyconnect.vpn.android.service;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import com.cisco.anyconnect.vpn.android.util.AppLog;

import java.util.Iterator;
import java.util.Stack;

/**
 * This class manages the lifecycle of a stack of IPromptHandler instances which 
 * are registered by the service on behalf of client activities.
 * 
 * Upon creation of this class, it is designed to be explicitly coupled to an 
 * Observer provided by the caller to this class. The reason for this is because 
 * this class needs a way to notify the caller of changes in the prompt handling
 * state, such as when the previous prompt handler becomes active (when the 
 * active prompt handler unregisters/dies).
 *
 */
final class PromptHandlerManager {
	private static final String ENTITY_NAME = "PromptHandlerManager";
	/**
	 * The top of the stack is the active handler. The most recent registration wins, and earlier
	 * handlers become active again as later ones leave.
	 */
	private final Stack<IPromptHandler> mStack = new Stack<IPromptHandler>();
	/**
	 * Holds the same handlers as mStack so that a dead client's binder removes its stack entry.
	 * Keep the two in step.
	 */
	private BinderTracker<IPromptHandler> mBinderTracker = new BinderTracker<IPromptHandler>();
	private final IPromptHandlerManagerCB mCallback;

	/**
	 * Constructor
	 */
	public PromptHandlerManager(final IPromptHandlerManagerCB callback) {
		// A callback is required because both registration and removal notify it without a null
		// check.
		if (callback == null) {
			throw new IllegalArgumentException(
					"unexpected null callback");
		}
		this.mCallback = callback;
	}

	/**
	 * Returns true if the provided prompt handler is connected and will
	 * intercept prompts during the login process. 
	 */
	private boolean isActivePromptHandler(final IPromptHandler promptHandler) {
		// if we did have a prompt handler but stack is now empty
		if (mStack.empty()) {
			return false;
		}

		final boolean isSame = isSamePromptHandler(promptHandler, mStack.peek());

		return isSame;
	}

	/**
	 * Returns true if the prompt handler specified by p1 registered the same
	 * as the prompt handler specified by p2.
	 */
	private boolean isSamePromptHandler(final IPromptHandler p1, 
			final IPromptHandler p2) {
		// A null handler never matches, not even another null.
		if ((p1 == null) || (p2 == null)) {
			return false;
		}

		// Compares the underlying binders, so two interface wrappers around one binder count as
		// the same handler.
		return p1.asBinder().equals(p2.asBinder());
	}
	
	/**
	 * checks if the prompt handler exists in the stack.
	 * 
	 * @param promptHandler
	 * @return true if exists, false otherwise.
	 */
	private boolean promptHandlerExists(final IPromptHandler promptHandler) {

		final Iterator<IPromptHandler> iter = mStack.iterator();
		while (iter.hasNext()) {
			final IPromptHandler curChild = iter.next();
			if (isSamePromptHandler(promptHandler, curChild)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * removes the prompt handler from the stack.
	 * 
	 * @param promptHandler
	 * @return true upon successful removal.  False, otherwise.
	 */
	private boolean removeFromStack(final IPromptHandler promptHandler) {
		boolean result;

		if (mStack.empty()) {
			return false;
		}
		
		IPromptHandler currentPromptHandler = null;
		final Iterator<IPromptHandler> iter = mStack.iterator();
		while (iter.hasNext()) {
			final IPromptHandler curChild = iter.next();
			if (isSamePromptHandler(promptHandler, curChild)) {
				currentPromptHandler = curChild;
				break;
			}
		}

		if (currentPromptHandler == null) {
			result = false;
		} else {
			// cache the active prompt handler so we can know if we need to
			// signal a change
			final IPromptHandler activePromptHandler = getActivePromptHandler();
			// Must be evaluated before the removal below, because afterwards the top of the stack
			// may already be a different handler.
			final boolean currentPromptHandlerIsActive = isSamePromptHandler(activePromptHandler, currentPromptHandler);
			
			// remove the prompt handler from the stack
			mStack.remove(currentPromptHandler);

			// Removing a handler that is not on top does not change the active handler, so the
			// observer is not notified.
			if (currentPromptHandlerIsActive) {
				// signal the observer that there has been a change
				mCallback.onActivePromptHandlerChange();
			}

			result = true;
		}
		return result;
	}
	
	/**
	 * Returns the currently active prompt handler.
	 */
	public IPromptHandler getActivePromptHandler() {
		// if stack is empty
		if (mStack.empty()) {
			return null;
		}

		final IPromptHandler promptHandler = mStack.peek();

		return (promptHandler);
	}

	/**
	 * Registers a new prompt handler
	 * 
	 * @param promptHandler
	 *            the prompt handler to register
	 * @return boolean 
	 *           true unless an error occurs.
	 */
	public boolean registerPromptHandler(final IPromptHandler promptHandler) {
		if (promptHandler == null) {
			throw new IllegalArgumentException(
					"unexpected null promptHandler");
		}
		AppLog.dt("registering prompt handler: " + promptHandler.asBinder());

		// Re-registering moves the handler to the top. The old entry is removed, which may notify
		// the observer, and the push below notifies it again.
		if (promptHandlerExists(promptHandler)) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_WARN,
					PromptHandlerManager.ENTITY_NAME, 
					"Attempting to register a registered PromptHandler. Unregistering previous.");
			boolean res = unregisterPromptHandler(promptHandler);
			if (!res) {
				AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR,
						PromptHandlerManager.ENTITY_NAME, 
						"Failed to unregister previous instance of PromptHandler");
			}
		}
		
		// keep binder tracker updated so we can tell when this client dies
		if (!mBinderTracker.register(promptHandler)) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR,
					PromptHandlerManager.ENTITY_NAME, 
					"RemoteCallbackList register failed");
			return false;
		}

		// add appends to the end of the Vector, which is the element peek returns, so this handler
		// becomes active.
		mStack.add(promptHandler);
		
		// notify the observer that a new prompt handler is active
		mCallback.onActivePromptHandlerChange();
		return true;
	}

	/**
	 * Unregisters a previously registered prompt handler.
	 * 
	 * @param promptHandler
	 *            the prompt handler to unregister.
	 * @return boolean
	 *           true unless an error occurs.
	 */
	public boolean unregisterPromptHandler(final IPromptHandler promptHandler) {
		boolean result = true;

		if (promptHandler == null) {
			throw new IllegalArgumentException(
					"unexpected null promptHandler");
		}
		AppLog.dt("unregistering prompt handler: " + promptHandler.asBinder());

		// attempt to unregister with RemoteCallbackList
		// worst case this fails and so we should continue with the Stack-based 
		// lost binder
		if (!mBinderTracker.unregister(promptHandler)) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR,
					PromptHandlerManager.ENTITY_NAME, 
					"cannot RemoteCallbackList unregister failed");
			removeFromStack(promptHandler);
			return false;
		}
		
		if (!removeFromStack(promptHandler)) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_ERROR,
					PromptHandlerManager.ENTITY_NAME, 
					"failed to unregister because PromptHandler could not be found.");
			result = false;
		}
		
		return result;
	}

	/**
	 * This class extends the RemoteCallbackList so the PromptHandlerManager can
	 * detect when a prompt handler process has died. This feature is implemented
	 * by overriding the onCallbackDied callback.
	 * 
	 * The AnyConnect Service should be resistant to such an event but the 
	 * prompt handler caller should do everything it can to unregister.
	 */
	private class BinderTracker<E extends IInterface> extends
			RemoteCallbackList<E> {
		/**
		 * The callback is cast back to IPromptHandler, since this tracker only ever holds prompt
		 * handlers.
		 */
		@Override
		public void onCallbackDied(E callback) {
			AppLog.logDebugMessage(AppLog.Severity.DBG_INFO,
					PromptHandlerManager.ENTITY_NAME, "prompt handler died :-(");
			super.onCallbackDied(callback);
			
			// removeFromStack will also signal the callback the active prompt 
			// handler has changed
			removeFromStack((IPromptHandler)callback);
		}
	}
	
	/**
	 * Called whenever the top of the handler stack may have changed.
	 */
	interface IPromptHandlerManagerCB {
		/**
		 * A new prompt handler has become active.
		 */
		public void onActivePromptHandlerChange();
	}
}
