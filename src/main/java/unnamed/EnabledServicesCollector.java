/*
 * Gathers an on/off status for a fixed set of device services and turns the result into an XML
 * string. collectEnabledServices reads settings, status flags, policies and installed packages
 * through the shared application instance. It builds one TokenBundle per service, marked "1" or
 * "0", and adds extra entries only in MDM mode. It then hands the list to buildXml, which builds a
 * DOM tree with a root element, a services container and one service element per entry, and
 * serializes it to text. Element names come from constants set in the static initializer, and
 * SERVICE_CODES supplies the short code paired with each service key.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds no mutable state of its own. Each call to collectEnabledServices reads the current
 * settings afresh and builds a new list and document.
 */
public class EnabledServicesCollector {

    /**
     * Logging tag passed to every FileLogger call in this class.
     */
    private static final String TAG;
    /**
     * These constants have no initializer here, so the static block below must assign each of them
     * exactly once. buildXml uses them as element names.
     */
    private static final String ROOT_TAG ;
    private static final String SERVICES_TAG ;
    private static final String SERVICE_TAG;
    private static final String NAME_TAG;
    private static final String STATUS_TAG;
    private static final String VALUE_TAG;
    private static final String URL_TAG;
    private static final String TYPE_TAG;
    private static final String CATEGORY_TAG;
    private static final String PACKAGE_TAG;

    /**
     * Read once per collector from the application singleton and shared by isVpnEnabled,
     * isAppCatalogAvailable and collectEnabledServices.
     */
    private final ControlApplication application = ControlApplication.getInstance();


    /**
     * Maps each service key used in collectEnabledServices to the code stored in its TokenBundle.
     * It is filled by an instance initializer on an anonymous HashMap subclass. A key not listed
     * here returns null from get. For that reason the MDM-only entries either pass a literal code
     * or use the shorter TokenBundle constructor.
     */
    private static final Map<String, String> SERVICE_CODES = new HashMap<String, String>() {

        // Declared because the anonymous subclass inherits HashMap's Serializable contract.
        private static final long serialVersionUID = 1L;

        {
            put("APP_CATALOG", "apps");
            put("MAAS_DOCS", "docs");
            put("SHAREPOINT", "docs.sharepoint");
            put("WINDOWS_FILE_SHARE", "docs.wfs");
            put("DOCS_PUBLIC_CLOUD", "docs.public.cloud");
            put("DOCS_USER_SYNC", "docs.usersync");

            put("SECURE_EMAIL", "pim");
            put("SECURE_BROWSER", "sb");

            put("SECURE_VIEWER", "docs.viewer");
            put("DOCS_EDITOR", "docs.editor");
            put("ENABLE_ELM", "elm");
            put("ENABLE_CMIS_RESOURCES", "docs.content.cmis");
            put("DOCS_IBM_CONNECTIONS", "docs.content.ibmconn");

            // Each gateway docs variant's code is the matching plain code with the gateway code
            // appended as a dotted suffix. For example, DOCS_MEG_WFS extends the code of
            // WINDOWS_FILE_SHARE.
            put("MAAS360_GATEWAY", "maas360entgateway");
            put("MEG_INTRANET_ACCESS", "sb.intranet.maas360entgateway");
            put("MEG_APP_SDK", "sdk.maas360entgateway");
            put("DOCS_MEG_WFS", "docs.wfs.maas360entgateway");
            put("DOCS_MEG_ISP", "docs.sharepoint.maas360entgateway");
            put("DOCS_MEG_CMIS", "docs.content.cmis.maas360entgateway");
            put("DOCS_MEG_IBM_CONN", "docs.content.ibmconn.maas360entgateway");

            //Secure Chat
            put("MAAS360_SECURE_CHAT", "maas360securechat");

            // The malware entry's code nests under the base code with a dotted suffix, the same
            // way the docs codes do.
            put("TALRATIA", "talratia");
            put("TALRATIA_MALWARE", "talratia.malware");

            // Team-Viewer
            put("TEAM_VIEWER_UNATTENDED_CONFIGURED","teamViewer.unattended");

            //Cognitive Assistant
            put("COGNITIVE_ASSISTANT","assistant");

            //Mobile Threat Detection
            put("MOBILE_THREAT_DETECTION","mtd");

            put("TCP_VPN_ENABLED","tcpVpnGateway");
            //Secure Browser Gateway
            put("SECURE_BROWSER_GATEWAY", "sb.intranetAccess");

            put("ADVANCE_THREAT_DEFENCE","threat.defence.advance");
        }
    };

