package unnamed;

/**
 * How an entry of a zip archive is stored: as is, deflated, or (as a marker only) AES encrypted,
 * in which case the real method is kept in the AES extra data.
 */
public enum CompressionMethod {
    STORE(0),
    DEFLATE(8),
    AES_INTERNAL_ONLY(99);

    private final int code;

    CompressionMethod(int code) {
        this.code = code;
    }

    /**
     * The method's number in the zip headers.
     */
    public int getCode() {
        return code;
    }
}
