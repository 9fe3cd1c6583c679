/*
 * Exposes a name together with a raw byte array of extras.
 */
package unnamed;

public interface NamedExtras {

    byte[] getExtras();

    String getName();
}
