/*
 * Builds a policy's APN entries from per-field value maps in the bundle, each keyed by the same
 * entry index. For every index in the display-name map, one AppInfo is filled from the matching
 * index of the fifteen other maps and stored under its trimmed display name, and the resulting map
 * is always handed to setEntries.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ApnPolicyHandler2 extends ConfigPolicy {

    private static final String TAG = "vn";

    @Override
    public String getPolicyName() {
        return "APN Policy";
    }

    @Override
    public void applyPolicy(final PolicyContext context) {
        final PolicyBundle bundle = context.getBundle();
        // Keyed by trimmed display name, so two indexes whose names trim to the same text keep
        // only one entry, and HashMap iteration order decides which one survives.
        Map<String, AppInfo> entries = new HashMap<String, AppInfo>();

        try {
            Map<String, String> pdisp = bundle.getValues("apnDisplayName");
            Map<String, String> pname = bundle.getValues("apn");
            Map<String, String> ptype = bundle.getValues("apnType");
            Map<String, String> pmcc = bundle.getValues("apnMCC");
            Map<String, String> pmnc = bundle.getValues("apnMNC");
            Map<String, String> pAuthType = bundle.getValues("apnAuthType");
            Map<String, String> pUserName = bundle.getValues("apnUsername");
            Map<String, String> pPass = bundle.getValues("apnPassword");
            Map<String, String> pProxy = bundle.getValues("apnProxyServer");
            Map<String, String> pPort = bundle.getValues("apnPort");
            Map<String, String> pServer = bundle.getValues("apnServer");
            Map<String, String> pMMSC = bundle.getValues("apnMMSC");
            Map<String, String> pMMSProxy = bundle.getValues("apnMMSProxy");
            Map<String, String> pMMSPort = bundle.getValues("apnMMSPort");
            Map<String, String> pPref = bundle.getValues("apnIsPreferred");
            Map<String, String> pProto = bundle.getValues("apnProtocol");

            // With no display names nothing is built and an empty map is still passed to
            // setEntries.
            if (pdisp != null && pdisp.size() > 0) {
                for (String index : pdisp.keySet()) {
                    AppInfo infoObj = new AppInfo();

                    infoObj.packageName = pdisp.get(index).trim();
                    // A field map that lacks this index yields null for that field rather than
                    // failing.
                    infoObj.bundleId = pname.get(index);
                    infoObj.label = ptype.get(index);
                    infoObj.signature = pmcc.get(index);
                    infoObj.version = pmnc.get(index);
                    infoObj.displayName = pAuthType.get(index);
                    infoObj.iconUrl = pUserName.get(index);
                    infoObj.category = pPass.get(index);
                    infoObj.installSource = pProxy.get(index);
                    infoObj.description = pPort.get(index);
                    infoObj.updateUrl = pServer.get(index);
                    infoObj.vendor = pMMSC.get(index);
                    infoObj.status = pMMSProxy.get(index);
                    infoObj.deviceType = pMMSPort.get(index);
                    infoObj.state = pPref.get(index);
                    infoObj.source = pProto.get(index);

                    entries.put(infoObj.packageName, infoObj);
                }
            }
        } catch (Exception e) {
            // A missing field map or a null display-name value throws inside the loop; entries
            // added before it are kept and still applied below, and the remaining indexes are
            // skipped.
            FileLogger.logErrorMessages(TAG, e.getMessage());
        }

        this.setEntries(entries);
    }
}
