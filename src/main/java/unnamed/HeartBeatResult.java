/*
 * Immutable value holding a user agent and a list of used dates; the constructor rejects null for
 * either. Equality accepts any HeartBeatResultBase whose getters return equal values, and hashCode
 * mixes both fields with the multiplier 1000003, so equal values hash alike.
 */
package unnamed;

import java.util.List;

final class HeartBeatResult extends HeartBeatResultBase {
  private final String userAgent;
  private final List<String> usedDates;

  HeartBeatResult(
      String userAgent,
      List<String> usedDates) {
    if (userAgent == null) {
      throw new NullPointerException("Null userAgent");
    }
    this.userAgent = userAgent;
    if (usedDates == null) {
      throw new NullPointerException("Null usedDates");
    }
    this.usedDates = usedDates;
  }

  @Override
  public List<String> getUsedDates() {
    return usedDates;
  }

  @Override
  public String getUserAgent() {
    return userAgent;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparing through the getters lets a different HeartBeatResultBase implementation with the
    // same values count as equal.
    if (o instanceof HeartBeatResultBase) {
      HeartBeatResultBase that = (HeartBeatResultBase) o;
      return (this.userAgent.equals(that.getUserAgent()))
           && (this.usedDates.equals(that.getUsedDates()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= userAgent.hashCode();
    h$ *= 1000003;
    h$ ^= usedDates.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "HeartBeatResult{"
         + "userAgent=" + userAgent + ", "
         + "usedDates=" + usedDates
        + "}";
  }
}
