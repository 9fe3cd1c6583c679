package unnamed;

/**
 * The extensions known while a protocol message is parsed. The messages of this program declare
 * none, so parsing runs against the one shared empty registry.
 */
public final class ExtensionRegistry {

    private static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry();

    private ExtensionRegistry() {
    }

    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY_REGISTRY;
    }
}
