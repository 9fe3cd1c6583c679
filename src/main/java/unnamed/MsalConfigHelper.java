/*
 * Builds a JSON configuration for the Microsoft Authentication Library (MSAL), writes it to a
 * temporary file in the app cache, and starts an interactive token flow through
 * InteractiveLoginCallback for a given file and parameters. acquireToken accepts a file such as
 * the one createMsalFile returns. A separate check scans user sessions for a signed-in account
 * with a given user name.
 */
package unnamed;

import android.content.Context;

import com.microsoft.identity.client.AcquireTokenParameters;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MsalConfigHelper {

    private static final String TAG = "w04";

    private static final Object LOCK = new Object();

    private final ContextHolder3 config;

    public MsalConfigHelper(ContextHolder3 config) {
        this.config = config;
    }

    /**
     * Assembles one authority entry from the preferences' scope hint and authority URL. Sets
     * multi-account mode, turns both power-optimization checks off, and records the broker flag
     * and redirect URI as passed in.
     */
    private JSONObject buildJsonData(String clientId, String redirectUri, boolean useBroker, AuthorizationConfig preferences) {

        FileLogger.logDebugMessages(TAG, "getJsonData: clientID : " + clientId + " :  mRedirectUri: " + redirectUri);
        FileLogger.logInfoMessages(TAG, "useBroker: " + useBroker);

        JSONObject data = null;
        try {
            final JSONObject validation = new JSONObject();
            validation.put("type", preferences.getScopeHint());
            validation.put("authority_url", preferences.getAuthority());


            final JSONArray authorities = new JSONArray();
            authorities.put(validation);

            data = new JSONObject();
            data.put("client_id", clientId);
            data.put("broker_redirect_uri_registered", useBroker);
            data.put("power_opt_check_for_network_req_enabled", Boolean.FALSE);
            data.put("power_opt_check_enabled", Boolean.FALSE);
            // The multiple-clouds key is written only when a prompt is required; otherwise the key
            // is absent rather than false.
            if (preferences.isPromptRequired()) {
                data.put("multiple_clouds_supported", Boolean.TRUE);
            }
            data.put("authorization_user_agent", preferences.getAuthorizationAgent());
            data.put("redirect_uri", redirectUri);
            data.put("account_mode", "MULTI");
            data.put("authorities", authorities);
        } catch (JSONException e) {
            FileLogger.logErrorWithDetails(TAG, e, "saveData exception");
        }
        FileLogger.logDebugMessages(TAG, data.toString());
        return data;
    }

    /**
     * Builds the callback with null as its third argument and has it create the application from
     * the given file and token parameters.
     */
    public void acquireToken(Context context, File msalFile, AcquireTokenParameters tokenParams) {
        final InteractiveLoginCallback callback = new InteractiveLoginCallback(context, msalFile, null, tokenParams);
        callback.createApplication();
    }

    /**
     * Returns the temp file holding the JSON text. On an I/O failure the error is logged, and the
     * result is null if the file itself could not be created.
     */
    public File createMsalFile(Context context, String mClientId, String mRedirectUri, boolean useBroker, AuthorizationConfig authConfig) {
        File msalFile = null;
        try {
            // createTempFile picks a unique name in the cache directory, so repeated calls never
            // overwrite an earlier file.
            msalFile = File.createTempFile("MSAL", "File", context.getCacheDir());
            FileLogger.logDebugMessages(TAG, "creatingMSAL file " + msalFile.getAbsolutePath());

            FileWriter msalWriter = new FileWriter(msalFile);
            msalWriter.write(buildJsonData(mClientId, mRedirectUri, useBroker, authConfig).toString());
            msalWriter.flush();
            msalWriter.close();
        } catch (IOException e) {
            FileLogger.logErrorMessages(TAG, "getMSALFile Error in Writing: " + e.getLocalizedMessage());
        }
        return msalFile;
    }

    /**
     * Provides no cache: the result is always null.
     */
    public AuthConfig getTokenCache() {
        return null;
    }

    /**
     * Compares user IDs ignoring case and accepts only signed-in sessions. A null list or null
     * entries produce no match.
     */
    public boolean hasMatchingAccount(String username, List<UserSession> sessions) {
        if (sessions != null) {
            for (UserSession session : sessions) {
                if (session != null && session.getUserId().equalsIgnoreCase(username)
                        && session.isUserSignedIn()) {
                    return true;
                }
            }
        }
        return false;
    }


}
