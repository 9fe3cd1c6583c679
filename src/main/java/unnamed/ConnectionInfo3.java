/*
 * A read-only holder of six strings that describe one item, filled once by the constructor and
 * read only through getters. The integer code becomes its label when the object is built, so
 * getCode returns that label and not the number.
 */
package unnamed;

public class ConnectionInfo3 {

    private String name;
    private String label;
    private String key;
    private String value;
    private String code;
    private String description;

    public ConnectionInfo3(String key, String name, String label, int code, String description, String value) {
        this.name = key;
        this.label = name;
        this.key = label;
        this.value = value;
        // The label is looked up once here, and later calls never convert the number again.
        this.code = toCode(code);
        this.description = description;
    }

    private String toCode(int code) {
        return LocationTasks.getCheckStateLabel(code);
    }

    public String getKey() {
        return key;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }
}
