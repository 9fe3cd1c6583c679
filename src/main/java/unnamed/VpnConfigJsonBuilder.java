/*
 * Turns a VPN profile into a JSON string under a top-level MDM_VPN_PARAMETERS object. That object
 * holds profile attributes, basic credentials, and vendor settings with an optional per-app list.
 * toJson builds the whole tree, returns its text, and logs a copy with the password masked. Any
 * JSONException is logged and leaves the result null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VpnConfigJsonBuilder
{
    public static final String TAG="ed5";
    private VpnProfile profile;

    public VpnConfigJsonBuilder(VpnProfile profile){
        this.profile=profile;
    }

    /**
     * Splits a comma-separated list and appends one object per token; for example, "a,b" adds
     * {appPkg:a} and {appPkg:b}. StringTokenizer skips empty tokens, so "a,,b" gives the same two
     * entries.
     */
    private void addAppIds(JSONArray appList, String str) throws JSONException {
        StringTokenizer stringTokenizer = new StringTokenizer(str, ",");
        while(stringTokenizer.hasMoreElements()){
            String token = stringTokenizer.nextToken();
            JSONObject appJsonObj = new JSONObject();
            appJsonObj.put("appPkg", token);
            appList.put(appJsonObj);
        }
    }

    public String toJson()
    {
        String confJson=null;
        try{
            JSONObject mdmJsonObj = new JSONObject();
            JSONObject paramJsonObj = new JSONObject();
            JSONObject appVpnJsonObject = new JSONObject();
            JSONArray appList = new JSONArray();

            JSONObject profileAttrJsonObj = new JSONObject();
            profileAttrJsonObj.put("profileName", profile.userName);
            profileAttrJsonObj.put("host", profile.profileName);
            profileAttrJsonObj.put("vpn_type", "ssl");
            profileAttrJsonObj.put("isUserAuthEnabled", profile.authMethod != VpnProfile.AuthMethod.NOT_APPLICABLE);
            paramJsonObj.put("profile_attribute", profileAttrJsonObj);
            // When both fields are set, both token lists go into the same appList, and the later
            // put leaves action at 1.
            if(!TextUtils.isEmpty(profile.mtdHost)) {
                appVpnJsonObject.put("action", 0);
                addAppIds(appList, profile.mtdHost);
            }
            if(!TextUtils.isEmpty(profile.mtdPort)) {
                appVpnJsonObject.put("action", 1);
                addAppIds(appList, profile.mtdPort);
            }
            JSONObject sslJSONObject = new JSONObject();
            JSONObject basicObj = new JSONObject();
            basicObj.put("username", profile.f5Partition);
            basicObj.put("password", profile.customField);
            sslJSONObject.put("basic", basicObj);
            paramJsonObj.put("ssl", sslJSONObject);

            JSONObject vendorJsonObj = new JSONObject();
            vendorJsonObj.put("realm", profile.pulseRealm);
            vendorJsonObj.put("role", profile.pulseRole);
            if(!TextUtils.isEmpty(profile.extraField))
                vendorJsonObj.put("certAlias", profile.extraField);
            vendorJsonObj.put("appVpn", appVpnJsonObject);

            // The appVpn object always gets an appList, which is an empty array when neither field
            // is set.
            appVpnJsonObject.put("appList", appList);
            paramJsonObj.put("vendor", vendorJsonObj);
            mdmJsonObj.put("MDM_VPN_PARAMETERS", paramJsonObj);
            // The returned text is captured before the password is masked, so callers receive the
            // real value while the logged copy does not.
            confJson=mdmJsonObj.toString();
            // the logged copy must not contain the password
            basicObj.put("password", "****");
            FileLogger.logDebugMessages(TAG, new String[] { "Conf: " + mdmJsonObj.toString() });
        }catch (JSONException jsonexception) {
            FileLogger.logErrorWithDetails(TAG, jsonexception, "Error in add configuration: ");
        }
        return confJson;
    }

}
