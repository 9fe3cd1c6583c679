/*
 * Plain mutable holder pairing a network string with its subnet string.
 */
package unnamed;

public class NetworkDescriptor {
    public String network;
    public String subnet;
}
