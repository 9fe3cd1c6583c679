package unnamed;

/**
 * Looks up a ResolvedType by its name.
 */
public interface TypeResolver {
    ResolvedType resolve(String name);
}
