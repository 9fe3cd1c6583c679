/*
 * Contract for storing, reading and deleting a CipherConfig under a key made of a file category
 * and a name.
 */
package unnamed;

public interface KeyValueStore3 {
    public abstract void put(FileCategory category, String name, CipherConfig cipherConfig);

    public abstract CipherConfig get(FileCategory category, String name);

    public abstract void delete(FileCategory category, String name);
}
