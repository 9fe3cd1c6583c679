/*
 * Two URL schemes, each with a lowercase id. matches ignores case, so HTTPS matches HTTPS typed in
 * capitals.
 */
package unnamed;

public enum HttpScheme {
    HTTP("http"),
    HTTPS("https");

    public final String id;

    HttpScheme(String id) {
        this.id = Checks.checkNotNull(id, "id");
    }

    public boolean matches(String str) {
        return id.equalsIgnoreCase(str);
    }

    @Override
    public String toString() {
        return id;
    }
}
