package unnamed;

public class TokenHolder {
    private PermissionBlockXmlBuilder store;

    public TokenHolder() {
        store = new PermissionBlockXmlBuilder();
    }


    /**
     * Returns the generated token.
     *
     * @return the token
     */
    public String getToken() {
         // The token is whatever the builder's report produces at call time.
         return store.generateReport();
    }

}
