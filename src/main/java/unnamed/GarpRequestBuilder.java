/*
 * Builds the authentication request XML sent to a gateway and turns it into its final wire form.
 * Callers construct it with the device, session, vector, policy and timestamp values, then use the
 * setters to choose which credential blocks appear; the XML is built from the fields at the moment
 * toEncryptedXml runs, so every setter must be called first. toEncryptedXml calls buildGarpXml,
 * has the given CertificateCrypto sign and then encrypt the bytes, Base64-encodes the result and
 * wraps it in a second AuthData document. Both documents go through serializeXml, which returns
 * null instead of throwing when a transform fails.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.StringWriter;
import java.security.cert.CertificateEncodingException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GarpRequestBuilder {

    /**
     * Log tag passed to every FileLogger call in this class.
     */
    protected static final String TAG = "hg2";
    private String deviceId;
    private String sessionKey;
    private String initVector;
    private long timestamp;
    private String policyId;
    private CertificateEntry userCert;
    private CertificateEntry deviceCert;
    private Credentials credentials;
    /**
     * Per-resource credentials, iterated only in the user-certificate and flag branches of
     * buildGarpXml, so it must be non-null before toEncryptedXml whenever either of those branches
     * is taken.
     */
    List<CredentialRecord> resourceCredentials;
    /**
     * Chooses the username-and-domain-only credential block, with no password element; it has no
     * effect when userCert is non-null, because that branch is tested first.
     */
    private boolean maas360Auth;

    public GarpRequestBuilder(String deviceId, String sessionKey, String initVector, String policyId, long timestamp) {
        this.deviceId = deviceId;
        this.sessionKey = sessionKey;
        this.initVector = initVector;
        this.policyId = policyId;
        this.timestamp = timestamp;
    }

    /**
     * Produces one AuthData root whose first children are always DeviceID, SessionKey, InitVector,
     * PolicyID and Timestamp, in that order. At most one UserCredentials block follows, chosen by
     * priority: user certificate, then the flag, then plain credentials. ResourceUserCredentials
     * follow only the first two kinds, and a device Certificate comes last. Example: with only
     * credentials and deviceCert set, the children are the five fixed ones, then UserCredentials,
     * then Certificate.
     */
    private String buildGarpXml() throws ParserConfigurationException{
        FileLogger.logInfoMessages(TAG, "creating GARP XML");
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

        Element authData = document.createElement("AuthData");

        Element deviceElement = document.createElement("DeviceID");
        deviceElement.appendChild(document.createTextNode(deviceId));
        authData.appendChild(deviceElement);

        Element sessionElement = document.createElement("SessionKey");
        sessionElement.appendChild(document.createTextNode(sessionKey));
        authData.appendChild(sessionElement);

        Element vectorElement = document.createElement("InitVector");
        vectorElement.appendChild(document.createTextNode(initVector));
        authData.appendChild(vectorElement);

        Element policyElement = document.createElement("PolicyID");
        policyElement.appendChild(document.createTextNode(policyId));
        authData.appendChild(policyElement);

        Element timestampElement = document.createElement("Timestamp");
        timestampElement.appendChild(document.createTextNode(Long.toString(timestamp)));
        authData.appendChild(timestampElement);

        // Certificate login: the auth type is the literal IdCert, and a GatewayAuthCert child
        // carries the certificate's data and password as text.
        if (userCert != null) {
            Element userCredElement = document.createElement("UserCredentials");

            Element userAuthTypeElement = document.createElement("UserAuthType");
            userAuthTypeElement.appendChild(document.createTextNode("IdCert"));
            userCredElement.appendChild(userAuthTypeElement);

            // This local element shadows the userCert field, which is why the field is read
            // through this.userCert below.
            Element userCert = document.createElement("GatewayAuthCert");
            FileLogger.logInfoMessages(TAG, "Adding User Auth cert to GARP xml");
            Element userDataElement = document.createElement("Data");
            Element userPasswdElement = document.createElement("Password");
            if(null != this.userCert) {
                FileLogger.logInfoMessages(TAG, "User cert for GARP is not NULL");
                userDataElement.appendChild(document.createTextNode(this.userCert.getData()));
                userPasswdElement.appendChild(document.createTextNode(this.userCert.getPassword()));
            }

            userCert.appendChild(userDataElement);
            userCert.appendChild(userPasswdElement);

            userCredElement.appendChild(userCert);
            authData.appendChild(userCredElement);

            // Each resource credential becomes a sibling of UserCredentials directly under
            // AuthData, one element per list entry, in list order.
            for (int i = 0; i < resourceCredentials.size(); i++)  {
                authData.appendChild(buildResourceCredentials(resourceCredentials.get(i), document));
            }
        } else if (maas360Auth) {
            Element userCredElement = document.createElement("UserCredentials");

            Element userAuthTypeElement = document.createElement("UserAuthType");
            userAuthTypeElement.appendChild(document.createTextNode("MaaS360Auth"));
            userCredElement.appendChild(userAuthTypeElement);

            Element userCert = document.createElement("Username");
            userCert.appendChild(document.createTextNode(credentials.getUsername()));
            userCredElement.appendChild(userCert);

            // TextUtils.isEmpty is true for both null and "", so the Domain element is left out in
            // either case.
            if(!TextUtils.isEmpty(credentials.getDomain())) {
                Element domainElement = document.createElement("Domain");
                domainElement.appendChild(document.createTextNode(credentials.getDomain()));
                userCredElement.appendChild(domainElement);
            }

            authData.appendChild(userCredElement);

            for (int i = 0; i < resourceCredentials.size(); i++)  {
                authData.appendChild(buildResourceCredentials(resourceCredentials.get(i), document));
            }
        } else if(credentials != null) {
            Element userCredElement = document.createElement("UserCredentials");
            Element username = document.createElement("Username");
            username.appendChild(document.createTextNode(credentials.getUsername()));
            userCredElement.appendChild(username);

            if(!TextUtils.isEmpty(credentials.getDomain())) {
                Element domainElement = document.createElement("Domain");
                domainElement.appendChild(document.createTextNode(credentials.getDomain()));
                userCredElement.appendChild(domainElement);
            }
            Element password = document.createElement("Password");
            // The password is the Base64 of the string's default-charset bytes. Base64.DEFAULT
            // wraps lines and ends with a newline, so "abc" becomes "YWJj\n". A null password
            // yields an empty Password element rather than no element.
            password.appendChild(document.createTextNode(credentials.getPassword() == null ?
                    "" : Base64.encodeToString(credentials.getPassword().getBytes(), Base64.DEFAULT)));
            userCredElement.appendChild(password);
            authData.appendChild(userCredElement);
        }

        // The device certificate is added after whichever credential branch ran, independently of
        // it, under the element name Certificate.
        if (deviceCert != null) {
            Element userCert = document.createElement("Certificate");
            FileLogger.logInfoMessages(TAG, "Adding User cert to GARP xml");
            Element userDataElement = document.createElement("Data");
            Element userPasswdElement = document.createElement("Password");
            if(null != this.deviceCert) {
                FileLogger.logInfoMessages(TAG, "User cert for GARP is not NULL");
                userDataElement.appendChild(document.createTextNode(this.deviceCert.getData()));
                userPasswdElement.appendChild(document.createTextNode(this.deviceCert.getPassword()));
            }

            userCert.appendChild(userDataElement);
            userCert.appendChild(userPasswdElement);
            authData.appendChild(userCert);
        }

        document.appendChild(authData);
        return serializeXml(document);
    }

    /**
     * Writes the DOM out as text through a Transformer built with no stylesheet. On
     * TransformerException it logs the error and returns null, so callers get null instead of an
     * exception.
     */
    private static String serializeXml(Document document) {
        TransformerFactory tfactory = TransformerFactory.newInstance();
        Transformer serializer;
        StringWriter stringWriter;
        try {
            serializer = tfactory.newTransformer();
            stringWriter = new StringWriter();
            StreamResult xmlStreamResult = new StreamResult(stringWriter);
            serializer.transform(new DOMSource(document), xmlStreamResult);
            return (stringWriter.getBuffer().toString());
        } catch (TransformerException e) {
            FileLogger.logError(TAG, e);
            return null;
        }

    }

    /**
     * The returned element is created by the given document, which is what lets buildGarpXml
     * append it to that document's AuthData. It holds UserAuthType, Username, a Realm only when
     * the realm is non-empty, and a Password encoded like the plain-credential password, which is
     * empty when the password is null.
     */
    Element buildResourceCredentials(CredentialRecord resourceCreds, Document document) {
        Element resourceCredsElement = document.createElement("ResourceUserCredentials");

        Element userAuthTypeElement = document.createElement("UserAuthType");
        userAuthTypeElement.appendChild(document.createTextNode(resourceCreds.getAuthType()));
        resourceCredsElement.appendChild(userAuthTypeElement);

        Element userCert = document.createElement("Username");
        userCert.appendChild(document.createTextNode(resourceCreds.getUsername()));
        resourceCredsElement.appendChild(userCert);

        if(!TextUtils.isEmpty(resourceCreds.getRealm())) {
            Element domainElement = document.createElement("Realm");
            domainElement.appendChild(document.createTextNode(resourceCreds.getRealm()));
            resourceCredsElement.appendChild(domainElement);
        }

        Element password = document.createElement("Password");
        password.appendChild(document.createTextNode(resourceCreds.getPassword() == null ?
                "" : Base64.encodeToString(resourceCreds.getPassword().getBytes(), Base64.DEFAULT)));
        resourceCredsElement.appendChild(password);
        return resourceCredsElement;
    }

    public String toEncryptedXml(CertificateCrypto certificateCrypto) throws IOException, CertificateEncodingException,
            ParserConfigurationException, WrappedException, PolicyException3 {
        // If serializeXml returned null, the getBytes call below throws NullPointerException.
        String garp = buildGarpXml();
        byte[] garpBytes = garp.getBytes();

        // both steps are done by the given certificate crypto: first sign, then encrypt
        byte[] signedGarpBytes = certificateCrypto.sign(garpBytes);

        byte[] encryptedGarpBytes = certificateCrypto.encrypt(signedGarpBytes);
        // The ciphertext is Base64-encoded so it can sit as a text node in the outer document; the
        // DEFAULT flag line-wraps it.
        String encodedGarp = Base64.encodeToString(encryptedGarpBytes, Base64.DEFAULT);

        return wrapAuthData(encodedGarp);
    }

    /**
     * The outer envelope reuses the AuthData name but holds only the Base64 text as its single
     * child node.
     */
    private String wrapAuthData(String encryptedGarp) throws ParserConfigurationException {
        final DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        final DocumentBuilder builder = docFactory.newDocumentBuilder();
        final Document document = builder.newDocument();
        final Element authData = document.createElement("AuthData");
        authData.appendChild(document.createTextNode(encryptedGarp));
        document.appendChild(authData);
        return serializeXml(document);
    }

    public void setMaas360Auth(boolean maas360Auth) {
        this.maas360Auth = maas360Auth;
    }

    /**
     * A non-null certificate takes priority over both the flag and the plain credentials in
     * buildGarpXml.
     */
    public void setUserCert(CertificateEntry userCert) {
        this.userCert = userCert;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public void setDeviceCert(CertificateEntry deviceCert) {
        this.deviceCert = deviceCert;
    }

    public void setResourceCredentials(List<CredentialRecord> resourceCredentials) {
        this.resourceCredentials = resourceCredentials;
    }
}
