/*
 * Suspendable block that prepares an environment. It calls zzwb.zzh with its request, its
 * component name and the LISTENABLE_FUTURE call mode, and returns the result. The first run sets
 * the label to 1 and returns the suspended marker if zzh suspends. On resumption the default
 * branch rethrows a failure or passes the resumed value through as the result.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import android.content.ComponentName;

import unnamed.CoroutineIntrinsics;
import unnamed.PrepareEnvironmentRequest;
import unnamed.ResultKt;
import unnamed.SuspendLambda;
import unnamed.TimeZoneProvider;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

final class zzwa extends SuspendLambda implements TwoArgFunction {

    final zzwb zzb;

    final PrepareEnvironmentRequest zzc;

    final ComponentName zzd;

    zzwa(
            zzwb owner,
            PrepareEnvironmentRequest request,
            ComponentName componentName,
            Continuation completion
    ) {
        // Arity 2 matches invoke, which takes a scope and a completion.
        super(2, completion);
        zzb = owner;
        zzc = request;
        zzd = componentName;
    }

    int zza;

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        java.lang.Object coroutine_suspended = CoroutineIntrinsics.getCoroutineSuspended();
        java.lang.Object result;
        switch (zza) {
            case 0: {
                ResultKt.throwOnFailure($result);
                // The label is set before the call, so a resumption skips calling zzh a second
                // time.
                zza = 1;
                result = zzwb.zzh(
                        zzb,
                        zzc,
                        zzd,
                        zzaaa.LISTENABLE_FUTURE,
                        this
                );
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
        // Each run gets a new instance carrying the same owner, request and component name.
        return new zzwa(zzb, zzc, zzd, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((zzwa) create((TimeZoneProvider) scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }
}
