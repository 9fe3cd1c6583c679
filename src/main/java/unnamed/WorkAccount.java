/*
 * Builds, once at class load, an API descriptor from a new client key and client builder, plus a
 * legacy accounts client. Each getClient call returns a new AccountClient for the given context.
 */
package unnamed;

import android.content.Context;

public class WorkAccount {

    @Deprecated
    public static final AccountOperations legacyClient;

    public static final ApiClient<ApiClient.SaveDialogInfo.Options> API;
    private static final ApiClient.ClientKey2 clientKey;
    private static final ApiClient.ClientBuilder clientSettings;

    static {
        clientKey = new ApiClient.ClientKey2<>();
        clientSettings = new ClientBuilderImpl();
        API = new ApiClient<ApiClient.SaveDialogInfo.Options>(
            "WorkAccount.API",
            clientSettings,
                clientKey);

        legacyClient = new AccountsClient();
    }

    public static AccountClient getClient(Context context) {
        return new AccountClient(context);
    }
}
