/*
 * Uploads stored threat detection events to the portal and schedules those uploads. Unreported
 * events come from MtdContentDao. buildPayload wraps them in one SecurityEvents entry with user
 * and device identities and one sighting per labelled event, and postSecurityEvents sends it and
 * marks the events reported when the portal accepts them. Results drive scheduling: success
 * records a timestamp, while failure reschedules high-priority job 521 a minute later, up to five
 * times. While the SHOULD_CALL_SECURITY_EVENT_RESET_API flag is 1, a reset payload is sent after
 * each successful upload; resetAppPermissions sets the flag and only a successful reset clears it.
 */
package com.zalrenex.maas360.mobilethreatdetection.payloads;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.resources.v10.mtd.SecurityEventCourseOfAction;
import com.zalrenex.maas360.android.webservices.resources.v10.mtd.SecurityEventIdentity;
import com.zalrenex.maas360.android.webservices.resources.v10.mtd.SecurityEventPayload;
import com.zalrenex.maas360.android.webservices.resources.v10.mtd.SecurityEventSighting;
import com.zalrenex.maas360.android.webservices.resources.v10.mtd.SecurityEventSightingWrapper;
import com.zalrenex.maas360.android.webservices.resources.v10.mtd.SecurityEventTypeAndValue;
import com.zalrenex.maas360.android.webservices.resources.v10.mtd.SecurityEvents;
import com.zalrenex.maas360.android.webservices.resources.v20.mtd.SecurityEventResource;
import com.zalrenex.maas360.mobilethreatdetection.excessPermission.ExcessAppPermissionHandler;
import com.zalrenex.maas360.mobilethreatdetection.jobs.MTDAlarmReceiver;
import com.zalrenex.maas360.mobilethreatdetection.jobs.MTDJobService;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDCoaType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDIndicatorType;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDPolicy;
import com.zalrenex.maas360.mobilethreatdetection.policy.MTDSightingStatusType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppComponent;
import unnamed.AppInfo;
import unnamed.FileLogger;
import unnamed.JobSchedulerWrapper;
import unnamed.MtdComponentRegistry;
import unnamed.MtdContentDao;
import unnamed.MtdPolicyManager;
import unnamed.MtdPreferenceStore;
import unnamed.PreferenceStore;
import unnamed.SecurityEventModel;
import unnamed.WebServiceFactory;

/**
 * Helper class to send security event data to portal.
 */
public class SecurityEventRequestHelper {
    private static final String TAG = SecurityEventRequestHelper.class.getSimpleName();
    /**
     * Field initializers run top to bottom, so appComponent must stay first: context, jobScheduler
     * and eventStore are all taken from it, and eventStore also needs context.
     */
    private final AppComponent appComponent = AppComponent.getInstance();
    private final Context context = appComponent.getContext();
    private final JobSchedulerWrapper jobScheduler = appComponent.getJobScheduler();
    private final MtdContentDao eventStore = MtdContentDao.getInstance(context);

