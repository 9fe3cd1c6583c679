/*
 * Connects, authenticates and disconnects enterprise gateways for the apps that ask for them. It
 * keeps one record per gateway in a vault-backed store and reports each outcome to those apps by
 * broadcast. A connect request records the calling package and checks the network. A worker thread
 * then enrolls a device certificate through a CSR, fetches or reuses the gateway details, picks a
 * credential source, and posts a signed, encrypted auth request, or shows a credentials prompt
 * when no source fits. Results funnel through notifyConnectionState, and store access from
 * binder-facing paths runs with the caller identity cleared.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.NotificationCompat;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.gateway.auth.MaaS360GatewayNotificationCancelReceiver;
import com.zalrenex.maas360.android.control.ui.AbstractAuthenticateActivity;
import com.zalrenex.maas360.android.control.ui.DialogForGatewayCertDownloadErrorActivity;
import com.zalrenex.maas360.android.control.ui.MaaS360GatewayAuthActivity;
import com.zalrenex.maas360.android.ipc.model.Event;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360GatewayConnectionInfo;
import com.zalrenex.maas360.android.ipc.model.v1.MaaS360GatewayConnectionInfo.GatewayState;
import com.zalrenex.maas360.android.webservices.resources.v10.gateway.CertCSRDetails;
import com.zalrenex.maas360.android.webservices.resources.v10.gateway.DeviceCertDetails;
import com.zalrenex.maas360.android.webservices.resources.v10.gateway.GatewayDetails;
import com.zalrenex.maas360.android.webservices.resources.v20.gateway.GatewayDetailsV2;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Singleton class to open and close MaaS360 Gateway connections. This class deals
 * with the key storage, sending the requests and communicating with the UI.
 */
public class GatewayConnector {

	/**
	 * Log tag passed to every FileLogger call in this class.
	 */
	private static final String TAG = "d04";

	/**
	 * Application object taken once in the constructor; it supplies the settings, the vault stores
	 * and the context used for broadcasts, activities and notifications.
	 */
	private ControlApplication app;
	/**
	 * Per-package key source: it gives the shared key used to build the GUID extra in every SDK
	 * broadcast and the key entry whose SDK version decides how each app is reached.
	 */
	private KeyProvider2 keyProvider;

	/**
	 * Opened lazily by getGatewayStore and null until then, so every use in this class goes
	 * through that getter rather than the field.
	 */
	private RecordDao gatewayStore;

	/**
	 * Lazily created singleton; getInstance builds it under the class lock.
	 */
	private static GatewayConnector instance = null;

	/* **********************
	 * Class setup
	 * **********************/

	private GatewayConnector() {
		// The constructor is private, so getInstance is the only way to obtain an instance; the
		// key provider is read once here and reused by all later broadcasts.
		this.app = ControlApplication.getInstance();
		this.keyProvider = app.getSettingsManager().getKeyProvider();
	}

	public static GatewayConnector getInstance() {
		// The outer check skips the lock once an instance exists; the inner check stops two
		// threads that both saw null from each building one.
		if (instance == null) {
			synchronized (GatewayConnector.class) {
				if (instance == null) {
					instance = new GatewayConnector();
				}
			}
		}
		return instance;
	}

	/* **********************
	 * Class helper methods
	 * **********************/

	private ChatAccountManager getWorkplaceAccountManager() {
		// Looked up from the component on every call instead of being stored, so each use sees
		// whatever manager the component holds at that moment.
		return AppComponent.getInstance().getChatAccountManager();
	}

	public RecordDao getGatewayStore() {
		// The first call opens the record DAO from the vault helper; later calls return the same
		// object.
		if (gatewayStore == null) {
			gatewayStore = app.getVaultHelper().getRecordDao();
		}
		return gatewayStore;
	}

