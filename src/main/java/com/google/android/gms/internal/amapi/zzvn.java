/*
 * Function object that binds an owner, a flow logger and a call mode. Applying it to a zzbrc
 * argument forwards all four values to the static zzwb.zzj and returns its result.
 */
package com.google.android.gms.internal.amapi;

import unnamed.ContextFunction;

public final class zzvn implements ContextFunction {

    public final zzwb zza;

    public final zzaae zzb;

    public final zzaaa zzc;

    public zzvn(
            zzwb owner,
            zzaae flowLogger,
            zzaaa callMode
    ) {
        this.zza = owner;
        this.zzb = flowLogger;
        this.zzc = callMode;
    }

    @Override
    public final Object invoke(Object argument) {
        // If the argument is not a zzbrc, the cast throws ClassCastException.
        return zzwb.zzj(zza, zzb, zzc, (zzbrc) argument);
    }
}
