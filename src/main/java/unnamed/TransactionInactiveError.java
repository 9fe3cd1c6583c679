/*
 * Represents the credentials DOM error whose type string,
 * androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR, is passed to DomError.
 */
package unnamed;

public final class TransactionInactiveError extends DomError {
    public static final CompanionFactory Companion = new CompanionFactory(null);

    public TransactionInactiveError() {
        super("androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR");
    }

    public static final class CompanionFactory {
        /**
         * Ignores its marker argument and forwards to the private constructor, which is how
         * Companion gets created.
         */
        public /* synthetic */ CompanionFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private CompanionFactory() {
        }
    }
}
