package unnamed;

public final class InterleavedBlockEncoder {

    private final ReedSolomonEncoder encoder;

    public InterleavedBlockEncoder() {
        encoder = new ReedSolomonEncoder(GaloisField.CODEWORD_FIELD);
    }

    /**
     * Runs Reed-Solomon over one block in place. The array holds data codewords followed by
     * error-correction codewords, and only the data part is written back.
     */
    private void encodeBlock(byte[] codewordBytes, int numDataCodewords) throws EncodingException {
        // Fill an array of ints with the bytes of the data
        int[] encodeTarget = new int[codewordBytes.length];
        for(int i = 0; i < encodeTarget.length; ++i) {
            // convert byte to unsigned int
            encodeTarget[i] = codewordBytes[i] & 0xFF;
        }

        // Reed Solomon pass over the codewords, this will write into the encodeTarget array
        try {
            // The second argument is the number of error-correction codewords. For example, 26
            // codewords with 16 data gives 10.
            encoder.encode(encodeTarget, codewordBytes.length - numDataCodewords);
        } catch (PolicyException e) {
            // The PolicyException is not kept as a cause.
            throw EncodingException.create();
        }

        // Copy the data bytes back into the codeword array
        for(int i = 0; i < numDataCodewords; ++i) {
            // convert unsigned int back to byte
            codewordBytes[i] = (byte) encodeTarget[i];
        }


    }
    /**
     * Matrix based encoder decodes the code and re-encodes, using block interleaving.
     *
     * @param matrix BitMatrix input
     * @return Encoded code bytes
     * @throws EncodingException
     */
    public EncodedPayload encode(BitMatrix matrix) throws EncodingException, CachedException {
        BitMatrixDecoder decoder = new BitMatrixDecoder(matrix);
        BlockHeader version = decoder.getVersion();
        DataBlock2[] dataBlocks = DataBlock2.deinterleave(decoder.readCodewords(), version);

        // Count total data bytes
        int totalDataBytes = 0;
        for(DataBlock2 dataBlock : dataBlocks) {
            totalDataBytes += dataBlock.getNumDataBytes();
        }

        // Sized for data bytes only, because error-correction bytes are left out of the result.
        byte[] matrixBytes = new byte[totalDataBytes];

        int blockNumber = 0;
        int numberOfBlocks = dataBlocks.length;

        for(DataBlock2 dataBlock : dataBlocks) {
            byte[] codewordBytes = dataBlock.getBytes();
            int numDataCodewords = dataBlock.getNumDataBytes();

            encodeBlock(codewordBytes, numDataCodewords);

            // interleave data bytes into the result
            for(int k = 0; k < numDataCodewords; ++k) {
                // Data bytes are interleaved round-robin across blocks. For example, with 2
                // blocks, block 0 byte k goes to index 2k and block 1 byte k goes to 2k+1.
                matrixBytes[k * numberOfBlocks + blockNumber] = codewordBytes[k];
            }
            ++blockNumber;
        }


        return CodeFactory.create(matrixBytes);
    }
}
