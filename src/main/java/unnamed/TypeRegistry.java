package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Resolves descriptors by type name or type URL.
 */
public class TypeRegistry {

    /**
     * Holds the default empty registry.
     */
    private static class RegistryHolder {
        /**
         * The empty default registry is created once, on first getDefaultInstance call, through
         * class initialization.
         */
        private static final TypeRegistry INSTANCE = new TypeRegistry(Collections.<String, TypeDescriptors.Descriptor>emptyMap());
    }

    private static final Logger LOGGER = Logger.getLogger(TypeRegistry.class.getName());

    public static TypeRegistry getDefaultInstance() {
        return RegistryHolder.INSTANCE;
    }

    private final Map<String, TypeDescriptors.Descriptor> typeUrlMap;

    /**
     * The map passed in is used as is for lookups.
     */
    TypeRegistry(Map<String, TypeDescriptors.Descriptor> typeUrlMap) {
        this.typeUrlMap = typeUrlMap;
    }

    private static String extractTypeName(String typeUrl) throws InvalidTypeUrlException {
        // "a/b/pkg.Msg" yields "pkg.Msg", and "/x" yields "x". A URL with no '/' throws, and so
        // does "a/", because split drops trailing empty parts.
        String[] parts = typeUrl.split("/");
        if (parts.length <= 1) {
            throw new InvalidTypeUrlException("Invalid type url found: " + typeUrl);
        }
        return parts[parts.length - 1];
    }

    /**
     * Find a descriptor by fully-qualified name.
     */
    public TypeDescriptors.Descriptor findType(String fullName) {
        // Returns null when the name is unknown.
        return typeUrlMap.get(fullName);
    }

    /**
     * Find a descriptor for a message using given type URL.
     *
     * @return the message descriptor for the given type URL
     */
    public final TypeDescriptors.Descriptor findTypeByUrl(String typeUrl) throws InvalidTypeUrlException {
        return findType(extractTypeName(typeUrl));
    }
}
