/*
 * Runs a periodic device attestation cycle with a server, keeping its progress as a persisted
 * AttestationStep ordinal under ISV_ATTESTATION_STATE. setAttestationEnabled books or cancels the
 * ISV_ATTESTATION_START broadcast. onAttestationFinished begins a cycle when the stored step is
 * idle or final, and requestNonce then asks the server for a nonce. onBlobValidated hands a valid
 * nonce to startAttestation, onBlobReceived sends the resulting blob for validation, and
 * onAttestationFailed acts on the validation result code. Failures after a cycle begins end in
 * onAttestationStarted, which books a retry twelve hours out, while success books the next run
 * twenty-four hours out; the method names do not describe these roles, so read each method by what
 * it does.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.resources.v10.isv.GetISVNonce;
import com.zalrenex.maas360.android.webservices.resources.v10.isv.ISVBlobValidator;
import com.samsung.android.knox.EnterpriseDeviceManager;
import com.samsung.android.knox.integrity.AttestationPolicy;

import java.security.SecureRandom;
import java.util.Date;

public class IsvAttestationManager implements AttestationCallback
{
    private final static String TAG = IsvAttestationManager.class.getSimpleName();

    /**
     * Created lazily by getInstance and typed as the callback interface, so callers only see
     * AttestationCallback.
     */
    private static AttestationCallback instance = null;
    /**
     * Captured once when the instance is built and used for scheduling broadcasts; the other
     * methods fetch ControlApplication.getInstance() again instead.
     */
    private ControlApplication controlApplication = ControlApplication.getInstance();

    private IsvAttestationManager()
    {

    }

    /**
     * Gets or starts a worker thread named after AttestationEvent, running an AttestationEvent
     * tagged "ISV", then posts the start message to it. onAttestationStarted and
     * onAttestationFailed post "done" to the same thread name.
     */
    private void triggerAttestation()
    {
        ThreadMessenger.getOrStartThread(AttestationEvent.class.getSimpleName(), new AttestationEvent(
                "ISV"));
        ThreadMessenger.post("ISV_ATTESTATION_START", AttestationEvent.class.getSimpleName());
    }

    /**
     * Double-checked lazy singleton: the unlocked null test skips locking once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static AttestationCallback getInstance()
    {
        if (instance == null)
        {
            synchronized (IsvAttestationManager.class)
            {
                if (instance == null)
                {
                    instance = new IsvAttestationManager();
                }
            }
        }
        return instance;
    }

    /**
     * First step of a cycle. Builds a nonce request that carries the stored billing id and the
     * auth settings applied by WebservicesResourceManager, records GET_NONCE, and hands the
     * request to the dispatcher with a NonceRequestTicketHandler to receive the result. Any
     * exception while building or dispatching records GET_NONCE_FAILED and calls
     * onAttestationStarted, which books the twelve-hour retry.
     */
    private void requestNonce()
    {
        FileLogger.logInfoMessages(TAG, "Request Nonce from portal");
        try
        {
            WebServiceFactory serviceFactory = ServiceRegistry.getInstance().getWebServiceFactory();
            String billingId = ControlApplication.getInstance().getSettingsManager().getSettingsStore()
                    .getValue("BILLING_ID");
            GetISVNonce mISVNonce = new GetISVNonce();
            mISVNonce.setBillingId(billingId);
            mISVNonce = new WebservicesResourceManager<GetISVNonce>().applyAuthConfig(mISVNonce);

            setState(AttestationStep.ISV_ATTESTATION_GET_NONCE, "Getting Nonce from portal");

            // The condition only supplies the field name "ISV" to the nonce request factory.
            QueryCondition qC = new QueryCondition()
            {
                @Override
                public String getField()
                {
                    return "ISV";
                }
            };
            Ticket ticket = serviceFactory.getRequestFactory().createNonceRequest(mISVNonce, qC);
            serviceFactory.getDispatcher().dispatch(ticket, new NonceRequestTicketHandler());
        } catch (Exception e)
        {
            setState(AttestationStep.ISV_ATTESTATION_GET_NONCE_FAILED, "Failed to get nonce from server");
            FileLogger.logErrorWithDetails(TAG, e, "Error occurred while getting Nonce");
            this.onAttestationStarted();
        }
    }

    /**
     * Registers the result receiver for the attestation-result action before calling
     * policy.startAttestation, so the result broadcast cannot arrive while nothing is listening.
     * The receiver gets the same nonce that is passed to the policy, and GET_BLOB is recorded in
     * between.
     */
    private void startAttestation(String nonce)
    {
        AttestationPolicy policy = new AttestationPolicy(ControlApplication.getInstance());

        AttestationResultReceiver receiver = new AttestationResultReceiver(nonce);

        IntentFilter intentFilter = new IntentFilter("com.samsung.android.knox.intent.action.KNOX_ATTESTATION_RESULT");

        DeviceCapabilities.registerReceiverCompat(ControlApplication.getInstance(), receiver, intentFilter, true);
        setState(AttestationStep.ISV_ATTESTATION_GET_BLOB, "Getting Blob");
        policy.startAttestation(nonce);
    }

    /**
     * When enabling with no run booked and no initial run pending, this books one after a random
     * delay. When a run is already booked, it triggers at once if that run is due or lies more
     * than a day ahead. Disabling clears the in-progress flag, stores the no-run sentinel, resets
     * the step to ISV_NOT_RELEVANT and cancels any pending start alarm.
     */
    @Override
    public void setAttestationEnabled(boolean enabled)
    {
        ControlApplication cApp = ControlApplication.getInstance();
        SettingsStore7 ss7 = cApp.getSettingsManager().getSettingsStore();
        if (enabled)
        {
            FileLogger.logDebugMessages(TAG, "Policy set to enable ISV Attestation");
            // Attestation has just been enabled, find out when to trigger it.
            long triggerTime = System.currentTimeMillis();
            // -1111111111L is the value the disable branch writes, so it stands for "no run
            // booked".
            long nextRunTime = ss7.getLong("ISV_NEXT_RUN_TIME");
            if (-1111111111L == nextRunTime)
            {
                // No Attestation scheduled and NO initial attestation running.
                boolean running = ss7.getBoolean("ISV_IN_PROGRESS", false);
                // ISV_IN_PROGRESS stops a repeated enable from booking a second initial run while
                // the first is still pending.
                if (!running)
                {
                    // Not running, hence we can schedule an attestation
                    long delay = new SecureRandom().nextInt(1000 * 60 * 60 * 2) + (1000 * 60 * 60 * 2);
                    // The delay is nextInt(7,200,000) + 7,200,000 ms, which falls between two
                    // hours and just under four hours; for example, a draw of 1,800,000 gives
                    // 9,000,000 ms, which is two and a half hours.
                    IntentScheduler.scheduleDelayedBroadcast(cApp, delay, "ISV_ATTESTATION_START",
                            ScheduledEventReceiver.class, null);
                    // The stored run time is now plus the same delay, so a later enable call can
                    // tell whether the booked run is due.
                    long when = triggerTime + delay;
                    FileLogger.logInfoMessages(TAG, "Initial ISV attestation scheduled at " + new Date(when));
                    DeviceUtils2.saveLongProfileValue("ISV_NEXT_RUN_TIME", when);
                    ss7.putBoolean("ISV_IN_PROGRESS", true);
                }
            } else
            {
                // A booked time at or before now is due, so the cycle starts immediately.
                if (triggerTime >= nextRunTime)
                {
                    FileLogger.logInfoMessages(TAG, "Triggering ISV attestation at " + new Date(triggerTime));
                    // Attestation is scheduled to have run.
                    // Trigger it right now.
                    triggerAttestation();
                } else if (triggerTime < nextRunTime && nextRunTime - triggerTime > 24*60*60*1000)
                {
                    // None of the delays booked in this class reaches past 24 hours (86,400,000
                    // ms), so a run booked further ahead means the clock has moved back, and the
                    // run starts now. For example, a run booked at now + 30 h triggers here, while
                    // one at now + 10 h waits.
                    FileLogger.logInfoMessages(TAG, "Date Changed. Triggering ISV attestation at " + new Date(triggerTime));
                    // Date is changed.
                    // Trigger attestation right now.
                    triggerAttestation();
                }
                // Do nothing.
                // Attestation is scheduled to run sometime in the future. It'll
                // get triggered as scheduled.
            }

        } else
        {
            FileLogger.logDebugMessages(TAG, "ISV Attestation disabled from policy");
            ss7.putBoolean("ISV_IN_PROGRESS", false);
            // Writing the sentinel makes the next enable book a fresh initial run.
            ss7.putLong("ISV_NEXT_RUN_TIME", -1111111111L);
            ss7.putInt("ISV_ATTESTATION_STATE", AttestationStep.ISV_NOT_RELEVANT.ordinal());
            // Cancel alarm.
            Intent i = new Intent("ISV_ATTESTATION_START");
            i.setPackage(cApp.getPackageName());
            // FLAG_NO_CREATE returns null instead of creating a PendingIntent when no matching one
            // exists, so cancelAlarm runs only if such an intent was set up. Matching compares
            // action and package, so both must stay in step with the scheduled broadcast.
            PendingIntent pi = PendingIntentHelper.getBroadcast(cApp, 0, i, PendingIntent.FLAG_NO_CREATE);
            if (null != pi)
            {
                IntentScheduler.cancelAlarm(cApp, pi);
            }
        }
    }

    /**
     * Retry bookkeeping: it books the next start twelve hours (43,200,000 ms) from now, records
     * that time, and posts "done" to the attestation thread. The failure branches after a cycle
     * begins all call it.
     */
    @Override
    public void onAttestationStarted()
    {
        // start event again in 12 hours
        long when = System.currentTimeMillis() + 1000 * 60 * 60 * 12;
        DeviceUtils2.saveLongProfileValue("ISV_NEXT_RUN_TIME", when);
        IntentScheduler.scheduleBroadcast(controlApplication, when, "ISV_ATTESTATION_START",
                ScheduledEventReceiver.class, null);
        FileLogger.logInfoMessages(TAG, "Next ISV attestation scheduled at " + new Date(when));
        ThreadMessenger.post("done", AttestationEvent.class.getSimpleName());
    }

    /**
     * @param nonce nonce received from server.
     * @param isValidNonce is nonce valid
     */
    @Override
    public void onBlobValidated(boolean isValidNonce, String nonce)
    {
        FileLogger.logInfoMessages(TAG, "Result of get Nonce : " + isValidNonce);
        // A valid nonce moves on to the attestation request; an invalid one records
        // GET_NONCE_FAILED and takes the twelve-hour retry.
        if (isValidNonce)
        {
            setState(AttestationStep.ISV_ATTESTATION_GET_NONCE_SUCCESS, "Got Nonce From server");
            startAttestation(nonce);
        } else
        {
            setState(AttestationStep.ISV_ATTESTATION_GET_NONCE_FAILED, "Failed to get nonce from server");
            this.onAttestationStarted();
        }
    }

    /**
     * Entry point of a cycle. The Knox API-level check comes first, and below level 7 the step
     * becomes DEVICE_NOT_SUPPORTED with nothing rescheduled. A new cycle starts only when the
     * stored step is one of the idle or final steps listed below. Any other step, such as GET_BLOB
     * or VALIDATE_BLOB, means a cycle is in flight, so the call is only logged.
     */
    @Override
    public void onAttestationFinished()
    {

        AttestationStep state = getState();
        FileLogger.logInfoMessages(TAG, "Trying to start attestation process with current state as : " + state);
        try
        {
            if (EnterpriseDeviceManager.getAPILevel() < 7)
            {
                setState(AttestationStep.ISV_ATTESTATION_DEVICE_NOT_SUPPORTED, "Device does not support attestation");
                return;
            }
        } catch (Exception e)
        {
            FileLogger.logErrorMessages(TAG, "Error occoured while getting Knox version. Stopping ISV Attestation");
            setState(AttestationStep.ISV_ATTESTATION_FAILED, "Error occurred while getting Knox Version");
        }
        // DEVICE_NOT_SUPPORTED is in this list, so a device marked unsupported by an earlier blob
        // error is tried again on a later start.
        if (state.equals(AttestationStep.ISV_ATTESTATION_GET_NONCE_FAILED)
                || state.equals(AttestationStep.ISV_ATTESTATION_GET_BLOB_FAILED)
                || state.equals(AttestationStep.ISV_ATTESTATION_VALIDATE_BLOB_FAILED)
                || state.equals(AttestationStep.ISV_ATTESTATION_FAILED)
                || state.equals(AttestationStep.ISV_NOT_RELEVANT)
                || state.equals(AttestationStep.ISV_ATTESTATION_SUCCESS)
                || state.equals(AttestationStep.ISV_ATTESTATION_DEVICE_NOT_SUPPORTED))
        {
            setState(AttestationStep.ISV_ATTESTATION_STARTED, "Attestation Started");
            requestNonce();
        } else
        {
            FileLogger.logInfoMessages(TAG, "Not starting Attestation because attestation is already in progress :"
                    + state);
        }
    }

    /**
     * On errorCode 0, the blob and alias go to the server with the billing id for validation
     * through a ValidateBlobTicketHandler. Codes -2 and -3 are recorded as DEVICE_NOT_SUPPORTED
     * and any other code as GET_BLOB_FAILED, and both of these take the twelve-hour retry.
     */
    @Override
    public void onBlobReceived(byte[] blob, String alias, int errorCode)
    {

        FileLogger.logInfoMessages(TAG, "Starting Blob Validation");
        if (errorCode == 0)
        {

            WebServiceFactory serviceFactory = ServiceRegistry.getInstance().getWebServiceFactory();
            String billingId = ControlApplication.getInstance().getSettingsManager().getSettingsStore()
                    .getValue("BILLING_ID");
            ISVBlobValidator mISVBlobValidator = new ISVBlobValidator(blob, alias);
            mISVBlobValidator.setBillingId(billingId);
            mISVBlobValidator = new WebservicesResourceManager<ISVBlobValidator>().applyAuthConfig(mISVBlobValidator);

            setState(AttestationStep.ISV_ATTESTATION_VALIDATE_BLOB, "Starting Blob Validation");

            Ticket ticket = serviceFactory.getRequestFactory().createBlobValidationRequest(mISVBlobValidator);
            serviceFactory.getDispatcher().dispatch(ticket, new ValidateBlobTicketHandler());
        } else if (-3 == errorCode || -2 == errorCode)
        {
            setState(AttestationStep.ISV_ATTESTATION_DEVICE_NOT_SUPPORTED, "Device does not support attestation");
            onAttestationStarted();
        } else
        {
            setState(AttestationStep.ISV_ATTESTATION_GET_BLOB_FAILED, "Unable to get blob from Attestation Service");
            onAttestationStarted();
        }
    }

    /**
     *
     * @param errorCode error code returned; 1 means the blob was validated.
     * @param error error returned.
     */
    @Override
    public void onAttestationFailed(int errorCode, AttestationErrorCode error)
    {
        // Code 1 records SUCCESS and books the next run 24 hours (86,400,000 ms) ahead; any other
        // code records FAILED and takes the twelve-hour retry.
        if (errorCode == 1)
        {
            FileLogger.logInfoMessages(TAG, "Blob Validated. Attestation Successful.");

            SettingsStore7 ss7 = ControlApplication.getInstance().getSettingsManager().getSettingsStore();

            setState(AttestationStep.ISV_ATTESTATION_SUCCESS, "Attestation Successful");
            // schedule next check in 24 hours
            long next = System.currentTimeMillis() + 1000 * 60 * 60 * 24;
            ss7.putLong("ISV_NEXT_RUN_TIME", next);
            IntentScheduler.scheduleBroadcast(controlApplication, next, "ISV_ATTESTATION_START",
                    ScheduledEventReceiver.class, null);
            FileLogger.logInfoMessages(TAG, "Next ISV attestation scheduled at " + new Date(next));
            // This is the same end-of-cycle signal that onAttestationStarted posts.
            ThreadMessenger.post("done", AttestationEvent.class.getSimpleName());
        } else
        {
            FileLogger.logInfoMessages(TAG, "Attestation failed as blob couldn't be validated." + error);

            setState(AttestationStep.ISV_ATTESTATION_FAILED, "Unable to validate Blob");

            onAttestationStarted();
        }
    }

    /**
     * A negative stored value reads as ISV_NOT_RELEVANT. Any other value indexes
     * AttestationStep.values(), so it must be a valid ordinal, and reordering the enum constants
     * changes what the persisted values mean.
     */
    public AttestationStep getState()
    {
        int val = DeviceUtils2.getIntProfileValue("ISV_ATTESTATION_STATE");
        if (val < 0)
        {
            val = AttestationStep.ISV_NOT_RELEVANT.ordinal();
        }

        return AttestationStep.values()[val];
    }

    /**
     * Only the ordinal is persisted; desc goes to the log and is not stored.
     */
    public void setState(AttestationStep state, String desc)
    {
        FileLogger.logInfoMessages(TAG, "Changing Attestation state : " + desc);
        DeviceUtils2.saveIntProfileValue("ISV_ATTESTATION_STATE", state.ordinal());
    }
}
