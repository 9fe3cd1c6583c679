/*
 * Prepares the device environment for an admin and reports whether it is ready. Progress is kept
 * in the shared provisioningEnvironmentFlow, which every path reads and writes. When the flow is
 * in an unavailable state, one caller drives the full sequence: a Phonesky update, a CloudDPC
 * install through playInstallClient, and a prepare command sent through environmentAmapiClient.
 * Other callers wait for the flow to reach a final state instead. Each step logs an event through
 * a Firelog logger, and the Async variants run the suspending methods as futures on the injected
 * dispatcher.
 */
package com.google.android.gms.internal.amapi

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import unnamed.AdpNotInstalledException
import unnamed.CoroutineDispatcher
import unnamed.CoroutineScope
import unnamed.DeviceRole
import unnamed.DurationUnit
import unnamed.EnvironmentPreparer
import unnamed.GetEnvironmentRequest
import unnamed.InternalErrorException
import unnamed.ListenableFuture
import unnamed.MessageException
import unnamed.PolicyEvent2
import unnamed.PrepareEnvironmentRequest
import unnamed.RequestException
import unnamed.TaskCancellationException
import unnamed.Versioned
import unnamed.Versioned.VersionedState
import unnamed.first
import unnamed.future
import unnamed.toDuration
import unnamed.withTimeout

