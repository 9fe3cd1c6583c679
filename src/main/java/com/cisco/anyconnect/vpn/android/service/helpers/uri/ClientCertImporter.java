/*
 * Imports a PKCS12 client certificate from a URI into a remote VPN service and reports the outcome
 * through an IImportOperationCB. processImport registers the prompt and certificate listeners with
 * the callback, announces the start, then runs a background task that reads the file through
 * FileRetriever and sends its bytes to the service, arming a 30-second timer at the same time.
 * Failures found in the background are reported from onPostExecute, while an accepted request is
 * finished later when the service calls ImportPKCS12CompleteCB. A user prompt from the service
 * stops the timer and is relayed as an intent; the timer expiring cancels the task and reports
 * failure.
 */
package com.cisco.anyconnect.vpn.android.service.helpers.uri;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.cisco.anyconnect.vpn.android.localization.UITranslator;
import com.cisco.anyconnect.vpn.android.service.ConnectPromptInfoParcel;
import com.cisco.anyconnect.vpn.android.service.ICertificateListener;
import com.cisco.anyconnect.vpn.android.service.IPromptHandler;
import com.cisco.anyconnect.vpn.android.service.IVpnCertificateList;
import com.cisco.anyconnect.vpn.android.service.IVpnService;
import com.cisco.anyconnect.vpn.android.service.VpnServiceResult;
import com.cisco.anyconnect.vpn.android.util.AppLog;
import com.cisco.anyconnect.vpn.android.util.AppLog.Severity;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the import of client certificates via a remote vpn service.
 */
public class ClientCertImporter {

    /**
     * Signals that registering a handler with the callback failed; processImport catches it and
     * returns false.
     */
    private static class VpnServiceException extends Exception {
        private static final long serialVersionUID = 1L;
    
        public VpnServiceException(String description) {
            super(description);
        }
    }
    
