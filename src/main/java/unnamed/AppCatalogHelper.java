package unnamed;

/**
 * The app catalog helpers under the name the catalog screens use; they are those of AppUtils.
 */
public final class AppCatalogHelper extends AppUtils {

    private AppCatalogHelper() {
    }
}
