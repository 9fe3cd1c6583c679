/*
 * Wraps the Knox EnterpriseDeviceManager firewall policy to clear, log and set iptables rules and
 * a global proxy. Each method fetches the FirewallPolicy afresh, and features are skipped below
 * KnoxSdkInfo API levels 2, 5 or 11. Setters return the policy's boolean result and, after setting
 * rules, switch the matching iptables option on. A caught exception is logged, and the method then
 * returns whatever result was recorded before it, or false if none was.
 */
package unnamed;

import android.app.Application;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.FirewallPolicy;

import java.util.List;

public class FirewallPolicyManager
{
    private static final String TAG = "xp3";
    private final EnterpriseDeviceManager enterpriseManager;

    FirewallPolicyManager(Application application)
    {
        enterpriseManager = new EnterpriseDeviceManager(application);
    }



    /**
     * The four basic rule sets are cleared in turn. Redirect-exception rules are cleared only at
     * API level 5 or above, and the global proxy only at 11 or above. The first exception ends the
     * sequence and is logged, so the later clears are skipped.
     */
    public void cleanLegacyFirewallRules(){

        final FirewallPolicy mFirewallPolicy = enterpriseManager.getFirewallPolicy();

        try {

        mFirewallPolicy.cleanIptablesAllowRules();

        mFirewallPolicy.cleanIptablesDenyRules();

        mFirewallPolicy.cleanIptablesRerouteRules();

        mFirewallPolicy.cleanIptablesProxyRules();
        if (IntUtils.compare(KnoxSdkInfo.getApiLevel(), 5) >= 0) {
            mFirewallPolicy.cleanIptablesRedirectExceptionsRules();
        }
        if (IntUtils.compare(KnoxSdkInfo.getApiLevel(), 11) >= 0) {
            mFirewallPolicy.clearGlobalProxyEnable();
        }
        } catch (Exception ex) {
            FileLogger.logErrorWithDetails(TAG, ex, "Exception cleaning Legacy Firewall Settings");
        }
    }


    /**
     * Rule lists are logged only at level 2 or above, and String.valueOf prints a null list as
     * "null". Only SecurityException is caught, so other exceptions reach the caller.
     */
    public void logFirewallRules()
    {
        final FirewallPolicy firewallPolicy = enterpriseManager.getFirewallPolicy();
        try
        {
            if (IntUtils.compare(KnoxSdkInfo.getApiLevel(), 2) >= 0)
            {
                FileLogger.logInfoMessages(TAG, "allow rules : " + String.valueOf(firewallPolicy.getIptablesAllowRules()));

                FileLogger.logInfoMessages(TAG, "deny rules : " + String.valueOf(firewallPolicy.getIptablesDenyRules()));

                FileLogger.logInfoMessages(TAG, "reroute rules : " + String.valueOf(firewallPolicy.getIptablesRerouteRules()));

                FileLogger.logInfoMessages(TAG, "proxy rules : " + String.valueOf(firewallPolicy.getIptablesProxyRules()));
            }
            if (IntUtils.compare(KnoxSdkInfo.getApiLevel(), 5) >= 0)
            {
                FileLogger.logInfoMessages(TAG, "redirect exception rules : " + String.valueOf(firewallPolicy.getIptablesRedirectExceptionsRules()));
            }
            if (IntUtils.compare(KnoxSdkInfo.getApiLevel(), 11) >= 0)
            {
                FileLogger.logInfoMessages(TAG, "global proxy rules : " + String.valueOf(firewallPolicy.getGlobalProxy()));
            }
        }
        catch (SecurityException ex)
        {
            FileLogger.logErrorWithDetails(TAG, ex, "SecurityException due to permission");
        }
    }


    public boolean setGlobalProxy(String hostName, int port, List<String> exception)
    {
        final FirewallPolicy firewallPolicy = enterpriseManager.getFirewallPolicy();
        boolean globalProxySet=false;
        try
        {
            globalProxySet= firewallPolicy.setGlobalProxy(hostName, port, exception);
            // Enables the proxy option even when setGlobalProxy returned false. If this call
            // throws, a true result from the line above is still returned.
            firewallPolicy.setIptablesProxyOption(true);
            return globalProxySet;
            }
        catch (SecurityException ex)
        {
            FileLogger.logErrorWithDetails(TAG, ex, "SecurityException due to permission");
        }
        return globalProxySet;
    }


    public boolean setRerouteRules(List<String> rerouteList)
    {
        final FirewallPolicy firewallPolicy = enterpriseManager.getFirewallPolicy();
        boolean rerouteRulesSet=false;
        try
        {
            rerouteRulesSet = firewallPolicy.setIptablesRerouteRules(rerouteList);
            // Turns the general iptables option on whether or not the reroute rules were accepted.
            firewallPolicy.setIptablesOption(true);
            return rerouteRulesSet;
        }
        catch (SecurityException ex)
        {
            FileLogger.logErrorWithDetails(TAG, ex, "SecurityException due to permission");
        }
        return rerouteRulesSet;
    }

    public boolean setRedirectExceptionsRules(List<String> redirectExceptionsRules)
    {
        final FirewallPolicy firewallPolicy = enterpriseManager.getFirewallPolicy();
        boolean redirectExceptionsRulesSet = false;
        try
        {
            redirectExceptionsRulesSet = firewallPolicy.setIptablesRedirectExceptionsRules(redirectExceptionsRules);
            // Same option step as in setRerouteRules.
            firewallPolicy.setIptablesOption(true);
            return redirectExceptionsRulesSet;
        }
        catch (SecurityException ex)
        {
            FileLogger.logErrorWithDetails(TAG, ex, "SecurityException due to permission");
        }
        return redirectExceptionsRulesSet;
    }


    /**
     * Unlike its siblings, this method fetches the policy inside the try and catches any
     * Exception, logging it as a warning. It still returns true if setIptablesAllowRules succeeded
     * before setIptablesOption failed.
     */
    public boolean setIptableAllowRules(List<String> allowlist)
    {
        boolean setResult = false;
        try
        {
            final FirewallPolicy firewallPolicy = enterpriseManager.getFirewallPolicy();
            setResult = firewallPolicy.setIptablesAllowRules(allowlist);
            firewallPolicy.setIptablesOption(true);
        }
        catch (Exception ex)
        {
            FileLogger.logWarningWithDetails(TAG, ex, "Exception: ");
        }
        return setResult;
    }

    public boolean setIptableDenyRules(List<String> denyList)
    {
        final FirewallPolicy firewallPolicy = enterpriseManager.getFirewallPolicy();
        boolean setResult=false;
        try
        {
            // Follows the same set-then-enable pattern as setRerouteRules.
            setResult = firewallPolicy.setIptablesDenyRules(denyList);
            firewallPolicy.setIptablesOption(true);
            return setResult;
        }
        catch (SecurityException ex)
        {
            FileLogger.logErrorWithDetails(TAG, ex, "SecurityException due to permission");
        }

        return setResult;
    }

}
