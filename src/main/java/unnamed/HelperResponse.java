package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The reply of the OEM helper app to an instruction: a status code (1 success, 3 failure), the
 * helper's error code and a map of response data. It arrives as bytes written with an object
 * stream: status code, error code, entry count, then each key and value.
 */
public class HelperResponse implements Payload2 {
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILURE = 3;

    private int statusCode;
    private int errorCode;
    private Map<String, String> data = new HashMap<>();

    public HelperResponse() {
    }

    /**
     * Reads the reply bytes. The version is that of the helper's format; all versions so far share
     * this layout.
     */
    public void deserialize(byte[] bytes, int version) throws IOException, ClassNotFoundException {
        ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(bytes));
        try {
            statusCode = input.readInt();
            errorCode = input.readInt();
            int count = input.readInt();
            Map<String, String> values = new HashMap<>();
            for (int i = 0; i < count; i++) {
                String key = (String) input.readObject();
                Object value = input.readObject();
                values.put(key, value == null ? null : String.valueOf(value));
            }
            data = values;
        } finally {
            input.close();
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The response data; empty, never null, when the helper sent none.
     */
    public Map<String, String> getData() {
        return data;
    }

    public boolean isSuccess() {
        return statusCode == STATUS_SUCCESS;
    }

    public boolean isFailed() {
        return statusCode == STATUS_FAILURE;
    }
}
