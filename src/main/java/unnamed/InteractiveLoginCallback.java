/*
 * Listens for the MSAL library to finish creating a multiple-account public client application,
 * then starts interactive token acquisition with the stored parameters. createApplication starts
 * the asynchronous creation and passes this object as the listener. Creation then reaches either
 * onCreated or onError, and both paths delete the cache directory.
 */
package unnamed;

import android.content.Context;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import java.io.File;

/**
 * Callback for interactive login which is invoked when multiple account app is crreated.
 */
public class InteractiveLoginCallback implements IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
    private final static String TAG = "az3";
    private final Context context;
    private final File cacheDir;
    private final AcquireTokenParameters tokenParameters;

    public InteractiveLoginCallback(Context context, File cacheDir, AuthConfig authConfig, AcquireTokenParameters tokenParameters) {
        this.context = context;
        this.cacheDir = cacheDir;
        this.tokenParameters = tokenParameters;
    }

    @Override
    public void onCreated(IMultipleAccountPublicClientApplication application) {
        // The cache directory is removed before the token request starts, on the success path as
        // well as the error path.
        AppUtils2.deleteFile(cacheDir);
        acquireTokenInteractively(application);
    }

    @Override
    public void onError(MsalException exception) {
        FileLogger.logErrorWithDetails(TAG, exception, "createPublicApplicationForIntractiveLogin Unable to create PublicClientApplication");
        AppUtils2.deleteFile(cacheDir);
        throw null;
    }

    public void createApplication() {
        // The call returns at once. The result arrives later through onCreated or onError on this
        // same object.
        PublicClientApplication.createMultipleAccountPublicClientApplication(
                context, cacheDir, this);
    }

    private void acquireTokenInteractively(final IMultipleAccountPublicClientApplication application) {
        FileLogger.logInfoMessages(TAG, "acquiring token interactively");
        application.acquireToken(tokenParameters);
    }

}
