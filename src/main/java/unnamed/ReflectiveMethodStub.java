/*
 * Reflected function whose constructor passes the type, name, descriptor and flags unchanged to
 * its superclass, adding no state of its own.
 */
package unnamed;

public class ReflectiveMethodStub extends ReflectedBinaryFunction {
    public ReflectiveMethodStub(Class type, String name, String descriptor, int flags) {
        super(type, name, descriptor, flags);
    }

    /**
     * Not supported; always ends in an exception.
     */
    @Override
    public Object invoke2(Object first, Object second) {
        getResult();
        // Throwing a null expression raises NullPointerException.
        throw null;
    }
}