    /**
     * Send security event request payload to portal.
     *
     * @param dataList    the data list
     * @param isResetCall if its a reset call
     * @return the boolean result
     */
    private boolean postSecurityEvents(List<SecurityEventModel> dataList, boolean isResetCall) {
        PreferenceStore prefStore = appComponent.getPreferenceStore();
        WebServiceFactory webServiceFactory = appComponent.getWebServiceFactory();

        String csn = prefStore.getCsn();
        String billingId = prefStore.getBillingId();

        // dataList is not read on a reset call, which is why sendResetRequest passes null; a
        // normal call must pass a non-null list because buildPayload iterates it.
        SecurityEventPayload payload = isResetCall ? buildResetPayload(csn) : buildPayload(dataList, csn);

        SecurityEventResource resource = new SecurityEventResource();
        resource.setBillingId(billingId);
        resource.setCsn(csn);
        resource.setPayload(payload);
        // The request body is built here only for the payload log, before the request preparer
        // runs, so the log shows the resource as it was before preparation.
        String event = "Security event payload: " + new String(resource.buildRequestEntity());
        FileLogger.logPayload(event);

        // The prepared resource returned by prepare replaces the local one, and that returned
        // object is what gets sent.
        resource = webServiceFactory.getRequestPreparer().prepare(resource);

        SecurityEventResource response;
        //Checking the  reset Security Event payload flag
        if (isResetCall) {

            response = webServiceFactory.getMtdService().resetSecurityEvents(resource);

        } else {

            response = webServiceFactory.getMtdService().postSecurityEvents(resource);

        }
        // Only a non-null response that reports success counts; a null response and an error
        // response both log and return false.
        if (response != null && response.isRequestSuccessful()) {
            String msg;
            if (isResetCall) {
                msg = "MTD: SecurityEventResource : App permission reset successful";
            } else {
                // Events are marked reported only after the portal accepted them, so after a
                // failed post they keep their unreported state for the next getUnreportedEvents
                // call. The reset branch has no list to mark.
                int numEventsSynced = eventStore.markEventsReported(dataList);
                msg = "MTD: SecurityEventResource : Request succeeded responseCode " + response.getStatusCode() + " with "
                        + numEventsSynced + " events reported";
            }
            FileLogger.logInfoMessages(TAG, msg);
            FileLogger.logPayload(msg);
            return true;
        } else {
            String errorMsg = "MTD: Webservice call to post security event data failed";
            if (response != null) {
                errorMsg += " with error: " + response.getErrorCode() + " " + response.getErrorDescription();
                FileLogger.logErrorMessages(TAG, errorMsg);
            } else {
                FileLogger.logErrorMessages(TAG, errorMsg);
            }
            FileLogger.logPayload(errorMsg);
        }
        return false;
    }

    /**
     * Create the proper payload which needs to be sent to server
     *
     * @param csn The csn of the device
     * @return The payload string for the webservice
     */
    private SecurityEventPayload buildResetPayload(String csn) {

        final SecurityEventPayload payload = new SecurityEventPayload();

        final List<SecurityEvents> securityEventsList = new ArrayList<SecurityEvents>();

        final SecurityEvents securityEvent = new SecurityEvents();
        final SecurityEventSightingWrapper eventSightingWrapper = new SecurityEventSightingWrapper();

        //Create the sighting wrapper list
        final List<SecurityEventSightingWrapper> observedDataList = new ArrayList<SecurityEventSightingWrapper>();

        //create the sighting
        final SecurityEventSighting sighting = new SecurityEventSighting();
        // One clock reading is shared by the sighting id, the sighting's created time and the
        // delete action's time.
        long currentTimeMillis = System.currentTimeMillis();
        // The id is the csn plus the clock modulo 10000000, for example csn ABC at 1700000123456
        // ms gives ABC-123456, because the remainder is 0123456 and the leading zero is lost when
        // the number is appended.
        final String sightingId = csn + "-" + (currentTimeMillis % 10000000);
        sighting.setId(sightingId);
        sighting.setIndicatorLabel(MTDPolicy.getLabelForEnum(MTDIndicatorType.RESET_ALL));
        sighting.setCreated(currentTimeMillis);

        //Reset payload we  set ploicy id and  version to 0
        sighting.setPolicyId(0);
        sighting.setPolicyVersion(0);
        eventSightingWrapper.setSighting(sighting);

        // The reset sighting carries one DELETE_EVENT course of action, attributed to this
        // device's csn and stamped with the same time as the sighting.
        final List<SecurityEventCourseOfAction> coaList = buildDeleteCourseOfAction(currentTimeMillis, csn);
        eventSightingWrapper.setCourseOfAction(coaList);
        // Observed data is set to an empty list rather than left unset.
        final List<HashMap<String, SecurityEventTypeAndValue>> observedDataForSighting = new ArrayList<HashMap<String, SecurityEventTypeAndValue>>();
        eventSightingWrapper.setObservedData(observedDataForSighting);
        observedDataList.add(eventSightingWrapper);
        // These are the same user and device identities that buildPayload attaches to normal
        // uploads.
        final List<SecurityEventIdentity> identityList = buildIdentities();
        securityEvent.setIdentity(identityList);
        securityEvent.setSightings(observedDataList);
        securityEventsList.add(securityEvent);
        payload.setEvents(securityEventsList);

        return payload;
    }

