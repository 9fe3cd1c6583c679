/*
 * Reads byte codewords out of a module grid. The constructor checks the grid height, looks up a
 * BlockVersion, copies the data regions without their borders into readMatrix, and allocates
 * visitedMatrix of the same size. readCodewords then walks readMatrix in alternating diagonal
 * sweeps and calls readStandardModule or one of four corner readers for each codeword. All of
 * these read through readModuleBit, which wraps negative coordinates and marks each module in
 * visitedMatrix, so later sweeps skip any position already used.
 */
package unnamed;

final class BitMatrixDecoder {
  /**
   * Copy of the data regions with their borders removed; every codeword bit is read from here.
   */
  private final BitMatrix readMatrix;
  /**
   * Same size as readMatrix; readModuleBit sets a bit here for each module it reads, and
   * readCodewords skips any start position already set.
   */
  private final BitMatrix visitedMatrix;
  private final BlockVersion version;

  BitMatrixDecoder(BitMatrix matrix) throws CachedException {
    int dimension = matrix.getHeight();
    // Only even heights from 8 to 144 pass. For example, 10 is accepted, while 9 or 146 throw
    // before any version lookup.
    if (dimension < 8 || dimension > 144 || (dimension & 1) != 0) {
      throw CachedException.create();
    }

    // version must be assigned first, because remapRegions reads this.version for its region
    // sizes.
    this.version = versionOf(matrix);
    this.readMatrix = remapRegions(matrix);
    this.visitedMatrix = new BitMatrix(this.readMatrix.getWidth(), this.readMatrix.getHeight());
  }

  // Copies the data regions into one matrix, skipping the two border modules around each region.
  private BitMatrix remapRegions(BitMatrix bitMatrix) {
    int dimension = this.version.getHeight();
    int codewordsPerDataBlock = this.version.getWidth();
    if (bitMatrix.getHeight() != dimension) {
      throw new IllegalArgumentException("Dimension of bitMarix must match the version size");
    }

    int dataRegionSize = this.version.getRegionHeight();
    int regionsPerRow = this.version.getRegionWidth();
    // Each source region spans dataRegionSize + 2 rows, so integer division counts the regions.
    // For example, dimension 20 with region height 8 gives 2 regions and 16 output rows.
    int regionColumnsCount = dimension / dataRegionSize;
    int regionRowsCount = codewordsPerDataBlock / regionsPerRow;
    int totalRows = regionColumnsCount * dataRegionSize;
    int totalColumns = regionRowsCount * regionsPerRow;
    BitMatrix byteArray = new BitMatrix(totalColumns, totalRows);

    for(int i = 0; i < regionColumnsCount; ++i) {
      int columnStart = i * dataRegionSize;

      for(int j = 0; j < regionRowsCount; ++j) {
        int rowStart = j * regionsPerRow;

        for(int dataRow = 0; dataRow < dataRegionSize; ++dataRow) {
          // Skips the leading border row of region i and both border rows of every earlier region.
          // With region height 8, row 0 of region 1 comes from source row 11.
          int sourceRowIndex = (dataRegionSize + 2) * i + 1 + dataRow;
          int destinationRowIndex = columnStart + dataRow;

          for(int dataColumn = 0; dataColumn < regionsPerRow; ++dataColumn) {
            // Columns use the same +2 stride and +1 skip. Only set modules are copied, since the
            // new matrix starts clear.
            if (bitMatrix.get((regionsPerRow + 2) * j + 1 + dataColumn, sourceRowIndex)) {
              byteArray.set(rowStart + dataColumn, destinationRowIndex);
            }
          }
        }
      }
    }

    return byteArray;
  }

  /**
   * Builds one codeword, most significant bit first, from eight fixed modules, with h and w the
   * mapping height and width: row h-1 at columns 0 to 2, then row 0 at column w-2, then rows 0 to
   * 3 at column w-1.
   */
  private int readCorner1(int mappingBitMatrixHeight, int mappingBitMatrixWidth) {
    int codeword = 0;
    byte offset = 3;

    boolean pixelIsBlack;
    for(int column = 0; column < offset; ++column) {
      pixelIsBlack = this.readModuleBit(mappingBitMatrixHeight - 1, column, mappingBitMatrixHeight, mappingBitMatrixWidth);
      codeword <<= 1;
      if (pixelIsBlack) {
        codeword |= 1;
      }
    }

    pixelIsBlack = this.readModuleBit(0, mappingBitMatrixWidth - 2, mappingBitMatrixHeight, mappingBitMatrixWidth);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    for(int row = 0; row < 4; ++row) {
      pixelIsBlack = this.readModuleBit(row, mappingBitMatrixWidth - 1, mappingBitMatrixHeight, mappingBitMatrixWidth);
      codeword <<= 1;
      if (pixelIsBlack) {
        codeword |= 1;
      }
    }

    return codeword;
  }

