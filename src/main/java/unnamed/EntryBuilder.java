/*
 * Collects the three required properties of a migration attempt and builds a
 * DpcMigrationAttemptValue from them. Each setter rejects null at once, and build refuses to
 * produce a value until all three are set.
 */
package unnamed;

import java.time.Instant;

final class EntryBuilder extends LazyFieldlessBase.Builder {
    private String name;
    private Instant createTime;
    private LazyFieldlessBase.MigrationState state;

    EntryBuilder() {
    }

    @Override
    public final LazyFieldlessBase build() {
        // The fourth constructor argument is always null here.
        if (name != null && createTime != null && state != null) {
            return new DpcMigrationAttemptValue(name, createTime, state, null);
        }
        // Lists every missing property in declaration order. With only the name set, the message
        // reads "Missing required properties: createTime state".
        StringBuilder sb = new StringBuilder();
        if (name == null) {
            sb.append(" name");
        }
        if (createTime == null) {
            sb.append(" createTime");
        }
        if (state == null) {
            sb.append(" state");
        }
        throw new IllegalStateException("Missing required properties:" + sb.toString());
    }

    /**
     * setTimestamp fills createTime and setSessionId fills name, so their null messages name those
     * fields.
     */
    @Override
    public final LazyFieldlessBase.Builder setTimestamp(Instant instant) {
        if (instant == null) {
            throw new NullPointerException("Null createTime");
        }
        this.createTime = instant;
        return this;
    }

    @Override
    public final LazyFieldlessBase.Builder setSessionId(String str) {
        if (str == null) {
            throw new NullPointerException("Null name");
        }
        this.name = str;
        return this;
    }

    @Override
    public final LazyFieldlessBase.Builder setState(LazyFieldlessBase.MigrationState migrationState) {
        if (migrationState == null) {
            throw new NullPointerException("Null state");
        }
        this.state = migrationState;
        return this;
    }
}
