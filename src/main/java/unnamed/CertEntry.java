package unnamed;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * A root (CA) certificate of the root certificate policy: its id, its name and its Base64 DER
 * content. serialize gives a comma-free text form, so applied certificates can be kept as a
 * comma-separated list in the settings.
 */
public class CertEntry {
    private static final String TAG = CertEntry.class.getSimpleName();

    private String actionId;
    private String name;
    private String content;

    public CertEntry() {
    }

    public CertEntry(String actionId, String name, String content) {
        this.actionId = actionId;
        this.name = name;
        this.content = content;
    }

    public String getActionId() {
        return actionId;
    }

    /**
     * The alias the certificate is installed under: its id.
     */
    public String getAlias() {
        return actionId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    /**
     * Base64 of a JSON object holding id, name and content; null if it can't be built.
     */
    public String serialize() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", actionId);
            json.put("name", name);
            json.put("content", content);
            return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            FileLogger.logError(TAG, e);
            return null;
        }
    }

    /**
     * Reads back what serialize wrote. On bad input the fields stay as they were.
     */
    public void deserialize(String serialized) {
        try {
            JSONObject json = new JSONObject(new String(Base64.decode(serialized, Base64.NO_WRAP), StandardCharsets.UTF_8));
            actionId = json.optString("id", null);
            name = json.optString("name", null);
            content = json.optString("content", null);
        } catch (JSONException | IllegalArgumentException e) {
            FileLogger.logErrorWithDetails(TAG, e, "Unable to read certificate entry");
        }
    }
}
