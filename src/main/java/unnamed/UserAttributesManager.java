/*
 * Fetches a user's custom attributes from a web service and hands them to the vault helper's
 * callback. fetchUserAttributes builds the request from the stored billing ID, username, domain
 * and email, submits it, and subscribes to the ticket event bus. When the ticket finishes with a
 * successful response, it saves the bundle's attribute.marker, passes the attributes on, and
 * broadcasts user info and app config change events. getInstance(ControlApplication) must run once
 * before the no-argument getInstance, which throws until then.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.webservices.annotations.SubscribeForTicketEvents;
import com.zalrenex.maas360.android.webservices.resources.v10.user.UserCustomAttributes;

public class UserAttributesManager {
    private static UserAttributesManager instance;
    private ControlApplication application;
    private static final Object lock = new Object();
    private static final String TAG = "th2";

    private UserAttributesManager(ControlApplication controlApplication) {
        this.application = controlApplication;
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Only returns an instance that the one-argument overload already created; it never creates
     * one.
     */
    public static UserAttributesManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("GenericSecureDBServiceImpl is not initialized yet initialised");
        }
        return instance;
    }

    /**
     * Creates the instance under the lock with a double check. Later calls return the first
     * instance and ignore their argument.
     */
    public static UserAttributesManager getInstance(ControlApplication controlApplication) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    UserAttributesManager userAttributesManager = new UserAttributesManager(controlApplication);
                    instance = userAttributesManager;
                    return userAttributesManager;
                }
            }
        }
        return instance;
    }

    public void refreshUserData() {
        this.application.getVaultHelper().getUserCustomAttributeCallback().refresh();
    }

    public void fetchUserAttributes(final Bundle bundle) {
        FileLogger.logInfoMessages(TAG, "Fetching user custom attributes");
        // During a selective wipe no request is sent and no callback runs.
        if (ControlApplication.getInstance().hasSelectiveWipeReason()) {
            FileLogger.logInfoMessages(TAG, "Returning as device is in selctive wipe state");
            return;
        }
        final ControlApplication controlApplication = ControlApplication.getInstance();
        final SettingsStore7 settings = controlApplication.getSettingsManager().getSettingsStore();
        String value = settings.getValue("BILLING_ID");
        String username = DeviceUtils2.getUsername();
        String userDomain = DeviceUtils2.getUserDomain();
        String value2 = settings.getValue("EmailAddress");
        UserCustomAttributes userCustomAttributes = new UserCustomAttributes();
        userCustomAttributes.setBillingId(value);
        // Username, domain and email are set only when non-empty, so missing values are left out
        // rather than sent blank. The billing ID is always set, even when null.
        if (!TextUtils.isEmpty(username)) {
            userCustomAttributes.encodeAndSetUsername(username);
        }
        if (!TextUtils.isEmpty(userDomain)) {
            userCustomAttributes.encodeAndSetDomain(userDomain);
        }
        if (!TextUtils.isEmpty(value2)) {
            userCustomAttributes.encodeAndSetEmailId(value2);
        }
        final WebServiceFactory webServiceFactory = AppComponent.getInstance().getWebServiceFactory();
        // The request passes through applyAuthConfig before it is submitted. The returned ticket
        // is the key the subscription below listens on.
        final Ticket requestTicket = webServiceFactory.getRequestExecutor().submit((UserCustomAttributes) new WebservicesResourceManager().applyAuthConfig(userCustomAttributes));
        StatusReporter registry = webServiceFactory.getTicketEventBus();
        registry.subscribe(requestTicket, new Object() {
            @SubscribeForTicketEvents
            public void subscribeForTicketEvent(Ticket ticket, OperationStatus ticketEvent) {
                // Events other than FINISHED are ignored, so the handler acts once, when the
                // request ends, whether it succeeded or not.
                if (OperationStatus.FINISHED == ticketEvent) {
                    TicketResult result = webServiceFactory.getTicketResultStore().getResult(ticket);
                    if (result == null) {
                        FileLogger.logErrorMessages(getTag(), "Webservice for user custom attributes failed. No result for ticket in TicketResultDatastore");
                        return;
                    }
                    UserCustomAttributes userCustomAttributes2 = (UserCustomAttributes) result.getResource();
                    boolean z = true;
                    // Success needs both a resource and its own success flag. A null resource
                    // fails without the detail logging below.
                    if (userCustomAttributes2 == null || !userCustomAttributes2.isRequestSuccessful()) {
                        z = false;
                    }
                    if (z) {
                        String string = bundle.getString("attribute.marker");
                        UserCustomAttributeCallback callback = controlApplication.getVaultHelper().getUserCustomAttributeCallback();
                        // The marker is saved only on success, and before the callback and
                        // broadcasts, so a failed fetch leaves the previous marker stored.
                        settings.setValue("attribute.marker", string);
                        callback.onAttributesReceived(userCustomAttributes2.getUserAttributes());
                        IntentScheduler.broadcastToSelf(controlApplication, EventFactory.create(Event.USER_INFO_CHANGE));
                        IntentScheduler.broadcastToSelf(controlApplication, EventFactory.create(Event.APP_CONFIG_UPDATE));
                        return;
                    }
                    FileLogger.logErrorMessages(getTag(), "Request for user custom attribute did not succeed");
                    if (userCustomAttributes2 != null) {
                        FileLogger.logErrorMessages(getTag(), "HttpStatus:" + userCustomAttributes2.getHttpStatusCode());
                        FileLogger.logErrorMessages(getTag(), "ErrorCode:" + userCustomAttributes2.getErrorCode());
                        FileLogger.logErrorMessages(getTag(), "Error Description:" + userCustomAttributes2.getErrorDescription());
                    }
                }
            }
        });
    }
}
