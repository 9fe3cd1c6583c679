/*
 * Keeps a CipherConfig in memory: getStoredKey returns the held value and storeKey replaces it, so
 * the holder reflects the last key stored or the one given at construction.
 */
package unnamed;

public class ContainerHolder extends AbstractKeyProvider {
    private CipherConfig state;

    public ContainerHolder(CipherConfig state) {
        this.state = state;
    }

    @Override
    public CipherConfig getStoredKey() {
        return this.state;
    }

    @Override // unnamed.AbstractKeyProvider
    protected void storeKey(CipherConfig key) {
        this.state = key;
    }
}
