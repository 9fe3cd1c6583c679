/*
 * Asynchronous fetching and issuing of commands, plus a source for the custom APK storage
 * directory.
 */
package unnamed;

import java.io.File;

public interface CommandProvider {
    AsyncResult<OperationResult3> getCommand(Identity2 identity);

    AsyncResult<OperationResult3> issueCommand(CommandRequest request);

    interface ApkStorageProvider {
        File getCustomApksStorageDirectory();
    }
}
