/*
 * Drives secondary certificates that are stored per email account. enqueueCertRequest asks the
 * server for a certificate request id, and scheduleCertDataFetch binds that id to the stored rows
 * for the template and email and schedules a fetch with retries. scheduleGetCertDataAsync sends
 * the fetch and routes its ticket result to handleCertDataResponse or scheduleRetryWithoutResult.
 * A successful payload is base64-decoded and decrypted with the device private key. processCertMap
 * then turns it into stored certificate rows, and one change message is posted per distinct
 * certificate id. While a request is pending, its rows in the security event store hold the
 * request id in the value field and the retry count in the priority field, which every retry
 * callback reads and writes.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.GetCertDataResource;
import com.zalrenex.maas360.android.webservices.resources.v10.device.actions.ApproveDeviceMessagingSystemAction;
import com.zalrenex.maas360.android.webservices.resources.v10.device.actions.BlockDeviceMessagingSystem;
import com.zalrenex.maas360.android.webservices.resources.v10.otp.GetOtp;
import com.zalrenex.maas360.android.webservices.resources.v20.cert.EnqueueCertResourceV2;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide singleton. retryWithCallback, cancelPendingRetry and RetryCounter are inherited
 * from RetryScheduler3; every retry alarm here is named by the refresh action joined with the
 * request id.
 */
public class SecondaryAccountServiceImpl extends RetryScheduler3
{
    /**
     * Created lazily by getInstance. getInitializedInstance only reads it and never creates it.
     */
    private static SecondaryAccountServiceImpl instance;
    private static final Object INSTANCE_LOCK = new Object();
    private static final String TAG = "h36";


    /**
     * Private, so instances come only from getInstance.
     */
    private SecondaryAccountServiceImpl() {}


    /**
     * Posts SECONDARY_USER_CERT_CHANGE_INTENT addressed by CertActionReceiver's simple name. The
     * certificate id and email go under the same extra keys that applyStoredCertToTemplate reads
     * back.
     */
    private void broadcastSecondaryCertChange (String userCertId, String emailAddress)
    {
        Bundle extra = new Bundle();
        extra.putString("USER_CERT_ID_EXTRA", userCertId);
        extra.putString("EMAIL_EXTRA", emailAddress);
        ThreadMessenger.postWithData("SECONDARY_USER_CERT_CHANGE_INTENT", CertActionReceiver.class.getSimpleName(), extra);
    }


    /**
     * Rebuilds the PKCS12 certificate using the corporate id (oid) as password.
     */
    private String decryptCorporateCert (String alias, String certificate, String currentPassword, String oid)
    {
        try
        {
            // Decodes the base64 text and opens the PKCS12 store with the password it was
            // delivered with, reading entries for the alias. processCertMap passes the certificate
            // id as the alias.
            List<CertificateUtils.PkcsEntry> pkcsEntries = CertificateUtils.loadPkcs12Entries(new ByteArrayInputStream(Base64Codec.decode(certificate.getBytes())), currentPassword, alias);
            // Only the first entry is re-exported. An empty list throws here, and the catch turns
            // that into a null result.
            CertificateUtils.PkcsEntry certEntry = pkcsEntries.get(0);
            // Re-exports that chain and private key as a new PKCS12 store protected by the
            // corporate id, then base64-encodes the bytes as text.
            byte[] p12Cert = CertificateUtils.exportPkcs12Bytes(alias, certEntry.getCertificateChain(), certEntry.getPrivateKey(), oid);
            return new String(Base64Codec.encode(p12Cert));
        }
        catch (Exception e)
        {
            // Every failure is logged and yields null. processCertMap treats null as a signal to
            // keep the certificate as delivered.
            FileLogger.logWarning(TAG, e);
        }
        return null;
    }


    private String getXmlElementText (String xmlString, String elementName)
    {
        try
        {
            // Returns the text of the first element with the given tag. A missing element makes
            // item(0) null, and that exception, like any parse error, is logged and returns null.
            Document document = XmlParser.parseXml(xmlString);
            NodeList elementsByTagName = document.getElementsByTagName(elementName);
            return elementsByTagName.item(0).getTextContent();
        }
        catch (Exception e)
        {
            FileLogger.logError(TAG, e);
            return null;
        }
    }



    public static SecondaryAccountServiceImpl getInitializedInstance()
    {
        // Throws IllegalStateException until getInstance has created the singleton at least once.
        if (instance == null)
        {
            String message = "SecondaryAccountServiceImpl is not initialized. " +
                    "getInstance can't be called before initializing SecondaryAccountServiceImpl";
            throw new IllegalStateException(message);
        }
        else
        {
            return instance;
        }
    }


    /**
     * Calculate increasing delay in seconds: 60 for no prior attempt, then each
     * attempt adds 60 * (priority - 1) to the delay of the previous one.
     */
    private int computeRetryDelay (final int priority)
    {
        // The recursion runs down to zero, so delay(p) = 60 + 60 * (0 + 1 + ... + (p - 1)). For p
        // = 0 or 1 that is 60, p = 2 gives 120, p = 3 gives 240 and p = 4 gives 420 seconds. Any
        // negative priority also gives 60.
        if (priority <= 0)
        {
            return 60;
        }
        else
        {
            int priorityMinusOne = priority - 1;
            return (priorityMinusOne * 60) + computeRetryDelay(priorityMinusOne);
        }
    }


