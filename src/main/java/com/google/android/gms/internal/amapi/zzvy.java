package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import unnamed.CoroutineContinuation;

final class zzvy extends CoroutineContinuation {
    final zzwb zzc;

    zzvy(
            zzwb owner,
            Continuation completion
    ) {
        super(completion);
        zzc = owner;
    }

    zzaaa zze;
    Object zza;
    Object zzb;
    int zzd;

    @Override
    public final Object invokeSuspend(Object result) {
        this.zzb = result;
        this.zzd |= Integer.MIN_VALUE;
        return zzwb.zzg(zzc, null, null, this);
    }
}
