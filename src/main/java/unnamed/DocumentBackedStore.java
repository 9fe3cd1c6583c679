/*
 * Loads and saves a CipherConfig under one fixed document id, through the store that
 * CertStoreProvider returns for the given context.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public class DocumentBackedStore extends AbstractKeyProvider {

    private final String documentId;
    private final Context context;

    /**
     * Both arguments are checked here, so a null context or id fails at construction with
     * NullPointerException rather than on the first load or save.
     */
    public DocumentBackedStore(final Context context, final String documentId) {
        this.documentId = Objects.requireNonNull(documentId, "documentId must not be null");
        this.context = Objects.requireNonNull(context, "context must not be null");
    }

    @Override
    public CipherConfig getStoredKey() {
        return CertStoreProvider.getInstance(this.context).getStore().load(this.documentId);
    }

    @Override
    public void storeKey(CipherConfig cipherConfig) {
        CertStoreProvider.getInstance(this.context).getStore().save(cipherConfig, this.documentId);
    }

}
