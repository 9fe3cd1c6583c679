/*
 * Describes one account setup as a key, an optional primary and secondary ComponentName, and an
 * Outcome built from just one of a failure, an authentication, a challenge or a session. Callers
 * start from builder(), which seeds an empty key and the empty outcome. The ConfigBuilder setters
 * then replace that single outcome, so the last outcome setter called wins. Outcome factories
 * reject null details and wrap each kind in its own subclass, while empty() hands back one shared
 * instance. The nested FailureInfo, AuthenticationInfo, Session and Challenge types follow the
 * same pattern of package-private constructors and builders that seed defaults.
 */
package unnamed;

import android.content.ComponentName;

import java.util.Objects;

import javax.annotation.Nullable;

public abstract class AccountSetupConfig {

    /**
     * The package-private constructor keeps subclasses inside this package, so instances come from
     * the concrete builder that builder() creates.
     */
    AccountSetupConfig() {
    }

    /**
     * Seeds the key with an empty string and the outcome with Outcome.empty(), so a config built
     * with no further calls has an empty key and the shared empty outcome.
     */
    public static ConfigBuilder builder() {
        ConfigBuilderImpl builder = new ConfigBuilderImpl();
        builder.setKey("");
        builder.setOutcomeInternal(Outcome.empty());
        return builder;
    }

    public abstract String getKey();

    public abstract Outcome getOutcome();

    /**
     * Nullable; read through getPrimaryComponent().
     */
    @Nullable
    abstract ComponentName findPrimaryComponent();

    @Nullable
    abstract ComponentName findSecondaryComponent();

    public abstract ConfigBuilder toBuilder();

    /**
     * Returns whatever findPrimaryComponent() gives, null included, so callers must still check
     * for null.
     */
    public final ComponentName getPrimaryComponent() {
        ComponentName primaryComponent = findPrimaryComponent();
        return primaryComponent == null
                ? null: primaryComponent;
    }

    /**
     * Same as the primary getter: null passes through.
     */
    public final ComponentName getSecondaryComponent() {
        ComponentName secondaryComponent = findSecondaryComponent();
        return secondaryComponent == null
                ? null: secondaryComponent;
    }

    /** Builder for {@link AccountSetupConfig}. */
    public abstract static class ConfigBuilder {

        ConfigBuilder() {}

        public abstract ConfigBuilder setKey(String key);

        /**
         * Holds a single outcome, and each public outcome setter below routes here. For example,
         * calling setAuthentication after setState replaces the failure with the authentication.
         */
        abstract ConfigBuilder setOutcomeInternal(Outcome outcome);

        /**
         * Despite its name this records a failure: it wraps failureInfo with Outcome.ofState,
         * which throws NullPointerException for null.
         */
        public ConfigBuilder setState(FailureInfo failureInfo) {
            setOutcomeInternal(Outcome.ofState(failureInfo));
            return this;
        }

        public ConfigBuilder setAuthentication(AuthenticationInfo authInfo) {
            setOutcomeInternal(Outcome.ofAuthentication(authInfo));
            return this;
        }

        public ConfigBuilder setChallenge(Challenge challenge) {
            setOutcomeInternal(Outcome.ofChallenge(challenge));
            return this;
        }

        public ConfigBuilder setSession(Session session) {
            setOutcomeInternal(Outcome.ofSession(session));
            return this;
        }

        /**
         * Resets to the shared empty outcome, the same value builder() starts with.
         */
        public ConfigBuilder clearOutcome() {
            setOutcomeInternal(Outcome.empty());
            return this;
        }

        abstract ConfigBuilder setPrimaryComponentInternal(@Nullable ComponentName primaryComponent);

        /**
         * Null is allowed and passed straight to the subclass; returns this for chaining.
         */
        public final ConfigBuilder setPrimaryComponent(@Nullable ComponentName primaryComponent) {
            setPrimaryComponentInternal(primaryComponent);
            return this;
        }

        abstract ConfigBuilder setSecondaryComponentInternal(@Nullable ComponentName component);

        public final ConfigBuilder setSecondaryComponent(@Nullable ComponentName component) {
            setSecondaryComponentInternal(component);
            return this;
        }

        public abstract AccountSetupConfig build();
    }

    /** Current state of the account setup together with the details that belong to it. */
    public abstract static class Outcome {

        Outcome() {}

        public abstract State state();

        public abstract FailureInfo failureInfo();

        public abstract AuthenticationInfo authenticationInfo();

        public abstract Challenge challenge();

        public abstract Session session();

        public enum State {
            NONE,
            IN_PROGRESS,
            ACCOUNT_SETUP_ERROR,
            ADDED_ACCOUNT,
            AUTHENTICATION_ACTIVITY_LAUNCH_REQUIRED_INFORMATION
        }

        /**
         * Each factory checks its argument with Objects.requireNonNull, so a null detail fails
         * here with NullPointerException instead of producing an outcome without data.
         */
        public static Outcome ofState(FailureInfo failureInfo) {
            Objects.requireNonNull(failureInfo);
            return new AccountSetupErrorState(failureInfo);
        }

