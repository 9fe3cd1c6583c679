/*
 * Builds a CommandProvider from four parts: the caller's context, a zzamk channel that zzzz.zza
 * opens to one fixed service ComponentName, a zzaai built from the context, and the main coroutine
 * dispatcher. All four are passed to the zzgv constructor. The class is a stateless singleton, and
 * its only method is static, so callers never need INSTANCE.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.internal.amapi.zzaai;
import com.google.android.gms.internal.amapi.zzamk;
import com.google.android.gms.internal.amapi.zzgv;
import com.google.android.gms.internal.amapi.zzzz;

public final class AmapiClientFactory {

    public static final AmapiClientFactory INSTANCE = new AmapiClientFactory();

    private AmapiClientFactory() {
    }

    public static final CommandProvider createAmapiClient(final Context context) {
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(context, "context");
        int ignored = zzzz.zza;
        zzamk channel = zzzz.zza(context, new ComponentName("com.google.android.apps.work.clouddpc", "com.google.android.apps.work.clouddpc.vanilla.command.services.LocalCommandExtensionService"), null);
        zzaai flowLoggerFactory = new zzaai(context, null, 2, null);
        CoroutineDispatcher coroutineDispatcher = CoroutineDispatchers.getMainDispatcher();
        return new zzgv(context, channel, flowLoggerFactory, coroutineDispatcher);
    }
}
