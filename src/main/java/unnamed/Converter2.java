/*
 * Declares one conversion from ArchiveOptions to an untyped result.
 */
package unnamed;

public interface Converter2 {
    Object convert(ArchiveOptions options);
}
