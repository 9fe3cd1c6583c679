/*
 * Wraps Firebase Cloud Messaging setup: checking Google API availability, initializing Firebase
 * from explicit project values, toggling auto-init, and fetching or deleting the token. The token
 * fetch and the deregistration each start their Firebase call on a new thread and block the caller
 * on a BlockingResult for up to 30 seconds. A caller on the main thread would stall for that long.
 * Failures are logged and turned into "ERROR" or false rather than thrown.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

public class FcmManager {
    private static final String TAG = "wa2";

    public int getGoogleApiStatus(Context context) {
        // The raw status code is only logged and returned unchanged.
        int result = ApiAvailability.getInstance().getStatus(context);
        FileLogger.logInfoMessages(TAG, "Google api availability status : " + result);
        return result;
    }

    /**
     * Returns true only when this call itself initialized Firebase; false means either the options
     * could not be built or initialization threw.
     */
    public boolean initializeFirebase(Context context, String projectId, String appId, String senderId, String apiKey) {
        try {
            FcmOptions options = new FcmOptions.Builder()
                    .setAppId(appId)
                    .setProjectId(projectId)
                    .setSenderId(senderId)
                    .setApiKey(apiKey)
                    .build();
            // The inner catch treats any failure of initializeApp as an earlier initialization,
            // while the outer catch covers failures while building the options.
            try {
                FirebaseInitializer.initializeApp(context, options);
                return true;
            } catch (Exception e) {
                FileLogger.logWarningMessages(TAG, "Firebase was already initialized");
                return false;
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in firebase initialization");
            return false;
        }
    }

    public void setAutoInitEnabled(boolean enabled) {
        try {
            FirebaseMessaging.q().B(enabled);
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error in setting auto-initialization of FCM.");
        }
    }

    public String fetchFcmToken() {
        try {
            BlockingResult result = new BlockingResult<>();
            // The worker thread starts the token request; the completion listener or the catch
            // block stores the outcome in result, which the calling thread waits on.
            new Thread(() -> {
                try {
                    FirebaseMessaging.q().t().c(task -> {
                        if (!task.q()) {
                            Exception e3 = task.l();
                            if (e3 != null) {
                                FileLogger.logErrorWithDetails(TAG, e3, "FCM Registration failed, unable to get FCM Token");
                            } else {
                                FileLogger.logErrorMessages(TAG, "FCM Registration failed, unable to get FCM Token");
                            }
                            // "ERROR" is the same sentinel returned on timeout and on other
                            // exceptions, so callers compare against it instead of catching
                            // anything.
                            result.setValue("ERROR");
                            return;
                        }
                        result.setValue((String) task.m());
                        FileLogger.logInfoMessages(TAG, "FCM Registration successful");
                    });
                } catch (Exception e) {
                    FileLogger.logErrorWithDetails(TAG, e, "FCM token registration exception");
                    result.setValue("ERROR");
                }
            }).start();
            // Blocks for up to 30 seconds waiting for the token
            return (String) result.getWithTimeout(30000L);
        } catch (BlockingResult.ResultTimeoutException timeout) {
            FileLogger.logWarningMessages(TAG, "FCM token registration : future got timed out");
            return "ERROR";
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "FCM token registration : future got exception");
            return "ERROR";
        }
    }

    public boolean deregisterFcm() {
        try {
            BlockingResult result = new BlockingResult<>();
            new Thread(() -> {
                try {
                    FirebaseMessaging.q().n();
                    FileLogger.logInfoMessages(TAG, "FCM DEREGISTRATION Success : ");
                    result.setValue(Boolean.TRUE);
                } catch (Exception e) {
                    FileLogger.logErrorMessages(TAG, "FCM DEREGISTRATION FAILED : ");
                    result.setValue(Boolean.FALSE);
                }
            }).start();
            // A timeout, an exception or a null value all fall through to the final return false.
            Boolean deRegisterStatus = (Boolean) result.getWithTimeout(30000L);
            if (deRegisterStatus != null) {
                FileLogger.logInfoMessages(TAG, "FCM DEREGISTRATION status : " + deRegisterStatus);
                return deRegisterStatus;
            }
        } catch (BlockingResult.ResultTimeoutException timeout) {
            FileLogger.logWarningMessages(TAG, "FCM DEREGISTRATION : future got timed out");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "FCM token De_registration : future got exception");
        }
        return false;

    }
}
