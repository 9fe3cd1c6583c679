/*
 * Abstract subtype of ByteSource that declares no members of its own.
 */
package unnamed;

abstract class AbstractByteString extends ByteSource {
}
