/*
 * Holds a token, its expiry time and a Status2. The constructor is private, so instances come from
 * TokenResultBuilder, which requires only the expiry. Equality and hashing use all three fields.
 */
package unnamed;

final class TokenResult extends AuthResult {
    private final String token;
    private final long expirationTimestamp;
    private final Status2 responseCode;

    @Override
    public Status2 getStatus() {
        return this.responseCode;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public long getExpiresAt() {
        return this.expirationTimestamp;
    }

    /**
     * Accepts any AuthResult and compares through its getters; a null token or status matches only
     * null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AuthResult) {
            AuthResult the = (AuthResult)o;
            return (this.token == null ? the.getToken() == null : this.token.equals(the.getToken())) && this.expirationTimestamp == the.getExpiresAt() && (this.responseCode == null ? the.getStatus() == null : this.responseCode.equals(the.getStatus()));
        } else {
            return false;
        }
    }

    /**
     * Each field is XOR-ed in and then multiplied by 1000003. The long expiry is folded into an
     * int by XOR-ing its high and low halves, and null fields contribute 0.
     */
    @Override
    public int hashCode() {
        int h = 1000003;
        h ^= this.token == null ? 0 : this.token.hashCode();
        h *= 1000003;
        long e = this.expirationTimestamp;
        h ^= (int)(e ^ e >>> 32);
        h *= 1000003;
        h ^= this.responseCode == null ? 0 : this.responseCode.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "TokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.expirationTimestamp + ", responseCode=" + this.responseCode + "}";
    }

    private TokenResult(String token, long expirationTimestamp, Status2 responseCode) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.responseCode = responseCode;
    }

    static final class TokenResultBuilder extends AuthResult.Builder {
        private String token;
        /**
         * A boxed Long, so build can tell an unset expiry from zero.
         */
        private Long expirationTimestamp;
        private Status2 responseCode;

        TokenResultBuilder() {
        }

        @Override
        public AuthResult.Builder setToken(String token) {
            this.token = token;
            return this;
        }

        @Override
        public AuthResult.Builder setExpiresAt(long expiresAt) {
            this.expirationTimestamp = expiresAt;
            return this;
        }

        @Override
        public AuthResult.Builder setStatus(Status2 status) {
            this.responseCode = status;
            return this;
        }

        /**
         * Token and status may stay null, but an unset expiry throws IllegalStateException with
         * the message "Missing required properties: tokenExpirationTimestamp".
         */
        @Override
        public AuthResult build() {
            String missing = "";
            if (this.expirationTimestamp == null) {
                missing = missing + " tokenExpirationTimestamp";
            }

            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            } else {
                return new TokenResult(this.token, this.expirationTimestamp, this.responseCode);
            }
        }
    }
}
