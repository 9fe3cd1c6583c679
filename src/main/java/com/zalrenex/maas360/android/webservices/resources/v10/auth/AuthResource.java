/*
 * Shared base for the XML authentication requests and the fields their responses fill.
 * buildRequestEntity builds an authRequest document whose one child element comes from the
 * subclass through getChildAuthElem. It fills that child with billing, platform, app and version
 * elements, then appendElementsToChild adds the subclass's own fields. The response is rooted at
 * authResponse and handed to an XmlObjectParser; the authToken and custEntitlements names are
 * mapped onto the token and entitlement fields. After a successful call, handleTokenPersistence
 * pushes the token, groups, user group bits, entitlements and refresh token into the shared
 * authTokenManager, and storeToken picks which token slot a subclass fills. setResponseXML keeps
 * the raw reply text for subclasses that must check it.
 */
package com.zalrenex.maas360.android.webservices.resources.v10.auth;

import android.text.TextUtils;

import com.zalrenex.maas360.android.webservices.annotations.SerializedName;
import com.zalrenex.maas360.android.webservices.resources.v10.AbstractWebserviceResource;
import com.zalrenex.maas360.android.webservices.resources.v10.auth.refresh.RefreshAuthTokenResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.AuthToken;
import unnamed.AuthToken2;
import unnamed.DebugSettings;
import unnamed.FileLogger;
import unnamed.NamedEntry;
import unnamed.QueryCondition;
import unnamed.XmlObjectParser;
import unnamed.XmlParser2;

public abstract class AuthResource extends AbstractWebserviceResource {
    protected static final String TAG_XML_ROOT = "authRequest";
    protected static final String TAG_XML_BILLING_ID = "billingID";
    protected static final String TAG_XML_PLATFORM_ID = "platformID";
    protected static final String TAG_XML_APP_ID = "appID";
    protected static final String TAG_XML_APP_VERSION = "appVersion";
    protected static final String TAG_XML_APP_ACCESS_KEY = "appAccessKey";
    protected static final String TAG_XML_RESPONSE_AUTH_ROOT = "authResponse";
    protected static final String TAG_XML_RESPONSE_AUTH_TOKEN = "authToken";
    protected static final String TAG_XML_RESPONSE_ERROR_CODE = "errorCode";
    protected static final String TAG_XML_RESPONSE_ERROR_DESC = "errorDesc";  
    public static final String REQUEST_TYPE_POST = "POST";
    public static final String DATE_HEADER = "X-FBL-Date-ms";
    public static final String WWW_AUTHENTICATE_HEADER = "X-FBL-Authorization";
    public static final String BILLING_ID_HEADER="X-FBL-BillingAccountId";
    public static final String SERVER_HMAC_HEADER="x-fbl-server-authorization";
    private static final String LOGGER_NAME = "AuthResource";
    
    /**
     * Optional; when it is null, handleTokenPersistence skips saving the refresh token.
     */
    private RefreshAuthTokenResource refreshAuthResource;
    
    /**
     * Filled from the response's authToken value; handleTokenPersistence wraps it into the token
     * that gets stored.
     */
    @SerializedName("authToken")
    private String authTokenString;
    @SerializedName("custEntitlements")
    private CustomerEntitlements customEntitlements;
    private String platformID;
    private String appID;
    private String appAccessKey;
    private String appVersion;
    private String userGroupBits;
    private String groups;
    private String refreshToken;
    /**
     * Raw response text set by setResponseXML. It stays empty until that method runs, and checks
     * such as the one in DeviceAuth depend on it.
     */
    protected String responseXML;
    /**
     * Subclass hook that returns the element wrapping the request fields. It is called once per
     * buildRequestEntity, and the element is attached under authRequest only after every field has
     * been added.
     */
    protected abstract Element getChildAuthElem(Document doc);    
    /**
     * Subclass hook that adds its own fields after the four common ones, so they come last in the
     * child element.
     */
    protected abstract void appendElementsToChild(Document doc, Element authChildElem);    
    
    @Override
    protected String getXmlRootTag() {
        return TAG_XML_RESPONSE_AUTH_ROOT;
    }

    public void handleMigratedCustomer() {
        authTokenManager.markCustomerMigrated();
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }
    
    public void handleTerminatedCustomer() {
        authTokenManager.markCustomerTerminated();
    }