	/**
	 * Chooses how to ask the user for gateway credentials: the prompt activity directly on legacy
	 * or device-owner setups, a broadcast that lets the requesting app's SDK show its own screen
	 * when that app's SDK version is at least 669, or otherwise a notification that opens the
	 * prompt.
	 */
	private void showAuthScreen(String gatewayGuid, GatewayInfo gateway, String appPackageName) {
		FileLogger.logInfoMessages(TAG, "checkAndShowGatewayAuthScreen : sent broadcast DISMISS_GATEWAY_CONNECTION_DIALOG");
		// Any open gateway connection dialog is told to close, synchronously, so it is gone before
		// the prompt, broadcast or notification below takes over.
		LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent(AbstractAuthenticateActivity.dismissGatewayConnectionAction));
		// A package with no key entry reports version 0 (see getSdkVersion), so unless the device
		// check matches it always falls through to the notification branch.
		int sdkVersion = getSdkVersion(appPackageName);
		if (DeviceUtils.isLegacyOrDeviceOwner()) {
			showAuthPrompt(gatewayGuid, gateway, appPackageName);
		} else if (sdkVersion >= 669) {
			// The app's SDK can show the credentials screen itself.
			Event gatewayEvent = Event.SHOW_GATEWAY_CREDS_ACTIVITY;
			// The GUID extra is built from this package's shared key, the GUID bytes and the SDK
			// version, the same way notifyConnectionState builds it.
			String appKey = keyProvider.getSharedKey(appPackageName);
			Intent passThruEventIntent = EventFactory.createEventIntent(gatewayEvent);
			passThruEventIntent.putExtra("GATEWAY_GUID_INTENT_EXTRA_STRING", 
							EventFactory.buildGuidExtra(appKey, gatewayGuid.getBytes(), sdkVersion));
			// setPackage restricts the broadcast to the requesting app, so other apps listening
			// for the event do not receive it.
			passThruEventIntent.setPackage(appPackageName);
			app.sendBroadcast(passThruEventIntent);
		} else {
			FileLogger.logInfoMessages(TAG, "Showing notification on Maas app for opening Gateway auth prompt screen!");
			showAuthNotification(app, gatewayGuid, appPackageName, gateway);
		}
	}

	/**
	 * Returns the note shown on the prompt as NOTE_TEXT. It gives the cert-not-present string when
	 * a device cert GUID or an auth cert GUID is configured but its entry is missing from the
	 * certificate store; in every other case it gives 0.
	 */
	private int getAuthNoteResId() {
		String maas360CertGuid = app.getSettings().getClientSettings().getMaas360CertGuid();
		String secondaryAuthCertGuid = app.getSettings().getClientSettings().getAuthCertGuid();
		// Example: a configured device cert GUID with no stored entry returns the note even if the
		// auth cert is stored; the auth cert check only runs when this first test fails.
		if (!TextUtils.isEmpty(maas360CertGuid) && getMaas360Cert() == null) {
			return R.string.gateway_auth_note_cert_not_present;
		} else if (!TextUtils.isEmpty(secondaryAuthCertGuid) && getAuthCert() == null) {
			return R.string.gateway_auth_note_cert_not_present;
		}
		return 0;
	}

	/**
	 * Looks up the device certificate entry named by the client settings; a null or empty GUID
	 * returns null without touching the store. A non-null result is added to the auth XML and sets
	 * the cert-used flag.
	 */
	private CertificateEntry getMaas360Cert() {
		SettingsStore2 certStore = ControlApplication.getInstance().getVaultHelper().getCertificateStore();
		ClientSettings clientSettings = AppComponent.getInstance().getSettings().getClientSettings();
		String certGuid = clientSettings.getMaas360CertGuid();
		if (!TextUtils.isEmpty(certGuid)) {
			return certStore.getCertificateEntry(certGuid);
		}
		return null;
	}

	/**
	 * Same lookup keyed by the auth cert GUID; a non-null result makes openGatewayConnection use
	 * client-certificate TLS for DIRECT gateways, both here and in the revoke and upload requests.
	 */
	public CertificateEntry getAuthCert() {
		SettingsStore2 certStore = ControlApplication.getInstance().getVaultHelper().getCertificateStore();
		ClientSettings clientSettings = AppComponent.getInstance().getSettings().getClientSettings();
		String certGuid = clientSettings.getAuthCertGuid();
		if (!TextUtils.isEmpty(certGuid)) {
			return certStore.getCertificateEntry(certGuid);
		}
		return null;
	}

	/**
	 * Same lookup keyed by the secondary auth cert GUID. When found, it goes into the auth XML as
	 * the user cert together with the stored resource credentials. The connect flows check for it
	 * when the GUID is set.
	 */
	public CertificateEntry getSecondaryAuthCert() {
		SettingsStore2 certStore = ControlApplication.getInstance().getVaultHelper().getCertificateStore();
		ClientSettings clientSettings = AppComponent.getInstance().getSettings().getClientSettings();
		String certGuid = clientSettings.getSecondaryAuthCertGuid();
		if (!TextUtils.isEmpty(certGuid)) {
			return certStore.getCertificateEntry(certGuid);
		}
		return null;
	}

	/**
	 * Marks every gateway returned by getPending as NOT_CONNECTED and broadcasts that to its apps.
	 * Unlike disconnect, it sends no revoke request and keeps cached credentials, because
	 * clearAuthDetails is false. shouldFetchDetails decides whether the next connect calls the
	 * details web service again.
	 */
	public void disconnectAll(boolean shouldFetchDetails) {
		FileLogger.logInfoMessages(TAG, "Disconnecting all connected gateways");
		Collection<GatewayInfo> gatewayList = getGatewayStore().getPending();
		for (GatewayInfo gateway : gatewayList) {
			// Disconnect from gateway.
			notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.NOT_CONNECTED, gateway.getGuid(), 
					null, shouldFetchDetails, false);
		}
	}

	public void disconnect(String gatewayGuid) {
		// An empty or null GUID is ignored, so no revoke thread or store update is made for it.
		if (TextUtils.isEmpty(gatewayGuid)) {
			return;
		}
		// The revoke runs on its own thread, so the NOT_CONNECTED update that follows does not
		// wait for the gateway's answer. Passing clearAuthDetails true also wipes the cached
		// password and the stored resource credentials.
		FileLogger.logInfoMessages(TAG, "Disconnecting gateway: ", gatewayGuid);
		// Ask the gateway to revoke the auth token.
		revokeAuthToken(gatewayGuid);
		// Disconnect from gateway.
		notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.NOT_CONNECTED, gatewayGuid, null, true, true);
	}

	private void revokeAuthToken(final String gatewayGuid) {
		// The record is read here, on the calling thread, before disconnect clears its tokens, so
		// the task still holds the tokens it must send.
		GatewayInfo gateway = getGatewayStore().findByName(gatewayGuid);
		RevokeAuthTokenTask revokeAuthTokenTask = new RevokeAuthTokenTask(gateway);
		Thread revokeAuthTokenThread = new Thread(revokeAuthTokenTask);
		// Fire-and-forget: the task only logs the result or any exception, and nothing waits for
		// it.
		revokeAuthTokenThread.start();
	}

	/**
	 * Makes sure a device cert for the gateway is stored, enrolling one through a CSR if needed.
	 */
	private boolean enrollDeviceCert() {
		// A cert already in the settings store skips the whole CSR round trip, so enrollment only
		// runs while no device cert is stored.
		if (hasStoredDeviceCert()) {
			return true;
		}
		FileLogger.logInfoMessages(TAG, "Enroll device cert thread for MaaS360 Gateway");
		// The server must return both a challenge and a target name; a failed call, or a response
		// missing either one, returns false, and the connect flows then report FAILED.
		CertCSRDetails certCsrDetails = buildCertCsrDetails();
		if (certCsrDetails != null && certCsrDetails.getCertChallenge() != null
				&& certCsrDetails.getCertTargetName() != null) {
			String csr = generateCsr(certCsrDetails.getCertChallenge(), certCsrDetails.getCertTargetName());
			if (TextUtils.isEmpty(csr)) {
				return false;
			}
			// The CSR is exchanged for a signed device cert; saving it is what makes later
			// hasStoredDeviceCert calls return true.
			DeviceCertDetails deviceCertDetails = requestDeviceCert(csr);
			if (deviceCertDetails == null) {
				return false;
			}
			if (!saveDeviceCert(deviceCertDetails.getDeviceCert())) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Creates and stores an RSA key pair only when either half is missing, so repeated enrollments
	 * reuse the same keys.
	 */
	private String generateCsr(String challenge, String targetName) {
		if (!hasDeviceKeyPair()) {
			FileLogger.logInfoMessages(TAG, "Key pair does not exist");
			KeyPair keyPair = CertificateUtils.generateRsaKeyPair();
			FileLogger.logInfoMessages(TAG, "Key pair generated");
			saveKeyPair(keyPair);
		}
		FileLogger.logInfoMessages(TAG, "Generating CSR.");
		// The keys are parsed back from the settings store rather than taken from the new KeyPair,
		// so this one call covers both a pair made just now and one saved earlier.
		String csr = Base64Codec.buildCsr(challenge, targetName, getPublicKey(), getPrivateKey());
		return csr;
	}

	/**
	 * Decodes the stored Base64 device cert into an X509Certificate, returning null when nothing
	 * is stored or parsing throws. Its result is the signer cert for each of the three signed XML
	 * builders here.
	 */
	private X509Certificate getDeviceCert() {
		SettingsStore settingsStore = ControlApplication.getInstance().getVaultHelper().getSettingsStore();
		String encoded = settingsStore.getValue("MAAS360_GW_ACCESS_DEVICE_X509_CERT");
		if (encoded == null) {
			return null;
		}
		// DEFAULT decoding accepts the line breaks that Base64 DEFAULT encoding inserts.
		byte[] certBytes = Base64.decode(encoded, Base64.DEFAULT);
		try {
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			InputStream in = new ByteArrayInputStream(certBytes);
			return (X509Certificate) cf.generateCertificate(in);
		} catch (CertificateException e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception in generating X509 device cert");
			return null;
		}
	}

	/**
	 * True only when both halves are non-empty; if only one half is present, generateCsr generates
	 * and saves a whole new pair.
	 */
	private boolean hasDeviceKeyPair() {
		SettingsStore settingsStore = ControlApplication.getInstance().getVaultHelper().getSettingsStore();
		String privateKeyString = settingsStore.getValue("MAAS360_GW_ACCESS_CERT_PRIVATE_KEY");
		String publicKeyString = settingsStore.getValue("MAAS360_GW_ACCESS_CERT_PUBLIC_KEY");
		return !TextUtils.isEmpty(privateKeyString) && !TextUtils.isEmpty(publicKeyString);
	}

	/**
	 * Both keys are stored as Base64 DEFAULT text, which includes line breaks; getPublicKey and
	 * getPrivateKey read the same two settings back.
	 */
	private void saveKeyPair(KeyPair keyPair) {
		SettingsStore settingsStore = ControlApplication.getInstance().getVaultHelper().getSettingsStore();
		settingsStore.setValue("MAAS360_GW_ACCESS_CERT_PUBLIC_KEY", new String(Base64.encode(keyPair.getPublic().getEncoded(), Base64.DEFAULT)));
		settingsStore.setValue("MAAS360_GW_ACCESS_CERT_PRIVATE_KEY", new String(Base64.encode(keyPair.getPrivate().getEncoded(), Base64.DEFAULT)));
		FileLogger.logInfoMessages(TAG, "Key pair saved");
	}

	/**
	 * Parses the stored private key; any exception is logged and the method returns null, which is
	 * then handed to the signer as is.
	 */
	private PrivateKey getPrivateKey() {
		try {
			SettingsStore settingsStore = ControlApplication.getInstance().getVaultHelper().getSettingsStore();
			String privateKeyString = settingsStore.getValue("MAAS360_GW_ACCESS_CERT_PRIVATE_KEY");
			return CertificateUtils.parsePrivateKey(privateKeyString);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Error getting Private key for MaaS360 Gateway");
		}
		return null;
	}

	/**
	 * Parses the stored public key for the CSR; any exception is logged and the method returns
	 * null.
	 */
	private PublicKey getPublicKey() {
		try {
			SettingsStore settingsStore = ControlApplication.getInstance().getVaultHelper().getSettingsStore();
			String publicKeyString = settingsStore.getValue("MAAS360_GW_ACCESS_CERT_PUBLIC_KEY");
			return CertificateUtils.parsePublicKey(publicKeyString);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Error getting Public key for MaaS360 Gateway");
		}
		return null;
	}

	/**
	 * Checks presence only, not validity: any non-empty stored value counts, even one that
	 * getDeviceCert later cannot parse.
	 */
	private boolean hasStoredDeviceCert() {
		SettingsStore settingsStore = app.getVaultHelper().getSettingsStore();
		String cert = settingsStore.getValue("MAAS360_GW_ACCESS_DEVICE_X509_CERT");
		return !TextUtils.isEmpty(cert);
	}

	/**
	 * Stores the server's cert string unchanged; the method returns false only if the store
	 * throws.
	 */
	private boolean saveDeviceCert(String deviceCert) {
		try {
			SettingsStore settingsStore = ControlApplication.getInstance().getVaultHelper().getSettingsStore();
			settingsStore.setValue("MAAS360_GW_ACCESS_DEVICE_X509_CERT", deviceCert);
			FileLogger.logInfoMessages(TAG, "Successfully saved MaaS360 Gateway access device cert");
			return true;
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Error saving the MaaS360 Gateway access device cert");
		}
		return false;
	}

	/**
	 * Asks the web service for CSR parameters for this billing id. On success it returns the
	 * response; on failure it logs the error code and description when a response exists, then
	 * returns null.
	 */
	private CertCSRDetails buildCertCsrDetails() {
		FileLogger.logInfoMessages(TAG, "Making webservice call to get Cert CSR details");
		String billingId = app.getSettingsManager().getUserSettings().getValue("BILLING_ID");
		CertCSRDetails certCsrDetails = new CertCSRDetails();
		certCsrDetails.setBillingId(billingId);
		WebservicesResourceManager<CertCSRDetails> authConfig = new WebservicesResourceManager<CertCSRDetails>();
		// The object returned by applyAuthConfig replaces the request, so that authorized object
		// is the one executed.
		certCsrDetails = authConfig.applyAuthConfig(certCsrDetails);
		CertCSRDetails response = AppComponent.getInstance().getWebServices().getApiClient().execute(certCsrDetails);
		if (response != null && response.isRequestSuccessful()) {
			FileLogger.logInfoMessages(TAG, "Webservice call to get Cert CSR details successful");
			return response;
		}
		FileLogger.logErrorMessages(TAG, "Webservice call to get ert CSR details failed ");
		if (response != null) {
			FileLogger.logErrorMessages(TAG, "ErrorCode: " + response.getErrorCode());
			FileLogger.logErrorMessages(TAG, "Error Description: " + response.getErrorDescription());
		}
		return null;
	}

	/**
	 * Sends the CSR for signing, using the same billing-id and auth-config steps as
	 * buildCertCsrDetails, and returns null on any failure.
	 */
	private DeviceCertDetails requestDeviceCert(String csr) {
		FileLogger.logInfoMessages(TAG, "Making webservice call to get Device Cert");
		String billingId = app.getSettingsManager().getUserSettings().getValue("BILLING_ID");
		DeviceCertDetails deviceCertDetails = new DeviceCertDetails(csr);
		deviceCertDetails.setBillingId(billingId);
		WebservicesResourceManager<DeviceCertDetails> authConfig = new WebservicesResourceManager<DeviceCertDetails>();
		deviceCertDetails = authConfig.applyAuthConfig(deviceCertDetails);
		DeviceCertDetails response = AppComponent.getInstance().getWebServices().getApiClient().execute(deviceCertDetails);
		if (response != null && response.isRequestSuccessful()) {
			FileLogger.logInfoMessages(TAG, "Webservice call to get Device Cert successful");
			return response;
		}
		FileLogger.logErrorMessages(TAG, "Webservice call to get Device Cert failed");
		if (response != null) {
			FileLogger.logErrorMessages(TAG, "ErrorCode: " + response.getErrorCode());
			FileLogger.logErrorMessages(TAG, "Error Description: " + response.getErrorDescription());
		}
		return null;
	}

	/**
	 * Fetches the gateway details from the webservice when needed and stores them in the db.
	 * Falls back to the stored details when the call fails.
	 */
	private GatewayInfo fetchGatewayDetails(final String gatewayGuid, boolean useDetailsV2) {
		// Caller identity is cleared around each store access, so the DAO runs as this process
		// even when the method is reached from a binder call; every return path restores it first.
		long token = Binder.clearCallingIdentity();
		boolean isExistingGateway = false;
		GatewayInfo existingGatewayInfo = getGatewayStore().findByName(gatewayGuid);
		// A stored record is reused without a web call unless it is flagged for refetch or has no
		// URL. recordAppPackage creates new records with the refetch flag, so the first connect
		// for a GUID always fetches.
		if (existingGatewayInfo != null) {
			if (existingGatewayInfo.isShouldFetchDetails() || !existingGatewayInfo.hasUrl()) {
				// Here isExistingGateway means a record exists that must be refreshed: it selects
				// an update over an insert, and it allows a fallback to the old record if the call
				// fails.
				isExistingGateway = true;
			} else {
				FileLogger.logInfoMessages(TAG, "Not making webservice call to get gateway details for id: ", gatewayGuid);
				Binder.restoreCallingIdentity(token);
				return existingGatewayInfo;
			}
		}
		Binder.restoreCallingIdentity(token);
		FileLogger.logInfoMessages(TAG, "Making webservice call to get gateway details for id: ", gatewayGuid);
		String billingId = app.getSettingsManager().getUserSettings().getValue("BILLING_ID");
		GatewayDetails gatewayDetails;
		// The V2 request type also switches the encoding of the session key and IV below to
		// NO_WRAP Base64.
		if (useDetailsV2) {
			gatewayDetails = new GatewayDetailsV2();
		} else {
			gatewayDetails = new GatewayDetails();
		}
		gatewayDetails.setBillingId(billingId);
		gatewayDetails.setGuid(gatewayGuid);
		WebservicesResourceManager<GatewayDetails> authConfig = new WebservicesResourceManager<GatewayDetails>();
		gatewayDetails = authConfig.applyAuthConfig(gatewayDetails);
		GatewayDetails response = AppComponent.getInstance().getWebServices().getApiClient().executeGatewayRequest(gatewayDetails);
		if (response != null && response.isRequestSuccessful()) {
			FileLogger.logInfoMessages(TAG, "Webservice call to get gateway details successful for id: ", gatewayGuid);
			GatewayInfo gatewayInfo = new GatewayInfo(response);
			// Every successful fetch generates a new session key and IV, so the values that seed
			// auth request encryption change each time details are refetched.
			gatewayInfo.setSessionKey(Base64.encodeToString(/*sessionKey*/KeyDerivation.generateKey256(), 
						useDetailsV2 ? Base64.NO_WRAP : Base64.DEFAULT));
			gatewayInfo.setInitVector(Base64.encodeToString(/*initVector*/KeyDerivation.generateKey128(), 
						useDetailsV2 ? Base64.NO_WRAP : Base64.DEFAULT));
			long ident = Binder.clearCallingIdentity();
			if (isExistingGateway) {
				FileLogger.logInfoMessages(TAG, "gateway already exists in db, updating values");
				// Reset credentials and caching state to match existing entry.
				gatewayInfo.setUsername(existingGatewayInfo.getUsername());
				gatewayInfo.setDomain(existingGatewayInfo.getDomain());
				gatewayInfo.setPassword(existingGatewayInfo.getPassword());
				gatewayInfo.setShouldCacheCredentials(existingGatewayInfo.isShouldCacheCredentials());
				// Only the listed columns plus the network values are written, so the tokens,
				// state and app package list already in the row are left untouched.
				ContentValues cv = new ContentValues();
				// Enums are stored by ordinal, so reordering GatewayMode or UserAuthType would
				// change the meaning of rows already stored.
				cv.put("GATEWAY_MODE", gatewayInfo.getGatewayMode().ordinal());
				cv.put("NAME", gatewayInfo.getName());
				cv.put("URL", gatewayInfo.getUrl());
				cv.put("USER_AUTH_TYPE", gatewayInfo.getUserAuthType().ordinal());
				cv.put("USERNAME", gatewayInfo.getUsername());
				cv.put("DOMAIN", gatewayInfo.getDomain());
				cv.put("PASSWORD", gatewayInfo.getPassword());
				cv.put("CERTIFICATE", gatewayInfo.getCertificate());
				cv.put("SESSION_KEY", gatewayInfo.getSessionKey());
				cv.put("INIT_VECTOR", gatewayInfo.getInitVector());
				cv.put("SHOULD_FETCH_DETAILS",  gatewayInfo.isShouldFetchDetails() ? 1 : 0);
				cv.put("CACHE_CREDENTIALS",  gatewayInfo.isShouldCacheCredentials() ? 1 : 0);
				gatewayInfo.putNetworkValues(cv);
				getGatewayStore().update(gatewayGuid, cv);
			} else {
				FileLogger.logInfoMessages(TAG, "gateway not exists in db, inserting values");
				// With no row for this GUID, setActive stores the whole new record.
				getGatewayStore().setActive(gatewayInfo);
			}
			Binder.restoreCallingIdentity(ident);
			// The service manager refresh runs only when client settings enable it, and only after
			// a successful fetch.
			if (app.getSettings().getClientSettings().isServiceManagerRefreshEnabled()) {
				ServiceManager.getInstance().refresh();
			}
			return gatewayInfo;
		}
		// On failure, a record flagged for refetch is still returned so the connection can be
		// tried with the old details; with no record at all, the null result makes the caller
		// report FAILED with refetch set.
		FileLogger.logInfoMessages(TAG, "Webservice call to get gateway details for id: " + gatewayGuid);
		if (response != null) {
			FileLogger.logErrorMessages(TAG, "ErrorCode: " + response.getErrorCode());
			FileLogger.logErrorMessages(TAG, "Error Description: " + response.getErrorDescription());
		}
		if (isExistingGateway) {
			FileLogger.logInfoMessages(TAG, "Using old gateway details for id: ", gatewayGuid);
			return existingGatewayInfo;
		}
		return null;
	}

	/**
	 * Posts the signed, encrypted auth request and maps the HTTP status to a connection state. On
	 * 200 it saves the returned tokens, username and domain, and decides whether the password is
	 * kept. Every path ends in notifyConnectionState or showAuthScreen, so callers get no return
	 * value.
	 */
	private void authenticateGateway(final String gatewayGuid, final String username, final String domain,
			final String password, final String appPackageName, final boolean shouldCacheCredentials) {
		long token = Binder.clearCallingIdentity();
		GatewayInfo gatewayInfo = getGatewayStore().findByName(gatewayGuid);
		Binder.restoreCallingIdentity(token);
		if (gatewayInfo == null) {
			FileLogger.logInfoMessages(TAG, "Authentication with gateway failed as gateway info object not found in db");
			notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED, gatewayGuid, null, false, false);
			return;
		}
		// The policy id defaults to "1" unless persona is enabled; it is saved to user settings
		// and also passed into the auth XML.
		String policyId = "1";
		PersonaSettings2 personaSettings = app.getSettings().getPersonaSettings();
		if (personaSettings.isPersonaEnabled()) {
			policyId = app.getSettings().getPersonaPolicyId();
		}
		SettingsStore userSettings = app.getSettingsManager().getUserSettings();
		userSettings.setString("MEG_PERSONA_POLICY_ID", policyId);
		FileLogger.logInfoMessages(TAG, "Authenticating with gateway: ", gatewayGuid, " in mode: ", 
				gatewayInfo.getGatewayMode().toString(), " with url: ", gatewayInfo.getUrl());
		FileLogger.logDebugMessages(TAG, " Authenticating with gateway using username: ", username, " and domain: ", domain);
		HttpURLConnection conn = null;
		OutputStream out = null;
		// One timestamp feeds both the relay header and the auth XML, so both signed payloads
		// carry the same value. A 400 with gateway error 2004 is reported as FAILED_TIMESTAMP.
		long timestamp = System.currentTimeMillis();
		try {
			CertificateEntry cert = getAuthCert();
			// With an auth cert on a DIRECT gateway, the connection presents that client cert.
			// createTlsConnection returns null if loading fails, and the resulting exception lands
			// in the generic catch as FAILED.
			conn = openGatewayConnection(cert, gatewayInfo);
			// This flag repeats the exact condition openGatewayConnection uses to pick client-cert
			// TLS.
			if (cert != null && GatewayInfo.GatewayMode.DIRECT == gatewayInfo.getGatewayMode()) {
				FileLogger.logInfoMessages(TAG, "Using client certificate for gateway authentication.");
				userSettings.setBoolean("MEG_CLIENT_CERT_USED", true);
			} else {
				userSettings.setBoolean("MEG_CLIENT_CERT_USED", false);
			}
			if (GatewayInfo.GatewayMode.RELAY == gatewayInfo.getGatewayMode()) {
				FileLogger.logInfoMessages(TAG, "Adding header xml for relay authentication in RELAY mode");
				// RELAY mode adds a separately signed relay auth header ahead of the common
				// gateway headers.
				conn.setRequestProperty("MEG-RL-AUTH-DATA", buildRelayAuthHeaderXml(gatewayInfo, timestamp));
				conn.setRequestProperty("MEG-RL-AUTH-VERSION", "1");
			}
			conn.setRequestProperty("MEG-REQUEST-TYPE", "AUTHENTICATE");
			conn.setRequestProperty("MEG-GW-AUTH-VERSION", "1");
			String csn = userSettings.getValue("CSN");
			// The request id is the CSN plus the last seven decimal digits of the current millis;
			// for example, CSN abc at 98765432109 ms gives abc-5432109.
			String requestId = csn + "-" + (System.currentTimeMillis() % 10000000L);
			FileLogger.logInfoMessages(TAG, "Authenticating gateway: requestId: ", requestId);
			conn.setRequestProperty("MEG-REQ-ID", requestId);
			conn.setRequestProperty("MEG-DEVICE-ID", csn);
			conn.setRequestProperty("MEG-PROTOCOL-VERSION", "5");
			String authRequestXml = buildAuthRequestXml(gatewayInfo, timestamp, policyId, username, domain, password);
			conn.setRequestMethod(HttpConnectionFactory.HttpMethod.POST.toString());
			// A null XML, from a missing CSN or policy id or a build exception, still sends the
			// POST, just with no body.
			if (authRequestXml != null) {
				conn.setDoOutput(true);
				out = conn.getOutputStream();
				IoCompat.writeString(authRequestXml, out);
			}
			// Redirects are disabled, so a 3xx reply reaches the final else branch and is reported
			// as FAILED instead of being followed.
			HttpClientFactory.disableRedirects(conn);
			int mCode = conn.getResponseCode();
			if (mCode == 200) {
				FileLogger.logInfoMessages(TAG, "Authentication with gateway successful for id: ", gatewayGuid);
				// Save any returned relay and gateway auth tokens.
				ContentValues cv = new ContentValues();
				// Each token and expiry header is optional; only the ones present are written, so
				// missing ones keep their stored values.
				String relayAuthToken = conn.getHeaderField("MEG-RL-AUTH-TOKEN");
				if (relayAuthToken != null) {
					FileLogger.logInfoMessages(TAG, "Updating relay auth token");
					cv.put("RELAY_AUTH_TOKEN", relayAuthToken);
				}
				String relayAuthExpiration = conn.getHeaderField("MEG-RL-AUTH-TOKEN-ET");
				if (relayAuthExpiration != null) {
					FileLogger.logInfoMessages(TAG, "Updating relay auth token expiration");
					cv.put("RELAY_AUTH_TOKEN_EXPIRATION", relayAuthExpiration);
				}
				String gatewayAuthToken = conn.getHeaderField("MEG-GW-AUTH-TOKEN");
				if (gatewayAuthToken != null) {
					FileLogger.logInfoMessages(TAG, "Updating gateway auth token");
					cv.put("GATEWAY_AUTH_TOKEN", gatewayAuthToken);
				} else {
					FileLogger.logInfoMessages(TAG, "Gateway auth token not present in header");
				}
				String gatewayAuthExpiration = conn.getHeaderField("MEG-GW-AUTH-TOKEN-ET");
				if (gatewayAuthExpiration != null) {
					FileLogger.logInfoMessages(TAG, "Updating gateway auth token expiration");
					cv.put("GATEWAY_AUTH_TOKEN_EXPIRATION", gatewayAuthExpiration);
				}
				cv.put("USERNAME", username);
				cv.put("DOMAIN", domain);
				// PASSWORD is blanked first; a later put on the same key overwrites it only when
				// caching was requested or policy allows it.
				cv.put("PASSWORD", "");
				final GatewayState state = GatewayState.CONNECTED;
				cv.put("STATE", state.ordinal());
				// When the workplace account is enabled, the typed password is saved to it, either
				// by creating an "AD" account for the username or by updating the existing
				// account's password.
				if (getWorkplaceAccountManager().isWorkplaceAccountEnabled(AppComponent.getInstance().getAccountConfig())) {
					if (!getWorkplaceAccountManager().hasAccount()) {
						FileLogger.logInfoMessages(TAG, "Workplace account not configured");
						AccountInfo accountInfo = new AccountInfo("AD", username);
						accountInfo.setPassword(password);
						getWorkplaceAccountManager().addAccount(accountInfo);
					} else {
						FileLogger.logInfoMessages(TAG, "updated Workplace account password");
						getWorkplaceAccountManager().updatePassword(password);
					}

				}
				FileLogger.logInfoMessages(TAG, "caching gateway credentials value: " + shouldCacheCredentials);
				// Caching requested by the caller stores the password and sets the cache flag.
				if (shouldCacheCredentials) {
					cv.put("CACHE_CREDENTIALS", 1);
					cv.put("PASSWORD", password);
				} else {
					cv.put("CACHE_CREDENTIALS", 0);
					// Keep the password when the policy allows caching credentials.
					PersonaPolicy2 policy = app.getSettings().getPersonaPolicy();
					if (policy.isCredentialCachingAllowed() || policy.isCredentialCachingForced()) {
						cv.put("PASSWORD", password);
					}
				}
				long token2 = Binder.clearCallingIdentity();
				FileLogger.logInfoMessages(TAG, "Updating gateway details in db for gateway: " + gatewayGuid);
				getGatewayStore().update(gatewayGuid, cv);
				Binder.restoreCallingIdentity(token2);
				// Passing CONNECTED means notifyConnectionState skips its token clearing, so the
				// tokens saved just above stay in place.
				notifyConnectionState(state, gatewayGuid, null, false, false);
			} else if (mCode == 400) {
				FileLogger.logInfoMessages(TAG, "Authentication with gateway failed for id: " + gatewayGuid +
						" with error: " + mCode);
				String gatewayErrorCode = conn.getHeaderField("MEG-GW-ERROR-CODE");
				FileLogger.logInfoMessages(TAG, "Authentication with gateway failed with gateway error code header : ", gatewayErrorCode);
				// Only gateway error code 2004 is mapped to FAILED_TIMESTAMP; any other code, or
				// no header, becomes FAILED.
				if ("2004".equals(gatewayErrorCode)) {
					notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED_TIMESTAMP,
							gatewayGuid, null, false, false);
				} else {
					notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED, gatewayGuid,
							null, false, false);
				}
			} else if (mCode == 401) {
				FileLogger.logInfoMessages(TAG, "Authentication with gateway failed for id: " + gatewayGuid +
						" with error: " + mCode);
				// A 401 reply becomes FAILED_BLOCKED, which keeps cached credentials because
				// clearAuthDetails is false.
				notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED_BLOCKED,
						gatewayGuid, null, false, false);
			} else if (mCode == 900) {
				// Status 900 depends on the setup. Cert-based setups report FAILED_CERT_AUTH and
				// clear stored auth details. Workplace-account or caching setups show the prompt
				// again. Anything else reports FAILED_AUTH and also clears them.
				FileLogger.logInfoMessages(TAG, "Authentication with gateway failed for id: " + gatewayGuid +
						" with error: " + mCode);
				ClientSettings clientSettings = app.getSettings().getClientSettings();
				if (clientSettings.isCertAuthEnabled()) {
					notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED_CERT_AUTH,
							gatewayGuid, null, false, true);
				} else if (!TextUtils.isEmpty(clientSettings.getSecondaryAuthCertGuid())) {
					notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED_CERT_AUTH,
							gatewayGuid, null, false, true);
				} else if (getWorkplaceAccountManager().isWorkplaceAccountEnabled(app.getSettings())) {
					FileLogger.logInfoMessages(TAG, "WorkplaceAccountRequiredForGateway : check and show gateway auth screen");
					showAuthScreen(gatewayGuid, gatewayInfo, appPackageName);
				} else if (gatewayInfo.isShouldCacheCredentials() || shouldCacheCredentials) {
					// The prompt is shown again instead of clearing credentials when either the
					// stored record or this attempt asked for caching.
					FileLogger.logInfoMessages(TAG, "cachedCredentials : check and show gateway auth screen");

					showAuthScreen(gatewayGuid, gatewayInfo, appPackageName);
				} else {
					notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED_AUTH,
							gatewayGuid, null, false, true);
				}
			} else {
				FileLogger.logInfoMessages(TAG, "Authentication with gateway failed for id: " + gatewayGuid +
						" with error: " + mCode);
				notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED, gatewayGuid, null, false, false);
			}
		} catch (IllegalArgumentException e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception in authentication with gateway for id: " + gatewayGuid);
			notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED, gatewayGuid, null, false, false);
		} catch (SocketTimeoutException e) {
			// A socket timeout is the only exception that gets its own state, FAILED_TIMED_OUT;
			// IllegalArgumentException and every other exception report FAILED.
			FileLogger.logErrorWithDetails(TAG, e, "Exception in authentication with gateway for id: " + gatewayGuid);
			notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED_TIMED_OUT, gatewayGuid, null, false, false);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception in authentication with gateway for id: " + gatewayGuid);
			notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED, gatewayGuid, null, false, false);
		} finally {
			// The stream is closed in its own try, so a close error is logged and disconnect still
			// runs.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					FileLogger.logErrorWithDetails(TAG, e, "Exception in authentication with gateway for id: " + gatewayGuid);
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Builds the signed auth request XML with the credentials and certificates for the gateway.
	 */
	private String buildAuthRequestXml(GatewayInfo gatewayInfo, long timestamp,
			String policyId, String username, String domain, String password) {
		try {
			// Any missing input returns null, which authenticateGateway sends as a POST with no
			// body.
			if (gatewayInfo == null) {
				FileLogger.logInfoMessages(TAG, "Creation of auth request XML failed as gatewayInfo object is null");
				return null;
			}
			if (TextUtils.isEmpty(policyId)) {
				FileLogger.logInfoMessages(TAG, "Creation of auth request XML failed as policy id is null");
				return null;
			}
			SettingsStore userSettings = app.getSettingsManager().getUserSettings();
			String csn = userSettings.getValue("CSN");
			if (TextUtils.isEmpty(csn)) {
				FileLogger.logInfoMessages(TAG, "Creation of auth request XML failed as device CSN is null");
				return null;
			}

			// The builder is seeded with the session key and IV stored on the record, so the
			// encryption depends on the values made by the last successful fetchGatewayDetails.
			GarpRequestBuilder garpBuilder = new GarpRequestBuilder(csn, gatewayInfo.getSessionKey(),
					gatewayInfo.getInitVector(), policyId, timestamp);

			// An empty username or domain falls back to the device's own values, the same fallback
			// the prompt uses to prefill its fields.
			if (TextUtils.isEmpty(username)) {
				username = DeviceUtils.getUsername();
			}
			if (TextUtils.isEmpty(domain)) {
				domain = DeviceUtils.getUserDomain();
			}
			Credentials creds = new Credentials();
			creds.setUsername(username);
			creds.setPassword(password);
			creds.setDomain(domain);
			garpBuilder.setCredentials(creds);
			// The device cert flag in user settings records whether this request carried the
			// device cert.
			CertificateEntry maas360Cert = getMaas360Cert();
			if (maas360Cert != null) {
				garpBuilder.setDeviceCert(maas360Cert);
				userSettings.setBoolean("MEG_CERT_USED", true);
			} else {
				userSettings.setBoolean("MEG_CERT_USED", false);
			}
			// A secondary auth cert adds the user cert and every stored resource credential for
			// this gateway GUID.
			CertificateEntry userCert = getSecondaryAuthCert();
			if (userCert != null) {
				FileLogger.logDebugMessages(TAG, "Gateway auth cert present");
				garpBuilder.setUserCert(userCert);
				garpBuilder.setResourceCredentials(app.getVaultHelper().getItemStore().findAll(gatewayInfo.getGuid()));
				userSettings.setBoolean("MEG_CERT_USED_FOR_AUTH ", true);
			} else {
				FileLogger.logDebugMessages(TAG, "Gateway auth cert not present");
				userSettings.setBoolean("MEG_CERT_USED_FOR_AUTH ", false);
			}
			// Cert auth also attaches the stored resource credentials and sets the cert-auth flag
			// on the request, whether or not a secondary cert was found.
			if (ControlApplication.getInstance().getSettings().getAuthSettings().isCertAuthEnabled()) {
				garpBuilder.setResourceCredentials(app.getVaultHelper().getItemStore().findAll(gatewayInfo.getGuid()));
				garpBuilder.setMaas360Auth(true);
			}
			// The signer combines the enrolled device cert and private key with the gateway's own
			// certificate parsed from the record; a missing device cert or key is passed on as
			// null.
			X509Certificate deviceCert = getDeviceCert();
			X509Certificate gatewayCert = GatewayCertificateParser.parseGatewayCertificate(gatewayInfo);
			PrivateKey deviceKey = getPrivateKey();
			CmsSigner cmsSigner = new CmsSigner(deviceCert, deviceKey, gatewayCert);
			return garpBuilder.toEncryptedXml(cmsSigner);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception in creating auth request XML");
		}
		return null;
	}

	/**
	 * Builds the relay auth header from the CSN, gateway GUID and shared timestamp, signed with
	 * the same three inputs as the auth XML; a missing record or CSN, or any exception, returns
	 * null.
	 */
	private String buildRelayAuthHeaderXml(GatewayInfo gatewayInfo, long timestamp) {
		try {
			if (gatewayInfo == null) {
				FileLogger.logInfoMessages(TAG, "Creation of relay auth header XML failed as gatewayInfo object is null");
				return null;
			}
			SettingsStore userSettings = app.getSettingsManager().getUserSettings();
			String csn = userSettings.getValue("CSN");
			if (TextUtils.isEmpty(csn)) {
				FileLogger.logInfoMessages(TAG, "Creation of relay auth header XML failed as device CSN is null");
				return null;
			}
			String gatewayGuid = gatewayInfo.getGuid();
			RelayAuthBuilder relayAuthBuilder = new RelayAuthBuilder(csn, gatewayGuid, timestamp);
			X509Certificate deviceCert = getDeviceCert();
			X509Certificate gatewayCert = GatewayCertificateParser.parseGatewayCertificate(gatewayInfo);
			PrivateKey deviceKey = getPrivateKey();
			CmsSigner cmsSigner = new CmsSigner(deviceCert, deviceKey, gatewayCert);
			return relayAuthBuilder.encodeAuthData(cmsSigner);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception in creating relay auth request XML");
		}
		return null;
	}

	/**
	 * Builds the signed XML carrying a website credential for the gateway.
	 */
	private String buildAuthXml(GatewayInfo gatewayInfo, long timestamp, String policyId,
			String username, String domain, String password, String alias, String credGuid) {
		try {
			if (gatewayInfo == null) {
				FileLogger.logInfoMessages(TAG, "Creation of auth request XML failed as gatewayInfo object is null");
				return null;
			}
			if (TextUtils.isEmpty(policyId)) {
				FileLogger.logInfoMessages(TAG, "Creation of auth request XML failed as policy id is null");
				return null;
			}
			String csn = app.getSettingsManager().getUserSettings().getValue("CSN");
			if (TextUtils.isEmpty(csn)) {
				FileLogger.logInfoMessages(TAG, "Creation of auth request XML failed as device CSN is null");
				return null;
			}
			// Unlike the connection auth XML, this one carries a single credential record with its
			// alias and credential GUID and uses no session key or IV; the policy id is only
			// checked for emptiness.
			AuthRequestBuilder builder = new AuthRequestBuilder(csn, timestamp);
			CredentialRecord cred = new CredentialRecord(username, password, domain, gatewayInfo.getGuid(), alias, credGuid);
			builder.addCredentials(cred);
			X509Certificate deviceCert = getDeviceCert();
			X509Certificate gatewayCert = GatewayCertificateParser.parseGatewayCertificate(gatewayInfo);
			PrivateKey deviceKey = getPrivateKey();
			CmsSigner cmsSigner = new CmsSigner(deviceCert, deviceKey, gatewayCert);
			return builder.buildXml(cmsSigner);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception in creating auth request XML");
		}
		return null;
	}

	/**
	 * A missing key entry and a stored -1 both become 0, so callers compare against version
	 * thresholds without a separate unknown case.
	 */
	private int getSdkVersion(String appPackageName) {
		int sdkVersion;
		KeyEntry keyEntry = keyProvider.getKeyEntry(appPackageName);
		sdkVersion = keyEntry == null ? -1 : keyEntry.getSdkVersion();
		if (sdkVersion == -1) {
			FileLogger.logWarningMessages(TAG, "No  sdk version for: ", appPackageName);
			sdkVersion = 0;
		}
		return sdkVersion;
	}

	/**
	 * Returns an open connection to either the direct gateway server or relay server,
	 * depending on the provided gateway info.
	 */
	private HttpURLConnection openGatewayConnection(CertificateEntry cert, GatewayInfo gatewayInfo) throws IOException {
		// Client-cert TLS is used only in DIRECT mode with an auth cert; RELAY mode, or no cert,
		// opens the plain secure connection. Both results are cast to HttpURLConnection, so the
		// gateway URL must be HTTP or HTTPS.
		if (cert != null && GatewayInfo.GatewayMode.DIRECT == gatewayInfo.getGatewayMode()) {
			return (HttpURLConnection) createTlsConnection(new URL(gatewayInfo.getUrl()), cert);
		}
		return (HttpURLConnection) HttpClientFactory.openSecureConnection(new URL(gatewayInfo.getUrl()), null);
	}

	/* **********************
	 * Inner classes
	 * **********************/

	private class RevokeAuthTokenTask implements Runnable {

		/**
		 * Snapshot of the record taken before disconnect cleared its tokens.
		 */
		private GatewayInfo gateway;

		public RevokeAuthTokenTask(GatewayInfo gateway) {
			this.gateway = gateway;
		}

		/**
		 * Sends a REVOKE_AUTH_TOKEN POST built from the snapshot's tokens. The status is only
		 * logged, so a failed revoke does not undo the disconnect already applied.
		 */
		@Override
		public void run() {
			HttpURLConnection conn = null;
			try {
				CertificateEntry cert = getAuthCert();
				conn = openGatewayConnection(cert, gateway);
				conn.setRequestMethod(HttpConnectionFactory.HttpMethod.POST.toString());
				if (GatewayInfo.GatewayMode.RELAY == gateway.getGatewayMode()) {
					// RELAY mode also sends the relay token so the relay forwards the request.
					conn.setRequestProperty("MEG-RL-AUTH-TOKEN", gateway.getRelayAuthToken());
				}
				conn.setRequestProperty("MEG-REQUEST-TYPE", "REVOKE_AUTH_TOKEN");
				String csn = app.getSettingsManager().getUserSettings().getValue("CSN");
				String requestId = csn + "-" + (System.currentTimeMillis() % 10000000L);
				conn.setRequestProperty("MEG-REQ-ID", requestId);
				conn.setRequestProperty("MEG-GW-AUTH-TOKEN", gateway.getGatewayAuthToken());
				// The gateway token is sent both in plain form and encrypted with the record's
				// session key and IV at IV offset 0; uploadWebsiteCredential sends offset 1
				// instead.
				conn.setRequestProperty("MEG-GW-AUTH-TOKEN-ENC", encryptAuthToken(gateway));
				conn.setRequestProperty("MEG-GW-IV-OFFSET", "0");
				// getResponseCode sends the request; no body is written, so the POST carries
				// headers only.
				int responseCode = conn.getResponseCode();
				if (responseCode == 200) {
					FileLogger.logInfoMessages(TAG, "Revoke auth token successful for gateway: ", gateway.getGuid());
				} else {
					FileLogger.logWarningMessages(TAG, "Revoke auth token failed with response: " + responseCode + " for gateway: " + gateway.getGuid());
				}
			} catch (Exception e) {
				FileLogger.logErrorWithDetails(TAG, e, "Exception in revoke auth token with gateway for id: " + gateway.getGuid());
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}

	/**
	 * Encrypts the gateway auth token with AES/CTR using the gateway's session key and IV.
	 */
	private String encryptAuthToken(GatewayInfo gatewayInfo) {
		// Decodes the session key and IV stored on the record, then runs a single AES/CTR update
		// over the token bytes; any exception is logged and the method returns null.
		try {
			byte[] sessionKeyBytes = Base64.decode(gatewayInfo.getSessionKey(), Base64.DEFAULT);
			byte[] initVectorBytes = Base64.decode(gatewayInfo.getInitVector(), Base64.DEFAULT);
			Cipher c = Cipher.getInstance("AES/CTR/NoPadding");
			SecretKeySpec key = new SecretKeySpec(sessionKeyBytes, "AES");
			IvParameterSpec ivSpec = new IvParameterSpec(initVectorBytes);
			c.init(Cipher.ENCRYPT_MODE, key, ivSpec);
			return Base64.encodeToString(c.update(gatewayInfo.getGatewayAuthToken().getBytes()), Base64.NO_WRAP);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception in encrypting gateway auth token");
		}
		return null;
	}

	/**
	 * Loads the cert entry's Base64 data as a PKCS12 keystore, unlocked by the entry's password,
	 * then opens a connection that presents it; any failure is logged and the method returns null.
	 */
	public URLConnection createTlsConnection(URL url, CertificateEntry cert) {
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12");
			keyStore.load(new ByteArrayInputStream(Base64.decode(cert.getEncodedData(), Base64.DEFAULT)),
					cert.getPassword().toCharArray());
			return HttpClientFactory.openSecureConnectionWithKeyStore(url, null, keyStore, cert.getPassword(), null);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception in getHttpUrlConnection in authenticatewithgateway() method");
		}
		return null;
	}

	/**
	 * Gathers the prompt's extras from user settings, client settings and the gateway record each
	 * time buildIntent runs, so every intent reflects the current settings.
	 */
	private class AuthPromptIntentBuilder {
		private ControlApplication application;
		private String gatewayGuid;
		private GatewayInfo gateway;
		private String appPackageName;

		public AuthPromptIntentBuilder(ControlApplication application,
				String gatewayGuid, GatewayInfo gateway, String appPackageName) {
			super();
			this.application = application;
			this.gatewayGuid = gatewayGuid;
			this.gateway = gateway;
			this.appPackageName = appPackageName;
		}

		public Intent buildIntent() {
			SettingsStore userSettings = application.getSettingsManager().getUserSettings();
			boolean isCacheCredentialsEnabled = application.getSettings().getClientSettings().isCacheCredentialsEnabled();
			// CACHE_CREDENTIALS_ALWAYS_ENABLED comes from the workplace-account check, not from
			// any caching setting.
			boolean isCacheCredentialsAlwaysEnabled = getWorkplaceAccountManager().isWorkplaceAccountEnabled(application.getSettings());
			String authPrincipal = userSettings.getValue("authPrincipal");
			String emailAddress = userSettings.getValue("EmailAddress");
			// Prefill uses the record's stored username and domain, falling back to the device
			// values when they are empty.
			String usernameToPrePopulate = gateway.getUsername();
			String domainToPrePopulate = gateway.getDomain();
			if (TextUtils.isEmpty(usernameToPrePopulate)) {
				usernameToPrePopulate = DeviceUtils.getUsername();
			}
			if (TextUtils.isEmpty(domainToPrePopulate)) {
				domainToPrePopulate = DeviceUtils.getUserDomain();
			}
			boolean showEmailField = false;
			boolean showUsernameField;
			boolean showDomainField;
			// The email field, when shown, is always read-only and prefilled from the stored email
			// address.
			final boolean disableEmailField = true;
			// Input fields depend on the expected auth principal.
			if ("USERNAME".equals(authPrincipal)) {
				// Example: an authPrincipal of USERNAME shows only the username field; EMAIL shows
				// only the email field; null or any other value shows both username and domain.
				showDomainField = false;
				showUsernameField = true;
			} else if ("EMAIL".equals(authPrincipal)) {
				showUsernameField = false;
				showDomainField = false;
				showEmailField = true;
			} else {
				// USERNAME_DOMAIN and any other principal show username and domain.
				showUsernameField = true;
				showDomainField = true;
			}
			final Intent intent = new Intent(application,
					MaaS360GatewayAuthActivity.class);
			// NEW_TASK is required because the activity is started from the application context
			// rather than an activity; EXCLUDE_FROM_RECENTS keeps the prompt out of the recents
			// list.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			intent.putExtra("GATEWAY_GUID_EXTRA",
					gatewayGuid);
			intent.putExtra("APP_PACKAGE_NAME_EXTRA",
					appPackageName);
			intent.putExtra("SHOW_EMAIL_FIELD", showEmailField);
			intent.putExtra("SHOW_USERNAME_FIELD", showUsernameField);
			intent.putExtra("SHOW_DOMAIN_FIELD", showDomainField);
			intent.putExtra("DISABLE_EMAIL_FIELD", disableEmailField);
			intent.putExtra("EMAIL_TO_PREPOPULATE", emailAddress);
			intent.putExtra("USERNAME_TO_PREPOPULATE", usernameToPrePopulate);
			intent.putExtra("DOMAIN_TO_PREPOPULATE", domainToPrePopulate);
			intent.putExtra("CACHE_CREDENTIALS_ENABLED", isCacheCredentialsEnabled);
			intent.putExtra("CACHE_CREDENTIALS_ALWAYS_ENABLED", isCacheCredentialsAlwaysEnabled);
			// The note resource id, or 0, is chosen at build time from the current certificate
			// store.
			intent.putExtra("NOTE_TEXT", getAuthNoteResId());
			return intent;
		}
	}

	/**
	 * Starts the prompt activity immediately, using the same intent the notification path uses.
	 */
	public void showAuthPrompt(final String gatewayGuid, final GatewayInfo gateway, final String appPackageName) {
		Intent intent = new AuthPromptIntentBuilder(app, gatewayGuid, gateway, appPackageName).buildIntent();
		FileLogger.logInfoMessages(TAG, "Showing gateway auth prompt");
		app.startActivity(intent);
	}

	/**
	 * Posts the prompt as a tagged notification. Tapping it opens the same intent as
	 * showAuthPrompt; dismissing it broadcasts the GUID and package to the cancel receiver.
	 */
	public void showAuthNotification(ControlApplication application, final String gatewayGuid,
			final String appPackageName, final GatewayInfo gateway) {
		Intent intent = new AuthPromptIntentBuilder(application, gatewayGuid, gateway, appPackageName).buildIntent();
		// Create the builder for the notification.
		NotificationCompat.Builder notifyBuilder =
				new NotificationCompat.Builder(application, "M360IMP");
		notifyBuilder.setLargeIcon(ControlUtils.loadBrandedIcon(
				application, R.drawable.maas_notify, "brandedAndroidAppIcon"));
		notifyBuilder.setSmallIcon(R.drawable.maas_notify_small);
		notifyBuilder.setContentTitle(application.getString(R.string.gateway_credentials_notification_title));
		notifyBuilder.setContentText(application.getString(R.string.gateway_credentials_notification_text));
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
		// extras, so a newer notification's gateway and package take over from an older one.
		notifyBuilder.setContentIntent(PendingIntentHelper.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
		Intent deleteIntent = new Intent(application, MaaS360GatewayNotificationCancelReceiver.class);
		deleteIntent.setAction("com.zalrenex.maas360.android.control.GATEWAY_AUTH_NOTIFICATION_DELETE_ACTION");
		deleteIntent.putExtra("GATEWAY_GUID_EXTRA", gatewayGuid);
		deleteIntent.putExtra("APP_PACKAGE_NAME_EXTRA", appPackageName);
		notifyBuilder.setDeleteIntent(PendingIntentHelper.getBroadcast(application, 0, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
		Notification notification = notifyBuilder.build();
		NotificationManager nm = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
		// The tag and id match the cancelTagged call in notifyConnectionState, so the next state
		// report for any gateway removes this notification.
		NotificationHelper.notifyTagged(nm, "MDM", "gateway_notification", 43, notification);
	}

	/* **********************
	 * Interface methods
	 * **********************/

	public void authenticate(final String gatewayGuid, final String appPackageName) {
		// Uses the v1 details request.
		authenticateWithPrompt(gatewayGuid, appPackageName, false);
	}

	/**
	 * Records the package, fails fast when there is no network, then runs credential selection on
	 * a new thread. Unlike connectToGatewayWithOptions, it does not return early for an already
	 * connected gateway. When the secondary cert is missing it only logs, without opening the
	 * download error dialog.
	 */
	public void authenticateWithPrompt(final String gatewayGuid, final String appPackageName,
			final boolean useDetailsV2) {
		recordAppPackage(gatewayGuid, appPackageName);
		// The check runs on the calling thread; FAILED_NO_CONNECTION goes to the packages stored
		// for the gateway, which now include the one just recorded.
		if (!app.getCertificateStore().hasActiveNetwork()) {
			FileLogger.logInfoMessages(TAG, "Authentication with gateway failed for id: " + gatewayGuid +
					" with error: " + "No network connection");
			notifyConnectionState(GatewayState.FAILED_NO_CONNECTION, gatewayGuid, null, false, false);
			return;
		}
		Runnable gatewayAuthRunnable = new Runnable() {
			@Override
			public void run() {
				FileLogger.logInfoMessages(TAG, "MaaS360GatewayConnectionThread started");
				// Without a stored device cert and key pair nothing can be signed, so a failed
				// enrollment ends the attempt as FAILED.
				if (!enrollDeviceCert()) {
					notifyConnectionState(GatewayState.FAILED, gatewayGuid, null, false, false);
					return;
				}
				GatewayInfo gatewayInfo = fetchGatewayDetails(gatewayGuid, useDetailsV2);
				if (gatewayInfo == null) {
					// A null details result sets the refetch flag, so the next attempt calls the
					// web service again.
					notifyConnectionState(GatewayState.FAILED, gatewayGuid, null, true, false);
				}
				else if (app.getSettings().getAuthSettings().isCertAuthEnabled()) {
					// Credential sources are tried in order: cert auth, secondary auth cert,
					// workplace account, this gateway's cached credentials, another gateway's
					// cached credentials, then the prompt. Paths that use cached credentials pass
					// caching true, so a success keeps the password.
					authenticateGateway(gatewayGuid, gatewayInfo.getUsername(),
						gatewayInfo.getDomain(), gatewayInfo.getPassword(), appPackageName, true);
				} else if (!TextUtils.isEmpty(app.getSettings().getClientSettings().getSecondaryAuthCertGuid())) {
					if (!TextUtils.isEmpty(app.getSettings().getClientSettings().getSecondaryAuthCertGuid())) {
						if (getSecondaryAuthCert() == null) {
							FileLogger.logErrorMessages(TAG, "Error gateway auth cert not downloaded");
						} else {
							authenticateGateway(gatewayGuid, gatewayInfo.getUsername(),
								gatewayInfo.getDomain(), gatewayInfo.getPassword(), appPackageName, true);
						}
					}
				} else if (getWorkplaceAccountManager().isWorkplaceAccountEnabled(app.getSettings()) && getWorkplaceAccountManager().hasAccount()) {
					// The domain comes from the device rather than the account, and caching
					// follows the gateway record's own setting.
					final AccountInfo account = getWorkplaceAccountManager().getAccount();
					final String domain = DeviceUtils.getUserDomain();
					FileLogger.logInfoMessages(TAG, "Using workplace account for authentication");
					authenticateGateway(gatewayGuid, account.getUsername(), domain, account.getPassword(), appPackageName, gatewayInfo.isShouldCacheCredentials());
				} else if (gatewayInfo.isShouldCacheCredentials() && !TextUtils.isEmpty(gatewayInfo.getUsername())
						&& !TextUtils.isEmpty(gatewayInfo.getPassword())) {
					FileLogger.logInfoMessages(TAG, "Using cached credentials for authentication");
					authenticateGateway(gatewayGuid, gatewayInfo.getUsername(),
							gatewayInfo.getDomain(), gatewayInfo.getPassword(), appPackageName, true);
				} else {
					// See if there is a set of cached gateway credentials from another gateway.
					final GatewayInfo existingGateway = getGatewayStore().getActive();
					// When this gateway has no cached username and password, those of the record
					// returned by getActive are borrowed.
					if (existingGateway != null && !TextUtils.isEmpty(existingGateway.getUsername())
							&& !TextUtils.isEmpty(existingGateway.getPassword())) {
						FileLogger.logInfoMessages(TAG, "Using another gateway's cached credentials for authentication");
						authenticateGateway(gatewayGuid, existingGateway.getUsername(),
								existingGateway.getDomain(), existingGateway.getPassword(), appPackageName, true);
					} else {
						// No usable credentials were found, so the user is asked through the
						// prompt, the SDK or a notification.
						showAuthScreen(gatewayGuid, gatewayInfo, appPackageName);
					}
				}
			}
		};
		// Named thread, so its work is identifiable apart from the caller's thread.
		Thread gatewayAuthThread = new Thread(gatewayAuthRunnable, "MaaS360GatewayConnectionThread");
		gatewayAuthThread.start();
	}

	public void connectToGateway(String gatewayGuid, String appPackageName, boolean skipPrompt) {
		// Uses the v1 details request.
		connectToGatewayWithOptions(gatewayGuid, appPackageName, skipPrompt, false);
	}

	public void connectToGatewayWithOptions(final String gatewayGuid, final String appPackageName,
			boolean skipPrompt, final boolean useDetailsV2) {
		// The package is recorded first so that later broadcasts, which read the package list from
		// the store, include this caller.
		recordAppPackage(gatewayGuid, appPackageName);
		// A gateway already marked CONNECTED is reported to this caller only, with no network call
		// and no worker thread.
		if (isGatewayConnected(gatewayGuid)) {
			notifyConnectionState(GatewayState.CONNECTED, gatewayGuid, appPackageName, false, false);
			return;
		}
		// NOT_CONNECTED goes only to this caller, but because it is not CONNECTED it also clears
		// the record's tokens and its stored app package list.
		if (skipPrompt) {
			FileLogger.logInfoMessages(TAG, "skipping gateway prompt");
			notifyConnectionState(GatewayState.NOT_CONNECTED, gatewayGuid, appPackageName, false, false);
			return;
		}
		if (!app.getCertificateStore().hasActiveNetwork()) {
			FileLogger.logInfoMessages(TAG, "Authentication with gateway failed for id: " + gatewayGuid +
					" with error: " + "No network connection");
			notifyConnectionState(GatewayState.FAILED_NO_CONNECTION, gatewayGuid, null, false, false);
			return;
		}
		Runnable gatewayConnectRunnable = new Runnable() {
			@Override
			public void run() {
				FileLogger.logInfoMessages(TAG, "MaaS360GatewayConnectionThread started");
				if (!enrollDeviceCert()) {
					notifyConnectionState(GatewayState.FAILED, gatewayGuid, null, false, false);
					return;
				}
				GatewayInfo gatewayInfo = fetchGatewayDetails(gatewayGuid, useDetailsV2);
				if (gatewayInfo == null) {
					notifyConnectionState(GatewayState.FAILED, gatewayGuid, null, true, false);
				} else if (app.getSettings().getAuthSettings().isCertAuthEnabled()) {
					authenticateGateway(gatewayGuid, gatewayInfo.getUsername(),
						gatewayInfo.getDomain(), gatewayInfo.getPassword(), appPackageName, true);
				} else if (!TextUtils.isEmpty(app.getSettings().getClientSettings().getSecondaryAuthCertGuid())) {
					// Here a missing secondary cert opens the download error dialog for this GUID;
					// NEW_TASK is needed because it is started from a non-activity context.
					if (getSecondaryAuthCert() == null) {
						FileLogger.logErrorMessages(TAG, "Error gateway auth cert not downloaded");
						Context context = AppComponent.getInstance().getContext();
						Intent activityIntent = new Intent(app, DialogForGatewayCertDownloadErrorActivity.class);
						activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						activityIntent.putExtra("com.zalrenex.maas360.android.control.gateway.auth.GATEWAY_GUID_EXTRA", gatewayGuid);
						context.startActivity(activityIntent);
					} else {
						authenticateGateway(gatewayGuid, gatewayInfo.getUsername(),
							gatewayInfo.getDomain(), gatewayInfo.getPassword(), appPackageName, true);
					}
				} else if (getWorkplaceAccountManager().isWorkplaceAccountEnabled(app.getSettings()) && getWorkplaceAccountManager().hasAccount()) {
					// The domain comes from the device, not the account, as in
					// authenticateWithPrompt.
					final String domain = DeviceUtils.getUserDomain();
					final AccountInfo account = getWorkplaceAccountManager().getAccount();
					FileLogger.logInfoMessages(TAG, "Using workplace account for authentication");
					authenticateGateway(gatewayGuid, account.getUsername(), domain, account.getPassword(), appPackageName, gatewayInfo.isShouldCacheCredentials());
				} else if (gatewayInfo.isShouldCacheCredentials() && !TextUtils.isEmpty(gatewayInfo.getUsername())
						&& !TextUtils.isEmpty(gatewayInfo.getPassword())) {
					FileLogger.logInfoMessages(TAG, "Using cached credentials for authentication");
					authenticateGateway(gatewayGuid, gatewayInfo.getUsername(),
							gatewayInfo.getDomain(), gatewayInfo.getPassword(), appPackageName, true);
				} else {
					// See if there is a set of cached gateway credentials from another gateway.
					final GatewayInfo existingGateway = getGatewayStore().getActive();
					if (existingGateway != null && !TextUtils.isEmpty(existingGateway.getUsername())
							&& !TextUtils.isEmpty(existingGateway.getPassword())) {
						FileLogger.logInfoMessages(TAG, "Using another gateway's cached credentials for authentication");
						authenticateGateway(gatewayGuid, existingGateway.getUsername(),
								existingGateway.getDomain(), existingGateway.getPassword(), appPackageName, true);
					} else {
						showAuthScreen(gatewayGuid, gatewayInfo, appPackageName);
					}
				}
			}
		};
		Thread gatewayConnectThread = new Thread(gatewayConnectRunnable, "MaaS360GatewayConnectionThread");
		gatewayConnectThread.start();
	}

	/**
	 * Runs authenticateGateway on a new thread with the given credentials, skipping the network
	 * check, enrollment and details fetch that the connect methods perform first.
	 */
	public void authenticateInBackground(final String gatewayGuid, final String username,
			final String domain, final String password, final String appPackageName, final boolean shouldCacheCredentials) {
		Runnable gatewayAuthRunnable = new Runnable() {
			@Override
			public void run() {
				authenticateGateway(gatewayGuid, username, domain, password, appPackageName, shouldCacheCredentials);
			}
		};
		Thread gatewayAuthThread = new Thread(gatewayAuthRunnable, "MaaS360GatewayAuthenticationThread");
		gatewayAuthThread.start();
		// Logged after start, so this line can appear after the thread's own log output.
		FileLogger.logInfoMessages(TAG, "starting thread for gateway authentication");
	}

	/**
	 * Uploads credentials to a gateway asynchronously.
	 */
	public void uploadCredentialsAsync (final String gatewayGuid, final String username,final String domain,
			final String password, final String triggerScreen, final String alias, final String credGuid) {
		// Runs the upload on a new thread; the caller gets no result, and failures show only in
		// the logs or in state broadcasts.
		Runnable uploadCredentialsRunnable = new Runnable() {
			@Override
			public void run() {
				uploadWebsiteCredential(gatewayGuid, username, domain, password, triggerScreen, alias, credGuid);
			}
		};
		Thread gatewayAuthThread = new Thread(uploadCredentialsRunnable, "MaaS360GatewayAuthenticationThread");
		gatewayAuthThread.start();
	}

	/**
	 * Broadcasts a website-auth cancel event either to the packages stored for the gateway or to
	 * the comma-separated list given.
	 */
	public void sendWebsiteAuthCancel(final String gatewayGuid, String appPackageNames) {
		if (appPackageNames == null) {
			long token = Binder.clearCallingIdentity();
			appPackageNames = getGatewayStore().getAppPackageNames(gatewayGuid);
			Binder.restoreCallingIdentity(token);
		}
		FileLogger.logInfoMessages(TAG, "Sending broadcast to SDK for website auth cancel for id: " + gatewayGuid);
		Event passThruEvent = Event.GATEWAY_WEBSITE_AUTH_CANCEL;
		final Intent brokerEventIntent = EventFactory.createEventIntent(passThruEvent);
		if (!TextUtils.isEmpty(appPackageNames)) {
			// Blank entries from splitting, such as the middle of "a,,b", are skipped, and
			// packages without a shared key get nothing.
			String[] apps = appPackageNames.split(",");
			for (String appPackageName : apps) {
				if (TextUtils.isEmpty(appPackageName.trim())) {
					continue;
				}
				String appKey = keyProvider.getSharedKey(appPackageName);
				if (!TextUtils.isEmpty(appKey)) {
					int sdkVersion = getSdkVersion(appPackageName);
					// One intent object is reused; each pass overwrites the GUID extra and target
					// package before sending.
					brokerEventIntent.putExtra("GATEWAY_GUID_INTENT_EXTRA_STRING", 
							EventFactory.buildGuidExtra(appKey, gatewayGuid.getBytes(), sdkVersion));
					brokerEventIntent.setPackage(appPackageName);
					app.sendBroadcast(brokerEventIntent);
				}
			}
		}
	}

	/**
	 * Passes true to setSyncEnabled only when policy neither allows nor forces credential caching.
	 * For example, allowed false and forced false gives true, while either flag set gives false.
	 */
	public void clearCachedCredentials() {
		FileLogger.logInfoMessages(TAG, "Clearing cached credentials for all gateways");
		PersonaPolicy2 policy = app.getSettings().getPersonaPolicy();
		boolean shouldDeleteCreds = !policy.isCredentialCachingAllowed() && !policy.isCredentialCachingForced();
		getGatewayStore().setSyncEnabled(shouldDeleteCreds);
	}

	/**
	 * Disconnects each gateway from getPending whose GUID is not in the given set, so an empty set
	 * disconnects every one. Each disconnect also revokes the token and clears cached credentials.
	 */
	public void disconnectOldGateways(Set<String> gatewayInPolicy) {
		FileLogger.logInfoMessages(TAG, "Selectively disconnecting old gateways");
		Collection<GatewayInfo> connectedGateways = getGatewayStore().getPending();
		for (GatewayInfo gateway : connectedGateways) {
			String gatewayGuid = gateway.getGuid();
			if (!gatewayInPolicy.contains(gatewayGuid)) {
				FileLogger.logInfoMessages(TAG, "Disconnecting old gateway not in new policy: " + gatewayGuid);
				getInstance().disconnect(gatewayGuid);
			} else {
				FileLogger.logInfoMessages(TAG, "Keeping gateway that's still in policy: " + gatewayGuid);
			}
		}
	}

	/**
	 * Deletes every gateway record, so the next connect for a GUID recreates it with the refetch
	 * flag through recordAppPackage.
	 */
	public void markGatewaysStale() {
		FileLogger.logInfoMessages(TAG, "Marking all gateways stale");
		getGatewayStore().deleteAll();
	}

	/**
	 * Central reporting step. It always cancels the credentials notification first and dismisses
	 * any prompt screen last. For any state other than CONNECTED it writes the failure into the
	 * record before broadcasting.
	 */
	public void notifyConnectionState(final GatewayState state, String gatewayGuid, String appPkgName, 
			boolean shouldFetchDetails, boolean clearAuthDetails) {
		// -1 is written as the expiration of both cleared tokens.
		Integer noExpiration = -1;
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationHelper.cancelTagged(nm, "MDM", "gateway_notification", 43);
		String appPackageNames = appPkgName;
		// A null package means the stored list is used; it is read before the list is cleared
		// below, so the apps that asked for this gateway still hear about the failure.
		if (appPackageNames == null) {
			long token = Binder.clearCallingIdentity();
			appPackageNames = getGatewayStore().getAppPackageNames(gatewayGuid);
			Binder.restoreCallingIdentity(token);
		}
		if (state != GatewayState.CONNECTED) {
			FileLogger.logInfoMessages(TAG, "Authentication failed. Clear already stored tokens and creds");
			ContentValues cv = new ContentValues();
			cv.put("RELAY_AUTH_TOKEN", "");
			cv.put("RELAY_AUTH_TOKEN_EXPIRATION", noExpiration);
			cv.put("GATEWAY_AUTH_TOKEN", "");
			cv.put("GATEWAY_AUTH_TOKEN_EXPIRATION", noExpiration);
			// Clearing APP_PACKAGE_NAME means a later connect must record its package again to be
			// notified.
			cv.put("APP_PACKAGE_NAME", "");
			cv.put("STATE", state.ordinal());
			FileLogger.logInfoMessages(TAG, "fetch gateway details on reconnection value: " + shouldFetchDetails);
			if (shouldFetchDetails) {
				// Mark the gateway so its details are fetched again.
				cv.put("SHOULD_FETCH_DETAILS", 1);
			}
			FileLogger.logInfoMessages(TAG, "clear cached credentials value: " + clearAuthDetails);
			// Clearing auth details blanks the password, turns caching off and deletes the stored
			// resource credentials for this GUID.
			if (clearAuthDetails) {
				cv.put("PASSWORD", "");
				cv.put("CACHE_CREDENTIALS", 0);
				long clearToken = Binder.clearCallingIdentity();
				ItemStore itemStore = app.getVaultHelper().getItemStore();
				itemStore.delete(gatewayGuid);
				Binder.restoreCallingIdentity(clearToken);
			}
			long token = Binder.clearCallingIdentity();
			getGatewayStore().update(gatewayGuid, cv);
			Binder.restoreCallingIdentity(token);
		}
		FileLogger.logInfoMessages(TAG, "Sending broadcast to SDK for gateway connection result: "
				+ state.name() + " for id: " + gatewayGuid);
		Event passThruEvent = Event.MAAS360_GATEWAY_STATUS_CHANGE;
		final Intent brokerEventIntent = EventFactory.createEventIntent(passThruEvent);
		// The same intent is reused for each listed package, with the GUID extra and target
		// package set anew each time.
		if (!TextUtils.isEmpty(appPackageNames)) {
			String[] apps = appPackageNames.split(",");
			for (String appPackageName : apps) {
				if (TextUtils.isEmpty(appPackageName.trim())) {
					continue;
				}
				// Packages without a shared key are skipped, so only apps with a key entry receive
				// state changes.
				String appKey = keyProvider.getSharedKey(appPackageName);
				if (!TextUtils.isEmpty(appKey)) {
					int sdkVersion = getSdkVersion(appPackageName);
					brokerEventIntent.putExtra("GATEWAY_GUID_INTENT_EXTRA_STRING", 
							EventFactory.buildGuidExtra(appKey, gatewayGuid.getBytes(), sdkVersion));
					brokerEventIntent.setPackage(appPackageName);
					app.sendBroadcast(brokerEventIntent);
				}
			}
		}
		FileLogger.logInfoMessages(TAG, "connectToMaaS360GatewayFinished : sent broadcast DISMISS_DIALOG_AND_FINISH_PROMPT_SCREEN");
		// Sent synchronously, so listening screens are dismissed before this method returns.
		LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent(AbstractAuthenticateActivity.dismissPromptScreenAction));
	}

	/**
	 * Sends one website credential as a PROXY request with sub-type AUTHENTICATE_RESOURCE,
	 * authorized by the stored gateway token (and the relay token in RELAY mode) rather than by a
	 * new authentication.
	 */
	private void uploadWebsiteCredential(String gatewayGuid, String username, String domain, String password, String triggerScreen,
			String alias, String credGuid) {
		long token = Binder.clearCallingIdentity();
		GatewayInfo gatewayInfo = getGatewayStore().findByName(gatewayGuid);
		Binder.restoreCallingIdentity(token);
		if (gatewayInfo == null) {
			FileLogger.logInfoMessages(TAG, "Uploading cred with gateway failed as gateway info object not found in db");
			return;
		}
		FileLogger.logInfoMessages(TAG, "Credential upload request triggered by " + triggerScreen);
		// The policy id is chosen and saved the same way as in authenticateGateway.
		String policyId = "1";
		PersonaSettings2 personaSettings = app.getSettings().getPersonaSettings();
		if (personaSettings.isPersonaEnabled()) {
			policyId = app.getSettings().getPersonaPolicyId();
		}
		SettingsStore userSettings = app.getSettingsManager().getUserSettings();
		userSettings.setString("MEG_PERSONA_POLICY_ID", policyId);
		FileLogger.logInfoMessages(TAG, "Uploading cred with gateway: ", gatewayGuid, " in mode: ",
				gatewayInfo.getGatewayMode().toString(), " with url: ", gatewayInfo.getUrl());
		FileLogger.logDebugMessages(TAG, " Uploading cred with gateway using username: ", username, " and domain: ", domain);
		HttpURLConnection conn = null;
		OutputStream out = null;
		long timestamp = System.currentTimeMillis();
		try {
			CertificateEntry cert = getAuthCert();
			conn = openGatewayConnection(cert, gatewayInfo);
			if (GatewayInfo.GatewayMode.RELAY == gatewayInfo.getGatewayMode()) {
				conn.setRequestProperty("MEG-RL-AUTH-VERSION", "1");
				conn.setRequestProperty("MEG-RL-AUTH-TOKEN", gatewayInfo.getRelayAuthToken());
			}
			conn.setRequestProperty("MEG-REQUEST-TYPE", "PROXY");
			conn.setRequestProperty("MEG-GW-AUTH-VERSION", "1");
			String csn = userSettings.getValue("CSN");
			String requestId = csn + "-" + (System.currentTimeMillis() % 10000000L);
			conn.setRequestProperty("MEG-REQ-ID", requestId);
			conn.setRequestProperty("MEG-DEVICE-ID", csn);
			conn.setRequestProperty("MEG-PROTOCOL-VERSION", "5");
			conn.setRequestProperty("MEG-GW-AUTH-TOKEN", gatewayInfo.getGatewayAuthToken());
			conn.setRequestProperty("MEG-REQUEST-SUB-TYPE", "AUTHENTICATE_RESOURCE");
			// IV offset 1 here, where the revoke request uses 0.
			conn.setRequestProperty("MEG-GW-IV-OFFSET", "1");
			String authXml = buildAuthXml(gatewayInfo, timestamp, policyId, username, domain, password, alias, credGuid);
			conn.setRequestMethod(HttpConnectionFactory.HttpMethod.POST.toString());
			if (authXml != null) {
				conn.setDoOutput(true);
				out = conn.getOutputStream();
				IoCompat.writeString(authXml, out);
			}
			HttpClientFactory.disableRedirects(conn);
			int mCode = conn.getResponseCode();
			FileLogger.logInfoMessages(TAG, "sendWebSiteCredentialToGateway : sent broadcast DISMISS_DIALOG_AND_FINISH_PROMPT_SCREEN");
			// The prompt is dismissed as soon as any status arrives, before the status is
			// examined.
			LocalBroadcastManager.getInstance(app).sendBroadcastSync(new Intent(AbstractAuthenticateActivity.dismissPromptScreenAction));

			// On success the credential is saved locally: update(domain, alias) runs before the
			// new record is inserted, then connectAll reports every pending gateway as CONNECTED.
			if (mCode == 200) {
				FileLogger.logInfoMessages(TAG, "Uploading cred with gateway successful for id: ", gatewayGuid);
				SecureDaoService vaultHelper = app.getVaultHelper();
				final ItemStore itemStore = vaultHelper.getItemStore();
				CredentialRecord cr = new CredentialRecord(username, password, domain, gatewayInfo.getGuid(), alias, credGuid);
				itemStore.update(domain, alias);
				itemStore.insert(cr);

				// The response body is read only when debug logging is on, so that it can be
				// logged.
				if (FileLogger.isDebugEnabled()) {
					InputStream in = new BufferedInputStream(conn.getInputStream());
					String response = IoCompat.readString(in);
					FileLogger.logDebugMessages(TAG, "Http response: ", response);
					in.close();
				}
				connectAll(new Intent());
			} else if (mCode == 400) {
				FileLogger.logInfoMessages(TAG, "Uploading cred with gateway failed for id: " + gatewayGuid +
						" with error: " + mCode);
				String gatewayErrorCode = conn.getHeaderField("MEG-GW-ERROR-CODE");
				if ("2004".equals(gatewayErrorCode)) {
					notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED_TIMESTAMP,
							gatewayGuid, null, false, false);
				} else {
					notifyConnectionState(MaaS360GatewayConnectionInfo.GatewayState.FAILED, gatewayGuid,
							null, false, false);
				}
			} else if (mCode == 401) {
				// Statuses 401, 900 and any others that are not 200 or 400 are only logged; no
				// state broadcast follows.
				FileLogger.logInfoMessages(TAG, "Uploading cred with gateway failed for id: " + gatewayGuid +
						" with error: " + mCode);
			} else if (mCode == 900) {
				FileLogger.logInfoMessages(TAG, "Uploading cred with gateway failed for id: " + gatewayGuid +
						" with error: " + mCode);
			} else {
				FileLogger.logInfoMessages(TAG, "Uploading cred with gateway failed for id: " + gatewayGuid +
						" with error: " + mCode);
			}
		} catch (IllegalArgumentException e) {
			// Exceptions are only logged here, so the caller sees no state change.
			FileLogger.logErrorWithDetails(TAG, e, "Exception in Uploading cred with gateway for id: " + gatewayGuid);
		} catch (SocketTimeoutException e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception in Uploading cred with gateway for id: " + gatewayGuid);
		} catch (Exception e) {
			FileLogger.logErrorWithDetails(TAG, e, "Exception in authentication with gateway for id: " + gatewayGuid);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					FileLogger.logErrorWithDetails(TAG, e, "Exception in authentication with gateway for id: " + gatewayGuid);
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * True only when a record exists and its state is CONNECTED; any other state, or no record, is
	 * false.
	 */
	private boolean isGatewayConnected(String gatewayGuid) {
		long tok = Binder.clearCallingIdentity();
		GatewayInfo gateway = getGatewayStore().findByName(gatewayGuid);
		Binder.restoreCallingIdentity(tok);
		return gateway != null && gateway.getState() == MaaS360GatewayConnectionInfo.GatewayState.CONNECTED;
	}

	/**
	 * Adds the app package to the gateway's package list, creating the gateway entry if it does not exist.
	 */
	private void recordAppPackage(String gatewayGuid, String appPackageName) {
		// Packages are kept as one comma-separated string: "a.app" stored plus "b.app" gives
		// "a.app,b.app". The membership test is a substring check on that string.
		long ident = Binder.clearCallingIdentity();
		if (getGatewayStore().findByName(gatewayGuid) != null) {
			String appPackageNames = getGatewayStore().getAppPackageNames(gatewayGuid);
			if (TextUtils.isEmpty(appPackageNames)) {
				ContentValues cv = new ContentValues();
				cv.put("APP_PACKAGE_NAME", appPackageName);
				getGatewayStore().update(gatewayGuid, cv);
			} else if (!appPackageNames.contains(appPackageName)) {
				String updatedPackageNames = appPackageNames + "," + appPackageName;
				ContentValues cv = new ContentValues();
				cv.put("APP_PACKAGE_NAME", updatedPackageNames);
				getGatewayStore().update(gatewayGuid, cv);
			}
		} else {
			// A new record starts NOT_CONNECTED and flagged for refetch, which forces
			// fetchGatewayDetails to call the web service.
			ContentValues cv = new ContentValues();
			cv.put("GUID", gatewayGuid);
			cv.put("APP_PACKAGE_NAME", appPackageName);
			cv.put("STATE", MaaS360GatewayConnectionInfo.GatewayState.NOT_CONNECTED.ordinal());
			cv.put("SHOULD_FETCH_DETAILS", 1);
			getGatewayStore().insert(cv);
		}
		Binder.restoreCallingIdentity(ident);
	}

	/**
	 * When the SDK flag is active, it disconnects all gateways with refetch, deletes every record,
	 * then stores the new marker. Otherwise it sends the config intent and calls itself again,
	 * with an empty intent, from the callback.
	 */
	public void setGatewayMarker(final String marker, Intent configIntent) {
		if (FeatureFlags.isSdkActive()) {
			try {
				disconnectAll(true);
				markGatewaysStale();
				app.getSettingsManager().getUserSettings().setString("meg.gateway.detail.marker", marker);
			} catch (Exception e) {
				FileLogger.logInfoWithDetails(TAG, e, "Exception on Gateway marker change");
			}
		} else {
			BroadcastSender.getInstance().send(configIntent, new ContextCallback() {
				@Override
				public void onContext(Context c) {
					setGatewayMarker(marker, new Intent());
				}
			});
		}
	}

	/**
	 * Reports CONNECTED for each DIRECT gateway from getPending without contacting any gateway;
	 * notifyConnectionState skips the token clear for that state.
	 */
	public void connectDirectGateways(Intent configIntent) {
		if (FeatureFlags.isSdkActive()) {
			Collection<GatewayInfo> pendingGateways = getGatewayStore().getPending();
			for (GatewayInfo gateway : pendingGateways) {
				if (gateway.getGatewayMode() == GatewayInfo.GatewayMode.DIRECT) {
					notifyConnectionState(GatewayState.CONNECTED, gateway.getGuid(), null, false, false);
				}
			}
		} else {
			BroadcastSender.getInstance().send(configIntent, new ContextCallback() {
				@Override
				public void onContext(Context c) {
					connectDirectGateways(new Intent());
				}
			});
		}
	}

	/**
	 * Reports CONNECTED for every gateway from getPending, with caller identity cleared around the
	 * loop; the fallback path is the same as in setGatewayMarker.
	 */
	public void connectAllGateways(Intent configIntent) {
		if (FeatureFlags.isSdkActive()) {
			long ident = Binder.clearCallingIdentity();
			Collection<GatewayInfo> connectedGateways = getGatewayStore().getPending();
			for (GatewayInfo gateway : connectedGateways) {
				notifyConnectionState(GatewayState.CONNECTED, gateway.getGuid(), null, false, false);
			}
			Binder.restoreCallingIdentity(ident);
		} else {
			BroadcastSender.getInstance().send(configIntent, new ContextCallback() {
				@Override
				public void onContext(Context c) {
					connectAllGateways(new Intent());
				}
			});
		}
	}

	/**
	 * Same loop as connectAllGateways but private; uploadWebsiteCredential calls it after a
	 * successful upload.
	 */
	private void connectAll(Intent configIntent) {
		if (FeatureFlags.isSdkActive()) {
			long ident = Binder.clearCallingIdentity();
			Collection<GatewayInfo> connectedGateways = getGatewayStore().getPending();
			for (GatewayInfo gateway : connectedGateways) {
				notifyConnectionState(GatewayState.CONNECTED, gateway.getGuid(), null, false, false);
			}
			Binder.restoreCallingIdentity(ident);
		} else {
			BroadcastSender.getInstance().send(configIntent, new ContextCallback() {
				@Override
				public void onContext(Context c) {
					connectAll(new Intent());
				}
			});
		}
	}

	/**
	 * Reports CONNECTED for each RELAY gateway from getPending, the RELAY counterpart of
	 * connectDirectGateways.
	 */
	public void connectRelayGateways(Intent configIntent) {
		if (FeatureFlags.isSdkActive()) {
			Collection<GatewayInfo> pendingGateways = getGatewayStore().getPending();
			for (GatewayInfo gateway : pendingGateways) {
				if (gateway.getGatewayMode() == GatewayInfo.GatewayMode.RELAY) {
					notifyConnectionState(GatewayState.CONNECTED, gateway.getGuid(), null, false, false);
				}
			}
		} else {
			BroadcastSender.getInstance().send(configIntent, new ContextCallback() {
				@Override
				public void onContext(Context c) {
					connectRelayGateways(new Intent());
				}
			});
		}
	}
}
