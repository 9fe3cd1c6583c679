/*
 * Declares three directory types, GLD, AD and LDAP, with ordinals 0 to 2.
 */
package unnamed;

public enum  DirectoryType {
    GLD,
    AD,
    LDAP;

    private DirectoryType() {
    }
}
