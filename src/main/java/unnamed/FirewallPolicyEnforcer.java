/*
 * Applies a firewall policy through the firewall service and picks one of two paths from
 * sdkProvider.getCount(). enforceKnox25AndAbove builds FirewallRule objects, resolving host names
 * through DNS where needed, and adds them to the service. evaluateKnoxBelow25 builds string keys
 * and passes them to the legacy setters. Both paths first call prepareFirewallPolicy, which clears
 * rules for a null or disabled policy and otherwise lets the run continue only while
 * domainRuleStore holds a non-empty domain rule string. That stored string feeds the global
 * whitelist, the legacy block exceptions and the exclusions from domain filter block lists.
 * setDomainRules updates the string and re-runs the matching path on a new thread, and the
 * FIREWALL_ENFORCED_BELOW_5_5 preference lets evaluateFirewall move a device from the legacy path
 * to the newer one.
 */
package unnamed;

import android.text.TextUtils;

import com.zalrenex.maas360.android.control.policy.ConflictManager;
import com.samsung.android.knox.AppIdentity;
import com.samsung.android.knox.net.firewall.DomainFilterRule;
import com.samsung.android.knox.net.firewall.FirewallRule;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FirewallPolicyEnforcer {
	private static final String TAG = "bb2";
	/**
	 * sdkProvider supplies the firewall service and the count that is compared against 2, 15, 17
	 * and 19 to choose a path. preferences holds the FIREWALL_ENFORCED_BELOW_5_5 flag, and
	 * domainRuleStore holds the comma-separated domain rule string.
	 */
	private final StateProvider sdkProvider;
    private final SettingsStore4 preferences;
    private final ResultListener3 domainRuleStore;
    private final FirewallPolicy3 firewallPolicy;
    private final AppContext provider;
    /**
     * When true, ConflictManager is consulted before rules are cleared for an empty policy, and it
     * is marked configured after a run that completes.
     */
    private final boolean manageConflicts;
    
    /**
    * Constructor
    * @param provider The application context
    * @param policy The firewall policy
    * @param manageConflicts True if the conflict manager is consulted and updated
    */
    public FirewallPolicyEnforcer(AppContext provider, FirewallPolicy3 policy, boolean manageConflicts) {
        this.provider = provider;
        this.firewallPolicy = policy;
        this.manageConflicts = manageConflicts;
        // Each of the three fields comes from its own getKnoxSdk() call, made only here, so each
        // holds what the settings instance returned at construction.
        this.sdkProvider = getKnoxSdk().getAccount();
        this.preferences = getKnoxSdk().getPolicy();
        this.domainRuleStore = getKnoxSdk().getSession();
    }
    
    /**
    * Resets KNOX firewall.
    */
    private void resetFirewall() {
        // Only a non-null policy with isLocked() set triggers removeRules(true). enforceFirewall
        // calls this before enforceKnox25AndAbove, which itself only calls removeRules(false).
        if ((this.firewallPolicy != null) && (this.firewallPolicy.isLocked())) {
            FirewallPolicyEnforcer.this.sdkProvider.getFirewallService().removeRules(true);
        }
    }
    
    /**
    * Checks whether the firewall policy is enabled, clearing the user defined
    * rules when it is not.
    *
    * @return true if policy enforcement can proceed further.
    */
    private boolean prepareFirewallPolicy() {
        // initialize() runs on every call, including the branch that returns false for a missing
        // or disabled policy.
        final KnoxFirewallService firewallService = this.sdkProvider.getFirewallService();
        firewallService.initialize();
        if ((this.firewallPolicy == null) || (!this.firewallPolicy.isEnabled())) {

            // Remove all user defined rules if the policy is empty or disabled.
            // If the manageConflicts flag is set, then remove only if firewall conflict data is available.

            FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "Firewall Policy is empty/null or not configured.");
            final ConflictManager manager = new ConflictManager();
            // Without conflict management the rules are always cleared. With it, they are cleared
            // only when ConflictManager.isFirewallConfigured() reports true.
            if (manageConflicts ? manager.isFirewallConfigured() : true) {
                // Clear all user defined rules.
                firewallService.removeRules(true);
                // Clear the conflict entry since rules have been cleared.
                if (manageConflicts) {
                    manager.removeFirewallConfiguration();
                }
            }
            // Returning false makes both enforcement paths stop right after this clean-up.
            return false;
        }
        // For an enabled policy, the run continues only when domainRuleStore holds a non-empty
        // string. TextUtils.isEmpty treats null as empty, so an unset store also returns false.
        final String signCookie = this.domainRuleStore.getResult();
        return !TextUtils.isEmpty((CharSequence)signCookie);
    }
    
    private boolean enforceKnox25AndAbove() {
        try {
            FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "Enforcing Knox 2.5 and above firewall rules for device");
            // When preparation fails, nothing below runs: no rules are added and the conflict
            // manager is not marked.
            if (!prepareFirewallPolicy()) {
                return false;
            }
            final KnoxFirewallService firewallService = this.sdkProvider.getFirewallService();
            
            // Enable firewall and reset rules
            firewallService.setFirewallEnabled(true);
            // The firewall is enabled and existing rules are removed before any rule is added, so
            // each run rebuilds the rule set from the current policy.
            firewallService.removeRules(false);
            
            // Global whitelist Rules
            if ((this.firewallPolicy != null) && (this.firewallPolicy.isLogging())) {
            	// A false result aborts the whole run. applyGlobalWhitelist returns false when DNS
            	// fails for any stored domain, and by then the removal above has already happened.
            	final boolean enforced = applyGlobalWhitelist();
            	if (!enforced) {
            		return false;
            	}
            }
            
            // Domain Filter rules
            if ((this.firewallPolicy != null) && (this.firewallPolicy.isLocked())) {
            	// applyDomainFilterRules checks getCount() against 19 on its own, so this call
            	// does nothing below that even when isLocked() is true.
            	applyDomainFilterRules(firewallService);
            }
            
            // Inbound/Deny rules
            if ((this.firewallPolicy != null) && (this.firewallPolicy.isLogging())) {
                List<FirewallRule> firewallList = new ArrayList<FirewallRule>();
                for (final FirewallPolicy3.InboundRule rule : this.firewallPolicy.getIncomingRules()) {
                    // A host that passes isValidIpAddressList gives one deny rule as written.
                    // Otherwise every address DNS returns gets its own rule; for example, a name
                    // resolving to two addresses yields two rules with the same name, port and
                    // network type.
                    if (FirewallRules.isValidIpAddressList(rule.getHost())) {
                        firewallList.add(FirewallRules.createDenyRule(rule.getHost(), rule.getName(), rule.getPortType(), rule.getPort(), rule.getNetworkType()));
                    } else {
                        try {
                            final InetAddress[] addresses = InetAddress.getAllByName(rule.getHost());
                            for (final InetAddress address : addresses) {
                                firewallList.add(FirewallRules.createDenyRule(address.getHostAddress(), rule.getName(), rule.getPortType(), rule.getPort(), rule.getNetworkType()));
                            }
                        } catch (UnknownHostException e) {
                            FileLogger.logErrorMessages(FirewallPolicyEnforcer.TAG, "Failed to do DNS for 5.6 IP deny rules");
                        }
                    }
                }
                // The list is converted even when it is empty, so addDenyRules can receive a
                // zero-length array.
                final FirewallRule[] firewallRules = (FirewallRule[])firewallList.toArray(new FirewallRule[firewallList.size()]);
                firewallService.addDenyRules(firewallRules);
            }
            
            // Outgoing/Allow rules
            if ((this.firewallPolicy != null) && (this.firewallPolicy.isNotifications())) {
                List<FirewallRule> firewallList = new ArrayList<FirewallRule>();
                for (final FirewallPolicy3.OutboundRule rule2 : this.firewallPolicy.getOutgoingRules()) {
                    // Host handling matches the deny rules: literal addresses are used directly,
                    // and a name becomes one allow rule per resolved address.
                    if (FirewallRules.isValidIpAddressList(rule2.getHost())) {
                        firewallList.add(FirewallRules.createAllowRule(rule2.getHost(), rule2.getPort(), rule2.getPortType(), rule2.getNetworkType()));
                    } else {
                        try {
                            final InetAddress[] addresses = InetAddress.getAllByName(rule2.getHost());
                            for (final InetAddress address : addresses) {
                                firewallList.add(FirewallRules.createAllowRule(address.getHostAddress(), rule2.getPort(), rule2.getPortType(), rule2.getNetworkType()));
                            }
                        } catch (UnknownHostException e2) {
                            FileLogger.logErrorMessages(FirewallPolicyEnforcer.TAG, "Failed to do DNS for 5.6 IP allow rules");
                        }
                    }
                }
                final FirewallRule[] firewallRules = (FirewallRule[]) firewallList.toArray(new FirewallRule[firewallList.size()]);
                // Allow rules, connection redirects and redirect exceptions all go through
                // addRules, while inbound rules go through addDenyRules.
                firewallService.addRules(firewallRules);
            }
            
            // Connection rules
            if (this.firewallPolicy != null && this.firewallPolicy.isRoaming()) {
                // Redirect rules use the remote host as given, with no DNS lookup or address
                // check.
                final List<FirewallRule> firewallList = new ArrayList<FirewallRule>();
                for (final FirewallPolicy3.ConnectionRule rule3 : this.firewallPolicy.getConnectionRules()) {
                    firewallList.add(FirewallRules.createRedirectRule(rule3.getRemoteHost(), rule3.getRemotePort(), rule3.getName(), rule3.getDescription(), rule3.getLocalPort(), rule3.getNetworkType()));
                }
                final FirewallRule[] firewallRules = (FirewallRule[]) firewallList.toArray(new FirewallRule[firewallList.size()]);
                firewallService.addRules(firewallRules);
            }
            
            // Redirect exception rules
            if (this.firewallPolicy != null && this.firewallPolicy.isVpnEnabled()) {
                final List<FirewallRule> firewallList = new ArrayList<FirewallRule>();
                for (final FirewallPolicy3.HostRule hostRule : this.firewallPolicy.getHostRules()) {
                    firewallList.add(FirewallRules.createRedirectExceptionRule(hostRule.getHost(), hostRule.getLabel()));
                }
                final FirewallRule[] firewallRules = (FirewallRule[])firewallList.toArray(new FirewallRule[firewallList.size()]);
                firewallService.addRules(firewallRules);
            }
            
            // Proxy rules
            if (this.firewallPolicy != null && this.firewallPolicy.isTethering()) {
                for (final FirewallPolicy3.AddressRange range : this.firewallPolicy.getAddressRules()) {
                    try {
                        // getEnd() is parsed as an int, so a non-numeric value throws
                        // NumberFormatException. The catch below logs it and moves to the next
                        // range instead of ending the run.
                        final int endPort = Integer.parseInt(range.getEnd());
                        final int result = firewallService.addProxyRule(range.getStart(), endPort);
                        FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "Apply firewall proxy rules result + " + result);
                        FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "firewall block proxy rules ", range.getStart(), ":" + endPort);
                    }
                    catch (Exception e3) {
                        FileLogger.logErrorMessages(FirewallPolicyEnforcer.TAG, e3.getMessage());
                    }
                }
            }
            
            // Mark firewall as configured in conflict manager
            if (this.manageConflicts) {
                // This is reached only when no exception escaped, so a run that throws or returns
                // false early never marks the firewall as configured.
                new ConflictManager().markFirewallConfigured();
            }
        } catch (Exception e10) {
            FileLogger.logErrorMessages(
                FirewallPolicyEnforcer.TAG, "Error while enforcing Firewall Settings.");
            FileLogger.logError(FirewallPolicyEnforcer.TAG, e10);
            return false;
        }
        return true;
    }
    
    private boolean evaluateKnoxBelow25() {
        try {
            // The flag is written before any check, so it records that the legacy path was
            // attempted even when it returns false below. evaluateFirewall later reads it to move
            // the device onto enforceKnox25AndAbove.
            this.preferences.putBoolean("FIREWALL_ENFORCED_BELOW_5_5", true);
            // Legacy evaluation needs getCount() to compare at least 2. Below that it stops before
            // touching the firewall service.
            if (IntUtils.compare(this.sdkProvider.getCount(), 2) < 0) {
                FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "Samsung Device SDK version needs to be atleast of 2.0,which is not found on this device.");
                return false;
            }
            if (!prepareFirewallPolicy()) {
                return false;
            }
            FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "re evaluating firewall policy for below Knox 2.5 devices");
            final KnoxFirewallService firewallService = this.sdkProvider.getFirewallService();
            
            // Reset user defined rules
            firewallService.removeRules(false);
            
            // Block/Deny rules
            if ((this.firewallPolicy != null) && (this.firewallPolicy.isLogging())) {
                final List<String> ruleIds = new ArrayList<String>();
                for (final FirewallPolicy3.InboundRule rule : this.firewallPolicy.getIncomingRules()) {
                    // Each inbound rule becomes one string key. No DNS lookup happens on this
                    // path, so host names are passed through as written.
                    ruleIds.add(FirewallRules.buildDenyRuleKey(rule.getHost(), rule.getName(), rule.getPortType(), rule.getPort(), rule.getNetworkType()));
                }
                // The setter's result is only logged, and a failing legacy setter does not make
                // this method return false.
                FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "Apply firewall block rules result + " + firewallService.setLegacyBlockRules(ruleIds));
                FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "firewall block rules ", ruleIds.toString());
            }
            
            // Whitelist and Allow rules
            final List<String> whitelistDomains = new ArrayList<String>();
            whitelistDomains.addAll(getDomainRulesFromStorage());            
            if ((this.firewallPolicy != null) && (this.firewallPolicy.isNotifications())) {
                for (final FirewallPolicy3.OutboundRule rule2 : this.firewallPolicy.getOutgoingRules()) {
                    whitelistDomains.add(FirewallRules.buildAllowRuleKey(rule2.getHost(), rule2.getPort(), rule2.getPortType(), rule2.getNetworkType()));
                }
            }
            // The exception setter is skipped when its list is empty. The block, reroute and
            // redirect setters are called even with empty lists once their policy flag is set.
            if (whitelistDomains.size() > 0) {
                FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "Apply firewall block rules exceptions result + " + firewallService.setLegacyBlockExceptionRules(whitelistDomains));
                FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "firewall block exception rules ", whitelistDomains.toString());
            }
            
            // Reroute rules
            if ((this.firewallPolicy != null) && (this.firewallPolicy.isRoaming())) {
                final List<String> connectionList = new ArrayList<String>();
                for (final FirewallPolicy3.ConnectionRule rule3 : this.firewallPolicy.getConnectionRules()) {
                    final String value = FirewallRules.buildRedirectRuleKey(rule3.getName(), rule3.getDescription(), rule3.getRemoteHost(), rule3.getRemotePort(), rule3.getLocalPort(), rule3.getNetworkType());
                    connectionList.add(value);
                }
                FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "Apply firewall reroute rules result + " + firewallService.setLegacyRerouteRules(connectionList));
                FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "firewall reroute rules ", connectionList.toString());
            }
            
            // Redirect exception rules
            if ((this.firewallPolicy != null) && (this.firewallPolicy.isVpnEnabled())) {
                final List<String> vpnExceptionList = new ArrayList<String>();
                for (final FirewallPolicy3.HostRule rule4 : this.firewallPolicy.getHostRules()) {
                    vpnExceptionList.add(FirewallRules.buildIpPortKey(rule4.getHost(), rule4.getLabel()));
                }
                FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "Apply firewall redirect rules result + " + firewallService.setLegacyRedirectExceptionRules(vpnExceptionList));
                FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "firewall redirect exception Rules ", vpnExceptionList.toString());
            }
            
            // Proxy rules
            if ((this.firewallPolicy != null) && (this.firewallPolicy.isTethering())) {
                for (final FirewallPolicy3.AddressRange range : this.firewallPolicy.getAddressRules()) {
                    try {
                        final int endPort = Integer.parseInt(range.getEnd());
                        // Each range is handled as on the newer path, but through
                        // addLegacyProxyRule, which reports a boolean instead of an int.
                        final boolean success = firewallService.addLegacyProxyRule(range.getStart(), endPort);
                        FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "Apply firewall proxy rules result + " + success);
                        FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "firewall block proxy rules ", range.getStart(), ":" + endPort);
                    }
                    catch (Exception e) {
                        FileLogger.logErrorMessages(FirewallPolicyEnforcer.TAG, e.getMessage());
                    }
                }
            }
            
            // Mark firewall as configured in conflict manager
            if (this.manageConflicts) {
                new ConflictManager().markFirewallConfigured();
            }
        } catch (Exception e3) {
            FileLogger.logErrorMessages(FirewallPolicyEnforcer.TAG, "Error while enforcing Firewall Settings.");
            FileLogger.logError(FirewallPolicyEnforcer.TAG, e3);
            return false;
        }
        return true;
    }
    
    /**
     * Evaluates or enforces the firewall settings depending on the device SDK level.
     */
    private void executeFirewallTasks() {
        final String currentUser = FirewallPolicyEnforcer.TAG;
        FileLogger.logInfoMessages(currentUser, "Task execute from MaaSSupportInfo success response");
        // The split is at 15: a count of 15 or less takes the legacy path and any higher count
        // takes enforceKnox25AndAbove. evaluateFirewall acts only on specific ranges instead.
        if (IntUtils.compare(this.sdkProvider.getCount(), 15) <= 0) {
            FileLogger.logInfoMessages(currentUser, "executeFirewallTasks results of evaluateFirewallSettingsForKnox2_4AndBelow: " + evaluateKnoxBelow25());
        } else {
            FileLogger.logInfoMessages(currentUser, "executeFirewallTasks results of enforceFirewallSettingsForKnox_2_5AndAbove: " + enforceKnox25AndAbove());
        }
    }
    
    /**
     * Retrieve the stored domain rules with quotes removed.
     * @return list of domain rules, empty if none are stored.
     */
    private List<String> getDomainRulesFromStorage() {
        // The stored string is split on commas and every double quote is removed from each part,
        // so "a.com","b.com" becomes [a.com, b.com]. The result is a fixed-size list backed by the
        // array, while a null store gives a new empty ArrayList.
        final String domainRuleString = this.domainRuleStore.getResult();
        if (domainRuleString != null) {
            final String[] domainRuleArray = domainRuleString.split(",");
            for (int i = 0; i < domainRuleArray.length; ++i) {
                domainRuleArray[i] = domainRuleArray[i].replace("\"", "");
            }
            return Arrays.asList(domainRuleArray);
        }
        return new ArrayList<String>();
    }
    
    /**
     * Get the settings instance providing SDK state, preferences and domain rule storage.
     * @return settings instance
     */
    private SsoSettings getKnoxSdk() {
        // The manager is fetched from InstanceHolder again on every call, and the constructor is
        // the only caller.
        return InstanceHolder.getInstance().getManager();
    }
    
    /**
     * Exclude whitelisted domains from given list.
     * @param domainList list of domains to be filtered
     * @return exclusion list.
     */
    private List<String> excludeWhitelisted(final List<String> domainList) {
        // The input is copied first, so the caller's list stays unchanged and only the returned
        // copy loses entries.
        final List<String> blockList = new ArrayList<String>(domainList);
        final List<String> whitelistedDomains = FirewallRules.stripPorts(getDomainRulesFromStorage());
        
        final Iterator<String> iterator = blockList.iterator();
        while (iterator.hasNext()) {
            final String domainString = iterator.next();
            // Matching uses exact, case-sensitive List.contains. For example, block list [a.com,
            // b.com] with b.com among the stripped stored rules returns [a.com].
            if (whitelistedDomains.contains(domainString)) {
                iterator.remove();
            }
        }
        return blockList;
    }
    
    /**
     * Adds a rule allowing all domains for each exempt package.
     * @param domainFilterRules List of rules to be administered.
     */
    private void addWhitelistFilterRules(final List<DomainFilterRule> domainFilterRules) {
        // Each exempt package gets one rule with an empty block list and a single "*" exception.
        final ArrayList<String> exemptPackageList = FirewallRules.getExemptPackages(FirewallPolicyEnforcer.this.provider);
        for (final String packageName : exemptPackageList) {
            final List<String> exceptionList = new ArrayList<String>();
            exceptionList.add("*");
            final AppIdentity appIdentity = new AppIdentity(packageName, null);
            final DomainFilterRule rule = new DomainFilterRule(appIdentity, new ArrayList<String>(), exceptionList);
            domainFilterRules.add(rule);
        }
    }
    
    private void applyDomainFilterRules(final KnoxFirewallService firewallService) {
        // Nothing happens unless getCount() compares at least 19. setDomainFilterEnabled is then
        // called once, before any rule is added.
        if ((this.firewallPolicy != null) && (IntUtils.compare(this.sdkProvider.getCount(), 19) >= 0)) {
            List<DomainFilterRule> domainFilterRules = null;
            // One list is reused for every addDomainFilterRules call. It is cleared at the start
            // of each app rule and again before the exempt-package rules.
            domainFilterRules = new ArrayList<DomainFilterRule>();
            final List<FirewallPolicy3.AppRule> appRuleList = this.firewallPolicy.getAppRules();
            firewallService.setDomainFilterEnabled(true);
            for (FirewallPolicy3.AppRule rule : appRuleList) {
                domainFilterRules.clear();
                List<String> blockDomainList = new ArrayList<String>();
                List<String> exceptionDomainList = new ArrayList<String>();
                // The pattern splits on commas and absorbs the whitespace around them, so "a.com ,
                // b.com" yields [a.com, b.com]. getPackageName() feeds the block list and
                // getLabel() feeds the exception list.
                String blockDomainString = rule.getPackageName();
                if (!TextUtils.isEmpty((CharSequence)blockDomainString)) {
                    blockDomainList.addAll(Arrays.asList(blockDomainString.split("\\s*,\\s*")));
                }
                blockDomainString = rule.getLabel();
                if (!TextUtils.isEmpty((CharSequence)blockDomainString)) {
                    exceptionDomainList.addAll(Arrays.asList(blockDomainString.split("\\s*,\\s*")));
                }
                if (FileLogger.isDebugEnabled()) {
                    FileLogger.logDebugMessages(FirewallPolicyEnforcer.TAG, "domain filter block rules:", blockDomainList.toString());
                    FileLogger.logDebugMessages(FirewallPolicyEnforcer.TAG, "domain filter exception rules ", exceptionDomainList.toString());
                }
                // A scope value of "*" gives a single rule covering every app, and only this
                // branch passes the block list through excludeWhitelisted. Per-app rules use the
                // block list as parsed.
                if (rule.getScope().getValue().equals("*")) {
                    // All Apps - Create one Domain Filter Rule to apply to all apps.
                    final AppIdentity appIdentity = new AppIdentity("*", null);
                    final DomainFilterRule domainFilterRule2 = new DomainFilterRule(appIdentity, excludeWhitelisted(blockDomainList), exceptionDomainList);
                    domainFilterRules.add(domainFilterRule2);
                } else {
                    // Specific Apps - Create one Domain Filter Rule for each App in the list.
                    final String packageNameString = rule.getTarget();
                    final ArrayList<String> targetPackages = new ArrayList<String>();
                    if (!TextUtils.isEmpty((CharSequence)packageNameString)) {
                        targetPackages.addAll(Arrays.asList(packageNameString.split("\\s*,\\s*")));
                    }
                    for (String packageNameSingle : targetPackages) {
                        // getExemptPackages is called again for each target package, and any
                        // package in that list is skipped for the per-app rules.
                        if (FirewallRules.getExemptPackages(FirewallPolicyEnforcer.this.provider).contains(packageNameSingle)) {
                            // Whitelisted Apps should not have user configured Domain Filter rules applied to them.
                            continue;
                        }
                        AppIdentity appIdentity2 = new AppIdentity(packageNameSingle, null);
                        DomainFilterRule domainFilterRule2 = new DomainFilterRule(appIdentity2, blockDomainList, exceptionDomainList);
                        domainFilterRules.add(domainFilterRule2);
                    }
                }
                // addDomainFilterRules runs once per app rule, even when the list is empty because
                // no target was given or every target was exempt.
                firewallService.addDomainFilterRules(domainFilterRules);
            }
            domainFilterRules.clear();
            // After all app rules, the exempt packages get allow-all rules in one final call,
            // which also runs when the policy has no app rules.
            addWhitelistFilterRules(domainFilterRules);
            firewallService.addDomainFilterRules(domainFilterRules);
        }
    }
    
    private boolean applyGlobalWhitelist() {
        KnoxFirewallService firewallService = this.sdkProvider.getFirewallService();
    	// A HashSet drops duplicates when several domains resolve to the same address, so each
    	// address gets at most one rule.
    	final Set<String> allowIPList = new HashSet<String>();
        for (String domainName : FirewallRules.stripPorts(this.getDomainRulesFromStorage())) {
            try {
                final InetAddress[] addresses = InetAddress.getAllByName(domainName);
                for (InetAddress address : addresses) {
                    allowIPList.add(address.getHostAddress());
                }
            }
            catch (UnknownHostException e) {
                // One unresolvable domain returns false before any rule is added, which stops
                // enforceKnox25AndAbove.
                FileLogger.logErrorMessages(FirewallPolicyEnforcer.TAG, "Global whitelist DNS failed, Not applying firewall rules");
                return false;
            }
        }
        final List<FirewallRule> firewallList = new ArrayList<FirewallRule>();
        for (final String ipAddress : allowIPList) {
            try {
	            // Each resolved address is still checked with isValidIpAddressList. Addresses that
	            // fail are logged and skipped, and an exception while building one rule does not
	            // stop the rest.
	            if (FirewallRules.isValidIpAddressList(ipAddress)) {
	            	// Whitelist rules allow every port ("*") with PortType.ALL and
	            	// NetworkType.ALL.
	            	firewallList.add(FirewallRules.createAllowRule(
	            	    ipAddress, "*", FirewallPolicy3.PortType.ALL, FirewallPolicy3.NetworkType.ALL));
	            } else {
	                FileLogger.logDebugMessages(FirewallPolicyEnforcer.TAG, "Not a valid IP address : " + ipAddress);
	            }
            } catch (final Exception ex) {
	            FileLogger.logErrorWithDetails(FirewallPolicyEnforcer.TAG, ex, "On creating firewall allow rules for whitelist domains");
	        }
        }
        final FirewallRule[] firewallRules = (FirewallRule[])firewallList.toArray(new FirewallRule[firewallList.size()]);
        firewallService.addRules(firewallRules);
        FileLogger.logDebugMessages(TAG, "Global Whitelist rules : " + allowIPList);
        return true;
    }

    /**
     * Update firewall domain rules data. After storing, this method will
     * execute Firewall Settings for latest retrieved
     * list of rules if it has changed.
     *
     * @param domainRules to be synced, or null to clear the stored rules
     */
    public void setDomainRules(final String domainRules) {
        boolean evaluationRequired = false;
        final String domainRulesInStorage = this.domainRuleStore.getResult();
        // With null, the store goes through onStart() only when something was stored. Null over an
        // unset store changes nothing and triggers no evaluation.
        if (domainRules == null) {
            // Clear from firewall policies and evaluate if exists in storage.
            if (domainRulesInStorage != null) {
                this.domainRuleStore.onStart();
                evaluationRequired = true;
            }
        } else {
            // Store and evaluate, if missing or different from storage.
            FileLogger.logDebugMessages(FirewallPolicyEnforcer.TAG, "Old Domain rules ", domainRulesInStorage);
            FileLogger.logDebugMessages(FirewallPolicyEnforcer.TAG, "Received Domain rules ", domainRules);
            // equalsIgnoreCase treats a value that differs only in letter case as unchanged, so it
            // is neither stored nor evaluated. For example, stored A.COM with received a.com
            // leaves A.COM in place.
            if (domainRulesInStorage != null && !domainRulesInStorage.equalsIgnoreCase(domainRules)) {
                this.domainRuleStore.onStart();
                this.domainRuleStore.onResult(domainRules);
                evaluationRequired = true;
            }

            // A first value is stored without onStart(). The two ifs cannot both run, because both
            // test the value read before any change.
            if (domainRulesInStorage == null) {
                this.domainRuleStore.onResult(domainRules);
                evaluationRequired = true;
            }
        }

        if (evaluationRequired) {
            // Evaluation runs on a new thread that calls executeFirewallTasks, so setDomainRules
            // returns before the firewall is touched. Each qualifying call starts its own thread.
            final Thread evaluationThread = new Thread() {
                @Override
                public void run() {
                    FirewallPolicyEnforcer.this.executeFirewallTasks();
                }
            };
            evaluationThread.start();
        }
    }
    
    /**
     * Enforce Firewall policies on devices with SDK level 19 or higher.
     */
    public void enforceFirewall() {
        // Below 19 nothing happens. At 19 or above, resetFirewall runs first, so a locked policy
        // also has removeRules(true) applied before enforcement.
        if (IntUtils.compare(this.sdkProvider.getCount(), 19) >= 0) {
            resetFirewall();
            final boolean result = enforceKnox25AndAbove();
            FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG,
                                       "Enforcer Firewall result: " + result);
        }
    }
    
    /**
     * Evaluate Firewall policies according to the device SDK level.
     */
    public void evaluateFirewall() {
        // Routing by count: 15 or less runs the legacy path, a count that compares equal to 17
        // runs the newer path, and above 17 runs it only while FIREWALL_ENFORCED_BELOW_5_5 is set.
        // A count of 16, or one above 17 without the flag, does nothing.
        if (IntUtils.compare(this.sdkProvider.getCount(), 15) <= 0) {
            final boolean result = evaluateKnoxBelow25();
            FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG,
                                       "Evaluator Firewall result for 2.4 and below : " + result);
        } else if (IntUtils.compare(this.sdkProvider.getCount(), 17) == 0) {
            final boolean result = enforceKnox25AndAbove();
            FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "Evaluator Firewall result for 2.5 " + result);
        } else if (IntUtils.compare(this.sdkProvider.getCount(), 17) > 0 && this.preferences.
          getBoolean("FIREWALL_ENFORCED_BELOW_5_5", false)) {
            final boolean result = enforceKnox25AndAbove();
            FileLogger.logInfoMessages(FirewallPolicyEnforcer.TAG, "Evaluator Firewall result for 2.6 and above " + result);
            // The flag is removed only after a successful run, so a failed run leaves it set and
            // the next evaluateFirewall call tries again.
            if (result) {
                this.preferences.remove("FIREWALL_ENFORCED_BELOW_5_5");
            }
        }
    }
}
