package unnamed;

/**
 * A name and its value, as a header element parameter or cookie attribute. The name is never
 * null; the value may be.
 */
public interface NameValuePair2 {

    String getName();

    String getValue();
}
