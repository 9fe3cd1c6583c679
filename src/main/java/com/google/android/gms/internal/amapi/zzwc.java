/*
 * Client for an environment endpoint service in another app, addressed by a fixed component name.
 * The constructor builds connection metadata with a single entry naming the client handler
 * interface. It then opens a channel to that component through zzzz.zza and wraps the channel with
 * the default call options in zzza. zza and zzb each send one request with new, empty metadata and
 * return what the suspending call returns.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import android.content.ComponentName;
import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.CoroutineDispatchers;
import unnamed.Preconditions;

public final class zzwc {

    private final zzza zza;

    public zzwc(Context context) {
        Preconditions.checkParameterNotNull(context, "context");

        int descriptor = zzzz.zza;
        ComponentName componentName = new ComponentName(
                "com.google.android.apps.work.clouddpc",
                "com.google.android.apps.work.clouddpc.vanilla.environment.services.EnvironmentEndpointService"
        );
        zzafz rpcMetadata = zzaga.zzc();
        zzafu fieldBuilder = zzafy.zzd();
        fieldBuilder.zzb("com.google.android.managementapi.environment.proto.wire.ClientEnvironmentHandler");
        fieldBuilder.zza(zzzz.zze());
        // singletonList means the connection metadata holds exactly one handler entry.
        rpcMetadata.zza(java.util.Collections.singletonList(fieldBuilder.zzd()));
        zzamk client = zzzz.zza(context, componentName, rpcMetadata.zzc());

        // The main dispatcher is fetched and null-checked but is not stored.
        CoroutineDispatcher defaultExecutorFactory = CoroutineDispatchers.getMainDispatcher();
        Preconditions.checkParameterNotNull(client, "channel");
        Preconditions.checkParameterNotNull(defaultExecutorFactory, "dispatcher");
        zzamj callOptions = zzamj.zza;
        Preconditions.checkExpressionNotNull(callOptions, "DEFAULT");
        this.zza = new zzza(client, callOptions);
    }

    public final Object zza(zzzq request, Continuation call) {
        zzaqn rpcMetadata = new zzaqn();
        return zza.zza(request, rpcMetadata, call);
    }

    public final Object zzb(zzzs request, Continuation call) {
        zzaqn rpcMetadata = new zzaqn();
        return zza.zzb(request, rpcMetadata, call);
    }
}
