/*
 * Two credential kinds, each giving its display label through getValue.
 */
package unnamed;

public enum CredentialType implements LabelledValue {
    PASSWORD("Password"),
    ID_CERTIFICATE("ID Certificate");
    
    String label;

    CredentialType(String str) {
        this.label = str;
    }

    @Override
    public String getValue() {
        return this.label;
    }
}
