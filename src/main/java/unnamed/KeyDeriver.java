/*
 * Turns a password into key bytes using the PBKDF2 block scheme. generateKey encodes the password
 * through ZipUtils and keys the pseudo-random function with it, building an HmacCalculator over
 * the params' digest if none was supplied. It then derives keyLength bytes from the params' salt
 * and iteration count. Each output block is the XOR of chained function outputs, starting from the
 * salt followed by the big-endian block number. The blocks are joined and cut to length.
 */
package unnamed;

import java.util.Objects;

public class KeyDeriver {
    private PseudoRandomFunction prf;
    private KeyDerivationParams params;

    public KeyDeriver(KeyDerivationParams params) {
        this(params, null);
    }

    private byte[] deriveKey(PseudoRandomFunction function, byte[] salt, int iterations, int keyLength) {
        if (salt == null) {
            salt = new byte[0];
        }
        int macSize = function.getMacSize();
        // Example: keyLength 40 with a 32-byte MAC gives 2 blocks and 64 computed bytes; the last
        // block length is 40 - 32 = 8, so the result is cut to 40.
        int blockCount = ceilDiv(keyLength, macSize);
        int lastBlockLength = keyLength - (macSize * (blockCount - 1));
        byte[] output = new byte[blockCount * macSize];
        int offset = 0;
        for (int block = 1; block <= blockCount; block++) {
            computeBlock(output, offset, function, salt, iterations, block);
            offset += macSize;
        }
        // A partial last block forces a copy; when keyLength is an exact multiple of the MAC size,
        // the buffer is returned as is.
        if (lastBlockLength < macSize) {
            byte[] truncated = new byte[keyLength];
            System.arraycopy(output, 0, truncated, 0, keyLength);
            return truncated;
        }
        return output;
    }

    private void computeBlock(byte[] output, int offset, PseudoRandomFunction function, byte[] salt, int iterations, int blockIndex) {
        int macSize = function.getMacSize();
        byte[] block = new byte[macSize];
        byte[] input = new byte[salt.length + 4];
        System.arraycopy(salt, 0, input, 0, salt.length);
        writeInt(input, salt.length, blockIndex);
        for (int i = 0; i < iterations; i++) {
            // Chains the outputs, U1 = f(salt || index), then U2 = f(U1), and so on; the block
            // holds the XOR of all of them.
            input = function.compute(input);
            xorInto(block, input);
        }
        System.arraycopy(block, 0, output, offset, macSize);
    }

    private void initMac(byte[] password) {
        // A function passed to the constructor is kept and only re-keyed here.
        if (this.prf == null) {
            this.prf = new HmacCalculator(this.params.getDigest());
        }
        this.prf.init(password);
    }

    private int ceilDiv(int dividend, int divisor) {
        // Rounds up: 40/32 gives 1, plus 1 for the remainder, making 2; 64/32 gives exactly 2.
        return (dividend % divisor > 0 ? 1 : 0) + (dividend / divisor);
    }

    private void xorInto(byte[] target, byte[] source) {
        for (int i = 0; i < target.length; i++) {
            target[i] = (byte) (target[i] ^ source[i]);
        }
    }

    protected void writeInt(byte[] bArr, int i, int i2) {
        // Writes big-endian; each cast keeps the low 8 bits of its quotient, so 258 is written as
        // 0, 0, 1, 2.
        bArr[i + 0] = (byte) (i2 / 16777216);
        bArr[i + 1] = (byte) (i2 / 65536);
        bArr[i + 2] = (byte) (i2 / 256);
        bArr[i + 3] = (byte) i2;
    }

    public byte[] generateKey(char[] password, int keyLength, boolean encodingFlag) {
        Objects.requireNonNull(password);
        initMac(ZipUtils.encodeChars(password, encodingFlag));
        // Zero asks for exactly one MAC-sized block.
        if (keyLength == 0) {
            keyLength = this.prf.getMacSize();
        }
        return deriveKey(this.prf, this.params.getSalt(), this.params.getIterationCount(), keyLength);
    }

    public KeyDeriver(KeyDerivationParams config, PseudoRandomFunction prf) {
        this.params = config;
        this.prf = prf;
    }
}
