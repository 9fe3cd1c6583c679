/*
 * Builds the request XML for pushing a VPN configuration: a root mdm element holding one command
 * named AddConfiguration, whose children are filled from the stored ConnectionProfile.
 * buildRequest first creates every child element, leaving optional ones null, and only then
 * appends them, so the append order alone fixes the child order in the output. Credentials, the
 * client certificate ID and either an allowed or a disallowed app list are added by rule. Five
 * device identifiers are appended last, and only when the installed client package reports a high
 * enough version code.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A command to create the document for adding vpn configuration.
 * 
 */
public class AddConfigurationCommand extends XmlCommand {

    /**
     * Profile the request is built from; only buildRequest reads it.
     */
    private final ConnectionProfile profile;

    /**
     * To create the add configuration command for the given profile.
     */
    public AddConfigurationCommand(final AppComponent applicationComponent,
            final ConnectionProfile profile) {
        super(applicationComponent, null);
        this.profile = profile;
    }

    @Override
    protected void buildRequest(final Document doc) {
        Element mdm = doc.createElement("mdm");             
        Element command = doc.createElement("command");
        command.setAttribute("name", "AddConfiguration");
        
        Element profileName = createTextElement(doc, "name", profile.profileName);
        Element server = createTextElement(doc, "server", profile.serverAddress);
        
        // Any auth mode other than WEB or NATIVE leaves this empty, so logonMode is still written,
        // with empty text.
        String authMode = "";
        switch (profile.authMode) {
            case WEB:
                authMode = "weblogon";
                break;
            case NATIVE:
                authMode = "native";
                break;
            default:
                break;
        }
        Element logonMode = createTextElement(doc, "logonMode", authMode);
        

        Element usernameElem = null;
        Element passwordElem = null;
        Element clientCertElem = null;
        
        // Credentials are considered only for PASSWORD or BOTH; in either case an empty or null
        // username or password drops just that one element.
        if (profile.authMethod.equals(BaseConnectionProfile.AuthMethod.PASSWORD)
                || profile.authMethod.equals(BaseConnectionProfile.AuthMethod.BOTH)) {
            // Including user credentials
            String username = profile.username;    
            String password = profile.passwordText;

            if (!TextUtils.isEmpty(username)) {
                usernameElem = createTextElement(doc, "username", username);
            }

            if (!TextUtils.isEmpty(password)) {
                passwordElem = createTextElement(doc, "password", password);
            }
        }
        String clientCertAlias = null;
        
        // The element takes its text from clientCertId, not clientCert: a profile with clientCert
        // set but no ID logs the gap and writes no ClientCertID.
        if (!TextUtils.isEmpty(profile.clientCert)) {
            clientCertAlias = profile.clientCertId;
            
            if (!TextUtils.isEmpty(clientCertAlias)) {
                FileLogger.logInfoMessages(TAG, "Cert id for vpn is ", clientCertAlias);
                clientCertElem = createTextElement(doc, "ClientCertID", clientCertAlias);
            } else {
                FileLogger.logInfoMessages(TAG, "Cert id is empty.");
            }
        }
        
        Element freezeUpdates = createTextElement(doc, "freezeUpdates", profile.password);
        Element allowedApps = null;
        Element disallowedApps = null;
        
        // Exactly one app-list element is written: allowedApps (text from profile.domain) for a
        // per-app profile, else disallowedApps from certificateAlias, or a single space when that
        // alias is empty.
        if (getVpnHelper().isPerAppProfile(profile)) {
            
            /**
             * Per app profile: push only the allowed application list.
             */
            allowedApps = createTextElement(doc, "allowedApps", profile.domain);
        } else if (!TextUtils.isEmpty(profile.certificateAlias)) {
            disallowedApps = createTextElement(doc, "disallowedApps", profile.certificateAlias);
        } else {
            disallowedApps = createTextElement(doc, "disallowedApps", " ");
        }
        
        // Makes mdm the document root; DOM allows only one root element, so doc is expected to
        // have none yet.
        doc.appendChild(mdm);
        mdm.appendChild(command);
        command.appendChild(profileName);
        command.appendChild(server);
        command.appendChild(logonMode);
        
        if (usernameElem != null) { 
            command.appendChild(usernameElem);
        }
        if (passwordElem != null) {
            command.appendChild(passwordElem);
        }
        if (clientCertElem != null) {
            command.appendChild(clientCertElem);
        }
       
        command.appendChild(freezeUpdates);
        if (allowedApps != null) {
            command.appendChild(allowedApps);
        }
        if (disallowedApps != null) {
            command.appendChild(disallowedApps);
        }
        
        // The extra Mdm fields go in only if getPackageInfo returns a package with versionCode
        // 3000 or more; for example, 2999 logs and skips them. A NameNotFoundException is logged,
        // and the request still carries every element appended above.
        try {
            PackageInfo packageInfo = ServiceLocator.getPackageHelper()
                    .getPackageInfo("com.f5.edge.client_ics");

            if (packageInfo != null && packageInfo.versionCode >= 3000) {

                FileLogger.logInfoMessages(TAG, "Adding additional fields");
                
                Element assignedId = createTextElement(doc, "MdmAssignedId",
                        ServiceLocator.getDeviceIdentity().getAssignedId());
                Element instanceId = createTextElement(doc, "MdmInstanceId",
                        ServiceLocator.getDeviceIdentity().getInstanceId());
                // The device ID comes from Settings.Secure ANDROID_ID, read through the app
                // context's content resolver.
                Element deviceUniqueId = createTextElement(doc, "MdmDeviceUniqueId",
                        Settings.Secure.getString(ServiceLocator.getContext().getContentResolver(),
                                Settings.Secure.ANDROID_ID));

                Element deviceWifiMacAddress = createTextElement(doc, "MdmDeviceWifiMacAddress",
                        getVpnHelper().getWifiMacAddress());

                Element deviceSerialNumber = createTextElement(doc, "MdmDeviceSerialNumber", Build.SERIAL);

                command.appendChild(assignedId);
                command.appendChild(instanceId);
                command.appendChild(deviceUniqueId);
                command.appendChild(deviceWifiMacAddress);
                command.appendChild(deviceSerialNumber);
                
            } else {
                FileLogger.logInfoMessages(TAG,
                        "Not Adding additional fields since verison is lower than 3000");
            }
        } catch (PackageManager.NameNotFoundException e) {
            FileLogger.logErrorWithDetails(TAG, e, "F5 package not found");
        }
           
        
    }
}
