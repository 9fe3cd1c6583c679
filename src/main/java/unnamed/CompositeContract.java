/*
 * Combines EncryptionWrapper and ByteSink into one type and adds no members of its own.
 */
package unnamed;

public interface CompositeContract extends EncryptionWrapper, ByteSink {
}
