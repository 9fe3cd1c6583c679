/*
 * Exception for public-key credential DOM errors, whose first super argument joins a fixed prefix
 * with domError.a(), plus a companion that turns a type string back into an exception. fromType
 * compares the string with the prefix followed by each of 29 known error-type constants, in a
 * fixed order, and builds the match through ObjectFactoryHolder.ObjectFactory.create. Every create
 * call also receives one placeholder PublicKeyDomException built at the start of fromType. A
 * string that matches none of them is caught internally and becomes a CustomTypedException
 * carrying the original type and message, so an unrecognized type does not propagate as an
 * exception.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PublicKeyDomException extends BaseDomException {
    /**
     * Single shared Companion, built through the marker constructor with a null marker.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Never null once the constructor returns, since a null argument ends construction with an
     * exception.
     */
    private final DomError domError;

    public PublicKeyDomException(DomError domError, CharSequence charSequence) {
        // The prefix is the same string that fromType places before each type constant, so this
        // super argument starts the way fromType's accepted strings do.
        super("androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + domError.a(), charSequence);
        Intrinsics.checkNotNullParameter(domError, "domError");
        this.domError = domError;
    }

    public PublicKeyDomException(DomError domError, CharSequence charSequence, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 2 set discards charSequence, so fromType's call with mask 2 gives a null
        // message. Bit 1 is ignored, and domError always passes through.
        this(domError, ((mask & 2) != 0 ? null : charSequence));
    }

    // Holds the factory method [fromType] that creates the exception from its type string and an optional message.
    public static final class Companion {

        /**
         * The marker is ignored, and the call just reaches the private no-argument constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Resolves the type string to its DOM error; an unrecognized type gives a [CustomTypedException].
        public final TypedException fromType(String type, String msg) {
            TypedException e;
            // A null type throws here, before the try, so it never becomes a CustomTypedException.
            // msg may be null and is passed on unchecked.
            Intrinsics.checkNotNullParameter(type, "type");

            try {
                // The same factory instance is passed to every create call below.
                ObjectFactoryHolder.ObjectFactory factory = ObjectFactoryHolder.INSTANCE;
                // Built once per call, with UnknownCredentialException as its error and mask 2 to
                // drop the message, then passed as the last argument to whichever create call
                // runs.
                PublicKeyDomException publicKeyDomException = new PublicKeyDomException(new UnknownCredentialException(), null, 2, null);
                // Comparisons use exact string equality, not prefix matching. A type ending in
                // TYPE_DATA_ERROR fails the TYPE_DATA_CLONE_ERROR comparison and matches the
                // branch after it.
                if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_ABORT_ERROR")) {
                    // Each branch pairs its constant with a newly built error object and casts the
                    // result of create to TypedException.
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new AbortDomError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_CONSTRAINT_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new CredentialsConstraintException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_DATA_CLONE_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new DataCloneErrorException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_DATA_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new DataDomError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_ENCODING_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new EncodingError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new HierarchyRequestException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new InUseAttributeDomError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_INVALID_CHARACTER_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new CredentialInvalidCharacterError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new InvalidModificationException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new InvalidNodeTypeException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_INVALID_STATE_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new InvalidStateDomError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_NAMESPACE_ERROR")) {
                    // Branches are tried in order, so a type matching a later constant pays for
                    // every earlier comparison, and the wrong-document type is the 29th check.
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new NamespaceErrorException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_NETWORK_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new NetworkDomError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new NoModificationAllowedException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_NOT_ALLOWED_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new TypeNotAllowedException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_NOT_FOUND_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new TypeNotFoundException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_NOT_READABLE_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new NotReadableCredentialException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_NOT_SUPPORTED_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new CredentialNotSupportedException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_OPERATION_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new CredentialOperationError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_OPT_OUT_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new CredentialOptOutError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new QuotaExceededDomError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_READ_ONLY_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new CreatePublicKeyCredentialReadOnlyError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_SECURITY_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new SecurityErrorType(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_SYNTAX_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new SyntaxDomError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_TIMEOUT_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new TimeoutDomError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new TransactionInactiveError(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_UNKNOWN_ERROR")) {
                    // The unknown-error constant is a recognized type. It gets a typed result
                    // built from a new UnknownCredentialException, not the CustomTypedException
                    // fallback.
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new UnknownCredentialException(), msg, publicKeyDomException);
                } else if (Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_VERSION_ERROR")) {
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new CredentialVersionException(), msg, publicKeyDomException);
                } else {
                    // The last known constant is tested in negated form, so any string that failed
                    // all 28 earlier comparisons and this one reaches the throw.
                    if (!Intrinsics.areEqual(type, "androidx.credentials.TYPE_GET_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + "androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR")) {
                        // Thrown only to jump to the catch below, so it never leaves fromType.
                        throw new UnknownTypeException();
                    }

                    // Reached only for the wrong-document constant, and built like the other
                    // branches.
                    e = (TypedException) ObjectFactoryHolder.ObjectFactory.create(factory, new WrongDocumentError(), msg, publicKeyDomException);
                }

                // Every matching branch reaches this point with e set, since no path through the
                // chain leaves it unassigned.
                return e;
            } catch (UnknownTypeException ex) {
                // Also catches any UnknownTypeException raised inside a create call and turns it
                // into the same fallback. For example, TYPE_ABORT_ERROR without the prefix ends
                // here with type and msg unchanged.
                return new CustomTypedException(type, msg);
            }
        }

        /**
         * Target of the marker constructor; neither constructor adds state.
         */
        private Companion() {
        }
    }
}
