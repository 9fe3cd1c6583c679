/*
 * Exposes an IMDMClientService binder that an email agent calls into, and also binds out to that
 * agent's own service. Incoming configComplete and doRegister calls build a ServiceResponse and
 * report it through an ACTION_MDM_FEATURE_COMMAND_COMPLETE broadcast aimed at
 * FeatureCommandReceiver, with Command, CommandStatus, ServiceResponse and CorrelationId extras.
 * The static requestRegistration and sendCommand go the other way: each wraps a task in a
 * ClientConnection and binds to the agent component named in a RegisterRequest. Both keep the
 * newest outgoing connection in the shared static pendingConnection.
 */
package com.zalrenex.maas360.android.control.lib.email.touchdown;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.Dao.model.devicepolicies.EmailPolicy;
import com.zalrenex.maas360.android.control.Dao.model.devicepolicies.PolicyCollection;
import com.zalrenex.maas360.android.utilities.EnrollmentBroadcasts;
import com.zalrenex.maas360.android.utilities.ServiceBinder;
import com.garravel.android.aidl.IMDMClientService;
import com.garravel.android.aidl.RegisterRequest;
import com.garravel.android.aidl.ServiceResponse;

import unnamed.AppLogger;
import unnamed.ConfigurationManager;
import unnamed.EmailCommands.Command;
import unnamed.FeatureCommandReceiver;
import unnamed.PreferenceHelper;

/**
 * Service to receive registration information from Touchdown agent
 */
