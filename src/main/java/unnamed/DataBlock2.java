package unnamed;

/**
 * One de-interleaved block: its data bytes followed by its error-correction bytes.
 */
final class DataBlock2 {

    private final int numDataBytes;
    private final byte[] bytes;

    private DataBlock2(int numDataBytes, byte[] bytes) {
        this.numDataBytes = numDataBytes;
        this.bytes = bytes;
    }

    /**
     * <p>When a symbol uses multiple data blocks, they are actually interleaved.
     * That is, the first byte of data block 1 to n is written, then the second bytes, and so on. This
     * method will separate the data into original blocks.</p>
     *
     * @param rawCodewords bytes as read directly from the symbol
     * @param header    {@link BlockHeader} for the symbol
     * @return   {@link DataBlock2}s containing original bytes, "de-interleaved" from representation in the
     *         symbol
     */
    static DataBlock2[] deinterleave(byte[] rawCodewords, BlockHeader header) {

        BlockHeader.EcBlocks ecBlocks = header.getEcBlocks();
        BlockHeader.EcBlockGroup[] ecBlockGroups = ecBlocks.getBlockGroups();
        int totalBlocks = 0;
        for (BlockHeader.EcBlockGroup ecBlockGroup : ecBlockGroups) {
            totalBlocks += ecBlockGroup.getCount();
        }

        // Now establish DataBlocks of the appropriate size and number of data codewords
        DataBlock2[] result = new DataBlock2[totalBlocks];
        int numResultBlocks = 0;
        for (BlockHeader.EcBlockGroup ecBlockGroup : ecBlockGroups) {
            for (int i = 0; i < ecBlockGroup.getCount(); i++) {
                int numDataCodewords = ecBlockGroup.getDataCodewords();
                int numBlockCodewords = ecBlocks.getEcCodewordsPerBlock() + numDataCodewords;
                result[numResultBlocks++] = new DataBlock2(numDataCodewords, new byte[numBlockCodewords]);
            }
        }

        // The first block is taken as a longer block, and every other block is assumed to hold one
        // data byte fewer. For example, 10 bytes with 7 error-correction bytes gives 3 data bytes
        // for longer blocks and 2 for shorter ones.
        int longerBlocksNumDataCodewords = result[0].bytes.length - ecBlocks.getEcCodewordsPerBlock();
        int shorterBlocksNumDataCodewords = longerBlocksNumDataCodewords - 1;
        // First fill out the data bytes that all blocks have
        int rawCodewordsOffset = 0;
        for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                result[j].bytes[i] = rawCodewords[rawCodewordsOffset++];
            }
        }
        // Fill out the last data byte in the longer ones
        boolean specialVersion = header.getSymbolType() == 24;
        int max = specialVersion ? 8 : numResultBlocks;
        for (int j = 0; j < max; j++) {
            result[j].bytes[shorterBlocksNumDataCodewords] = rawCodewords[rawCodewordsOffset++];
        }
        // Now add in error correction blocks
        int max2 = result[0].bytes.length;
        for (int i = longerBlocksNumDataCodewords; i < max2; i++) {
            for (int j = 0; j < numResultBlocks; j++) {
                int iOffset = specialVersion ? (j + 8) % numResultBlocks : j;
                // Blocks past index 7 lack the extra data byte, so their error-correction bytes
                // sit one position earlier.
                int jOffset = specialVersion && iOffset > 7 ? i - 1 : i;
                result[iOffset].bytes[jOffset] = rawCodewords[rawCodewordsOffset++];
            }
        }

        // All raw codewords must be consumed exactly. Input that is too short fails earlier with
        // an index exception.
        if (rawCodewordsOffset != rawCodewords.length) {
            throw new IllegalArgumentException();
        }

        return result;
    }

    byte[] getBytes() {
        return bytes;
    }

    int getNumDataBytes() {
        return numDataBytes;
    }

}
