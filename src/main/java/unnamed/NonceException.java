package unnamed;

/**
 * Exception thrown when there is some problem with a received nonce.
 */
public class NonceException extends ApiException {

	/**
	 * Changing this value breaks deserialization of instances written earlier.
	 */
	private static final long serialVersionUID = 3875364340108674893L;

	/**
	 * @param sentNonce     Sent nonce.
	 * @param returnedNonce returned nonce
	 */
	public NonceException(Nonce sentNonce, Nonce returnedNonce) {
		// Each nonce is formatted through %s, so a null nonce prints as "null".
		super(String.format("Nonce mismatch.  Sent: %s. Receieved: %s", sentNonce, returnedNonce));
	}

	/**
	 * @param returnedNonce Nonce previously seen.
	 */
	public NonceException(Nonce returnedNonce) {
		super(String.format("Nonce encountered before: %s", returnedNonce));
	}
}
