package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns the result text stored for an action into the result data map sent back to the portal.
 * A JSON object becomes its map; any other text is sent under the "result" key.
 */
public class ResultDataBuilder {

    private static final String TAG = ResultDataBuilder.class.getSimpleName();

    private final String actionId;

    public ResultDataBuilder(String actionId) {
        this.actionId = actionId;
    }

    public Map<String, Object> buildResultData(String result) {
        Map<String, Object> data = null;
        try {
            Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            data = new Gson().fromJson(result, type);
        } catch (JsonSyntaxException e) {
            FileLogger.logDebugMessages(TAG, "Result of action ", actionId, " is not JSON");
        }
        if (data == null) {
            data = new HashMap<>();
            data.put("result", result);
        }
        return data;
    }
}
