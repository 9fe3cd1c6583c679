package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * An {@link HttpUrlFetcher} that signs in to the content server with the stored user name and
 * password, sent as HTTP basic authentication on each connect.
 */
public class CredentialsAuthProvider extends HttpUrlFetcher {
    private static final String TAG = "CredentialsAuthProvider";

    private final String username;
    private final String password;

    public CredentialsAuthProvider(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /** Without a user name the request goes out unsigned, as a plain fetch. */
    @Override
    public void connect() throws IOException {
        if (TextUtils.isEmpty(username)) {
            FileLogger.logWarningMessages(TAG, "No user name for the content server; connecting without credentials");
        } else {
            String pair = username + ":" + (password == null ? "" : password);
            setHeader("Authorization", "Basic "
                    + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        super.connect();
    }
}
