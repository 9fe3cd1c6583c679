/*
 * Resolves the file that stores the preferences named name by appending .preferences_pb, after
 * checking both arguments for null.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class PreferencesFileKt {
    public static final File getPreferencesFile(Context context, String name) {
        ParameterChecks.checkNotNull(context, "<this>");
        ParameterChecks.checkNotNull(name, "name");
        return DataStoreFiles.getFile(context, name + ".preferences_pb");
    }
}
