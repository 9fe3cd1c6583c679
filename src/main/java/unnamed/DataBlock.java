package unnamed;

/**
 * <p>A block of data codewords followed by its error-correction codewords.</p>
 */
final class DataBlock {

  private final int numDataCodewords;
  private final byte[] codewords;

  private DataBlock(int numDataBytes, byte[] codewords) {
    this.numDataCodewords = numDataBytes;
    this.codewords = codewords;
  }

  /**
   * <p>The raw codewords of several blocks are interleaved: the first byte of blocks 1 to n is
   * written, then the second bytes, and so on. This method separates them into the original
   * blocks.</p>
   */
  static DataBlock[] deinterleave(byte[] rawCodewords, SymbolVersion version, CorrectionLevel errorCorrectionLevel) {

    // Figure out the number and size of data blocks used by this version and
    // error correction level
    if (rawCodewords.length != version.getTotalCodewords()) {
      // The raw length must match the version's total codeword count, or block filling would run
      // past either array.
      throw new IllegalArgumentException();
    }

    // First count the total number of data blocks
    SymbolVersion.BlockLayout ecBlocks = version.getBlockLayout(errorCorrectionLevel);
    int totalBlocks = 0;
    SymbolVersion.BlockGroup[] ecBlockArray = ecBlocks.getBlockGroups();
    for (SymbolVersion.BlockGroup ecBlock : ecBlockArray) {
      totalBlocks += ecBlock.getCount();
    }

    // Now establish DataBlocks of the appropriate size and number of data codewords
    DataBlock[] result = new DataBlock[totalBlocks];
    int numResultBlocks = 0;
    for (SymbolVersion.BlockGroup ecBlock : ecBlockArray) {
      for (int i = 0; i < ecBlock.getCount(); i++) {
        int numDataCodewords = ecBlock.getDataCodewords();
        int numBlockCodewords = ecBlocks.getEcCodewordsPerBlock() + numDataCodewords;
        result[numResultBlocks++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
      }
    }

    // All blocks have the same amount of data, except that the last n
    // (where n may be 0) have 1 more byte. Figure out where these start.
    int shorterBlocksTotalCodewords = result[0].codewords.length;
    int longerBlocksStartAt = result.length - 1;
    while (longerBlocksStartAt >= 0) {
      int numCodewords = result[longerBlocksStartAt].codewords.length;
      if (numCodewords == shorterBlocksTotalCodewords) {
        break;
      }
      longerBlocksStartAt--;
    }
    // Now the index of the first longer block, or result.length when all blocks are equal.
    // Example: two groups of 2 blocks with 15 and 16 data bytes and 22 EC bytes give lengths
    // 37,37,38,38 and a start of 2.
    longerBlocksStartAt++;

    int shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecBlocks.getEcCodewordsPerBlock();
    // The last elements of result may be 1 element longer;
    // first fill out as many elements as all of them have
    int rawCodewordsOffset = 0;
    for (int i = 0; i < shorterBlocksNumDataCodewords; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        result[j].codewords[i] = rawCodewords[rawCodewordsOffset++];
      }
    }
    // Fill out the last data block in the longer ones
    for (int j = longerBlocksStartAt; j < numResultBlocks; j++) {
      // Only the longer blocks take one extra data byte at this position.
      result[j].codewords[shorterBlocksNumDataCodewords] = rawCodewords[rawCodewordsOffset++];
    }
    // Now add in error correction blocks
    int max = result[0].codewords.length;
    for (int i = shorterBlocksNumDataCodewords; i < max; i++) {
      for (int j = 0; j < numResultBlocks; j++) {
        // Longer blocks hold one more data byte, so their EC bytes sit one slot later. With max
        // taken from a shorter block, i + 1 reaches their last index.
        int iOffset = j < longerBlocksStartAt ? i : i + 1;
        result[j].codewords[iOffset] = rawCodewords[rawCodewordsOffset++];
      }
    }
    return result;
  }

  int getDataCount() {
    return numDataCodewords;
  }

  byte[] getData() {
    return codewords;
  }

}