    /**
     * Take  the sighting id and return the course of actions protos
     *
     * @param sightingId the sightingId to query the coas
     * @param coaBy      the coa by name
     * @return Course of action
     */
    private List<SecurityEventCourseOfAction> buildCourseOfActions(String sightingId, String coaBy) {
        List<SecurityEventCourseOfAction> coaList = new ArrayList<SecurityEventCourseOfAction>();
        // One course of action is built per stored coa row for the sighting, in the order the
        // store returns them. A sighting with no rows gives an empty list.
        List<SecurityEventModel.SecurityEventCoaParam> coaParams = eventStore.getCoasBySighting(sightingId);
        for (SecurityEventModel.SecurityEventCoaParam coaParam : coaParams) {
            SecurityEventCourseOfAction coa = new SecurityEventCourseOfAction();
            coa.setCoaLabel(coaParam.getCoaLabel());
            coa.setActionTime(coaParam.getTimestamp());
            // coaBy receives the csn that buildPayload passes in, so each action is attributed to
            // this endpoint.
            coa.setCoaByType("endpoint");
            coa.setCoaBy(coaBy);
            coa.setSightingStatus(coaParam.getSightingStatus());
            coaList.add(coa);
        }
        return coaList;
    }

    /**
     * Build delete course of action. The with coaby using the csn number
     *
     * @param timestamp the time of the delete coa
     * @param csn       the csn number to populate coaBy
     * @return list of the course of actions for delete
     */
    private List<SecurityEventCourseOfAction> buildDeleteCourseOfAction(long timestamp, String csn) {
        List<SecurityEventCourseOfAction> coaList = new ArrayList<SecurityEventCourseOfAction>();
        // The sighting status uses the DELETE label of MTDSightingStatusType, while the action
        // label below uses MTDCoaType.DELETE_EVENT. Both are resolved through
        // MTDPolicy.getLabelForEnum.
        String deleteCoaLabel = MTDPolicy.getLabelForEnum(MTDSightingStatusType.DELETE);

        SecurityEventCourseOfAction coa = new SecurityEventCourseOfAction();
        coa.setCoaLabel(MTDPolicy.getLabelForEnum(MTDCoaType.DELETE_EVENT));
        coa.setActionTime(timestamp);
        coa.setCoaByType("endpoint");
        coa.setCoaBy(csn);
        coa.setSightingStatus(deleteCoaLabel);
        coaList.add(coa);
        return coaList;
    }

    /**
     * Build identity for the security events payload
     *
     * @return List of attributes for the identity
     */
    private List<SecurityEventIdentity> buildIdentities() {
        PreferenceStore preferenceStore = appComponent.getPreferenceStore();
        List<SecurityEventIdentity> identities = new ArrayList<SecurityEventIdentity>();
        SecurityEventIdentity identity = new SecurityEventIdentity();
        // The first identity describes the user, and both its name and its userName come from the
        // stored user name.
        identity.setIdentityClass("individual");
        identity.setName(preferenceStore.getUserName());
        identity.setUserName(preferenceStore.getUserName());
        identity.setDomain(preferenceStore.getDomain());
        identity.setEmail(preferenceStore.getEmail());
        identities.add(identity);
        identity = new SecurityEventIdentity();
        // The second identity describes the device: its name is the device name and its identifier
        // is the csn.
        identity.setIdentityClass("endpoint");
        identity.setIdentifierType("endpoint");
        identity.setName(preferenceStore.getDeviceName());
        identity.setIdentifier(preferenceStore.getCsn());
        identities.add(identity);

        return identities;
    }

