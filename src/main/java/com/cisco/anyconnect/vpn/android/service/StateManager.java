/*
 * Tracks the VPN connection state and a separate connect-progress state, and sends every change to
 * the registered IInfoListener callbacks, to broadcast intents and to the NCHS host service as a
 * component notification. The constructor starts an asynchronous bind to NCHS, and mNCHS stays
 * null until onServiceConnected runs. While it is null, a state post only retries the bind, but a
 * prompt title is kept in mPromptTitle and posted again once bound. Every public method except the
 * constructor, and every binder callback, locks the StateManager instance, so the shared fields
 * are only changed under that lock. UpdateState updates the progress state before posting the
 * notification, so the notification text matches both states.
 */
package com.cisco.anyconnect.vpn.android.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.cisco.android.nchs.NetworkComponentHostService;
import com.cisco.android.nchs.aidl.INCHSShutdownListener;
import com.cisco.android.nchs.aidl.INetworkComponentHostService;
import com.cisco.android.nchs.aidl.NCHSReturnCode;
import com.cisco.android.nchs.aidl.NCHSState;
import com.cisco.android.nchs.aidl.NCHSStateParcel;
import com.cisco.android.nchs.permissions.Prerequisites;
import com.cisco.android.nchs.permissions.Prerequisites.Permissions;
import com.cisco.anyconnect.vpn.android.localization.UITranslator;
import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.android.util.AppLog.Severity;
import com.cisco.anyconnect.vpn.android.util.NchsUtils;

import unnamed.VpnState;

/**
 * Owns one NCHS binding for its lifetime: the constructor opens it and shutdown releases it.
 */
class StateManager
{

   /**
    * The listener list is shared with the caller, who registers and unregisters clients on it.
    * bindToNCHS runs last, so every field its connection callback reads is already set.
    */
   public StateManager(Context context, RemoteCallbackList<IInfoListener> listenerList)
   {
      mContext = context;
      // Stays false until an agent state arrives, so the default DISCONNECTED state is not posted
      // to NCHS on bind.
      mHaveReceivedAgentState = false;
      mInfoListenerList = listenerList;
      mState = VpnState.DISCONNECTED;
      mStateString = UITranslator.getString(2131427362);
      mConnectProgressState = ConnectProgressState.NoAction;
      mShowNotifications = true;
      bindToNCHS();
   }

