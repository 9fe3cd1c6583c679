/*
 * Applies VPN connection profiles to an F5 client. It builds XML commands, sends them through
 * F5ServiceBridge and parses each reply into a ServerResponse. visitItem makes sure the profile's
 * certificate exists in the client, reusing one found by id or name or else adding it, and records
 * the client's certificate id on the profile. It then removes any configuration with the same name
 * and hands the profile to ConfigureVpnTask. addConfiguration adds the configuration, reports
 * status and runs any pending action. removeConfiguration stops the active connection, deletes the
 * certificate only when a single listed configuration uses it, and removes the configuration.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public class F5VpnConfigurator extends BaseSessionVisitor<ConnectionProfile> {
    private static final String TAG = "u42";
    private final F5ServiceBridge bridge;

    public F5VpnConfigurator(AppComponent iServiceLocator, F5ServiceBridge iF5ServiceBridge) {
        super(iServiceLocator);
        this.bridge = iF5ServiceBridge;
    }

    /**
     * Collects the client-cert ids of the listed configurations whose names fall in either key set
     * filled by collectKeys. It also picks the id belonging to the configuration named like the
     * profile. If that name is in neither set, the id stays null and nothing is deleted.
     */
    private void removeCertificateIfUnused(ConnectionProfile connectionProfile, Collection<Configuration2> collection) {
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        collectKeys(hashSet, hashSet2);
        ArrayList arrayList = new ArrayList();
        String str = null;
        for (Configuration2 configuration2 : collection) {
            if (hashSet.contains(configuration2.getName()) || hashSet2.contains(configuration2.getName())) {
                arrayList.add(configuration2.getClientCertId());
                if (connectionProfile.name.equals(configuration2.getName())) {
                    str = configuration2.getClientCertId();
                }
            }
        }
        // The certificate is kept when another configuration shares it or when its id is null or
        // empty. For example, if configurations A and B both use "c1" and the profile is A, the
        // frequency is 2 and the certificate is kept; if only A uses it, the frequency is 1 and it
        // is deleted.
        if (Collections.frequency(arrayList, str) > 1 || TextUtils.isEmpty(str)) {
            FileLogger.logInfoMessages(TAG, "Configure F5 VPN: Not deleting Cert");
        } else {
            deleteCertificate(str);
        }
    }

    private void deleteCertificate(String str) {
        String str2 = TAG;
        FileLogger.logInfoMessages(str2, "Configure F5 VPN: Deleting cert: " + str);
        ServerResponse executeCommand = executeCommand(new RemoveCertificateCommand(this.provider, str));
        // Success is judged only by the response code equalling "Successful"; any other code
        // counts as failure.
        if ("Successful".equals(executeCommand.getCode())) {
            FileLogger.logInfoMessages(str2, "Configure F5 VPN: Successfully deleted F5 Vpn Cert with id ", str);
        } else {
            FileLogger.logWarningMessages(str2, "Configure F5 VPN: Failed deleting F5 Vpn Certs: ", executeCommand.getErrorMessage());
        }
    }

    private void stopActiveConnection() {
        ServerResponse executeCommand = executeCommand(new StopVpnXmlBuilder(this.provider));
        if ("Successful".equals(executeCommand.getCode())) {
            FileLogger.logInfoMessages(TAG, "Configure F5 VPN: Successfully Stopped active F5 VPN connection.");
        } else {
            FileLogger.logWarningMessages(TAG, "Configure F5 VPN: Failed stopping active F5 VPN connection.", executeCommand.getErrorMessage());
        }
    }

    /**
     * Builds the XML, logs it, sends it over the bridge and parses the reply with the same command
     * object. A RemoteException or any other exception is logged instead of propagated.
     */
    private ServerResponse executeCommand(XmlCommand command) {
        String xml = command.buildXml();
        FileLogger.logDebugMessages(TAG, "F5 XML: ", xml);
        ServerResponse response = null;
        try {
            String result = this.bridge.sendCommand(xml);
            FileLogger.logInfoMessages(TAG, "F5 XML response: " + result);
            response = command.parseResponse(result);
            FileLogger.logInfoMessages(TAG, "F5 Response Object: " + response);
        } catch (RemoteException e) {
            FileLogger.logErrorWithDetails(TAG, e, "RemoteException when executing the command");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Catching any runtime exception");
        } finally {
            // callers always get a response object, even when the command failed
            if (response == null) {
                response = new ServerResponse();
            }
        }
        return response;
    }

    private void removeExistingConfiguration(ConnectionProfile connectionProfile) {
        String str = TAG;
        FileLogger.logInfoMessages(str, "Configure F5 VPN: Removing configuration if already exists: " + connectionProfile.name);
        ServerResponse executeCommand = executeCommand(new ListConfigurationsCommand(this.provider));
        if ("Successful".equals(executeCommand.getCode())) {
            // A configuration with the profile's name already exists, so the active connection is
            // stopped before that configuration is removed.
            if (executeCommand.getConfigurations().get(connectionProfile.name) != null) {
                FileLogger.logInfoMessages(str, "Configure F5 VPN: Configuration already exists, removing F5 configuration");
                stopActiveConnection();
                ServerResponse executeCommand2 = executeCommand(new RemoveConfigurationCommand(this.provider, connectionProfile));
                if ("Successful".equals(executeCommand2.getCode())) {
                    FileLogger.logInfoMessages(str, "Configure F5 VPN: Successfully deleted F5 Vpn profile for ", connectionProfile.name);
                    return;
                } else {
                    FileLogger.logWarningMessages(str, "Configure F5 VPN: Failed deleting F5 Vpn profile for ", connectionProfile.name, ": ", executeCommand2.getErrorMessage());
                    return;
                }
            }
            FileLogger.logInfoMessages(str, "Configuration " + connectionProfile.name + " doesn't exist");
            return;
        }
        // If the listing fails, nothing is removed, and visitItem still goes on to queue the
        // configuration update.
        FileLogger.logWarningMessages(str, "Configure F5 VPN: Failed to check if configuration already exists: " + connectionProfile.name);
    }

    private void sendConfigurationUpdate(final ConnectionProfile connectionProfile) {
        // The configuration work runs as a task on the shared F5ServiceConnector instance rather
        // than inline in this method.
        F5ServiceConnector.getInstance(this.provider).execute(new ConfigureVpnTask(connectionProfile));
    }

    @Override // unnamed.BaseSessionVisitor
    public void visitItem(ConnectionProfile connectionProfile) {
        String str = TAG;
        FileLogger.logInfoMessages(str, "Configure F5 VPN: provisionCertificate: " + connectionProfile.certificateId + " (name=" + connectionProfile.certificateName + ")  for configuration: " + connectionProfile.name);
        ServerResponse executeCommand = executeCommand(new CertificateListParser(this.provider));
        // Looks the certificate up by certificateId first, then by certificateName in the same map
        // as a fallback.
        Certificate2 certificate2 = executeCommand.getCertificates().get(connectionProfile.certificateId);
        if (certificate2 == null) {
            certificate2 = executeCommand.getCertificates().get(connectionProfile.certificateName);
        }
        if (certificate2 != null) {
            FileLogger.logInfoMessages(str, "Configure F5 VPN: Cert ", connectionProfile.certificateId, " (name=", connectionProfile.certificateName, ") ", " already configured for F5, so not configuring again");
            // Stores the client's own certificate id on the profile so later commands refer to the
            // certificate already present.
            connectionProfile.f5CertificateId = certificate2.getId();
            removeExistingConfiguration(connectionProfile);
            sendConfigurationUpdate(connectionProfile);
            return;
        }
        FileLogger.logInfoMessages(str, "Configure F5 VPN: certificate not configured adding new cert");
        ServerResponse executeCommand2 = executeCommand(new AddCertificateCommand(this.provider, connectionProfile));
        if ("Successful".equals(executeCommand2.getCode())) {
            connectionProfile.f5CertificateId = executeCommand2.getId();
            FileLogger.logInfoMessages(str, "Configure F5 VPN: adding new cert success proceeding to addConfig");
            removeExistingConfiguration(connectionProfile);
            sendConfigurationUpdate(connectionProfile);
            return;
        }
        FileLogger.logInfoMessages(str, "Configure F5 VPN: adding new cert failed");
        // When the certificate cannot be added, the profile is marked failed and counted as
        // processed, and no configuration is attempted.
        VpnStatusReporter.getInstance(this.provider).markFailed(connectionProfile);
        getConfig().onItemProcessed();
    }

    @Override // unnamed.BaseSessionVisitor
    public void addConfiguration(ConnectionProfile connectionProfile) {
        String str = TAG;
        FileLogger.logInfoMessages(str, "Configure F5 VPN: addConfig: " + connectionProfile.name);
        ServerResponse executeCommand = executeCommand(new AddConfigurationCommand(this.provider, connectionProfile));
        // Picks the success or failure resource string from the result and formats it with the
        // profile name for the user message.
        String string = "Successful".equals(executeCommand.getCode()) ? String.format(this.provider.getContext().getString(AppStringIds.vpnconfig_f5_config_success), connectionProfile.name) : String.format(this.provider.getContext().getString(AppStringIds.vpnconfig_f5_config_failed), connectionProfile.name);
        if ("Successful".equals(executeCommand.getCode())) {
            FileLogger.logInfoMessages(str, "Configure F5 VPN: F5 config " + connectionProfile.name + " added successfully");
            VpnStatusReporter.getInstance(this.provider).markConfigured(connectionProfile);
        } else {
            FileLogger.logErrorMessages(str, "Configure F5 VPN: Error when configuring VPN: " + executeCommand.getErrorMessage());
            VpnStatusReporter.getInstance(this.provider).markFailed(connectionProfile);
        }
        getConfig().showMessage(string);
        getConfig().onItemProcessed();
        getConfig().notifyStatusChanged();
        // Runs after status has been reported and the item counted, so a pending action for this
        // profile sees the updated state.
        if (getConfig().hasPendingAction(connectionProfile)) {
            getConfig().runPendingAction(connectionProfile);
        }
    }

    @Override // unnamed.BaseSessionVisitor
    public void removeConfiguration(ConnectionProfile connectionProfile) {
        String str = TAG;
        FileLogger.logInfoMessages(str, "Configure F5 VPN: removeConfiguration: " + connectionProfile.name);
        ServerResponse executeCommand = executeCommand(new ListConfigurationsCommand(this.provider));
        if ("Successful".equals(executeCommand.getCode())) {
            // A configuration missing from the client is treated as already removed and still
            // marked removed.
            if (executeCommand.getConfigurations().get(connectionProfile.name) == null) {
                FileLogger.logInfoMessages(str, "Configure F5 VPN: " + connectionProfile.name + " already removed from F5, so not attempting to delete");
                VpnStatusReporter.getInstance(this.provider).markRemoved(connectionProfile);
            } else {
                FileLogger.logInfoMessages(str, "Configure F5 VPN: Removing F5 configuration");
                stopActiveConnection();
                // The certificate check uses the listing taken before removal, so this profile's
                // own configuration is still counted. A certificate used only by it has frequency
                // 1 and is deleted.
                if (!TextUtils.isEmpty(connectionProfile.certificateId)) {
                    FileLogger.logInfoMessages(str, "Configure F5 VPN: Checking if Cert id: ", connectionProfile.certificateId, " is to be deleted");
                    removeCertificateIfUnused(connectionProfile, executeCommand.getConfigurations().values());
                }
                ServerResponse executeCommand2 = executeCommand(new RemoveConfigurationCommand(this.provider, connectionProfile));
                if ("Successful".equals(executeCommand2.getCode())) {
                    FileLogger.logInfoMessages(str, "Configure F5 VPN: Successfully deleted F5 Vpn profile for ", connectionProfile.name);
                    VpnStatusReporter.getInstance(this.provider).markRemoved(connectionProfile);
                } else {
                    // On failure, the profile is not marked removed, but the item is still counted
                    // as processed below.
                    FileLogger.logWarningMessages(str, "Configure F5 VPN: Failed deleting F5 Vpn profile for ", connectionProfile.name, ": ", executeCommand2.getErrorMessage());
                }
            }
        } else {
            // If listing fails, nothing is stopped, removed or marked, and only the processed
            // count advances.
            FileLogger.logWarningMessages(str, "List Configurations failed: ", executeCommand.getErrorMessage());
        }
        getConfig().onItemProcessed();
    }
}
