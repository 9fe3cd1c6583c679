package com.zalrenex.openssl;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode on 16-byte blocks, for the agent's encrypted files and streams. The key is the
 * raw AES key (16 or 32 bytes); the iv is the previous ciphertext block (or the starting IV), and
 * the caller carries the chain forward itself.
 */
public final class MaaSCbcEncryption {

    public static final int BLOCK_SIZE = 16;

    private MaaSCbcEncryption() {
    }

    private static void run(int mode, String transformation, byte[] input, int offset, int length,
            byte[] key, byte[] iv, byte[] output) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv, 0, BLOCK_SIZE));
            cipher.doFinal(input, offset, length, output, 0);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("AES/CBC failed", e);
        }
    }

    /**
     * Encrypts length bytes (a whole number of blocks) of input from offset into output.
     */
    public static void encryptBlock(byte[] input, int offset, int length, byte[] key, byte[] iv, byte[] output) {
        run(Cipher.ENCRYPT_MODE, "AES/CBC/NoPadding", input, offset, length, key, iv, output);
    }

    public static void b(byte[] input, int offset, int length, byte[] key, byte[] iv, byte[] output) {
        encryptBlock(input, offset, length, key, iv, output);
    }

    /**
     * Encrypts the already padded last block.
     */
    public static void encryptFinalBlock(byte[] paddedInput, byte[] key, byte[] iv, byte[] output) {
        encryptBlock(paddedInput, 0, paddedInput.length, key, iv, output);
    }

    /**
     * Encrypts the bytes left at the end; a part of a block is padded (PKCS#5) to a whole one.
     */
    public static void c(byte[] input, byte[] key, byte[] iv, byte[] output) {
        if (input.length % BLOCK_SIZE == 0) {
            encryptFinalBlock(input, key, iv, output);
        } else {
            run(Cipher.ENCRYPT_MODE, "AES/CBC/PKCS5Padding", input, 0, input.length, key, iv, output);
        }
    }

    /**
     * Decrypts one block of input into output, padding left in place.
     */
    public static void a(byte[] input, byte[] key, byte[] iv, byte[] output) {
        run(Cipher.DECRYPT_MODE, "AES/CBC/NoPadding", input, 0, BLOCK_SIZE, key, iv, output);
    }
}
