/*
 * Abstract descriptor that subclasses complete with a field descriptor, a default instance, two
 * value conversions and one of three field kinds.
 */
package unnamed;

public abstract class ExtensionDescriptorBase<ContainingType extends ProtoMessage, Type> extends TypedDescriptor<ContainingType, Type> {
    public abstract FieldDescriptor getFieldDescriptor();

    public abstract Envelope getDefaultInstance();

    protected abstract Object convertValue(Object obj);

    protected enum LiteType {
        IMMUTABLE,
        MUTABLE,
        PROTO1
    }

    protected abstract Object toRuntimeValue(Object obj);

    protected abstract LiteType getFieldType();

    /**
     * Final, so no subclass can change it; each one reports false.
     */
    @Override
    final boolean isValid() {
        return false;
    }
}
