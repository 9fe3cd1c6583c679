/*
 * Single-method callback receiving a SessionStore and ArchiveOptions.
 */
package unnamed;

public interface ResponseListener {
    void onResponse(SessionStore state, ArchiveOptions opts);

}
