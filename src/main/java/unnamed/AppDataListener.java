package unnamed;

/**
 * Told when the reviews and rating data of an app finished loading.
 */
public interface AppDataListener {

    void onAppDataLoaded(ReviewSource data);
}
