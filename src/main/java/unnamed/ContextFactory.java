/*
 * A stateless factory whose create method rejects a null Context through Kotlin's parameter check
 * and returns a new ServicesImpl as a ResultFactory.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public final class ContextFactory {
    public static final ContextFactory INSTANCE = new ContextFactory();

    private ContextFactory() {
    }

    public static final ResultFactory create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new ServicesImpl(context);
    }
}
