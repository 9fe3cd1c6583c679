/*
 * Reads network events through the device policy wrapper and appends each DNS lookup, formatted as
 * text, to a rolling log file in the log directory. create wires the exporter to the policy
 * enforcement helper's wrapper and admin component. exportNetworkLogs first checks owner mode and
 * API level through isNetworkLoggingSupported and only then fetches events.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.admin.DnsEvent;
import android.app.admin.NetworkEvent;
import android.content.ComponentName;
import android.os.Build;

import java.net.InetAddress;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Helper class that fetches network logs, converts the DNS events to readable text
 * and writes them to a log file.
 */
public class NetworkLogExporter {
    private static final String TAG = "ul4";

    private final DevicePolicyManagerWrapper policyManager;
    private final ComponentName adminComponent;

    public NetworkLogExporter(DevicePolicyManagerWrapper policyManager, ComponentName adminComponent) {
        this.policyManager = policyManager;
        this.adminComponent = adminComponent;
    }

    public static NetworkLogExporter create() {
        AEPolicyEnforcementHelper policyEnforcer = AEPolicyEnforcementHelper.getInstance();
        return new NetworkLogExporter(policyEnforcer.getDevicePolicyWrapper(), policyEnforcer.getComponentName());
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isNetworkLoggingSupported() {
        // The device owner check comes first and needs API level O or higher. A profile owner
        // needs S or higher, and any other app gets false.
        if (DeviceOwnerUtils.isDeviceOwner()) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        } else if (DeviceOwnerUtils.isProfileOwner()) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        }
        return false;
    }

    private String formatDnsEvent(DnsEvent dnsEvent) {
        StringBuilder builder = new StringBuilder();
        builder.append("Package name: ").append(dnsEvent.getPackageName()).append("\n");
        builder.append("Host name: ").append(dnsEvent.getHostname()).append("\n");
        // The address line is written only when the list is non-null and non-empty, with addresses
        // joined by a comma and a space. Each entry ends with a blank line, so an event with two
        // addresses gives three text lines followed by an empty one.
        List<InetAddress> resolvedAddresses = dnsEvent.getInetAddresses();
        if (resolvedAddresses != null && !resolvedAddresses.isEmpty()) {
            String ipAddresses = resolvedAddresses.stream()
                    .map(InetAddress::getHostAddress)
                    .collect(Collectors.joining(", "));
            builder.append("Resolved IP addresses: ").append(ipAddresses);
        }
        builder.append("\n\n");
        return builder.toString();
    }

    /**
     * Fetches network logs and writes the DNS events to the network log file.
     * @param minId identifier passed on to the network log retrieval
     */
    public void exportNetworkLogs(long minId) {
        // Returns without writing when logging is unsupported, and also when retrieval yields null
        // or an empty list.
        if (!isNetworkLoggingSupported()) {
            Logger2.logDebugMessages(TAG, "Network policy is not applicable");
            return;
        }
        List<NetworkEvent> networkLogs = policyManager.retrieveNetworkLogs(adminComponent, minId);
        if (networkLogs == null || networkLogs.isEmpty()) {
            Logger2.logInfoMessages(TAG, "empty network logs");
            return;
        }

        String fileName = LogArchive.LOG_DIRECTORY + "Control_agent_afw_network_logs.txt";
        RollingLogFile rollingLogsFile = new RollingLogFile(fileName);

        // Only DnsEvent instances are written, and other NetworkEvent subtypes are skipped. Each
        // formatted text is wrapped by NamedTimestamp.create before it is written.
        for (NetworkEvent networkEvent : networkLogs) {
            if (networkEvent instanceof DnsEvent) {
                String logText = formatDnsEvent((DnsEvent) networkEvent);
                rollingLogsFile.write(NamedTimestamp.create(logText));
            }
        }
    }
}