        /**
         * Authentication details become an AddedAccountState.
         */
        public static Outcome ofAuthentication(AuthenticationInfo authenticationInfo) {
            Objects.requireNonNull(authenticationInfo);
            return new AddedAccountState(authenticationInfo);
        }

        public static Outcome ofChallenge(Challenge challenge) {
            Objects.requireNonNull(challenge);
            return new ChallengeState(challenge);
        }

        /**
         * A session outcome is represented by InProgressFuture.
         */
        public static Outcome ofSession(Session session) {
            Objects.requireNonNull(session);
            return new InProgressFuture(session);
        }

        /**
         * Returns one shared instance on every call, so every outcome reset to empty is the same
         * object.
         */
        public static Outcome empty() {
            return EmptyOutcome.INSTANCE;
        }
    }

    public abstract static class FailureInfo {

        FailureInfo() {}

        public abstract FailureReason getReason();

        /** Reasons why the account setup can fail. */
        public enum FailureReason {
            ACCOUNT_SETUP_FAILURE_REASON_UNSPECIFIED,
            ACCOUNT_SETUP_FAILURE_REASON_UNKNOWN,
            ACCOUNT_SETUP_FAILURE_ATTEMPT_CANCELLED,
            ACCOUNT_SETUP_FAILURE_REQUIRED_ACCOUNT_NOT_IN_ENTERPRISE,
            ACCOUNT_SETUP_FAILURE_NEW_ACCOUNT_NOT_IN_ENTERPRISE
        }

        /**
         * New failure builders default the reason to ACCOUNT_SETUP_FAILURE_REASON_UNSPECIFIED, so
         * build() without setReason still has a reason.
         */
        public static FailureInfoBuilder builder() {
            FailureInfoBuilderImpl builder = new FailureInfoBuilderImpl();
            builder.setReason(FailureReason.ACCOUNT_SETUP_FAILURE_REASON_UNSPECIFIED);
            return builder;
        }

        /** Builder for {@link FailureInfo} instances. */
        public abstract static class FailureInfoBuilder {

            FailureInfoBuilder() {}

            public abstract FailureInfoBuilder setReason(FailureReason value);

            public abstract FailureInfo build();
        }
    }

    public abstract static class Session {

        Session() {}

        public abstract static class SessionBuilder{

            SessionBuilder() {}

            public abstract Session build();
        }
        /**
         * Creates a new SessionImpl with a null argument on every call; unlike Outcome.empty(), it
         * is not a shared instance.
         */
        public static Session empty(){
            return new SessionImpl(null);
        }
        /**
         * Sessions are built through DefaultFactory; the abstract SessionBuilder declares only
         * build().
         */
        public static SessionBuilder builder(){
            return new DefaultFactory();
        }
    }

    public abstract static class AuthenticationInfo {

        AuthenticationInfo() {}

        public enum AuthenticationType {
            AUTHENTICATION_TYPE_UNSPECIFIED,
            USER_AUTHENTICATED,
            ANONYMOUS
        }

        public abstract AuthenticationType getType();

        public abstract String getUsername();

        public abstract String getSecret();

        public abstract String getRealm();

        public abstract static class AuthenticationInfoBuilder {

            AuthenticationInfoBuilder() {}

            public abstract AuthenticationInfoBuilder setType(AuthenticationType value);

            public abstract AuthenticationInfoBuilder setUsername(String value);

            public abstract AuthenticationInfoBuilder setSecret(String value);

            public abstract AuthenticationInfoBuilder setRealm(String value);

            public abstract AuthenticationInfo build();
        }

        /**
         * Seeds secret, realm and username with empty strings and the type with
         * AUTHENTICATION_TYPE_UNSPECIFIED. Fields the caller never sets therefore start as empty
         * strings, not null.
         */
        public static AuthenticationInfoBuilder builder() {
            AuthenticatedUserBuilder builder = new AuthenticatedUserBuilder();
            builder.setSecret("");
            builder.setRealm("");
            builder.setUsername("");
            builder.setType(AuthenticationType.AUTHENTICATION_TYPE_UNSPECIFIED);
            return builder;
        }
    }

    public abstract static class Challenge {

        Challenge() {}

        /**
         * Challenges are built through ResponseBuilder, and the payload stays optional.
         */
        public static ChallengeBuilder builder(){
            return new ResponseBuilder();
        }

        /** Optional payload of the challenge. */
        @Nullable
        abstract Headers2 payload();

        /** Builder for {@link Challenge}. */
        public abstract static class ChallengeBuilder {

            ChallengeBuilder() {}

            /**
             * Public entry for the payload; forwards to the subclass and returns this for
             * chaining.
             */
            public final ChallengeBuilder setPayload(Headers2 payload) {
                setPayloadInternal(payload);
                return this;
            }

            public abstract Challenge build();

            abstract ChallengeBuilder setPayloadInternal(@Nullable Headers2 value);
        }
    }
}
