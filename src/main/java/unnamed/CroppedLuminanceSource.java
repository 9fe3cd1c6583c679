/*
 * Exposes a rectangular crop of a one-byte-per-pixel buffer as a LuminanceSource without copying
 * the buffer when it is built. The constructor checks that the crop fits, keeps the caller's array
 * and offsets, and can mirror the crop rows inside that same array. getMatrix and getRow read the
 * byte at (top + y) * dataWidth + left + x, and they copy only when the crop is not the whole
 * buffer.
 */
package unnamed;

public final class CroppedLuminanceSource extends LuminanceSource {
    private final byte[] yuvData;
    private final int dataWidth;
    private final int dataHeight;
    private final int left;
    private final int top;

    public CroppedLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height, boolean reverseHorizontal) {
        super(width, height);
        // Only the far edges are checked: with dataWidth 640 and left 100, a width of 540 fits and
        // 541 throws.
        if (left + width <= dataWidth && top + height <= dataHeight) {
            this.yuvData = yuvData;
            this.dataWidth = dataWidth;
            this.dataHeight = dataHeight;
            this.left = left;
            this.top = top;
            if (reverseHorizontal) {
                // Mirroring writes into the caller's yuvData, so the flip is visible outside this
                // object and every later read sees the mirrored rows.
                this.mirrorRows(width, height);
            }

        } else {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
    }

    private void mirrorRows(int width, int height) {
        byte[] data = this.yuvData;
        int rowStart = this.top * this.dataWidth + this.left;

        for (int y = 0; y < height; ++y) {
            // Pairs are swapped only up to the row's midpoint: for width 5 the swaps are 0 with 4
            // and 1 with 3, and index 2 stays put.
            int middle = rowStart + width / 2;
            int x1 = rowStart;

            for (int x2 = rowStart + width - 1; x1 < middle; --x2) {
                byte temp = data[x1];
                data[x1] = data[x2];
                data[x2] = temp;
                ++x1;
            }
            rowStart += this.dataWidth;
        }

    }

    @Override
    public byte[] getMatrix() {
        int width = this.getWidth();
        int height = this.getHeight();
        // A crop that covers the whole buffer returns the internal array itself, not a copy.
        if (width == this.dataWidth && height == this.dataHeight) {
            return this.yuvData;
        } else {
            int area = width * height;
            byte[] matrix = new byte[area];
            int inputOffset = this.top * this.dataWidth + this.left;
            // A full-width crop has contiguous rows, so one copy of width * height bytes starting
            // at the first crop row is enough, even when height is less than dataHeight.
            if (width == this.dataWidth) {
                System.arraycopy(this.yuvData, inputOffset, matrix, 0, area);
                return matrix;
            } else {
                byte[] yuv = this.yuvData;

                int y;
                for (y = 0; y < height; ++y) {
                    int outputOffset = y * width;
                    System.arraycopy(yuv, inputOffset, matrix, outputOffset, width);
                    inputOffset += this.dataWidth;
                }

                return matrix;
            }
        }
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y >= 0 && y < this.getHeight()) {
            int width = this.getWidth();
            // A passed row at least width long is reused, and any bytes beyond width keep their
            // old values.
            if (row == null || row.length < width) {
                row = new byte[width];
            }

            int offset = (y + this.top) * this.dataWidth + this.left;
            System.arraycopy(this.yuvData, offset, row, 0, width);
            return row;
        } else {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
    }
}
