/*
 * Translates a policy bundle into the firewall fields inherited from FirewallPolicy3. applyTo
 * reads six sections in a fixed order, each gated by a boolean value: inbound block rules, domain
 * filtering, outbound exceptions, reroute rules, global proxy and redirect exceptions. When a
 * section's flag parses as true, a fresh list is built by walking one string map's keys and
 * looking up the same key in the sibling maps, so each key stands for one row of related settings.
 * A section whose flag value is absent leaves its fields untouched.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.PolicyBundle.ConfigStringMap;
import unnamed.PolicyBundle.PolicyValue;

public class FirewallRulesParser extends FirewallPolicy3 {
  /**
   * Always returns null.
   */
  @Override
  public String resolve(String str, String str2) {
    return null;
  }

  @Override
  public void applyTo(PolicyContext policyContext) {
    this.name = policyContext.getName();
    PolicyBundle bundle = policyContext.getBundle();

    // Boolean.parseBoolean yields true only for the text true in any letter case, so any other
    // value, including an empty one, turns the setting off.
    PolicyValue p = bundle.getValue("configureFirewallRestrictions");
    if (p != null)
      this.enabled = Boolean.parseBoolean(p.value);

    p = bundle.getValue("configureFirewallBlockRules");
    if (p != null) {
      this.logging = Boolean.parseBoolean(p.value);

      if (this.logging) {
        this.incomingRules = new ArrayList<>();

        // These maps are read without null checks, so once the flag is true the bundle must hold
        // all five maps, and each must hold every key of the host-name map.
        ConfigStringMap hostNameMap = bundle.getStringMap("configureFirewallBlockRulesHostName");
        ConfigStringMap remotePortMap = bundle.getStringMap("configureFirewallBlockRulesPort");
        ConfigStringMap localPortMap = bundle.getStringMap("configureFirewallBlockRulesPackageName");
        ConfigStringMap portTypeMap = bundle.getStringMap("configureFirewallBlockRulesPortLocation");
        ConfigStringMap networkTypeMap = bundle.getStringMap("configureFirewallBlockRulesNetworkInterface");

        for (String key : hostNameMap.map.keySet()) {
          InboundRule rule = new InboundRule();
          rule.host = hostNameMap.map.get(key);
          // The fields are filled as written: the Port map goes to name and the PackageName map
          // goes to port.
          rule.name = remotePortMap.map.get(key);
          rule.port = localPortMap.map.get(key);
          // PortType.valueOf needs the stored text to match a constant name exactly; any other
          // value throws IllegalArgumentException and ends applyTo.
          rule.portType = PortType.valueOf(portTypeMap.map.get(key));
          rule.networkType = parseNetworkType(networkTypeMap.map.get(key));

          this.incomingRules.add(rule);
        }
      }
    }

    p = bundle.getValue("configureDomainFilteringRules");
    if (p != null) {
      this.locked = Boolean.parseBoolean(p.value);
      if (this.locked) {
        this.appRules = new ArrayList<>();
        PolicyValue customMessagevalue = bundle.getValue("configuredomainFilteringRulesBlacklistedMessage");
        ConfigStringMap BlackListMap = bundle.getStringMap("configuredomainFilteringRulesBlockedDomains");
        ConfigStringMap WhiteListMap = bundle.getStringMap("configuredomainFilteringRulesWhitelistedDomains");
        ConfigStringMap localPortMap = bundle.getStringMap("configuredomainFilteringRulesPortLocation");
        ConfigStringMap packageNameMap = bundle.getStringMap("configuredomainFilteringRulesPackageName");

        // Only the blocked-domains map decides which keys are visited. A key present only in the
        // whitelist map is ignored, and when there is no blocked map both loops run over an empty
        // set.
        Set<String> setOfRules = new HashSet<>();
        if (BlackListMap != null && BlackListMap.map != null) {
          setOfRules = BlackListMap.map.keySet();
        }
        if (customMessagevalue != null) {
          this.description = customMessagevalue.value;
        }
        // A non-empty plain string under the same key overrides the description taken from the
        // PolicyValue above.
        String CustomMessage1 = bundle.getString("configuredomainFilteringRulesBlacklistedMessage");
        if (!TextUtils.isEmpty(CustomMessage1))
          this.description = CustomMessage1;
        String BlackListString = null;
        String WhiteListString = null;
        // First pass: for every key scoped to all applications, the entries are joined with commas
        // into one blocked list and one allowed list, skipping empty blocked entries and the
        // placeholder dash. For keys k1 with a.com and k2 with b.com, BlackListString becomes
        // a.com,b.com, in the key set's iteration order.
        for (String key : setOfRules) {
          if (parseAppScope(localPortMap.map.get(key)).equals(AppScope.ALL_APPLICATIONS)) {
            if (!TextUtils.isEmpty(BlackListMap.map.get(key)) && !BlackListMap.map.get(key).equals("-")) {
              if (BlackListString != null)
                BlackListString = BlackListString.concat(",").concat(BlackListMap.map.get(key));
              else
                BlackListString = (BlackListMap.map.get(key));
            }
            if (!TextUtils.isEmpty(WhiteListMap.map.get(key))) {
              if (WhiteListString != null)
                WhiteListString = WhiteListString.concat(",").concat(WhiteListMap.map.get(key));
              else {
                WhiteListString = (WhiteListMap.map.get(key));
              }
            }
          }
        }
        // The combined rule is added even when no key is scoped to all applications; in that case
        // its packageName and label stay null.
        AppRule rule = new AppRule();
        rule.packageName = BlackListString;
        rule.label = WhiteListString;
        rule.scope = AppScope.ALL_APPLICATIONS;
        rule.target = " ";
        this.appRules.add(rule);
        // Second pass: one rule is built for each key scoped to specified apps, targeting that
        // key's package name.
        for (String key : setOfRules) {
          if (parseAppScope(localPortMap.map.get(key)).equals(AppScope.SPECIFIED_APPS_ONLY)) {

            AppRule rule1 = new AppRule();
            // A whitelist of exactly * keeps only the key's own entries and does not merge the
            // shared lists, so the shared blocked domains are not added to that rule.
            if (!TextUtils.isEmpty(WhiteListMap.map.get(key)) && WhiteListMap.map.get(key).equals("*")) {
              if (!BlackListMap.map.get(key).equals("-"))
                rule1.packageName = (BlackListMap.map.get(key));
              rule1.label = (WhiteListMap.map.get(key));
            } else {

              // Otherwise the key's own entries come first and the shared lists follow. With its
              // own blocked c.com and shared a.com,b.com, packageName becomes c.com,a.com,b.com;
              // with an empty or dash entry, it is just the shared list.
              if (BlackListString != null) {
                if (!TextUtils.isEmpty(BlackListMap.map.get(key)) && !BlackListMap.map.get(key).equals("-"))
                  rule1.packageName = (BlackListMap.map.get(key).concat(",").concat(BlackListString));
                else
                  rule1.packageName = (BlackListString);
              } else {
                if (!TextUtils.isEmpty(BlackListMap.map.get(key)) && !BlackListMap.map.get(key).equals("-"))
                  rule1.packageName = (BlackListMap.map.get(key));
              }
              if (WhiteListString != null) {
                if (!TextUtils.isEmpty(WhiteListMap.map.get(key)))
                  rule1.label = (WhiteListMap.map.get(key).concat(",").concat(WhiteListString));
                else
                  rule1.label = (WhiteListString);
              } else {
                if (!TextUtils.isEmpty(WhiteListMap.map.get(key)))
                  rule1.label = (WhiteListMap.map.get(key));
              }
            }

            rule1.scope = parseAppScope(localPortMap.map.get(key));
            rule1.target = packageNameMap.map.get(key);
            this.appRules.add(rule1);
          }
        }
      }

    }
    p = bundle.getValue("configureExceptionToBlockRules");
    if (p != null) {
      this.notifications = Boolean.parseBoolean(p.value);

      if (this.notifications) {
        this.outgoingRules = new ArrayList<>();

        ConfigStringMap hostNameMap = bundle.getStringMap("configureExceptionToBlockRulesHostName");
        ConfigStringMap remotePortMap = bundle.getStringMap("configureExceptionToBlockRulesPort");
        ConfigStringMap portTypeMap = bundle.getStringMap("configureExceptionToBlockRulesPortLocation");
        ConfigStringMap networkTypeMap = bundle.getStringMap("configureExceptionToBlockRulesNetworkInterface");

        for (String key : hostNameMap.map.keySet()) {
          OutboundRule rule = new OutboundRule();
          rule.host = hostNameMap.map.get(key);
          rule.port = remotePortMap.map.get(key);
          rule.portType = PortType.valueOf(portTypeMap.map.get(key));
          rule.networkType = parseNetworkType(networkTypeMap.map.get(key));

          this.outgoingRules.add(rule);
        }
      }
    }

    p = bundle.getValue("configureRerouteRules");
    if (p != null) {
      this.roaming = Boolean.parseBoolean(p.value);

      if (this.roaming) {
        this.connectionRules = new ArrayList<>();

        // The destination host and port become remoteHost and remotePort, the target host and port
        // become name and description, and the package name goes into localPort.
        ConfigStringMap Target_Host_Map = bundle.getStringMap("hostNameofTarget");
        ConfigStringMap Target_Port_Map = bundle.getStringMap("portForTarget");
        ConfigStringMap Destination_HostMap = bundle.getStringMap("hostNameOfDestination");
        ConfigStringMap Destination_PortMap = bundle.getStringMap("portForDestination");
        ConfigStringMap Destination_PackageMap = bundle.getStringMap("configureRerouteRulesPackageName");
        ConfigStringMap Destination_NetworkMap = bundle.getStringMap("configureRerouteRulesNetworkInterface");

        for (String key : Target_Host_Map.map.keySet()) {
          ConnectionRule rule = new ConnectionRule();
          rule.remoteHost = (Destination_HostMap.map.get(key));
          rule.remotePort = (Destination_PortMap.map.get(key));
          rule.name = (Target_Host_Map.map.get(key));
          rule.description = (Target_Port_Map.map.get(key));
          rule.networkType = parseNetworkType(Destination_NetworkMap.map.get(key));
          rule.localPort = (Destination_PackageMap.map.get(key));
          this.connectionRules.add(rule);
        }
      }
    }
    p = bundle.getValue("configureGlobalProxy");
    if (p != null) {
      this.tethering = Boolean.parseBoolean(p.value);
      if (this.tethering) {
        this.addressRules = new ArrayList<>();

        ConfigStringMap GlobalProxyIPMap = bundle.getStringMap("proxyServerIpAdd");
        ConfigStringMap GlobalProxyPortMap = bundle.getStringMap("proxyServerPort");

        // Keys come from the port map; the IP goes into end and the port goes into start.
        for (String key : GlobalProxyPortMap.map.keySet()) {
          AddressRange rule = new AddressRange();
          rule.end = (GlobalProxyIPMap.map.get(key));
          rule.start = (GlobalProxyPortMap.map.get(key));
          this.addressRules.add(rule);
        }
      }
    }


    p = bundle.getValue("configureRedirectExceptions");
    if (p != null) {
      this.vpnEnabled = Boolean.parseBoolean(p.value);
      if (this.vpnEnabled) {
        this.hostRules = new ArrayList<>();

        ConfigStringMap GlobalProxyIPMap = bundle.getStringMap("redirectExceptionIpAdd");
        ConfigStringMap GlobalProxyPortMap = bundle.getStringMap("redirectExceptionPort");

        // Each redirect exception keeps its IP in host and its port text in label.
        for (String key : GlobalProxyIPMap.map.keySet()) {
          HostRule rule = new HostRule();
          rule.host = (GlobalProxyIPMap.map.get(key));
          rule.label = (GlobalProxyPortMap.map.get(key));
          this.hostRules.add(rule);
        }
      }
    }
  }
}
