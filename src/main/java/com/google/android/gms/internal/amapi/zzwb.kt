/*
 * Reports and prepares the device policy environment for the calling app on API level 28 and
 * above. The public suspend and ListenableFuture entry points both funnel into zzq (get) and zzr
 * (prepare), and each call creates its own event logger from zzi. The get path either answers
 * NOT_INSTALLED locally or asks the wire client and maps its enums onto Environment states. The
 * prepare path first validates an optional notification receiver component. It then calls the
 * device posture GMS client through zzp, checks its status code in zzo, and sends the wire request
 * in zzn. Every step logs pending, success or failure events, one per layer, through zzu for get
 * and zzv/zzw for prepare.
 */
package com.google.android.gms.internal.amapi

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import unnamed.AdpNotInstalledException
import com.google.android.gms.internal.amapi.ApiException
import unnamed.AppException
import unnamed.CoroutineDispatcher
import unnamed.CoroutineScope
import unnamed.DeviceRole
import unnamed.Environment
import unnamed.EnvironmentPreparer
import unnamed.GetEnvironmentRequest
import unnamed.GmsPrepareRequest
import unnamed.InternalErrorException
import unnamed.InvalidNotificationReceiverException
import unnamed.ListenableFuture
import unnamed.MessageException
import unnamed.MinimumApiLevelException
import unnamed.NotificationReceiverService
import unnamed.PrepareEnvironmentRequest
import unnamed.PrepareEnvironmentResponse
import unnamed.ProducerFunction
import unnamed.RequestException
import unnamed.ResponseStatusException
import unnamed.ResponseStatusResult
import unnamed.ResultFactory
import unnamed.ServiceException
import unnamed.UnsupportedApiCallException
import unnamed.UnsupportedApiException
import unnamed.await
import unnamed.future

/**
 * Per-call state lives in the logger that each call creates, so one instance can serve concurrent
 * calls through its fields alone.
 */
