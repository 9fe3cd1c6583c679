/*
 * Collects four required values and builds an EnterpriseAccount from them, listing all missing
 * values in one error. Each setter rejects null with a NullPointerException that names its field,
 * so a value cannot be cleared once set. The setters fill fields under other names: setRealm
 * stores userId, setSecret stores emailAddress, and setUsername stores deviceId.
 */
package unnamed;

final class AuthenticatedUserBuilder extends UserContext.AuthenticationInfo.AuthenticationInfoBuilder {
    private String emailAddress;
    private String userId;
    private String deviceId;
    private UserContext.AuthenticationInfo.AuthenticationType authenticationType;

    AuthenticatedUserBuilder() {
    }

    /**
     * Each call builds a new EnterpriseAccount from the current fields and passes null as the
     * fifth argument.
     */
    @Override
    public final UserContext.AuthenticationInfo build() {
        if (this.emailAddress != null &&
            this.userId != null &&
            this.deviceId != null &&
            this.authenticationType != null) {
            return new EnterpriseAccount(this.emailAddress, this.userId, this.deviceId, this.authenticationType, null);
        }
        // Missing names are appended in field order, each with a leading space. Example: with only
        // userId and the type set, the message is "Missing required properties: emailAddress
        // deviceId".
        StringBuilder missingFields = new StringBuilder();
        if (this.emailAddress == null) {
            missingFields.append(" emailAddress");
        }
        if (this.userId == null) {
            missingFields.append(" userId");
        }
        if (this.deviceId == null) {
            missingFields.append(" deviceId");
        }
        if (this.authenticationType == null) {
            missingFields.append(" authenticationType");
        }
        throw new IllegalStateException("Missing required properties:" + missingFields);
    }

    @Override
    public final UserContext.AuthenticationInfo.AuthenticationInfoBuilder setRealm(String realm) {
        if (realm == null) {
            throw new NullPointerException("Null userId");
        } else {
            this.userId = realm;
            return this;
        }
    }

    @Override
    public final UserContext.AuthenticationInfo.AuthenticationInfoBuilder setSecret(String secret) {
        if (secret == null) {
            throw new NullPointerException("Null emailAddress");
        } else {
            this.emailAddress = secret;
            return this;
        }
    }

    @Override
    public final UserContext.AuthenticationInfo.AuthenticationInfoBuilder setUsername(String username) {
        if (username == null) {
            throw new NullPointerException("Null deviceId");
        } else {
            this.deviceId = username;
            return this;
        }
    }

    @Override
    public final UserContext.AuthenticationInfo.AuthenticationInfoBuilder setType(UserContext.AuthenticationInfo.AuthenticationType type) {
        if (type == null) {
            throw new NullPointerException("Null authenticationType");
        } else {
            this.authenticationType = type;
            return this;
        }
    }
}
