/*
 * Turns device events and scheduled jobs into telemetry uploads. Most handlers build a
 * PayloadRequest, add data categories as full or delta entries, pass the request to
 * payloadSender.prepare and then to uploader.upload. A few handlers only schedule a broadcast or
 * delegate to the uploader. buildFullPayload assembles the broad category set used by the four
 * full-payload methods. Some handlers act only in MDM mode, and uploadInitialPiiData stores a
 * settings flag after a successful upload so it sends only once.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.payloads.jobs.PayloadAlarmReceiver;

public class TelemetryJobListener implements PayloadListener
{
    private static final String TAG = TelemetryJobListener.class.getSimpleName();
    
    private final ControlApplication application;
    
    /**
     * Performs the uploads and tracks the full-upload-done state, retries and periodic jobs.
     */
    private final PayloadUploader uploader;
    
    /**
     * Prepares each request before upload is called; collectContainerInfo uses only this step.
     */
    private final ConfigChangeListener payloadSender;
    
    public TelemetryJobListener( ControlApplication application, PayloadUploader uploader,
            ConfigChangeListener payloadSender )
    {
        super();
        this.application = application;
        this.uploader = uploader;
        this.payloadSender = payloadSender;
    }
    
    /**
     * true adds the network dynamic data as a delta entry and false as a full one; VPN and
     * app/network handlers pass true, full and final payloads pass false.
     */
    private void setNetworkDynamicData( PayloadRequest payloadRequest, boolean add )
    {
        if ( add )
        {
            payloadRequest.addDeltaCategory( UploadDataType.ANDROID_NETWORK_INFO_DYNAMIC_DATA );
        }
        else
        {
            payloadRequest.addFullCategory( UploadDataType.ANDROID_NETWORK_INFO_DYNAMIC_DATA );
        }
    }

    /**
     * Same delta (true) or full (false) choice as setNetworkDynamicData, for any category.
     */
    private void setCategory( PayloadRequest payloadRequest, UploadDataType dataCategory, boolean add )
    {
        if ( add )
        {
            payloadRequest.addDeltaCategory( dataCategory );
        }
        else
        {
            payloadRequest.addFullCategory( dataCategory );
        }
    }
    
    /**
     * Every caller passes needsResponse as true, and setDataCategory as true only for the two
     * methods that include device usage data.
     */
    private PayloadRequest buildFullPayload( boolean setDataCategory,
            boolean needsResponse )
    {
        PayloadRequest payloadRequest = new PayloadRequest( true, needsResponse );
        
        payloadRequest.addFullCategory( UploadDataType.LOCATION_LIST_INFORMATION );
        payloadRequest.addFullCategory( UploadDataType.ANDROID_HARDWARE_INFO_STATIC_DATA );
        // Policy, security, enabled services, file usage and installed software go as delta
        // entries here; the remaining categories go in full.
        payloadRequest.addDeltaCategory( UploadDataType.POLICY_INFO );
        payloadRequest.addFullCategory( UploadDataType.DEVICE_CONTAINER_INFO );
        payloadRequest.addDeltaCategory( UploadDataType.ANDROID_SECURITY_AND_COMPLIANCE );
        payloadRequest.addDeltaCategory( UploadDataType.ENABLED_SERVICES );
        payloadRequest.addDeltaCategory( UploadDataType.FILE_USAGE );
        payloadRequest.addFullCategory( UploadDataType.BLOCKED_PERMISSIONS );
        payloadRequest.addFullCategory( UploadDataType.ANDROID_HARDWARE_INFO_DYNAMIC_DATA );
        payloadRequest.addFullCategory( UploadDataType.ANDROID_NETWORK_INFO_BASE_DATA );
        setNetworkDynamicData( payloadRequest, false );
        payloadRequest.addFullCategory( UploadDataType.RUNNING_SERVICES );
        setCategory( payloadRequest, UploadDataType.ANDROID_INSTALLED_SOFTWARE, true );

        if (setDataCategory)
        {
            payloadRequest.addFullCategory( UploadDataType.DEVICE_USAGE_DATA );
        }
        payloadRequest.addFullCategory( UploadDataType.MDM_POLICY_CHANGE_HISTORY );
        // The security state and usage stats are refreshed after the categories are listed, so
        // both refreshes run before the caller's prepare and upload.
        application.getSecurityHelper().updateState();
        UsageStatsTracker.refresh();
        return payloadRequest;
        
    }
    
    
    @Override
    public void onServicesAndHardwareChanged()
    {
        // Sends the enabled services as a delta entry and the static hardware info in full, in a
        // single request.
        PayloadRequest payloadRequest = new PayloadRequest( true, false );
        payloadRequest.addDeltaCategory( UploadDataType.ENABLED_SERVICES );
        payloadRequest.addFullCategory( UploadDataType.ANDROID_HARDWARE_INFO_STATIC_DATA );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
    }

    @Override
    public void retryDeviceTelemetryUpload( Message msg )
    {
        // A null message or a null data bundle is logged and dropped. A bundle without the extra
        // yields a null actionName, which is passed on as-is.
        if(msg == null){
            FileLogger.logErrorMessages(TAG, "DT: retryDeviceTelemetryUpload msg is null");
            return;
        }
        Bundle bundle = msg.getData();

        if (bundle == null){
            FileLogger.logErrorMessages(TAG, "DT: retryDeviceTelemetryUpload data is null");
            return;
        }
        String actionName = bundle.getString("PayloadConstants.ACTION_DEVICE_TELEMETRY_PAYLOAD_EXTRA");
        uploader.retryUpload(actionName);

    }

    @Override
    public void uploadFullPayloadAndMarkDone()
    {
        // The full-upload flag is set right after upload without checking its boolean result.
        PayloadRequest payloadRequest = buildFullPayload( false, true );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
        uploader.setFullUploadDone( true );
    }
    
    @Override
    public void onSecurityStatusChanged()
    {
        // Same request as onComplianceChanged, onVpnProfileChanged, onAppComplianceChanged,
        // onVpnSettingsChanged, onDeviceSecurityChanged and onSecuritySettingsChanged: only the
        // security and compliance category, as a delta entry.
        PayloadRequest payloadRequest = new PayloadRequest( true, false );
        payloadRequest.addDeltaCategory( UploadDataType.ANDROID_SECURITY_AND_COMPLIANCE );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
    }
    
    @Override
    public void refreshInstalledSoftware()
    {
        PayloadRequest newPayloadRequest = new PayloadRequest( true, false );
        // Sends installed software in full, whereas onInstalledSoftwareChanged sends it as a delta
        // entry.
        setCategory( newPayloadRequest, UploadDataType.ANDROID_INSTALLED_SOFTWARE, false );
        payloadSender.prepare( newPayloadRequest);
        uploader.upload( newPayloadRequest, false );
    }
    
    @Override
    public void scheduleLocationUpload()
    {       
        // Uploads nothing here; it asks PayloadAlarmReceiver to receive this action 180000 ms (3
        // minutes) later.
        IntentScheduler.scheduleDelayedBroadcast( application, 180000L,
                "CHECK_AND_UPLOAD_LOCATION_ACTION", PayloadAlarmReceiver.class,
                null );        
    }
    
    @Override
    public void onPolicyChanged()
    {
        PayloadRequest payloadRequest = new PayloadRequest( true, false );
        payloadRequest.addDeltaCategory( UploadDataType.POLICY_INFO );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
    }
    
    @Override
    public void uploadFullPayloadWithUsage()
    {
        PayloadRequest payloadRequest = buildFullPayload( true, true );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
    }
    
    @Override
    public void schedulePayloadOnUserChange()
    {
        // Same 3-minute delayed broadcast as scheduleLocationUpload, with the user-change action.
        IntentScheduler.scheduleDelayedBroadcast( application, 180000L,
                "PayloadConstants.ACTION_PAYLOAD_ON_USER_CHANGE", PayloadAlarmReceiver.class,
                null );       
    }

 
    @Override
    public void onEnabledServicesChanged()
    {
        PayloadRequest payloadRequest = new PayloadRequest( true, false );
        payloadRequest.addDeltaCategory( UploadDataType.ENABLED_SERVICES );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );        
    }
    
    @Override
    public void onHourlyJob()
    {
        FileLogger.logInfoMessages( TAG, "PC: hourly job triggered" );
        // Delegates to the uploader; only the logging happens in this class.
        uploader.onHourlyJob();       
    }
    
    @Override
    public void onDailyJob()
    {
        FileLogger.logInfoMessages( TAG, "PC: daily job triggered" );
        uploader.onDailyJob();        
    }
    
    @Override
    public void onAppStarted()
    {
        // Only logs; no upload or scheduling follows.
        FileLogger.logInfoMessages( TAG, "PC: On payload app started" );
    }
    
    @Override
    public void onFeatureFlagChanged()
    {
        FileLogger.logInfoMessages( TAG, "PC: On payload feature flag changed" );
    }
    
    @Override
    public void retryFailedUploads()
    {
        uploader.retryFailedUploads();
    }
    
    @Override
    public void onComplianceChanged()
    {
        PayloadRequest payloadRequest = new PayloadRequest( true, false );
        payloadRequest.addDeltaCategory( UploadDataType.ANDROID_SECURITY_AND_COMPLIANCE );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
    }
    
    @Override
    public void onVpnConnectionChanged()
    {
        // Outside MDM mode no request is built, so VPN changes send nothing.
        if ( ControlUtils.isMdmMode() )
        {
            PayloadRequest vpnPayloadRequest = new PayloadRequest( true, false );
            setNetworkDynamicData( vpnPayloadRequest, true );
            payloadSender.prepare( vpnPayloadRequest );
            uploader.upload( vpnPayloadRequest, false );
        }
    }
    
    @Override
    public void onScepCertificateChanged()
    {
        PayloadRequest newScepPayloadRequest = new PayloadRequest( true, false );
        // A certificate change resends the full static hardware info together with a security and
        // compliance delta entry.
        newScepPayloadRequest.addFullCategory( UploadDataType.ANDROID_HARDWARE_INFO_STATIC_DATA );
        newScepPayloadRequest.addDeltaCategory( UploadDataType.ANDROID_SECURITY_AND_COMPLIANCE );
        payloadSender.prepare( newScepPayloadRequest );
        uploader.upload( newScepPayloadRequest, false );
    }
    
    @Override
    public void onVpnProfileChanged()
    {
        PayloadRequest newVpnPayloadRequest = new PayloadRequest( true, false );
        newVpnPayloadRequest.addDeltaCategory( UploadDataType.ANDROID_SECURITY_AND_COMPLIANCE );
        payloadSender.prepare( newVpnPayloadRequest );
        uploader.upload( newVpnPayloadRequest, false );
    }
    
    @Override
    public void triggerUpload()
    {
        // The request has no categories and skips payloadSender.prepare;
        // onContextAppComplianceChanged does the same.
        PayloadRequest payloadRequest = new PayloadRequest( true, false );
        uploader.upload( payloadRequest, false );
    }
    
    @Override
    public void onAppComplianceChanged()
    {
        PayloadRequest payloadRequest = new PayloadRequest( true, false );
        payloadRequest.addDeltaCategory( UploadDataType.ANDROID_SECURITY_AND_COMPLIANCE );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
    }
    
    @Override
    public void onVpnSettingsChanged()
    {
        PayloadRequest newVpnPayloadRequest = new PayloadRequest( true, false );
        newVpnPayloadRequest.addDeltaCategory( UploadDataType.ANDROID_SECURITY_AND_COMPLIANCE );
        payloadSender.prepare( newVpnPayloadRequest );
        uploader.upload( newVpnPayloadRequest, false );
    }
    
    @Override
    public void uploadAppsAndNetworkData( boolean enableApps, boolean enableVPN )
    {
        // In MDM mode a request is uploaded even when both flags are false, and it then carries no
        // categories.
        if ( ControlUtils.isMdmMode() )
        {
            PayloadRequest newPayloadRequest = new PayloadRequest( true, false );
            if ( enableApps )
            {
                setCategory( newPayloadRequest, UploadDataType.ANDROID_INSTALLED_SOFTWARE, true );
            }
            if ( enableVPN )
            {
                setNetworkDynamicData( newPayloadRequest, true );
            }
            payloadSender.prepare( newPayloadRequest );
            uploader.upload( newPayloadRequest, false );
        }
    }
    
    @Override
    public void uploadFinalPayload()
    {
        // Unlike the event handlers, this request is created with false as its first flag.
        PayloadRequest payloadRequest = new PayloadRequest( false, false );
        
        payloadRequest.addDeltaCategory( UploadDataType.POLICY_INFO );
        payloadRequest.addFullCategory( UploadDataType.DEVICE_CONTAINER_INFO );
        payloadRequest.addFullCategory( UploadDataType.MDM_POLICY_CHANGE_HISTORY );
        payloadRequest.addFullCategory( UploadDataType.BLOCKED_PERMISSIONS );
        payloadRequest.addFullCategory( UploadDataType.RUNNING_SERVICES );
        payloadRequest.addDeltaCategory( UploadDataType.FILE_USAGE );
        payloadRequest.addDeltaCategory( UploadDataType.ANDROID_SECURITY_AND_COMPLIANCE );
        
        payloadRequest.addFullCategory( UploadDataType.ANDROID_HARDWARE_INFO_DYNAMIC_DATA );
        payloadRequest.addFullCategory( UploadDataType.ANDROID_HARDWARE_INFO_STATIC_DATA );
        payloadRequest.addFullCategory( UploadDataType.ANDROID_NETWORK_INFO_BASE_DATA );
        setNetworkDynamicData( payloadRequest, false );
        setCategory( payloadRequest, UploadDataType.ANDROID_INSTALLED_SOFTWARE, true );
        payloadRequest.addDeltaCategory( UploadDataType.ENABLED_SERVICES );
        
        payloadSender.prepare( payloadRequest );
        // This is the only upload call here whose second argument is true; the full-upload flag is
        // cleared and the device manager reset only after this call.
        uploader.upload( payloadRequest, true );
        uploader.setFullUploadDone( false );

        AppComponent.getInstance().getDeviceManager().reset();
    }
    
    @Override
    public void onDeviceSecurityChanged()
    {
        PayloadRequest payloadRequest = new PayloadRequest( true, false );
        payloadRequest.addDeltaCategory( UploadDataType.ANDROID_SECURITY_AND_COMPLIANCE );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );                
    }
    
    @Override
    public void uploadFullPayloadAndRunDailyJob()
    {
        PayloadRequest payloadRequest = buildFullPayload( true, true );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
        uploader.setFullUploadDone( true );
        // The daily job runs after the full upload and after the done flag is set, so it sees the
        // updated flag.
        uploader.onDailyJob();
    }
    
    //Check if the initial upload is done for device telemetry PII data
    @Override
    public void uploadInitialPiiData()
    {
        SettingsStore7 settingsStore = application.getSettingsManager().getSettingsStore();

        // A stored true ends the method before any request is built, so the initial PII upload is
        // sent once per stored flag.
        if ( settingsStore.getBoolean( "INITIAL_PII_UPLOAD_DONE", false ) ) {
            FileLogger.logInfoMessages(TAG, "PC: Initial Upload already done");
            return;
        }

        PayloadRequest payloadRequest = new PayloadRequest( false, false );
        setCategory( payloadRequest, UploadDataType.ANDROID_INSTALLED_SOFTWARE, false );
        payloadRequest.addFullCategory( UploadDataType.RUNNING_SERVICES );
        payloadRequest.addFullCategory( UploadDataType.ANDROID_NETWORK_INFO_BASE_DATA );
        setNetworkDynamicData( payloadRequest, false );
        payloadRequest.addFullCategory( UploadDataType.LOCATION_LIST_INFORMATION );
        payloadRequest.addFullCategory( UploadDataType.DEVICE_CONTAINER_INFO );
        payloadRequest.addFullCategory( UploadDataType.ANDROID_HARDWARE_INFO_STATIC_DATA );

        payloadSender.prepare( payloadRequest );
        // The flag is stored only when upload returns true, so a failed attempt is retried on the
        // next call.
        boolean successfulPayload = uploader.upload( payloadRequest, false );
        if ( successfulPayload ) {
            settingsStore.putBoolean( "INITIAL_PII_UPLOAD_DONE", true );
        }
    }
    
    @Override
    public void onSecuritySettingsChanged()
    {
        PayloadRequest payloadRequest = new PayloadRequest( true, false );
        payloadRequest.addDeltaCategory( UploadDataType.ANDROID_SECURITY_AND_COMPLIANCE );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
    }
    
    @Override
    public void uploadDeviceUsage()
    {
        // Device usage is sent only in MDM mode; otherwise the call does nothing.
        if ( ControlUtils.isMdmMode() )
        {
            uploader.uploadDeviceUsage();
        }
    }
    
    @Override
    public void clearUploadQueue()
    {
        uploader.clearUploadQueue();
    }
    
    @Override
    public void onContextAppComplianceChanged()
    {
        PayloadRequest payloadRequest = new PayloadRequest( true, false );
        uploader.upload( payloadRequest, false );
    }

    @Override
    public void retryBatteryPayloadUpload(Message msg) {
        if(msg == null){
            FileLogger.logErrorMessages(TelemetryJobListener.TAG, "BP: retryBatteryPayloadUpload msg is null");
            return;
        }
        Bundle bundle = msg.getData();

        if (bundle == null){
            FileLogger.logErrorMessages(TelemetryJobListener.TAG, "BP: retryBatteryPayloadUpload data is null");
            return;
        }
        String actionName = bundle.getString("PayloadConstants.ACTION_BATTERY_PAYLOAD_UPLOAD_EXTRA");
        // The application comes from ControlApplication.getInstance() rather than the injected
        // field, and true is passed with the extracted action name.
        BatteryPayloadUploader.uploadBatteryPayload(ControlApplication.getInstance(), actionName, true);
    }

    @Override
    public void uploadHardwareInfo()
    {
        // Sends only the static and dynamic hardware info, yet sets the full-upload flag to true
        // just like the full-payload methods.
        PayloadRequest payloadRequest = new PayloadRequest( false, false );
        payloadRequest.addFullCategory( UploadDataType.ANDROID_HARDWARE_INFO_STATIC_DATA );
        payloadRequest.addFullCategory( UploadDataType.ANDROID_HARDWARE_INFO_DYNAMIC_DATA );
        
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
        uploader.setFullUploadDone( true );
    }
    
    @Override
    public void collectContainerInfo()
    {
        PayloadRequest payloadRequest = new PayloadRequest( false, false );
        payloadRequest.addFullCategory( UploadDataType.DEVICE_CONTAINER_INFO );
        // The request is prepared but never uploaded here.
        payloadSender.prepare( payloadRequest );
    }
    
    @Override
    public void uploadFullPayload()
    {
        // Same full payload as uploadFullPayloadAndMarkDone, but the full-upload flag is left
        // unchanged.
        PayloadRequest payloadRequest = buildFullPayload( false, true );

        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
        
    }
    
    @Override
    public void onInstalledSoftwareChanged()
    {
        PayloadRequest payloadRequest = new PayloadRequest( true, false );
        // Sends installed software as a delta entry; refreshInstalledSoftware sends it in full.
        setCategory( payloadRequest, UploadDataType.ANDROID_INSTALLED_SOFTWARE, true );
        payloadSender.prepare( payloadRequest );
        uploader.upload( payloadRequest, false );
    }
    
}