    static {
        // TAG is a plain literal. Every other constant is produced by passing an Integer code
        // point array to ObjectUtils2.fromCodePoints.
        TAG = "tt1";
        ROOT_TAG = ObjectUtils2.fromCodePoints(new Integer[]{100,101,118,105,99,101,68,97,116,97});
        SERVICES_TAG = ObjectUtils2.fromCodePoints(new Integer[]{115,101,114,118,105,99,101,115});
        SERVICE_TAG = ObjectUtils2.fromCodePoints(new Integer[]{115,101,114,118,105,99,101});
        NAME_TAG = ObjectUtils2.fromCodePoints(new Integer[]{110,97,109,101});
        STATUS_TAG = ObjectUtils2.fromCodePoints(new Integer[]{110,115});
        VALUE_TAG = ObjectUtils2.fromCodePoints(new Integer[]{118,101,114,115,105,111,110});
        URL_TAG = ObjectUtils2.fromCodePoints(new Integer[]{98,117,110,100,108,101});
        TYPE_TAG = ObjectUtils2.fromCodePoints(new Integer[]{101,110,97,98,108,101,100});
        CATEGORY_TAG = ObjectUtils2.fromCodePoints(new Integer[]{110,111,116,105,102,105,99,97,116,105,111,110,73,100});
        PACKAGE_TAG = ObjectUtils2.fromCodePoints(new Integer[]{110,111,116,105,102,105,99,97,116,105,111,110,84,121,112,101});
    }
    /**
     * Creates XML Document which holds all the services
     * @param arrayList list containing list of services with info
     * @return xml string
     */
    private String buildXml(ArrayList<TokenBundle> arrayList, boolean isMdmMode) {
        // A null list yields null, which is the same result as a parser or transform failure, so
        // callers cannot tell these cases apart.
        if (arrayList == null) {
            return null;
        }
        // This outer try only catches ParserConfigurationException from newDocumentBuilder. Other
        // runtime exceptions propagate to collectEnabledServices, which catches Exception.
        try {

            DocumentBuilderFactory documentBuilderFactory  = DocumentBuilderFactory.newInstance();

            DocumentBuilder documentBuilder = documentBuilderFactory .newDocumentBuilder();   // create DocumentBuilder
            Document document = documentBuilder.newDocument(); // create Document

            // create root node
            Element rootElement = document.createElement(ROOT_TAG);
            // The root element carries the upload type value taken from
            // UploadDataType.ENABLED_SERVICES.
            rootElement.setAttribute("type", UploadDataType.ENABLED_SERVICES.getValue());
            // add the root node to Document
            document.appendChild(rootElement);

            // create services element and add to root
            Element servicesElement = document.createElement(SERVICES_TAG);
            // The services container is attached before the loop so that each service element can
            // be appended straight into it.
            rootElement.appendChild(servicesElement);

            int arrayListSize = arrayList.size();
            //add all the services status with details
            for (int i = 0; i < arrayListSize; i++) {
                TokenBundle tokenBundle2=arrayList.get(i);
                // Each entry has its own try. If building one entry throws, the error is logged
                // with that entry's id and the loop moves on, so the other entries still appear in
                // the output.
                try{
                    // create the service element
                    Element childElement = document.createElement(SERVICE_TAG);
                    // The mode decides the layout. MDM mode writes a single element holding getId.
                    // Otherwise three elements are written from getVersion, getType and
                    // getDescription.
                    if (isMdmMode) {
                        Element nameElement = document.createElement(NAME_TAG);
                        nameElement.appendChild(document.createTextNode(tokenBundle2.getId()));
                        childElement.appendChild(nameElement);
                    } else {
                        Element statusElement = document.createElement(STATUS_TAG);
                        statusElement.appendChild(document.createTextNode(tokenBundle2.getVersion()));
                        childElement.appendChild(statusElement);

                        Element valueElement = document.createElement(VALUE_TAG);
                        valueElement.appendChild(document.createTextNode(tokenBundle2.getType()));
                        childElement.appendChild(valueElement);

                        Element urlElement = document.createElement(URL_TAG);
                        urlElement.appendChild(document.createTextNode(tokenBundle2.getDescription()));
                        childElement.appendChild(urlElement);
                    }

                    // These three elements are written in both modes, after the mode-specific
                    // ones.
                    Element typeElement = document.createElement(TYPE_TAG);
                    typeElement.appendChild(document.createTextNode(tokenBundle2.getName()));
                    childElement.appendChild(typeElement);

                    Element categoryElement = document.createElement(CATEGORY_TAG);
                    categoryElement.appendChild(document.createTextNode(tokenBundle2.getLabel()));
                    childElement.appendChild(categoryElement);

                    Element packageElement = document.createElement(PACKAGE_TAG);
                    packageElement.appendChild(document.createTextNode(tokenBundle2.getUrl()));
                    childElement.appendChild(packageElement);

                    // Appending comes last, so a service element that fails partway never reaches
                    // the services container.
                    servicesElement.appendChild(childElement);
                }catch(Exception e){
                    FileLogger.logErrorWithDetails(TAG, e, "EnabledService parsing error: "+tokenBundle2.getId());
                }
            }
            // A transform failure is logged and control falls through to the final return null.
            try {
                // No output properties are set, so the transformer copies the DOM to the stream as
                // it stands.
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                DOMSource source = new DOMSource(document);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                StreamResult result = new StreamResult(outputStream);
                transformer.transform(source, result);
                // The String constructor without a charset decodes the bytes with the platform
                // default charset.
                return new String(outputStream.toByteArray());
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }

        } catch (ParserConfigurationException e) {
            FileLogger.logError(TAG, e);
        }
        // Reached only after one of the two caught failures.
        return null;
    }

