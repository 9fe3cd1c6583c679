/*
 * Extends PolicyRule with checking for and reading a string attribute by name.
 */
package unnamed;

public interface AttributeHolder extends PolicyRule
{
    boolean hasAttribute(String s);

    String getAttribute(String s);
}
