package unnamed;

/**
 * Source of greyscale luminance values for a bitmap of fixed width and height.
 */
public abstract class LuminanceSource {

    private final int width;
    private final int height;

    /**
     * Width and height are fixed for the life of the object.
     */
    protected LuminanceSource(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * @return The luminance values of the whole bitmap.
     */
    public abstract byte[] getMatrix();

    /**
     * Fetches one row of luminance data from the underlying bitmap. Values are
     * read using the following expression:
     * <pre>
     * int luminance = row[x] & 0xFF;
     * </pre>
     *
     * @param y The row to fetch, 0 <= y < getHeight().
     * @param row An optional preallocated array. Always use the returned object.
     * @return An array containing the luminance data.
     */
    public abstract byte[] getRow(int y, byte[] row);

    /**
     * @return The width of the bitmap.
     */
    public final int getWidth() {
        return width;
    }

    /**
     * @return The height of the bitmap.
     */
    public final int getHeight() {
        return height;
    }

    /**
     * @return Whether this subclass supports cropping.
     */
    public boolean isCropSupported() {
        return false;
    }

    /**
     * @return A wrapper of this {@code LuminanceSource} with inverted luminances.
     */
    public LuminanceSource invert() {
        // Returns a wrapper around this source, not a copy.
        return new InvertedLuminanceSource(this);
    }

    /**
     * @return Original source rotated 90 degrees counterclockwise.
     */
    public LuminanceSource rotateCounterClockwise() {
        throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
    }

    @Override
    public final String toString() {
        // One row buffer is reused. getRow may return a different array, so the result is assigned
        // back.
        byte[] row = new byte[width];
        // Leaves room for one newline per row, e.g. width 3 and height 2 gives 8 chars.
        StringBuilder result = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            row = getRow(y, row);
            for (int x = 0; x < width; x++) {
                // Masking maps the signed byte to 0..255, e.g. -1 becomes 255.
                int luminance = row[x] & 0xFF;
                char c;
                // There are four bands of 64: below 64 prints '#', below 128 '+', below 192 '.',
                // and the rest a space, so darker pixels print denser chars.
                if (luminance < 0x40) {
                    c = '#';
                } else if (luminance < 0x80) {
                    c = '+';
                } else if (luminance < 0xC0) {
                    c = '.';
                } else {
                    c = ' ';
                }
                result.append(c);
            }
            result.append('\n');
        }
        return result.toString();
    }
}
