/*
 * Contract for a request that is identified by a key and accepts a listener.
 */
package unnamed;

public interface TaskRequest {
    String getKey();

    void setListener(ResourceHandle listener);
}