    private void handleCertDataResponse (final GetCertDataResource getCertDataResource, final String certRequestId, final String emailAddress)
    {
        final SecurityEventDao securityEventDao = ServiceLocator.getDatabaseComponent().getSecurityEventDao();
        // Rows are matched by request id, so a response is acted on only while some stored row
        // still matches it.
        final List<ParcelableSetting> events = securityEventDao.getEvents(certRequestId);
        // No stored row matches this request id, so the response is dropped and no retry is
        // scheduled.
        if (events.size() == 0)
        {
            FileLogger.logInfoMessages(TAG, "Cert Data WS Request for email=", emailAddress, " certRequestId=", certRequestId, " couldn't be matched to anything in the database, dropping");
            return;
        }

        // Success needs both a successful request and a status of exactly SUCCESS. Every other
        // outcome, including a successful request with another status, takes the retry branch.
        if (getCertDataResource.isRequestSuccessful() && "SUCCESS".equals(getCertDataResource.getStatus()))
        {
            FileLogger.logInfoMessages(TAG, "Cert Data WS Request Successful");
            String payload = getCertDataResource.getData();
            String status = getCertDataResource.getStatus();
            FileLogger.logInfoMessages(TAG, "GetCertDataResource status: ", status);

            // Clears the request id and resets the retry count to 0 before saving. This keeps the
            // priority part of enqueueCertRequest's in-progress check from rejecting later
            // requests.
            for (ParcelableSetting event : events)
            {
                event.setValue(null);
                event.setPriority(0);
            }
            securityEventDao.updateEvents(events);

            String payLoadType = "manifest";
            String payloadTag = "data";
            // The "manifest" type makes saveCertActionData use the payload directly instead of
            // extracting an element. The true flag selects CMS decryption with the device private
            // key.
            boolean decryptRequestSuccess = saveCertActionData(payload, payLoadType, payloadTag, true, emailAddress);

            if (decryptRequestSuccess)
            {
                FileLogger.logInfoMessages(TAG, "cert data saved successfully");
            }
            else
            {
                FileLogger.logInfoMessages(TAG, "failed to save cert data");
            }
        }
        else
        {
            FileLogger.logErrorMessages(TAG, "Cert Data WS Request failed");

            FileLogger.logErrorMessages(TAG, "Status : ", getCertDataResource.getStatus());
            FileLogger.logErrorMessages(TAG, "Error code : " + getCertDataResource.getErrorCode());
            final int httpStatusCode = getCertDataResource.getHttpStatusCode();
            FileLogger.logErrorMessages(TAG, "HttpStatus:" + httpStatusCode);
            FileLogger.logErrorMessages(TAG, "ErrorCode:" + getCertDataResource.getErrorCode());
            FileLogger.logErrorMessages(TAG, "Error Description:", getCertDataResource.getErrorDescription());

            // These extras use the CERT_REQUEST_ID and EMAIL keys that scheduleGetCertDataAsync
            // reads.
            Map<String, String> extras = new HashMap<String, String>();
            extras.put("CERT_REQUEST_ID", certRequestId);
            extras.put("EMAIL", emailAddress);

            boolean isHTTPServerError = false;
            // If the HTTP status appears in GetCertDataResource.serverErrorCode, the failure
            // counts as a server error, which gets a fixed delay instead of the growing one.
            for (int errorCode : GetCertDataResource.serverErrorCode)
            {
                if (httpStatusCode == errorCode)
                {
                    isHTTPServerError = true;
                    break;
                }
            }
            int secs = 1 * 60;
            // The count is read from the first row only. Each RetryCounter here writes the same
            // count to all matched rows, which keeps them equal.
            int currentTry = events.get(0).getPriority();

            // A server error waits 900 seconds. Otherwise the delay is computeRetryDelay of the
            // current count, unless the count equals -1111111111, which keeps the 60-second
            // default. For example, a non-server failure at count 3 waits 240 seconds.
            if (isHTTPServerError)
            {
                secs = 15 * 60;
            }
            else if (currentTry != -1111111111)
            {
                secs = computeRetryDelay(currentTry);
            }

            //Reset the events once the retry limit is reached
            if (events.get(0).getPriority() == 10)
            {
                // Once the count reaches 10, the rows are cleared the same way as on success, so
                // they no longer look pending.
                for (ParcelableSetting event : events)
                {
                    event.setValue(null);
                    event.setPriority(0);
                }
                securityEventDao.updateEvents(events);
                FileLogger.logInfoMessages(TAG, "Reached maximum retries for cert request, aborting.");
                // Returning without calling retryWithCallback ends automatic retries for this
                // request id.
                return;
            }

            FileLogger.logInfoMessages(TAG, " get Cert data interval for next request : " + secs);

            // The receiver class and the false alarm flag are passed straight to
            // retryWithCallback, with the same values as in every other scheduling path of this
            // class.
            Class retryReceiver = ScheduledEventReceiver.class;
            boolean isUniqueAlarm = false;

            // Persists the retry count into every matched row's priority and reads it back from
            // the first row, so the count survives between alarms through the security event
            // store.
            RetryCounter callback = new RetryCounter()
            {
                @Override
                public void setRetryAttempt (int retryCount)
                {
                    for (ParcelableSetting event : events)
                    {
                        event.setPriority(retryCount);
                    }
                    securityEventDao.updateEvents(events);
                }

                @Override
                public int getRetryAttempt ()
                {
                    return events.get(0).getPriority();
                }
            };
            // Passes 10 as the retry limit. The alarm name, the refresh action joined with the
            // request id, is the name cancelPendingRetry uses elsewhere, so one request's retry
            // can be cancelled without affecting others.
            retryWithCallback(secs, 10, CertActionReceiver.joinWithUnderscore("SECONDARY_CERT_REQUEST_ID_REFRESH_ACTION_INTENT", certRequestId), callback, retryReceiver, extras, isUniqueAlarm);
        }
    }


