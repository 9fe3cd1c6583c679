/*
 * Turns a bulk enrollment request, delivered as intent extras holding a JSON payload and an app
 * secret, into stored enrollment data, then starts the app's splash screen. startBulkEnrollment
 * parses the payload with Gson into an EnrollmentConfig, merges credentials and ownership from its
 * custom data, and serializes the config as a BulkEnrollment XML document. It stores that XML, the
 * secret and the username in the umc_details group of the enrollment store. The getters read back
 * from that group, clearEnrollmentDetails copies the group into the legacy store before deleting
 * it, and isEnrollmentStarted caches its first answer in two fields.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.ui.SplashActivity;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class UmcBulkEnrollmentHandler implements ActivationState {

    private static final String TAG = "sz6";
    /**
     * Holds the last known answer of isEnrollmentStarted; it is only read once dataStored is true.
     */
    private boolean enrollmentStarted = false;
    /**
     * Becomes true on the first setEnrollmentStarted call and is never reset, after which
     * isEnrollmentStarted stops reading the stores.
     */
    private boolean dataStored = false;
    private ControlApplication application;

    public UmcBulkEnrollmentHandler(ControlApplication application) {
        this.application = application;
    }

    /**
     * Skips null or empty values, so an unset optional setting produces no element rather than an
     * empty one.
     */
    private void appendTextElement(Document doc, Element bulkEnrollment,
                                   String elementTagName, String elementValue) {
        if (!TextUtils.isEmpty(elementValue)) {
            Node elementNode = doc.createElement(elementTagName);
            elementNode.setTextContent(elementValue);
            bulkEnrollment.appendChild(elementNode);
        }
    }

    /**
     * Writes the element with the text yes only for true; a false flag leaves the element out
     * entirely, unlike defaultSignIn, which is written as yes or no.
     */
    private void appendYesElement(Document doc, Element bulkEnrollment,
                                  String elementTagName, boolean isAttributeActive) {
        if (isAttributeActive) {
            Node elementNode = doc.createElement(elementTagName);
            elementNode.setTextContent("yes");
            bulkEnrollment.appendChild(elementNode);
        }
    }

    /**
     * Builds the XML in memory and returns it as a string. If building or transforming throws,
     * only the exception message is logged and the result is null.
     */
    private String buildEnrollmentXml(EnrollmentConfig enrollmentConfig) {
        String umcEnrollmentDetails = null;
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document enrollmentDetailsDocument = documentBuilder.newDocument();
            // Root element
            Element bulkEnrollmentElement = enrollmentDetailsDocument.createElement("BulkEnrollment");
            // These four elements are always written, whatever their values, while every later
            // element depends on a value being present.
            Node corpIdElement = enrollmentDetailsDocument.createElement("corpId");
            corpIdElement.setTextContent(enrollmentConfig.getCorpId());
            Node maasRootIdElement = enrollmentDetailsDocument.createElement("maasRootId");
            maasRootIdElement.setTextContent(enrollmentConfig.getMaasRootId());
            Node enrollmentModeElement = enrollmentDetailsDocument.createElement("enrollmentMode");
            enrollmentModeElement.setTextContent(enrollmentConfig.getEnrollmentMode());
            Node sharedSecretElement = enrollmentDetailsDocument.createElement("sharedSecret");
            sharedSecretElement.setTextContent(enrollmentConfig.getSharedSecret());

            enrollmentDetailsDocument.appendChild(bulkEnrollmentElement);
            bulkEnrollmentElement.appendChild(corpIdElement);
            bulkEnrollmentElement.appendChild(maasRootIdElement);
            bulkEnrollmentElement.appendChild(enrollmentModeElement);
            bulkEnrollmentElement.appendChild(sharedSecretElement);

            // The password and defaultSignIn elements are added only when a username exists, and
            // they are appended before the username element, so the document order is password,
            // defaultSignIn, then username.
            if (!TextUtils.isEmpty(enrollmentConfig.getSignInUsername())) {
                Node signInUserNameElement = enrollmentDetailsDocument.createElement("signInUsername");
                // Both credentials are Base64-encoded from their bytes in the platform default
                // charset; every other field is written as plain text.
                byte[] encodedSignInUserNameBytes = Base64Codec.encode(enrollmentConfig.getSignInUsername().getBytes());
                signInUserNameElement.setTextContent(new String(encodedSignInUserNameBytes));
                if (!TextUtils.isEmpty(enrollmentConfig.getSignInPassword())) {
                    Node signInPasswordElement = enrollmentDetailsDocument.createElement("signInPassword");
                    byte[] encodedSignInPwdBytes = Base64Codec.encode(enrollmentConfig.getSignInPassword().getBytes());
                    signInPasswordElement.setTextContent(new String(encodedSignInPwdBytes));
                    Node defaultSignInElement = enrollmentDetailsDocument.createElement("defaultSignIn");
                    // Reached only when both username and password are non-empty.
                    defaultSignInElement.setTextContent((enrollmentConfig.isDefaultSignIn()) ? "yes" : "no");
                    bulkEnrollmentElement.appendChild(signInPasswordElement);
                    bulkEnrollmentElement.appendChild(defaultSignInElement);
                }
                bulkEnrollmentElement.appendChild(signInUserNameElement);
            }
            // The split literals join into the tag names promptForDeviceName and, further down,
            // customAttributes.
            appendYesElement(enrollmentDetailsDocument, bulkEnrollmentElement, "pr" +
                    "omptForDeviceName", enrollmentConfig.isPromptForDeviceName());
            appendTextElement(enrollmentDetailsDocument , bulkEnrollmentElement, "serverURL",
                    enrollmentConfig.getServerUrl());
            appendYesElement(enrollmentDetailsDocument, bulkEnrollmentElement, "isAdmin",
                    enrollmentConfig.isAdmin());
            appendTextElement(enrollmentDetailsDocument , bulkEnrollmentElement, "apkUrl",
                    enrollmentConfig.getApkUrl());
            appendTextElement(enrollmentDetailsDocument , bulkEnrollmentElement, "wifiSSID",
                    enrollmentConfig.getWifiSsid());
            appendTextElement(enrollmentDetailsDocument , bulkEnrollmentElement, "wifiPassword",
                    enrollmentConfig.getWifiPassword());
            appendYesElement(enrollmentDetailsDocument, bulkEnrollmentElement, "hiddenWifi",
                    enrollmentConfig.isHiddenWifi());
            appendTextElement(enrollmentDetailsDocument , bulkEnrollmentElement, "wifiSecurityType",
                    enrollmentConfig.getWifiSecurityType());
            appendTextElement(enrollmentDetailsDocument , bulkEnrollmentElement, "customAt" +
                            "tributes",
                    enrollmentConfig.getCustomAttributes());
            appendYesElement(enrollmentDetailsDocument, bulkEnrollmentElement, "disablePin",
                    enrollmentConfig.isDisablePin());
            appendTextElement(enrollmentDetailsDocument , bulkEnrollmentElement, "useNewEnrollmentFlow",
                    enrollmentConfig.getUseNewEnrollmentFlow());

            // A default Transformer performs an identity copy of the DOM into the byte stream.
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource domSource = new DOMSource(enrollmentDetailsDocument);

            ByteArrayOutputStream content = new ByteArrayOutputStream();
            StreamResult streamResult = new StreamResult(content);
            transformer.transform(domSource, streamResult);
            // The bytes are decoded with the platform default charset.
            umcEnrollmentDetails = new String(content.toByteArray());
        } catch (Exception e) {
            FileLogger.logErrorMessages(TAG, "Exception while parsing bulk enrollment data",
                    e.getMessage());
        }
        return umcEnrollmentDetails;
    }

    /**
     * Parses twice: the payload becomes a CustomDataConfig whose enrollment config is itself a
     * JSON string, which is parsed again into EnrollmentConfig before the custom data is merged
     * in. Any exception is logged and swallowed. One thrown from applyCustomData still returns the
     * already parsed config, while one thrown from either parse returns null.
     */
    private EnrollmentConfig parseUmcIntent(final String appPayload) {
        EnrollmentConfig enrollmentConfigDetails = null;
        try {
            Gson gson = new Gson();
            CustomDataConfig customDataConfig = gson.fromJson(appPayload, CustomDataConfig.class);
            enrollmentConfigDetails = gson.fromJson(customDataConfig.getEnrollmentConfig(), EnrollmentConfig.class);
            applyCustomData(customDataConfig.getCustomData(), enrollmentConfigDetails); //Apply custom data if any
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error occurred while parsing the UMC intent data");
        }
        return enrollmentConfigDetails;
    }

    /**
     * Stores the XML, the app secret and the sign-in username in the umc_details group, where
     * isEnrollmentStarted and clearEnrollmentDetails look for them.
     */
    private void storeUmcDetails(String enrollmentConfigDetails, String umcAppSecret, EnrollmentConfig enrollmentConfig) {
        IPreferenceStore manager = ControlApplication.getInstance().getSettingsManager().getEnrollmentStore();
        manager.putString("umc_details", "umcEnrollmentConfigDetails",
                enrollmentConfigDetails);
        manager.putString("umc_details", "umcAppSecret", umcAppSecret);
        manager.putString("umc_details", "userName", enrollmentConfig.getSignInUsername());
    }

    /**
     * Reads customData as JSON for Credentials2. The trimmed username and password always replace
     * the config's sign-in values, even when empty, and default sign-in is switched on only when
     * both are non-empty; it is never switched off here. A null username, password, email, domain
     * or ownership throws and ends in parseUmcIntent's catch.
     */
    private void applyCustomData(String customData, EnrollmentConfig enrollmentConfigDetails) {
        String deviceOwnership;
        if (!TextUtils.isEmpty(customData)) {
            Gson gson = new Gson();
            Credentials2 credentials2 = gson.fromJson(customData, Credentials2.class);
            String userName = credentials2.getUserName().trim();
            String password = credentials2.getPassword().trim();
            enrollmentConfigDetails.setSignInUsername(userName);
            enrollmentConfigDetails.setSignInPassword(password);
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                FileLogger.logInfoMessages(TAG,
                        "Username and password is available, so set default sign in to true");
                enrollmentConfigDetails.setDefaultSignIn(true);
            } else {
                FileLogger.logInfoMessages(TAG,
                        "Username or password is empty, so skip setting default sign in");
            }
            // Ownership details are read only when a username is present.
            String devOwnershipDetails = credentials2.getDeviceOwnershipDetails();
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(devOwnershipDetails)) {
                // The ownership JSON arrives with ## in place of commas, so e.g.
                // {"x":"1"##"y":"2"} becomes {"x":"1","y":"2"} before Gson parses it.
                devOwnershipDetails = devOwnershipDetails.replaceAll("##", ",");
                FileLogger.logInfoMessages(TAG, "Custom data : ", devOwnershipDetails);

                ServerInfo serverInfo = gson.fromJson(devOwnershipDetails, ServerInfo.class);
                String mailAddress = serverInfo.getEmailAddress().trim();
                String domain = serverInfo.getDomain().trim();
                // The ownership value is stored whenever email and domain are both non-empty.
                // Username, domain and email are written only when that ownership is not Corporate
                // Shared, so for shared ownership those three entries are not written.
                if (!TextUtils.isEmpty(mailAddress) && !TextUtils.isEmpty(domain)) {
                    IPreferenceStore manager = application.getSettingsManager().getEnrollmentStore();
                    manager.putString("umc_details",
                            "umc.knox.bulkenrollment.deviceOwnership",
                            serverInfo.getDeviceOwnership());
                    deviceOwnership = serverInfo.getDeviceOwnership();
                    if (!deviceOwnership.equals("Corporate Shared")) {
                        manager.putString("umc_details",
                                "Username", userName);
                        manager.putString("umc_details",
                                "Domain", domain);
                        manager.putString("umc_details",
                                "EmailAddress", mailAddress);
                    }
                } else {
                    FileLogger.logInfoMessages(TAG,
                            "email address or domain is empty, so skip device ownership");
                }
            }
        } else {
            FileLogger.logInfoMessages(TAG, "UMC custom data is empty");
        }
    }

    /**
     * Also marks the cached value as valid, so every later isEnrollmentStarted call returns it
     * without reading the stores.
     */
    private void setEnrollmentStarted(boolean enrollmentStarted) {
        this.enrollmentStarted = enrollmentStarted;
        this.dataStored = true;
    }

    private void launchSplashActivity() {
        FileLogger.logInfoMessages(TAG, "Starting the app after the Bulk enrollment process " +
                "is started");
        Intent intentToOpenSplashActivity = new Intent(ControlApplication.getInstance(), SplashActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intentToOpenSplashActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ControlApplication.getInstance().startActivity(intentToOpenSplashActivity);
    }

    @Override
    public String getEmailAddress() {
        IPreferenceStore manager = application.getSettingsManager().getEnrollmentStore();
        return manager.getValue("umc_details", "EmailAddress");
    }

    /**
     * Removes the umc_details group in every case. Before that, and only when both the secret and
     * the XML are non-empty, it copies the secret, the XML, both usernames, the ownership, the
     * domain and the email into the legacy store. Missing optional values are copied as empty
     * strings: e.g. with no stored userName, "" is written under umc.knox.bulkenrollment.username.
     */
    @Override
    public void clearEnrollmentDetails() {
        ControlApplication application = ControlApplication.getInstance();
        IPreferenceStore manager = application.getSettingsManager().getEnrollmentStore();
        SettingsStore7 settingsManagerLegacy = application.getSettingsManager().getLegacyStore();
        Map<String, String> map = manager.getMap("umc_details");
        String appSecStored = map.get("umcAppSecret");
        String enrollmentDetails = map.get("umcEnrollmentConfigDetails");
       if(!TextUtils.isEmpty(appSecStored) && !TextUtils.isEmpty(enrollmentDetails)) {
            settingsManagerLegacy.putValue("umcAppSecret",
                    appSecStored);
            settingsManagerLegacy.putValue("umcEnrollmentConfigDetails",
                    enrollmentDetails);
            String umcUserName = map.get("userName");
            if(umcUserName==null){
                umcUserName = "";
            }
            String umcDeviceOwnership = map.get("umc.knox.bulkenrollment.deviceOwnership");
            if(umcDeviceOwnership==null){
                umcDeviceOwnership = "";
            }
            String user = map.get("Username");
            if(user==null){
                user = "";
            }
            String domain = map.get("Domain");
            if(domain==null){
                domain = "";
            }
            String emailAddress = map.get("EmailAddress");
            if(emailAddress==null){
                emailAddress = "";
            }
            settingsManagerLegacy.putValue("umc.knox.bulkenrollment.username",
                    umcUserName);
            settingsManagerLegacy.putValue("umc.knox.bulkenrollment.deviceOwnership",
                    umcDeviceOwnership);
            settingsManagerLegacy.putValue("Username",
                    user);
            settingsManagerLegacy.putValue("Domain",
                    domain);
            settingsManagerLegacy.putValue("EmailAddress",
                    emailAddress);
        }
        // Runs even when nothing was copied, so an incomplete group is discarded without reaching
        // the legacy store.
        manager.removeAll("umc_details");
        FileLogger.logInfoMessages(TAG, "Cleared UMC enrollment details from enrollment dao");
    }

    /**
     * Requires both extras to be non-empty and the parsed config to be non-null and valid;
     * otherwise it only logs. On success it stores the data, then sets the started flag, then
     * launches the splash activity, so this object already reports enrollment as started when that
     * activity begins.
     */
    @Override
    public void startBulkEnrollment(Bundle extras) {
        String appPayload = extras.getString("com.sec.enterprise.knox.intent.extra.APP_PAYLOAD");
        String umcAppSecret = extras.getString("com.sec.enterprise.knox.intent.extra.APP_SECRET");
        if (!TextUtils.isEmpty(appPayload) && !TextUtils.isEmpty((umcAppSecret))) {
            EnrollmentConfig enrollmentConfig = parseUmcIntent(appPayload);
            if (enrollmentConfig != null && enrollmentConfig.isValid()) {
                // Enrollment details are valid. Store the enrollment details in application dao
                String enrollmentConfigDetails = buildEnrollmentXml(enrollmentConfig);
                storeUmcDetails(enrollmentConfigDetails, umcAppSecret, enrollmentConfig);
                setEnrollmentStarted(true);
                FileLogger.logInfoMessages(TAG, "Stored the bulk enrollment information for processing.");
                launchSplashActivity();
            } else {
                FileLogger.logInfoMessages(TAG, "Unable to extract the required information from UMC intent app payload");
            }
        } else {
            FileLogger.logInfoMessages(TAG, "Required information is not available to start the enrollment process");
        }
    }

    @Override
    public void unenroll() {
        // Builds its extras from the legacy store's umcAppSecret entry, which
        // clearEnrollmentDetails writes.
        FileLogger.logInfoMessages(TAG, "Remove UMC Control by broad casting the intent.");
        SettingsStore7 manager = ControlApplication.getInstance().getSettingsManager().getLegacyStore();
        Intent uninstallIntent = new Intent("com.sec.enterprise.knox.intent.action.UNENROLL");
        uninstallIntent.putExtra("com.sec.enterprise.knox.intent.extra.APP_SECRET", manager.getValue("umcAppSecret"));
        uninstallIntent.putExtra("com.sec.enterprise.knox.intent.extra.APP_SECRET", manager.getValue("umcAppSecret"));
        uninstallIntent.putExtra("com.sec.enterprise.knox.intent.extra.DEVICE_ID", manager.getValue("umcAppSecret"));
        application.sendBroadcast(uninstallIntent);
    }

    @Override
    public String getDomain() {
        IPreferenceStore manager = application.getSettingsManager().getEnrollmentStore();
        return manager.getValue("umc_details", "Domain");
    }

    /**
     * Answers from the cache once any value has been stored. Otherwise an unlicensed app counts as
     * started when the enrollment store holds a non-empty secret, and a licensed one when the
     * legacy store has a umcAppSecret key; that answer is then cached for good.
     */
    @Override
    public boolean isEnrollmentStarted() {
        if(dataStored) {
            return enrollmentStarted;
        }
        boolean isLicensed = application.getLicenseService().isLicensed();
        boolean result = false;
        if(!isLicensed) {
            IPreferenceStore manager = application.getSettingsManager().getEnrollmentStore();
            String storedAppSecret = manager.getValue("umc_details",
                    "umcAppSecret");
            if(!TextUtils.isEmpty(storedAppSecret)) {
                result = true;
            }
        } else {
            boolean isEnrollmentDetailsAvailable;
            SettingsStore7 manager = ControlApplication.getInstance().getSettingsManager().getLegacyStore();
            isEnrollmentDetailsAvailable = manager.hasValue(
                    "umcAppSecret");
            result = isEnrollmentDetailsAvailable;
        }
        setEnrollmentStarted(result);
        return result;
    }

    @Override
    public String getUsername() {
        // Reads the username that applyCustomData writes only for ownership other than Corporate
        // Shared.
        IPreferenceStore manager = application.getSettingsManager().getEnrollmentStore();
        return manager.getValue("umc_details", "Username");
    }

    @Override
    public String getDeviceOwnership() {
        // Reads the ownership value that applyCustomData stores whenever email and domain are both
        // present.
        IPreferenceStore manager = application.getSettingsManager().getEnrollmentStore();
        return manager.getValue("umc_details", "umc.knox.bulkenrollment.deviceOwnership");
    }
}
