package unnamed;

public class HkdfParameters implements KeyDerivationParameters {
    private final byte[] inputKeyMaterial;
    private final boolean skipExtract;
    private final byte[] salt;
    private final byte[] info;

    /**
     * Holds parameters for HKDF: input keying material (IKM), an optional salt value,
     * and optional context and application specific information.
     *
     * @param ikm the input keying material or seed
     * @param skp whether the extract step is skipped
     * @param salt the salt to use, may be null or empty
     * @param info the context and application specific information, may be null
     *             for an empty info field
     */
    private HkdfParameters(byte[] ikm, boolean skp, byte[] salt, byte[] info) {
        // Null IKM is rejected.
        if (ikm == null) {
            throw new IllegalArgumentException("IKM (input keying material) should not be null");
        }

        // Arrays are copied on the way in and on the way out, so callers cannot change the stored
        // values.
        this.inputKeyMaterial = ArrayUtils4.copyOf(ikm);
        this.skipExtract = skp;

        // Null and empty salt are both stored as null.
        if (salt == null || salt.length == 0) {
            this.salt = null;
        } else {
            this.salt = ArrayUtils4.copyOf(salt);
        }

        // Null info becomes an empty array.
        if (info == null) {
            this.info = new byte[0];
        } else {
            this.info = ArrayUtils4.copyOf(info);
        }
    }

    public byte[] getInputKeyMaterial() {
        return ArrayUtils4.copyOf(inputKeyMaterial);
    }

    public byte[] getInfo() {
        return ArrayUtils4.copyOf(info);
    }

    public byte[] getSalt() {
        return ArrayUtils4.copyOf(salt);
    }

    public boolean isSkipExtract() {
        return this.skipExtract;
    }

    /**
     * This public constructor always leaves skipExtract false.
     */
    public HkdfParameters(byte[] ikm, byte[] salt, byte[] info) {
        this(ikm, false, salt, info);
    }
}
