/*
 * Builds Samsung Knox firewall rules of four kinds, all for IPv4 addresses, and the string keys
 * that describe each kind of rule. A deny or redirect rule without a package name carries no
 * application, and its key uses "*" in the package slot. Port and network enums are mapped to Knox
 * values by comparing their getValue strings. The file also validates IP address lists, builds the
 * package exemption list and strips ports from "ip:port" strings.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Patterns;

import com.samsung.android.knox.AppIdentity;
import com.samsung.android.knox.net.firewall.Firewall;
import com.samsung.android.knox.net.firewall.FirewallRule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FirewallRules {

    /**
     * The search address and port pick the traffic to match; matched traffic goes to the target
     * address and port. networkType must not be null, since its getValue is called.
     */
    public static FirewallRule createRedirectRule(String redirectIpAddress, String redirectPort, String searchIpAddress, String searchPort, String packageName, FirewallPolicy3.NetworkType networkType)
    {
        FirewallRule firewallRule = new FirewallRule(FirewallRule.RuleType.REDIRECT, Firewall.AddressType.IPV4);
        firewallRule.setIpAddress(searchIpAddress);
        firewallRule.setPortNumber(searchPort);
        firewallRule.setTargetIpAddress(redirectIpAddress);

        firewallRule.setNetworkInterface(toFirewallNetworkInterface(networkType));

        if (!TextUtils.isEmpty(packageName))
        {
            firewallRule.setApplication(new AppIdentity(packageName, null));
        }

        firewallRule.setTargetPortNumber(redirectPort);

        return firewallRule;
    }

    /**
     * Always TCP, with no network interface or application set on the rule.
     */
    public static FirewallRule createRedirectExceptionRule(String ipAddress, String port)
    {
        FirewallRule firewallRule = new FirewallRule(FirewallRule.RuleType.REDIRECT_EXCEPTION, Firewall.AddressType.IPV4);
        firewallRule.setIpAddress(ipAddress);
        firewallRule.setPortNumber(port);
        firewallRule.setProtocol(Firewall.Protocol.TCP);
        return firewallRule;
    }

    /**
     * Sets both the port location and the network interface, so portType and networkType must both
     * be non-null.
     */
    public static FirewallRule createDenyRule(String ipAddress, String port, FirewallPolicy3.PortType portType, String packageName, FirewallPolicy3.NetworkType networkType)
    {
        FirewallRule firewallRule = new FirewallRule(FirewallRule.RuleType.DENY, Firewall.AddressType.IPV4);
        firewallRule.setIpAddress(ipAddress);
        firewallRule.setPortNumber(port);

        firewallRule.setPortLocation(toFirewallPortLocation(portType));
        firewallRule.setNetworkInterface(toFirewallNetworkInterface(networkType));

        if (!TextUtils.isEmpty(packageName))
        {
            firewallRule.setApplication(new AppIdentity(packageName, null));
        }

        return firewallRule;
    }

    /**
     * Unlike deny rules, an allow rule takes no package, so it applies to all applications.
     */
    public static FirewallRule createAllowRule(String ipAddress, String port, FirewallPolicy3.PortType portType, FirewallPolicy3.NetworkType networkType)
    {
        FirewallRule firewallRule = new FirewallRule(FirewallRule.RuleType.ALLOW, Firewall.AddressType.IPV4);
        firewallRule.setIpAddress(ipAddress);
        firewallRule.setPortNumber(port);

        firewallRule.setPortLocation(toFirewallPortLocation(portType));
        firewallRule.setNetworkInterface(toFirewallNetworkInterface(networkType));

        return firewallRule;
    }

    public static String buildRedirectRuleKey(String redirectIpAddress, String redirectPort, String searchIpAddress, String searchPort, String packageName, FirewallPolicy3.NetworkType networkType)
    {
        // format: redirectIpAddress:redirectPort;searchIpAddress:searchPort;packageName;networkInterface
        if (TextUtils.isEmpty(packageName))
        {
            return redirectIpAddress + ":" + redirectPort + ";" + searchIpAddress + ":" + searchPort + ";*;" + networkType.getValue();
        }
        else
        {
            return redirectIpAddress + ":" + redirectPort + ";" + searchIpAddress + ":" + searchPort + ";" + packageName + ";" + networkType.getValue();
        }
    }

    public static String buildIpPortKey(String ipAddress, String port)
    {
        // format: ipAddress:port
        return ipAddress + ":" + port;
    }

    public static String buildDenyRuleKey(String ipAddress, String port, FirewallPolicy3.PortType portType, String packageName, FirewallPolicy3.NetworkType networkType)
    {
        // format: ipAddress:port;portType;packageName;networkInterface
        if (TextUtils.isEmpty(packageName))
        {
            return ipAddress + ":" + port + ";" + portType.getValue() + ";" + "*" + ";" + networkType.getValue();
        }
        else
        {
            return ipAddress + ":" + port + ";" + portType.getValue() + ";" + packageName + ";" + networkType.getValue();
        }
    }

    /**
     * A null networkType is written as "*", so the key has the same four parts either way.
     */
    public static String buildAllowRuleKey(String ipAddress, String port, FirewallPolicy3.PortType portType, FirewallPolicy3.NetworkType networkType)
    {
        // format: ipAddress:port;portType;networkInterface (networkInterface might not be specified)
        if(networkType == null)
        {
            return ipAddress + ":" + port + ";" + portType.getValue() + ";" + "*";
        }
        return ipAddress + ":" + port + ";" + portType.getValue() + ";" + networkType.getValue();
    }

    public static boolean isValidIpAddressList(String ipAddressList)
    {
        // Checks that the value is '*', a valid IP address or a range of IP addresses in the format
        // "xxx.xxx.xxx.xxx - xxx.xxx.xxx.xxx" (where there can be zero or more white space characters before
        // and after the hyphen-minus).

        if (!TextUtils.isEmpty(ipAddressList))
        {
            // Trimming first lets " * " count as the wildcard.
            ipAddressList = ipAddressList.trim();

            // Check if it is all IP addresses

            if (ipAddressList.equals("*"))
            {
                return true;
            }

            // Check that all IP addresses are valid
            String[] ipAddresses = ipAddressList.split("\\s*-\\s*");
            // Stays false when the split gives no parts, as for "-", whose pieces are all empty
            // and get dropped by split, so such input is rejected.
            boolean valid = false;
            for (String ipAddress : ipAddresses)
            {
                if (!Patterns.IP_ADDRESS.matcher(ipAddress).matches())
                {
                    return false;
                }
                valid = true;
            }

            return valid;
        }
        return false;
    }

    /**
     * Starts with the app's own package and its related packages, then removes the secure-browser
     * package if it is in the list.
     */
    public static ArrayList<String> getExemptPackages(AppContext ac)
    {
        ArrayList<String> exemptionList=new ArrayList<String>();
        exemptionList.add(ac.getPackageName());
        exemptionList.addAll(AppPackageHelper.getRelatedPackages(ac.getPackageName()));

        removeCurrentPackage(ac,exemptionList);

        return exemptionList;
    }//getExemptPackages

    private static void removeCurrentPackage(AppContext ac, ArrayList<String> exemptionList){
        if (exemptionList==null || exemptionList.size()<=0){
            return;
        }
        // Compared case-insensitively, so getSecureBrowserPackage must not return null here.
        String currentBuild=AppPackageHelper.getSecureBrowserPackage(ac.getPackageName());
        Iterator<String> iter=exemptionList.iterator();
        String app;

        // Only the first matching entry is removed
        while(iter.hasNext()){
            app=iter.next();
            if(currentBuild.equalsIgnoreCase(app)) {
                iter.remove();
                return;
            }
        }//eof while
    }

    public static List<String> stripPorts(List<String> stringList){

        List<String> updatedList=new ArrayList<String>();
        for (String ipPort : stringList) {
            String tempString[] = ipPort.split(":");
            updatedList.add(tempString[0]);
        }

        return updatedList;
    }

    /**
     * Any port type other than local or remote, including an unknown one, maps to ALL.
     */
    private static Firewall.PortLocation toFirewallPortLocation(FirewallPolicy3.PortType value)
    {
        if (value.getValue().equals(FirewallPolicy3.PortType.LOCAL_PORT.getValue()))
        {
            return Firewall.PortLocation.LOCAL;
        }
        else if (value.getValue().equals(FirewallPolicy3.PortType.REMOTE_PORT.getValue()))
        {
            return Firewall.PortLocation.REMOTE;
        }
        else
        {
            return Firewall.PortLocation.ALL;
        }
    }

    /**
     * Any network type other than Wi-Fi or mobile data maps to ALL_NETWORKS.
     */
    private static Firewall.NetworkInterface toFirewallNetworkInterface(FirewallPolicy3.NetworkType value)
    {
        if (value.getValue().equals(FirewallPolicy3.NetworkType.WIFI.getValue()))
        {
            return Firewall.NetworkInterface.WIFI_DATA_ONLY;
        }
        else if (value.getValue().equals(FirewallPolicy3.NetworkType.MOBILE_DATA.getValue()))
        {
            return Firewall.NetworkInterface.MOBILE_DATA_ONLY;
        }
        else
        {
            return Firewall.NetworkInterface.ALL_NETWORKS;
        }
    }

}
