package unnamed;

import com.zalrenex.maas360.android.control.payloads.PayloadHandlerThread;

/**
 * Starts the agent's message handler threads when the application is created. ThreadMessenger
 * hands a message only to a thread started under its handler's simple class name, and drops
 * messages for any other name, so these run before the first message is posted.
 */
public final class StartupTasks {

    private static final String TAG = "StartupTasks";

    private StartupTasks() {
    }

    public static void run() {
        FileLogger.logInfoMessages(TAG, "Starting message handler threads");
        start(ControlMessageHandler2.class, new ControlMessageHandler2(ControlMessageHandler2.class.getSimpleName()));
        start(ControlMessageHandler3.class, new ControlMessageHandler3(ControlMessageHandler3.class.getSimpleName()));
        start(ControlMessageHandler.class, new ControlMessageHandler(ControlMessageHandler.class.getSimpleName()));
        start(AppMessageHandler.class, new AppMessageHandler(AppMessageHandler.class.getSimpleName()));
        start(ActionMessageHandler.class, new ActionMessageHandler(ActionMessageHandler.class.getSimpleName()));
        start(ActionMessageHandler2.class, new ActionMessageHandler2(ActionMessageHandler2.class.getSimpleName()));
        start(ServiceMessageHandler.class, new ServiceMessageHandler(ServiceMessageHandler.class.getSimpleName()));
        start(BrowserMessageHandler.class, new BrowserMessageHandler(BrowserMessageHandler.class.getSimpleName()));
        start(AppCatalogMessageHandler2.class, new AppCatalogMessageHandler2(AppCatalogMessageHandler2.class.getSimpleName()));
        start(IntentCommandHandler.class, new IntentCommandHandler(IntentCommandHandler.class.getSimpleName()));
        start(SecureEmailMessageHandler.class, new SecureEmailMessageHandler(SecureEmailMessageHandler.class.getSimpleName()));
        start(GeoFenceActionHandler.class, new GeoFenceActionHandler(GeoFenceActionHandler.class.getSimpleName()));
        start(CertActionReceiver.class, new CertActionReceiver(CertActionReceiver.class.getSimpleName()));
        start(TemMessageHandler.class, new TemMessageHandler(TemMessageHandler.class.getSimpleName()));
        start(TcpGatewayMessageHandler.class, new TcpGatewayMessageHandler(TcpGatewayMessageHandler.class.getSimpleName()));
        start(MigrationActionReceiver.class, new MigrationActionReceiver(MigrationActionReceiver.class.getSimpleName()));
        start(VpnMessageHandler.class, new VpnMessageHandler(VpnMessageHandler.class.getSimpleName()));
        start(TalratiaHandler.class, new TalratiaHandler(TalratiaHandler.class.getSimpleName()));
        start(ResyncMessageHandler.class, new ResyncMessageHandler(ResyncMessageHandler.class.getSimpleName()));
        start(PayloadHandlerThread.class, new PayloadHandlerThread());
    }

    /**
     * A thread already running under the name stays, and the new one is never started.
     */
    private static void start(Class<? extends ThrottledHandlerThread> handler, ThrottledHandlerThread thread) {
        ThreadMessenger.getOrStartThread(handler.getSimpleName(), thread);
    }
}