   /**
    * Runs on binding and unbinding; both callbacks take the same lock as the public methods.
    */
   private ServiceConnection mNCHSConnection = new ServiceConnection() {

      public void onServiceConnected(ComponentName name, IBinder service)
      {
         synchronized(StateManager.this) {
            final String FUNC_NAME = "onServiceConnected";
            AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, FUNC_NAME);

            mNCHS = INetworkComponentHostService.Stub.asInterface(service);
            // Clearing the flag lets bindToNCHS bind again after a later disconnect or shutdown
            // message.
            mIsBindingToNCHS = false;

            // Refresh the notification display now that we are bound.
            mRunningMode = Prerequisites.CheckPrerequisites(mContext);
            // The running mode is read again on each connect, before any use of the display helper
            // that depends on it.
            NchsUtils.AdjustVpnNotificationDisplay(mContext, mNCHS, mRunningMode,
                  IsScepInProgress());

            // Skips the post when only the constructor's default state is known; the first
            // UpdateState will post it.
            if (mHaveReceivedAgentState) {
               postStateNotification();
            }

            // Post any prompt that was delayed while we were not bound.
            if (mPromptTitle != null) {
               // Posts a prompt that postPromptNotification stored while mNCHS was null.
               postPromptNotification(mPromptTitle);
            }

            if (null == mNCHS) {
               AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                     "did not get NCHS service!");
            } else {
               try {
                  // Registers so NCHS can ask this client to unbind (see mNchsShutdownListener).
                  NCHSReturnCode code =
                        mNCHS.RegisterShutdownListener(mContext.getPackageName(),
                              mNchsShutdownListener).getCode();
                  if (NCHSReturnCode.RESULT_OPERATION_COMPLETED != code) {
                     AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                           "failed to register shutdown listener: " + code);
                  }
               } catch (RemoteException e) {
                  AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                        "got exception registering shutdown listener: " + e.getMessage());
               }
            }
         }
      }

      public void onServiceDisconnected(ComponentName name)
      {
         synchronized(StateManager.this) {
            mNCHS = null;
            // Forces a fresh agent state before the next bind posts state, and keeps UpdateState's
            // first DISCONNECTED from resetting the progress state.
            mHaveReceivedAgentState = false;
         }
      }
   };

   /**
    * When NCHS announces its shutdown, this unbinds and clears mNCHS. mIsBindingToNCHS is already
    * false, so the next post calls bindToNCHS again.
    */
   private final INCHSShutdownListener mNchsShutdownListener =
         new INCHSShutdownListener.Stub() {
      @Override
      public void NCHSShutdownCB(String reason)
      {
         synchronized (StateManager.this) {
            AppLog.logDebugMessage(Severity.DBG_WARN, ENTITY_NAME,
               "got NCHS shutdown message=" + reason);
            mContext.unbindService(mNCHSConnection);
            mNCHS = null;
        }
      }
    };


   /**
    * Does nothing while a bind is pending or already done, so repeated calls from the post methods
    * never stack bindings.
    */
   private void bindToNCHS()
   {
      if (!mIsBindingToNCHS && mNCHS == null) {
         Intent intent = new Intent(INetworkComponentHostService.class.getName());
         intent.setClassName(mContext, NetworkComponentHostService.class.getName());
         // Flags of 0 omit BIND_AUTO_CREATE, so this does not start the host service; the callback
         // fires once it is running. A true result means a connection is pending.
         mIsBindingToNCHS = mContext.bindService(intent, mNCHSConnection, 0);
         if (!mIsBindingToNCHS) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, "StateManager",
                  "Could not bind to NCHS, will not be able to update state");
         }
      }
   }

   /**
    * Shows the prompt title as an ATTENTION component state, or stores it until the bind
    * completes.
    */
   private void postPromptNotification(String title)
   {
      final String FUNC_NAME = "postPromptNotification";
      AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, FUNC_NAME);

      // During SCEP a prompt means a connect is under way, so progress moves to Connecting first.
      // OnConnectRequest clears mPromptTitle, which is why the title is stored again below rather
      // than before this call.
      if (mIsScepInProgress && (mConnectProgressState == ConnectProgressState.NoAction)) {
         OnConnectRequest();
      }

      if (mShowNotifications) {
         if (null == mNCHS) {
            // Delay this prompt until we bind to the NCHS
            AppLog.logDebugMessage(Severity.DBG_INFO, ENTITY_NAME,
                  "delaying prompt notification, because we are not bound to the NCHS");
            mPromptTitle = title;
            if (!mIsBindingToNCHS) {
               bindToNCHS();
            }
         } else {
            try {
               NCHSReturnCode returnCode;

               NCHSStateParcel state =
                     new NCHSStateParcel(NCHSState.ATTENTION);
               returnCode =
                     mNCHS.UpdateComponentState(mContext.getPackageName(), title,
                           state).getCode();
               if (NCHSReturnCode.RESULT_OPERATION_COMPLETED != returnCode)
               {
                  AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                        "UpdateComponentState returned non Success code: " +
                           returnCode.name());
               }
            } catch (RemoteException re) {
               AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                     "RemoteException while trying to set NCHS component state", re);
            }
         }
      }
   }

   /**
    * Maps the two states to an NCHS state and text. Progress takes priority: Connecting or
    * Disconnecting show TRANSITION whatever mState is. Otherwise CONNECTED shows ACTIVE and
    * DISCONNECTED shows IDLE. For example, mState CONNECTING with progress NoAction matches no
    * branch, and nothing is posted.
    */
   private void postStateNotification()
   {
      if (mShowNotifications) {

         if (null == mNCHS) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                  "Could not post state notification due to null NCHS binder");
            // Unlike prompts, nothing is stored here; onServiceConnected posts the current state
            // again once bound, if an agent state has arrived.
            bindToNCHS();
         } else {
            NCHSStateParcel nchsStateParcel = null;
            String text = null;

            if (ConnectProgressState.Connecting == mConnectProgressState) {
               nchsStateParcel = new NCHSStateParcel(NCHSState.TRANSITION);
               text = UITranslator.getString(2131427370);
            } else if (ConnectProgressState.Disconnecting == mConnectProgressState)    {
               // convert to a state parcel
               nchsStateParcel = new NCHSStateParcel(NCHSState.TRANSITION);
               text = UITranslator.getString(2131427368);
            } else if (VpnState.CONNECTED == mState) {
               nchsStateParcel = new NCHSStateParcel(NCHSState.ACTIVE);
               text = UITranslator.getString(2131427369);
            } else if (VpnState.DISCONNECTED == mState) {
               nchsStateParcel = new NCHSStateParcel(NCHSState.IDLE);
               text = UITranslator.getString(2131427367);
            }

            // Both values are set in the same branches, so they are null together exactly when no
            // branch matched.
            if (null != nchsStateParcel && null != text) {
               try {
                  NCHSReturnCode returnCode = mNCHS.UpdateComponentState(
                        mContext.getPackageName(), text, nchsStateParcel).getCode();
                  if (NCHSReturnCode.RESULT_OPERATION_COMPLETED != returnCode) {
                     AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                        "UpdateComponentState returned non Success code: " +
                        returnCode.name());
                  }
               } catch (RemoteException re) {
                  AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                     "RemoteException while trying to set NCHS component state", re);
               }
            }
         }
      }
   }

   /**
    * The cast needs ConnectProgressState to implement Parcelable; otherwise it throws
    * ClassCastException at runtime.
    */
   private void sendConnectInProgressIntent(ConnectProgressState progressState)
   {
      final String FUNC_NAME = "sendConnectInProgressIntent";
      AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, FUNC_NAME);

      final String intentName =
            "com.cisco.anyconnect.vpn.android.UPDATE_CONNECT_IN_PROGRESS";
      Intent updateIntent = new Intent();
      updateIntent.setAction(intentName);
      updateIntent.putExtra("State", (Parcelable) progressState);
      mContext.sendBroadcast(updateIntent);
   }

   /**
    * Broadcasts the state to receivers such as widgets, which are not on the listener list.
    */
   private void sendStateUpdateIntent(VpnState state, String stateMessage)
   {
      final String FUNC_NAME = "sendStateUpdateIntent";
      AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, FUNC_NAME);

      final String intentName = "com.cisco.anyconnect.vpn.android.UPDATE_STATE";
      Intent updateIntent = new Intent(intentName);
      updateIntent.putExtra("StateInfo", new StateInfo(state, stateMessage));
      mContext.sendBroadcast(updateIntent);
   }

   @SuppressWarnings("boxing")
   private void updateConnectProgressState(ConnectProgressState newProgressState)
   {
      final String FUNC_NAME = "updateConnectProgressState";
      AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, FUNC_NAME +
            ": " + newProgressState.name());

      mLastConnectProgressState = mConnectProgressState;
      mConnectProgressState = newProgressState;
      AppLog.dt("updated connect progress state current=" + newProgressState +
                " last=" + mLastConnectProgressState);

      // Initializing is set locally by setInitializing, so only the other values count as a state
      // from the agent.
      if (ConnectProgressState.Initializing != newProgressState) {
         mHaveReceivedAgentState = true;
      }

      sendConnectInProgressIntent(newProgressState);

      // Send out the event to all interested parties
      try {
         int count = mInfoListenerList.beginBroadcast();
         for (int index = 0; index < count; index++) {
            try {
                mInfoListenerList.getBroadcastItem(index).
                      ConnectInProgressCB(mConnectProgressState);
            } catch (RemoteException ex) {
               AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                     "RemoteException occurred when attempting to deliver " +
                     "ConnectInProgressCB", ex);
            } catch (Exception ex) {
               AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                     "Exception occurred when attempting to deliver " +
                     "ConnectInProgressCB", ex);
            }
         }
         mInfoListenerList.finishBroadcast();
      }
      catch(Exception ex) {
         AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
               "unexpected exception thrown why trying to Broadcast " +
               "ConnectInProgressCB", ex);
      }
   }

   /**
    * Drops any pending prompt. With updateState true, the plain state is posted again in place of
    * the prompt.
    */
   public synchronized void ClearConnectingPrompt(boolean updateState)
   {
      mPromptTitle = null;
      if (updateState) {
         postStateNotification();
      }
   }

   /**
    * Disabling only blocks later posts; nothing already shown in NCHS is withdrawn here.
    */
   public synchronized void EnableStateNotifications(boolean enable) {
      final String FUNC_NAME = "EnableStateNotifications";
      AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, FUNC_NAME);

      mShowNotifications = enable;
      if (mShowNotifications) {
         postStateNotification();
      }
   }

   public synchronized ConnectProgressState GetConnectProgressState()
   {
      return mConnectProgressState;
   }

   public synchronized ConnectProgressState GetLastConnectProgressState()
   {
      return mLastConnectProgressState;
   }

   public synchronized VpnState GetLastState()
   {
      return mLastState;
   }

   public synchronized VpnState GetState()
   {
      return mState;
   }

   public synchronized boolean IsScepInProgress()
   {
      return mIsScepInProgress;
   }

   /**
    * Marks the display notification as shown, then moves progress to Connecting and posts the
    * Connecting text. Any pending prompt is dropped, because a new attempt makes it stale.
    */
   public synchronized void OnConnectRequest()
   {
      AppLog.dt("OnConnectRequest");

      if (mShowNotifications) {
         bindToNCHS();
         if (mNCHS != null) {
            NchsUtils.SetDisplayNotification(mNCHS, mContext,
                  "AnyConnect", true);
         }
      }

      mPromptTitle = null;
      updateConnectProgressState(ConnectProgressState.Connecting);
      postStateNotification();
   }

   /**
    * If the tunnel is already down or going down, this finishes at once with NoAction and a local
    * DISCONNECTED update. Otherwise it sets Disconnecting and waits for the agent to report
    * DISCONNECTED.
    */
   public synchronized void OnDisconnectRequest()
   {
      final String FUNC_NAME = "OnDisconnect";
      AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, FUNC_NAME);

      // During SCEP the display notification is left on, because the enrollment connection is
      // still in use.
      if (!IsScepInProgress()) {
         bindToNCHS();
         if (mNCHS != null) {
            NchsUtils.SetDisplayNotification(mNCHS, mContext,
                  "AnyConnect", false);
         }
      }

      mPromptTitle = null;

      if (VpnState.DISCONNECTED == mState || VpnState.DISCONNECTING == mState) {
         updateConnectProgressState(ConnectProgressState.NoAction);
         UpdateState(VpnState.DISCONNECTED, "Disconnected");
      } else {
         updateConnectProgressState(ConnectProgressState.Disconnecting);
      }
      postStateNotification();

      postPromptNotification(null);
   }

   /**
    * Posts a pending prompt again, for example after a new prompt handler is installed.
    */
   public synchronized void OnPromptHandlerChange()
   {
      if (mPromptTitle != null) {
         postPromptNotification(mPromptTitle);
      }
   }

   public synchronized void OnScepFinish()
   {
      mIsScepInProgress = false;
   }

   public synchronized void OnScepStart()
   {
      mIsScepInProgress = true;
   }

   /**
    * A null prompt throws before mPromptTitle or any notification changes.
    */
   public synchronized void SetVpnPrompt(String prompt, boolean ignored)
   {
      if (prompt != null) {
         mPromptTitle = prompt;
      } else {
         throw new IllegalArgumentException("unexpected null prompt title");
      }
      postPromptNotification(prompt);
   }

   /**
    * Sends the current snapshot to one client, for example a newly registered one. If StateCB
    * throws RemoteException, ConnectInProgressCB is skipped for that client.
    */
   public synchronized void UnicastClient(IInfoListener client)
   {
      final String FUNC_NAME = "UnicastClient";
      AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, FUNC_NAME);

      try {
         client.StateCB(new StateInfo(mState, mStateString));
         client.ConnectInProgressCB(mConnectProgressState);
      }
      catch (RemoteException e) {
         AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
            "UnicastClient failed with RemoteException");
      }
   }

   public synchronized void UnicastWidgets()
   {
      sendStateUpdateIntent(mState, mStateString);
   }

   /**
    * Stores the new state, announces it by intent and to each listener, sets the progress state it
    * implies, then updates NCHS. The progress state is set before postStateNotification so the
    * posted text reflects both.
    */
   @SuppressWarnings("boxing")
   public synchronized void UpdateState(VpnState currentState, String stateMessage)
   {
      mLastState = mState;
      mState = currentState;
      AppLog.dt("updated state current=" + currentState + " last=" + mLastState);
      mStateString = stateMessage;
      // The value from before this call decides below whether DISCONNECTED resets the progress
      // state.
      boolean haveReceivedAgentStateBackup = mHaveReceivedAgentState;
      mHaveReceivedAgentState = true;

      sendStateUpdateIntent(currentState, stateMessage);

      try {
         int count = mInfoListenerList.beginBroadcast();
         for (int index = 0; index < count; index++) {
            try {
               mInfoListenerList.getBroadcastItem(index).
                  StateCB(new StateInfo(currentState, stateMessage));
            }
            catch (RemoteException ex) {
               AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                     "RemoteException occurred when attempting to deliver StateCB");
            }
            catch (Exception ex) {
               AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
                     "Exception occurred when attempting to deliver StateCB", ex);
            }
         }
         mInfoListenerList.finishBroadcast();
      }
      catch(Exception ex) {
         AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
            "unexpected exception thrown why trying to Broadcast StateCB", ex);
      }

      // With no agent state before this call, DISCONNECTED leaves progress as it is; for example,
      // Initializing is kept. VpnState values without a case leave progress unchanged.
      switch (currentState) {
         case DISCONNECTED:
            if (haveReceivedAgentStateBackup) {
               updateConnectProgressState(ConnectProgressState.NoAction);
            }
            break;

         case CONNECTING:
            updateConnectProgressState(ConnectProgressState.Connecting);
            break;

         case CONNECTED:
            updateConnectProgressState(ConnectProgressState.NoAction);
            break;

         case DISCONNECTING:
            updateConnectProgressState(ConnectProgressState.Disconnecting);
            break;
      }

      postStateNotification();
      // Refreshes the display notification after every state change, using the running mode read
      // at bind time.
      if (mShowNotifications) {
         bindToNCHS();
         if (mNCHS != null) {
            NchsUtils.AdjustVpnNotificationDisplay(mContext, mNCHS, mRunningMode,
                  IsScepInProgress());
         }
      }
   }

   /**
    * Changes progress only when it differs, so repeated calls send no duplicate broadcasts. For
    * example, setInitializing(false) while Connecting still sets NoAction, because NoAction
    * differs from Connecting.
    */
   public synchronized void setInitializing(boolean isInitializing)
   {
      ConnectProgressState newState =
            isInitializing ? ConnectProgressState.Initializing :
                             ConnectProgressState.NoAction;
      if (newState != mConnectProgressState) {
         updateConnectProgressState(newState);
      }
   }
   
   /**
    * Unregisters the shutdown listener before unbinding, while the binder is still usable. It
    * unbinds only when mNCHS is non-null, which means onServiceConnected has run and no NCHS
    * shutdown message has cleared it since.
    */
   public synchronized void shutdown()
   {
      try {
         if (mNCHS != null) {
            mNCHS.UnregisterShutdownListener(mContext.getPackageName(),
                  mNchsShutdownListener);
         }
      } catch (RemoteException e) {
         AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME,
               "got RemoteException trying to unregister NCHS shutdown listener");
      }

      if (mNCHS != null) {
         mContext.unbindService(mNCHSConnection);
      }
   }

   private static final String ENTITY_NAME = "StateManager";

   private Context mContext;
   /**
    * Set true by UpdateState and by any progress change except Initializing; reset when the NCHS
    * binding drops.
    */
   private boolean mHaveReceivedAgentState;
   private RemoteCallbackList<IInfoListener> mInfoListenerList;
   /**
    * Holds the prompt to show. Non-null while a prompt is pending or shown; cleared by connect,
    * disconnect and ClearConnectingPrompt.
    */
   private String mPromptTitle;
   private VpnState mLastState;
   private boolean mIsScepInProgress;
   /**
    * Holds the progress state before the latest updateConnectProgressState call; null until the
    * first call.
    */
   private ConnectProgressState mLastConnectProgressState;
   /**
    * Applies to posts and display changes; listener callbacks and broadcasts are sent either way.
    */
   private boolean mShowNotifications;
   private INetworkComponentHostService mNCHS;
   /**
    * Set in the same step that sets mNCHS, so it is assigned before any use guarded by mNCHS !=
    * null.
    */
   private Permissions mRunningMode;

   // Allow these to be unicast to an IInfoListener
   private VpnState mState;
   private String mStateString;
   private ConnectProgressState mConnectProgressState;
   /**
    * True from a successful bindService call until onServiceConnected.
    */
   private boolean mIsBindingToNCHS;
}
