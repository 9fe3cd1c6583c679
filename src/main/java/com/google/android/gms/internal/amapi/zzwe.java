/*
 * Suspendable producer that keeps a zzwd receiver registered for install-status broadcasts while
 * the collecting coroutine is active. It registers the receiver on the owner's context and then
 * suspends in awaitCancellation. Every exit unregisters the receiver first: a throw during
 * registration, resumption with a failed result, and a normal return. Because the block never
 * completes normally, it ends by throwing.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import android.content.IntentFilter;

import unnamed.CancellationAwaiter;
import unnamed.CoroutineIntrinsics;
import unnamed.NothingValueException;
import unnamed.PermissionChecker2;
import unnamed.ResultKt;
import unnamed.SuspendLambda;
import unnamed.TwoArgFunction;
import unnamed.TypedList;
import unnamed.UnitValue;

final class zzwe extends SuspendLambda implements TwoArgFunction {

    final zzwn zzb;

    zzwe(
            zzwn owner,
            Continuation completion
    ) {
        super(2, completion);
        zzb = owner;
    }

    /**
     * Holds the producer scope passed to create until registration. After that it holds the
     * registered receiver, so the receiver is still available after the suspension.
     */
    private Object zzc;
    int zza;

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object $result) {
        java.lang.Object coroutine_suspended = CoroutineIntrinsics.getCoroutineSuspended();
        zzwd receiver;
        switch (zza) {
            case 0: {
                ResultKt.throwOnFailure($result);
                TypedList scope = (TypedList) zzc;
                receiver = new zzwd(scope);
                try {
                    PermissionChecker2.registerReceiver(
                            zzwn.zza(zzb),
                            receiver,
                            new IntentFilter("com.google.android.finsky.installapi.ACTION_INSTALL_STATUS"),
                            2
                    );
                    // The receiver is saved in the field before suspending, because the local
                    // variable does not survive resumption.
                    zzc = receiver;
                    zza = 1;
                    if (CancellationAwaiter.awaitCancellation(this) == coroutine_suspended) return coroutine_suspended;
                } catch (Throwable e) {
                    zzwn.zza(zzb).unregisterReceiver(receiver);
                    throw e;
                }
                break;
            }
            default: {
                // On resumption the receiver comes from the field, so the same instance is
                // unregistered.
                receiver = (zzwd) zzc;
                try {
                    ResultKt.throwOnFailure($result);
                } catch (Throwable e) {
                    zzwn.zza(zzb).unregisterReceiver(receiver);
                    throw e;
                }
                break;
            }
        }
        // Reached only if awaitCancellation returns without throwing. The receiver is removed, and
        // a NothingValueException marks that no normal result exists.
        zzwn.zza(zzb).unregisterReceiver(receiver);
        throw new NothingValueException();
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        zzwe coroutine = new zzwe(zzb, completion);
        // The scope is kept in zzc, so invokeSuspend can hand it to the receiver it creates.
        coroutine.zzc = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((zzwe) create((TypedList) scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }
}