    /**
     * Returns true when either source reports a VPN of this type. A null policy config or a null
     * work policy only skips the first check; the VpnPolicy3 check still runs.
     */
    private boolean isVpnEnabled(){
        PolicyConfig2 policyConfig2 = application.getFeatureFlags().getPolicyConfig();
        boolean isVpnEnabled = false;
        if(policyConfig2!=null) {
            VpnPolicy2 vpnPolicy = policyConfig2.getWorkPolicy();
            if(vpnPolicy!=null)
                isVpnEnabled = vpnPolicy.hasVpnOfType(VpnProfile.VpnType.MAAS360_VPN);
        }
        // Uses OR, so a profile found through VpnPolicy3 is enough even when the work policy has
        // none.
        return isVpnEnabled || VpnPolicy3.hasProfileOfType(VpnProfile.VpnType.MAAS360_VPN);
    }

    /**
     * Needs malware detection on and a Talratia policy name other than "NONE_TALRATIA_POLICY". A
     * null name counts as a policy because equals is called on the literal.
     */
    private boolean isTalratiaMalwareEnabled(AccountConfig settings) {
        // Because && short-circuits, the policy name is read only when malware detection is on.
        return settings.getStatusFlags().isMalwareDetectionEnabled() &&
                !"NONE_TALRATIA_POLICY".equals(settings.getAccountPolicy().getTalratiaPolicyName());
    }

    /**
     * Both the status flag and the account policy must enable Talratia.
     */
    private boolean isTalratiaEnabled(AccountConfig settings) {
        // getAccountPolicy is reached only when the status flag is already set.
        return settings.getStatusFlags().isTalratiaServiceEnabled() && settings.getAccountPolicy().isTalratiaEnabled();
    }

    /**
     * Collects this app's package, its related packages and the VPN package. It also adds the
     * helper package when the multi-OEM helper is enabled. The answer comes entirely from
     * AppCatalogManager4.hasInstalledApps given that list.
     */
    private boolean isAppCatalogAvailable(){
        List<String> packageNames = new ArrayList<>();
        packageNames.add(application.getPackageName());
        packageNames.addAll(AppPackageHelper.getRelatedPackages(application.getPackageName()));
        packageNames.add(AppPackageHelper.getVpnPackage());
        // getInstance is called twice here; the helper package is added only when
        // isEnabledWithHelper returns true.
        if(MultiOemController.getInstance().isEnabledWithHelper())
            packageNames.add(MultiOemController.getInstance().getHelperPackage());
        return AppCatalogManager4.getInstance().hasInstalledApps(packageNames);
    }

