/*
 * Holds a named setting with an integer code and optional raw bytes; a code of -1 marks the value
 * invalid.
 */
package unnamed;

public class SettingValue {
    private String name;
    private int code;
    private byte[] data;

    public SettingValue(String name, int code) {
        this.name = name;
        this.code = code;
        this.data = null;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDataAsString() {
        if (null != data) {
            // Decodes the bytes with the platform default charset, and null data yields null.
            return new String(data);
        }

        return null;
    }

    public byte[] getData() {
        // Returns the stored array itself, so changes by the caller are seen here.
        return data;
    }

    public boolean isInvalid() {
        return code == -1;
    }

    public SettingValue(String name, int code, byte[] data) {
        this.name = name;
        this.code = code;
        this.data = data;
    }
}