    /*
     * Called when the ticket finished without a result in the TicketResultDatastore;
     * schedules a retry for the same request.
     */
    private void scheduleRetryWithoutResult (String certRequestId, String emailAddress)
    {
        FileLogger.logErrorMessages(TAG, "Get Cert Data WS Req : No result for ticket in TicketResultDatastore");
        Map<String, String> extras5 = new HashMap<String, String>();
        extras5.put("CERT_REQUEST_ID", certRequestId);
        extras5.put("EMAIL", emailAddress);
        final SecurityEventDao securityEventDao = ServiceLocator.getDatabaseComponent().getSecurityEventDao();
        // Uses the same row lookup and drop rule as handleCertDataResponse.
        final List<ParcelableSetting> events = securityEventDao.getEvents(certRequestId);
        if (events.size() == 0)
        {
            FileLogger.logInfoMessages(TAG, "Cert Data WS Request for email=", emailAddress, " certRequestId=", certRequestId, " couldn't be matched to anything in the database, dropping");
            return;
        }
        // With no resource there is no HTTP status, so only the growing delay applies. For
        // example, count 2 waits 120 seconds. Unlike handleCertDataResponse, the rows are not
        // reset at count 10 here.
        int secs = 1 * 60;
        int currentTry = events.get(0).getPriority();
        if (currentTry != -1111111111)
        {
            secs = computeRetryDelay(currentTry);
        }
        FileLogger.logInfoMessages(TAG, " get Cert data interval for next request : " + secs);
        Class retryReceiver = ScheduledEventReceiver.class;
        boolean isUniqueAlarm = false;
        // Same counter as in handleCertDataResponse: it persists the retry count into the priority
        // of the rows found above.
        RetryCounter callback = new RetryCounter()
        {
            @Override
            public void setRetryAttempt (int retryCount)
            {
                for (ParcelableSetting event : events)
                {
                    event.setPriority(retryCount);
                }
                securityEventDao.updateEvents(events);
            }

            @Override
            public int getRetryAttempt ()
            {
                return events.get(0).getPriority();
            }
        };
        retryWithCallback(secs, 10, CertActionReceiver.joinWithUnderscore("SECONDARY_CERT_REQUEST_ID_REFRESH_ACTION_INTENT", certRequestId), callback, retryReceiver, extras5, isUniqueAlarm);
    }


    public static SecondaryAccountServiceImpl getInstance()
    {
        if (instance == null)
        {
            // The second null check under INSTANCE_LOCK means concurrent first calls create only
            // one instance.
            synchronized (INSTANCE_LOCK)
            {
                if (instance == null)
                {
                    instance = new SecondaryAccountServiceImpl();
                }
            }
        }
        return instance;
    }


    /**
     * Turns a certificate payload into stored rows and change messages. Returns true once a
     * non-empty certificate map has been handed to processCertMap. Returns false for empty,
     * undecodable or undecryptable data and for any exception.
     */
    private boolean saveCertActionData (String payload, String payLoadType, String payloadTag, boolean encrypted, String email)
    {
        FileLogger.logInfoMessages(TAG, "About to save Cert Action Data.");
        try
        {
            String certpayload;
            // Only the "action" type wraps the base64 text in XML, so only it needs the payloadTag
            // element extracted. Every other type, including "manifest", is already base64 text.
            if ("action".equals(payLoadType))
            {
                certpayload = getXmlElementText(payload, payloadTag);
            }
            else
            {
                certpayload = payload;
            }

            if (DeviceUtils2.isNullOrEmpty(certpayload))
            {
                FileLogger.logWarningMessages(TAG, "cert Action Data is empty or null.");
                return false;
            }

            // A null result from decoding stops here, before any decryption is tried.
            byte[] decodePayload = Base64Codec.decode(certpayload.getBytes());

            if (decodePayload == null)
            {
                FileLogger.logWarningMessages(TAG, "failed while base64 decoding cert Data as the byte array found out to be null.");
                return false;
            }

            if (encrypted)
            {
                // The decoded bytes are a CMS envelope, opened with the private key held in the
                // application's startup state. A null result means decryption failed.
                decodePayload = CmsUtils.decryptEnvelope(ControlApplication.getInstance().getStartupState().getPrivateKey(), decodePayload);
                if (decodePayload == null)
                {
                    FileLogger.logWarningMessages(TAG, "failed while decrypting cert Data with the private key as the byte array found out to be null");
                    return false;
                }

                certpayload = new String(decodePayload);
            }
            else
            {
                certpayload = new String(decodePayload);
            }

            if (DeviceUtils2.isNotEmpty(certpayload))
            {
                // The text is parsed as identity certificate policies for this payload type. An
                // empty certificate map below returns false before anything is stored or deleted.
                IdentityCertPolicies identityCertPolicies = IdentityCertPolicies.load(certpayload, payLoadType);
                ArrayList<CertificateEntry> primaryCertificateEntryList = new ArrayList<CertificateEntry>();

                if (identityCertPolicies.getAppCertificates().isEmpty())
                {
                    FileLogger.logWarningMessages(TAG, "no primary cert to update. CertMap is Empty");
                    return false;
                }
                else
                {
                    primaryCertificateEntryList.addAll(processCertMap(identityCertPolicies, payLoadType, email));
                }

                // The set collapses entries that share a certificate id, so each id is posted
                // once. For example, entries with ids A, A and B give two messages.
                Set<String> templateIdSet = new HashSet<String>();

                for (CertificateEntry certificate : primaryCertificateEntryList)
                {
                    templateIdSet.add(certificate.getCertId());
                }

                Iterator<String> templateIdIterator = templateIdSet.iterator();
                while (templateIdIterator.hasNext())
                {
                    String templateId = templateIdIterator.next();
                    broadcastSecondaryCertChange(templateId, email);
                }

                return true;
            }
            else
            {
                FileLogger.logWarningMessages(TAG, "certpayload XML string is null value.");
                return false;
            }
        }
        catch (Exception e)
        {
            FileLogger.logWarningWithDetails(TAG, e, "Saving Cert Failed");
        }
        return false;
    }