    /**
     * Builds the observed data
     *
     * @param sightingId the sightingId to query and build observed data
     * @return list of observed data items
     */
    private List<HashMap<String, SecurityEventTypeAndValue>> buildObservedData(String sightingId) {

        // Each map in the result is one observed-data entry keyed by running counters "0", "1" and
        // so on. keyNo keeps counting across entries rather than restarting for each map.
        List<HashMap<String, SecurityEventTypeAndValue>> observedDataList = new ArrayList<HashMap<String, SecurityEventTypeAndValue>>();

        Map<String, String> dataMap = eventStore.getValuesBySighting(sightingId);
        int keyNo = 0;
        // dataForDenyApp collects plain values and appDetailsJson fields into one shared entry,
        // while appDetails adds one entry per app.
        HashMap<String, SecurityEventTypeAndValue> dataForDenyApp = new HashMap<String, SecurityEventTypeAndValue>();

        for (String key : dataMap.keySet()) {
            SecurityEventTypeAndValue typeAndValue;
            // The keys are handled in the map's iteration order, so the way values are grouped
            // into entries depends on that order.
            if (key.equals("appDetails")) {
                final String appListStr = dataMap.get(key);

                if (appListStr != null) {
                    Gson gson = new Gson();
                    List<AppInfo> appInfoList = gson.fromJson(appListStr, new TypeToken<ArrayList<AppInfo>>() {
                    }.getType());

                    // Each app is put into the current map, which is then added right away and
                    // replaced by a fresh one. Any plain values gathered earlier therefore go out
                    // with the first app: keys risk=x then appDetails=[A,B] give
                    // [{0:x,1:A},{2:B}].
                    for (AppInfo appInfo : appInfoList) {
                        typeAndValue = new SecurityEventTypeAndValue();
                        typeAndValue.setType(key);
                        typeAndValue.setValue(appInfo.toString());
                        dataForDenyApp.put(String.valueOf(keyNo), typeAndValue);
                        keyNo++;
                        observedDataList.add(dataForDenyApp);
                        dataForDenyApp = new HashMap<String, SecurityEventTypeAndValue>();
                    }

                }
            } else if (key.equals("appDetailsJson")) {

                final String appListStr = dataMap.get(key);

                if (appListStr != null) {
                    Gson gson = new Gson();

                    // appDetailsJson holds one app as a JSON object, which is split into three
                    // values typed appId, appName and appVersion.
                    AppInfo appInfo = gson.fromJson(appListStr, AppInfo.class);

                    typeAndValue = new SecurityEventTypeAndValue();
                    typeAndValue.setType("appId");
                    typeAndValue.setValue(appInfo.getAppId());
                    dataForDenyApp.put(String.valueOf(keyNo), typeAndValue);
                    keyNo++;

                    typeAndValue = new SecurityEventTypeAndValue();
                    typeAndValue.setType("appName");
                    typeAndValue.setValue(appInfo.getAppName());
                    dataForDenyApp.put(String.valueOf(keyNo), typeAndValue);
                    keyNo++;

                    typeAndValue = new SecurityEventTypeAndValue();
                    typeAndValue.setType("appVersion");
                    typeAndValue.setValue(appInfo.getAppVersion());
                    dataForDenyApp.put(String.valueOf(keyNo), typeAndValue);
                }
            } else {
                // Any other key is copied unchanged, with the key name used as its type.
                typeAndValue = new SecurityEventTypeAndValue();
                typeAndValue.setType(key);
                typeAndValue.setValue(dataMap.get(key));
                dataForDenyApp.put(String.valueOf(keyNo), typeAndValue);
                keyNo++;
            }
        }

        // The last shared entry is added only if something is left in it, so a sighting with no
        // stored values yields an empty list.
        if (!dataForDenyApp.isEmpty()) {
            observedDataList.add(dataForDenyApp);
        }

        return observedDataList;
    }