    public void cleanUpTerminatedCustomerFlag() {
        authTokenManager.clearTerminatedFlag();
    }
    
    /**
     * Serializes the request to bytes in this order: billingID, platformID, appID, appVersion,
     * then the subclass fields. For example, a DeviceAuth body is authRequest > maaS360DeviceAuth
     * > billingID, platformID, appID, appVersion, csn, appAccessKey. Returns null if creating the
     * parser or transformer fails or if the transform fails; these errors are logged only when
     * web-service debugging is on. Each call builds a new document, so changed fields appear in
     * the next body.
     */
    @Override
    public byte[] buildRequestEntity() {
        byte[] requestEntity = null;
        try {
            DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = documentFactory.newDocumentBuilder();
            Document document = builder.newDocument();

            Element rootElement = document.createElement(TAG_XML_ROOT);
            document.appendChild(rootElement);
            
            Element authChildElem = getChildAuthElem(document);

            Element billingId = document.createElement(TAG_XML_BILLING_ID);
            billingId.appendChild(document.createTextNode(getBillingId()));
            authChildElem.appendChild(billingId);

            Element platformId = document.createElement(TAG_XML_PLATFORM_ID);
            platformId.appendChild(document.createTextNode(platformID));
            authChildElem.appendChild(platformId);

            Element appId = document.createElement(TAG_XML_APP_ID);
            appId.appendChild(document.createTextNode(appID));
            authChildElem.appendChild(appId);

            Element appversion = document.createElement(TAG_XML_APP_VERSION);
            appversion.appendChild(document.createTextNode(appVersion));
            authChildElem.appendChild(appversion);

            appendElementsToChild(document, authChildElem);
            
            // The child is joined to the root only now, after it holds every field.
            rootElement.appendChild(authChildElem);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            DOMSource source = new DOMSource(document);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            transformer.transform(source, new StreamResult(baos));

            requestEntity = baos.toByteArray();
        } catch (ParserConfigurationException e) {
            if (DebugSettings.isWSDebugEnabled()) {
                FileLogger.logDebugWithDetails(LOGGER_NAME, e, e.getLocalizedMessage());
            }
        } catch (TransformerConfigurationException e) {
            if (DebugSettings.isWSDebugEnabled()) {
                FileLogger.logDebugWithDetails(LOGGER_NAME, e, e.getLocalizedMessage());
            }
        } catch (TransformerException e) {
            if (DebugSettings.isWSDebugEnabled()) {
                FileLogger.logDebugWithDetails(LOGGER_NAME, e, e.getLocalizedMessage());
            }
        }
        return requestEntity;
    }
    
    /**
     * Does nothing unless isRequestSuccessful holds. The token's expiry is refreshed before
     * storeToken passes it to the subclass's slot in authTokenManager.
     */
    public void handleTokenPersistence() {
        if (isRequestSuccessful()) {
            AuthToken authToken = new AuthToken();
            authToken.setToken(authTokenString);
            authToken.refreshExpiry();           
            storeToken(authToken);  
            
            // Groups arrive as a comma list. Spaces around each comma are dropped and duplicates
            // collapse into a set, so " a , b ,a " trims to "a , b ,a", splits into a, b, a and is
            // stored as {a, b}. A leading comma adds an empty name, while split drops trailing
            // ones. A null or blank value stores nothing and only logs.
            if(groups != null){
                groups = groups.trim();
            }
            if (!TextUtils.isEmpty(groups)) {
                groups = groups.trim();
                String splitPattern  = "\\s*,\\s*";
                String[] groupCollection = groups.split(splitPattern);
                Set<String> group = new HashSet<String>(Arrays.asList(groupCollection));
                authTokenManager.setGroups(group);
            } else {
                FileLogger.logDebugMessages(LOGGER_NAME, "No group data found");
            }
            
            // User group bits are stored as one trimmed string. A null or blank value leaves the
            // manager untouched and only logs.
            if(userGroupBits != null){
                userGroupBits = userGroupBits.trim();
            }
            if (!TextUtils.isEmpty(userGroupBits)) {
                userGroupBits = userGroupBits.trim();
                authTokenManager.setUserGroups(userGroupBits);
            } else {
                FileLogger.logDebugMessages(LOGGER_NAME, "No user group data found");
            }

            
            // Entries are copied into a HashSet, so entries that are equal under their equals
            // method are stored once. With no entitlements in the response, nothing is stored
            // here.
            if (customEntitlements != null && customEntitlements.getEntitlements() != null) {
                HashSet<NamedEntry> entitlements = new HashSet<NamedEntry>();
                for (NamedEntry entitlement : customEntitlements.getEntitlements()) {
                    entitlements.add(entitlement);
                }
                authTokenManager.setEntitlements(entitlements);
            }
            // The refresh token is saved only when one came back and a refresh resource has been
            // set.
            if (!TextUtils.isEmpty(refreshToken) && getRefreshAuthResource() != null) {
                getRefreshAuthResource().storeRefreshToken(refreshToken);
            }
        }
    }
    