    /**
     * Binds a request id returned by the enqueue call to the rows for this template and email,
     * then schedules the first fetch.
     */
    private void scheduleCertDataFetch (String templateId, String mailId, String reqId)
    {
        FileLogger.logInfoMessages(TAG, "enqueue cert webservice request to fetch certReqId successful, scheduled WS call to fetch cert data using certReqID: " + reqId + " after 60 seconds with exponential delay interval");
        final SecurityEventDao securityEventDao = ServiceLocator.getDatabaseComponent().getSecurityEventDao();

        final List<ParcelableSetting> events = securityEventDao.getEventsByFilter(templateId, mailId);

        // On the first request for this template and email, one row is saved with the request id,
        // templateId as both template and certificate id, and the email as label. The rows are
        // then read back, so the list holds what the store saved.
        if (events.size() == 0)
        {
            FileLogger.logInfoMessages(TAG, "Cert Data WS Request for email=", mailId, " certRequestId=", reqId, " couldn't be matched to anything in the database, this is a new request");

            ParcelableSetting event = new ParcelableSetting();
            event.setValue(reqId);
            event.setTemplateId(templateId);
            event.setCertId(templateId);
            event.setLabel(mailId);
            events.add(event);
            securityEventDao.saveEvents(events);
            events.clear();
            events.addAll(securityEventDao.getEventsByFilter(templateId, mailId));
        }

        // New or existing, every row gets retry count 0 and the new request id, which replaces any
        // older request id.
        for (ParcelableSetting event : events)
        {
            event.setPriority(0);
            event.setValue(reqId);
        }
        securityEventDao.updateEvents(events);
        //If any outstanding retries are pending, then cancel them
        cancelPendingRetry(CertActionReceiver.joinWithUnderscore(
                "SECONDARY_CERT_REQUEST_ID_REFRESH_ACTION_INTENT", reqId));
        //And now, schedule an alarm to call the get cert data web-service
        Map<String, String> extras = new HashMap<String, String>();
        extras.put("CERT_REQUEST_ID", reqId);
        extras.put("EMAIL", mailId);

        int startSecs = 1 * 60; //Default is 1 minute
        int maxRetries = 10; //Maximum of 10 retries
        Class onFailureReceiver = ScheduledEventReceiver.class;
        boolean replaceExistingAlarm = false;

        // The counter writes retry counts into the priority of the rows found or created above and
        // reads the count from the first of them.
        RetryScheduler3.RetryCounter callback = new RetryCounter()
        {
            @Override
            public void setRetryAttempt (int retryCount)
            {
                for (ParcelableSetting event : events)
                {
                    event.setPriority(retryCount);
                }
                securityEventDao.updateEvents(events);
            }

            @Override
            public int getRetryAttempt ()
            {
                return events.get(0).getPriority();
            }
        };

        retryWithCallback(startSecs, maxRetries, CertActionReceiver
                .joinWithUnderscore("SECONDARY_CERT_REQUEST_ID_REFRESH_ACTION_INTENT", reqId), callback, onFailureReceiver, extras, replaceExistingAlarm);
    }


