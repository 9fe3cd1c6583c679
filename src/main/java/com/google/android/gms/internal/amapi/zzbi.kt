/*
 * Runs an account-setup flow for the calling admin app. It validates the request's components,
 * checks the management environment over a channel bound to a fixed service component, adds a
 * delegation scope, sends the setup request and converts the reply. Each step records structured
 * events through a per-flow logger taken from zzl, and zzt maps wire failures (zzasx) to
 * exceptions chosen by status code and scope. Suspend methods run in the caller's coroutine, while
 * the Future variants wrap them in a new scope on zzf. Authentication results reach zzh through
 * the callback given to zzi, and zzh rewrites the stored attempt zzk on zzg.
 */
package com.google.android.gms.internal.amapi

import android.accounts.AccountManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.getSystemService
import unnamed.ListenableFuture
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.launch
import unnamed.bf
import unnamed.cp4
import unnamed.di
import unnamed.eo3
import unnamed.ik
import unnamed.pz1
import unnamed.ue
import unnamed.ve
import unnamed.vh
import unnamed.wm1
import unnamed.wq3
import unnamed.xe
import unnamed.xe0
import unnamed.ye
import unnamed.yh6
import unnamed.ze

/**
 * All collaborators are built eagerly, so construction fails at once with an IllegalStateException
 * if the DevicePolicyManager service is unavailable.
 */
