package unnamed;

/**
 * BaseClass supporting different key material.
 */
public abstract class KeyMaterial2 {
    /**
     * Key holding the material.
     */
    protected byte[] key;

    /**
     * Initialization vector.
     */
    protected byte[] iv;

    /**
     * Length of the key.
     */
    protected int length;

    protected KeyMaterial2() {
    }

    /**
     * Set the key material.
     * 
     * @param key
     *            - Key
     * @param iv
     *            - Initialization Vector
     * @param length
     *            - Length
     */
    public void setKeyMaterial(final byte[] key, final byte[] iv, final int length) {
        // The arrays are stored by reference, not copied, so later changes by the caller show
        // through here.
        this.key = key;
        this.iv = iv;
        this.length = length;
    }
}