    public List<CertificateEntry> processCertMap (IdentityCertPolicies identityCertPolicies, String payloaddestination, String emailId)
    {
        // Returns the processed entries. If an exception is thrown partway, the result can be
        // partial or empty.
        List<CertificateEntry> certificateEntryList = new ArrayList<CertificateEntry>();
        try
        {
            ComponentProvider settingsComponent = ServiceLocator.getSettingsComponent();
            SettingsStore7 settingsStore = settingsComponent.getSettingsStore();
            SecurityEventDao securityEventDao = ServiceLocator.getDatabaseComponent().getSecurityEventDao();
            // This corporate id becomes the new PKCS12 password for each certificate.
            String currentCorporateId = settingsStore.getValue("CorporateId");

            if (identityCertPolicies != null)
            {
                Map<String, CertificateEntry> appCertificates = identityCertPolicies.getAppCertificates();
                // If the policies or their certificate map are null, nothing is deleted or saved
                // and an empty list is returned.
                if (appCertificates != null)
                {
                    // Add certificate entry to list
                    Collection<CertificateEntry> certificateEntries = appCertificates.values();
                    for (CertificateEntry currentCertificate : certificateEntries)
                    {
                        String certificateData = currentCertificate.getData();

                        // decrypt the cert data using the current Corporate Id
                        String decryptedCertData = decryptCorporateCert (currentCertificate.getCertId(), certificateData, currentCertificate.getPassword(), currentCorporateId);

                        // On success the entry carries the re-protected data and records the
                        // corporate id protecting it. Otherwise the delivered data is kept and no
                        // corporate id is set.
                        if (DeviceUtils2.isNotEmpty(decryptedCertData))
                        {
                            // decryption was successful, set decrypted cert data to certificate and Oid
                            certificateData = decryptedCertData;
                            currentCertificate.setData(certificateData);
                            currentCertificate.setCorporateId(currentCorporateId);
                        }
                        else
                        {
                            currentCertificate.setData(currentCertificate.getData());
                        }

                        certificateEntryList.add(currentCertificate);
                    }

                    // Stored rows for this email are deleted before the new ones are saved, so
                    // rows from an earlier run, including pending-request rows, are not mixed with
                    // these.
                    securityEventDao.deleteEvent(emailId);

                    // save certificate entry to database
                    for (CertificateEntry currentCertificate : certificateEntries)
                    {
                        // This loop runs over the same collection as the first, so it saves the
                        // updated data. Each certificate is saved as its own single-item list,
                        // with the payload type as source type and the email as label.
                        ParcelableSetting parcelableSetting = new ParcelableSetting();

                        parcelableSetting.setCertificateData(currentCertificate.getData());
                        parcelableSetting.setSubject(currentCertificate.getSubject());
                        parcelableSetting.setPassword(currentCertificate.getPassword());
                        parcelableSetting.setThumbprint(currentCertificate.getThumbprint());
                        parcelableSetting.setTemplateId(currentCertificate.getTemplateId());
                        parcelableSetting.setCertId(currentCertificate.getCertId());
                        parcelableSetting.setSourceType(payloaddestination);
                        parcelableSetting.setLabel(emailId);
                        FileLogger.logInfoMessages(TAG, "Inserting cert with  " + parcelableSetting.getCertId() + " email: " + parcelableSetting.getLabel());
                        List<ParcelableSetting> events = new ArrayList<ParcelableSetting>();
                        events.add(parcelableSetting);
                        securityEventDao.saveEvents(events);
                    }
                }
            }
            else
            {
                FileLogger.logWarningMessages(TAG, "Identity cert object is empty.");
            }
        }
        catch (Exception e)
        {
            FileLogger.logError(TAG, e);
        }
        return certificateEntryList;
    }


    /**
     * Forces an update of the secondary certificates for the given template ids.
     */
    public void forceUpdateSecondaryCerts (String userAccountRulesId)
    {
        FileLogger.logDebugMessages(TAG, "SecondaryAccountServiceImpl forceUpdateSecondaryCerts templateIds: ", userAccountRulesId);

        SecureEmailConfigHandler secureEmailConfigHandler = ServiceLocator.getSecureEmailComponent().getSecureEmailConfigHandler();
        // Only reports the id to the secure email handler's onError. When no handler exists, the
        // call does nothing.
        if (secureEmailConfigHandler != null)
        {
            secureEmailConfigHandler.onError(userAccountRulesId);
        }
    }


    public void onPushNotification (Bundle requestData)
    {
        // requestData must be non-null. The request id is the only input; the email comes from the
        // first matching row's label.
        String certRequestId = requestData.getString("CERT_REQUEST_ID");
        SecurityEventDao securityEventDao = ServiceLocator.getDatabaseComponent().getSecurityEventDao();
        List<ParcelableSetting> events = securityEventDao.getEvents(certRequestId);
        // A push for an unknown or cleared request finds no rows and is ignored.
        if (events != null && events.size() > 0)
        {
            String email = events.get(0).getLabel();
            FileLogger.logInfoMessages(TAG, "PushNotification : match for pending secondary certRequestId: ", certRequestId, " email:", email);
            //Cancel the current retry
            cancelPendingRetry(CertActionReceiver.joinWithUnderscore(
                    "SECONDARY_CERT_REQUEST_ID_REFRESH_ACTION_INTENT", certRequestId));
            //Reset the retry counter of the pending events
            for (ParcelableSetting event : events)
            {
                event.setPriority(0);
            }
            // The retry alarm is cancelled and the count reset before the immediate fetch. The
            // fetch then starts from count 0, and no older alarm fires alongside it.
            securityEventDao.updateEvents(events);
            Bundle bundle = new Bundle();
            bundle.putString("CERT_REQUEST_ID", certRequestId);
            bundle.putString("EMAIL", email);
            /*
             * Get the certificate from the server.
             */
            scheduleGetCertDataAsync(bundle);
        }
    }


    public void applyStoredCertToTemplate (Bundle extras)
    {
        // Without a secure email handler, nothing is looked up.
        SecureEmailConfigHandler secureEmailConfigHandler = ServiceLocator
                .getSecureEmailComponent().getSecureEmailConfigHandler();

        //If the secure email service exists in this device, then start the notification
        if (secureEmailConfigHandler != null)
        {
            EmailConfigurationService emailConfigurationService = EmailConfigurationService.getInstance();

            // These are the keys that broadcastSecondaryCertChange writes.
            String accountName = extras.getString("EMAIL_EXTRA");
            String templateId = extras.getString("USER_CERT_ID_EXTRA");
            List<ParcelableSetting> events = emailConfigurationService.queryAccounts(templateId, accountName);
            //No matching events found, nothing to do

            if (events.size() > 0)
            {
                // Only the first matching row goes to the handler. Extra rows are logged and
                // otherwise ignored.
                secureEmailConfigHandler.onEvent(accountName, events.get(0));
                if (events.size() > 1)
                {
                    FileLogger.logWarningMessages(TAG, "Warning: more than 1 secondary cert for template id:", templateId, " email=", accountName);
                }
            }
        }
    }


