/*
 * Handle for an asynchronous request that can be cancelled and polled for completion; its nested
 * listener receives success, failure or cancellation callbacks.
 */
package unnamed;

interface RequestHandle {

    
    public static interface RequestListener {
        void onFailure(DigestUpdatable key, Exception exc, AsyncRequest<?> request, DataSource3 source);

        void onSuccess(DigestUpdatable key, Object obj, AsyncRequest<?> request, DataSource3 source, DigestUpdatable duplicate);

        void onCancelled();
    }

    void cancel();

    boolean isFinished();
}
