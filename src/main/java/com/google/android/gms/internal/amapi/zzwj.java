/*
 * Suspendable block that takes the owner's install flow from zzwn.zzg and wraps it in zzwi, so
 * values pass through a zzwh adapter. It then applies FlowKt.transformFlow and waits, through
 * FlowKt.awaitFlow, for the result of the mapped flow. The first run sets the label to 1 and
 * returns the suspended marker if waiting suspends. On resumption the default branch rethrows a
 * failure or returns the value.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import unnamed.Collectable2;
import unnamed.CoroutineIntrinsics;
import unnamed.FlowKt;
import unnamed.ResultKt;
import unnamed.SuspendLambda;
import unnamed.TimeZoneProvider;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

final class zzwj extends SuspendLambda implements TwoArgFunction {
    public static final int zzc = 0;

    final zzwn zzb;

    zzwj(
            zzwn owner,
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
                Collectable2 installFlow = zzwn.zzg(zzb);
                // The zzwi wrapper comes before transformFlow, so the transform sees values only
                // after zzwh has handled them.
                Collectable2 mappedFlow = FlowKt.transformFlow(new zzwi(installFlow));
                zza = 1;
                result = FlowKt.awaitFlow(mappedFlow, this);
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
        return new zzwj(zzb, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((zzwj) create((TimeZoneProvider) scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }
}
