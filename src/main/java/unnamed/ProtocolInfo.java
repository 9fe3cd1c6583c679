/*
 * Holds one protocol's name, active flag, state, cipher and compression as public fields.
 */
package unnamed;

public class ProtocolInfo {
    public String protocol;
    public boolean isActive;
    public String state;
    public String cipher;
    public String compression;
}
