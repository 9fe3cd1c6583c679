package unnamed;

/**
 * Resolves licence keys for MaasAuthenticateTask. The agent carries no decoder for its licence
 * keys, so no key resolves on the device: the task then reports the key as invalid, and the
 * licence check stays in force.
 */
public class TypeResolverImpl implements TypeResolver {

    private static final String TAG = "TypeResolverImpl";

    @Override
    public LicenseInfo resolve(String name) {
        FileLogger.logWarningMessages(TAG, "License key cannot be resolved on this device");
        return null;
    }
}
