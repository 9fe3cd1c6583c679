/*
 * invoke returns get(receiver, value), and the reflected form comes from
 * ReflectionKt.mutableProperty1Type. getResult calls that form's getResult but returns null
 * itself.
 */
package unnamed;

public abstract class ReflectedBinaryFunction extends SyntheticPropertyReference implements Invokable {

    public ReflectedBinaryFunction(Class owner, String name, String signature, int flags) {
        super(CallableReceiver.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public InvokeResult getResult() {
        ((Invokable) getReflected()).getResult();
        return null;
    }

    @Override
    protected CallableFunction computeReflected() {
        return ReflectionKt.mutableProperty1Type(this);
    }

    @Override
    public Object invoke(Object receiver, Object value) {
        return get(receiver, value);
    }
}
