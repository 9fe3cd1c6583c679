/*
 * Models a firewall policy: a name, a description, boolean switches, and six lists of rule objects
 * covering inbound, outbound, connection, address-range, host and app rules. Subclasses enforce
 * the policy on a PolicyContext through applyTo. This class only exposes the fields through
 * getters. The rule classes are inner, non-static classes, so each instance belongs to an
 * enclosing policy. Each enum pairs a constant with a short string code. toString serializes the
 * whole policy to JSON with Gson.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public abstract class FirewallPolicy3 implements KeyResolver {

    protected String description;
    protected String name;

    protected boolean enabled;
    protected boolean logging;
    protected boolean notifications;
    protected boolean roaming;
    protected boolean tethering;
    protected boolean vpnEnabled;
    protected boolean locked;

    List<InboundRule> incomingRules;
    List<OutboundRule> outgoingRules;
    List<ConnectionRule> connectionRules;
    List<AddressRange> addressRules;
    List<HostRule> hostRules;
    List<AppRule> appRules;


    /**
     * A null or empty scope defaults to ALL_APPLICATIONS. Any other text must match a constant
     * name exactly: "SPECIFIED_APPS_ONLY" parses, but its code "apps" makes valueOf throw
     * IllegalArgumentException.
     */
    protected AppScope parseAppScope(String scope) {
        if (TextUtils.isEmpty(scope)) {
            return AppScope.ALL_APPLICATIONS;
        }
        return AppScope.valueOf(scope);
    }

    public String getName() {
        return name;
    }

    public List<AppRule> getAppRules() {
        return appRules;
    }

    public List<OutboundRule> getOutgoingRules() {
        return outgoingRules;
    }

    public List<InboundRule> getIncomingRules() {
        return incomingRules;
    }

    public List<ConnectionRule> getConnectionRules() { return connectionRules; }

    public List<AddressRange> getAddressRules() { return addressRules; }

    /**
     * Same rule as parseAppScope: "WIFI" parses, "wifi" throws IllegalArgumentException, and null
     * or empty gives ALL.
     */
    protected NetworkType parseNetworkType(String networkType) {
        if (TextUtils.isEmpty(networkType)) {
            return NetworkType.ALL;
        }
        return NetworkType.valueOf(networkType);
    }

    public List<HostRule> getHostRules() {
        return hostRules;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isRoaming() {
        return roaming;
    }

    public boolean isLogging() {
        return logging;
    }

    public boolean isNotifications() {
        return notifications;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isTethering() {
        return tethering;
    }

    public boolean isVpnEnabled() {
        return vpnEnabled;
    }

    /**
     * Each subclass decides how the flags and rule lists are enforced on the owner.
     */
    public abstract void applyTo(PolicyContext owner);

    /**
     * getValue returns the short code, such as "local". That code is separate from the constant
     * name that valueOf-based parsing expects.
     */
    public enum PortType {
        ALL("*"),
        LOCAL_PORT("local"),
        REMOTE_PORT("remote");

        private String value;

        PortType(String type) {
            this.value = type;
        }

        public String getValue() {
            return value;
        }
    }

    public enum NetworkType {
        ALL("*"),
        WIFI("wifi"),
        MOBILE_DATA("data");

        private String value;

        NetworkType(String type) {
            this.value = type;
        }

        public String getValue() {
            return value;
        }
    }

    public enum AppScope {
        ALL_APPLICATIONS("*"),
        SPECIFIED_APPS_ONLY("apps");

        private String value;

        AppScope(String type) {
            this.value = type;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Being non-static, a rule can only be created through an enclosing policy instance.
     */
    public class InboundRule {

        String host;
        String name;
        PortType portType;
        String port;
        NetworkType networkType;

        public String getHost() {
            return host;
        }

        public NetworkType getNetworkType() {
            return networkType;
        }

        public String getPort() {
            return port;
        }

        public String getName() { return name; }

        public PortType getPortType() {
            return portType;
        }
    }

    public class OutboundRule {

        String host;
        String port;
        PortType portType;
        NetworkType networkType;

        public String getHost() {
            return host;
        }

        public NetworkType getNetworkType() {
            return networkType;
        }

        public String getPort() {
            return port;
        }

        public PortType getPortType() {
            return portType;
        }
    }

    public class ConnectionRule {

        String remotePort;
        String remoteHost;
        String name;
        String description;
        String localPort;
        NetworkType networkType;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public NetworkType getNetworkType() {
            return networkType;
        }

        public String getLocalPort() {
            return localPort;
        }

        public String getRemotePort() {
            return remotePort;
        }

        public String getRemoteHost() {
            return remoteHost;
        }
    }

    public class AppRule {

        String packageName;
        String label;
        AppScope scope;
        String target;

        public String getTarget() {
            return target;
        }

        public AppScope getScope() {
            return scope;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getLabel() {
            return label;
        }
    }

    public class HostRule {

        String host;
        String label;

        public String getHost() {
            return host;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Start and end are kept as plain strings, and nothing here checks their order or format.
     */
    public class AddressRange {
        String start;
        String end;

        public String getEnd() {
            return end;
        }

        public String getStart() {
            return start;
        }
    }

    /**
     * Gson reflects over the policy's fields, including the nested rule lists. Gson's default
     * settings leave null fields out of the output.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
