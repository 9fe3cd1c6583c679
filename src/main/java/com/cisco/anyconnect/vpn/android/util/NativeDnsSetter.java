/*
 * Configures DNS by running the ndc command-line tool through ProcessUtils, waiting for each
 * command and treating any non-zero exit status as failure. Each value is matched against a
 * character pattern before it is placed into a command string. setDns issues two commands in
 * sequence and stops at the first one that fails.
 */
package com.cisco.anyconnect.vpn.android.util;

import static com.cisco.anyconnect.vpn.android.util.AppLog.Severity.DBG_INFO;

import android.content.Context;

import com.cisco.anyconnect.vpn.android.process.ProcessUtils;

import java.util.List;
import java.util.regex.Pattern;

public class NativeDnsSetter extends DnsSetter {

    private static final String ENTITY_NAME = "NativeDnsSetter";

    /* characters that may appear in interface names, host names and IP addresses */
    private static final Pattern ARG_PATTERN = Pattern.compile("[A-Za-z0-9._:%\\-]*");

    /* domain lists may additionally be separated by spaces */
    private static final Pattern DOMAINS_PATTERN = Pattern.compile("[A-Za-z0-9._:%\\- ]*");

    /**
     * A null value never matches, but because both patterns end in *, an empty string does match.
     */
    private static boolean isValidArg(final String value, final Pattern pattern) {
        return value != null && pattern.matcher(value).matches();
    }

    public NativeDnsSetter(final Context context) {
        super(context);
    }

    @Override
    public boolean restoreDns(final String tunDevice) {
        // Checked first so an interface name with spaces, quotes or other characters outside
        // ARG_PATTERN never reaches the command line.
        if (!isValidArg(tunDevice, ARG_PATTERN)) {
            AppLog.logDebugMessage(DBG_INFO, ENTITY_NAME, "restoreDns failed: invalid interface name");
            return false;
        }
        try {
            String cmd = "ndc netd resolver setdefaultif " + tunDevice;
            int stat = ProcessUtils.runCmd(cmd,
                                            new StringBuilder(),
                                            /* wait */ true);
            if (stat != 0) {
                AppLog.logDebugMessage(DBG_INFO,
                                        ENTITY_NAME,
                                        "setDns failed: stat=" + stat + " cmd=" +cmd);
                return false;
            }
            return true;
        } catch (final ProcessUtils.ProcessLaunchException e) {
            AppLog.logDebugMessage(DBG_INFO,
                                    ENTITY_NAME,
                                    "exception in restoreDns",
                                    e);
            return false;
        }
    }

    @Override
    public boolean setDns(final String tunDevice, final String domains, final List<String> servers) {
        // Interface, domains and every server are checked before any command runs, so a bad value
        // fails with no partial change. The checks run outside the try, so a null server list
        // throws NullPointerException instead of returning false.
        if (!isValidArg(tunDevice, ARG_PATTERN)) {
            AppLog.logDebugMessage(DBG_INFO, ENTITY_NAME, "setDns failed: invalid interface name");
            return false;
        }
        // Null domains skip this check and become the literal "" argument below.
        if (domains != null && !isValidArg(domains, DOMAINS_PATTERN)) {
            AppLog.logDebugMessage(DBG_INFO, ENTITY_NAME, "setDns failed: invalid domains");
            return false;
        }
        for (String s : servers) {
            if (!isValidArg(s, ARG_PATTERN)) {
                AppLog.logDebugMessage(DBG_INFO, ENTITY_NAME, "setDns failed: invalid server address");
                return false;
            }
        }
        try {
            String cmd = "ndc netd resolver setifdns " +
                         tunDevice + " " +
                         ((domains == null) ? "\"\"" : domains);
            if (servers.isEmpty()) {
                cmd += " \"\"";
            } else {
                for (String s : servers) {
                    cmd += " " + s;
                }
            }

            int stat = ProcessUtils.runCmd(cmd,
                                            new StringBuilder(),
                                            /* wait */ true);
            if (stat != 0) {
                AppLog.logDebugMessage(DBG_INFO,
                                        ENTITY_NAME,
                                        "setDns failed: stat=" + stat + " cmd=" +cmd);
                return false;
            }

            // Reached only when setifdns exited with 0; this command then makes tunDevice the
            // default DNS interface.
            cmd = "ndc netd resolver setdefaultif " + tunDevice;

            stat = ProcessUtils.runCmd(cmd,
                                       new StringBuilder(),
                                       /* wait */ true);
            if (stat != 0) {
                AppLog.logDebugMessage(DBG_INFO,
                                        ENTITY_NAME,
                                        "setDns failed: stat=" + stat + " cmd=" +cmd);
                return false;
            }

            return true;
        } catch (final ProcessUtils.ProcessLaunchException e) {
            AppLog.logDebugMessage(DBG_INFO,
                                   ENTITY_NAME,
                                   "exception in setDns",
                                   e);
            return false;
        }
    }
}
