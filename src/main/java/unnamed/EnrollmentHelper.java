/*
 * Gathers stored enrollment settings and device facts and turns them into what the server calls
 * need: a registration request XML, flat request parameter maps, server URLs and a zero touch
 * JSON. Most methods read the shared preferences reached through ControlApplication.getInstance()
 * and its settings manager, so they depend on that singleton being set up before they run. Server
 * lists are stored as semicolon-separated strings, and getFirstServerFor is the common path that
 * picks the first entry; most URL getters build on it. buildRegistrationXml draws on the private
 * helpers for the re-registration flag, selective wipe status and work type. getZeroTouchJson can
 * decrypt the stored JSON through decryptSecureZtFields and write it back.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.NativeHelper;

import java.io.ByteArrayOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.AppPackageHelper.ControlAppVariant;

public class EnrollmentHelper {

    /**
     * Log tag passed to every FileLogger call in this class.
     */
    private static final String TAG = "qq5";

    public static final String GMT_TIME_ZONE = "GMT";
    /**
     * Assigned once in the static block below, which fixes a US locale and the GMT zone so day
     * names, month names and the zone do not follow the device settings. The instance is shared by
     * all callers.
     */
    public static final DateFormat DATE_FORMAT;
    /**
     * Pattern of abbreviated day name, two-digit day, abbreviated month name, four-digit year,
     * 24-hour time and zone name.
     */
    public static final String DATE_FORMAT_STRING = "EEE, dd MMM yyyy HH:mm:ss zzz";

    public static final String USER = "USER";

    public static final String GET_REGISTRATION_PARAMS_REQUEST_TYPE = "GET_REGISTRATION_PARAMS";
    public static final String SET_EULA_INFO = "UPDATE_EULA_ACCEPTED_INFO";

    /**
     * Preference keys whose values are semicolon-separated server lists; getFirstServerFor reads
     * the first entry of such a key.
     */
    public static final String AUTH_SERVICES_SERVER = "AUTH_SERVER";
    public static final String REGISTRATION_SERVER = "REGISTRATION_SERVER";
    public static final String REGISTRATION_SERVER_V2 = "REGISTRATION_SERVER_V2";
    public static final String UPLOAD_SERVER = "UPLOAD_SERVER";
    public static final String SERVICES_SERVERS = "SERVICES_URL";
    public static final String ALL_MAAS_SERVERS = "MAAS_SERVERS";

    /**
     * getReRegistrationFlag returns these strings. The PII preference in buildRegistrationXml is
     * compared against VALUE_YES ignoring letter case.
     */
    public static final String VALUE_YES = "Yes";
    public static final String VALUE_NO = "No";

    /**
     * Keys of the flat request parameter map. buildUploadParams fills a subset of them, and
     * toNameValuePairs masks the RP_PASSWORD and RP_IMEI values when it writes debug logs.
     */
    public static final String RP_MSID = "RP_MSID";
    public static final String RP_NOTIFICATION_TYPE = "RP_NOTIFICATION_TYPE";
    public static final String RP_CERT_CSR = "RP_CERT_CSR";
    public static final String RP_BILLING_ID = "RP_BILLING_ID";
    public static final String RP_IMEI = "RP_IMEI";
    public static final String RP_PASSWORD = "RP_PASSWORD";
    public static final String RP_REQUEST_TYPE = "RP_REQUEST_TYPE";
    public static final String RP_REQUEST_VERSION = "RP_REQUEST_VERSION";
    public static final String RP_PLATFORM_ID = "RP_PLATFORM_ID";
    public static final String RP_USE_ANDROID_WORK = "RP_USE_ANDROID_WORK";
    public static final String RP_PRIORITY = "RP_PRIORITY";
    public static final String RP_CSN = "RP_CSN";
    public static final String RP_SEC_KEY = "RP_SEC_KEY";
    public static final String RP_AGENT_SEC_STRING = "RP_AGENT_SEC_STRING";
    public static final String RP_DEVICE_NAME = "RP_DEVICE_NAME";
    public static final String RP_USERNAME = "RP_USERNAME";
    public static final String RP_DEVICE_DOMAIN = "RP_DEVICE_DOMAIN";
    public static final String RP_EMAIL_ADDRESS = "RP_EMAIL_ADDRESS";
    public static final String RP_LAST_USER = "RP_LAST_USER";
    public static final String RP_ENROLLMENT_ID = "RP_ENROLLMENT_ID";
    public static final String RP_BULK_ENROL_MODE = "RP_BULK_ENROL_MODE";
    public static final String RP_ENROL_MODE = "RP_ENROL_MODE";
    public static final String RP_WORKFLOW = "RP_WORKFLOW";
    public static final String RP_AUTHTYPE = "RP_AUTH_TYPE";
    public static final String RP_MSG_CRC = "RP_MSG_CRC";
    public static final String RP_MSG_SIZE = "RP_MSG_SIZE";
    public static final String RP_AGENT_CSN = "RP_AGENT_CSN";
    public static final String RP_AGENT_VER = "RP_AGENT_VER";
    public static final String RP_COMPRESSED = "RP_COMPRESSED";
    public static final String RP_MDM_API_VERSION = "RP_MDM_API_VERSION";
    public static final String RP_HEARTBEAT_TIMESTAMP = "RP_HEARTBEAT_TIMESTAMP";
    public static final String RP_ACTION_TIMESTAMP = "RP_ACTION_TIMESTAMP";
    public static final String RP_PASSCODE = "RP_PASSCODE";
    public static final String RP_IS_CERT_ENQUEUE_BY_AGENT = "RP_IS_CERT_ENQUEUE_BY_AGENT";
    public static final String RP_ENROLLMENT_FLOW = "RP_ENROLLMENT_FLOW";
    public static final String RP_IS_PORTAL_ACTION = "RP_IS_PORTAL_ACTION";
    public static final String RP_ANDROID_DEVICE_OWNER_APP = "RP_ANDROID_DEVICE_OWNER_APP";
    public static final String RP_ANDROID_PROFILE_OWNER_APP = "RP_ANDROID_PROFILE_OWNER_APP";
    public static final String RP_ANDROID_BUNDLE_ID = "RP_ANDROID_BUNDLE_ID";
    public static final String RP_HARDWARE_ID = "RP_HARDWARE_ID";
    public static final String RP_DEVICE_NOTIFICATION_ID = "RP_DEVICE_NOTIFICATION_ID";
    public static final String RP_IS_AMAPI_DEVICE = "RP_IS_AMAPI_DEVICE";
    public static final String RP_IS_AUTOMATIC_SIGNOUT = "RP_IS_AUTOMATIC_SIGNOUT";
    /**
     * Unlike the other keys in this group, the key sent here is the lowercase word lang and has no
     * RP_ prefix.
     */
    public static final String RP_LANG = "lang";
    public static final String RP_DATA = "RP_DATA";
    public static final String RP_REQUEST_DATA = "RP_REQUEST_DATA";
    public static final String RP_ZERO_TOUCH_JSON = "RP_ZERO_TOUCH_JSON";
    public static final String RP_AFW_ACCOUNT_TYPE = "RP_AFW_ACCOUNT_TYPE";
    public static final String RP_OWNERSHIP = "RP_OWNERSHIP";
    public static final String RP_CORP_ID = "RP_CORP_ID";
    public static final String RP_SHARED_SECRET = "RP_SHARED_SECRET";
    public static final String RP_USER_DOMAIN = "RP_USER_DOMAIN";
    public static final String RP_USER_NAME = "RP_USER_NAME";
    public static final String RP_USER_EMAIL = "RP_USER_EMAIL";

    // Different request types
    public static final String AUTHENTICATE_REQUEST = "AUTHENTICATE_REQUEST";
    public static final String ACTIONS_RESPONSE_REQUEST = "ACTIONS_RESPONSE_REQUEST";
    public static final String MANIFEST_SYNCH_REQUEST = "MANIFEST_SYNCH_REQUEST";
    public static final String MESSAGE_UPLOAD_REQUEST = "MESSAGE_UPLOAD_REQUEST";
    public static final String NOTIFICATION_ID_SYNCH_REQUEST = "NOTIFICATION_ID_SYNCH_REQUEST";
    public static final String ACTIONS_ACK_REQUEST = "ACTIONS_ACK_REQUEST";
    public static final String AE_BULK_ENROLLMENT = "AE_BULK_ENROLLMENT";
    public static final String DA_TO_PO_MIGRATION_REQUEST = "DA_TO_PO_MIGRATION_REQUEST";
    public static final String SAMSUNG_MOBILE_ENROLLMENT = "SAMSUNG_MOBILE_ENROLLMENT";
    public static final String AMAPI_ENROLLMENT_INFO_REQUEST = "AMAPI_ENROLLMENT_INFO_REQUEST";
    public static final String ACTIONS_SYNCH_REQUEST = "ACTIONS_SYNCH_REQUEST";
    public static final String PERSONA_REGISTRATION_REQUEST = "PERSONA.REGISTRATION_REQUEST";
    public static final String PERSONA_DEREGISTRATION_REQUEST = "PERSONA.DEREGISTRATION_REQUEST";

    public static final String MSID = "3";
    public static final String REQUEST_VERSION = "1.0";
    public static final String REQUEST_TYPE = "RequestType";

    public static final String NOTIFICATION_TYPE_ADM = "ADM";
    public static final String NOTIFICATION_TYPE_FCM = "FCM";
    public static final String NOTIFICATION_TYPE_GCM = "GCM";

    public static final String ACTION_SIGN_OUT = "ACTION_SIGN_OUT";
    public static final String ACTION_SIGN_IN = "ACTION_SIGN_IN";

    public static final String GET_DEVICE_CERT = "GET_DEVICE_CERT";
    public static final String GET_CSR_DETAILS = "GET_CERT_CSR_DETAILS";

    /**
     * Element name that buildRegistrationXml can write twice into deviceContext: once for the
     * enrollment container and once during instance migration.
     */
    public static final String CONTAINER_TYPE = "containerType";
    public static final String CONTAINER_TYPE_RDM_ZEBRA = "RDM_ZEBRA";
    public static final String CONTAINER_TYPE_RDM_BLUEBIRD = "RDM_BLUEBIRD";
    public static final String GET_AUTH_TYPE = "GET_AUTH_TYPE";
    public static final String ANDROID_WORK_DEVICE_ID = "androidWorkDeviceId";

    public static final String MDM = "mdm";
    /**
     * Element and attribute names of the registration XML. Request is the root, deviceContext and
     * userContext are its two child sections, and version is an attribute set on each of those
     * three.
     */
    public static final String PERSONA_REQUEST = "Request";
    public static final String PERSONA_REQUEST_TYPE = "requestType";
    public static final String PERSONA_VERSION = "version";
    public static final String PERSONA_BILLING_ID = "billingId";
    public static final String PERSONA_PLATFORM_ID = "platformId";
    public static final String PERSONA_AGENT_SECURITY_KEY = "agentSecKey";
    public static final String PERSONA_LICENSE_KEY = "licenseKey";

    public static final String PERSONA_DEVICE_CONTEXT = "deviceContext";
    public static final String PERSONA_CSN = "csn";
    public static final String PERSONA_WIFIMAC = "wifiMac";

    public static final String PERSONA_ANDROID_ID = "androidId";
    public static final String PERSONA_DEVICE_TYPE = "deviceType";
    public static final String PERSONA_MODEL = "model";
    public static final String PERSONA_MANUFACTURER = "manufacturer";
    public static final String PERSONA_IMEI = "imei";
    public static final String PERSONA_DOMAIN = "domain";
    /**
     * Element written only when getAndroidWorkType returns a non-empty value.
     */
    public static final String PERSONA_ANDROID_WORK = "androidWorkTypeConfigured";
    public static final String PERSONA_DEVICE_NAME = "deviceName";
    public static final String PERSONA_ASSET_NUMBER = "assetNumber";
    public static final String PERSONA_ACCESS_KEY = "accessKey";
    public static final String PERSONA_AGENT_TYPE = "agentType";
    public static final String PERSONA_OS_API_VERSION = "apiVersion";
    public static final String PERSONA_ENROLLMENT_ID = "enrollmentId";
    public static final String PERSONA_AGENT_CORE_VERSION = "agentCoreVersion";

    public static final String PERSONA_USER_CONTEXT = "userContext";
    public static final String PERSONA_USER_NAME = "userName";
    public static final String PERSONA_EMAIL_ADDRESS = "emailAddress";

    public static final String UNIFIED_SIGN_IN_USERNAME = "UserName";
    public static final String UNIFIED_SIGN_IN_PAYLOAD = "payload";

    public static final String ERROR_CODE = "errorCode";

    public static final String ANDROID_ENTERPRISE_WELCOME_WS_PATH = "android/androidEnterpriseWelcome.htm";
    public static final String ANDROID_ENTERPRISE_WELCOME = "ANDROID_ENTERPRISE_WELCOME";
    public static final String COMPLETED = "Completed";
    public static final String SELECTIVE_WIPE_STATUS = "selectiveWipeStatus";
    public static final String RE_REGISTRATION = "reRegistration";

    static {
        //noinspection SpellCheckingInspection,SpellCheckingInspection
        DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.US);
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone(GMT_TIME_ZONE));
    }

    /**
     * Builds the registration/de-registration request XML.
     *
     * @return the XML document as a string, or null on failure
     */
    @SuppressWarnings("SpellCheckingInspection")
    public static String buildRegistrationXml(final ControlApplication controlApplication,
                                              final ComponentProvider componentProvider,
                                              final CryptoProvider cryptoProvider) {
        // Declared outside the first try so the serialisation step after it can read the tree
        // built inside it.
        Document document;
        try {
            final SettingsStore7 preferences = componentProvider.getPreferences();
            final String billingId = preferences.getValue("BILLING_ID");
            final String accessKey = preferences.getValue(SettingsStore7.ACCESS_KEY);
            final String csn = preferences.getValue("CSN");
            // The wifi MAC placeholder N/A is blanked, so the wifiMac element is still written but
            // with empty text.
            String macAddress = cryptoProvider.getWifiMacAddress();
            if (macAddress.equals("N/A")) {
                macAddress = "";
            }
            String IMEI = "";
            // The IMEI stays empty, which gives an empty imei element, when the stored flag equals
            // Yes in any letter case. Any other value, including a missing one, since
            // equalsIgnoreCase of null is false, sends the masked IMEI instead.
            if (!VALUE_YES.equalsIgnoreCase(preferences.getValue("ENABLE_PII_FOR_SUBSCRIBER_INFO"))) {
                FileLogger.logInfoMessages(TAG, "pii turned on from AT");
                IMEI = CryptoProvider.getMaskedImei();
            }
            final String licenseKey = preferences.getValue("LicenseKey");
            // Filled from DeviceIdentity.getImei and written as the androidId element only when
            // non-empty.
            final String androidId = DeviceIdentity.getImei();
            final String enrollmentId = preferences.getValue("EnrollmentID");
            final String requestType = preferences.getValue("RequestType");
            final String customAttrValues = preferences.getValue("DEV_CUSTOM_ATTR_VALUES");
            
            final PackageManager pm = controlApplication.getPackageManager();
            // Reported as agentCoreVersion; the stored first install version wins over the current
            // package version.
            final String version = getFirstInstallVersion(preferences, pm);
            String appUser = "";
            String appUserDomain= "";
            String emailId = "";
            // Yes or No by license state, and either Completed or null; a null selective wipe
            // status leaves its element out.
            final String reRegistration = getReRegistrationFlag(controlApplication);
            final String selectiveWipeStatus = getSelectiveWipeStatus(controlApplication);

            final String modelName;
            final String deviceName;
            final String assetNumber;

            final ActivationState state = controlApplication.getDeviceAdmin();
            boolean isActivated = state.isEnrollmentStarted();
            // Ownership is read only once enrollment has started; before that it is treated as
            // empty.
            String deviceOwnershipType = isActivated ? state.getDeviceOwnership() :"";
            // The user fields come from DeviceUtils2 and the stored EmailAddress when enrollment
            // has not started, when ownership is empty, or when ownership is Corporate Shared. In
            // every other case they come from the activation state.
            if (!isActivated || TextUtils.isEmpty(deviceOwnershipType) || deviceOwnershipType.equals("Corporate Shared")) {
                appUser = DeviceUtils2.getUsername();
                appUserDomain = DeviceUtils2.getUserDomain();
                emailId = preferences.getValue("EmailAddress");
            } else {
                appUser = state.getUsername();
                appUserDomain = state.getDomain();
                emailId = state.getEmailAddress();
            }

         
                // The model name also feeds the default device name built on the next line.
                modelName = new CryptoProvider(controlApplication).getModelName();
                // May store a newly derived device name, so this call can change preferences as a
                // side effect of building the XML.
                deviceName = getDeviceName(preferences, modelName);
                assetNumber = preferences.getValue("ae.enrollment.asssetNumber");
         

            // Null unless the device is locked; see getAndroidWorkType for which mode is chosen.
            final String androidWorkType = getAndroidWorkType(componentProvider.getPreferenceStore());

            FileLogger.logInfoMessages(TAG,
                    "Registration/de-registration request has: reRegistration=" + reRegistration
                            + " selectiveWipeStatus=" + selectiveWipeStatus + " modelName="
                            + modelName + " deviceName=" + deviceName + " assetTag="
                            + assetNumber);

            // Builds a fresh empty DOM document. A parser setup failure here is the only failure
            // the first catch handles, and it returns null.
            final DocumentBuilderFactory documentBuilderFactory =
                    DocumentBuilderFactory.newInstance();
            final DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            document = documentBuilder.newDocument();

            // Root element Request carries version 2.0. The child order appended below is
            // billingId, platformId, agentSecKey, deviceContext and userContext.
            final Element rootNode = document.createElement(PERSONA_REQUEST);
            document.appendChild(rootNode);

            final Attr requestVersionNode = document.createAttribute(PERSONA_VERSION);
            requestVersionNode.setValue("2.0");
            rootNode.setAttributeNode(requestVersionNode);

            final Node billingIdNode = document.createElement(PERSONA_BILLING_ID);
            billingIdNode.appendChild(document.createTextNode(billingId));
            rootNode.appendChild(billingIdNode);

            final Node platformIdNode = document.createElement(PERSONA_PLATFORM_ID);
            // The same fixed platform id text that buildUploadParams sends as RP_PLATFORM_ID.
            platformIdNode.appendChild(document.createTextNode("5"));
            rootNode.appendChild(platformIdNode);

            final Node securityKeyNode = document.createElement(PERSONA_AGENT_SECURITY_KEY);
            securityKeyNode.appendChild(document.createTextNode(NativeHelper.b()));
            rootNode.appendChild(securityKeyNode);


            // deviceContext carries its own version attribute of 1, separate from the root's 2.0.
            final Element deviceContextNode = document.createElement(PERSONA_DEVICE_CONTEXT);
            rootNode.appendChild(deviceContextNode);

            final Attr deviceContextNodeVersion = document.createAttribute(PERSONA_VERSION);
            deviceContextNodeVersion.setValue("1");
            deviceContextNode.setAttributeNode(deviceContextNodeVersion);

            final Node csnNode = document.createElement(PERSONA_CSN);
            csnNode.appendChild(document.createTextNode(csn));
            deviceContextNode.appendChild(csnNode);
            
            // wifiMac is always written, even when empty, while androidId just after it is
            // optional.
            final Node macNode = document.createElement(PERSONA_WIFIMAC);
            macNode.appendChild(document.createTextNode(macAddress));
            deviceContextNode.appendChild(macNode);
            if (DeviceUtils2.isNotEmpty(androidId)) {
                final Node androidIdNode = document.createElement(PERSONA_ANDROID_ID);
                androidIdNode.appendChild(document.createTextNode(androidId));
                deviceContextNode.appendChild(androidIdNode);
            }

            final Node deviceTypeNode = document.createElement(PERSONA_DEVICE_TYPE);
            // The device type is a fixed literal, whatever the hardware is.
            deviceTypeNode.appendChild(document.createTextNode("Smartphone"));
            deviceContextNode.appendChild(deviceTypeNode);

            final Node modelNameNode = document.createElement(PERSONA_MODEL);
            modelNameNode.appendChild(document.createTextNode(modelName));
            deviceContextNode.appendChild(modelNameNode);
            final Node manufacturerNode = document.createElement(PERSONA_MANUFACTURER);
            // A second CryptoProvider is created here, just as for the model name above.
            manufacturerNode.appendChild(document.createTextNode(new CryptoProvider(controlApplication).getManufacturer()));
            deviceContextNode.appendChild(manufacturerNode);

            final Node imeiNode = document.createElement(PERSONA_IMEI);
            imeiNode.appendChild(document.createTextNode(IMEI));
            deviceContextNode.appendChild(imeiNode);

            // The same domain value is written again in userContext, so both sections carry it.
            final Node domainNode = document.createElement(PERSONA_DOMAIN);
            domainNode.appendChild(document.createTextNode(appUserDomain));
            deviceContextNode.appendChild(domainNode);

            final Node licenseKeyNode = document.createElement(PERSONA_LICENSE_KEY);
            licenseKeyNode.appendChild(document.createTextNode(licenseKey));
            deviceContextNode.appendChild(licenseKeyNode);

            final Node deviceNameNode = document.createElement(PERSONA_DEVICE_NAME);
            deviceNameNode.appendChild(document.createTextNode(deviceName));
            deviceContextNode.appendChild(deviceNameNode);
            
            // Asset number and access key are optional; each element is appended only when its
            // value is non-empty.
            if (!TextUtils.isEmpty(assetNumber) ) {
            	Node assetNumberNode = document.createElement(PERSONA_ASSET_NUMBER);
            	assetNumberNode.appendChild(document.createTextNode(assetNumber));
            	deviceContextNode.appendChild(assetNumberNode);
            }

            if (DeviceUtils2.isNotEmpty(accessKey)) {
            	Node accessKeyNode = document.createElement(PERSONA_ACCESS_KEY);
            	accessKeyNode.appendChild(document.createTextNode(accessKey));
            	deviceContextNode.appendChild(accessKeyNode);
            }

            // reRegistration is always written, as Yes or No. selectiveWipeStatus is written only
            // when it is Completed.
            final Node reRegistrationNode = document.createElement(RE_REGISTRATION);
            reRegistrationNode.appendChild(document.createTextNode(reRegistration));
            deviceContextNode.appendChild(reRegistrationNode);
            if (!TextUtils.isEmpty(selectiveWipeStatus)) {
                final Node selectiveWipeStatusNode = document.createElement(SELECTIVE_WIPE_STATUS);
                selectiveWipeStatusNode.appendChild(document.createTextNode(selectiveWipeStatus));
                deviceContextNode.appendChild(selectiveWipeStatusNode);
            }
            
            final Node agentTypeNode = document.createElement(PERSONA_AGENT_TYPE);
            agentTypeNode.appendChild(document.createTextNode("maas360"));
            deviceContextNode.appendChild(agentTypeNode);

            final Node osNode = document.createElement(PERSONA_OS_API_VERSION);
            // The OS API version comes from CryptoProvider.getApiVersion, not from a stored
            // preference.
            osNode.appendChild(document.createTextNode(CryptoProvider.getApiVersion()));
            deviceContextNode.appendChild(osNode);


            final Node enrollmentIdNode = document.createElement(PERSONA_ENROLLMENT_ID);
            enrollmentIdNode.appendChild(document.createTextNode(enrollmentId));
            deviceContextNode.appendChild(enrollmentIdNode);
            
            // The request type text is the stored RequestType preference as it stands, not one of
            // the request constants of this class.
            final Node requestTypenNode = document.createElement(PERSONA_REQUEST_TYPE);
            requestTypenNode.appendChild(document.createTextNode(requestType));
            deviceContextNode.appendChild(requestTypenNode); 

            final Node agentCoreVersionNode = document.createElement(PERSONA_AGENT_CORE_VERSION);
            agentCoreVersionNode.appendChild(document.createTextNode(version));
            deviceContextNode.appendChild(agentCoreVersionNode);
            
            if(!TextUtils.isEmpty(androidWorkType)) {
                 final Node androidWorkNode = document.createElement(PERSONA_ANDROID_WORK);
                 androidWorkNode.appendChild(document.createTextNode(androidWorkType));
                deviceContextNode.appendChild(androidWorkNode);
            }

            // The container starts as the enrollment product. On RDM devices it is replaced by one
            // of the two RDM constants when a matching manufacturer check passes; otherwise it
            // keeps the product value.
            String container = EnrollmentFlow.getEnrollmentProduct();

            if (Restarter.isRdmDevice()) {
                if (MdmDetector.isZebraOrMotorola()) {
                    container = CONTAINER_TYPE_RDM_ZEBRA;
                } else if (MdmDetector.isBlueBird()) {
                    container = CONTAINER_TYPE_RDM_BLUEBIRD;
                }
            }

            FileLogger.logInfoMessages(TAG, "Container " + container);
            FileLogger.logInfoMessages(TAG, "androidWorkType " + androidWorkType);
            // The container element is written only when no work type was found and the container
            // is non-empty. So a locked device that reports a work type sends
            // androidWorkTypeConfigured instead.
            if (TextUtils.isEmpty(androidWorkType) && !TextUtils.isEmpty(container)) {
                final Node enrollmentContainerNode = document.createElement(CONTAINER_TYPE);
                enrollmentContainerNode.appendChild(document.createTextNode(container));
                deviceContextNode.appendChild(enrollmentContainerNode);
                FileLogger.logInfoMessages(TAG, "Container Type " + container);
            }

            // in instance migration send IOT_ANDROIDTHINGS as container
            // type.
            if (InstanceMigration.isMigrationInProgress()) {
                final String deviceType = "IOT_ANDROIDTHINGS";
                final Node deviceTypeNodeMigration = document.createElement(CONTAINER_TYPE);
                deviceTypeNodeMigration.appendChild(document.createTextNode(deviceType));
                deviceContextNode.appendChild(deviceTypeNodeMigration);
                FileLogger.logInfoMessages(TAG, "Added container type for instance migration: " + deviceType);
            }

            // The element name equals the preference key, and its text is the stored custom
            // attribute string as it stands.
            if (!TextUtils.isEmpty(customAttrValues)) {
                final Node customAttrValuesNode =
                        document.createElement("DEV_CUSTOM_ATTR_VALUES");
                customAttrValuesNode.appendChild(document.createTextNode(customAttrValues));
                deviceContextNode.appendChild(customAttrValuesNode);
            }

            final String enrollmentStatus = EnrollmentFlow.getEnrollmentStatus();

            // deviceEnrollmentMode is appended only when EnrollmentFlow reports a non-empty
            // status.
            if (!TextUtils.isEmpty(enrollmentStatus)) {
                final Node deviceEnrollmentModeNode = document.createElement("deviceEnrollmentMode");
                deviceEnrollmentModeNode.appendChild(document.createTextNode(enrollmentStatus));
                deviceContextNode.appendChild(deviceEnrollmentModeNode);
                FileLogger.logInfoMessages(TAG, "Enrollment Mode : " + enrollmentStatus);
            }


            // userContext holds userName, emailAddress and domain in that order, using the values
            // chosen by the ownership check earlier.
            final Element userContextNode = document.createElement(PERSONA_USER_CONTEXT);
            rootNode.appendChild(userContextNode);

            final Attr userContextNodeVersion = document.createAttribute(PERSONA_VERSION);
            userContextNodeVersion.setValue("1");
            userContextNode.setAttributeNode(userContextNodeVersion);

            final Node userNameNode = document.createElement(PERSONA_USER_NAME);
            userNameNode.appendChild(document.createTextNode(appUser));
            userContextNode.appendChild(userNameNode);
                
            final Node emailAddressNode = document.createElement(PERSONA_EMAIL_ADDRESS);
            emailAddressNode.appendChild(document.createTextNode(emailId));
            userContextNode.appendChild(emailAddressNode);

            final Node domainNnode2 = document.createElement(PERSONA_DOMAIN);
            domainNnode2.appendChild(document.createTextNode(appUserDomain));
            userContextNode.appendChild(domainNnode2);
        } catch (ParserConfigurationException e) {
            FileLogger.logError(TAG, e);
            return null;
        }

        try {
            // A default identity transformer writes the tree as it is, with no indentation added.
            final Transformer tf = TransformerFactory.newInstance().newTransformer();

            final DOMSource src = new DOMSource(document);
            final ByteArrayOutputStream boas = new ByteArrayOutputStream();
            final StreamResult res = new StreamResult(boas);

            tf.transform(src, res);

            // The buffered bytes are decoded with the platform default charset.
            return boas.toString();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }

    /**
     * Decrypts the secure zero touch json fields in place, using the corporate id, and replaces
     * them with their plain counterparts.
     *
     * @param zeroTouchJson the zero touch json to update
     */
    public static void decryptSecureZtFields(final JSONObject zeroTouchJson) {
        try {
            // optString gives an empty string when the corporate id is absent, and that empty
            // value is still passed to each decryption.
            final String corpId = zeroTouchJson.optString("enrollment_corp_id");

            final String encryptedUsername =
                    zeroTouchJson.optString("enrollment_username_secure");
            // The three fields are handled one at a time. Each secure key is removed and its plain
            // counterpart put in its place, so an object holding only enrollment_password_secure
            // ends up holding only enrollment_password with the decrypted value.
            if (!TextUtils.isEmpty(encryptedUsername)) {
                final String user = DeviceNameUtils.decryptField(encryptedUsername, corpId);
                zeroTouchJson.remove("enrollment_username_secure");
                zeroTouchJson.put("enrollment_username", user);
            }

            final String encryptedPassword =
                    zeroTouchJson.optString("enrollment_password_secure");
            if (!TextUtils.isEmpty(encryptedPassword)) {
                final String password = DeviceNameUtils.decryptField(encryptedPassword, corpId);
                zeroTouchJson.remove("enrollment_password_secure");
                zeroTouchJson.put("enrollment_password", password);
            }

            final String encryptedDomain =
                    zeroTouchJson.optString("enrollment_domain_secure");
            if (!TextUtils.isEmpty(encryptedDomain)) {
                final String domain = DeviceNameUtils.decryptField(encryptedDomain, corpId);
                zeroTouchJson.remove("enrollment_domain_secure");
                zeroTouchJson.put("enrollment_domain", domain);
            }
        } catch (final Exception ex) {
            // A failure stops the remaining fields, but fields already replaced stay replaced, so
            // the object can come back partly converted. Only a fixed message is logged, not the
            // exception.
            FileLogger.logErrorMessages(TAG, "exception in decrypting secure fields from zt json");
        }
    }

    /**
     * Get first install version for current app; falls back to the current package version,
     * or 1.0 if that is not available either.
     *
     * @return the agent version to report.
     */
    /* A stored value such as 4.1.0(1032) has its parenthesised part stripped. */
    public static String getFirstInstallVersion(
            final SettingsStore7 preferences, final PackageManager packageManager) {
        // The stored first install version, when present, is preferred over anything read from the
        // package manager.
        String firstInstallVersion = preferences.getValue("FIRST_AGENT_INSTALL_VERSION");

        if (TextUtils.isEmpty(firstInstallVersion)) {
            // 1.0 stays the result when no package manager is given or when the package lookup
            // throws.
            String packageVersion = "1.0";
            if (packageManager != null) {
                try {
                    packageVersion = packageManager.getPackageInfo(
                            ControlApplication.getInstance().getPackageName(), 0).versionName;
                } catch (Exception ex) {
                    FileLogger.logError(TAG, ex);
                }
            }
            FileLogger.logInfoMessages(
                    TAG,
                    "First Install Version Code Not available. Sending current package version code " +
                            packageVersion);
            return packageVersion;
        } else {
            // The greedy pattern removes everything from the first opening parenthesis to the last
            // closing one, then trims the result. For example, 2.3 (77) gives 2.3, and 1.0(a)b(c)
            // gives 1.0.
            firstInstallVersion = firstInstallVersion.replaceAll("\\([^\\[]*\\)", "").trim();
            FileLogger.logInfoMessages(TAG, "First Install Version " + firstInstallVersion);
            return firstInstallVersion;
        }
    }

    /**
     * Splits the stored DownloadServers value on semicolons and keeps each trimmed, non-empty
     * entry in order, so a ; ;b gives [a, b]. If anything throws, it is logged and the entries
     * gathered so far are returned.
     */
    public static List<String> getDownloadServerList() {
        final List<String> downloadServerList = new ArrayList<String>();

        final ControlApplication application = ControlApplication.getInstance();
        final String downloadServer =
                application.getSettingsManager().getPreferences()
                        .getValue("DownloadServers");
        try {
            for (final String serverURL : downloadServer.split(";")) {
                final String server = serverURL.trim();
                if (!TextUtils.isEmpty(server)) {
                    downloadServerList.add(server);
                }
            }
        } catch (final Exception ex) {
            FileLogger.logError(TAG, ex);
        }

        return downloadServerList;
    }

    /**
     * Returns null unless ControlUtils.isDeviceLocked() is true. On a locked device, a device
     * owner gives NON_GMS_DEVICE or WORK_NATIVE_DEVICE depending on isNonGmsDevice, an
     * organisation-owned managed profile gives ENHANCED_PO, and anything else gives
     * WORK_NATIVE_PROFILE. If an exception occurs, it is logged and the value reached so far is
     * returned.
     */
    private static String getAndroidWorkType(IPreferenceStore preferenceStore) {
        String AndroidWorkType = null;
        try {
            if (ControlUtils.isDeviceLocked()) {
                if (DeviceOwnerUtils.isDeviceOwner()) {
                    if (DeviceUtils2.isNonGmsDevice(preferenceStore)) {
                        AndroidWorkType = EnrollmentMode.NON_GMS_DEVICE.name();
                    } else {
                        AndroidWorkType = EnrollmentMode.WORK_NATIVE_DEVICE.name();
                    }
                }

                else if (DeviceOwnerUtils.isOrgOwnedWithManagedProfile())
                    AndroidWorkType = EnrollmentMode.ENHANCED_PO.name();

                else
                    AndroidWorkType = EnrollmentMode.WORK_NATIVE_PROFILE.name();

            }
            FileLogger.logInfoMessages(TAG,"in getAndroidWorkType value is :" + AndroidWorkType +
                    "isDeviceOwnerApp :" + DeviceOwnerUtils.isDeviceOwner());
        }catch (Exception e){
            FileLogger.logError(TAG,e);
        }
        return AndroidWorkType;
    }

    //get device name
    public static String getDeviceName(final SettingsStore7 preferences, String modelName) {

        // The stored DeviceName is used when present. Otherwise the enrollment name and model are
        // joined with a hyphen, so Alpha and X1 give Alpha-X1, and the result is stored. Later
        // calls and buildUploadParams then read the same name.
        String deviceName = preferences.getValue("DeviceName");
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = DeviceUtils2.getDeviceNameForEnrollment() + "-" + modelName;
            preferences.setValue("DeviceName", deviceName);
        }
        return deviceName;

    }

    /**
     * Returns download server url.
     * @param endpoint download server relative path.
     * @return the Download server url after appending path.
     */
    public static String getDownloadServerUrl(String endpoint) {

        // With a first download server of srv and an endpoint of a/b, the result is srv/a/b, and
        // an empty endpoint returns srv unchanged. When no server is found, getFirstServerFor
        // gives an empty string, so the same endpoint yields /a/b.
        String retValue = getDownloadServersValue();
        if (DeviceUtils2.isNotEmpty(endpoint)) {
            retValue += "/" + endpoint;
        }
        return retValue;
    }
    
    /**
     * The HeartbeatServers list is tried first. Only when its first entry is empty is the single
     * HeartbeatServer key read.
     */
    public static String getHeartbeatServerUrl() {
       String url = getFirstServerFor("HeartbeatServers");
       //fallback to the HeartbeatServer
       if(!url.equals(""))return url;
        return getFirstServerFor("HeartbeatServer");
    }

    public static String getMdmServerUrl(ControlApplication app) {
        final SettingsStore7 preferences = app.getSettingsManager().getPreferences();
        String billingId = preferences.getValue("BILLING_ID");
        // Both the V2 and the older MDM first servers are looked up before the call. Which of them
        // is used, and how the billing id is applied, is left to HttpRequestHelper.resolveBaseUrl.
        return HttpRequestHelper.resolveBaseUrl(getFirstServerFor("MDMServersV2"), billingId, getFirstServerFor("MDMServers"));
    }

    public static String getBillingServerUrl() {
        final ControlApplication app = ControlApplication.getInstance();
        final SettingsStore7 preferences = app.getSettingsManager().getPreferences();
        // Only the billing id is read here; the path itself comes from
        // HttpRequestHelper.getCustomerPath.
        String billingId = preferences.getValue("BILLING_ID");
        return HttpRequestHelper.getCustomerPath(billingId);
    }

    public static String getAuthServerUrl() {
        return getFirstServerFor(AUTH_SERVICES_SERVER);
    }

    /**
     * Method will replace the AE TEST APP
     * package name with STANDARD package
     * @param packageName package name to map
     * @return standard package name
     */
    public static String mapAeTestToStandard(String packageName){
        // equals is called on the variant's package name, so a null argument fails the match and
        // is returned unchanged.
        if(ControlAppVariant.AE_TEST.getPackageName().equals(packageName))
            return ControlAppVariant.STANDARD.getPackageName();
        else
            return packageName;
    }

    /**
     * The pairs follow the map's key iteration order, which has no fixed order for the HashMap
     * that buildUploadParams returns. The params map must not be null.
     */
    public static List<Pair<String, String>> toNameValuePairs(final Map<String, String> params) {
        final List<Pair<String, String>> nameValuePairs = new ArrayList<>();
        for (final String name : params.keySet()) {
            // Masking affects only the debug log lines. The pairs themselves always carry the real
            // password and IMEI values.
            if (DebugSettings.isWSDebugEnabled()) {
                if (name.equals(RP_PASSWORD)) {
                    FileLogger.logDebugMessages(TAG, name, " ********");
                } else if (name.equals(RP_IMEI)) {
                    FileLogger.logDebugMessages(TAG, name, " ********");
                } else {
                    FileLogger.logDebugMessages(TAG, name, " ", params.get(name));
                }
            }
            nameValuePairs.add(new Pair<String, String>(name, params.get(name)));
        }
        return nameValuePairs;
    }

    private static String getReRegistrationFlag(ControlApplication controlApplication) {
        // Yes when the license service reports the app as licensed, otherwise No. The value is
        // sent as the reRegistration element.
        if (controlApplication.getLicenseService().isLicensed()) {
            return VALUE_YES;
        }
        return VALUE_NO;
    }

    public static String getRegistrationServerUrl() {
        return getFirstServerFor(REGISTRATION_SERVER);
    }

    public static String getRegistrationServerV2Url() {
        ControlApplication controlApplication = ControlApplication.getInstance();
        final String billingId =
                controlApplication.getSettingsManager().getPreferences()
                        .getValue("BILLING_ID");

        // The customer path is appended to the first V2 registration server. An empty server stays
        // empty, because buildPortalUrl appends nothing to it.
        return buildPortalUrl(getFirstServerFor(REGISTRATION_SERVER_V2), billingId);
    }

    private static String getSelectiveWipeStatus(final ControlApplication controlApplication) {
        // Returns null rather than an empty string when there is no selective wipe reason, and
        // buildRegistrationXml then leaves the element out.
        if (controlApplication.hasSelectiveWipeReason()) {
            return COMPLETED;
        }
        return null;
    }

    public static String getDownloadServersValue() {
        return getFirstServerFor("DownloadServers");
    }

    /**
     * A stored value of s1;s2 returns s1. Unlike getDownloadServerList, nothing is trimmed, so a
     * value of " s1 ;s2" returns " s1 ". An empty string splits into one empty entry and returns
     * an empty string. A lone semicolon splits into no entries and falls through to the empty
     * result. Any exception is logged and also yields an empty string.
     */
    public static String getFirstServerFor(final String key) {
        try {
            final String serverURLs =
                    ControlApplication.getInstance().getSettingsManager().getPreferences()
                            .getValue(key);
            final String[] serverURLsList = serverURLs.split(";");
            if (serverURLsList.length > 0) {
                return serverURLsList[0];
            }
        } catch (final Exception ex) {
            FileLogger.logError(TAG, ex);
        }
        return "";
    }

    public static String getLoginUrl() {
        // The path is appended with no separator added, so a DE_URL of host/ gives
        // host/user-auth/loginV2.htm.
        return ControlApplication.getInstance().getSettingsManager().getPreferences()
                .getValue("DE_URL")
                + "user-auth/loginV2.htm";
    }

    public static String getUploadServerUrl() {
        return getFirstServerFor(UPLOAD_SERVER);
    }

    public static String buildPortalUrl(String baseUrl, String billingId) {
        String portalUrl = baseUrl;
        // For a base of base and a billing id of B1, the result is base/customer/B1/p/5. An empty
        // base is returned as it is, with nothing appended.
        if (DeviceUtils2.isNotEmpty(portalUrl)) {
            portalUrl +=
                    "/customer/" + billingId + "/p/5";
        }
        return portalUrl;
    }

    public static String getZeroTouchJson(final SettingsStore7 preferences,
                                          final IPreferenceStore iPreferenceStore) {
        // The zero touch JSON is kept under the zero_touch group of the preference store, keyed
        // ZT_JSON_FOR_PORTAL. isZeroTouchJsonUsable reads the same entry.
        String zeroTouchJSON =
                iPreferenceStore.getValue(
                        "zero_touch",
                        "ZT_JSON_FOR_PORTAL");

        if (TextUtils.isEmpty(zeroTouchJSON)) {
            return null;
        } else {
            try {
                String corpID = preferences.getValue("CorporateId");
                FileLogger.logDebugMessages(TAG, "corp id saved in database" + corpID);

                String email = preferences.getValue("EmailAddress");
                FileLogger.logDebugMessages(TAG, "email saved in database" + email);
                JSONObject json = new JSONObject(zeroTouchJSON);
                String corpIDInJson = json.optString("enrollment_corp_id");
                FileLogger.logDebugMessages(TAG, "corp id in ZT Json" + corpIDInJson);
                String emailInJson = json.optString("enrollment_email");
                FileLogger.logDebugMessages(TAG, "email in ZT Json" + emailInJson);

                // The registered CorporateId wins. It replaces the JSON's corporate id whenever
                // that id is missing or differs.
                if (TextUtils.isEmpty(corpIDInJson) || !TextUtils.equals(corpIDInJson, corpID)) {
                    FileLogger.logInfoMessages(TAG,
                            "replacing corp id in ZT Json with value " + corpID);
                    json.put("enrollment_corp_id", corpID);
                }

                // The email is replaced only when a stored email exists, so an empty stored email
                // never clears the one in the JSON.
                if (!TextUtils.isEmpty(email) && (TextUtils.isEmpty(emailInJson) || !TextUtils
                        .equals(emailInJson, email))) {
                    FileLogger.logInfoMessages(TAG,
                            "replacing email id in ZT Json with value " + email);
                    json.put("enrollment_email", email);
                }

                // When any secure field is present, the decrypted form is written back to the
                // store, so later reads find only plain fields. Corp id and email replacements
                // alone are returned but not stored.
                if (!TextUtils.isEmpty(json.optString("enrollment_domain_secure"))
                    || !TextUtils.isEmpty(
                        json.optString("enrollment_password_secure"))
                    ||!TextUtils.isEmpty(
                        json.optString("enrollment_username_secure"))) {


                    decryptSecureZtFields(json);
                    iPreferenceStore.putString(
                            "zero_touch",
                            "ZT_JSON_FOR_PORTAL",
                            json.toString());
                }
                zeroTouchJSON = json.toString();
            } catch (final Exception ex) {
                FileLogger.logError(TAG, ex);
                // A stored value that does not parse, or any other failure, is logged and returns
                // null rather than the raw text.
                zeroTouchJSON = null;
            }
        }
        return zeroTouchJSON;
    }

    public static boolean hasMdmServers() {
        // True when the first entry of MDMServersV2 is non-empty; the older MDMServers key is not
        // checked.
        return DeviceUtils2.isNotEmpty(getFirstServerFor("MDMServersV2"));
    }

    /**
     * Returns true only when the stored JSON parses, names an ownership, and has a corporate id
     * either in the JSON or in the registration preferences. The two ids are not compared here.
     */
    public static boolean isZeroTouchJsonUsable(final IPreferenceStore iPreferenceStore,
                                                final SettingsStore7 preferences) {
        String zeroTouchJSON =
                iPreferenceStore.getValue(
                        "zero_touch",
                        "ZT_JSON_FOR_PORTAL");

        if (TextUtils.isEmpty(zeroTouchJSON)) {
            return false;
        } else {
            try {
                JSONObject json = new JSONObject(zeroTouchJSON);
                final String ownership = json.optString("enrollment_ownership");
                if (TextUtils.isEmpty(ownership)) {
                    FileLogger.logWarningMessages(TAG, "Ownership not present in ZT enrollment");
                    return false;
                }

                final String corpIdInJson = json.optString("enrollment_corp_id");
                final String corpIdInRegistration =
                        preferences.getValue("CorporateId");
                // Either id is enough, because getZeroTouchJson fills the JSON's corporate id from
                // the stored CorporateId whenever they differ.
                if (TextUtils.isEmpty(corpIdInJson) && TextUtils.isEmpty(corpIdInRegistration)) {
                    FileLogger.logWarningMessages(TAG, "No CorpID present, so not ZT Json not usable");
                    return false;
                }

            } catch (Exception ex) {
                FileLogger.logError(TAG, ex);
                return false;
            }
        }
        return true;

    }

    /**
     * Builds the fixed parameter set for a message upload request. The priority is sent as its
     * decimal text, so 2 becomes 2.
     */
    public static Map<String, String> buildUploadParams(int priority) {
        Map<String, String> requestParams = new HashMap<>();
        try {
            SettingsStore7 preferences =
                    ControlApplication.getInstance().getSettingsManager()
                            .getPreferences();

            String csn = preferences.getValue("CSN");
            String accessKey = preferences.getValue(SettingsStore7.ACCESS_KEY);
            String deviceName = preferences.getValue("DeviceName");
            String billingID = preferences.getValue("BILLING_ID");
            // The stored HardwareId is what gets sent as RP_HARDWARE_ID, whatever the local
            // variable is called.
            String macAddress = preferences.getValue("HardwareId");
            String lastUsername = DeviceUtils2.getUsername();
            String lastUserDomain = DeviceUtils2.getUserDomain();

            requestParams.put(EnrollmentHelper.RP_REQUEST_TYPE, MESSAGE_UPLOAD_REQUEST);

            requestParams.put(EnrollmentHelper.RP_REQUEST_VERSION, REQUEST_VERSION);
            requestParams.put(EnrollmentHelper.RP_BILLING_ID, billingID);
            requestParams.put(EnrollmentHelper.RP_HARDWARE_ID, macAddress);
            requestParams.put(EnrollmentHelper.RP_CSN, csn);
            requestParams.put(EnrollmentHelper.RP_SEC_KEY, accessKey);
            requestParams.put(EnrollmentHelper.RP_DEVICE_NAME, deviceName);
            // The last user and domain come from DeviceUtils2 at call time, not from the
            // activation state that buildRegistrationXml may use.
            requestParams.put(EnrollmentHelper.RP_LAST_USER, lastUsername);
            requestParams.put(EnrollmentHelper.RP_DEVICE_DOMAIN, lastUserDomain);
            requestParams.put(EnrollmentHelper.RP_PLATFORM_ID, "5");
            requestParams.put(EnrollmentHelper.RP_PRIORITY, String.valueOf(priority));

        } catch (Exception ex) {
            // If any read throws, it is logged and the map is returned with only the entries put
            // before the failure.
            FileLogger.logError(TAG, ex);
        }

        return requestParams;
    }

}
