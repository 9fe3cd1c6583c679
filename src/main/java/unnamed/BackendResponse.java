/*
 * Value type for a backend reply: a ResponseStatus plus the wait in milliseconds before the next
 * request. The static factories are the way to build one; only ok takes a wait from the caller,
 * and each error factory fixes the wait at -1.
 */
package unnamed;

public abstract class BackendResponse {

    public static BackendResponse fatalError() {
        return new AutoValue_BackendResponse(ResponseStatus.FATAL_ERROR, -1);
    }

    public static BackendResponse invalidPayload() {
        return new AutoValue_BackendResponse(ResponseStatus.INVALID_PAYLOAD, -1);
    }

    public static BackendResponse ok(long nextRequestWaitMillis) {

        return new AutoValue_BackendResponse(ResponseStatus.OK, nextRequestWaitMillis);
    }

    public static BackendResponse transientError() {
        return new AutoValue_BackendResponse(ResponseStatus.TRANSIENT_ERROR, -1);
    }

    public abstract ResponseStatus  getStatus();

    public abstract long getNextRequestWaitMillis();

    public enum ResponseStatus {
        OK,
        TRANSIENT_ERROR,
        FATAL_ERROR,
        INVALID_PAYLOAD
    }
}