/** Implementation of [EnvironmentPreparer] that ensures that the required environment is ready. */
class ProvisioningEnvironmentClient(
  private val context: Context,
  val dispatcher: CoroutineDispatcher,
  private val phoneskyUpdaterClientFactory: (ComponentName) -> zzxo,
  val playInstallClient: zzwu,
  private val devicePolicyManager: DevicePolicyManager,
  private val environmentAmapiClient: zzwc,
  private val provisioningEnvironmentFlow: zzyk,
  private val firelogFlowLoggerFactory: zzaai,
) : EnvironmentPreparer {
  // A new scope on the injected dispatcher for every asynchronous call
  private fun coroutineScope(): CoroutineScope = CoroutineScope(dispatcher)

  suspend fun getEnvironment(
    request: GetEnvironmentRequest,
  ): Versioned {
    // This reads the flow's current value once and does not wait for any change.
    val environment = provisioningEnvironmentFlow.zza().value
    // Only the zzyf state counts as ready. Every other state gives a NOT_UP_TO_DATE answer.
    if (environment == zzyf.zza) {
      return ENVIRONMENT_READY
    }

    // The installed or not-installed flag depends only on zzzw.zza(context), whatever the flow's
    // state is.
    val isCloudDpcInstalled =
      if (zzzw.zza(context)) {
        VersionedState.State.INSTALLED
      } else {
        VersionedState.State.NOT_INSTALLED
      }
    return Versioned.builder()
      .setState(
        VersionedState.builder()
          .setVersion(VersionedState.Version.NOT_UP_TO_DATE)
          .setState(isCloudDpcInstalled)
          .build()
      )
      .build()
  }

  /**
   * Each call creates a fresh scope on the dispatcher, so the future's coroutine does not share a
   * Job with any other call.
   */
  fun getEnvironmentAsync(request: GetEnvironmentRequest): ListenableFuture<Versioned> =
    coroutineScope().future { getEnvironment(request) }

  override suspend fun prepareEnvironment(
    request: PrepareEnvironmentRequest,
    componentName: ComponentName?,
  ): PolicyEvent2 {
    // Preconditions: the request must name an admin, and that admin must be in the
    // DevicePolicyManager's active admin list. Otherwise a MessageException is thrown before any
    // state changes.
    val adminComponent =
      request.admin ?: throw MessageException("Admin ComponentName cannot be null.")
    // The `!= true` check also rejects a null activeAdmins list, not just a list that lacks the
    // admin.
    if (devicePolicyManager.activeAdmins?.contains(adminComponent) != true) {
      throw MessageException("Admin is not active or no active admins found.")
    }

    // The unavailable states start a new install. Any other state, including one where another
    // caller is mid-install, waits for that work to finish.
    return if (isEnvironmentUnavailable()) {
      installCloudDpcAndUpdate(request, componentName, adminComponent)
    } else {
      waitForEnvironmentPreparation()
    }
  }

  override fun prepareEnvironmentAsync(
    request: PrepareEnvironmentRequest,
    componentName: ComponentName?,
  ): ListenableFuture<PolicyEvent2> =
    coroutineScope().future { prepareEnvironment(request, componentName) }

  /**
   * Logs one PREPARE_ENVIRONMENT_EVENT per API layer. Each event's payload carries a status built
   * from errorCode.
   */
  private fun reportInstallFailure(
    fireLogEventLogger: zzaae,
    apiLayers: Iterable<zzbtr>,
    errorCode: zzbri,
  ) {
    for (apiLayer in apiLayers) {
      val event = zzbmz.zza(zzbnq.zzc())
      event.zzn(zzbub.PREPARE_ENVIRONMENT_EVENT)
      val payloadBuilder = zzbtg.zza(zzbrl.zzd())
      payloadBuilder.zzd(apiLayer)
      val statusBuilder = zzbti.zza(zzbrc.zzc())
      statusBuilder.zzb(errorCode)
      payloadBuilder.zze(statusBuilder.zza())
      event.zzs(payloadBuilder.zzb())
      fireLogEventLogger.zzc(event.zza())
    }
  }

  private suspend fun installCloudDpcAndUpdate(
    request: PrepareEnvironmentRequest,
    componentName: ComponentName?,
    adminComponent: ComponentName,
  ): PolicyEvent2 {
    val fireLogEventLogger = firelogFlowLoggerFactory.zza(zzalx.PREPARE_ENVIRONMENT)
    // Moving the flow to zzyi takes it out of the unavailable set. Concurrent prepareEnvironment
    // calls then wait rather than start a second install.
    provisioningEnvironmentFlow.zzb(zzyi.zza)

    // Use Phonesky to install/update CloudDPC
    val phoneskyUpdater = phoneskyUpdaterClientFactory(adminComponent)
    val updateResult = phoneskyUpdater.zzb()
    logger.zzb("Phonesky update result: $updateResult")

    reportPendingState(
      fireLogEventLogger,
      apiLayers = listOf(zzbtr.API_LAYER_PUBLIC),
      state = zzbrg.PENDING_PHONESKY_UPDATE,
      roles = request.roles,
    )
    // A Phonesky result other than zzxl or zzxm is only reported. The install step still runs
    // afterwards.
    if (updateResult !is zzxl && updateResult !is zzxm) {
      reportInstallFailure(
        fireLogEventLogger,
        apiLayers = listOf(zzbtr.API_LAYER_WIRE_PHONESKY),
        errorCode = zzbri.PLAY_STORE_UPDATE_UNRECOVERABLE_EXCEPTION,
      )
    }

    provisioningEnvironmentFlow.zzb(zzye.zza)
    try {
      reportPendingState(
        fireLogEventLogger,
        apiLayers = listOf(zzbtr.API_LAYER_WIRE_PHONESKY),
        state = zzbrg.PENDING_CLOUDDPC_UPDATE_OR_INSTALLATION,
        roles = request.roles,
      )
      // Only the first value emitted for the controller roles is used. Waiting for it is capped at
      // installTimeout, which is two minutes.
      val result =
        withTimeout(installTimeout) {
          playInstallClient.zza(controllerRoles).first()
        }
      fireLogEventLogger.zza()
      // A result outside installSuccessStates marks the flow zzyd, so the next prepareEnvironment
      // call will try the install again. It then logs an unrecoverable failure and throws.
      if (result !in installSuccessStates) {
        provisioningEnvironmentFlow.zzb(zzyd.zza)
        reportInstallFailure(
          fireLogEventLogger,
          apiLayers = listOf(zzbtr.API_LAYER_WIRE_PHONESKY),
          errorCode = zzbri.ANDROID_DEVICE_POLICY_INSTALL_OR_UPDATE_UNRECOVERABLE_EXCEPTION,
        )
        throw AdpNotInstalledException()
      }

      logger.zzb("CloudDPC install and Phonesky update succeeded")
      return awaitCloudDpcPrepared(request, fireLogEventLogger)
    } catch (at: TaskCancellationException) {
      logger.zze("Timed out waiting for CloudDPC install to complete.", at)
      provisioningEnvironmentFlow.zzb(zzyd.zza)
      reportInstallFailure(
        fireLogEventLogger,
        apiLayers = listOf(zzbtr.API_LAYER_WIRE_PHONESKY),
        errorCode = zzbri.ANDROID_DEVICE_POLICY_INSTALL_OR_UPDATE_RECOVERABLE_EXCEPTION,
      )
      throw RequestException(at)
    }
  }

  /**
   * Success needs two things: the command response must report zzd() as true, and its status must
   * be PREPARED. Anything else marks the flow zzyd and throws a RequestException.
   */
  private suspend fun awaitCloudDpcPrepared(
    request: PrepareEnvironmentRequest,
    fireLogEventLogger: zzaae,
  ): PolicyEvent2 {
    try {
      val commandRequest = zzwz.zza(request)

      val commandResponse = environmentAmapiClient.zzb(commandRequest)
      if (!commandResponse.zzd() || commandResponse.zza().zzb() != zzzc.PREPARED) {
        provisioningEnvironmentFlow.zzb(zzyd.zza)
        logger.zzd("Unknown error in CloudDPC")
        reportInstallFailure(
          fireLogEventLogger,
          apiLayers = listOf(zzbtr.API_LAYER_WIRE),
          errorCode =
            zzbri.ANDROID_DEVICE_POLICY_INSTALL_OR_UPDATE_RECOVERABLE_EXCEPTION,
        )
        throw RequestException()
      }
      // On success, one event is logged on the wire layer. Its payload is built from zzbtm instead
      // of a status or pending state.
      for (apiLayer in listOf(zzbtr.API_LAYER_WIRE)) {
        val event = zzbmz.zza(zzbnq.zzc())
        event.zzn(zzbub.PREPARE_ENVIRONMENT_EVENT)
        val payloadBuilder = zzbtg.zza(zzbrl.zzd())
        payloadBuilder.zzd(apiLayer)
        payloadBuilder.zzg(
          zzbtm.zza(zzbrk.zzc())
            .zza()
        )
        event.zzs(payloadBuilder.zzb())
        fireLogEventLogger.zzc(event.zza())
      }
      // Setting zzyf releases any callers blocked in waitForEnvironmentPreparation. It also makes
      // later getEnvironment calls return ENVIRONMENT_READY.
      provisioningEnvironmentFlow.zzb(zzyf.zza)
      return PolicyEvent2.builder().setVersioned(ENVIRONMENT_READY).build()
    } catch (e: zzasx) {
      // Handle service exception
      when (e.zzb().zzb()) {
        zzasw.zze.zzb() -> {
          // Permission Denied
          logger.zzd("Permission denied to call Android Device Policy app.")
          throw SecurityException("Permission denied to call Android Device Policy app.")
        }
        zzasw.zzh.zzb() -> {
          // Unimplemented
          logger.zzd("CloudDPC API not implemented.")
          throw InternalErrorException(Exception("Unknown error"))
        }
        else -> {
          // Unknown error
          logger.zzd("Unknown error in CloudDPC")
          throw InternalErrorException(Exception("Unknown error"))
        }
      }
    }
  }

  private suspend fun waitForEnvironmentPreparation(): PolicyEvent2 {
    logger.zzb("Waiting for environment preparation...")
    try {
      // Wait for the environment to be prepared
      val result =
        withTimeout(preparationTimeout) {
          // Waits for the first flow value in finalEnvironmentStates, for up to
          // preparationTimeout, which is three minutes.
          provisioningEnvironmentFlow.zza().first { it in finalEnvironmentStates }
        }
          .also { logger.zzb("Environment preparation finished with state: $it") }

      // zzyf is the only success. zzyh and zzyd are final failures, and the else branch covers any
      // other value that reaches this point.
      return when (result) {
        zzyf.zza -> {
          preparedEnvironment
        }
        zzyh.zza,
        zzyd.zza -> {
          logger.zzd("Environment preparation failed with state: $result")
          throw InternalErrorException(
            Exception("Environment preparation failed with state: $result")
          )
        }
        else -> {
          logger.zzd("Reached unexpected state while waiting: $result")
          throw InternalErrorException(
            Exception("Unexpected state while waiting for environment preparation: $result")
          )
        }
      }
    } catch (at: TaskCancellationException) {
      // After a timeout the flow is marked zzyd. That is an unavailable state, so the next
      // prepareEnvironment call starts the install path.
      provisioningEnvironmentFlow.zzb(zzyd.zza)
      ProvisioningEnvironmentClient.logger.zze(
        "Timed out waiting for environment preparation to complete.",
        at,
      )
      throw RequestException(at)
    }
  }

  /**
   * Three states count as unavailable: zzyg, zzyh and zzyd. zzyf, zzyi, zzye and any other state
   * return false and send callers to the wait path.
   */
  private fun isEnvironmentUnavailable(): Boolean =
    when (provisioningEnvironmentFlow.zza().value) {
      zzyg.zza,
      zzyh.zza,
      zzyd.zza -> true
      else -> false
    }

  /**
   * Logs one pending-state event per API layer. It attaches the request's roles, each converted
   * with zzkv.zzb, to the payload.
   */
  private fun reportPendingState(
    fireLogEventLogger: zzaae,
    apiLayers: Iterable<zzbtr>,
    state: zzbrg,
    roles: List<DeviceRole>,
  ) {
    for (apiLayer in apiLayers) {
      val event = zzbmz.zza(zzbnq.zzc())
      event.zzn(zzbub.PREPARE_ENVIRONMENT_EVENT)

      val payloadBuilder = zzbtg.zza(zzbrl.zzd())
      payloadBuilder.zzd(apiLayer)
      val stateBuilder = zzbtk.zza(zzbre.zzc())
      stateBuilder.zzb(state)
      payloadBuilder.zzf(stateBuilder.zza())
      val extra = payloadBuilder.zza()
      payloadBuilder.zzc(extra, roles.map { zzkv.zzb(it) })
      event.zzs(payloadBuilder.zzb())
      fireLogEventLogger.zzc(event.zza())
    }
  }

  companion object {
    private val logger: zzaad = zzaac.zza("ProvisioningEnvironmentClient")
    @JvmField val ZERO = 0
    private val controllerRoles = setOf(DeviceRole.RoleType.DEVICE_POLICY_CONTROLLER)
    /**
     * These are the playInstallClient results accepted as a successful install. Any other result
     * ends in AdpNotInstalledException.
     */
    private val installSuccessStates = setOf<zzwt>(zzwr.zza, zzwo.zza, zzwp.zza)
    /**
     * These are the states that end waitForEnvironmentPreparation. One of them is success and two
     * are failures.
     */
    private val finalEnvironmentStates = setOf<zzyj>(zzyf.zza, zzyh.zza, zzyd.zza)
    /**
     * Waiters get three minutes, one more than the two-minute installTimeout.
     */
    private val preparationTimeout = 3.toDuration(DurationUnit.MINUTES)
    private val installTimeout = 2.toDuration(DurationUnit.MINUTES)
    private val ENVIRONMENT_READY =
      Versioned.builder()
        .setState(
          VersionedState.builder()
            .setVersion(VersionedState.Version.UP_TO_DATE)
            .setState(VersionedState.State.READY)
            .build()
        )
        .build()

    /**
     * This is the same event that awaitCloudDpcPrepared builds on success, so both paths return
     * equal results.
     */
    private val preparedEnvironment = PolicyEvent2.builder().setVersioned(ENVIRONMENT_READY).build()
  }
}
