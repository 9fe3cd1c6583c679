/*
 * Wraps one Credential, fixed at construction, for handing around.
 */
package unnamed;

public final class CredentialHolder {

	private final Credential credential;

	public CredentialHolder(Credential credential) {
		this.credential = credential;
	}

	public final Credential getCredential() {
		return this.credential;
	}

}
