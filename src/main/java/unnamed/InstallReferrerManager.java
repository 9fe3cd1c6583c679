/*
 * Fetches install referrer details from the Play install referrer service, parses them and saves
 * the results through the crypto helper settings store. requestInstallReferrer posts a fetch
 * message only while the referrer is not marked fetched. connectAndFetchReferrer opens a client,
 * waits up to five seconds for its callback and maps the response through handleReferrerResponse.
 * That method stores the click and install times and passes the referrer string to
 * parseReferrerData. Retryable statuses 2 and 3 schedule a new attempt on the main thread, and
 * every attempt shares the singleton's retry counter, latch and result fields.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class InstallReferrerManager {

    private static final String TAG = "gc3";
    /**
     * Counts retryable responses across all attempts on the singleton; nothing in this class
     * resets it, so once it reaches 3 every later retryable response fails at once.
     */
    private int retryCount = 0;
    /**
     * Replaced on every attempt and released by the client callback so the waiting caller can
     * continue.
     */
    private CountDownLatch latch = null;
    /**
     * Status of the latest attempt: 0 success, 1 final failure, 2 or 3 retryable, as produced by
     * handleReferrerResponse.
     */
    private int result = 0;

    private static InstallReferrerManager instance;
    private static final Object LOCK = new Object();

    /**
     * Creates the singleton lazily, taking LOCK only when the first unlocked check finds no
     * instance.
     */
    public static InstallReferrerManager getInstance() {
        if (instance == null) {

            synchronized (LOCK) {
                if (instance == null) {
                    instance = new InstallReferrerManager();
                }
            }
        }
        return instance;
    }

    private void storeInstallTime(String appInstallTime) {
        SettingsStore6 cryptoHelper =
                ControlApplication.getInstance().getCryptoHelper();
        cryptoHelper.setReferrerInstallTime(appInstallTime);
    }

    private void storeCorpId(String corpId) {
        SettingsStore6 cryptoHelper =
                ControlApplication.getInstance().getCryptoHelper();
        cryptoHelper.setReferrerCorpId(corpId);
    }

    private void storeEmailAddress(String emailAddress) {
        SettingsStore6 cryptoHelper =
                ControlApplication.getInstance().getCryptoHelper();
        cryptoHelper.setReferrerEmailAddress(emailAddress);
    }

    /**
     * The enrollment id is saved under the email address as its key, not under a fixed setting
     * name.
     */
    private void storeEnrollmentId(String emailAddress, String enrollmentId) {
        SettingsStore6 cryptoHelper =
                ControlApplication.getInstance().getCryptoHelper();
        cryptoHelper.putValue(emailAddress, enrollmentId);
    }

    private void storePasscode(String passcode) {
        SettingsStore6 cryptoHelper =
                ControlApplication.getInstance().getCryptoHelper();
        cryptoHelper.setReferrerPasscode(passcode);
    }

    private void storeClickTime(String appClickTime) {
        SettingsStore6 cryptoHelper =
                ControlApplication.getInstance().getCryptoHelper();
        cryptoHelper.setReferrerClickTime(appClickTime);
    }


    /**
     * Does nothing once the referrer is marked fetched; otherwise it only posts a message, and the
     * fetch runs wherever that message is handled.
     */
    public static void requestInstallReferrer() {
        SettingsStore6 cryptoHelper =
                ControlApplication.getInstance().getCryptoHelper();
        if (!cryptoHelper.isInstallReferrerFetched()) {
            FileLogger.logInfoMessages(TAG, "Starting thread to get install referer");
            ThreadMessenger.post("FETCH_INSTALL_REFERRER_DETAILS",
                    AppMessageHandler.class.getSimpleName());
        }
    }


    /**
     * This method connect to google play store to fetch the referral data
     * Returns : int, Status return the status.
     */
    public int connectAndFetchReferrer() {

        try {
            FileLogger.logInfoMessages(TAG, "Calling Google Install Referrer Api");
            ControlApplication application = ControlApplication.getInstance();
            // A fresh latch for this attempt, counted down by the listener after it sets result.
            latch = new CountDownLatch(1);
            ServiceClient2 client = ServiceClient2.newBuilder(application).build();
            ProgressListener listener = new ProgressListener() {
                @Override
                public void onProgress(int response) {
                    result = handleReferrerResponse(response, client);
                    // With retryCount starting at 0, the first two retryable responses raise it to
                    // 1 and 2 and schedule retries 2000 ms later; the third raises it to 3 and
                    // turns result into final failure 1.
                    if (result == 2 || result == 3) {
                        retryCount++;
                        if (retryCount < 3) {
                            FileLogger.logInfoMessages(TAG,
                                    "Scheduling retry in 2000",
                                    " milli seconds");
                            // The retry runs on the main looper after the delay, and its status
                            // never reaches the caller that is waiting in this call.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    connectAndFetchReferrer();
                                }
                            }, 2000L);
                        } else {
                            result = 1;
                        }
                    }
                    // Released only after result is set, so the waiting caller sees this attempt's
                    // status, including 1 once retries are used up.
                    latch.countDown();
                }

                @Override
                public void onFinished() {
                    FileLogger.logInfoMessages(TAG,
                            "Trying to restart the connection again with the google play");
                }
            };
            client.startConnection(listener);
            // Waits at most five seconds; on timeout the method returns whatever result already
            // holds, which may come from an earlier attempt.
            latch.await(5L, TimeUnit.SECONDS);

        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            result = 1;
        }
        return result;
    }

    /**
     * This method parses the referral data and extract relevant parameters
     *
     * @param referralData : String, Referral data from google play store
     */
    public void parseReferrerData(String referralData) {

        if (TextUtils.isEmpty(referralData)) {
            FileLogger.logWarningMessages(TAG, "Empty Data from Google Install Referrer Api");
            return;
        }
        try {
            // referral data in the scheme carrying only the corp id
            if (referralData.toLowerCase().startsWith(
                    "maas360GCC://".toLowerCase())) {
                String corpId = Uri.parse(referralData).getAuthority();
                if (!TextUtils.isEmpty(corpId)) {
                    storeCorpId(corpId);
                    FileLogger.logInfoMessages(TAG, "CorpId : " + corpId);
                    FileLogger.logXEntry(TAG, "CorpId : " + corpId);

                }
                // referral data in the scheme carrying corp id, email, passcode and enrollment id
            } else if (referralData.toLowerCase().startsWith(
                    "maas360GCC588://".toLowerCase())) {
                // The authority holds up to four pipe-separated fields: corp id, email, passcode,
                // enrollment id. The pipe is escaped because split takes a regex, and a missing
                // authority throws here and is caught below.
                String[] params = Uri.parse(referralData).getAuthority().split("\\|");
                // Each field is optional by position and empty fields are skipped; for example,
                // c1||p1 splits into c1, an empty string and p1, storing the corp id and passcode
                // but no email.
                if (params.length > 0) {
                    String corpId = params[0];
                    if (!TextUtils.isEmpty(corpId)) {
                        storeCorpId(corpId);
                        FileLogger.logInfoMessages(TAG, "CorpId from Install Referrer Api: "
                                + corpId);
                        FileLogger.logXEntry(TAG, "CorpId from Install Referrer Api: " + corpId);
                    }
                }
                if (params.length > 1) {
                    String emailAddress = params[1];
                    if (!TextUtils.isEmpty(emailAddress)) {
                        storeEmailAddress(emailAddress);
                        FileLogger
                                .logInfoMessages(TAG, "EmailAddress from Install Referrer Api: "
                                        + emailAddress);
                        FileLogger.logXEntry(
                                TAG, "EmailAddress from Install Referrer Api: " + emailAddress);
                    }
                }
                if (params.length > 2) {
                    String passcode = params[2];
                    if (!TextUtils.isEmpty(passcode)) {
                        storePasscode(passcode);
                        // Only the fact that a passcode arrived is logged, not its value.
                        FileLogger.logInfoMessages(TAG, "Passcode received from Install Referrer " +
                                "Api: ");
                        FileLogger.logXEntry(TAG, "Passcode received from Install Referrer " +
                                "Api: ");
                    }
                }
                if (params.length > 3) {
                    String enrollmentId = params[3];
                    // The email is the storage key for the enrollment id, so the enrollment id is
                    // dropped when the email field is empty.
                    String emailAddress = params[1];
                    if (!TextUtils.isEmpty(enrollmentId) && !TextUtils.isEmpty(emailAddress)) {
                        storeEnrollmentId(emailAddress, enrollmentId);
                        FileLogger.logInfoMessages(TAG, "Enrollment Id received from Install " +
                                "Referrer Api: " + enrollmentId);
                        FileLogger.logXEntry(TAG, "Enrollment Id received from Install Referrer " +
                                "Api: " + enrollmentId);
                    }
                }
            } else {
                FileLogger.logInfoMessages(TAG, "Not a known scheme from Google Install Referrer "
                        + "Api ", referralData);
            }
        } catch (Exception e) {
            // Parse errors are logged with the raw data and not rethrown; fields stored before the
            // failure stay saved.
            FileLogger.logErrorWithDetails(TAG, e,
                    "Exception while parsing Received Data ", referralData);
        }
    }

    /**
     * This method handles the response of the referral data
     *
     * @param response      : int, Response code of the referrer client
     * @param serviceClient : ServiceClient2, Referrer client object
     * @return Status(int) : Status return the status.
     */
    public int handleReferrerResponse(int response, ServiceClient2 serviceClient) {
        SettingsStore6 cryptoHelper =
                ControlApplication.getInstance().getCryptoHelper();

        // Maps client response codes to statuses for connectAndFetchReferrer: 0 success, 1 final
        // failure, 2 retryable; any code not listed here returns 3, which is retried as well.
        switch (response) {

            case 0:
                try {
                    // Reading the details can throw RemoteException, which is reported as
                    // retryable 2 without marking the referrer checked.
                    InstallReferrerData referrerData = serviceClient.getClient();
                    String referrer = referrerData.getInstallReferrer();
                    long appClickTime = referrerData.getReferrerClickTimestampSeconds();
                    long appInstallTime = referrerData.getInstallBeginTimestampSeconds();
                    FileLogger.logInfoMessages(TAG,
                            "Google Install Referrer Click Time: " + appClickTime,
                            " Google Install Referrer App Install Time: " + appInstallTime);

                    // Both timestamps are stored as decimal strings of seconds before the referrer
                    // string is parsed.
                    storeInstallTime(String.valueOf(appInstallTime));
                    storeClickTime(String.valueOf(appClickTime));
                    parseReferrerData(referrer);
                    // The referrer is marked checked and the client disconnected only after all
                    // details are stored.
                    cryptoHelper.setInstallReferrerChecked(true);
                    serviceClient.disconnect();
                } catch (RemoteException e) {
                    FileLogger.logErrorWithDetails(TAG, e, "Exception in getting response from " +
                            "install referrer client");
                    return 2;
                }
                return 0;

            // Final failures mark the referrer checked, unlike the retryable not-connected case
            // below.
            case 1:
                FileLogger.logErrorMessages(TAG, "Could not initiate connection to the Referrer api");
                cryptoHelper.setInstallReferrerChecked(true);
                return 1;
            // The checked flag stays unset so that a later attempt can still succeed.
            case -1:
                FileLogger.logInfoMessages(TAG, "Google Play store is not connected now");
                return 2;
            case 3:
                FileLogger.logErrorMessages(TAG, "Error due to incorrect usage of Referrer api");
                cryptoHelper.setInstallReferrerChecked(true);
                return 1;

            // When the API is unavailable, falls back to previously stored campaign referrer data
            // and reports success only if that data is non-empty.
            case 2:
                FileLogger.logErrorMessages(TAG, "Install Referrer api not available on play store");
                cryptoHelper.setInstallReferrerChecked(true);
                String referralState = cryptoHelper.getCampaignReferrerData();
                if (!TextUtils.isEmpty(referralState)) {
                    FileLogger.logInfoMessages(TAG, "Parsing data received from Google Campaign "
                            + "Receiver");
                    parseReferrerData(referralState);
                    return 0;
                } else {
                    FileLogger.logWarningMessages(TAG, "Data not received from Google Campaign "
                            + "Receiver");
                    return 1;
                }
        }

        return 3;

    }

    /**
     * Stores the raw referrer string without parsing it.
     */
    public void saveReferrerData(String installReferralData) {
        SettingsStore6 cryptoHelper =
                ControlApplication.getInstance().getCryptoHelper();
        cryptoHelper.setInstallReferrerData(installReferralData);
    }


}