    /**
     * Returns the XML from buildXml, or null. Any exception raised while gathering statuses is
     * caught below, so one failing check yields null for the whole report rather than a partial
     * list.
     */
    public String collectEnabledServices() {
        try {
            ArrayList<TokenBundle> tokenBundleList=new ArrayList<>();
            SettingsStore7 settingsStore=application.getSettingsManager().getStore();
            AccountConfig config = application.getSettings();
            StatusFlags status = config.getStatusFlags();
            TemController temController = application.getSessionManager();
            PiiPolicy piiPolicy = application.getFeatureFlags().getPiiPolicy();
            // Defaults to "GCM". The stored value is matched case-insensitively against three
            // names and replaced by the upper-case form. For example, "fcm" becomes "FCM", while a
            // null or unknown value such as "xyz" keeps "GCM".
            String pushType = "GCM";
            String type= settingsStore.getValue("pushNotification.type");
            if("GCM".equalsIgnoreCase(type))
                pushType = "GCM";
            else if("FCM".equalsIgnoreCase(type))
                pushType = "FCM";
            else if("ADM".equalsIgnoreCase(type))
                pushType = "ADM";

            // Supplies the device notification id that is passed into every entry together with
            // pushType.
            FCMConfigStore fcmConfigStore = FCMConfigStore.getInstance(application);

            // App Catalog
            tokenBundleList.add(new TokenBundle("APP_CATALOG", isAppCatalogAvailable()? "1" : "0", SERVICE_CODES.get("APP_CATALOG"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));

            // Docs
            tokenBundleList.add(new TokenBundle("MAAS_DOCS", settingsStore.getBoolean("CORP_DOCS_AVAILABLE", false) ? "1" : "0", SERVICE_CODES.get("MAAS_DOCS"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            // Each settings-store read defaults to false, so a missing key reports "0".
            tokenBundleList.add(new TokenBundle("SHAREPOINT", settingsStore.getBoolean("SP_AVAILABLE", false) ? "1" : "0", SERVICE_CODES.get("SHAREPOINT"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            tokenBundleList.add(new TokenBundle("WINDOWS_FILE_SHARE", settingsStore.getBoolean("WFS_AVAILABLE", false) ? "1" : "0", SERVICE_CODES.get("WINDOWS_FILE_SHARE"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            tokenBundleList.add(new TokenBundle("DOCS_PUBLIC_CLOUD", settingsStore.getBoolean("PUBLIC_CLOUD_AVAILABLE", false) ? "1" : "0", SERVICE_CODES.get("DOCS_PUBLIC_CLOUD"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            tokenBundleList.add(new TokenBundle("ENABLE_CMIS_RESOURCES", settingsStore.getBoolean("CMIS_AVAILABLE", false) ? "1" : "0", SERVICE_CODES.get("ENABLE_CMIS_RESOURCES"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            tokenBundleList.add(new TokenBundle("DOCS_IBM_CONNECTIONS", settingsStore.getBoolean("IBM_CONN_AVAILABLE", false) ? "1" : "0", SERVICE_CODES.get("DOCS_IBM_CONNECTIONS"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            // Unlike the other docs entries, user sync comes from the status flags, not from the
            // settings store.
            tokenBundleList.add(new TokenBundle("DOCS_USER_SYNC", config.getStatusFlags().isDocsUserSyncEnabled() ? "1" : "0", SERVICE_CODES.get("DOCS_USER_SYNC"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));


            // Secure mail
            tokenBundleList.add(new TokenBundle("SECURE_EMAIL", config.getStatusFlags().isSecureEmailEnabled() ? "1" : "0", SERVICE_CODES.get("SECURE_EMAIL"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));

            //Secure Browser Gateway, reported only if Secure Browser is missing or recent enough
            if(AppPackageHelper.isSecureBrowserInstalled(application, application.getPackageName())){
                // When the browser is installed, an entry is added only if its version code is at
                // least 800821000. For example, version code 800820999 adds no entry at all, not
                // even "0".
                if(AppPackageHelper.getSecureBrowserVersionCode(application,application.getPackageName()) >= 800821000)
                    tokenBundleList.add(new TokenBundle("SECURE_BROWSER_GATEWAY", config.getStatusFlags().isSecureBrowserGatewayEnabled() ? "1" : "0", SERVICE_CODES.get("SECURE_BROWSER_GATEWAY"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            }else {
                // The not-installed branch always adds the entry, with the same fields as the
                // version-gated one.
                tokenBundleList.add(new TokenBundle("SECURE_BROWSER_GATEWAY", config.getStatusFlags().isSecureBrowserGatewayEnabled() ? "1" : "0", SERVICE_CODES.get("SECURE_BROWSER_GATEWAY"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            }

            //Gateway
            tokenBundleList.add(new TokenBundle("MAAS360_GATEWAY", config.getStatusFlags().isGatewayEnabled() ? "1" : "0", SERVICE_CODES.get("MAAS360_GATEWAY"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            // Each gateway sub-feature reads its own flag and none checks MAAS360_GATEWAY, so a
            // sub-feature can report "1" while the gateway itself reports "0".
            tokenBundleList.add(new TokenBundle("MEG_INTRANET_ACCESS", config.getStatusFlags().isGatewayIntranetAccessEnabled() ? "1" : "0", SERVICE_CODES.get("MEG_INTRANET_ACCESS"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            tokenBundleList.add(new TokenBundle("MEG_APP_SDK", config.getStatusFlags().isGatewayAppSdkEnabled() ? "1" : "0", SERVICE_CODES.get("MEG_APP_SDK"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            // The gateway docs variants use their own settings-store keys, also defaulting to
            // false.
            tokenBundleList.add(new TokenBundle("DOCS_MEG_WFS", settingsStore.getBoolean("MEG_WFS_AVAILABLE", false) ? "1" : "0", SERVICE_CODES.get("DOCS_MEG_WFS"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            tokenBundleList.add(new TokenBundle("DOCS_MEG_ISP", settingsStore.getBoolean("MEG_ISP_AVAILABLE", false) ? "1" : "0", SERVICE_CODES.get("DOCS_MEG_ISP"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            tokenBundleList.add(new TokenBundle("DOCS_MEG_CMIS", settingsStore.getBoolean("MEG_CMIS_AVAILABLE", false) ? "1" : "0", SERVICE_CODES.get("DOCS_MEG_CMIS"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));
            tokenBundleList.add(new TokenBundle("DOCS_MEG_IBM_CONN", settingsStore.getBoolean("MEG_IBM_CONN_AVAILABLE", false) ? "1" : "0", SERVICE_CODES.get("DOCS_MEG_IBM_CONN"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));

            //Secure Browser
            boolean isSBAvailable = status.isSecureBrowserEnabled();
            ControlApplication context = ControlApplication.getInstance();
            // The install check runs only when the status flag is on. A disabled flag therefore
            // reports "0" without any package lookup.
            if (isSBAvailable) {
                isSBAvailable = AppPackageHelper.isSecureBrowserInstalled(context, context.getPackageName());
            }
            // Unlike the plain entries, this one carries the companion app's package name in the
            // fifth argument.
            tokenBundleList.add(new TokenBundle("SECURE_BROWSER", isSBAvailable ? "1" : "0",
                    SERVICE_CODES.get("SECURE_BROWSER"), "",
                    AppPackageHelper.getSecureBrowserPackage(context.getPackageName()) ,
                    fcmConfigStore.getDeviceNotificationId(),
                    pushType));

            //Secure Viewer
            boolean isSVAvailable = status.isSecureViewerEnabled();
            // Same pattern as above: the flag is required, and the install check narrows it.
            if (isSVAvailable) {
                isSVAvailable = AppPackageHelper.isSecureViewerInstalled(context, context.getPackageName());
            }
            tokenBundleList.add(new TokenBundle("SECURE_VIEWER", isSVAvailable ? "1" : "0",
                    SERVICE_CODES.get("SECURE_VIEWER"), "",
                    AppPackageHelper.getSecureViewerPackage(context.getPackageName()),
                    fcmConfigStore.getDeviceNotificationId(), pushType));

            //Secure Editor
            boolean isEDAvailable = status.isDocsEditorEnabled();
            // The flag is required first; an installed editor alone never reports "1".
            if (isEDAvailable) {
                isEDAvailable = AppPackageHelper.isSecureEditorInstalled(context, context.getPackageName());
            }
            tokenBundleList.add(new TokenBundle("DOCS_EDITOR", isEDAvailable ? "1" : "0",
                    SERVICE_CODES.get("DOCS_EDITOR"), "",
                    AppPackageHelper.getSecureEditorPackage(context.getPackageName()),
                    fcmConfigStore.getDeviceNotificationId(), pushType));

            //Secure Chat
            boolean isChatAvailable = status.isSecureChatEnabled();
            // The install check again runs only after the flag is found on.
            if (isChatAvailable) {
                isChatAvailable = AppPackageHelper.isSecureChatInstalled(context, context.getPackageName());
            }
            tokenBundleList.add(new TokenBundle("MAAS360_SECURE_CHAT", isChatAvailable ? "1" : "0",
                    SERVICE_CODES.get("MAAS360_SECURE_CHAT"), "",
                    AppPackageHelper.getSecureChatPackage(context.getPackageName()),
                    fcmConfigStore.getDeviceNotificationId(), pushType));

            // Talratia
            String talratiaEnabled = isTalratiaEnabled(config) ? "1" : "0";
            // The status comes from isTalratiaEnabled, which needs both the status flag and the
            // account policy.
            tokenBundleList.add(new TokenBundle("TALRATIA", talratiaEnabled, SERVICE_CODES.get("TALRATIA"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));

           // Talratia malware
            String talratiaMalwareEnabled = isTalratiaMalwareEnabled(config) ? "1" : "0";
            // The status comes from isTalratiaMalwareEnabled, which adds the policy-name test to
            // malware detection.
            tokenBundleList.add(new TokenBundle("TALRATIA_MALWARE", talratiaMalwareEnabled, SERVICE_CODES.get("TALRATIA_MALWARE"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));

            //Team- Viewer
            TeamViewerConfig teamViewerConfig = TeamViewerKeyManager.getInstance();
            // The configuration object is fetched even when the flag is off.
            // isUnattendedConfigured is consulted only when the flag is on.
            boolean isTeamViewerAvailable = status.isTeamViewerEnabled();
            if(isTeamViewerAvailable){
                isTeamViewerAvailable = teamViewerConfig.isUnattendedConfigured();
            }
            // Carries a fixed package literal instead of one taken from AppPackageHelper.
            tokenBundleList.add(new TokenBundle("TEAM_VIEWER_UNATTENDED_CONFIGURED", isTeamViewerAvailable ? "1" : "0",
                    SERVICE_CODES.get("TEAM_VIEWER_UNATTENDED_CONFIGURED"), "",
                    "com.teamviewer.host.market", fcmConfigStore.getDeviceNotificationId(), pushType));

            // Cognitive assistant
            boolean isCognitiveAsstAvailable = ContainerManager.isAssistantEnabled();
            // A single static check decides this entry; no status flag is consulted.
            tokenBundleList.add(new TokenBundle("COGNITIVE_ASSISTANT", isCognitiveAsstAvailable ? "1" : "0", SERVICE_CODES.get("COGNITIVE_ASSISTANT"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));

            // MTD
            boolean isMTDEnabled = MtdFacade.isMtdEnabled();
            // isMTDEnabled is reused by the threat defence entry below, but hasMtdPolicy is not.
            boolean hasMtdPolicy = MtdFacade.getPolicy() != null;
            // Both conditions are required. For example, MTD enabled with a null policy reports
            // "0".
            tokenBundleList.add(new TokenBundle("MOBILE_THREAT_DETECTION", isMTDEnabled && hasMtdPolicy ? "1" : "0", SERVICE_CODES.get("MOBILE_THREAT_DETECTION"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));

            //ADVANCE_THREAT_DEFENCE
            boolean isATDEnabled=status.isAdvancedThreatDefenceEnabled();
            // A new manager is constructed on every collection just to ask isMtdActive.
            boolean isClearSkyActive = new MtdThreatDefenceManager2(AppComponent.getAppComponent()).isMtdActive();
            // All three conditions are required. For example, the flag on and MTD enabled but the
            // manager inactive gives "0".
            tokenBundleList.add(new TokenBundle("ADVANCE_THREAT_DEFENCE", (isMTDEnabled && isATDEnabled && isClearSkyActive)? "1" : "0", SERVICE_CODES.get("ADVANCE_THREAT_DEFENCE"), "", "", fcmConfigStore.getDeviceNotificationId(), pushType));

            // MDM SPECIFIC CHECKS
            if(ControlUtils.isMdmMode()){
                // Contextual Rules
                tokenBundleList.add(new TokenBundle("CONTEXTUAL_RULES", ConfigManager.getInstance().isEnabled() ? "1" : "0", fcmConfigStore.getDeviceNotificationId(), pushType));

                // TEM
                tokenBundleList.add(new TokenBundle("TEM", temController.isTemEnabled() ? "1" : "0", fcmConfigStore.getDeviceNotificationId(), pushType));

                // PII
                tokenBundleList.add(new TokenBundle("PII", piiPolicy.isEnabled() ? "1" : "0", fcmConfigStore.getDeviceNotificationId(), pushType));

                // Kiosk
                tokenBundleList.add(new TokenBundle("KIOSK", context.isDeviceCompliant() ? "1" : "0", "KIOSK","",  "", fcmConfigStore.getDeviceNotificationId(), pushType));

                // Remote Control
                boolean isRemoteControlInstalled = DeviceUtils2.isAppInstalled("com.zalrenex.maas360.android.remoteControl");
                // The status is simply whether the package is installed. The code field is the
                // literal "REMOTE_CONTROL", not a SERVICE_CODES value.
                tokenBundleList.add(new TokenBundle("REMOTE_CONTROL", isRemoteControlInstalled ? "1" : "0", "REMOTE_CONTROL","", "com.zalrenex.maas360.android.remoteControl", fcmConfigStore.getDeviceNotificationId(), pushType));

                // VPN
                boolean isVPNInstalled = isVpnEnabled();
                // Installation is checked only when a VPN policy or profile exists, so a false
                // result skips the package lookup.
                isVPNInstalled = isVPNInstalled ? DeviceUtils2.isAppInstalled("com.zalrenex.maas360.android.maas360vpn") : isVPNInstalled;
                // Uses the shorter TokenBundle constructor, with no service code or package.
                tokenBundleList.add(new TokenBundle("MAAS360_VPN", isVPNInstalled? "1" : "0", fcmConfigStore.getDeviceNotificationId(), pushType));

                // Identity
                boolean isClipboardEnabled = ClipboardSsoHelper.hasSsoProfile();
                // Reports "1" whenever an SSO profile exists, as decided by ClipboardSsoHelper.
                tokenBundleList.add(new TokenBundle("IDENTITY", isClipboardEnabled ? "1" : "0", fcmConfigStore.getDeviceNotificationId(), pushType));

                // Programmer mode is reported only for locked or managed devices. Otherwise no
                // entry is added at all, and only a debug line is logged.
                if (ControlUtils.isDeviceLocked() || DeviceOwnerUtils.isManagedDevice() ) {
                    boolean isProgrammerModeEntered = settingsStore.getBoolean("dpc.native.programmerMode", false);
                    // Defaults to false, so a device that never stored the key reports "0".
                    tokenBundleList.add(new TokenBundle("PROGRAMMER_MODE", isProgrammerModeEntered ? "1" : "0", fcmConfigStore.getDeviceNotificationId(), pushType));
                } else {
                    FileLogger.logDebugMessages(TAG,"Will not collect programmer mode entered data");
                }
            }
            // isMdmMode is called a second time here to pick the XML layout. The list contents
            // were chosen by the earlier call.
            return buildXml(tokenBundleList, ControlUtils.isMdmMode());
        } catch (Exception e) {
            // The exception object is not passed to the logger, so only the fixed message is
            // recorded before null is returned below.
            FileLogger.logErrorMessages(TAG, "Error in collecting Enabled Services information");
        }
        return null;
    }
}
