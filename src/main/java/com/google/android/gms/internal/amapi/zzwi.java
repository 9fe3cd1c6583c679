/*
 * Flow wrapper that collects its upstream through a zzwh adapter wrapped around the downstream
 * collector. It returns the suspended marker when collection suspends and the unit value when
 * collection completes.
 */
package com.google.android.gms.internal.amapi;

import kotlin.coroutines.Continuation;
import unnamed.Collectable2;
import unnamed.CoroutineIntrinsics;
import unnamed.UnitValue;
import unnamed.ValueEmitter;

public final class zzwi implements Collectable2 {
    final Collectable2 zza;

    public zzwi(Collectable2 upstream) {
        zza = upstream;
    }

    @Override
    public final Object collect(ValueEmitter collector, Continuation continuation) {
        // A new adapter is made for each collect call, so separate collectors share no state here.
        zzwh adapter = new zzwh(collector);
        java.lang.Object collect = zza.collect(adapter, continuation);
        if (collect == CoroutineIntrinsics.getCoroutineSuspended()) {
            return collect;
        }
        return UnitValue.INSTANCE;
    }
}
