package unnamed;

/** Interface through which the Auth flow passes back the response to the caller.
 */
public interface CallbackListener2 {
	/** Called with the session after a successful authentication.
	 * 
	 * @param session The session related information.
	 */
	public void onResult(AuthSession session);

	/** Called with the error details if the flow resulted in an error.
	 * 
	 * @param errorResponse The error details.
	 */
	public void onError(AuthError errorResponse);
	
	/** Called when the authentication has been cancelled.
	 */
	public void onCancel();
}