  /**
   * Eight bits, most significant first: rows h-3 to h-1 at column 0, then row 0 at columns w-4 to
   * w-1, then row 1 at column w-1.
   */
  private int readCorner2(int mappingBitMatrixHeight, int mappingBitMatrixWidth) {
    int codeword = 0;
    byte offset = 3;

    boolean pixelIsBlack;
    for(int row = 0; row < offset; ++row) {
      pixelIsBlack = this.readModuleBit(mappingBitMatrixHeight - offset + row, 0, mappingBitMatrixHeight, mappingBitMatrixWidth);
      codeword <<= 1;
      if (pixelIsBlack) {
        codeword |= 1;
      }
    }

    for(int column = 0; column < 4; ++column) {
      pixelIsBlack = this.readModuleBit(0, mappingBitMatrixWidth - 4 + column, mappingBitMatrixHeight, mappingBitMatrixWidth);
      codeword <<= 1;
      if (pixelIsBlack) {
        codeword |= 1;
      }
    }

    pixelIsBlack = this.readModuleBit(1, mappingBitMatrixWidth - 1, mappingBitMatrixHeight, mappingBitMatrixWidth);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    return codeword;
  }

  /**
   * Eight bits, most significant first: (h-1, 0), then (h-1, w-1), then rows 0 and 1 across
   * columns w-3 to w-1, one row at a time.
   */
  private int readCorner3(int mappingBitMatrixHeight, int mappingBitMatrixWidth) {
    int codeword = 0;
    byte offset = 3;

    boolean pixelIsBlack;
    pixelIsBlack = this.readModuleBit(mappingBitMatrixHeight - 1, 0, mappingBitMatrixHeight, mappingBitMatrixWidth);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(mappingBitMatrixHeight - 1, mappingBitMatrixWidth - 1, mappingBitMatrixHeight, mappingBitMatrixWidth);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    for(int row = 0; row < 2; ++row) {
      for(int column = 0; column < offset; ++column) {
        pixelIsBlack = this.readModuleBit(row, mappingBitMatrixWidth - offset + column, mappingBitMatrixHeight, mappingBitMatrixWidth);
        codeword <<= 1;
        if (pixelIsBlack) {
          codeword |= 1;
        }
      }
    }

    return codeword;
  }

  /**
   * Eight bits, most significant first: rows h-3 to h-1 at column 0, then row 0 at columns w-2 and
   * w-1, then rows 1 to 3 at column w-1.
   */
  private int readCorner4(int mappingBitMatrixHeight, int mappingBitMatrixWidth) {
    int codeword = 0;
    byte offset = 3;

    boolean pixelIsBlack;
    for(int row = 0; row < offset; ++row) {
      pixelIsBlack = this.readModuleBit(mappingBitMatrixHeight - offset + row, 0, mappingBitMatrixHeight, mappingBitMatrixWidth);
      codeword <<= 1;
      if (pixelIsBlack) {
        codeword |= 1;
      }
    }

    pixelIsBlack = this.readModuleBit(0, mappingBitMatrixWidth - 2, mappingBitMatrixHeight, mappingBitMatrixWidth);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(0, mappingBitMatrixWidth - 1, mappingBitMatrixHeight, mappingBitMatrixWidth);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(1, mappingBitMatrixWidth - 1, mappingBitMatrixHeight, mappingBitMatrixWidth);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(2, mappingBitMatrixWidth - 1, mappingBitMatrixHeight, mappingBitMatrixWidth);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(3, mappingBitMatrixWidth - 1, mappingBitMatrixHeight, mappingBitMatrixWidth);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    return codeword;
  }

  /**
   * A negative row wraps to the bottom and shifts the column by 4 - ((rows + 4) & 7). A negative
   * column wraps to the right edge and shifts the row in the same way. With 8 rows the shift is 4
   * - (12 & 7) = 0; with 10 rows it is 4 - (14 & 7) = -2.
   */
  private boolean readModuleBit(int row, int column, int numberOfRows, int numberOfColumns) {
    if (row < 0) {
      row += numberOfRows;
      // + binds tighter than &, so this is (numberOfRows + 4) & 7.
      column += 4 - (numberOfRows + 4 & 7);
    }

    if (column < 0) {
      column += numberOfColumns;
      row += 4 - (numberOfColumns + 4 & 7);
    }

    // Marks the module at its wrapped position, so readCodewords will not start a new codeword
    // anywhere a module has already been read.
    this.visitedMatrix.set(column, row);
    return this.readMatrix.get(column, row);
  }

