package unnamed;

/**
 * Told when the app catalog's contents changed after a sync; catalog names what changed.
 */
public interface CatalogChangeListener {

    void onCatalogChanged(String catalog);
}
