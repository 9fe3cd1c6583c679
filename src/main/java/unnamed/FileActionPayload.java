/*
 * Carries a file action made of an id, a file path, a notify flag and an optional SHA-256 value,
 * and converts it to and from JSON with Gson.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.Objects;

public class FileActionPayload {
    private static final String TAG = "v51";

    @SerializedName("actionId")
    private String actionId;
    @SerializedName("filePath")
    private String filePath;
    @SerializedName("notify")
    private boolean notify;
    @SerializedName("sha256")
    private String sha256;

    /**
     * The constructor rejects a null id or path, but Gson builds instances without running it, so
     * parsed objects can still lack them.
     */
    public FileActionPayload(final String actionId, final String path, final boolean notify, final String sha256) {
        this.actionId = Objects.requireNonNull(actionId);
        this.filePath = Objects.requireNonNull(path);
        this.notify = notify;
        this.sha256 = sha256;
    }

    /**
     * Any parse failure is logged together with the raw input and turned into null, so callers
     * must null-check.
     */
    public static FileActionPayload fromJson(String file) {
        try {

            return new Gson().fromJson(file, FileActionPayload.class);

        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "fromJson: failed to parse json: " + file);
        }
        return null;
    }

    public String getActionId() {
        // The check is repeated on read because objects from fromJson may lack this field; a
        // missing value throws NullPointerException here.
        return Objects.requireNonNull(actionId);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getFilePath() {
        return Objects.requireNonNull(filePath);
    }

    public String getSha256() {
        return sha256;
    }

    public boolean isNotify() {
        return notify;
    }
}