    /**
     * Sends the reset payload and clears the reset flag only on success. While the flag stays 1,
     * recordUploadTime tries the reset again after later successful uploads.
     */
    private boolean sendResetRequest() {
        boolean res = postSecurityEvents(null, true);

        if (res) {
            MtdPreferenceStore store = MtdComponentRegistry.getInstance().getPolicyService();
            store.putInt("SHOULD_CALL_SECURITY_EVENT_RESET_API", 0);
        }
        return res;
    }

    /**
     * Cancel all webservices.
     */
    public void cancelAllWebservices() {
        FileLogger.logInfoMessages(TAG, "MTD: cancelAllWebservices");
        // Removes both upload jobs: 520 for all data and 521 for high-priority data.
        jobScheduler.removeJob(520);
        jobScheduler.removeJob(521);
    }

    /**
     * Create the proper payload which needs to be sent to server
     *
     * @param eventsList : List of events to be reported
     * @param csn        The csn of the device
     * @return The payload string for the webservice
     */
    public SecurityEventPayload buildPayload(List<SecurityEventModel> eventsList, String csn) {
        SecurityEventPayload payload = new SecurityEventPayload();

        //create a list of security events which will go a event
        List<SecurityEvents> securityEventsList = new ArrayList<SecurityEvents>();

        //create security event object
        SecurityEvents securityEvent = new SecurityEvents();

        //first fill the identity
        List<SecurityEventIdentity> identityList = buildIdentities();
        securityEvent.setIdentity(identityList);

        //Use the same security event and the identity and add all the sightings one by on the sighting wrapper.
        List<SecurityEventSightingWrapper> sightingWrapperList = new ArrayList<SecurityEventSightingWrapper>();

        // Events with a null or empty indicator label are collected here and are left out of the
        // payload.
        List<SecurityEventModel> unlabelEventList = new ArrayList<SecurityEventModel>();

        for (SecurityEventModel event : eventsList) {
            if(TextUtils.isEmpty(event.getIndicatorLabel())) {
            	unlabelEventList.add(event);
            }else {

	            SecurityEventSightingWrapper securityEventSightingWrapper = new SecurityEventSightingWrapper();
	            SecurityEventSighting securityEventSighting = new SecurityEventSighting();
            
            	// The stored sighting id is reused as the lookup key for both the course-of-action
            	// query and the observed-data query below.
            	securityEventSighting.setId(event.getSightingId());
            	securityEventSighting.setIndicatorLabel(event.getIndicatorLabel());
            	securityEventSighting.setCreated(event.getEventTime());
            	securityEventSighting.setPolicyId(event.getPolicyId());
            	securityEventSighting.setPolicyVersion(event.getPolicyVersion());
            
            	securityEventSightingWrapper.setSighting(securityEventSighting);
            	// csn is passed as coaBy, so each course of action names this device.
            	securityEventSightingWrapper.setCourseOfAction(buildCourseOfActions(event.getSightingId(), csn));
            	securityEventSightingWrapper.setObservedData(buildObservedData(event.getSightingId()));
            	sightingWrapperList.add(securityEventSightingWrapper);
            }
        }
        // deleteEventsWithoutLabel is called once after the loop, and only when at least one
        // unlabelled event was seen.
        if(unlabelEventList.size()>0){
        	eventStore.deleteEventsWithoutLabel();
        }
        // A list with no labelled events still produces one SecurityEvents entry with identities
        // and an empty sightings list.
        securityEvent.setSightings(sightingWrapperList);
        securityEventsList.add(securityEvent);
        payload.setEvents(securityEventsList);

        return payload;
    }

    /**
     * Returns the current time in millis
     *
     * @return the current time Millis
     */

    public long currentTimeMillis() {
        // The upload-time and scheduling methods read the clock through this public method;
        // buildResetPayload calls System.currentTimeMillis directly.
        return System.currentTimeMillis();
    }

