package unnamed;

import java.time.Instant;

/** An entry with a timestamp, a session id and a migration state. */
public abstract class LazyFieldlessBase {

  LazyFieldlessBase() {}

  /** Migration state of an entry. */
  public enum MigrationState {
    /**
     * This is the state a new builder starts with.
     */
    STATE_UNSPECIFIED,
    PREPARING_FOR_MIGRATION,
    RECEIVED_SERVER_RESPONSE,
    MIGRATING,
    MIGRATED,
    MIGRATION_TIMED_OUT,
    MIGRATION_TOKEN_EXPIRED,
    POLICY_NOT_FOUND,
    SERVER_ERROR,
    NETWORK_ERROR,
    UNKNOWN_ERROR,
    CONFIGURED_NETWORK_REMOVAL_ERROR,
    MIGRATION_FEATURE_NOT_ENABLED,
  }

  /** Timestamp of an entry. */
  public abstract Instant getTimestamp();

  /** Session Id for an entry. */
  public abstract String getSessionId();

  /** Migration state for an entry. */
  public abstract MigrationState getState();

  /** Creates and returns a builder. */
  public static LazyFieldlessBase.Builder builder() {
    // Presets every field, so build() works even when no setter is called: empty session id,
    // Instant.EPOCH and STATE_UNSPECIFIED.
    EntryBuilder builder = new EntryBuilder();
    builder.setSessionId("");
    builder.setTimestamp(Instant.EPOCH);
    builder.setState(MigrationState.STATE_UNSPECIFIED);
    return builder;
  }

  /** Builder pattern for {@link LazyFieldlessBase}. */
  public abstract static class Builder {

    Builder() {}

    /** Sets the timestamp and returns the builder. */
    public abstract LazyFieldlessBase.Builder setTimestamp(Instant timestamp);

    /** Sets the sessionId field and returns the builder. */
    public abstract LazyFieldlessBase.Builder setSessionId(String sessionId);

    /** Sets the state field and returns the builder. */
    public abstract LazyFieldlessBase.Builder setState(MigrationState state);

    /** Builds a new {@link LazyFieldlessBase}. */
    public abstract LazyFieldlessBase build();
  }
}
