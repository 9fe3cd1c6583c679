package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A signed-in MSAL account as kept in the account store: identification, user and client ids,
 * sign-in state, login type, authority, the app that logged in and the login time.
 */
public class UserInfo {
    private static final String TAG = "UserInfo";

    private final String id;
    private final String userId;
    private final String clientId;
    private final boolean signedIn;
    private final AuthConstants.LoginType loginType;
    private final String authority;
    private final String loginApp;
    private final Long loginTime;

    public UserInfo(String id, String userId, String clientId, boolean signedIn,
            AuthConstants.LoginType loginType, String authority, String loginApp, long loginTime) {
        this.id = id;
        this.userId = userId;
        this.clientId = clientId;
        this.signedIn = signedIn;
        this.loginType = loginType;
        this.authority = authority;
        this.loginApp = loginApp;
        this.loginTime = loginTime;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public AuthConstants.LoginType getLoginType() {
        return loginType;
    }

    public String getAuthority() {
        return authority;
    }

    public String getLoginApp() {
        return loginApp;
    }

    public Long getLoginTime() {
        return loginTime;
    }

    /** The account as UTF-8 JSON, for handing to other apps; null if it can't be written. */
    public byte[] toBytes() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("userId", userId);
            json.put("clientId", clientId);
            json.put("signedIn", signedIn);
            json.put("loginType", loginType == null ? null : loginType.name());
            json.put("authority", authority);
            json.put("loginApp", loginApp);
            json.put("loginTime", loginTime);
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }
}
