/*
 * Wraps a single CryptoTransform given at construction.
 */
package unnamed;

public class ChunkCipherHolder {
   private final CryptoTransform cipher;

   public ChunkCipherHolder(CryptoTransform cryptoTransform) {
      this.cipher = cryptoTransform;
   }
}
