/*
 * Immutable value holding one app state report: package name, timestamp, state key, severity, and
 * an optional message and data, with the key exposed through getAppState. Instances come only from
 * the nested builder, whose build checks that the four required values were set. equals, hashCode
 * and toString cover all six fields. equals accepts any AppStateFeedback and compares through its
 * getters, with null-aware checks only for message and data.
 */
package unnamed;

final class ReceivedKeyedAppState extends AppStateFeedback {
    private final String packageName;
    private final long timestamp;
    private final String key;
    private final int severity;
    private final String message;
    private final String data;

    @Override
    public String getData() {
        return data;
    }

    @Override
    public String getAppState() {
        return key;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AppStateFeedback) {
            AppStateFeedback other = (AppStateFeedback) o;
            // Only message and data need null handling, because the builder rejects null for the
            // package name and key, and the timestamp and severity are primitives.
            if (packageName.equals(other.getPackageName()) && timestamp == other.getTimestamp()
                    && key.equals(other.getAppState()) && severity == other.getSeverity()) {
                String message = this.message;
                if (message == null ? other.getMessage() == null : message.equals(other.getMessage())) {
                    String data = this.data;
                    if (data == null ? other.getData() == null : data.equals(other.getData())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public int getSeverity() {
        return severity;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int hashCode() {
        // Each field is XORed into the running value and multiplied by 1000003. The long timestamp
        // is folded to an int by XORing its high 32 bits into its low ones, and a null message or
        // data adds 0.
        int h = (packageName.hashCode() ^ 0xf4243) * 1000003;
        long timestamp = this.timestamp;
        int h1 = (((h ^ (int) (timestamp ^ timestamp >>> 32)) * 1000003 ^ key.hashCode()) * 1000003 ^ severity)
                * 1000003;
        String message = this.message;
        int h2 = (h1 ^ (message == null ? 0 : message.hashCode())) * 1000003;
        String data = this.data;
        return h2 ^ (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ReceivedKeyedAppState{packageName=" + packageName + ", timestamp=" + timestamp + ", key=" + key
                + ", severity=" + severity + ", message=" + message + ", data=" + data + "}";
    }

    private ReceivedKeyedAppState(String packageName, long timestamp, String key, int severity, String message,
                                  String data) {
        this.packageName = packageName;
        this.timestamp = timestamp;
        this.key = key;
        this.severity = severity;
        this.message = message;
        this.data = data;
    }

    /**
     * The timestamp and severity are held boxed, so an unset value is null and build can report
     * it.
     */
    static final class ReceivedKeyedAppStateBuilder extends AppStateFeedback.Builder {
        private String packageName;
        private Long timestamp;
        private String key;
        private Integer severity;
        private String message;
        private String data;

        @Override
        public AppStateFeedback build() {
            // Every missing required name is collected before throwing; with key and severity
            // unset, the message reads "Missing required properties: key severity".
            String missing = "";
            if (packageName == null) {
                missing = missing + " packageName";
            }
            if (timestamp == null) {
                missing = missing + " timestamp";
            }
            if (key == null) {
                missing = missing + " key";
            }
            if (severity == null) {
                missing = missing + " severity";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing timestamp and severity cannot fail here, because the checks above threw for
            // null.
            return new ReceivedKeyedAppState(packageName, timestamp, key, severity, message, data);
        }

        @Override
        public AppStateFeedback.Builder setData(String data) {
            this.data = data;
            return this;
        }

        @Override
        public AppStateFeedback.Builder setAppState(String key) {
            // Null is rejected when set, while the message and data setters accept null as an
            // absent value.
            if (key == null) {
                throw new NullPointerException("Null key");
            }
            this.key = key;
            return this;
        }

        @Override
        public AppStateFeedback.Builder setMessage(String msg) {
            this.message = msg;
            return this;
        }

        @Override
        public AppStateFeedback.Builder setPackageName(String pkgName) {
            if (pkgName == null) {
                throw new NullPointerException("Null packageName");
            }
            this.packageName = pkgName;
            return this;
        }

        @Override
        public AppStateFeedback.Builder setSeverity(int severity) {
            this.severity = severity;
            return this;
        }

        @Override
        public AppStateFeedback.Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
    }
}
