/*
 * Wraps an object as a hash key that matches only the same instance: hashCode is
 * System.identityHashCode and equals compares references, so distinct but equal objects stay
 * separate keys.
 */
package unnamed;

/**
 * Wraps the key and uses referential equality rather than normal object equality.
 *
 */
final class IdentityKey {

  private final int identityHash;

  private final Object wrappedObject;

  IdentityKey(Object object) {
    identityHash = System.identityHashCode(object);
    wrappedObject = object;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof IdentityKey)) {
      return false;
    }

    IdentityKey other = (IdentityKey) obj;
    // Differing identity hashes prove different instances, so this rejects most mismatches before
    // the reference check.
    if (identityHash != other.identityHash) {
      return false;
    }

    return wrappedObject == other.wrappedObject;
  }

  @Override
  public int hashCode() {
    return identityHash;
  }
}
