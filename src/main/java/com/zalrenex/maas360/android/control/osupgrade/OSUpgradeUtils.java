/*
 * Pulls the action parameters out of an OS upgrade command: the otaAction entry holds JSON whose
 * actionParams field is itself JSON text, which Gson decodes into a string map.
 */
package com.zalrenex.maas360.android.control.osupgrade;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileLogger;

public class OSUpgradeUtils
{
	  private static final String TAG = OSUpgradeUtils.class.getSimpleName();
	
	
	public static Map<String, String> parseOtaActionParams(Map<String, String> otaActionData)
	  {
	    try {
	      String str = (String)otaActionData.get("otaAction");
	      if (!TextUtils.isEmpty(str))
	      {
	        JSONObject localJSONObject = new JSONObject(str);
	        // A missing actionParams makes getString throw JSONException, which is caught, so the
	        // method returns null; it also returns null when otaAction is absent or empty. The
	        // anonymous TypeToken keeps the HashMap<String, String> type for Gson.
	        return (Map)new Gson().fromJson(localJSONObject.getString("actionParams"), new TypeToken<HashMap<String, String>>()
	        {}.getType());
	      }
	    } catch (JSONException localJSONException) {
	      FileLogger.logErrorWithDetails(TAG, localJSONException, "Some problem with OS upgrade json received from portal actionData: ", otaActionData.toString());
	    }
	    return null;
	  }
}