  /**
   * Packs eight modules, most significant bit first, from an L-shaped block whose bottom-right
   * corner is (row, column): row-2 at columns column-2 and column-1, then row-1 and row at columns
   * column-2 to column. readModuleBit wraps positions that fall above or left of the grid.
   */
  private int readStandardModule(int row, int column, int numberOfRows, int numberOfColumns) {
    boolean pixelIsBlack;
    int codeword = 0;
    pixelIsBlack = this.readModuleBit(row - 2, column - 2, numberOfRows, numberOfColumns);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(row - 2, column - 1, numberOfRows, numberOfColumns);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(row - 1, column - 2, numberOfRows, numberOfColumns);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(row - 1, column - 1, numberOfRows, numberOfColumns);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(row - 1, column, numberOfRows, numberOfColumns);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(row, column - 2, numberOfRows, numberOfColumns);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(row, column - 1, numberOfRows, numberOfColumns);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    pixelIsBlack = this.readModuleBit(row, column, numberOfRows, numberOfColumns);
    codeword <<= 1;
    if (pixelIsBlack) {
      codeword |= 1;
    }

    return codeword;
  }


  /**
   * Height is passed before width; the lookup may throw CachedException.
   */
  private static BlockVersion versionOf(BitMatrix bitMatrix) throws CachedException {
    return BlockVersion.of(bitMatrix.getHeight(), bitMatrix.getWidth());
  }
  BlockVersion getVersion() {
    return this.version;
  }

  /**
   * Starts at (4, 0) and alternates up-right and down-left diagonals, emitting one byte per
   * codeword until both row and column pass the far edges.
   */
  byte[] readCodewords() throws CachedException {
    byte[] result = new byte[this.version.getTotalCodewords()];
    int mappingBitMatrixHeight = this.readMatrix.getHeight();
    int mappingBitMatrixWidth = this.readMatrix.getWidth();
    int row = 4;
    int column = 0;
    int resultIndex = 0;
    boolean corner1Read = false;
    boolean corner2Read = false;
    boolean corner3Read = false;
    boolean corner4Read = false;

    do {
      // Corner checks run before the normal sweep, and each flag lets a corner fire only once.
      // Corner 2 needs a width that is not a multiple of 4, and corner 4 needs width % 8 == 4, so
      // at their shared position (h-2, 0) at most one of them applies.
      if (row == mappingBitMatrixHeight && column == 0 && !corner1Read) {
        result[resultIndex++] = (byte)this.readCorner1(mappingBitMatrixHeight, mappingBitMatrixWidth);
        // Steps up-right as if a normal codeword had been read here, so the diagonal carries on
        // from the corner.
        row -= 2;
        column += 2;
        corner1Read = true;
      } else if (row == mappingBitMatrixHeight - 2 && column == 0 && (mappingBitMatrixWidth & 3) != 0 && !corner2Read) {
        result[resultIndex++] = (byte)this.readCorner2(mappingBitMatrixHeight, mappingBitMatrixWidth);
        row -= 2;
        column += 2;
        corner2Read = true;
      } else if (row == mappingBitMatrixHeight + 4 && column == 2 && (mappingBitMatrixWidth & 7) == 0 && !corner3Read) {
        result[resultIndex++] = (byte)this.readCorner3(mappingBitMatrixHeight, mappingBitMatrixWidth);
        row -= 2;
        column += 2;
        corner3Read = true;
      } else if (row == mappingBitMatrixHeight - 2 && column == 0 && (mappingBitMatrixWidth & 7) == 4 && !corner4Read) {
        result[resultIndex++] = (byte)this.readCorner4(mappingBitMatrixHeight, mappingBitMatrixWidth);
        row -= 2;
        column += 2;
        corner4Read = true;
      } else {
        // Up-right sweep; only positions that are in range and not yet visited produce a codeword.
        // From (4, 0) it tries (4, 0), (2, 2) and (0, 4), then stops at (-2, 6).
        do {
          if (row < mappingBitMatrixHeight && column >= 0 && !this.visitedMatrix.get(column, row)) {
            result[resultIndex++] = (byte)this.readStandardModule(row, column, mappingBitMatrixHeight, mappingBitMatrixWidth);
          }

          row -= 2;
          column += 2;
        } while(row >= 0 && column < mappingBitMatrixWidth);

        // Moves to the start of the next diagonal. From (-2, 6) this gives (-1, 9), which the
        // down-left sweep skips before it tries (1, 7).
        ++row;
        column += 3;

        // Down-left sweep, with bounds checks mirroring the up-right one.
        do {
          if (row >= 0 && column < mappingBitMatrixWidth && !this.visitedMatrix.get(column, row)) {
            result[resultIndex++] = (byte)this.readStandardModule(row, column, mappingBitMatrixHeight, mappingBitMatrixWidth);
          }

          row += 2;
          column -= 2;
        } while(row < mappingBitMatrixHeight && column >= 0);

        // Sets up the next up-right diagonal. The outer loop ends only once row and column are
        // both past the grid.
        row += 3;
        ++column;
      }
    } while(row < mappingBitMatrixHeight || column < mappingBitMatrixWidth);

    // A count different from the version's total codeword count rejects the grid.
    if (resultIndex != this.version.getTotalCodewords()) {
      throw CachedException.create();
    } else {
      return result;
    }
  }
}