    public void scheduleGetCertDataAsync (Bundle extra5)
    {
        // A null bundle does nothing. The result of the fetch arrives later through the ticket
        // event bus instead of being waited for here.
        if (extra5 != null)
        {
            ComponentProvider settingsComponent = ServiceLocator.getSettingsComponent();
            SettingsStore7 settingsStore = settingsComponent.getSettingsStore();
            final String certRequestId = extra5.getString("CERT_REQUEST_ID");
            final String email = extra5.getString("EMAIL");
            // The alarm for this request id is cancelled first, so a fetch started here replaces
            // any pending retry. New retries are scheduled only by the result handlers.
            cancelPendingRetry(CertActionReceiver.joinWithUnderscore("SECONDARY_CERT_REQUEST_ID_REFRESH_ACTION_INTENT", certRequestId));

            FileLogger.logDebugMessages(TAG, "scheduleGetCertDataAsync extra not NULL");
            // Both ids are needed to match rows and to reschedule. If either is empty, nothing is
            // sent or rescheduled.
            if (TextUtils.isEmpty(certRequestId) || TextUtils.isEmpty(email))
            {
                FileLogger.logErrorMessages(TAG, "scheduleGetCertDataAsync failed! certRequestId: ", certRequestId, " email:", email);
            }
            else
            {
                FileLogger.logInfoMessages(TAG, "scheduleGetCertDataAsync certRequestId: ", certRequestId, " email:", email);

                FileLogger.logInfoMessages(TAG, "Current running thread id : " + Thread.currentThread().getId(), "  scheduleGetCertDataAsync getting cert data webservice request from cert request id : ", certRequestId);

                WebServiceFactory webServiceFactory = ServiceLocator.getWebServiceFactory();
                GetCertDataResource getCertDataResource = new GetCertDataResource();
                getCertDataResource.setBillingId(settingsStore.getValue("BILLING_ID"));
                getCertDataResource.setDeviceCsn(settingsStore.getValue("CSN"));
                getCertDataResource.setBundleId("maas.android.agent.app.cert.bundleId");
                getCertDataResource.setCertReqId(certRequestId);

                WebservicesResourceManager requestManager = new WebservicesResourceManager();
                // Auth settings are applied to the resource before the ticket is created from it.
                getCertDataResource = (GetCertDataResource) requestManager.applyAuthConfig(getCertDataResource);

                final Ticket ticket = ServiceLocator.getWebServiceFactory().getTicketService().createTicket(getCertDataResource);
                StatusReporter ticketEventBus = webServiceFactory.getTicketEventBus();

                // The handler compares the fired ticket by identity and acts only on FINISHED,
                // ignoring every other status.
                final Object handler = new Object()
                {
                    @SubscribeForTicketEvents
                    public void subscribeForTicketEvent (Ticket firedTicket, OperationStatus status)
                    {
                        if (ticket == firedTicket)
                        {
                            if (status == OperationStatus.FINISHED)
                            {
                                TicketResult ticketResult = ServiceLocator.getWebServiceFactory().getTicketStore().fetchResult(firedTicket);
                                final GetCertDataResource getCertDataResource = (GetCertDataResource) ticketResult.getResource();

                                // A finished ticket with a resource goes to
                                // handleCertDataResponse, and one without goes to
                                // scheduleRetryWithoutResult, both through the static forwarders.
                                if (getCertDataResource != null)
                                {
                                    forwardCertDataResponse(SecondaryAccountServiceImpl.this, getCertDataResource, certRequestId, email);
                                }
                                else
                                {
                                    forwardMissingTicketResult(SecondaryAccountServiceImpl.this, certRequestId, email);
                                }
                            }
                        }
                    }

                };
                // The handler is registered for this ticket only.
                ticketEventBus.subscribe(ticket, handler);
            }

        }
    }


    /**
     * Approve device messaging web service.
     *
     * @param checkPolicy should we check if messagingAllowed policy value is set to YES.
     *
     * @return 1 - approve success
     *         0 - approve error
     *         2 - messagingAllowed policy value is set to NO
     *
     * @see #blockDeviceMessaging(String, String, boolean)
     */
    public int approveDeviceMessaging (String activeSyncDeviceID, String userEmail, boolean checkPolicy)
    {
        AccountConfig.PolicySettings policySettings = AppComponent.getInstance().getConfigComponent().getPolicySettings();
        // With checkPolicy false the request is sent without checking the policy. With it true,
        // only a messagingAllowed of NO returns 2; any other value proceeds.
        if ((!checkPolicy) || (policySettings.getMessagingAllowed() != AccountConfig.Tristate.NO))
        {
            WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
            ApproveDeviceMessagingSystemAction resource = new ApproveDeviceMessagingSystemAction();
            ComponentProvider settingsComponent = ServiceLocator.getSettingsComponent();
            SettingsStore7 settingsStore = settingsComponent.getSettingsStore();
            // Billing id and device CSN come from the settings store, as in every request this
            // class builds.
            resource.setBillingId(settingsStore.getValue("BILLING_ID"));
            resource.setDeviceId(settingsStore.getValue("CSN"));
            resource.setActivesyncDeviceID(activeSyncDeviceID);
            resource.setUserEmail(userEmail);

            WebservicesResourceManager requestManager = new WebservicesResourceManager();
            resource = (ApproveDeviceMessagingSystemAction) requestManager.applyAuthConfig(resource);

            FileLogger.logInfoMessages(TAG, "Send approve webservices activeSyncDeviceId=" + activeSyncDeviceID + " userEmail=" + userEmail);

            // Runs through the web service client and uses its return value. A null return is
            // reported as error 0.
            resource = webServiceFactory.getWebServiceClient().execute(resource);

            if (resource != null)
            {
                if (resource.isRequestSuccessful())
                {
                    FileLogger.logInfoMessages(TAG, "Send approve messaging system webservices succeeded");
                    return 1;
                }
                else
                {
                    FileLogger.logErrorMessages(TAG, "Send approve messaging system webservices failed");
                    FileLogger.logErrorMessages(TAG, "HttpStatus:" + resource.getHttpStatusCode());
                    FileLogger.logErrorMessages(TAG, "ErrorCode:" + resource.getErrorCode());
                    FileLogger.logErrorMessages(TAG, "Error Description:" + resource.getErrorDescription());
                    return 0;
                }
            }
            else
            {
                FileLogger.logErrorMessages(TAG, "Send Approve Messaging System: No result for ticket in TicketResultDatastore");
                return 0;
            }

        }
        else
        {
            return 2;
        }
    }


