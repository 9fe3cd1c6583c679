package unnamed;

/**
 * Told when the catalog status of an app changed (a review posted, an install or a removal).
 */
public interface AppActionListener {

    void onAppStatusChanged(String appId);
}
