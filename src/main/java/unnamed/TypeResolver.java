package unnamed;

/**
 * Looks up the license behind a license key.
 */
public interface TypeResolver {
    LicenseInfo resolve(String name);
}
