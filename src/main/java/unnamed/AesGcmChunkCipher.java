/*
 * Encrypts and decrypts data chunk by chunk with AES-GCM. Each chunk is written as a random
 * 12-byte IV, a 4-byte ciphertext length, and then the ciphertext with its 128-bit tag. deriveKey
 * must run before encrypt or decrypt, because both require keyBytes to be set. Each chunk's AAD is
 * the caller's parts plus the chunk index and last-chunk flag, so a chunk decrypted with a
 * different index or flag fails the tag check. When the config is enabled, the work goes to the
 * config's provider; otherwise a javax.crypto Cipher is used directly.
 */
package unnamed;

import com.zalrenex.maas360.android.encryptionlibrary.sources.Source;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmChunkCipher
extends CryptoTransform {
   private final BytesProcessor key;
   /**
    * Null until deriveKey runs; after that it always holds exactly 32 bytes.
    */
   private byte[] keyBytes;
   /**
    * May be null; buildAad then emits only the index-and-flag entry.
    */
   private final byte[][] aadParts;

   public AesGcmChunkCipher(EncryptionConfig encryptionConfig, BytesProcessor bytesProcessor, byte[][] aadParts, int version) {
      super(encryptionConfig, version);
      Objects.requireNonNull(bytesProcessor, "key cannot be null");
      this.key = bytesProcessor;
      this.aadParts = aadParts;
   }

   @Override
   public EncryptionOperation.Algorithm getAlgorithm() {
      return EncryptionOperation.Algorithm.AES_GCM;
   }

   // A chunk is a 12-byte IV, a length and the ciphertext with its tag.
   @Override
   public void decrypt(int chunkIndex, boolean lastChunk, Source source, SourceOptions out) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      byte[][] aad;
      byte[] plaintext;
      // Fails fast if deriveKey has not been called yet.
      Objects.requireNonNull(this.keyBytes, "keyBytes cannot be null");
      byte[] iv = source.readFully(12);
      int length = source.readInt();
      // Rejects zero, negative or over-10 MiB (10485760) lengths before allocating, so a corrupt
      // length field cannot trigger a huge read.
      if (length <= 0 || length > 10485760) {
         throw new IOException("Invalid chunk length: " + length);
      }
      byte[] ciphertext = source.readFully(length);
      if (this.getEncryptionConfig().isEnabled()) {
         plaintext = this.getEncryptionConfig().getProvider().decryptAesGcm(ciphertext, this.keyBytes, iv, this.buildAad(this.aadParts, chunkIndex, lastChunk));
      } else {
         Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
         // Mode 2 is Cipher.DECRYPT_MODE; the 128-bit tag length must match the one used in
         // encrypt.
         cipher.init(2, new SecretKeySpec(this.keyBytes, "AES"), new GCMParameterSpec(128, iv));
         aad = this.buildAad(this.aadParts, chunkIndex, lastChunk);
         for (byte[] part : aad) {
            // Null or empty parts are skipped here and in encrypt alike, so both sides feed the
            // same AAD bytes.
            if (part == null || part.length <= 0) continue;
            cipher.updateAAD(part);
         }
         // doFinal verifies the tag and throws AEADBadTagException, a BadPaddingException, when
         // the data, IV or AAD do not match.
         plaintext = cipher.doFinal(ciphertext);
      }
      out.write(plaintext);
   }

   @Override
   public void encrypt(int chunkIndex, boolean lastChunk, byte[] data, int offset, int length, SourceOptions out) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
      byte[] ciphertext;
      byte[] iv;
      Objects.requireNonNull(this.keyBytes, "keyBytes cannot be null");
      if (this.getEncryptionConfig().isEnabled()) {
         // A fresh random IV per chunk keeps one key from ever reusing an IV, which GCM requires.
         iv = this.getEncryptionConfig().getProvider().generateRandomBytes(12);
         ciphertext = this.getEncryptionConfig().getProvider().encryptAesGcm(data, offset, length, this.keyBytes, iv, this.buildAad(this.aadParts, chunkIndex, lastChunk));
      } else {
         Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
         iv = this.getEncryptionConfig().getFactory().generateRandomBytes(12);
         // Mode 1 is Cipher.ENCRYPT_MODE.
         cipher.init(1, new SecretKeySpec(this.keyBytes, "AES"), new GCMParameterSpec(128, iv));
         byte[][] aad = this.buildAad(this.aadParts, chunkIndex, lastChunk);
         for (byte[] part : aad) {
            if (part == null || part.length <= 0) continue;
            cipher.updateAAD(part);
         }
         // The result carries the 16-byte tag, so a 100-byte input yields 116 bytes, and that is
         // the length written below.
         ciphertext = cipher.doFinal(data, offset, length);
      }
      // The write order (IV, length, ciphertext) must match the read order in decrypt.
      out.write(iv);
      out.writeInt(ciphertext.length);
      out.write(ciphertext);
   }

   // The key is cut or zero-padded to 32 bytes.
   @Override
   protected void deriveKey() throws Exception {
      // For example, a 16-byte result gets 16 zero bytes appended, and a 48-byte result keeps only
      // its first 32 bytes.
      byte[] derived = this.key.process(this.getEncryptionConfig());
      this.keyBytes = derived;
      if (derived.length > 32) {
         byte[] truncated = new byte[32];
         System.arraycopy(this.keyBytes, 0, truncated, 0, 32);
         this.keyBytes = truncated;
      } else if (this.keyBytes.length < 32) {
         byte[] padded = new byte[32];
         System.arraycopy(this.keyBytes, 0, padded, 0, this.keyBytes.length);
         this.keyBytes = padded;
      }
   }

   // The given AAD parts followed by the chunk index and the last-chunk flag.
   protected byte[][] buildAad(byte[][] parts, int chunkIndex, boolean lastChunk) throws IOException {
      // One extra slot at the end holds the encoded index and flag.
      byte[][] aad = new byte[parts != null ? parts.length + 1 : 1][];
      if (parts != null) {
         System.arraycopy(parts, 0, aad, 0, parts.length);
      }
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
      // Writes a 4-byte big-endian int and then 1 byte, so index 2 with lastChunk true encodes as
      // 00 00 00 02 01.
      dataOutputStream.writeInt(chunkIndex);
      dataOutputStream.writeBoolean(lastChunk);
      dataOutputStream.close();
      aad[aad.length - 1] = byteArrayOutputStream.toByteArray();
      return aad;
   }
}
