package unnamed;

/**
 * Descriptor parameterized by the type of the containing message and the type of the field.
 * 
 * @param <ContainingType> The type of message containing the field.
 *
 * @param <Type> The type of the field.
 */
public abstract class TypedDescriptor<ContainingType extends ProtoMessage, Type> {
  /**
   * Each subclass supplies its own validity rule, since this base holds no state.
   */
  abstract boolean isValid();
}
