/*
 * Read-only view of a named call that has a value and named parameters, which can be looked up one
 * at a time or read as an array.
 */
package unnamed;

public interface FunctionCall {
    NameValuePair2 getParameter(String name);

    String getName();

    NameValuePair2[] getParameters();

    String getValue();
}
