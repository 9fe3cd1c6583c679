package unnamed;

import android.content.Context;

import java.io.InputStream;

/**
 * A file the agent writes or deletes for a device action: a plain path (legacy storage) or a
 * scoped-storage entry.
 */
public interface FileHandler {

    void delete(Context context) throws Exception;

    void write(Context context, InputStream inputStream) throws Exception;

    String getFilePath();
}
