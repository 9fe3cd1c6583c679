/*
 * Suspension state for emit on a zzwh collector. When resumed, it stores the result in zza, sets
 * the top bit of its label zzb, and calls emit again with a null value and itself as the
 * continuation.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import unnamed.CoroutineContinuation;

public final class zzwg extends CoroutineContinuation {
    final zzwh zzc;

    public zzwg(
            zzwh collector,
            Continuation completion
    ) {
        super(completion);
        zzc = collector;
    }

    Object zza;
    int zzb;

    @Override
    public final Object invokeSuspend(Object result) {
        this.zza = result;
        this.zzb |= Integer.MIN_VALUE;
        return zzc.emit(null, this);
    }
}