class zzwb(
    context: Context,
    environmentAmapiClient: zzwc,
    firelogFlowLoggerFactory: zzaai,
    dispatcher: CoroutineDispatcher,
    devicePostureGmsClient: ResultFactory,
    amapiEnvironmentHandlerClientProvider: ProducerFunction,
) : EnvironmentPreparer {
    /**
     * Supplies the package name, the package manager, the installation check in zzq and the
     * channel creation in zzr.
     */
    private val zze: Context = context
    /**
     * Wire client whose zzb sends the prepare request in zzn.
     */
    private val zzf: zzwc = environmentAmapiClient
    /**
     * Creates a fresh flow logger per call, keyed by the flow (GET_ENVIRONMENT or
     * PREPARE_ENVIRONMENT).
     */
    private val zzi: zzaai = firelogFlowLoggerFactory
    /**
     * Backs the new scope that zzs builds for each async call.
     */
    private val zzg: CoroutineDispatcher = dispatcher
    /**
     * Device posture client; its prepare(request, handler) future is awaited in zzp.
     */
    private val zzh: ResultFactory = devicePostureGmsClient

    suspend fun getEnvironment(request: GetEnvironmentRequest): Environment {
        // The mode value is logged as an extra layer alongside the wire and GMS layers.
        return zzq(request, zzaaa.KOTLIN_SUSPEND)
    }

    override suspend fun prepareEnvironment(
        request: PrepareEnvironmentRequest,
        adminComponent: ComponentName?,
    ): PrepareEnvironmentResponse {
        return zzr(request, adminComponent, zzaaa.KOTLIN_SUSPEND)
    }

    /**
     * Returns the result of the call to get environment.
     */
    fun getEnvironmentAsync(request: GetEnvironmentRequest): ListenableFuture<Environment> {
        // The async variant also passes KOTLIN_SUSPEND, so its logs carry the same mode layer as
        // the suspend call.
        return zzs().future { zzq(request, zzaaa.KOTLIN_SUSPEND) }
    }

    /**
     * Returns the result of the call to prepare environment.
     */
    override fun prepareEnvironmentAsync(
        request: PrepareEnvironmentRequest,
        adminComponent: ComponentName?,
    ): ListenableFuture<PrepareEnvironmentResponse> {
        return zzs().future { zzr(request, adminComponent, zzaaa.KOTLIN_SUSPEND) }
    }

    private fun zzs(): CoroutineScope {
        // Each call gets its own scope on zzg with no shared parent, so the futures launched by
        // separate calls are independent of each other.
        return CoroutineScope(zzg)
    }

    private suspend fun zzm(
        eventLogger: zzaae,
        request: GetEnvironmentRequest,
        mode: zzaaa,
    ): zzze {
        // Every outcome of this method arrives through the catch of zzasx, because the call in the
        // try never returns normally.
        zzu(eventLogger, listOf(zzbtr.API_LAYER_WIRE), zzvq.PENDING, zzbox.GET_ENVIRONMENT_FAILURE_REASON_UNSPECIFIED)
        try {
            zzyn.zza()
            // zzyn.zza() does not return normally.
            throw NullPointerException()
        } catch (e: zzasx) {
            // The status code is compared by reference (===) against the zzasw constants, so it
            // must be the same instance those constants hold.
            val code = e.zzb().zzb()
            if (code === zzasw.zze.zzb()) {
                // A security failure is not thrown; it becomes a NOT_PREPARED environment that zzq
                // maps by ordinal.
                zzu(
                    eventLogger,
                    listOf(zzbtr.API_LAYER_WIRE),
                    zzvq.FAILURE,
                    zzbox.GET_ENVIRONMENT_FAILURE_REASON_SECURITY_EXCEPTION
                )
                val builder = zzze.zza()
                builder.zza(zzzc.NOT_PREPARED)
                return builder.zzA() as zzze
            }
            if (code === zzasw.zzh.zzb()) {
                zzu(
                    eventLogger,
                    listOf(zzbtr.API_LAYER_WIRE),
                    zzvq.FAILURE,
                    zzbox.GET_ENVIRONMENT_FAILURE_REASON_API_NOT_IMPLEMENTED
                )
                // zzq catches this RequestException and reports INSTALLED with NOT_UP_TO_DATE
                // instead of failing.
                throw RequestException(e)
            }
            // Only this fallback branch also logs the mode layer, and the error carries an
            // identifier from the logger's context.
            zzu(
                eventLogger,
                listOf(zzbtr.API_LAYER_WIRE, mode.zza()),
                zzvq.FAILURE,
                zzbox.GET_ENVIRONMENT_FAILURE_REASON_INTERNAL_EXCEPTION
            )
            throw InternalErrorException(e, eventLogger.zzb().zzg())
        }
    }

    private suspend fun zzn(
        eventLogger: zzaae,
        request: PrepareEnvironmentRequest,
        mode: zzaaa,
    ): PrepareEnvironmentResponse {
        // The mode layer is left out of the pending event, but success and failure events below
        // include it.
        zzv(eventLogger, listOf(zzbtr.API_LAYER_WIRE), zzvq.PENDING)
        try {
            val layers = listOf(zzbtr.API_LAYER_WIRE, mode.zza())
            // The public request is converted to a wire builder, then the logger's context is
            // attached so the wire call is tied to this flow.
            val requestBuilder = zzwz.zza(request).zzat() as zzzr
            requestBuilder.zzb(eventLogger.zzb())
            val wireRequest = requestBuilder.zzA() as zzzs
            val response = zzf.zzb(wireRequest)
            // Success requires both the response flag and a PREPARED state. Any other combination
            // is reported as an unexpected environment state.
            if (!response.zzd() || response.zza().zzb() != zzzc.PREPARED) {
                zzw(
                    eventLogger,
                    layers,
                    zzvq.FAILURE,
                    zzbri.ANDROID_DEVICE_POLICY_UNEXPECTED_ENVIRONMENT_STATE_ERROR,
                    null
                )
                // This InternalErrorException is not a zzasx, so the catch below does not
                // intercept it.
                throw InternalErrorException(Exception("Unknown error"), eventLogger.zzb().zzg())
            }
            zzv(eventLogger, layers, zzvq.SUCCESS)
            val builder = PrepareEnvironmentResponse.builder()
            // The returned environment is always the shared READY / UP_TO_DATE value zzd, not
            // anything read from the wire response.
            builder.setEnvironment(zzd)
            return builder.build()
        } catch (e: zzasx) {
            val layers = listOf(zzbtr.API_LAYER_WIRE, mode.zza())
            val code = e.zzb().zzb()
            if (code === zzasw.zze.zzb()) {
                zzw(
                    eventLogger,
                    layers,
                    zzvq.FAILURE,
                    zzbri.PREPARE_ENVIRONMENT_FAILURE_REASON_SECURITY_EXCEPTION,
                    null
                )
                // A security status from the wire call surfaces to the caller as a plain
                // SecurityException.
                throw SecurityException("Permission denied to call Android Device Policy app.")
            }
            // Unlike zzm, an API-not-implemented status here is a hard internal error rather than
            // a fallback.
            if (code === zzasw.zzh.zzb()) {
                zzw(
                    eventLogger,
                    layers,
                    zzvq.FAILURE,
                    zzbri.PREPARE_ENVIRONMENT_FAILURE_REASON_API_NOT_IMPLEMENTED,
                    null
                )
                throw InternalErrorException(Exception("Unknown error"), eventLogger.zzb().zzg())
            }
            zzw(
                eventLogger,
                layers,
                zzvq.FAILURE,
                zzbri.PREPARE_ENVIRONMENT_FAILURE_REASON_INTERNAL_EXCEPTION,
                null
            )
            throw InternalErrorException(Exception("Unknown error"), eventLogger.zzb().zzg())
        }
    }

    /**
     * Sends the request to the GMS device posture API and, if its status code is accepted,
     * prepares the environment through the wire client.
     */
    private suspend fun zzo(
        channel: zzyw?,
        request: PrepareEnvironmentRequest,
        eventLogger: zzaae,
        mode: zzaaa,
    ): PrepareEnvironmentResponse {
        // The posture call uses a fixed GmsPrepareRequest; the caller's request is only used by
        // the later wire call in zzn.
        val result = zzp(channel, GmsPrepareRequest(1), eventLogger, mode)
        eventLogger.zza()
        val code = result.statusCode
        // Status codes 0, 1 and 2 pass. Any other code logs a failure built from the result and
        // throws a mapped exception. For example, 6 gives AdpNotInstalledException, 9 gives
        // MessageException, and 8 falls to InternalErrorException.
        if (code != 0 && code != 1 && code != 2) {
            zzv(eventLogger, listOf(mode.zza()), zzvq.FAILURE, zzwz.zzb(result))
            val cause = Throwable("GmsCore exception: " + result.statusCode)
            throw when (result.statusCode) {
                4, 6 -> AdpNotInstalledException(cause)
                5, 7 -> ServiceException(cause)
                9 -> MessageException(cause)
                10 -> AppException(cause)
                else -> InternalErrorException(Exception("GmsCore exception: " + result.statusCode))
            }
        }
        // Reached only for an accepted status code, so the wire preparation always follows a
        // passing GMS call.
        return zzn(eventLogger, request, mode)
    }

    private suspend fun zzp(
        channel: zzyw?,
        request: GmsPrepareRequest,
        eventLogger: zzaae,
        mode: zzaaa,
    ): ResponseStatusResult {
        // Failure events go to both the GMS layer and the mode layer, while pending and success
        // events below go to the GMS layer only.
        val reportFailure: (zzbrc) -> Unit = { failure ->
            zzv(eventLogger, listOf(zzbtr.API_LAYER_WIRE_GMS, mode.zza()), zzvq.FAILURE, failure)
        }
        // The handler given to the posture client carries the optional receiver channel, this
        // client and the flow logger.
        val handler = zzvw(channel, this, eventLogger)
        try {
            zzv(eventLogger, listOf(zzbtr.API_LAYER_WIRE_GMS), zzvq.PENDING)
            val result = zzh.prepare(request, handler).await()
            zzv(eventLogger, listOf(zzbtr.API_LAYER_WIRE_GMS), zzvq.SUCCESS)
            return result
        } catch (e: ResponseStatusException) {
            // A status failure is logged but not thrown. Its result is returned so that zzo
            // decides from the status code.
            zzv(eventLogger, listOf(zzbtr.API_LAYER_WIRE_GMS), zzvq.FAILURE, zzwz.zzb(e.result))
            return e.result
        } catch (e: UnsupportedApiCallException) {
            val failure = zzbti.zza(zzbrc.zzc())
            failure.zzb(zzbri.GOOGLE_PLAY_SERVICES_UNSUPPORTED_API_CALL_EXCEPTION)
            reportFailure(failure.zza())
            zzb.zze("Unsupported API call exception", e)
            throw UnsupportedApiException(e)
        } catch (e: ApiException) {
            val failure = zzbti.zza(zzbrc.zzc())
            // Predicates are checked in order: not-authorised wins over unsupported-API, which
            // wins over the presence of a connection result.
            failure.zzb(
                if (zzvm.zzb(e)) {
                    zzbri.NOT_AUTHORISED_ERROR
                } else if (zzvm.zza(e)) {
                    zzbri.GOOGLE_PLAY_SERVICES_UNSUPPORTED_API_CALL_EXCEPTION
                } else if (e.status.connectionResult != null) {
                    zzbri.GOOGLE_PLAY_SERVICES_CONNECTION_RESULT_FAILURE
                } else {
                    zzbri.GOOGLE_PLAY_SERVICES_API_EXCEPTION
                }
            )
            failure.zzd(e.status.statusCode)
            val connectionResult = e.status.connectionResult
            // Without a connection result the logged connection error code is 0.
            failure.zzc(connectionResult?.errorCode ?: 0)
            reportFailure(failure.zza())
            zzb.zze("API exception", e)
            // The thrown exception follows the same precedence as the logged reason:
            // SecurityException, then UnsupportedApiException, otherwise InternalErrorException.
            if (zzvm.zzb(e)) {
                throw SecurityException("Permission denied to call Google Play Services app.")
            }
            if (zzvm.zza(e)) {
                throw UnsupportedApiException(e)
            }
            throw InternalErrorException(e)
        } catch (e: Exception) {
            val failure = zzbti.zza(zzbrc.zzc())
            failure.zzb(zzbri.GMSCORE_CLIENT_UNKNOWN_EXCEPTION)
            reportFailure(failure.zza())
            zzb.zze("Exception", e)
            throw InternalErrorException(e)
        }
    }

    private suspend fun zzq(request: GetEnvironmentRequest, mode: zzaaa): Environment {
        // The version check runs before a logger exists, so calls below API 28 log nothing.
        if (Build.VERSION.SDK_INT < 28) {
            throw MinimumApiLevelException(28)
        }
        val eventLogger = zzi.zza(zzalx.GET_ENVIRONMENT)
        eventLogger.zza()
        zzu(eventLogger, listOf(mode.zza()), zzvq.PENDING, zzbox.GET_ENVIRONMENT_FAILURE_REASON_UNSPECIFIED)

        // When zzzw.zza reports false, the answer is built locally as NOT_INSTALLED with no
        // version set, and it is logged as a success.
        if (!zzzw.zza(zze)) {
            zzu(eventLogger, listOf(mode.zza()), zzvq.SUCCESS, zzbox.GET_ENVIRONMENT_FAILURE_REASON_UNSPECIFIED)
            val builder = Environment.builder()
            val policyEnvironment = Environment.DevicePolicyEnvironment.builder()
            policyEnvironment.setState(Environment.DevicePolicyEnvironment.State.NOT_INSTALLED)
            builder.setDevicePolicyEnvironment(policyEnvironment.build())
            return builder.build()
        }

        try {
            val wireEnvironment = zzm(eventLogger, request, mode)
            val builder = Environment.builder()
            val policyEnvironment = Environment.DevicePolicyEnvironment.builder()
            // The wire enums are mapped by their declaration position.
            val state = when (wireEnvironment.zzb().ordinal) {
                0, 1 -> Environment.DevicePolicyEnvironment.State.INSTALLED
                2 -> Environment.DevicePolicyEnvironment.State.READY
                3 -> Environment.DevicePolicyEnvironment.State.INSTALLED
                else -> throw NoWhenBranchMatchedException()
            }
            policyEnvironment.setState(state)
            val version = when (wireEnvironment.zzc().ordinal) {
                0, 1 -> Environment.DevicePolicyEnvironment.Version.NOT_UP_TO_DATE
                2 -> Environment.DevicePolicyEnvironment.Version.UP_TO_DATE
                3 -> Environment.DevicePolicyEnvironment.Version.NOT_UP_TO_DATE
                else -> throw NoWhenBranchMatchedException()
            }
            policyEnvironment.setVersion(version)
            builder.setDevicePolicyEnvironment(policyEnvironment.build())
            val environment = builder.build()
            zzu(eventLogger, listOf(mode.zza()), zzvq.SUCCESS, zzbox.GET_ENVIRONMENT_FAILURE_REASON_UNSPECIFIED)
            return environment
        } catch (e: RequestException) {
            zzu(eventLogger, listOf(mode.zza()), zzvq.SUCCESS, zzbox.GET_ENVIRONMENT_FAILURE_REASON_UNSPECIFIED)
            val builder = Environment.builder()
            val policyEnvironment = Environment.DevicePolicyEnvironment.builder()
            policyEnvironment.setState(Environment.DevicePolicyEnvironment.State.INSTALLED)
            policyEnvironment.setVersion(Environment.DevicePolicyEnvironment.Version.NOT_UP_TO_DATE)
            builder.setDevicePolicyEnvironment(policyEnvironment.build())
            return builder.build()
        }
    }

    private suspend fun zzr(
        request: PrepareEnvironmentRequest,
        notificationReceiver: ComponentName?,
        mode: zzaaa,
    ): PrepareEnvironmentResponse {
        if (Build.VERSION.SDK_INT < 28) {
            throw MinimumApiLevelException(28)
        }
        val eventLogger = zzi.zza(zzalx.PREPARE_ENVIRONMENT)
        eventLogger.zza()
        // The requested roles are attached only to this pending event; no later event in the flow
        // carries them.
        zzv(eventLogger, listOf(mode.zza()), zzvq.PENDING, roles = request.roles)

        // Logs receiver validation failures on the mode layer only, before the matching exception
        // is thrown.
        fun reportReceiverFailure(reason: zzbri) {
            zzw(eventLogger, listOf(mode.zza()), zzvq.FAILURE, reason, null)
        }

        val receiverChannel: zzaqc? = if (notificationReceiver != null) {
            // Receiver checks run in order: same package, class loadable, subclass of
            // NotificationReceiverService, then a declared and exported service. The first failing
            // check logs its reason and throws InvalidNotificationReceiverException.
            if (notificationReceiver.packageName != zze.packageName) {
                reportReceiverFailure(
                    zzbri.PREPARE_ENVIRONMENT_FAILURE_REASON_NOTIFICATION_RECEIVER_COMPONENT_NAME_EXCEPTION
                )
                throw InvalidNotificationReceiverException(
                    "notificationServiceComponentName should have packageName=${zze.packageName}"
                )
            }
            // The package check above runs first, so only class names that claim this app's
            // package are loaded here.
            val receiverClass = try {
                Class.forName(notificationReceiver.className)
            } catch (e: ClassNotFoundException) {
                reportReceiverFailure(
                    zzbri.PREPARE_ENVIRONMENT_FAILURE_REASON_NOTIFICATION_RECEIVER_COMPONENT_NAME_EXCEPTION
                )
                throw InvalidNotificationReceiverException(
                    "Cannot find class notificationReceiverComponentName refers to",
                    e
                )
            }
            if (!NotificationReceiverService::class.java.isAssignableFrom(receiverClass)) {
                reportReceiverFailure(
                    zzbri.PREPARE_ENVIRONMENT_FAILURE_REASON_NOTIFICATION_RECEIVER_DOES_NOT_SUBCLASS
                )
                throw InvalidNotificationReceiverException(
                    "notificationServiceComponentName should refer to a component name which is subclass of NotificationReceiverService."
                )
            }
            // A package with no declared services yields an empty array, which leads to the
            // not-exported failure below.
            val services: Array<ServiceInfo> =
                zze.packageManager.getPackageInfo(zze.packageName, PackageManager.GET_SERVICES).services
                    ?: emptyArray()
            // Each declared service is rebuilt as a ComponentName from its package and name and
            // compared with the receiver. A match only counts if the service is exported.
            val registered = services.firstOrNull { info ->
                notificationReceiver == ComponentName.createRelative(info.packageName, info.name) && info.exported
            }
            if (registered == null) {
                reportReceiverFailure(
                    zzbri.PREPARE_ENVIRONMENT_FAILURE_REASON_NOTIFICATION_RECEIVER_SERVICE_NOT_EXPORTED
                )
                throw InvalidNotificationReceiverException(
                    "notificationServiceComponentName must be a service which is registered in the manifest and exported."
                )
            }
            zzb.zzb("Verified notificationReceiverComponentName")
            // The verified receiver is turned into a channel, which zzo hands to the GMS call
            // through the handler.
            zzzz.zzc(zze, notificationReceiver)
        } else {
            null
        }

        // The channel is wrapped by the companion zza; without a receiver, zzo gets null.
        val response = zzo(receiverChannel?.let { zza(it) }, request, eventLogger, mode)
        // zzd runs only after zzo returns normally; an exception from zzo skips this call.
        receiverChannel?.zzd()
        return response
    }

    /**
     * Emits one GET_ENVIRONMENT_EVENT per layer. For example, layers [WIRE, mode] with FAILURE
     * produce two failure events with the same reason.
     */
    private fun zzu(eventLogger: zzaae, layers: Iterable<zzbtr>, status: zzvq, reason: zzbox) {
        for (layer in layers) {
            val event = zzbmz.zza(zzbnq.zzc())
            event.zzn(zzbub.GET_ENVIRONMENT_EVENT)
            val getEnvironmentEvent = zzbpc.zzc()
            getEnvironmentEvent.zza(layer)
            // The branches rely on the declaration order of zzvq: pending, success, failure. The
            // reason is only used in the failure branch.
            when (status.ordinal) {
                0 -> {
                    val pending = zzboz.zzc()
                    getEnvironmentEvent.zzc(pending.zzA() as zzboz)
                }
                1 -> {
                    val success = zzbpb.zzc()
                    getEnvironmentEvent.zzd(success.zzA() as zzbpb)
                }
                2 -> {
                    val failure = zzbov.zzc()
                    failure.zza(reason)
                    getEnvironmentEvent.zzb(failure.zzA() as zzbov)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            event.zzp(getEnvironmentEvent.zzA() as zzbpc)
            eventLogger.zzc(event.zza())
        }
    }

    /**
     * Works like zzu for prepare events. The default failure carries an unspecified reason, and
     * the failure value is only read when the status is failure.
     */
    private fun zzv(
        eventLogger: zzaae,
        layers: Iterable<zzbtr>,
        status: zzvq,
        failure: zzbrc = zzbti.zza(zzbrc.zzc())
            .also { it.zzb(zzbri.PREPARE_ENVIRONMENT_FAILURE_REASON_UNSPECIFIED) }
            .zza(),
        roles: List<DeviceRole>? = null,
    ) {
        for (layer in layers) {
            val event = zzbmz.zza(zzbnq.zzc())
            event.zzn(zzbub.PREPARE_ENVIRONMENT_EVENT)
            val prepareEvent = zzbtg.zza(zzbrl.zzd())
            prepareEvent.zzd(layer)
            // Uses the same zzvq ordinal order as zzu; a new zzvq constant reaches the throwing
            // branch.
            when (status.ordinal) {
                0 -> prepareEvent.zzf(zzbtk.zza(zzbre.zzc()).zza())
                1 -> prepareEvent.zzg(zzbtm.zza(zzbrk.zzc()).zza())
                2 -> prepareEvent.zze(failure)
                else -> throw NoWhenBranchMatchedException()
            }
            if (roles != null) {
                // Roles are converted one by one with zzkv.zzb and attached to every event emitted
                // in the loop.
                prepareEvent.zzc(prepareEvent.zza(), roles.map { zzkv.zzb(it) })
            }
            event.zzs(prepareEvent.zzb())
            eventLogger.zzc(event.zza())
        }
    }

    private fun zzw(
        eventLogger: zzaae,
        layers: Iterable<zzbtr>,
        status: zzvq,
        reason: zzbri,
        roles: List<DeviceRole>?,
    ) {
        // Wraps a single reason into a failure message and delegates to zzv without roles.
        val failure = zzbti.zza(zzbrc.zzc())
        failure.zzb(reason)
        zzv(eventLogger, layers, status, failure.zza(), null)
    }

    companion object {
        const val zza = 0
        /**
         * Shared logger used for error logs in zzp and the verification note in zzr.
         */
        private val zzb: zzaad = zzaac.zza("BeaconEnvironmentClient")
        private val zzc: Set<DeviceRole.RoleType> =
            setOf(
                DeviceRole.RoleType.MOBILE_THREAT_DEFENSE_ENDPOINT_DETECTION_RESPONSE,
                DeviceRole.RoleType.COMPANION_APP,
                DeviceRole.RoleType.IDENTITY_PROVIDER,
                DeviceRole.RoleType.SECURITY_TOOL,
                DeviceRole.RoleType.DEVICE_POLICY_CONTROLLER,
            )
        /**
         * The READY / UP_TO_DATE environment returned by every successful prepare call in zzn.
         */
        private val zzd: Environment

        init {
            // This builder is filled but never built.
            val installedBuilder = Environment.builder()
            val installedEnvironment = Environment.DevicePolicyEnvironment.builder()
            installedEnvironment.setVersion(Environment.DevicePolicyEnvironment.Version.UP_TO_DATE)
            installedEnvironment.setState(Environment.DevicePolicyEnvironment.State.INSTALLED)
            installedBuilder.setDevicePolicyEnvironment(installedEnvironment.build())

            // Only this second builder is built and stored in zzd.
            val readyBuilder = Environment.builder()
            val readyEnvironment = Environment.DevicePolicyEnvironment.builder()
            readyEnvironment.setVersion(Environment.DevicePolicyEnvironment.Version.UP_TO_DATE)
            readyEnvironment.setState(Environment.DevicePolicyEnvironment.State.READY)
            readyBuilder.setDevicePolicyEnvironment(readyEnvironment.build())
            zzd = readyBuilder.build()
        }

        internal fun zza(channel: zzamk): zzyw {
            // Pairs the receiver channel with zzamj.zza to form the handler channel used in zzp.
            return zzyw(channel, zzamj.zza)
        }
    }
}
