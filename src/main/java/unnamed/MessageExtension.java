/*
 * Empty abstract base typed by a containing message type and a value type.
 */
package unnamed;

public abstract class MessageExtension<ContainingType extends Message2, Type> {
}