    /**
     * Block device messaging web service.
     *
     * @param checkPolicy should we check if messagingAllowed policy value is set to YES.
     *
     * @return 1 - block success
     *         0 - block error
     *         2 - messagingAllowed policy value is set to NO
     *
     * @see #approveDeviceMessaging(String, String, boolean)
     */
    public int blockDeviceMessaging (String activeSyncDeviceID, String userEmail, boolean checkPolicy)
    {
        AccountConfig.PolicySettings policySettings = AppComponent.getInstance().getConfigComponent().getPolicySettings();
        // Gated the same way as approveDeviceMessaging, so with checkPolicy true a
        // messagingAllowed of NO returns 2 and no block request is sent.
        if ((!checkPolicy) || (policySettings.getMessagingAllowed() != AccountConfig.Tristate.NO))
        {
            WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
            BlockDeviceMessagingSystem resource = new BlockDeviceMessagingSystem();
            ComponentProvider settingsComponent = ServiceLocator.getSettingsComponent();
            SettingsStore7 settingsStore = settingsComponent.getSettingsStore();
            resource.setBillingId(settingsStore.getValue("BILLING_ID"));
            resource.setDeviceId(settingsStore.getValue("CSN"));
            resource.setActivesyncDeviceID(activeSyncDeviceID);
            resource.setUserEmail(userEmail);

            WebservicesResourceManager requestManager = new WebservicesResourceManager();
            resource = (BlockDeviceMessagingSystem) requestManager.applyAuthConfig(resource);

            FileLogger.logInfoMessages(TAG, "Send block webservices activeSyncDeviceId=" + activeSyncDeviceID + " userEmail=" + userEmail);

            // A null return from the client is reported as error 0, as in approveDeviceMessaging.
            resource = webServiceFactory.getWebServiceClient().execute(resource);

            if (resource != null)
            {
                if (resource.isRequestSuccessful())
                {
                    FileLogger.logInfoMessages(TAG, "Send block messaging system webservices succeeded");
                    return 1;
                }
                else
                {
                    FileLogger.logErrorMessages(TAG, "Send block messaging system webservices failed");
                    FileLogger.logErrorMessages(TAG, "HttpStatus:" + resource.getHttpStatusCode());
                    FileLogger.logErrorMessages(TAG, "ErrorCode:" + resource.getErrorCode());
                    FileLogger.logErrorMessages(TAG, "Error Description:" + resource.getErrorDescription());
                    return 0;
                }
            }
            else
            {
                FileLogger.logErrorMessages(TAG, "Send Block Messaging System: No result for ticket in TicketResultDatastore");
                return 0;
            }

        }
        else
        {
            return 2;
        }
    }


