/*
 * Handles payload events posted to this message thread. It hands each event to a
 * PayloadEventReceiver after building a fresh chain for it: a scheduler over the current
 * compliance session, an upload manager, a job helper and a telemetry listener that wraps the last
 * two. The receiver then routes the event by its name.
 */
package com.zalrenex.maas360.android.control.payloads;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.HashSet;
import java.util.Set;

import unnamed.ComplianceProvider;
import unnamed.FileLogger;
import unnamed.MessageHandler;
import unnamed.PayloadEventReceiver;
import unnamed.PayloadJobHelper;
import unnamed.PayloadScheduler;
import unnamed.PayloadUploadManager;
import unnamed.TelemetryJobListener;

public class PayloadHandlerThread
  extends MessageHandler
{
  private static final String LOG_TAG = PayloadHandlerThread.class.getSimpleName();
  public static final int DEFAULT_VALUE = 0;
  
  PayloadHandlerThread()
  {
    super("PYHT", ThreadState.ACTIVATION_COMPLETE);
  }
  
  /**
   * Builds a new set on every call, so a caller that changes it cannot alter what later calls
   * return.
   */
  @Override
  protected Set<String> getActionExcludedFromStateCheck()
  {
    Set<String> localSet = new HashSet<>();
    localSet.add("ControlAgentPayloadUtils.ON_DEACTIVATION_COMPLETE");
    
    
    localSet.add("ControlAgentPayloadUtils.ON_APP_RESET");
    localSet.add("ControlAgentPayloadUtils.ON_APP_STARTED");
    
    return localSet;
  }
  
    @Override
    protected void onMessageReceived(Message msg, String eventName)
  {
    FileLogger.logInfoMessages(LOG_TAG, new String[] { "PC: Received msg ", eventName });
    

    // The whole collaborator chain is built again for each message and this class keeps none of it
    // afterwards. Every event therefore starts with the current application instance and
    // compliance session.
    ControlApplication context = ControlApplication.getInstance();
    PayloadScheduler scheduler = new PayloadScheduler(context, ComplianceProvider.getSession());
    

    PayloadUploadManager uploadManager = getPayloadManager();
    PayloadJobHelper job = new PayloadJobHelper(context);
    TelemetryJobListener jobHandler = new TelemetryJobListener(context, uploadManager, job);
    PayloadEventReceiver receiver = new PayloadEventReceiver(jobHandler, scheduler);
    receiver.onMessage(eventName, msg);
  }
  
  private PayloadUploadManager getPayloadManager()
  {
    return PayloadUploadManager.create();
  }
}