    /**
     * Retry high priority upload.
     *
     * @param isHighPriority is it high priority
     */
    public void retryHighPriorityUpload(boolean isHighPriority) {
        // Only high-priority failures are rescheduled here; a failed all-data upload schedules
        // nothing extra.
        if (isHighPriority) {
            MtdPreferenceStore store = MtdComponentRegistry.getInstance().getPolicyService();
            int numFailures = store.getInt("HIGH_PRIORITY_DATA_UPLOAD_RETRIES", 0);
            // Stored counts 0 to 4 each allow one more attempt, so five retries in all. At 5
            // nothing is scheduled until recordUploadTime resets the count to 0 after a successful
            // high-priority upload.
            if (numFailures >= 5) {
                FileLogger.logErrorMessages(TAG, "MTD: Reached maximum failures (" + numFailures + ")");
                return;
            }
            numFailures++;
            store.putInt("HIGH_PRIORITY_DATA_UPLOAD_RETRIES", numFailures);
            // Retries reuse job id 521 with a fixed 60000 ms (one minute) delay.
            scheduleHighPriorityUpload(60000L);
        }
    }

    /**
     * Record upload time.
     *
     * @param isHighPriority is it high priority
     */
    public void recordUploadTime(boolean isHighPriority) {
        MtdPreferenceStore store = MtdComponentRegistry.getInstance().getPolicyService();
        if (isHighPriority) {
            // A successful high-priority upload clears the retry count and removes job 521, so the
            // next onSecurityEventsChanged schedules that job afresh.
            store.putLong("LAST_HIGH_PRIORITY_DATA_UPLOAD_TIME", currentTimeMillis());
            store.putInt("HIGH_PRIORITY_DATA_UPLOAD_RETRIES", 0);
            jobScheduler.removeJob(521);
        } else {
            store.putLong("LAST_ALL_DATA_UPLOAD_TIME", currentTimeMillis());

        }
        // A pending reset is tried after every successful upload of either priority. Its result is
        // ignored here, since sendResetRequest already keeps the flag at 1 when the reset fails.
        int shouldCallReset = store.getInt("SHOULD_CALL_SECURITY_EVENT_RESET_API", 0);

        //check if we need to send reset call to portal
        if(shouldCallReset == 1) {
            sendResetRequest();
        }
    }

    /**
     * Upload security events to portal.
     *
     * @param isHighPriority the data to be uploaded is of high priority or nor
     */
    public void uploadSecurityEvents(boolean isHighPriority) {
        FileLogger.logInfoMessages(TAG, "MTD: Call to report all security events to portal."
                + " High priority=" + isHighPriority);
        boolean success = false;
        try {
            List<SecurityEventModel> eventList = eventStore.getUnreportedEvents(isHighPriority);
            // A null or empty list counts as success, so the upload time is still recorded and the
            // retry path is not taken.
            if (eventList != null && eventList.size() > 0) {
                success = postSecurityEvents(eventList, false);
            } else {
                FileLogger.logInfoMessages(TAG, "MTD: No data available to report to portal");
                success = true;
            }
        } catch (Exception e) {
            // Any exception leaves success false, which sends a high-priority upload down the
            // retry path.
            FileLogger.logErrorWithDetails(SecurityEventRequestHelper.TAG, e, "MTD: Exception while Uploading Security events to Portal");
        }

        //The upload succeeded or there was nothing to upload, so record the timestamp
        if (success) {
            recordUploadTime(isHighPriority);
        } else {
            retryHighPriorityUpload(isHighPriority);
        }
    }

