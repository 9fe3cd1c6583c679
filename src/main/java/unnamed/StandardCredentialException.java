/*
 * Declares a final credential exception subtype that adds nothing to its base class.
 */
package unnamed;

public final class StandardCredentialException extends StandardCredentialExceptionBase {
}
