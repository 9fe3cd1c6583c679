/*
 * Pairs a name with a header map in final fields. The map reference is stored and returned as
 * given, so changes made through any holder of it are visible here.
 */
package unnamed;

import java.util.Map;

public class HeaderSet {

    private final Map<String, String> headers;
    private final String name;

    public HeaderSet(String name, Map<String, String> headers) {
        this.name = name;
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getName() {
        return name;
    }
}