    /**
     * Webservice to be calling on security event content changed.
     * This will schedule the work
     */
    public void onSecurityEventsChanged() {
        MtdPreferenceStore prefStore = MtdComponentRegistry.getInstance().getPolicyService();

        FileLogger.logInfoMessages(TAG, "MTD: onSecurityEventsChanged");
        try {
            List<SecurityEventModel> eventList = eventStore.getUnreportedEvents(true);
            if (eventList != null && eventList.size() > 0) {
                // Job 521 is scheduled only when it is not already pending, so several changes in
                // a row lead to a single upload.
                if (!jobScheduler.hasJob(521)) {
                    // The delay aims at 360000 ms (6 minutes) after the last high-priority upload,
                    // with a 10 s floor. Last upload at T and now T+60000 gives 300000 ms; a
                    // stored time of 0, or one more than 6 minutes old, gives 10000.
                    long delay = prefStore.getLong("LAST_HIGH_PRIORITY_DATA_UPLOAD_TIME", 0)
                            + 360000L
                            - currentTimeMillis();
                    // The minimum latency is 10 seconds.

                    if (delay < 10000L) {
                        delay = 10000L;
                    }
                    scheduleHighPriorityUpload(delay);
                } else {
                    FileLogger.logInfoMessages(TAG, "MTD: onSecurityEventsChanged job "
                            + 521 + " is already scheduled. Not scheduling again.");
                }
            } else {
                FileLogger.logInfoMessages(TAG, "MTD: No high priority data available to report to portal");
            }
        } catch (Exception ex) {
            FileLogger.logError(SecurityEventRequestHelper.TAG, ex);
        }
    }

