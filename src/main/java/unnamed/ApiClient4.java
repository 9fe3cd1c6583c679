/*
 * Abstract base for API clients. Instances can be tracked in a process-wide, weakly held registry.
 * The operation, looper and disconnect methods throw UnsupportedOperationException unless a
 * subclass overrides them.
 */
package unnamed;

import android.os.Looper;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@Deprecated
public abstract class ApiClient4 {
   @Deprecated
   public interface ConnectionCallbacks extends ResultAcceptor {
   }

   @Deprecated
   public interface ConnectionFailedListener extends ConnectionFailureHandler {
   }
   /**
    * The set is backed by a WeakHashMap, so a client stays listed only while something else still
    * references it.
    */
   private static final Set<ApiClient4> registry =
           Collections.newSetFromMap(new WeakHashMap());

    /**
     * Returns the registry set itself rather than a copy. The lock is held only while the
     * reference is returned.
     */
    public static Set<ApiClient4> getRegisteredClients() {
        Set<ApiClient4> set = registry;
        synchronized (set) {
            return set;
        }
    }

    public boolean isCompatibleWith(CompatibilityCheck check) {
        throw new UnsupportedOperationException();
    }

    @ResultIgnorabilityUnspecified
    public <A extends ApiClient.Callback2, T extends com.google.android.gms.common.api.internal.a_2<? extends ApiResult2, A>> T runOperation(T operation) {
        throw new UnsupportedOperationException();
    }

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    public void disconnect() {
        throw new UnsupportedOperationException();
    }
}
