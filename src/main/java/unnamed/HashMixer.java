/*
 * Scrambles one 32-bit block by multiplying, rotating left 15 bits, then multiplying again.
 */
package unnamed;

final class HashMixer {
    // Constants for scrambling
    static final int C1 = 0xcc9e2d51;
    static final int C2 = 0x1b873593;

    static int mixK1(int k1) {
        k1 *= C1;
        k1 = Integer.rotateLeft(k1, 15) * C2;
        return k1;
    }
}
