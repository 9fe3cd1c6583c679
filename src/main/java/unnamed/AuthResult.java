/*
 * Defines an immutable-style authentication result holding a Status2, a token string and an expiry
 * time, with values read through abstract getters and assembled through the nested abstract
 * Builder.
 */
package unnamed;

//  Object that represents the result of a authentication operation.
public abstract class AuthResult {
    public abstract Status2 getStatus();

    public abstract String getToken();

    public abstract long getExpiresAt();

    public static Builder builder() {
        // The concrete builder comes from AuthResultImpl and starts with the expiry preset to 0,
        // so a result built without setExpiresAt reports 0.
        return new AuthResultImpl.Builder().setExpiresAt(0);
    }

    // Builder for AuthResult.
    public abstract static class Builder {
        public abstract Builder setStatus(Status2 status);

        public abstract Builder setToken(String token);

        public abstract Builder setExpiresAt(long expiresAt);

        public abstract AuthResult build();
    }

    public enum Status2 {
        OK, BAD_CONFIG, AUTH_ERROR
    }
}
