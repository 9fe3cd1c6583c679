package unnamed;

/**
 * Marks the factories a CMS recipient builds its content decryptor with: the key-agreement,
 * key-exchange, signing-request and signed-data factories. Each recipient casts it to the kind it
 * needs.
 */
public interface KeyProvider {
}
