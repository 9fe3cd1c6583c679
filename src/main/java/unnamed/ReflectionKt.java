/*
 * Static entry points that forward each call to one FunctionTypeResolver, chosen once when the
 * class loads. If kotlin.reflect.jvm.internal.ReflectionFactoryImpl is on the classpath and can be
 * instantiated, that implementation is used. Otherwise the base FunctionTypeResolver is used.
 * Every public method is a thin delegate, so what it returns depends on which factory was loaded.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Static entry points that delegate to the reflection factory.
 */
public class ReflectionKt {

    private static final FunctionTypeResolver REFLECTION_FACTORY = createKotlinReflectionFactory();

    private static final NamedItem[] EMPTY_K_CLASSES = new NamedItem[0];

    private static FunctionTypeResolver createKotlinReflectionFactory() {
        FunctionTypeResolver factory = null;


        // Use the full reflection implementation when it is on the classpath.
        try {
            // The class name is assembled from pieces and loaded reflectively, so this class
            // carries no hard link to the full reflection library.
            String KOTLIN_REFLECTION_FACTORY_NAME = "kotlin.reflect" + ".jvm.internal" + "." + "ReflectionFactoryImpl";

            factory = (FunctionTypeResolver) Class.forName(KOTLIN_REFLECTION_FACTORY_NAME).newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException
                | IllegalAccessException e) {
         }

        // Reached when the class is missing, cannot be instantiated or accessed, or is not a
        // FunctionTypeResolver; the caught exception is dropped and the base resolver is used
        // instead.
        if (factory == null) factory = new FunctionTypeResolver();

        return factory;
    }

    public static FunctionMetadata typeOf(TypeToken typeToken) {
        return REFLECTION_FACTORY.toFunctionMetadata(typeToken);
    }

    public static NamedItem getOrCreateKotlinClass(Class type) {
        return REFLECTION_FACTORY.createNamedItem(type);
    }

    public static Identifiable getOrCreateKotlinPackage(Class type) {
        return REFLECTION_FACTORY.createIdentifiable(type, "");
    }

    public static MutableProperty0 mutableProperty0Type(PropertyReference property) {
        return REFLECTION_FACTORY.toMutableProperty0(property);
    }

    public static MutableProperty1 mutableProperty1Type(ReflectedBinaryFunction function) {
        return REFLECTION_FACTORY.toMutableProperty1(function);
    }

    public static String renderType(RenderableType type) {
        return REFLECTION_FACTORY.functionInterfaceName(type);
    }

    public static String renderLambda(Lambda function) {
        return REFLECTION_FACTORY.typeNameOf(function);
    }
}