class zzbi(
  context: Context,
  registry: di,
) {
  /**
   * Holds the attempt that zzk stored before launching an authentication intent. It stays null
   * until then, and zzh replaces it when a result arrives.
   */
  private var zzk: ue? = null
  private val zzb: Context
  private val zzc: di
  private val zzd: zzbp
  private val zze: DevicePolicyManager
  /**
   * Dispatcher for the scopes created by zzn, which back every Future wrapper.
   */
  private val zzf: CoroutineDispatcher
  /**
   * Dispatcher on which zzh rewrites zzk after a result callback.
   */
  private val zzg: CoroutineDispatcher
  private val zzl: zzaai
  private val zzh: zzde
  private val zzi: zzat
  private val zzj: wq3

  init {
    val googleAccountManager = zzbp(AccountManager.get(context))
    val devicePolicyManager =
      checkNotNull(context.getSystemService<DevicePolicyManager>()) { "DevicePolicyManager is null" }
    val clientAccountSetupChannel =
      zzzz.zza(
        context,
        ComponentName(
          "com.google.android.apps.work.clouddpc",
          "com.google.android.apps.work.clouddpc.vanilla.accountsetup.services.AccountSetupEndpointService",
        ),
        null,
      )
    this.zzb = context
    this.zzc = registry
    this.zzd = googleAccountManager
    this.zze = devicePolicyManager
    this.zzf = wm1.a()
    this.zzg = wm1.b()
    this.zzl = zzaai(context)
    this.zzh = zzde(clientAccountSetupChannel)
    // The callback hands each result to zzh, and the same object is exposed as the lifecycle
    // observer through zzj.
    this.zzi = zzat(registry) { result -> zzh(result) }
    this.zzj = zzi
  }

  suspend fun startAccountSetup(startAccountSetupRequest: yh6): ue {
    return zzm(startAccountSetupRequest, zzbtr.API_LAYER_PUBLIC_KOTLIN_SUSPEND)
  }

  private suspend fun zzm(
    startAccountSetupRequest: yh6,
    publicApiLayer: zzbtr,
  ): ue {
    val flowLogger =
      zzl.zza(zzalx.START_ACCOUNT_SETUP)
    // The trigger event is logged before any validation, so rejected requests still leave a record
    // in the flow.
    val triggerEvent = zzbmr.zza(zzbnm.zzc())
    val triggerStep = zzbmv.zza(zzbnj.zzc())
    triggerStep.zzb(zzbni.START_ACCOUNT_SETUP_TRIGGER)
    triggerEvent.zzd(triggerStep.zza())
    triggerEvent.zzb(publicApiLayer)
    zzq(flowLogger, triggerEvent.zza(), null)

    // The receiver is checked in order: it must be set, belong to this package, load through
    // Class.forName and extend cp4. Each failure logs
    // INVALID_NOTIFICATION_RECEIVER_COMPONENT_EXCEPTION before throwing ze.
    val notificationReceiverComponentName = startAccountSetupRequest.c()
    if (notificationReceiverComponentName == null) {
      zzs(
        flowLogger,
        zzbne.INVALID_NOTIFICATION_RECEIVER_COMPONENT_EXCEPTION,
        zzbtr.API_LAYER_PUBLIC_KOTLIN_SUSPEND,
        null,
      )
      throw ze("notificationReceiverServiceComponentName is not set in the request.")
    }
    if (zzb.packageName != notificationReceiverComponentName.packageName) {
      zzs(
        flowLogger,
        zzbne.INVALID_NOTIFICATION_RECEIVER_COMPONENT_EXCEPTION,
        zzbtr.API_LAYER_PUBLIC_KOTLIN_SUSPEND,
        null,
      )
      throw ze("notificationReceiverServiceComponentName must belong to the same package as the calling app.")
    }

    val notificationReceiverClass: Class<*>
    try {
      notificationReceiverClass = Class.forName(notificationReceiverComponentName.className)
    } catch (classNotFoundException: ClassNotFoundException) {
      zzs(
        flowLogger,
        zzbne.INVALID_NOTIFICATION_RECEIVER_COMPONENT_EXCEPTION,
        zzbtr.API_LAYER_PUBLIC_KOTLIN_SUSPEND,
        null,
      )
      throw ze("Cannot find class notificationReceiverComponentName refers to.", classNotFoundException)
    }

    // isAssignableFrom accepts cp4 itself or any subclass of it.
    if (!cp4::class.java.isAssignableFrom(notificationReceiverClass)) {
      zzs(
        flowLogger,
        zzbne.INVALID_NOTIFICATION_RECEIVER_COMPONENT_EXCEPTION,
        zzbtr.API_LAYER_PUBLIC_KOTLIN_SUSPEND,
        null,
      )
      throw ze(
        "notificationReceiverComponentName should refer to a component name which is subclass of NotificationReceiverService."
      )
    }

    val adminComponentName =
      startAccountSetupRequest.a()
    zzp(adminComponentName, flowLogger)
    // zzp has already thrown for a null admin, so this call only narrows the type for the code
    // below.
    requireNotNull(adminComponentName)

    // The environment query asks about DEVICE_POLICY_CONTROLLER. Only a state code of 4 counts as
    // ready, and any other value logs ENVIRONMENT_NOT_READY.
    try {
      val environmentRequestBuilder = zzfj.zza()
      val controllerBuilder = zzlw.zza()
      controllerBuilder.zza(zzlv.DEVICE_POLICY_CONTROLLER)
      environmentRequestBuilder.zza(controllerBuilder.zzA() as zzlw)
      val environmentRequest = environmentRequestBuilder.zzA() as zzfj

      val environmentResponse =
        zzh.zzf(environmentRequest, zzaqn())
      if (environmentResponse.zzc() != 4) {
        zzs(flowLogger, zzbne.ENVIRONMENT_NOT_READY, zzbtr.API_LAYER_WIRE, null)
        throw pz1("[AccountSetup] Environment is not prepared.")
      }
    } catch (exception: zzasx) {
      zza.zze("[AccountSetup] Error getting environment", exception)
      zzs(flowLogger, zzbne.UNKNOWN_EXCEPTION, zzbtr.API_LAYER_WIRE, zzaah.zzb(exception))
      throw bf("[AccountSetup] Error getting environment", exception)
    }

    // Scope delegation runs only after both component checks and the environment check have
    // passed.
    zzo(adminComponentName)

    // Components are sent as flattenToString values, for example "com.example/com.example.Admin",
    // together with the flow logger's id from zzb().
    val request =
      zzfp.zza().apply {
          zzb(startAccountSetupRequest.b())

          val notificationReceiver = zzaq.zza(zzap.zza())
          notificationReceiver.zzb(notificationReceiverComponentName.flattenToString())
          zzd(notificationReceiver.zza())

          val admin = zzaq.zza(zzap.zza())
          admin.zzb(adminComponentName.flattenToString())
          zza(admin.zza())

          zzc(flowLogger.zzb())
        }
      .zzA() as zzfp

    val response = zzl(request, flowLogger)
    // zzbj receives a field of the returned attempt together with the same flow id that was sent
    // in the request.
    zzbj.zzb(response.zza().zzl(), flowLogger.zzb())
    return zzca.zza(response.zza())
  }

  fun startAccountSetupFuture(
    startAccountSetupRequest: yh6
  ): ListenableFuture<ue> {
    // Each call makes a fresh CoroutineScope with no parent job, so the coroutine is tied only to
    // the returned future. Cancelling the future cancels the coroutine.
    return zzn().future { startAccountSetup(startAccountSetupRequest) }
  }

  // Always fails with a NullPointerException before any request is sent.
  suspend fun cancelAccountSetupAttempt(cancelAccountSetupAttemptRequest: xe0): ue {
    throw NullPointerException()
  }

  fun cancelAccountSetupAttemptFuture(
    cancelAccountSetupAttemptRequest: xe0
  ): ListenableFuture<ue> {
    return zzn().future { cancelAccountSetupAttempt(cancelAccountSetupAttemptRequest) }
  }

  fun getLifecycleObserver(): wq3 {
    return zzj
  }

  suspend fun launchAuthenticationActivity(launchAuthenticationActivityRequest: eo3): ue {
    return zzj(
      launchAuthenticationActivityRequest,
      zzbtr.API_LAYER_PUBLIC_KOTLIN_SUSPEND,
    )
  }

  fun launchAuthenticationActivityFuture(
    launchAuthenticationActivityRequest: eo3
  ): ListenableFuture<ue> {
    return zzn().future { launchAuthenticationActivity(launchAuthenticationActivityRequest) }
  }

  suspend fun listAccountSetupAttempts(): List<ue> {
    // An empty request is sent. Each returned attempt is converted by zzca, and an empty reply
    // gives an empty list.
    val request = zzfl.zza().zzA() as zzfl
    val flowLogger = zzl.zza(zzalx.LIST_ACCOUNT_SETUP_ATTEMPTS)

    try {
        val response =
            zzh.zzg(request, zzaqn())

        return response.zzc().map { zzca.zza(it) }
    } catch (exception: zzasx) {
        zza.zze(
            "Error listing account setup attempts.",
            exception,
        )
        // zzt returns the mapped exception rather than throwing it, so the throw here is what ends
        // the call.
        throw zzt(exception, flowLogger)
    }
  }

  fun listAccountSetupAttemptsFuture(): ListenableFuture<List<ue>> {
    return zzn().future { listAccountSetupAttempts() }
  }

  private fun zzh(result: vh) {
    // Through the safe-call chain, a null zzk stays null. Otherwise zzk is rebuilt from its own
    // d() builder with f set.
    CoroutineScope(zzg).launch {
      zzk = zzk?.d()?.f(ue.e.b())?.a()
    }
  }

  // Always fails with a NullPointerException before the activity is launched.
  private suspend fun zzj(
    launchAuthenticationActivityRequest: eo3,
    publicApiLayer: zzbtr,
  ): ue {
    throw NullPointerException()
  }

  private suspend fun zzk(
    bundle: Bundle?,
    attempt: ue,
    flowLogger: zzaae,
  ) {
    // The cast throws ClassCastException if zzd.zzb does not yield an Intent.
    val intent = zzd.zzb(bundle) as Intent
    // The attempt is stored before the launch, so zzh has something to update when the result
    // comes back.
    zzk = attempt
    val launchEvent = zzbsy.zza(zzbpz.zzc())
    val launchStep = zzbtc.zza(zzbpu.zzc())
    launchStep.zzb(zzbpt.LAUNCH_AUTHENTICATION_ACTIVITY)
    launchEvent.zze(launchStep.zza())
    launchEvent.zzb(zzbtr.API_LAYER_WIRE)

    zzr(flowLogger, launchEvent.zza(), null)
    zzi.zza(intent)
  }

  private suspend fun zzl(
    request: zzfp,
    flowLogger: zzaae,
  ): zzfr {
    // The send step is logged before the call, so it appears in the flow even when the call fails.
    val requestEvent = zzbmr.zza(zzbnm.zzc())
    val requestStep = zzbmv.zza(zzbnj.zzc())
    requestStep.zzb(zzbni.SEND_START_ACCOUTNT_SETUP_REQUEST)
    requestEvent.zzd(requestStep.zza())
    requestEvent.zzb(zzbtr.API_LAYER_WIRE)

    zzq(flowLogger, requestEvent.zza(), null)

    try {
      return zzh.zzh(request, zzaqn())
    } catch (exception: zzasx) {
      zza.zze("Error starting account setup.", exception)
      throw zzt(exception, flowLogger)
    }
  }

  private fun zzn(): CoroutineScope {
    return CoroutineScope(zzf)
  }

  // Lets Android Device Policy manage app restrictions on behalf of the admin.
  private fun zzo(adminComponentName: ComponentName) {
    try {
      val delegatedScopes =
        zze.getDelegatedScopes(
          adminComponentName,
          "com.google.android.apps.work.clouddpc",
        )

      // The set removes duplicate scopes, and the contains check below makes repeat calls return
      // early without writing.
      val scopes =
        delegatedScopes
          .toSet()

      zza.zzb("Current delegated scopes for Android Device Policy: $scopes")

      if (scopes.contains("delegation-app-restrictions")) {
        zza.zzb(
          "DELEGATION_APP_RESTRICTIONS is already present in the delegated scopes for Android Device Policy."
        )
        return
      }

      // setDelegatedScopes replaces the whole list, so existing scopes are kept. For example,
      // ["delegation-cert-install"] becomes ["delegation-cert-install",
      // "delegation-app-restrictions"].
      val updatedDelegatedScopes =
        scopes
          .plus("delegation-app-restrictions")
      zza.zzb(
        "About to set updated delegated scopes for Android Device Policy: $updatedDelegatedScopes"
      )

      zze.setDelegatedScopes(
        adminComponentName,
        "com.google.android.apps.work.clouddpc",
        updatedDelegatedScopes
          .toList(),
      )
    } catch (exception: SecurityException) {
      throw bf("Failed to delegate app restriction management.", exception)
    }
  }

  private fun zzp(
    adminComponentName: ComponentName?,
    flowLogger: zzaae,
  ) {
    if (adminComponentName == null) {
        zzs(
            flowLogger,
            zzbne.INVALID_ADMIN_COMPONENT_EXCEPTION,
            zzbtr.API_LAYER_PUBLIC_KOTLIN_SUSPEND,
            null,
        )

        throw xe("adminComponentName is not set in the request.")
    }

    // Both component validators compare against this context's package, so only the calling app's
    // own components pass.
    if (zzb.packageName != adminComponentName.packageName) {
        zzs(
            flowLogger,
            zzbne.INVALID_ADMIN_COMPONENT_EXCEPTION,
            zzbtr.API_LAYER_PUBLIC_KOTLIN_SUSPEND,
            null,
        )

        throw xe("adminComponentName must belong to the same package as the calling app.")
    }

    val activeAdmins =
        zze.getActiveAdmins()

    // getActiveAdmins can return null when no admin is active, and that case counts as not active.
    val isInActiveAdmins =
        activeAdmins != null && activeAdmins.contains(adminComponentName)

    if (!isInActiveAdmins) {
        zzs(
            flowLogger,
            zzbne.INVALID_ADMIN_COMPONENT_EXCEPTION,
            zzbtr.API_LAYER_PUBLIC_KOTLIN_SUSPEND,
            null,
        )

        throw xe("adminComponentName must be an active admin.")
    }

    zza.zzb("Verified adminComponentName")
  }

  private fun zzq(
    flowLogger: zzaae,
    accountSetupEvent: zzbnm,
    flowLogError: zzbpl?,
  ) {
    // Every event is wrapped in an ACCOUNT_SETUP_EVENT envelope, and error details are attached
    // only when flowLogError is non-null.
    val logEvent = zzbmz.zza(zzbnq.zzc())
    logEvent.zzn(zzbub.ACCOUNT_SETUP_EVENT)
    logEvent.zzb(accountSetupEvent)
    flowLogError?.let { logEvent.zzq(it) }
    flowLogger.zzc(logEvent.zza())
  }

  private fun zzr(
    flowLogger: zzaae,
    launchEvent: zzbpz,
    flowLogError: zzbpl?,
  ) {
    // This uses the same envelope as zzq but stores a launch event instead of an account-setup
    // event.
    val logEvent = zzbmz.zza(zzbnq.zzc())
    logEvent.zzn(zzbub.ACCOUNT_SETUP_EVENT)
    logEvent.zzr(launchEvent)

    flowLogger.zzc(logEvent.zza())
  }

  private fun zzs(
    flowLogger: zzaae,
    errorCode: zzbne,
    publicApiLayer: zzbtr,
    flowLogError: zzbpl?,
  ) {
    // An error event carries an error code and an API layer but no step, and zzq records it.
    val errorEvent = zzbmr.zza(zzbnm.zzc())
    val error =
        zzbmt.zza(zzbnf.zzc())
    error.zzb(errorCode)
    errorEvent.zzc(error.zza())

    errorEvent.zzb(publicApiLayer)

    zzq(flowLogger, errorEvent.zza(), flowLogError)
  }

  /**
   * The status code's ordinal picks the branch, and a null code skips the when and yields bf. For
   * ordinal 3, a scope matching zzku.zzc logs INVALID_ENROLLMENT_TOKEN_EXCEPTION and yields ye.
   */
  private fun zzt(
    exception: zzasx,
    flowLogger: zzaae,
  ): ik {
    val pScope =
        exception.zza()

    // A null message becomes an empty string, so every mapped exception gets a non-null message.
    val nullToEmpty = exception.message ?: ""
    val code =
        exception.zzb().zzb()

    when (code?.ordinal) {
        3 -> {
            if (pScope != null && pScope.zzg(zzku.zzc())) {
                zzs(
                    flowLogger,
                    zzbne.INVALID_ENROLLMENT_TOKEN_EXCEPTION,
                    zzbtr.API_LAYER_WIRE,
                    zzaah.zzb(exception),
                )
                return ye(nullToEmpty, exception)
            }

            return bf(nullToEmpty, exception)
        }

        // Scopes are tested in order, zzb, then zzd, then zza, and the first match wins. For
        // example, a scope matching both zzb and zzd yields xe. These results are returned without
        // logging an error event.
        9 -> {
            if (pScope != null && pScope.zzg(zzku.zzb())) {
                return xe(nullToEmpty, exception)
            }

            if (pScope != null && pScope.zzg(zzku.zzd())) {
                return ze(nullToEmpty, exception)
            }

            if (pScope != null && pScope.zzg(zzku.zza())) {
                return ve(nullToEmpty, exception)
            }

            return bf(nullToEmpty, exception)
        }
    }

    return bf(nullToEmpty, exception)
  }

  companion object {
    /**
     * One logger with this tag is shared by all instances.
     */
    private val zza: zzaad =
      zzaac.zza("AndroidDeviceManagementApiAccountSetupClient")
  }
}
