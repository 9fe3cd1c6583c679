/*
 * Sends a request to turn kiosk mode on or off through the AMAPI web service, using the stored
 * billing id and CSN, and turns the reply into a ManagerEndpoint named "AMKIO". The request goes
 * through the localization's web service client, and the reply goes through its resource
 * transformer. A successful reply gives code 0. A failed reply gives the portal's error code after
 * its HTTP status, code and description are logged. No reply at all gives 999.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v20.amapi.AMAPIEnableOrDisableKioskWSResource;

/**
 * Asks the portal to enable or disable AMAPI kiosk mode on this device.
 */
public class AmapiKioskToggleTask extends RequestParamLogger {

    private static final String TAG = AmapiKioskToggleTask.class.getSimpleName();
    /**
     * Set once in the constructor; each call() sends this same value.
     */
    private final boolean enableKiosk;
    private final ControlApplication application;

    public AmapiKioskToggleTask(final boolean enableKiosk) {
        super();
        this.enableKiosk = enableKiosk;
        this.application = ControlApplication.getInstance();

    }

    @Override
    public ManagerEndpoint call() {

        final SafeResourceTransformer safeResourceTransformer =
                application.getLocalization().getResourceTransformer();

        // The CSN and billing id are read from settings on every call, so a change to either takes
        // effect on the next call().
        final SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getSettingsStore();
        final String csn = settingsStore.getValue("CSN");

        AMAPIEnableOrDisableKioskWSResource wsResource = new AMAPIEnableOrDisableKioskWSResource();
        wsResource.setBillingId(settingsStore.getValue("BILLING_ID"));
        wsResource.setEnableKiosk(enableKiosk);
        wsResource.setCsn(csn);

        // The transformed result replaces wsResource, so a null from either execute or
        // transformSafe leads to the 999 branch below.
        wsResource = (AMAPIEnableOrDisableKioskWSResource) safeResourceTransformer
                .transformSafe((AMAPIEnableOrDisableKioskWSResource) application.getLocalization().getWebserviceClient()
                        .execute(wsResource));

        // In the non-null failure branch, errorCode is assigned inside the error-code log
        // expression, so the logging and the assignment happen together.
        int errorCode;
        final String managerName = "AMKIO";

        if (wsResource != null && wsResource.isRequestSuccessful()) {
            FileLogger.logInfoMessages(TAG, "Portal WS: AMAPIEnableOrDisableKioskWS WS successful.");
            return ManagerEndpoint.create(managerName, 0);

        } else {
            FileLogger.logErrorMessages(TAG, "Portal WS: AMAPIEnableOrDisableKioskWS WS failed");
            if (wsResource != null) {
                FileLogger.logErrorMessages(TAG,
                        "Portal WS: AMAPIEnableOrDisableKioskWS HttpStatus:"
                                + wsResource.getHttpStatusCode());
                FileLogger.logErrorMessages(TAG,
                        "Portal WS: AMAPIEnableOrDisableKioskWS ErrorCode:"
                                + (errorCode = wsResource.getErrorCode()));
                FileLogger.logErrorMessages(TAG,
                        "Portal WS: AMAPIEnableOrDisableKioskWS Error Description:"
                                + wsResource.getErrorDescription());
            } else {
                // With no resource there is no portal code to report, so this fixed value is
                // returned instead.
                errorCode = 999;
            }

            return ManagerEndpoint.create(managerName, errorCode);
        }

    }
}
