/*
 * Declares an abstract result type bounded by ApiResult2 and a nested listener interface whose
 * single method receives a Status; subclasses supply both abstract members.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.concurrent.TimeUnit;

public abstract class PendingResult<R extends ApiResult2> {
    public abstract void a(a_2 listener);

    @ResultIgnorabilityUnspecified
    public abstract R b(long timeout, TimeUnit unit);

    public interface a_2 {
        void a(Status status);
    }
}
