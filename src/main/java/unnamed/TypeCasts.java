/*
 * Runtime cast helpers. asMutableMap rejects objects carrying KMappedMarker unless they are
 * ConfigurableFeature, and castToFunction accepts only a FunctionMarker whose arity, found through
 * marker interfaces, matches the one requested. Every failure raises a ClassCastException whose
 * stack trace is passed through Preconditions.sanitizeStackTrace with this class's name.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Map;

public class TypeCasts {
    public static Map asMutableMap(Object obj) {
        // Objects with KMappedMarker are rejected unless they are also
        // ConfigurableFeature. Everything else gets a plain cast.
        if ((obj instanceof KMappedMarker) && !(obj instanceof ConfigurableFeature)) {
            throwCastError(obj, "kotlin.collections.MutableMap");
        }
        return castToMap(obj);
    }

    /**
     * Null always passes. throwCastError always throws, so the final return never runs.
     */
    public static Object castToFunction(Object obj, int arity) {
        if (obj == null || isFunctionOfArity(obj, arity)) {
            return obj;
        }
        throwCastError(obj, "kotlin.jvm.functions.Function" + arity);
        return obj;
    }

    public static Map castToMap(Object obj) {
        try {
            return (Map) obj;
        } catch (ClassCastException e) {
            throw rethrowCce(e);
        }
    }

    /**
     * FunctionWithArity is checked first so that its declared arity wins. Otherwise the first
     * matching fixed-arity interface gives 0 to 22, and anything else gives -1; for example, a
     * TwoArgFunction yields 2.
     */
    public static int getFunctionArity(Object obj) {
        if (obj instanceof FunctionWithArity) {
            return ((FunctionWithArity) obj).getArity();
        }
        if (obj instanceof Callback2) {
            return 0;
        }
        if (obj instanceof ContextFunction) {
            return 1;
        }
        if (obj instanceof TwoArgFunction) {
            return 2;
        }
        if (obj instanceof ThreeArgFunction) {
            return 3;
        }
        if (obj instanceof FourArgFunction) {
            return 4;
        }
        if (obj instanceof FiveArgFunction) {
            return 5;
        }
        if (obj instanceof Function6) {
            return 6;
        }
        if (obj instanceof SevenArgFunction) {
            return 7;
        }
        if (obj instanceof Invokable8) {
            return 8;
        }
        if (obj instanceof NineArgFunction) {
            return 9;
        }
        if (obj instanceof TenArgFunction) {
            return 10;
        }
        if (obj instanceof ElevenArgFunction) {
            return 11;
        }
        if (obj instanceof TwelveArgFunction) {
            return 12;
        }
        if (obj instanceof ThirteenArgFunction) {
            return 13;
        }
        if (obj instanceof FourteenArgFunction) {
            return 14;
        }
        if (obj instanceof FifteenArgFunction) {
            return 15;
        }
        if (obj instanceof SixteenArgFunction) {
            return 16;
        }
        if (obj instanceof SeventeenArgFunction) {
            return 17;
        }
        if (obj instanceof EighteenArgFunction) {
            return 18;
        }
        if (obj instanceof NineteenArgFunction) {
            return 19;
        }
        if (obj instanceof TwentyArgFunction) {
            return 20;
        }
        if (obj instanceof TwentyOneArgFunction) {
            return 21;
        }
        return obj instanceof TwentyTwoArgFunction ? 22 : -1;
    }

    public static boolean isFunctionOfArity(Object obj, int i) {
        return (obj instanceof FunctionMarker) && getFunctionArity(obj) == i;
    }

    private static <T extends Throwable> T withStackTraceOf(T t) {
        return Preconditions.sanitizeStackTrace(t, TypeCasts.class.getName());
    }

    /**
     * Always throws; the return type only lets callers write throw rethrowCce(e).
     */
    public static ClassCastException rethrowCce(ClassCastException e) {
        throw withStackTraceOf(e);
    }

    /**
     * For example, a String checked against Function2 gives "java.lang.String cannot be cast to
     * kotlin.jvm.functions.Function2".
     */
    public static void throwCastError(Object obj, String str) {
        throwCce((obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + str);
    }

    public static void throwCce(String str) {
        throw rethrowCce(new ClassCastException(str));
    }
}
