/*
 * Runs a command that clears the data of a comma-separated list of apps. It rejects an empty list,
 * then splits and trims the names and passes them to a ClearAppDataTask built on the stored
 * DataSource2. Finally it maps the task's status to an ActionResult2. Each call to getProvider
 * gets a fresh task from createClearer.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class ClearAppDataCommand2 implements ValueProvider  {

    private static final String TAG = "x41";

    private final DataSource2 service;
    private final String apps;

    public ClearAppDataCommand2(DataSource2 service, String apps) {
        this.service = service;
        this.apps = apps;
    }

    @Override
    public ActionResult2 getProvider() {
        FileLogger.logInfoMessages(TAG, "Executing custom command to clear app data for apps=" + apps);

        // A null or empty apps string fails here with the same message as an unsupported command,
        // and no task is created.
        if (TextUtils.isEmpty(apps)) {
            return ActionResult2.failed(ActionUtils.buildErrorMessage("Action failed. Invalid command"));
        }

        // Splitting drops trailing empty entries but keeps inner ones, so " a , b," gives [a, b],
        // "a,,b" gives [a, "", b], and a lone "," gives an empty list.
        List<String> appList = Arrays.stream(apps.split(",")).filter(Objects::nonNull).map(String::trim).collect(Collectors.toList());

        ClearAppDataTask.ClearResult result = createClearer().clearAppData(appList);

        FileLogger.logInfoMessages(TAG, "Custom command to clear app data for apps=" + apps + " completed with status=" + result);

        switch(result) {
            case SUCCESS:
                return ActionResult2.success();

            case FAILED_NOT_SUPPORTED:
                return ActionResult2.failed(ActionUtils.buildErrorMessage("Action failed. Invalid command"));

            case FAILED_NOT_ALL_APPS_CLEARED:
                // Some but not all apps were cleared, so this is reported as a partial success
                // rather than a failure.
                return ActionResult2.partialSuccess();

            case FAILED_INTERNAL_ERROR:
                return ActionResult2.failed(ActionUtils.buildErrorMessage("Action failed due to an internal error"));

            default:
                // Reached only if ClearResult gains a constant that the cases above do not handle.
                throw new IncompatibleClassChangeError();
        }
    }

    /**
     * Package-private, so a subclass in the same package can return another task.
     */
    ClearAppDataTask createClearer() {
        return new ClearAppDataTask(this.service);
    }
}
