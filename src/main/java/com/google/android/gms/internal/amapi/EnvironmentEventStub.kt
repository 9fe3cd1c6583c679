package com.google.android.gms.internal.amapi

/** A stub for making calls to the Environment Event service via Coroutines. */
class EnvironmentEventStub(channel: zzamk, callOptions: zzamj) :
  zzbkc<EnvironmentEventStub>(channel, callOptions) {

  /** Sends an environment event to the server. */
  suspend fun onEnvironmentEvent(
    request: zzzi,
    rpcMetadata: zzaqn,
  ) =
    zzbkl.zza(
      zzj(),
      zzyr.zzb(),
      request,
      zzi(),
      rpcMetadata,
    )
}
