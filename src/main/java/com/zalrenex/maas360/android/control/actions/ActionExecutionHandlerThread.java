/*
 * Runs agent work on a handler thread and dispatches each received message by its action string.
 * The sync and response actions build a fresh executor over the settings manager's action DAO,
 * then either refresh it or call isReady on it. The app-start and download actions build a fresh
 * FileUploader around the shared custom command download handler. Nothing is kept between
 * messages, because every collaborator is created anew for each one.
 */
package com.zalrenex.maas360.android.control.actions;

import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;

import unnamed.ActionDao;
import unnamed.ActionExecutor2;
import unnamed.ActionFactory;
import unnamed.ActionStore;
import unnamed.ActionSyncClient;
import unnamed.ActionSyncReporter;
import unnamed.CustomCommandDownloadHandler;
import unnamed.FileLogger;
import unnamed.FileUploader;
import unnamed.Refreshable2;
import unnamed.StateCheckedHandler;

/**
 * Handler thread that processes action sync, action execution and download messages.
 */
public class ActionExecutionHandlerThread extends StateCheckedHandler{

    private static final String LOG_TAG = ActionExecutionHandlerThread.class.getSimpleName();
	public static final int DEFAULT_STATE = 0;

    /**
     * Package-private, so instances are created from inside this package, as ActionTriggerReceiver
     * does.
     */
    ActionExecutionHandlerThread(String name) {
        super(name, AgentState.ACTIVATION_COMPLETE);
    }

    /**
     * Builds a new executor on every call, and the same DAO is given both directly and wrapped in
     * an ActionStore, so the store and the executor share one DAO instance.
     */
    private Refreshable2 getActionExecutor(ControlApplication app, ActionSyncReporter syncReporter) {
        ActionDao actionDao = app.getSettingsManager().getActionDao();
        ActionStore actionStore = new ActionStore(actionDao);
        return new ActionExecutor2(app,
                new ActionFactory(), syncReporter, actionStore, actionDao);
    }

	@Override
	protected void onMessageReceived(Message msg, String action) {
        // Every message is logged before dispatch, including actions that match no case and are
        // then dropped without any other effect.
        FileLogger.logInfoMessages(LOG_TAG , "Received msg ", action);
        ControlApplication application = ControlApplication.getInstance();
        switch (action) {
            case "ON_APP_STARTED":
                // On app start a new uploader is built and only its onDestroy is invoked.
                new FileUploader(
                        application.getApplicationContext(),
                        CustomCommandDownloadHandler.getInstance(application)
                ).onDestroy();
                break;
            case "SYNC_AND_EXECUTE_ACTIONS":
                // The ActionSyncClient fills the executor's ActionSyncReporter parameter.
                getActionExecutor(application, new ActionSyncClient(application)).refresh();
                break;
            case "DOWNLOAD_UPDATED":
                new FileUploader(
                        application.getApplicationContext(),
                        CustomCommandDownloadHandler.getInstance(application)
                ).onCreate(msg.getData());
                break;
            case "ACTION_RESPONSE_THREAD":
                // Same executor setup as the sync path, but only isReady() is invoked and its
                // result is discarded.
                getActionExecutor(application, new ActionSyncClient(application)).isReady();
                break;
        }

	}
	
}
