/*
 * Suspendable block that calls zzwb.zzg on its owner with the LISTENABLE_FUTURE call mode and
 * returns the result. The first run sets the label to 1 and returns the suspended marker if zzg
 * suspends. On resumption the default branch rethrows a failure or returns the resumed value.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import unnamed.CoroutineIntrinsics;
import unnamed.EnvironmentRequest;
import unnamed.ResultKt;
import unnamed.SuspendLambda;
import unnamed.TimeZoneProvider;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

final class zzvx extends SuspendLambda implements TwoArgFunction {

    final zzwb zzb;

    EnvironmentRequest zzc;

    zzvx(
            zzwb owner,
            EnvironmentRequest request,
            Continuation completion
    ) {
        super(2, completion);
        zzb = owner;
    }

    int zza;

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        java.lang.Object coroutine_suspended = CoroutineIntrinsics.getCoroutineSuspended();
        java.lang.Object result;
        switch (zza) {
            case 0: {
                ResultKt.throwOnFailure($result);
                zza = 1;
                result = zzwb.zzg(zzb, null, zzaaa.LISTENABLE_FUTURE, this);
                if (result == coroutine_suspended) return coroutine_suspended;
                break;
            }
            default: {
                ResultKt.throwOnFailure($result);
                result = $result;
                break;
            }
        }
        return result;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a new instance bound to the same owner. The scope value passed in is
        // ignored.
        return new zzvx(zzb, null, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((zzvx) create((TimeZoneProvider) scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }
}
