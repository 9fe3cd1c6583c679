/*
 * Interface for creating and processing SizedResource requests keyed by DigestUpdatable, evicting
 * all, setting state, and reporting results.
 */
package unnamed;

public interface SessionController {

    void setState(int i);

    void evictAll();

    SizedResource<?> createRequest(DigestUpdatable key);

    void setListener(Listener listener);

    SizedResource<?> processRequest(DigestUpdatable key, SizedResource<?> service);

    interface Listener {

        void onResult(SizedResource<?> result);

    }
}
