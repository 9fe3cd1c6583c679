/*
 * Broadcast receiver that forwards install events for watched packages into a channel as integers.
 */
package com.google.android.gms.internal.amapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.EmptyEnSubclass;
import unnamed.Preconditions;
import unnamed.SendResult;
import unnamed.TypedList;

public final class zzwd extends BroadcastReceiver {

    final TypedList zza;

    zzwd(TypedList typedList) {
        zza = typedList;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Preconditions.checkParameterNotNull(context, "context");
        Preconditions.checkParameterNotNull(intent, "intent");
        String stringExtra = intent.getStringExtra("package_name");
        // Broadcasts for packages that are not in zzwn.zzf() are ignored.
        if (EmptyEnSubclass.contains((Iterable) zzwn.zzf(), stringExtra)) {
            // A broadcast without the event extra is still forwarded, as -1.
            int intExtra = intent.getIntExtra("package_event", -1);
            // trySend does not wait. If the channel does not accept the value, the event is
            // dropped and the drop is logged.
            if (!SendResult.isSuccess(zza.trySend(intExtra))) {
                zzwn.zzc().zzd("Failed to send install event " + intExtra);
            }
        }
    }
}
