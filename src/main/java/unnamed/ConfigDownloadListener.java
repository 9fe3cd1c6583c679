package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;

public class ConfigDownloadListener implements TraceListener {

	/**
	 * Read once when the class is initialised and shared by all instances.
	 */
	private static final ControlApplication app = ControlApplication
            .getInstance();
	private static final String TAG = ConfigDownloadListener.class
            .getSimpleName();
	
	/**
     * Package name of the app for which we requested a config file.
     */
    private final String packageName;

    /**
     * Constructor to create an instance of ConfigDownloadListener for a specific package name.
     *
     * @param name package name of the app for which we requested a config file.
     */
    public ConfigDownloadListener(String name) {
        this.packageName = name;
    }

    @Override
    public void onDetails(long timestamp, int status, String description) {

    }

    @Override
    public void onYield(long timestamp) {}

    @Override
    public void onStop2(long timestamp) {
        FileLogger.logInfoMessages(TAG,
                "Download of config file for ", packageName, " failed.");
    }

    @Override
    public void onOpen(long timestamp) {}

    @Override
    public void onRecordSample(long timestamp, long offset, long interval) {}

    @Override
    public void onFrame(long timestamp) {
        // If we get a response then we send an update event to the listener.
        FileLogger.logInfoMessages(TAG,
                "Completed download of config file for ", packageName);
                
        // stop the download
        DownloadManager.getInstance().stopDownload(timestamp);
        
        IntentScheduler.broadcastToSelf(app, EventFactory
                .create(Event.APP_CONFIG_UPDATE,
                        packageName));
    }

    @Override
    public void onInterval(long timestamp, long interval) {}

    @Override
    public void onBegin(long timestamp) {}

    @Override
    public void onNext(long timestamp) {}

    @Override
    public void onWait(long timestamp) {}

    @Override
    public void onError(long timestamp, Exception e) {}

    @Override
    public void onFinish(long timestamp) {}

    @Override
    public void onExit(long timestamp) {}
}
