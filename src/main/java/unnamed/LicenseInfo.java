package unnamed;

/**
 * What a resolved licence key tells about the customer's licence.
 */
public interface LicenseInfo {

    String getRootId();

    boolean isTalratiaEnabled();
}
