/*
 * Install-consent listener. When consent is accepted, it launches a zzvv coroutine on the scope
 * from zzwb.zzk, which sends an environment event through the stub.
 */
package com.google.android.gms.internal.amapi;

import unnamed.BuildersKt;
import com.google.android.gms.internal.amapi.InstallConsentListener;

public final class zzvw implements InstallConsentListener {
    final zzwb zzb;

    final zzaae zzc;

    final zzyw zza;

    @Override
    public final void onAndroidDevicePolicyInstallConsentAccepted() {
        zzyw it = zza;
        // Without a stub, nothing is sent.
        if (it != null) {
            try {
                BuildersKt.launchDefaults(zzwb.zzk(zzb), null, null, new zzvv(it, zzc, null), 3, null);
            } catch (Exception e) {
                // Only exceptions thrown while launching are caught and logged here. Failures
                // inside the launched coroutine do not reach this handler.
                zzwb.zzb().zze("Failure to call environmentUpdated", e);
            }
        }
    }

    zzvw(
            zzyw stub,
            zzwb owner,
            zzaae flowLogger
    ) {
        zza = stub;
        zzb = owner;
        zzc = flowLogger;
    }
}
