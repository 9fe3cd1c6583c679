/*
 * Hashes byte arrays. decodeBytes covers the whole array, hashBytes feeds a checked slice into a
 * fresh Hasher from createDecoder and finishes it, and newHasher rejects negative size hints.
 */
package unnamed;

abstract class AbstractByteHasher implements ByteDecoderFactory {
    @Override
    public HashCode decodeBytes(byte[] input) {
        return this.hashBytes(input, 0, input.length);
    }

    public HashCode hashBytes(byte[] input, int off, int len) {
        // The range off to off + len must lie within the array before any bytes are read; a very
        // large len can overflow off + len.
        ArgChecks.checkPositionIndexes(off, off + len, input.length);
        return this.newHasher(len).putBytes(input, off, len).hash();
    }

    public Hasher newHasher(final int expectedInputSize) {
        ArgChecks.checkArgument(expectedInputSize >= 0, "expectedInputSize must be >= 0 but was %s", expectedInputSize);
        return this.createDecoder();
    }
}
