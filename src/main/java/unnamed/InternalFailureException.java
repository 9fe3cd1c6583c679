package unnamed;

/**
 * Final. All three constructors pass straight to InternalRuntimeException.
 */
public final class InternalFailureException extends InternalRuntimeException {
	
	/**
	 * A fixed value keeps the serialized form stable while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * @param explanation a text explanation for what went wrong
	 */
	public InternalFailureException(final String explanation) {
		super(explanation);
	}
	
	/**
	 * @param explanation a text explanation for what went wrong
	 * @param cause an exception related to the problem
	 */
	public InternalFailureException(final String explanation, final Throwable cause) {
		super(explanation, cause);
	}
	
	/**
	 * @param cause an exception related to the problem
	 */
	public InternalFailureException(final Throwable cause) {
		super(cause);
	}
	
}
