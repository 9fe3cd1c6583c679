/*
 * Runs one app-catalog search through the web service and either returns the response or throws
 * AppSearchException. searchApps first checks readiness and then tags the request with the billing
 * id from the IAM token. It runs the request through the factory's request executor and passes the
 * result through the response handler before it checks for success.
 */
package unnamed;

import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.appcatalog.AppSearchResponse;

public class AppSearchClient {

	private static final String TAG = "vt";

	/**
	 * Holds either a plain message or the error code, HTTP status and description copied from a
	 * failed response; in the second case the description is also the exception message.
	 */
	public static class AppSearchException extends Exception {
		private String errorDescription;
		private int httpStatusCode;
		private int errorCode;

		private AppSearchException(String message) {
			super(message);
		}

		private AppSearchException(AppSearchResponse response) {
			super(response.getErrorDescription());
			this.errorCode = response.getErrorCode();
			this.httpStatusCode = response.getHttpStatusCode();
			this.errorDescription = response.getErrorDescription();
		}
	}

	public AppSearchResponse searchApps(String searchString) throws AppSearchException {
		// Fails before any request is built or sent.
		if (!ControlUtils.isContextReady()) {
			throw new AppSearchException("No internet connection");
		}

		FileLogger.logInfoMessages(TAG, "ASW: Making app search webservice call for search string ", searchString);
		WebServiceFactory webServiceFactory = AppServices.getInstance().getWebServiceFactory();
		AbstractWebserviceResource appSearchRequest = new AppSearchResponse(searchString);
		IamToken iamToken = AppServices.getInstance().getIamToken();
		appSearchRequest.setBillingId(iamToken.getBillingId());
		AppSearchResponse appSearchResponse = (AppSearchResponse) AppServices.getInstance().getWebServiceFactory().getRequestExecutor().execute(appSearchRequest);
		appSearchResponse = webServiceFactory.getResponseHandler().handle(appSearchResponse);

		// A null from the handler and an unsuccessful response both end in a throw, so callers
		// only ever receive a successful response.
		if (appSearchResponse == null || !appSearchResponse.isRequestSuccessful()) {
			if (appSearchResponse != null) {
				FileLogger.logErrorMessages(TAG, "ASW: App Search webservice did not succeed for search string ", searchString);
				FileLogger.logErrorMessages(TAG, "ASW: HttpStatus:" + appSearchResponse.getHttpStatusCode());
				FileLogger.logErrorMessages(TAG, "ASW: ErrorCode:" + appSearchResponse.getErrorCode());
				FileLogger.logErrorMessages(TAG, "ASW: Error Description:", appSearchResponse.getErrorDescription());

				throw new AppSearchException(appSearchResponse);
			} else {
				throw new AppSearchException("App search response is null");
			}
		}

		return appSearchResponse;
	}
}
