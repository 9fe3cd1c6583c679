/*
 * Immutable value pairing a non-null response status with a wait time in milliseconds; it serves
 * the BackendResponse getters and supplies value-based equals, hashCode and toString.
 */
package unnamed;

final class AutoValue_BackendResponse extends BackendResponse {

  private final BackendResponse.ResponseStatus status;
  private final long nextRequestWaitMillis;

  AutoValue_BackendResponse(
      BackendResponse.ResponseStatus status,
      long nextRequestWaitMillis) {
    // Status must be non-null because equals and hashCode dereference it without checking.
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public ResponseStatus getStatus() {
    return status;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public String toString() {
    return "BackendResponse{"
        + "status=" + status + ", "
        + "nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BackendResponse) {
      BackendResponse that = (BackendResponse) o;
      // Accepts any BackendResponse and compares through its getters, so it does not require this
      // concrete class.
      return this.status.equals(that.getStatus())
           && this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= status.hashCode();
    h$ *= 1000003;
    // Folds the high 32 bits of the long into the low ones; the compound assignment then narrows
    // the result to int.
    h$ ^= (nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis;
    return h$;
  }

}
