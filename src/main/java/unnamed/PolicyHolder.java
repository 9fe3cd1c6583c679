/*
 * A PayloadWriter that also reports its policy as an ObjectIdentifier.
 */
package unnamed;

public interface PolicyHolder extends PayloadWriter {
    ObjectIdentifier getPolicy();
}