    /**
     * Runs the file read and the import request off the main thread. It expects exactly three
     * non-null strings in the order processImport builds them: the import type name, the URI
     * scheme name and the URI itself.
     */
    private class ProcessImportAsynchTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "doInBackground()");
            
            // Any other count fails the task, which then reaches onPostExecute with false and
            // reports the generic message.
            if (3 != params.length) {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, 
                        "Invalid number of arguments.");
                return false;
            }
            for (String param : params) {
                if (param == null) {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, 
                            "null paramaters passed to doInBackground");
                    return false;
                }
            }
            
            
            ImportTypes importType;
            try {
                // The name is lowercased before lookup, so "PKCS12" and "pkcs12" both resolve to
                // the pkcs12 constant; an unknown name throws and is caught below.
                importType = ImportTypes.valueOf(params[0].toLowerCase());
            } catch (IllegalArgumentException iae) {
                // treat any enum coercion problems as the invalid import type 
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, 
                        "Invalid import type: " + params[0]);
                return false;
            }
            
            String URIString = params[2];
            switch(importType) {
            case pkcs12: 
                // The scheme name is lowercased before it reaches FileRetriever. A true result
                // here only means the service accepted the request, not that the import has
                // finished.
                boolean successfulImport = importPkcs12(URIString, params[1].toLowerCase());
                if (!successfulImport) {
                    AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Failed to import pkcs12.");
                    return false;
                }
                break;
            default:
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Invalid import type.");
                return false;
            }
            return true;
        }
        
        @Override
        protected void onPostExecute(Boolean result) {
            // Only failure is reported here; on success the outcome arrives later through
            // ImportPKCS12CompleteCB. If the task was cancelled, AsyncTask skips this method, so
            // the timeout path reports on its own.
            if (!result) {
                /*
                 * If no specific error message was set, the generic cannot import
                 * certificate error message is given.
                 */
                if (mExitMessage == null) {
                    mExitMessage = UITranslator.getString(2131427603);
                }
                
                // The timer is stopped so the timeout cannot report a second end for the same
                // import.
                cancelImportTimer();
                
                mCallback.ImportEndCB(false, mExitMessage, new HashMap<String, Object>());
            }
        }
    }
    
    private static final String ENTITY_NAME = "ClientCertImporter";
    public static final String IMPORT_RESULT_CERT_HASH_KEY = "cert_hash";
    /**
     * Upper bound in bytes handed to FileRetriever for the certificate file.
     */
    private static final int MAX_CERT_FILE_SIZE_BYTES = 256000;
    
    /**
     * Created once per importer; Cancel and the timeout both act on this same instance.
     */
    private final ProcessImportAsynchTask mProcessImportTask;
    private IImportOperationCB mCallback; 
    private IVpnService mVpnService;
    private Context mContext;
    /**
     * Specific failure text set during the file read and shown by onPostExecute; null means the
     * generic message is used.
     */
    private String mExitMessage;
    /**
     * Set once both listeners are registered, so later processImport calls do not register them
     * again.
     */
    private boolean mRegisteredHandlers;
    /**
     * Milliseconds, as Handler.postDelayed takes them, so 30000 gives a 30-second limit.
     */
    final private long IMPORT_TIMEOUT = 30000;
    
    /**
     * Client cert importer's requirements when processing the import of a client certificate.
     * @param callback - caller of this class
     * @param context - used when retrieving the certificate file
     * @param vpnService - used to connect to the remote vpn service
     */
    public ClientCertImporter(IImportOperationCB callback, Context context, IVpnService vpnService) {
        AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "CertImporter()");
        if (callback == null || context == null || vpnService == null) {
            throw new IllegalArgumentException("Null argument(s) passed to CertImporter()");
        }
        
        mCallback = callback;
        mContext = context;
        mVpnService = vpnService;
        
        mProcessImportTask = new ProcessImportAsynchTask();
    }

    /**
     * Cancels any of the running import operations asynchronous threads of execution.
     */
    public void Cancel() {
        // The timer is stopped first so it cannot fire and report a timeout after the caller has
        // cancelled.
        cancelImportTimer();
        
        if(null != mProcessImportTask) {
            // false lets a running read finish instead of interrupting it; once cancelled,
            // onPostExecute is not invoked, so no failure callback comes from the task.
            mProcessImportTask.cancel(false);
        }
    }

    /**
     * Initiates the import of the client certificate.
     * 
     * @param importType import type
     * @param URIType type of URI to be imported
     * @param URIString string representation of the URI to be imported
     * @return true if accepted
     */
    public boolean processImport(ImportTypes importType, FileRetriever.SupportedURISchemes URIType, String URIString) {
        try {
            // Registration failures have already been reported through ImportEndCB before the
            // exception reaches the catch below.
            registerHandlers();
            
            if (null == URIString) {
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "null location parameter.");
                return false;                
            }
            
            switch(importType) {
            case pkcs12:
                // The start message goes to the callback before the task runs; the string array
                // built next must keep the order doInBackground reads by index.
                String message = UITranslator.getString(2131427599);
                mCallback.ImportStartCB(message);
                
                // start the reading of the specified URI
                mProcessImportTask.execute(new String[]{importType.toString(), URIType.name().toString(), URIString});
                // Started after execute, so the 30-second limit covers the file read, the service
                // request and the wait for the completion callback.
                startImportTimer();
                break;
            default:
                AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "Invalid import type."); 
                return false;
            }
        } catch (VpnServiceException vse) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "processImport failed due to exception.", vse);
            return false;
        }
        
        return true;
    }
    
    /**
     * Sends the raw PKCS12 bytes to the service. SUCCESS means the request was accepted; the two
     * known refusals are reported to the callback here with their own messages, and any other
     * result just returns false.
     */
    private boolean importPkcs12(byte[] certBytes) {
        AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "importPkcs12(byte[])");
        if (certBytes == null) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "null certificate bytes passed");
            return false;
        }

        VpnServiceResult result;
        try {
            result = mVpnService.RequestImportPKCS12(certBytes);
        } catch (RemoteException re) {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "RequestImportPKCS12 failed.");
            return false;
        }
        
        if (result.equals(VpnServiceResult.SUCCESS)) {
            // ImportEndCB will be called back in the ImportPKCS12CompleteCB
            return true;
        }
        
        if (result.equals(VpnServiceResult.CERT_IMPORT_INVALID_STATE)) {
            mCallback.ImportEndCB(false, 
                    UITranslator.getString(2131427606),
                    new HashMap<String, Object>());
            return false;
        }
        
        if (result.equals(VpnServiceResult.CERT_IMPORT_IN_PROGRESS)) {
            mCallback.ImportEndCB(false, 
                    UITranslator.getString(2131427607),
                    new HashMap<String, Object>());
            return false;
        }

        // Other results leave reporting to onPostExecute, which uses mExitMessage or the generic
        // message.
        return false;
    }
    
    /**
     * Reads the certificate bytes from the URI, capped at MAX_CERT_FILE_SIZE_BYTES, then passes
     * them to the byte overload.
     */
    private boolean importPkcs12(String URIString, String URIType) {
        AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "importPkcs12(String Enum)");
        
        byte[] certBytes;
        
        try {
            certBytes = FileRetriever.getFile(URIString, URIType, mContext, mCallback, MAX_CERT_FILE_SIZE_BYTES);
        } catch (FileRetriever.FileRetrieverException fre) {
            // Three result codes map to specific messages; any other code leaves mExitMessage as
            // it was, so the generic message is used unless one was already set.
            FileRetriever.FileResultCode resultCode = fre.getResult();
            if (FileRetriever.FileResultCode.failure_file_not_found == resultCode) {
                mExitMessage = UITranslator.getString(2131427738);
            } else if (FileRetriever.FileResultCode.failure_file_too_big == resultCode) {
                mExitMessage = UITranslator.getString(2131427739);
            } else if (FileRetriever.FileResultCode.failure_invalid_uri == resultCode) {
                mExitMessage = UITranslator.getString(2131427699);
            }
            
            return false; // no further processing possible
        }
        
        // A null result without an exception counts as failure with no specific message.
        if (certBytes == null) {
            return false;
        }
                
        return importPkcs12(certBytes); 
    }

    /**
     * Registers the prompt and certificate handlers with the remote service.
     * 
     * @throws VpnServiceException
     */
    private void registerHandlers() throws VpnServiceException {
        if (mRegisteredHandlers) {
            return; // nothing to do
        }
        
        // The prompt handler is registered first, and if that fails the certificate listener is
        // not attempted. Either failure reports the same message and throws, leaving
        // mRegisteredHandlers false so a later call tries again.
        if (mCallback.RegisterPromptHandler(mPromptHandler) == false) {
            mCallback.ImportEndCB(false, UITranslator.getString(2131427537), new HashMap<String, Object>());
            throw new VpnServiceException("RegisterPromptHandler failed.");
        } else if (mCallback.RegisterCertificateListener(mCertificateListener) == false) {
            mCallback.ImportEndCB(false, UITranslator.getString(2131427537), new HashMap<String, Object>());
            throw new VpnServiceException("RegisterCertificateListener failed.");
        }

        mRegisteredHandlers = true;
    }
    
    /**
     * Forwards user prompts from the remote service to the client as an authentication intent.
     */
    private IPromptHandler mPromptHandler = new IPromptHandler.Stub() {
        @Override
        public void UserPromptCB(ConnectPromptInfoParcel parcelData) throws RemoteException {
            AppLog.logDebugBuildFunctionEntry(ENTITY_NAME, "UserPromptCB");
            // The timer is stopped because the user may take longer than the timeout to answer; it
            // is not restarted here.
            cancelImportTimer();
            
            // The prompt parcel travels as an extra under a fixed key so the receiving activity
            // can read it back.
            Intent intent = new Intent("com.cisco.anyconnect.vpn.android.AUTHENTICATION_SHOW_INTENT");
            
            Bundle extras = new Bundle();
            extras.putParcelable("com.cisco.anyconnect.vpn.android.AUTHENTICATION_SHOW_KEY_USER_PROMPTS", parcelData);
            intent.putExtras(extras);
            
            mCallback.LaunchActivityOrService(intent, false);
        }
        
        @Override
        public void CertBannerCB(String bannerText, byte[] bytes, String[] strings,
                boolean expiredCert) throws RemoteException {
            // Banner callbacks are not expected during an import and are only logged.
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "encountered unexpected CertBannerCB");
        }
        
        @Override
        public void BannerCB(String bannerText) throws RemoteException {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "encountered unexpected BannerCB");
        }
        
        public boolean StartActivity(Intent newIntent) throws RemoteException {
            AppLog.logDebugMessage(Severity.DBG_ERROR, ENTITY_NAME, "encountered unexpected StartActivity");
            return false;
        }

        @Override
        public Intent GetStartIntent() throws RemoteException {
            // No start intent is supplied to the service.
            return null;
        }
    };

    /*
     * Reports the result of the PKCS12 import to the client; the other callbacks are ignored.
     */
    private ICertificateListener mCertificateListener = new ICertificateListener.Stub() {
        // SCEP enrolment and certificate list callbacks are ignored by the importer.
        @Override
        public void SCEPEnrollStartCB() throws RemoteException {}
        
        @Override
        public void SCEPEnrollExitCB() throws RemoteException {}
        
        @Override
        public void ImportPKCS12CompleteCB(byte[] certHash, String errorMsg) 
                throws RemoteException {
            // The listener unregisters itself before reporting, so one completion is handled per
            // registration.
            mCallback.UnregisterCertificateListener(mCertificateListener);
            Map<String, Object> responseData = new HashMap<String, Object>();
            // The hash is included even on failure. A non-empty hash means success; an empty one
            // means failure, reported with the service's errorMsg.
            responseData.put(IMPORT_RESULT_CERT_HASH_KEY, certHash);
            if (certHash.length > 0) {
                mCallback.ImportEndCB(true, 
                        UITranslator.getString(2131427602), 
                        responseData);
                
            } else {
                mCallback.ImportEndCB(false, errorMsg, responseData);
            }
        }
        
        @Override
        public void ClientCertificateCB(IVpnCertificateList mClientCertificates)
                throws RemoteException { }
    };
    
    /**
     * Runs the import timeout; handles no messages itself.
     */
    private final Handler mHandler = new Handler() {
        // Messages are ignored; the handler only delivers the posted timeout runnable on the
        // thread whose looper it was bound to when the importer was created.
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Handles outstanding import operations reaching the timeout limit.  For example, if a user
     * is being slow at answering a prompt, the service may not call back for a long time.
     */
    private Runnable mImportTaskTimeout = new Runnable()
    {    
        @Override
        public void run()
        {
            // Runs on the handler's thread after IMPORT_TIMEOUT unless cancelImportTimer removed
            // it first.
            cancelImportTask();            
        }    
    };
    
    /**
     * Cancels the asynchronous task executing in the background.
     */
    private void cancelImportTask() {
        if(null != mProcessImportTask) {
            // true may interrupt the background read; because a cancelled task skips
            // onPostExecute, the failure is reported here instead.
            mProcessImportTask.cancel(true);
            mCallback.ImportEndCB(false, 
                    UITranslator.getString(2131427735), 
                    new HashMap<String, Object>());
        }
    }
    
    /**
     * Stops the import timeout timer.
     */
    private void cancelImportTimer() {
        // Removing a runnable that is not posted has no effect, so this can be called on any path.
        mHandler.removeCallbacks(mImportTaskTimeout);
    }
    
    /**
     * (Re)starts the import timeout timer.
     */
    private void startImportTimer() {
        //clear previous
        mHandler.removeCallbacks(mImportTaskTimeout);
        
        //start timeout
        mHandler.postDelayed(mImportTaskTimeout, IMPORT_TIMEOUT);
    }
}