    /**
     * Resets the app permissions on the portal and reports the excess app permission events.
     *
     * @return false if the reset or the report failed, true otherwise
     */
    public boolean syncEvents(String actionId, ExcessAppPermissionHandler handler) {
        boolean success = true;
        MTDPolicy policy = MtdPolicyManager.getInstance().getPolicy();
        if (policy != null) {
            // Syncing happens only when a policy exists and it enables at least one app permission
            // type.
            if (policy.getEnabledAppPermissionTypes().size() > 0) {
                //Before reporting delete all if asked
                success = resetAppPermissions(true);

                // resetAppPermissions(true) has already cleared unreported events and the
                // permission map and sent the reset. Only when that succeeds does the handler
                // rebuild the map, and only then are state-based events read and posted.
                if (success) {
                    handler.refreshAppPermissionMap();
                    List<SecurityEventModel> events = eventStore.getStateBasedUnreportedEvents();
                    // When no state-based events are found, nothing is posted and success stays
                    // true.
                    if (events.size() > 0) {
                        success = postSecurityEvents(events, false);
                        if (success) {
                            FileLogger.logInfoMessages(TAG, "MTD events synced with action ID " + actionId);
                        } else {
                            FileLogger.logInfoMessages(TAG, "MTD events failed to sync with action ID" + actionId);
                        }
                    } else {
                        FileLogger.logInfoMessages(TAG, "Not Syncing MTD events since excess app permission events are not found in DB");
                    }
                } else {
                    FileLogger.logInfoMessages(TAG, "Not Syncing MTD events since reset API failed");
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Not Syncing MTD events since excess app permissions is not enabled in policy");
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Not Syncing MTD events since policy is null");
        }
        // The result is also true when syncing is skipped because the policy is null or enables no
        // permission types.
        return success;
    }

    /**
     * Schedule high priority upload.
     *
     * @param delay the delay after which high priority should be scheduled
     */
    public void scheduleHighPriorityUpload(long delay) {
        FileLogger.logInfoMessages(TAG, "MTD: scheduleHighPriorityWebservice"
                + " delay=" + delay);
        // This is always job 521 with the high-priority action, which is the pair that
        // MTDJobService.executeJob and MTDAlarmReceiver map to a high-priority upload.
        JobInfo.Builder builder = new JobInfo.Builder(521,
                new ComponentName(context, MTDJobService.class));
        // The job is a one-off that waits at least delay milliseconds and has no period.
        builder.setMinimumLatency(delay);

        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);
        jobScheduler.scheduleJob(builder.build(), "ACTION_UPLOAD_HIGH_PRIORITY_DATA", MTDAlarmReceiver.class);


    }

    /**
     * Schedule low priority data.
     */
    public void scheduleLowPriorityUpload() {
        MtdPreferenceStore prefStore = MtdComponentRegistry.getInstance().getPolicyService();

        // The frequency comes from jobScheduler.getLastRunTime and is compared with the value
        // saved on the previous call to see whether the interval has changed.
        long lastDataCollectionFrequency = jobScheduler.getLastRunTime();
        final long previousFreq = prefStore.getLong("LAST_DATA_COLLECTION_FREQUENCY", 0);

        final boolean intervalChanged = lastDataCollectionFrequency != previousFreq;
        long lastPushTime = prefStore.getLong("LAST_ALL_DATA_UPLOAD_TIME", 0);
        // The delay is the time left until one frequency past the last all-data upload, clamped at
        // 0. With the last upload at T, frequency 3600000 and now T+600000 it is 3000000 ms; a
        // stored upload time of 0 usually gives 0.
        long delay = lastPushTime + lastDataCollectionFrequency - currentTimeMillis();
        if (delay < 0) {
            delay = 0;
        }
        FileLogger.logInfoMessages(TAG, "MTD: scheduleLowPriorityWebservice"
                + " dataCollectionFrequency=" + lastDataCollectionFrequency
                + " lastDataCollectionFrequency=" + previousFreq
                + " lastUpload=" + lastPushTime
                + " delay=" + delay);


        //store the val for time then
        prefStore.putLong("LAST_DATA_COLLECTION_FREQUENCY", lastDataCollectionFrequency);
        // The job is rebuilt when the interval changed or job 520 is missing; otherwise the
        // existing job is kept as it is.
        if (intervalChanged || !jobScheduler.hasJob(520)) {
            JobInfo.Builder builder = new JobInfo.Builder(520,
                    new ComponentName(context, MTDJobService.class));
            // If time is left, a one-off job waits it out and carries the interval in a
            // PERIODIC_INTERVAL extra. If no time is left, the job is made periodic at once.
            if (delay > 0) {

                builder.setMinimumLatency(delay);
                PersistableBundle extras = new PersistableBundle();
                extras.putLong("PERIODIC_INTERVAL", lastDataCollectionFrequency);
                builder.setExtras(extras);
            } else {

                builder.setPeriodic(lastDataCollectionFrequency);

            }
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setPersisted(true);

            // Any pending 520 job is cancelled before the replacement with the same id is
            // scheduled.
            if (jobScheduler.hasJob(520)) {
                jobScheduler.cancelJob(520);

            }
            jobScheduler.scheduleJob(builder.build(), "ACTION_UPLOAD_ALL_DATA", MTDAlarmReceiver.class);

        } else {
            FileLogger.logInfoMessages(TAG, "MTD: scheduleLowPriorityWebservice"
                    + " job " + 520
                    + " is already scheduled. Not scheduling again.");
        }
    }

    /**
     * Resets the App Permission Map to being empty and clears all cached unreported events from the Database.
     * Sends a request to the portal to reset all apps permissions. If sendWebServiceCall is false, reset
     * is only performed on the client side and no webservice calls are sent to portal.
     *
     * @param sendWebServiceCall If this flag is set true, the reset request is also sent to the portal
     *                           to clear all settings related to application permissions.
     * @return The boolean result
     */
    public boolean resetAppPermissions(boolean sendWebServiceCall) {
        // Local clearing happens first and on every call, even when the portal call is skipped or
        // fails.
        eventStore.clearUnreportedEvents();
        MtdPreferenceStore store = MtdComponentRegistry.getInstance().getPolicyService();
        // The flag is set before the request so that a skipped or failed reset is tried again
        // later from recordUploadTime.
        store.putInt("SHOULD_CALL_SECURITY_EVENT_RESET_API", 1);

        String permissionStr = "APP_PERMISSION_MAP";

        store.remove(permissionStr);

        // Without the webservice call the result is true, and the reset flag stays set for a later
        // attempt.
        boolean result = true;
        if(sendWebServiceCall) {
            result = sendResetRequest();
        }
        return result;
    }
}
