/*
 * Suspension state for zzwn.zzd. When resumed, it stores the result in zza, sets the top bit of
 * its label zzc to mark a resumption, and calls zzwn.zzd again with itself as the continuation.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import unnamed.CoroutineContinuation;

final class zzwf extends CoroutineContinuation {
    final zzwn zzb;

    zzwf(
            zzwn owner,
            Continuation completion
    ) {
        super(completion);
        zzb = owner;
    }

    Object zza;
    int zzc;

    @Override
    public final Object invokeSuspend(Object result) {
        this.zza = result;
        this.zzc |= Integer.MIN_VALUE;
        return zzwn.zzd(zzb, this);
    }
}
