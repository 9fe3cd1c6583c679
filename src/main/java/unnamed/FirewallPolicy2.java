/*
 * Reads firewall settings from a PolicyContext's PolicyBundle into fields inherited from
 * FirewallPolicy3, all through applyTo. There are five groups: block rules, domain filtering,
 * exceptions to block rules, reroute rules and redirect exceptions. Each group has a boolean
 * switch setting, and its list is rebuilt only when that setting is present and parses as true.
 * Each list is built from several string maps that share keys: one rule per key of a leading map,
 * with the other maps read under that same key. Domain filtering also merges the domains set for
 * all applications into each application-specific rule. resolveName always returns null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public class FirewallPolicy2 extends FirewallPolicy3 {

	@Override
	public String resolveName(String deviceId, String packageName) {
		return null;
	}

	@Override
	public void applyTo(PolicyContext configStore) {

		this.deviceId = configStore.getDeviceId();
		PolicyBundle innerStore = configStore.getPolicyBundle();

		// restrictFirewall changes only when the setting exists; Boolean.parseBoolean gives true
		// only for "true" in any letter case, so values such as "yes" or "1" give false.
		PolicyBundle.PolicyValue restrictFirewallSetting = innerStore.getPolicyValue("workConfigureFirewallRestrictions");
		if (restrictFirewallSetting != null)
			this.restrictFirewall = Boolean.parseBoolean(restrictFirewallSetting.value);

		PolicyBundle.PolicyValue blockRulesSetting = innerStore.getPolicyValue("workConfigureFirewallBlockRules");
		// The assignment inside the condition sets blockRulesEnabled whenever the setting exists,
		// even to false, but blockRules is replaced only when it is true. A false setting
		// therefore leaves any earlier list in place, and an absent setting changes neither field.
		if (blockRulesSetting != null && (this.blockRulesEnabled = Boolean.parseBoolean(blockRulesSetting.value))) {
			this.blockRules = new ArrayList<InboundRule>();
			PolicyBundle.ConfigStringMap hostNamestore = innerStore.getConfigStringMap("workConfigureFirewallBlockRulesHostName");
			PolicyBundle.ConfigStringMap portstore = innerStore.getConfigStringMap("workConfigureFirewallBlockRulesPort");
			PolicyBundle.ConfigStringMap packageNamestore = innerStore.getConfigStringMap("workConfigureFirewallBlockRulesPackageName");
			PolicyBundle.ConfigStringMap portLocationstore = innerStore.getConfigStringMap("workConfigureFirewallBlockRulesPortLocation");
			PolicyBundle.ConfigStringMap networkInterfacestore = innerStore.getConfigStringMap("workConfigureFirewallBlockRulesNetworkInterface");

			// One rule is built per key of the host-name map, in that map's key-set order; the
			// port, package, location and interface maps are read with the same key, so entries
			// for one rule must share a key across all five maps.
			Iterator<String> it = hostNamestore.values.keySet().iterator();
			while (it.hasNext()) {
				String hostName = it.next();

				InboundRule ruleEntry = new InboundRule();
				ruleEntry.host = hostNamestore.values.get(hostName);
				ruleEntry.packageName = packageNamestore.values.get(hostName);
				ruleEntry.port = portstore.values.get(hostName);
				ruleEntry.portType = PortType.valueOf(portLocationstore.values.get(hostName));
				ruleEntry.networkType = parseNetworkType(networkInterfacestore.values.get(hostName));
				blockRules.add(ruleEntry);
			}
		}

		// Same switch pattern as the block rules. When enabled, the result is one rule for all
		// applications, followed by one rule per key whose scope parses as SPECIFIED_APPS_ONLY.
		PolicyBundle.PolicyValue domainFilteringRulesSetting = innerStore.getPolicyValue("workConfigureDomainFilteringRules");
		if (domainFilteringRulesSetting != null && (this.domainFilteringEnabled = Boolean.parseBoolean(domainFilteringRulesSetting.value))) {
			this.domainFilteringRules = new ArrayList<AppRule>();

			PolicyBundle.PolicyValue appFilteringMessage = innerStore.getPolicyValue("workConfiguredomainFilteringRulesBlacklistedMessage");

			PolicyBundle.ConfigStringMap blockedDomainNames = innerStore.getConfigStringMap("workConfiguredomainFilteringRulesBlockedDomains");
			PolicyBundle.ConfigStringMap whitelistDomainNames = innerStore.getConfigStringMap("workConfiguredomainFilteringRulesWhitelistedDomains");
			PolicyBundle.ConfigStringMap portLocations = innerStore.getConfigStringMap("workConfiguredomainFilteringRulesPortLocation");
			PolicyBundle.ConfigStringMap packageNames = innerStore.getConfigStringMap("workConfiguredomainFilteringRulesPackageName");

			// The two combined strings stay null until a matching domain is found; they collect,
			// comma-joined, the domains of every key whose scope is ALL_APPLICATIONS.
			Set<String> blockedDomainNameSet = null;
			String domainNameBlockManagerConfig = null;
			String domainNameWhitelistConfig = null;

			// The blocked-domains map supplies the key set for both passes below; without it only
			// the all-applications rule is added, with both domain strings null.
			if (blockedDomainNames != null && blockedDomainNames.values != null)
				blockedDomainNameSet = blockedDomainNames.values.keySet();

			// When neither this value nor the string setting below is present, blockedMessage
			// keeps whatever it held before.
			if (appFilteringMessage != null)
				this.blockedMessage = appFilteringMessage.value;

			// A plain string setting under the same key overrides the message
			final String blockedMessageValueTraveler = innerStore.getString("workConfiguredomainFilteringRulesBlacklistedMessage");
			if (!TextUtils.isEmpty(blockedMessageValueTraveler))
				this.blockedMessage = blockedMessageValueTraveler;


			if (blockedDomainNameSet != null) {
				for (String key : blockedDomainNameSet) {

					if (portLocations != null
							&& parseAppScope(portLocations.values.get(key)).equals(AppScope.ALL_APPLICATIONS)) {
						// An empty blocked value or one equal to "-" adds nothing. Other values
						// are joined with commas in key order: keys giving "a.com" and then
						// "b.com" produce "a.com,b.com".
						if (!TextUtils.isEmpty(blockedDomainNames.values.get(key)) && !blockedDomainNames.values.get(key).equals("-")) {
							if (domainNameBlockManagerConfig != null)
								domainNameBlockManagerConfig = domainNameBlockManagerConfig.concat(",").concat(blockedDomainNames.values.get(key));
							else
								domainNameBlockManagerConfig = blockedDomainNames.values.get(key);
						}

						// Allowed values are joined the same way, but only empty ones are skipped
						// here.
						if (!TextUtils.isEmpty(whitelistDomainNames.values.get(key))) {
							if (domainNameWhitelistConfig != null)
								domainNameWhitelistConfig = domainNameWhitelistConfig.concat(",").concat(whitelistDomainNames.values.get(key));
							else
								domainNameWhitelistConfig = whitelistDomainNames.values.get(key);
						}
					}
				}
			}

			// This rule is added even when both combined strings are null, so whenever filtering
			// is enabled domainFilteringRules starts with it.
			AppRule domainRuleEntry = new AppRule();

			// The rule for all applications is added first, with the scope ALL_APPLICATIONS and a single space as package name
			domainRuleEntry.blockedDomains = domainNameBlockManagerConfig;
			domainRuleEntry.allowedDomains = domainNameWhitelistConfig;
			domainRuleEntry.scope = AppScope.ALL_APPLICATIONS;
			domainRuleEntry.packageName = " ";

			domainFilteringRules.add(domainRuleEntry);

			// Now add all the rules specific to each application
			if (blockedDomainNameSet != null) {
				// The second pass walks the same keys again and builds a separate rule for each
				// application-scoped key.
				for (String key : blockedDomainNameSet) {
					if (portLocations != null
							&& parseAppScope(portLocations.values.get(key)).equals(AppScope.SPECIFIED_APPS_ONLY)) {
						AppRule applicationDomainRuleEntry = new AppRule();

						// An allowed list of "*" is taken as is, without the rules for all applications
						if (!TextUtils.isEmpty(whitelistDomainNames.values.get(key))
								&& whitelistDomainNames.values.get(key).equals("*")) {

							// With "*" the application's own blocked value is used alone and "-"
							// leaves blockedDomains unset; the all-applications lists are not
							// merged in.
							if (!blockedDomainNames.values.get(key).equals("-"))
								applicationDomainRuleEntry.blockedDomains = blockedDomainNames.values.get(key);
							applicationDomainRuleEntry.allowedDomains = whitelistDomainNames.values.get(key);

						} else {
							// The application's own domains come first, followed by those for all applications
							if (domainNameBlockManagerConfig != null) {
								// Example: an all-applications blocked list "x.com" and an
								// application value "y.com" give "y.com,x.com"; an application
								// value that is empty or "-" gives just "x.com".
								if (!TextUtils.isEmpty(blockedDomainNames.values.get(key))
										&& !blockedDomainNames.values.get(key).equals("-"))
									applicationDomainRuleEntry.blockedDomains = blockedDomainNames.values.get(key)
											.concat(",").concat(domainNameBlockManagerConfig);
								else
									applicationDomainRuleEntry.blockedDomains = domainNameBlockManagerConfig;
							} else {
								// With no all-applications list, the application's own value is
								// used unless it is empty or "-", in which case blockedDomains
								// stays unset.
								if (!TextUtils.isEmpty(blockedDomainNames.values.get(key)) && !blockedDomainNames.values.get(key).equals("-"))
									applicationDomainRuleEntry.blockedDomains = blockedDomainNames.values.get(key);
							}

							// Allowed domains merge the same way, the application's value first;
							// here only emptiness is checked.
							if (domainNameWhitelistConfig != null) {
								if (!TextUtils.isEmpty(whitelistDomainNames.values.get(key)))
									applicationDomainRuleEntry.allowedDomains = whitelistDomainNames.values.get(key).concat(",").concat(domainNameWhitelistConfig);
								else
									applicationDomainRuleEntry.allowedDomains = domainNameWhitelistConfig;
							} else {
								if (!TextUtils.isEmpty(whitelistDomainNames.values.get(key)))
									applicationDomainRuleEntry.allowedDomains = whitelistDomainNames.values.get(key);
							}
						}

						// By the condition above this scope is always SPECIFIED_APPS_ONLY; the
						// package name comes from the package map under the same key.
						applicationDomainRuleEntry.scope = parseAppScope(portLocations.values.get(key));
						applicationDomainRuleEntry.packageName = packageNames.values.get(key);
						domainFilteringRules.add(applicationDomainRuleEntry);
					}
				}
			}
		}

		// Exception rules follow the block-rule pattern but carry no package name.
		// exceptionRulesEnabled is set whenever the setting exists, and the list is replaced only
		// when it is true.
		PolicyBundle.PolicyValue blockExceptionSetting = innerStore.getPolicyValue("workConfigureExceptionToBlockRules");
		if (blockExceptionSetting != null && (this.exceptionRulesEnabled = Boolean.parseBoolean(blockExceptionSetting.value))) {
			this.exceptionRules = new ArrayList<OutboundRule>();
			PolicyBundle.ConfigStringMap hostNamestore = innerStore.getConfigStringMap("workConfigureExceptionToBlockRulesHostName");
			PolicyBundle.ConfigStringMap portstore = innerStore.getConfigStringMap("workConfigureExceptionToBlockRulesPort");
			PolicyBundle.ConfigStringMap portLocationstore = innerStore.getConfigStringMap("workConfigureExceptionToBlockRulesPortLocation");
			PolicyBundle.ConfigStringMap networkInterfacestore = innerStore.getConfigStringMap("workConfigureExceptionToBlockRulesNetworkInterface");

			Iterator<String> it = hostNamestore.values.keySet().iterator();
			while (it.hasNext()) {
				String hostName = it.next();

				OutboundRule ruleEntry = new OutboundRule();
				ruleEntry.host = hostNamestore.values.get(hostName);
				ruleEntry.port = portstore.values.get(hostName);
				ruleEntry.portType = PortType.valueOf(portLocationstore.values.get(hostName));
				ruleEntry.networkType = parseNetworkType(networkInterfacestore.values.get(hostName));

				exceptionRules.add(ruleEntry);
			}
		}

		// Reroute rules are keyed by the target host-name map. The destination host and port, the
		// target port, the interface and the package are all read with that same key.
		PolicyBundle.PolicyValue rerouteRulesSetting = innerStore.getPolicyValue("workConfigureRerouteRules");
		if (rerouteRulesSetting != null && (this.rerouteEnabled = Boolean.parseBoolean(rerouteRulesSetting.value))) {
			this.rerouteRules = new ArrayList<ConnectionRule>();
			PolicyBundle.ConfigStringMap targetHostNamestore = innerStore.getConfigStringMap("workHostNameofTarget");
			PolicyBundle.ConfigStringMap targetHostPortstore = innerStore.getConfigStringMap("workPortForTarget");
			PolicyBundle.ConfigStringMap destinationHostNamestore = innerStore.getConfigStringMap("workHostNameOfDestination");
			PolicyBundle.ConfigStringMap destinationHostPortstore = innerStore.getConfigStringMap("workPortForDestination");
			PolicyBundle.ConfigStringMap packageNamestore = innerStore.getConfigStringMap("workConfigureRerouteRulesPackageName");
			PolicyBundle.ConfigStringMap networkInterfacestore = innerStore.getConfigStringMap("workConfigureRerouteRulesNetworkInterface");

			Iterator<String> it = targetHostNamestore.values.keySet().iterator();
			while (it.hasNext()) {
				String targetHostName = it.next();

				ConnectionRule ruleEntry = new ConnectionRule();
				ruleEntry.destinationHost = destinationHostNamestore.values.get(targetHostName);
				ruleEntry.destinationPort = destinationHostPortstore.values.get(targetHostName);
				ruleEntry.targetHost = targetHostNamestore.values.get(targetHostName);
				ruleEntry.targetPort = targetHostPortstore.values.get(targetHostName);
				ruleEntry.networkType = parseNetworkType(networkInterfacestore.values.get(targetHostName));
				ruleEntry.packageName = packageNamestore.values.get(targetHostName);
				rerouteRules.add(ruleEntry);
			}
		}

		// Each redirect exception pairs a host from the IP map with the port stored under the same
		// key in the port map.
		PolicyBundle.PolicyValue redirectExceptions = innerStore.getPolicyValue("workConfigureRedirectExceptions");
		if (redirectExceptions != null && (this.redirectExceptionsEnabled = Boolean.parseBoolean(redirectExceptions.value))) {
			this.redirectExceptions = new ArrayList<HostRule>();
			PolicyBundle.ConfigStringMap redirectIPs = innerStore.getConfigStringMap("workRedirectExceptionIpAdd");
			PolicyBundle.ConfigStringMap destinations = innerStore.getConfigStringMap("workRedirectExceptionPort");

			Iterator<String> it = redirectIPs.values.keySet().iterator();
			while (it.hasNext()) {
				String mapLabel = it.next();

				HostRule rule = new HostRule();
				rule.host = redirectIPs.values.get(mapLabel);
				rule.port = destinations.values.get(mapLabel);
				this.redirectExceptions.add(rule);
			}
		}

		// Every call ends by clearing initialized and giving domainRules a new empty list,
		// whatever the switches above held.
		initialized = false;
		this.domainRules = new ArrayList<>();
	}

}
