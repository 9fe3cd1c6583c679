/*
 * Suspension state for zzwb.zzf. When resumed, it stores the result in zzb, sets the top bit of
 * its label zzd to mark a resumption, and calls zzwb.zzf again with null arguments and itself as
 * the continuation.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import unnamed.CoroutineContinuation;

final class zzvu extends CoroutineContinuation {
    final zzwb zzc;

    zzvn zze;
    Object zza;
    Object zzb;
    int zzd;

    @Override
    public final Object invokeSuspend(Object result) {
        this.zzb = result;
        this.zzd |= Integer.MIN_VALUE;
        return zzwb.zzf(zzc, null, null, null, null, this);
    }

    zzvu(
            zzwb owner,
            Continuation completion
    ) {
        super(completion);
        zzc = owner;
    }
}