    /**
     * The subclass chooses which token slot in authTokenManager receives the new token.
     */
    protected abstract void storeToken(AuthToken2 authToken);

    @Override
    public String getAcceptsHeader() {
        return "application/xml";
    }

    @Override
    public String getEndPointWithQuery(String hostname, QueryCondition query) {
        return hostname + "/auth-apis" + getApiPath(query);
    }

    @Override
    public String getContentTypeHeader() {
        return "application/xml";
    }
    
    /**
     * Example: billing id 12 and a query whose field is "x=1" give
     * "/auth/2.0/authenticate/customer/12/?x=1". A null query leaves the path ending in the slash;
     * DeviceAuth passes null when signing, so its signed path has no query.
     */
    protected String getApiPath(QueryCondition query) {
        String endPoint = "/auth/2.0/authenticate/customer/" + getBillingId()+"/";
        if (query != null) {
            endPoint += "?" + query.getField();
        }
        return endPoint;
    }
    
    @Override
    public XmlParser2 getPojofier() {
        return new XmlObjectParser();
    }

    public String getAuthTokenString() {
        return authTokenString;
    }

    public String getPlatformID() {
        return platformID;
    }

    public String getAppId() {
        return appID;
    }

    public String getAppAccessKey() {
        return appAccessKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUserGroupBits() {
        return userGroupBits;
    }

    public void setUserGroupBits(String userGroupBits) {
        this.userGroupBits = userGroupBits;
    }

    public String getGroups() {
        return groups;
    }

    public void setAppId(String appId) {
        this.appID = appId;
    }

    public void setAppAccessKey(String appAccesskey) {
        this.appAccessKey = appAccesskey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    public void setPlatformID(String platfromId){
        this.platformID = platfromId;
    }
    
    public CustomerEntitlements getCustomEntitlements() {
        return customEntitlements;
    }

    public void setCustomEntitlements(CustomerEntitlements customEntitlements) {
        this.customEntitlements = customEntitlements;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public RefreshAuthTokenResource getRefreshAuthResource() {
        return refreshAuthResource;
    }

    public void setRefreshAuthResource(RefreshAuthTokenResource refreshAuthResource) {
        this.refreshAuthResource = refreshAuthResource;
    }

    public void setAuthTokenString(String authTokenString) {
        this.authTokenString = authTokenString;
    }

    @Override
    public String toString() {
        return "AuthResource [authTokenString=" + authTokenString + ", appVersion=" + appVersion
                + ", platformID=" + platformID + ", appID=" + appID + ", appAccesskey="
                + appAccessKey + ", groups=" + groups + ", userGroupBits=" + userGroupBits
                + ", customEntitlements=" + customEntitlements + "]";
    }

    @Override
    public abstract String getRequestType();

    /**
     * Reads the whole stream in 1024-byte chunks, keeps the text in responseXML, and returns a new
     * stream over the same text because the given stream has been used up. Callers must read the
     * returned stream. On an IOException, responseXML keeps its earlier value, and the returned
     * stream holds whatever was read before the failure.
     */
    public InputStream setResponseXML(InputStream content) {

        StringBuilder xmlString = new StringBuilder();
        byte[] buffer = new byte[1024];
        try {
            int bytesRead = 0;
            while ((bytesRead = content.read(buffer)) != -1) {
                xmlString.append(new String(buffer, 0, bytesRead));
            }
            responseXML = xmlString.toString();
        } catch (IOException e) {
            FileLogger.logError(LOGGER_NAME, e);
        }
        content = new ByteArrayInputStream(xmlString.toString().getBytes());
        
        return content;
    }
    
}
