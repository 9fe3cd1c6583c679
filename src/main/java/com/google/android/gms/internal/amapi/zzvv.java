/*
 * Suspendable block that sends one environment event through a stub and then finishes with the
 * unit value. On its first run it builds an event that carries the flow logger's current id and an
 * empty payload, then calls the stub. If that call suspends, the block returns the suspended
 * marker. On resumption it enters the default branch, which only rethrows a failed result. The
 * response from the stub is discarded.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import unnamed.CoroutineIntrinsics;
import unnamed.Preconditions;
import unnamed.ResultKt;
import unnamed.SuspendLambda;
import unnamed.TimeZoneProvider;
import unnamed.TwoArgFunction;
import unnamed.UnitValue;

final class zzvv extends SuspendLambda implements TwoArgFunction {

    final zzyw zzb;

    final zzaae zzc;

    zzvv(
            zzyw stub,
            zzaae flowLogger,
            Continuation completion
    ) {
        super(2, completion);
        zzb = stub;
        zzc = flowLogger;
    }

    int zza;

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        java.lang.Object coroutine_suspended = CoroutineIntrinsics.getCoroutineSuspended();
        switch (zza) {
            case 0: {
                ResultKt.throwOnFailure($result);
                zzyw eventStub = zzb;
                zzaae it = zzc;
                zzzh builder = zzzi.zza();
                Preconditions.checkParameterNotNull(builder, "builder");
                // The logger's id goes into the event, so the receiving side can link the event to
                // the same flow.
                zzaly snapshot = it.zzb();
                Preconditions.checkParameterNotNull(snapshot, "value");
                builder.zzb(snapshot);
                zzaic builder1 = zzzg.zza();
                Preconditions.checkParameterNotNull(builder1, "builder");
                zzaih builtMessage = builder1.zzA();
                Preconditions.checkExpressionNotNull(builtMessage, "build(...)");
                zzzg eventPayload = (zzzg) builtMessage;
                Preconditions.checkParameterNotNull(eventPayload, "value");
                builder.zza(eventPayload);
                zzaih builtMessage1 = builder.zzA();
                Preconditions.checkExpressionNotNull(builtMessage1, "build(...)");
                zzzi environmentEvent = (zzzi) builtMessage1;
                zzaqn rpcMetadata = new zzaqn();
                // The label is set to 1 before the call, so a later resumption skips building and
                // sending the event again.
                zza = 1;
                $result = eventStub.zza(environmentEvent, rpcMetadata, this);
                if ($result == coroutine_suspended) return coroutine_suspended;
                break;
            }
            default: {
                ResultKt.throwOnFailure($result);
                break;
            }
        }
        zzzk it = (zzzk) $result;
        return UnitValue.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each launch gets a new instance that carries the same stub and logger. The scope value
        // passed in is ignored.
        return new zzvv(zzb, zzc, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The block starts with the unit value as its initial result, which the first branch only
        // checks for failure.
        return ((zzvv) create((TimeZoneProvider) scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }
}
