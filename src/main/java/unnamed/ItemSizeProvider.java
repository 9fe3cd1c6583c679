/*
 * Computes a size, as a long, from a profile store.
 */
package unnamed;

public interface ItemSizeProvider {
    long computeSize(ProfileStore3 profileStore);
}
