/*
 * Suspension state for zzwb.zzd. When resumed, it stores the result in zzc, sets the top bit of
 * its label zze to mark a resumption, and calls zzwb.zzd again with null arguments and itself as
 * the continuation.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import unnamed.CoroutineContinuation;

final class zzvs extends CoroutineContinuation {
    final zzwb zzd;

    zzaaa zzf;
    Object zza;
    Object zzb;
    Object zzc;
    int zze;

    @Override
    public final Object invokeSuspend(Object result) {
        this.zzc = result;
        this.zze |= Integer.MIN_VALUE;
        return zzwb.zzd(zzd, null, null, null, this);
    }

    zzvs(
            zzwb owner,
            Continuation completion
    ) {
        super(completion);
        zzd = owner;
    }
}
