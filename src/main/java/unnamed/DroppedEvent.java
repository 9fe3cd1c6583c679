/*
 * Immutable value describing a batch of dropped events: a count and a DropReason. Instances are
 * created through the Builder, whose defaults are zero and REASON_UNKNOWN. The FieldTag
 * annotations number the two fields 1 and 3, and each reason exposes a fixed numeric code through
 * NumberedEnum.
 */
package unnamed;

/**
 * Describes dropped events: how many were dropped and why.
 */
public final class DroppedEvent {

  /**
   * Built from an untouched builder, so it holds zero dropped events with REASON_UNKNOWN.
   */
  private static final DroppedEvent defaultInstance = newBuilder().build();

  private final long eventsDropped;
  private final DropReason reason;

  DroppedEvent(
      long eventsDropped,
      DropReason reason) {
    this.eventsDropped = eventsDropped;
    this.reason = reason;
  }

  @FieldTag(tag = 1)
  public long getEventsDropped() {
    return eventsDropped;
  }

  @FieldTag(tag = 3)
  public DropReason getReason() {
    return reason;
  }

  /** Enum to hold DropReason */
  public enum DropReason implements NumberedEnum {
    REASON_UNKNOWN(0),
    MESSAGE_TOO_OLD(1),
    CACHE_FULL(2),
    PAYLOAD_TOO_BIG(3),
    MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5),
    SERVER_ERROR(6);

    private final int code;

    DropReason(int code) {
      this.code = code;
    }

    @Override
    public int getNumber() {
      return code;
    }
  }

  /**
   * @return A new builder to construct DroppedEvent
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /** Builder for Dropped events */
  public static final class Builder {

    /**
     * These defaults apply to any field left unset before build is called; each setter returns the
     * builder so calls can be chained.
     */
    private long eventsDropped = 0L;
    private DropReason reason = DropReason.REASON_UNKNOWN;

    Builder() {}

    /**
     * @return The constructed event
     */
    public DroppedEvent build() {
      return new DroppedEvent(
          eventsDropped,
          reason);
    }

    public Builder setEventsDropped(long eventsDropped) {
      this.eventsDropped = eventsDropped;
      return this;
    }

    public Builder setReason(DropReason reason) {
      this.reason = reason;
      return this;
    }
  }

}
