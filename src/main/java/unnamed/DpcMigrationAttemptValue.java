/*
 * Holds one immutable migration attempt record: a session id, an Instant and a migration state,
 * exposed through the LazyFieldlessBase getters, with value-based equality, hashing and a readable
 * string form.
 */
package unnamed;

import java.time.Instant;

final class DpcMigrationAttemptValue extends LazyFieldlessBase {
  private final String mSessionId;
  private final Instant mTimestamp;
  private final LazyFieldlessBase.MigrationState mState;
  
  DpcMigrationAttemptValue(
      String sessionId,
      Instant timestamp,
      LazyFieldlessBase.MigrationState state,
      ProfileMigrationSessionBuilder profileMigrationSessionBuilder) {
    mSessionId = sessionId;
    mTimestamp = timestamp;
    mState = state;
  }
  
  @Override
  public Instant getTimestamp() {
    return mTimestamp;
  }
  
  @Override
  public String getSessionId() {
    return mSessionId;
  }
  
  @Override
  public LazyFieldlessBase.MigrationState getState() {
    return mState;
  }
  
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any LazyFieldlessBase, not only this class, and compares through the other
    // object's getters, so another implementation with equal session id, timestamp and state
    // counts as equal.
    if (o instanceof LazyFieldlessBase) {
      LazyFieldlessBase that = (LazyFieldlessBase) o;
      return (this.mSessionId.equals(that.getSessionId()))
           && (this.mTimestamp.equals(that.getTimestamp()))
           && (this.mState.equals(that.getState()));
    }
    return false;
  }
  
  @Override
  public final int hashCode() {
    // Mixes the three fields in a fixed order, multiplying by 1000003 and then XORing in each
    // field's hash, using the same fields that equals compares.
    int h = 1;
    h *= 1000003;
    h ^= mSessionId.hashCode();
    h *= 1000003;
    h ^= mTimestamp.hashCode();
    h *= 1000003;
    h ^= mState.hashCode();
    return h;
  }
  
  @Override
  public final String toString() {
    LazyFieldlessBase.MigrationState _state = this.mState;
    String _timestamp = this.mTimestamp.toString();
    String _sessionId = this.mSessionId;
    String _state_string = _state.toString();
    // The session id is printed under the label name and the timestamp under createTime.
    return "DpcMigrationAttempt{"
      + "name=" + _sessionId + ", "
      + "createTime=" + _timestamp + ", "
      + "state=" + _state_string
      + "}";
  }
}