    /**
     * Returns SUCCESS after scheduling the fetch, the resource's own response code on failure, or
     * UNKNOWN when a request is already in progress.
     */
    public EnqueueCertResourceV2.EnqueueCertV2ResponseCode enqueueCertRequest (String emailAddress, String templateId, String secondaryPassword, boolean isCleanInstall)
    {

        FileLogger.logInfoMessages(TAG, "Current running thread id : " + Thread.currentThread().getId() + " Scheduling enqueue cert webservice request to fetch certReqId");
        EnqueueCertResourceV2 enqueueCertResource = null;
        EnqueueCertResourceV2.EnqueueCertV2ResponseCode enqueueCertResponseCode = EnqueueCertResourceV2.EnqueueCertV2ResponseCode.UNKNOWN;
        WebservicesResourceManager requestManager = null;

        ComponentProvider settingsComponent = ServiceLocator.getSettingsComponent();
        SettingsStore7 settingsStore = settingsComponent.getSettingsStore();
        SecurityEventDao securityEventDao = ServiceLocator.getDatabaseComponent().getSecurityEventDao();

        //Delete all the events of this email
        if (isCleanInstall)
        {
            // A clean install drops every stored row for the email, so the in-progress check is
            // skipped.
            securityEventDao.deleteEvent(emailAddress);
        }
        else
        {
            // Otherwise, any row for this template and email with a non-empty second value or a
            // non-zero retry count blocks the request. For example, a row at count 3 returns
            // UNKNOWN and nothing is sent.
            List<ParcelableSetting> events = securityEventDao.getEventsByFilter(templateId, emailAddress);
            for (ParcelableSetting event : events)
            {
                if (!TextUtils.isEmpty(event.getValue2()) || event.getPriority() != 0)
                {
                    //Retry attempt has been made, reject this
                    FileLogger.logErrorMessages(TAG, "Cannot enqueue request for email=", emailAddress, " templateId=", templateId, " because retry attempts are already in progress.");
                    return EnqueueCertResourceV2.EnqueueCertV2ResponseCode.UNKNOWN;
                }
            }
        }

        enqueueCertResource = new EnqueueCertResourceV2();

        enqueueCertResource.setBillingId(settingsStore.getValue("BILLING_ID"));

        AccountConfig accountConfig = ServiceLocator.getAccountConfig();

        enqueueCertResource.setDeviceCsn(settingsStore.getValue("CSN"));
        enqueueCertResource.setPolicyId(accountConfig.getPolicyId());
        enqueueCertResource.setPolicyVersion(String.valueOf(accountConfig.getPolicyVersion()));
        enqueueCertResource.setBundleId("maas.android.agent.app.cert.bundleId");
        enqueueCertResource.setPlatFormId("5");
        enqueueCertResource.setUserEmail(emailAddress);
        enqueueCertResource.setTemplateId(templateId);
        enqueueCertResource.setPasscode(secondaryPassword);
        //Set Renewal cert to true if this is for re-enrollment
        enqueueCertResource.setRenewCert(!isCleanInstall);
        requestManager = new WebservicesResourceManager();
        // Auth settings are applied after every field is set, as in the other requests.
        enqueueCertResource = (EnqueueCertResourceV2) requestManager.applyAuthConfig(enqueueCertResource);

        WebServiceFactory webServiceFactory = ServiceLocator.getWebServiceFactory();
        enqueueCertResource = webServiceFactory.getWebServiceClient().execute(enqueueCertResource);
        // A successful request without a request id still counts as failure.
        if (enqueueCertResource.isRequestSuccessful() && enqueueCertResource.getCertReqId() != null)
        {
            FileLogger.logInfoMessages(TAG, "CertReqId received : ", enqueueCertResource.getCertReqId());
            // The email from the response, not the argument, is used to bind the rows and label
            // the alarm extras.
            scheduleCertDataFetch(templateId, enqueueCertResource.getUserEmail(), enqueueCertResource.getCertReqId());
            enqueueCertResponseCode = EnqueueCertResourceV2.EnqueueCertV2ResponseCode.SUCCESS;
        }
        else
        {
            FileLogger.logErrorMessages(TAG, "Send get CertReqId WS failed");
            FileLogger.logErrorMessages(TAG, "HttpStatus:" + enqueueCertResource.getHttpStatusCode());
            FileLogger.logErrorMessages(TAG, "ErrorCode:" + enqueueCertResource.getErrorCode());
            FileLogger.logErrorMessages(TAG, "Error Description:", enqueueCertResource.getErrorDescription());
            // On failure, the code is taken from the resource rather than left at UNKNOWN.
            enqueueCertResponseCode = enqueueCertResource.getResponseCode();
        }
        return enqueueCertResponseCode;
    }


    /**
     * Performs get OTP webservice.
     *
     * @param userName  User name for which OTP needs to be set.
     * @param isResend  Mentioned if it is a resend.
     * @return true if get OTP successful, else false.
     */
    public boolean requestOtp (String userName, boolean isResend)
    {
        FileLogger.logInfoMessages(TAG, "Performing GetOTP webservice email="+userName +" resend="+isResend);
        ComponentProvider settingsComponent = ServiceLocator.getSettingsComponent();
        SettingsStore7 settingsStore = settingsComponent.getSettingsStore();
        GetOtp getOtp = new GetOtp();
        getOtp.setBillingId(settingsStore.getValue("BILLING_ID"));
        getOtp.setDeviceCsn(settingsStore.getValue("CSN"));
        getOtp.setUserEmail(userName);
        getOtp.setResend(isResend);
        WebservicesResourceManager requestManager = new WebservicesResourceManager();
        getOtp = (GetOtp) requestManager.applyAuthConfig(getOtp);
        WebServiceFactory webServiceFactory = ServiceLocator.getWebServiceFactory();
        webServiceFactory.getWebServiceClient().execute(getOtp);
        // The return value of execute is not used. Success is judged from the GetOtp object's own
        // state after the call.
        if (getOtp != null && getOtp.isRequestSuccessful())
        {
            FileLogger.logInfoMessages(TAG, "GetOTP webservice successful.");
            return true;
        }
        else
        {
            FileLogger.logErrorMessages(TAG, "GetOTP webservice failed");
            if (getOtp != null)
            {
                FileLogger.logErrorMessages(TAG, "HttpStatusCode: " + getOtp.getHttpStatusCode());
                FileLogger.logErrorMessages(TAG, "ErrorCode: " + getOtp.getErrorCode());
                FileLogger.logErrorMessages(TAG, "Error Description: " + getOtp.getErrorDescription());
            }
        }
        return false;
    }


    /**
     * Static bridge that lets the anonymous ticket handler in scheduleGetCertDataAsync call the
     * private handleCertDataResponse on the given instance.
     */
    static void forwardCertDataResponse(SecondaryAccountServiceImpl instance, GetCertDataResource getCertDataResource, String certRequestId, String email){
        instance.handleCertDataResponse(getCertDataResource, certRequestId, email);
    }


    /**
     * Static bridge from the ticket handler to the private scheduleRetryWithoutResult, used when a
     * finished ticket has no resource.
     */
    static void forwardMissingTicketResult(SecondaryAccountServiceImpl instance, String certRequestId, String email){
        instance.scheduleRetryWithoutResult(certRequestId, email);
    }
}