public class NitroDeskClientService extends Service {
    private final static String logTag = PreferenceHelper.buildLogTag("Touchdown", NitroDeskClientService.class);
    /**
     * Holds the most recent outgoing binding; requestRegistration unbinds the previous one before
     * replacing it, while sendCommand just overwrites it.
     */
    static ClientConnection pendingConnection = null;
    /**
     * Always accepts the requesting agent.
     */
    protected boolean isSignatureValid(Context context, String packageName) {
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Return the interface
        AppLogger.debug(logTag, "Received Client service BIND request");
        // Every bind receives the same stub instance, which is created when the service object is
        // constructed, before any bind can arrive.
        return clientStub;
    }
    private final IMDMClientService.Stub clientStub = new IMDMClientService.Stub() {

        @Override
        public ServiceResponse requestConfig(){
            return null;
        }

        @Override
        public ServiceResponse doCommand(String arg0){
            return null;
        }

        @Override
        public ServiceResponse configComplete(String arg0) {
            AppLogger.debug(logTag, "Configuration completed :", arg0);
            // broadcast the command result
            Bundle extras = new Bundle();
            extras.putString("Command",
                    Command.CONFIGURE_EMAIL.toString());
            ServiceResponse response = null;
            // Success depends only on whether the agent-supplied id passes
            // PreferenceHelper.isNotEmpty: it gives code 0 with status true, otherwise code 2 with
            // status false.
            if(PreferenceHelper.isNotEmpty(arg0)) {
                response = new ServiceResponse(0, "Configuration complete request");
                extras.putBoolean("CommandStatus", true);
            } else {
                response = new ServiceResponse(2,"Unable to configure email client");
                extras.putBoolean("CommandStatus", false);
            }
            extras.putParcelable("ServiceResponse", response);
            // The id is put into the broadcast exactly as received, on the failure path too.
            extras.putString("CorrelationId", arg0);
            EnrollmentBroadcasts.sendBroadcastWithExtras("ACTION_MDM_FEATURE_COMMAND_COMPLETE",
                    FeatureCommandReceiver.class.getSimpleName(), extras);
            return response;
        }

        // isResponse set means registration completed on Agent, need to send response to MDM client
        // isResponse not set means registration request from agent
        @Override
        public ServiceResponse doRegister(RegisterRequest arg0) {
            // A null request throws here, before any broadcast is sent.
            AppLogger.debug(logTag, "Received Registration service call from :", arg0.agentPackageName);
            ServiceResponse response = null;
            boolean commandStatus = true;
            boolean sendResult = false;
            ControlApplication app = (ControlApplication) NitroDeskClientService.this.getApplication();
            // The MDM client is looked up before the signature check but is used only on the
            // registration-request path, where a null client skips all further work.
            MdmClient mdmClient = app.getEmailClientManager().getMdmClient();
            if(isSignatureValid(getApplicationContext(), arg0.agentPackageName)) {
                // A nonzero isResponse means the agent reports that registration is finished; zero
                // means the agent is asking to register.
                if(arg0.isResponse != 0) {
                    response = new ServiceResponse(0, "Registration done");
                    AppLogger.debug(logTag, "Signature validated");
                    sendResult = true;
                    commandStatus = true;
                } else {
                    if (mdmClient != null) {
                        mdmClient.onAgentRegistrationRequest();
                        PolicyCollection policyCollection = app.getPolicyManager().getPolicyCollection();
                        if (policyCollection != null) {
                            EmailPolicy emailPolicy = policyCollection.getEmailPolicy();
                            if(emailPolicy!=null && emailPolicy.settings!=null) {
                                String correlationId = emailPolicy.settings.correlationId;
                                if(PreferenceHelper.isNotEmpty(correlationId)) {
                                    ConfigurationManager configurationManager = app.getConfigurationProvider().getConfigurationManager();
                                    int configurationState = configurationManager.getConfigurationState(correlationId);
                                    // Only configuration state 3 leads here; the stored postpone
                                    // intent for this id is deleted first and then a new one is
                                    // created.
                                    if(configurationState == 3) {
                                        // A registration request came in while configuration was postponed
                                        AppLogger.debug(logTag,"Creating postpone configure intent since we got a register request in middle of configuration");
                                        configurationManager.deletePostponeConfigureIntent(correlationId);
                                        EmailPolicy.createPostponeConfigureIntent();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                AppLogger.debug(logTag, "Signature validation failed");
                response = new ServiceResponse(1, "Signature check failed");
                sendResult = true;
                commandStatus = false;
            }
            // Only the finished-registration path and the failed-check path broadcast; the
            // registration-request path sends nothing and returns null.
            if(sendResult) {
                Bundle extras = new Bundle();
                extras.putString("Command",
                        Command.REGISTER.toString());
                extras.putParcelable("ServiceResponse", response);
                extras.putBoolean("CommandStatus", commandStatus);
                // Registration results always carry an empty correlation id, unlike
                // configComplete, which passes the agent's id along.
                extras.putString("CorrelationId", "");
                EnrollmentBroadcasts.sendBroadcastWithExtras("ACTION_MDM_FEATURE_COMMAND_COMPLETE",
                        FeatureCommandReceiver.class.getSimpleName(), extras);
            }

            return response;
        }
    };

    /**
     * Any earlier outgoing binding is dropped first, and unbind exceptions are swallowed, for
     * example IllegalArgumentException for a connection that was never bound, so the new bind
     * still goes ahead.
     */
    public static void requestRegistration(Context context, RegisterRequest registerRequest) {
        if(pendingConnection != null){
            try {
                context.unbindService(pendingConnection);
            } catch (Exception e) {
                // If any exception was thrown ignore it
            }
        }
        RegistrationTask registrationTask = new RegistrationTask(registerRequest);
        pendingConnection = new ClientConnection(registrationTask);
        AppLogger.debug(logTag, "Sending registration request for ", registerRequest.clientName);
        // The intent's action is the client name, and setClassName pins it to the agent's package
        // and service class, so that exact component is bound.
        Intent serviceIntent = new Intent(registerRequest.clientName);
        serviceIntent.setClassName(registerRequest.agentPackageName, registerRequest.agentServiceClassName);
        ServiceBinder.bindService(context, serviceIntent, pendingConnection, Context.BIND_AUTO_CREATE);
    }

    public static void sendCommand(String correlationId, Command command, String commandText) {
        MdmClient client = ControlApplication.getInstance().getEmailClientManager().getMdmClient();
        RegisterRequest registerRequest = client.getRegisterRequest();
        // 1: connected to the agent
        if(client.getConnectionState() != 1) {
            AppLogger.debug(logTag, "MDM Client not yet connected to agent, need a registration to come in");
            return;
        }
        CommandTask cmdTask = new CommandTask(command, correlationId, commandText);
        // The command task is handed to the connection that the bind below uses.
        pendingConnection = new ClientConnection(cmdTask);
        AppLogger.debug(logTag, "Making request ", command.toString(), " with client name", registerRequest.clientName);
        Intent serviceIntent = new Intent(registerRequest.clientName);
        serviceIntent.setClassName(registerRequest.agentPackageName, registerRequest.agentServiceClassName);
        // A false return from the bind is only logged, and the caller gets no signal of the
        // failure.
        if(!ServiceBinder.bindService(ControlApplication.getInstance(), serviceIntent, pendingConnection, Context.BIND_AUTO_CREATE)) {
            AppLogger.error(logTag, "Unable to bind to service");
        }
    }
}
