package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import unnamed.CoroutineContinuation;

final class zzvz extends CoroutineContinuation {
    final zzwb zzc;

    zzvz(
            zzwb owner,
            Continuation completion
    ) {
        super(completion);
        zzc = owner;
    }

    Object zza;
    Object zzb;
    int zzd;

    @Override
    public final Object invokeSuspend(Object result) {
        this.zzb = result;
        this.zzd |= Integer.MIN_VALUE;
        return zzwb.zzh(zzc, null, null, null, this);
    }
}
