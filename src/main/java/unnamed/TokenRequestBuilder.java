package unnamed;

@Deprecated
public final class TokenRequestBuilder {
    protected Boolean enabled = false;
    protected String accountName;

	/**
	 * Sets the account name.
	 * 
	 * @param username
	 *            The account name to store
	 * @return this builder
	 */
    public final TokenRequestBuilder setAccountName(String username){
        this.accountName = username;
        return this;
    }

    public TokenRequestBuilder(){

    }


    /**
     * Copies the force-save flag and the log session ID. saveOptions must be non-null.
     */
    public TokenRequestBuilder(SaveOptions saveOptions){
        this.enabled = saveOptions.isForceSaveDialog();
        this.accountName = saveOptions.getLogSessionId();
    }




}
