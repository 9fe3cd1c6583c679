/*
 * Bridges Kotlin function and property objects into the program's metadata types. Most methods
 * return their argument unchanged or wrap a Class in a new handle. typeNameOf and
 * functionInterfaceName render a lambda's first generic interface as text, without the Kotlin
 * functions package prefix.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public class FunctionTypeResolver {
    
    public String typeNameOf(Lambda function) {
        return functionInterfaceName(function);
    }

    public FunctionMetadata wrapFunction(FunctionHandle reference) {
        return reference;
    }

    public Identifiable createIdentifiable(Class<?> type, String name) {
        return new ReflectionlessKClass(type, name);
    }

    // Name of the implemented function interface, without the "kotlin.jvm.functions." prefix
    public String functionInterfaceName(FunctionInstance lambda) {
        // Only the first generic interface is read; a class that implements none makes this index
        // throw.
        String full = lambda.getClass().getGenericInterfaces()[0].toString();
        // 21 is the length of "kotlin.jvm.functions."; for example
        // "kotlin.jvm.functions.Function1<A, B>" becomes "Function1<A, B>".
        return full.startsWith("kotlin.jvm.functions.") ? full.substring(21) : full;
    }

    public PropertyAccessor wrapProperty(PropertyRef property) {
        return property;
    }

    public MutablePropertyAccessor wrapMutableProperty(MutablePropertyRef property) {
        return property;
    }

    public NamedItem createNamedItem(Class<?> type) {
        return new ClassHandle(type);
    }
}
