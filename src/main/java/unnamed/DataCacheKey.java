/*
 * Combines a source key and a signature into one cache key that feeds both into a digest and needs
 * both to match for equality.
 */
package unnamed;

import java.security.MessageDigest;

final class DataCacheKey implements DigestUpdatable {
  private final DigestUpdatable sourceKey;
  private final DigestUpdatable signature;

  DataCacheKey(DigestUpdatable sourceKey, DigestUpdatable signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    sourceKey.updateDigest(messageDigest);
    signature.updateDigest(messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes both hashes, which agrees with equals because equals needs both parts to be equal.
    return 31 * sourceKey.hashCode() + signature.hashCode();
  }

  @Override
  public String toString() {
    return "DataCacheKey{"
        + "sourceKey=" + sourceKey
        + ", signature=" + signature
        + '}';
  }
}
