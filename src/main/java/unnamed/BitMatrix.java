package unnamed;

/**
 * A two-dimensional matrix of bits, as a barcode image reduces to once binarized: x is the
 * column and y the row, and a set bit is a black module. Rows are packed into ints, 32 bits each.
 */
public final class BitMatrix {
    private final int width;
    private final int height;
    private final int rowSize;
    private final int[] bits;

    public BitMatrix(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException("Both dimensions must be greater than 0");
        }
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    public boolean get(int x, int y) {
        int offset = y * rowSize + (x / 32);
        return ((bits[offset] >>> (x & 0x1f)) & 1) != 0;
    }

    public void set(int x, int y) {
        int offset = y * rowSize + (x / 32);
        bits[offset] |= 1 << (x & 0x1f);
    }

    public void flip(int x, int y) {
        int offset = y * rowSize + (x / 32);
        bits[offset] ^= 1 << (x & 0x1f);
    }

    /**
     * The column and row of the first set bit, reading rows from the top; null when none is set.
     */
    public int[] getTopLeft() {
        int offset = 0;
        while (offset < bits.length && bits[offset] == 0) {
            offset++;
        }
        if (offset == bits.length) {
            return null;
        }
        int y = offset / rowSize;
        int x = (offset % rowSize) * 32;
        x += Integer.numberOfTrailingZeros(bits[offset]);
        return new int[] {x, y};
    }

    /**
     * The column and row of the last set bit, reading rows from the top; null when none is set.
     */
    public int[] getBottomRight() {
        int offset = bits.length - 1;
        while (offset >= 0 && bits[offset] == 0) {
            offset--;
        }
        if (offset < 0) {
            return null;
        }
        int y = offset / rowSize;
        int x = (offset % rowSize) * 32;
        x += 31 - Integer.numberOfLeadingZeros(bits[offset]);
        return new int[] {x, y};
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
