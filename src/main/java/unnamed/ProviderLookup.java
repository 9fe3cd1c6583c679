/*
 * Resolves a MessageTransformer for a given string key.
 */
package unnamed;

public interface ProviderLookup {
    MessageTransformer get(String key);
}
