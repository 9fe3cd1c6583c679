/*
 * Forwards exceptions raised in coroutines to the platform's uncaught-exception pre-handler, and
 * does so only on Android API levels 26 and 27. The accessor Thread.getUncaughtExceptionPreHandler
 * is found once by reflection and cached in a volatile field. Later calls reuse the cached Method,
 * or the cached null when it was not found.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class AndroidUncaughtHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Holds this object until the lookup has run, then the found Method or null; using this as the
     * marker lets null mean the lookup ran and found nothing usable.
     */
    private volatile Object _preHandler;

    public AndroidUncaughtHandler() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    private final Method getPreHandler() {
        Object obj = this._preHandler;
        if (obj != this) {
            return (Method) obj;
        }
        Method method = null;
        try {
            Method method2 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
            // Only a public static method is kept, because it is later invoked with a null
            // receiver.
            if (Modifier.isPublic(method2.getModifiers()) && Modifier.isStatic(method2.getModifiers())) {
                method = method2;
            }
        } catch (Throwable unused) {
        }
        this._preHandler = method;
        return method;
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable th) throws IllegalAccessException, InvocationTargetException {
        int i = Build.VERSION.SDK_INT;
        // Outside 26..27 nothing happens; for example, SDK 28 fails i < 28.
        if (26 <= i && i < 28) {
            Method preHandler = getPreHandler();
            Object obj = null;
            if (preHandler != null) {
                Object invoke = preHandler.invoke(null, new Object[0]);
                // A result that is not an UncaughtExceptionHandler, null included, leaves obj
                // null, so nothing is called.
                if (invoke instanceof Thread.UncaughtExceptionHandler) {
                    obj = invoke;
                }
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) obj;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
                }
            }
        }
    }
}
