/*
 * Provides a client for migrating device management, with three operations: read one migration
 * attempt, list the latest attempts, and start a migration. Each operation has a ListenableFuture
 * form, which runs on a new scope over the main dispatcher, and a suspend form. Both forms call
 * one private suspend implementation, passing a tag that records which form was used. Each
 * implementation takes a fresh flow logger from zzg, logs pending, success or failure events per
 * API layer, and sends its request through zzd. The constructor needs a DevicePolicyManager and
 * throws IllegalStateException if none is available.
 */
package com.google.android.gms.internal.amapi

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import unnamed.ApiLevelTooLowException
import unnamed.CoroutineDispatcher
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScope
import unnamed.CoroutineScopeUtils
import unnamed.DpcMigrationAttempt
import unnamed.DpcSignatureMismatchError
import unnamed.GetMigrationAttemptRequest
import unnamed.GoogleSignatureMismatchError
import unnamed.InternalFailureResult
import unnamed.InvalidMigrationTokenException
import unnamed.ListenableFuture
import unnamed.ManagementModeMismatchException
import unnamed.MigrationInProgressException
import unnamed.MigrationRequest
import unnamed.MigrationTokenExpiredException
import unnamed.PackageMismatchError
import unnamed.UnknownError
import unnamed.WrongDeviceTokenException
import unnamed.asDeferred
import unnamed.systemServiceOf

class zzso(context: Context) {

    /**
     * Kept so that zzm can compare the calling app's package name with the admin component's
     * package.
     */
    private val zzb: Context = context

    /**
     * Source of flow loggers: each operation and the init block call zzg.zza(DPC_MIGRATION) to get
     * a new one. It must be declared above the init block, because property initializers and init
     * blocks run in declaration order.
     */
    private val zzg = zzaai(context)

    /**
     * Every remote call goes through this object, with a new zzaqn() passed on each call. It is
     * built from the context and the component named here, with null as the third argument.
     */
    private val zzd =
        zztp(
            zzzz.zza(
                context,
                ComponentName(
                    "com.google.android.apps.work.clouddpc",
                    "com" +
                        ".google.android.apps.work.clouddpc.vanilla.dpcmigration.services.DpcMigra" +
                        "tionEndpointService"),
                null),
            zzamj.zza)

    /**
     * Dispatcher for the scopes that zzl creates for the future-based methods; the suspend
     * variants run on the caller's coroutine context instead.
     */
    private val zzc: CoroutineDispatcher = CoroutineDispatchers.mainDispatcher

    /**
     * Gets the DPC Migration state.
     * @return ListenableFuture containing an Management API DpcMigrationAttempt representing
     * the DPC-DPC migration state.
     */
    fun getMigrationAttempt(getMigrationAttemptRequest: GetMigrationAttemptRequest):
        ListenableFuture<DpcMigrationAttempt?> =
        zzl().asDeferred {
            // The JAVA_CALLBACK tag makes the caller-layer events name the future-based entry
            // point.
            zzi(
                getMigrationAttemptRequest, zzaaa.JAVA_CALLBACK) }

    /**
     * Coroutine variant of [getMigrationAttempt].
     * @return DpcMigrationAttempt representing the DPC-DPC migration state.
     */
    suspend fun getMigrationAttemptAwait(getMigrationAttemptRequest:
                                               GetMigrationAttemptRequest): DpcMigrationAttempt? =
        zzi(getMigrationAttemptRequest, zzaaa.KOTLIN_SUSPEND)

    /**
     * Internal implementation for getMigrationAttempt.
     */
    private suspend fun zzi(
        request: GetMigrationAttemptRequest,
        callSource: zzaaa
    ): DpcMigrationAttempt? {
        // All events of this call go to this one logger, and its flow data is also put into the
        // request, so the request and its events share one flow id.
        val flowLogger = zzg.zza(zzalx.DPC_MIGRATION);
        // Marks the call as pending on the caller's layer before any request is built or sent.
        zzp(
            flowLogger, zzbud.MIGRATION_EVENT_TYPE_GET_MIGRATION,
            listOf(callSource.zza()),
            isPending = true,
            isSuccess = false,
            failureReason = null,
            tokenName = null,
            attemptName = request.attemptName, flowPayload = null);
        // Read once and copied into the request message below.
        val flowData = flowLogger.zzb()
        // Builds the inner request holding only the attempt name; the cast is needed because the
        // builder's zzA() returns a broader type.
        val getMigrationRequest = zztg.zza()
            .also { it.zza(request.attemptName) }
            .zzA() as zztg
        // Converts the inner request to the wire message type, then rebuilds it with the flow
        // data. The !! throws NullPointerException if the conversion returns null, before any wire
        // event is logged.
        val requestMessage = ((zztb.zza.convert(getMigrationRequest)!! as zzuc).zzat() as zzub)
            .also { it.zza(flowData) }
            .zzA() as zzuc
        // The catch branch either throws InternalFailureResult or calls zzq, which returns
        // Nothing, so response is always set once control passes the try.
        val response: zzue = try {
            // The wire layer gets its own pending event, separate from the caller-layer event
            // logged above.
            zzp(
                flowLogger, zzbud.MIGRATION_EVENT_TYPE_GET_MIGRATION,
                listOf(zzbtr.API_LAYER_WIRE),
                isPending = true,
                isSuccess = false,
                failureReason = null,
                tokenName = null,
                attemptName = request.attemptName, flowPayload = null);
            // The success event in also runs only when the call returns without throwing. That
            // wire event carries the success payload from zzaah.zza().
            zzd.zza(requestMessage, zzaqn())
                .also {
                    zzp(
                        flowLogger, zzbud.MIGRATION_EVENT_TYPE_GET_MIGRATION,
                        listOf(zzbtr.API_LAYER_WIRE),
                        isPending = false,
                        isSuccess = true,
                        failureReason = null,
                        tokenName = null,
                        attemptName = request.attemptName, flowPayload = zzaah.zza());
                };
        } catch (e: zzasx) {
            // The failure is logged together with the exception before the event type is chosen.
            zza.zze("getMigrationAttempt gRPC call to CloudDPC failed", e)

            // Failure events go to both the wire and caller layers in one zzp call, but zzp
            // attaches the payload only to the wire event.
            var apiLayers = listOf(zzbtr.API_LAYER_WIRE, callSource.zza())

            // Only status zzasw.zze is reported as a security failure and turned into
            // SecurityException; every other status is wrapped in InternalFailureResult.
            when (e.zzb()) {
                zzasw.zze -> {
                    zzp(
                        flowLogger,
                        zzbud.MIGRATION_EVENT_TYPE_GET_MIGRATION,
                        apiLayers,
                        isPending = false,
                        isSuccess = false,
                        failureReason = zzbuf.MIGRATION_FAILURE_REASON_SECURITY_EXCEPTION,
                        tokenName = null,
                        attemptName = request.attemptName,
                        flowPayload = zzaah.zzb(e))
                    // zzq always throws, so this branch never supplies a response.
                    zzq()
                }

                else -> {
                    zzp(
                        flowLogger,
                        zzbud.MIGRATION_EVENT_TYPE_GET_MIGRATION,
                        apiLayers,
                        isPending = false,
                        isSuccess = false,
                        failureReason =
                        zzbuf.MIGRATION_FAILURE_REASON_INTERNAL_EXCEPTION,
                        tokenName = null,
                        attemptName = request.attemptName,
                        flowPayload = zzaah.zzb(e))
                    throw InternalFailureResult(e)
                }
            }
        }
        // Reached only after the wire call succeeded, so the caller layer is marked successful
        // only after the wire layer is.
        zzp(
            flowLogger, zzbud.MIGRATION_EVENT_TYPE_GET_MIGRATION,
            listOf(callSource.zza()),
            isPending = false,
            isSuccess = true,
            failureReason = null,
            tokenName = null,
            attemptName = request.attemptName, flowPayload = null);
        // If zzd() is false, the response holds no attempt and the method returns null. Otherwise
        // the attempt is converted in two steps, first by zzta.zza and then by zzsu.zza.
        return if (response.zzd()) {
            response.zza().let {
                zzsu.zza(zzta.zza(it))
            }
        } else {
            // No migration attempt is present.
            null
        }
    }

    /**
     * Returns the latest DPC-DPC migration attempts for the device.
     * @return ListenableFuture containing the latest DPC-DPC migration attempts for the device.
     */
    fun listMigrationAttempts(): ListenableFuture<List<DpcMigrationAttempt>> =
        zzl().asDeferred {
            // Tags the caller-layer events as coming from the future-based entry point.
            zzj(zzaaa.JAVA_CALLBACK)
        }

    /**
     * Coroutine variant of [listMigrationAttempts].
     * @return List containing the latest DPC-DPC migration attempts for the device.
     */
    suspend fun listMigrationAttemptsAwait(): List<DpcMigrationAttempt> {
        // Tags the caller-layer events as coming from the suspend entry point.
        return zzj(zzaaa.KOTLIN_SUSPEND)
    }

    /**
     * Lists attempts in the same pattern as zzi, but with no attempt name. For example, a
     * successful call logs a caller pending event, a wire pending event, and then one zzp call
     * that sends success events for the wire and caller layers together.
     */
    private suspend fun zzj(
        callSource: zzaaa
    ): List<DpcMigrationAttempt> {
        val flowLogger = zzg.zza(zzalx.DPC_MIGRATION);
        zzp(
            flowLogger, zzbud.MIGRATION_EVENT_TYPE_LIST_MIGRATIONS,
            listOf(callSource.zza()),
            isPending = true,
            isSuccess = false,
            failureReason = null,
            tokenName = null,
            attemptName = null, flowPayload = null);
        // The list request carries only the flow data; there is no filter or attempt name.
        val listMigrationAttemptsRequest = zzug.zza()
            .also { it.zza(flowLogger.zzb()) }
            .zzA() as zzug
        // Built once and reused for the success event and both failure events. This differs from
        // zzi, which logs its caller-layer success separately after the try.
        val apiLayers = listOf(zzbtr.API_LAYER_WIRE, callSource.zza());
        val response: zzui = try {
            zzp(
                flowLogger, zzbud.MIGRATION_EVENT_TYPE_LIST_MIGRATIONS,
                listOf(zzbtr.API_LAYER_WIRE),
                isPending = true,
                isSuccess = false,
                failureReason = null,
                tokenName = null,
                attemptName = null, flowPayload = null);
            // The also block runs only if zzb returns normally, so no success event is logged for
            // a call that throws.
            zzd.zzb(
                listMigrationAttemptsRequest, zzaqn()).also {
                zzp(
                    flowLogger, zzbud.MIGRATION_EVENT_TYPE_LIST_MIGRATIONS,
                    apiLayers,
                    isPending = false,
                    isSuccess = true,
                    failureReason = null,
                    tokenName = null,
                    attemptName = null, flowPayload = zzaah.zza());
            };
        } catch (e: zzasx) {
            // The failure is logged before the flow payload is built and before the status is
            // checked.
            zza.zze("listDpcMigrationAttempts gRPC call to CloudDPC failed", e)

            // Built once from the exception and shared by both failure branches.
            val flowPayload = zzaah.zzb(e)

            // Same status mapping as in zzi: zzasw.zze becomes SecurityException through zzq, and
            // anything else becomes InternalFailureResult.
            when (e.zzb()) {
                zzasw.zze -> {
                    zzp(
                        flowLogger,
                        zzbud.MIGRATION_EVENT_TYPE_LIST_MIGRATIONS,
                        apiLayers,
                        isPending = false,
                        isSuccess = false,
                        failureReason =
                        zzbuf.MIGRATION_FAILURE_REASON_SECURITY_EXCEPTION,
                        tokenName = null,
                        attemptName = null,
                        flowPayload = flowPayload)
                    zzq()
                }

                else -> {
                    zzp(
                        flowLogger,
                        zzbud.MIGRATION_EVENT_TYPE_LIST_MIGRATIONS,
                        apiLayers,
                        isPending = false,
                        isSuccess = false,
                        failureReason =
                        zzbuf.MIGRATION_FAILURE_REASON_INTERNAL_EXCEPTION,
                        tokenName = null,
                        attemptName = null,
                        flowPayload = flowPayload)
                    throw InternalFailureResult(e)
                }
            }
        }
        // zzsu.zzc turns the whole response into the returned list; no null case is handled here.
        return zzsu.zzc(response)
    }

    /**
     * The resulting {@code ListenableFuture} will be completed when the migration starts.
     * @param notificationServiceComponentName - ComponentName of the exported NotificationService
     * @param adminComponentName - ComponentName that wraps the calling package's name
     * @param migrationRequest - the request describing the migration.
     * @return ListenableFuture resolved with the current migration state.
     */
    fun migrateDeviceManagementToAndroidManagementApi(
        notificationServiceComponentName: ComponentName,
        adminComponentName: ComponentName,
        migrationRequest: MigrationRequest
    ): ListenableFuture<DpcMigrationAttempt> =
        zzl().asDeferred {
            // Tags events as coming from the future-based form; all validation and errors come
            // from zzk.
            zzk(
                notificationServiceComponentName,
                adminComponentName,
                migrationRequest,
                zzaaa.JAVA_CALLBACK
            )
        }

    /**
     * Coroutine variant of [migrateDeviceManagementToAndroidManagementApi].
     * @param notificationServiceComponentName - ComponentName of the exported NotificationService
     * @param adminComponentName - ComponentName that wraps the calling package's name
     * @param migrationRequest - the request describing the migration.
     * @return Current migration state if the migration has successfully started, but rejects for
     * errors including InvalidMigrationTokenException, MigrationTokenExpiredException,
     * GoogleSignatureMismatchError, DpcSignatureMismatchError, PackageMismatchError,
     * ApiLevelTooLowException, WrongDeviceTokenException, ManagementModeMismatchException, and
     * MigrationInProgressException.
     */
    suspend fun migrateDeviceManagementToAndroidManagementApiAwait(
        notificationServiceComponentName: ComponentName,
        adminComponentName: ComponentName,
        migrationRequest: MigrationRequest
    ): DpcMigrationAttempt {
        // Tags events as coming from the suspend form; the typed exceptions listed above come from
        // the response checks in zzk.
        return zzk(
            notificationServiceComponentName,
            adminComponentName,
            migrationRequest,
            zzaaa.KOTLIN_SUSPEND
        )
    }

    /**
     * Starts a migration in four steps: validate the admin component, build the request, make the
     * wire call, then turn the response into an attempt or a typed exception.
     */
    private suspend fun zzk(
        notificationServiceComponentName: ComponentName,
        adminComponentName: ComponentName,
        migrationRequest: MigrationRequest,
        callSource: zzaaa
    ): DpcMigrationAttempt {
        // Fresh logger for this call; its flow data is put into the request below.
        val flowLogger = zzg.zza(zzalx.DPC_MIGRATION);
        // Runs before anything is sent. A failed check logs a caller-layer failure and throws
        // IllegalArgumentException. Unlike the other operations, no caller-layer pending event is
        // logged first.
        zzm(adminComponentName, migrationRequest.tokenName, flowLogger, callSource);
        // The admin package name and receiver class come from adminComponentName. Only the class
        // name of the notification service component is sent, not its package.
        val startMigrationRequest = StartDpcMigrationRequest.newBuilder()
            .setAdminPackageName(adminComponentName.packageName)
            .setAdminReceiverName(adminComponentName.className)
            .setNotificationServiceName(notificationServiceComponentName.className)
            .setMigrationToken(migrationRequest.tokenName)
            .setNonComplianceDetailCondition(migrationRequest.nonComplianceDetailCondition)
            .setPermissions(migrationRequest.permissions)
            .setNotices(migrationRequest.notices)
            .setFlowData(flowLogger.zzb())
            .build()

        val response: zzve =
            try {
                // zzr logs on a single layer; here only the wire layer is marked pending.
                zzr(
                    flowLogger, zzbud.MIGRATION_EVENT_TYPE_START_MIGRATION,
                    zzbtr.API_LAYER_WIRE,
                    isPending = true,
                    isSuccess = false,
                    failureReason = null,
                    tokenName = migrationRequest.tokenName,
                    attemptName = null, flowPayload = null);
                // The wire success event in also is logged only when startDpcMigration returns; a
                // rejection carried inside the response still counts as wire success.
                zzd.startDpcMigration(startMigrationRequest, zzaqn())
                    .also {
                        zzr(
                            flowLogger, zzbud.MIGRATION_EVENT_TYPE_START_MIGRATION,
                            zzbtr.API_LAYER_WIRE,
                            isPending = false,
                            isSuccess = true,
                            failureReason = null,
                            tokenName = migrationRequest.tokenName,
                            attemptName = null, flowPayload = zzaah.zza());
                    }
            } catch (e: zzasx) {
                // The failure is logged with the exception before any failure events are sent.
                zza.zze("startDpcMigration gRPC call to CloudDPC failed", e)

                // Unlike zzi and zzj, every failed call here is reported as an internal exception,
                // whatever its status. Two events are sent: the wire event carries the payload and
                // the caller event does not.
                zzr(
                    flowLogger, zzbud.MIGRATION_EVENT_TYPE_START_MIGRATION,
                    zzbtr.API_LAYER_WIRE,
                    isPending = false,
                    isSuccess = false,
                    failureReason =
                    zzbuf.MIGRATION_FAILURE_REASON_INTERNAL_EXCEPTION,
                    tokenName = migrationRequest.tokenName,
                    attemptName = null, flowPayload = zzaah.zzb(e))

                zzr(
                    flowLogger, zzbud.MIGRATION_EVENT_TYPE_START_MIGRATION,
                    callSource.zza(),
                    isPending = false,
                    isSuccess = false,
                    failureReason =
                    zzbuf.MIGRATION_FAILURE_REASON_INTERNAL_EXCEPTION,
                    tokenName = migrationRequest.tokenName,
                    attemptName = null, flowPayload = null);

                // Wraps the failure; this path never produces a SecurityException.
                throw InternalFailureResult(e)
            }

        // zze() false means the request was rejected. The flags below are checked in order and the
        // first true one wins; for example, if both zzm() and zzl() are true,
        // InvalidMigrationTokenException is thrown rather than MigrationTokenExpiredException.
        if (!response.zze()) {

            // Each branch pairs the failure reason to log with the exception to throw, so the two
            // always match.
            val (failureReason, exception) =
                when {
                    response.zzm() ->
                        (zzbuf
                            .MIGRATION_FAILURE_REASON_TOKEN_PARSE_EXCEPTION) to
                            InvalidMigrationTokenException
                    response.zzn() ->
                        (zzbuf
                            .MIGRATION_FAILURE_REASON_TOKEN_SIGNATURE_EXCEPTION) to
                            GoogleSignatureMismatchError
                    response.zzd() ->
                        (zzbuf.MIGRATION_FAILURE_REASON_API_LEVEL_EXCEPTION) to
                            ApiLevelTooLowException
                    response.zzh() ->
                        (zzbuf
                            .MIGRATION_FAILURE_REASON_DEVICE_ID_MISMATCH_EXCEPTION) to
                            WrongDeviceTokenException
                    response.zzk() ->
                        (zzbuf
                            .MIGRATION_FAILURE_REASON_MANAGEMENT_MODE_MISMATCH_EXCEPTION) to
                            ManagementModeMismatchException
                    response.zzi() ->
                        (zzbuf
                            .MIGRATION_FAILURE_REASON_DPC_PACKAGE_NAME_MISMATCH_EXCEPTION) to
                            PackageMismatchError
                    response.zzj() ->
                        (zzbuf
                            .MIGRATION_FAILURE_REASON_DPC_PACKAGE_SIGNATURE_MISMATCH_EXCEPTION) to
                            DpcSignatureMismatchError
                    response.zzg() ->
                        (zzbuf
                            .MIGRATION_FAILURE_REASON_AWAITING_MIGRATION_EXCEPTION) to
                            MigrationInProgressException
                    response.zzl() ->
                        (zzbuf
                            .MIGRATION_FAILURE_REASON_TOKEN_EXPIRED_EXCEPTION) to
                            MigrationTokenExpiredException
                    else -> {
                        // Used when no known flag is set, for example a rejection that sets none
                        // of the nine flags.
                        zzbuf.MIGRATION_FAILURE_REASON_UNSPECIFIED to
                            UnknownError }
                };

			// Logs the chosen reason on the caller layer only, because the wire layer was already
			// marked successful.
			zzr(
                flowLogger, zzbud.MIGRATION_EVENT_TYPE_START_MIGRATION,
                callSource.zza(),
                isPending = false,
                isSuccess = false,
                failureReason,
                tokenName = migrationRequest.tokenName,
                attemptName = null, flowPayload = null);

            throw exception
        }

        // Converts the accepted response into the public attempt type with the same two-step
        // conversion as zzi.
        val attempt = zzsu.zza(
            zzta.zza(response.zza()))

        // Despite its name, this is true when the state is anything other than
        // PREPARING_FOR_MIGRATION.
        val isAttemptInitializing = attempt.state != DpcMigrationAttempt.MigrationState
            .PREPARING_FOR_MIGRATION;

        var failureReason: zzbuf? = null

        // An unexpected state is only logged and recorded as a failure reason; the attempt is
        // still returned, not thrown.
        if (isAttemptInitializing) {
            val state = attempt.state

            zza.zzd("Expected state for DpcMigrationAttempt is " +
                "PREPARING_FOR_MIGRATION, but it was ${state}")

            failureReason =
                zzbuf.MIGRATION_FAILURE_REASON_UNEXPECTED_MIGRATION_STATUS
        }

        // isSuccess is the negation of the flag, so for example a PREPARING_FOR_MIGRATION state
        // logs success with a null reason, and any other state logs failure with the
        // unexpected-status reason.
        zzr(
            flowLogger, zzbud.MIGRATION_EVENT_TYPE_START_MIGRATION,
            callSource.zza(),
            isPending = false,
            !isAttemptInitializing,
            failureReason,
            tokenName = migrationRequest.tokenName,
            attemptName = null, flowPayload = null);

        return attempt
    }

    /**
     * Checks two preconditions before a migration starts and logs a distinct failure reason for
     * each one.
     */
    private fun zzm(
        adminComponentName: ComponentName,
        tokenName: String?,
        flowDataLogEntry: zzaae,
        callSource: zzaaa,
    ) {
        // The require lambda runs only when the packages differ. It logs the failure event and
        // then returns the message for the IllegalArgumentException.
        require(zzb.packageName == adminComponentName.packageName) {
            zzr(
                flowDataLogEntry, zzbud.MIGRATION_EVENT_TYPE_START_MIGRATION,
                callSource.zza(),
                isPending = false,
                isSuccess = false,
                failureReason =
                zzbuf.MIGRATION_FAILURE_REASON_ADMIN_COMPONENT_NAME_NOT_SAME_PACKAGE,
                tokenName,
                attemptName = null, flowPayload = null);
            "adminComponentName must belong to the same package as the calling app." }

        // May be null, for example when no admins are active.
        val activeAdmins = zze.activeAdmins

        // The == true comparison treats a null admin list the same as a list without this
        // component, so both cases fail the check.
        require(activeAdmins?.contains(adminComponentName) == true) {
            zzr(
                flowDataLogEntry, zzbud.MIGRATION_EVENT_TYPE_START_MIGRATION,
                callSource.zza(),
                isPending = false,
                isSuccess = false,
                failureReason =
                zzbuf.MIGRATION_FAILURE_REASON_ADMIN_COMPONENT_NAME_NOT_ACTIVE_ADMIN,
                tokenName,
                attemptName = null, flowPayload = null);
            "adminComponentName must be an active admin." }

        // Reached only when both checks pass.
        zza.zzb("Verified adminComponentName")
    }

    /**
     * A new scope is created on every future-based call and is not kept or cancelled by this
     * class.
     */
    private fun zzl(): CoroutineScope = CoroutineScopeUtils.createScope(zzc)

    /** Internally used utilities. */
    companion object {
        // Logger shared by all instances; its tag appears on every message from this class.
        private val zza: zzaad =
            zzaac.zza("AndroidDeviceManagementApiDpcMigrationClient")

        // Sends one migration event per API layer to the flow logger.
        private fun zzp(
            flowLogger: zzaae,
            eventType: zzbud,
            apiLayers: Iterable<zzbtr>,
            isPending: Boolean,
            isSuccess: Boolean,
            failureReason: zzbuf?,
            tokenName: String?,
            attemptName: String?,
            flowPayload: zzbpl?,
        ) {
            // Sends one event per layer, so an empty iterable sends nothing. For example, two
            // layers produce two log events that share the same flow logger.
            for (apiLayer in apiLayers) {
                // Each event starts from a fresh builder, so fields from the previous layer never
                // carry over.
                val eventBuilder = zzbsk.zza(zzbos.zzc())
                eventBuilder.zzd(eventType)
                eventBuilder.zzb(apiLayer)
                // A failure sub-message is added only when a reason is given; passing isSuccess
                // false with a null reason records no reason.
                if (failureReason != null) {
                    val failureBuilder = zzbsm.zza(zzboh.zzc())
                    failureBuilder.zzb(failureReason)
                    eventBuilder.zze(failureBuilder.zza())
                }
                // Pending and success are set independently; callers pass true for at most one of
                // them.
                if (isPending) {
                    eventBuilder.zzh(zzbso.zza(zzboj.zzc()).zza())
                }
                // A failure event is one with both isPending and isSuccess false.
                if (isSuccess) {
                    eventBuilder.zzi(zzbsq.zza(zzbol.zzc()).zza())
                }
                // Token and attempt names are optional and are left out when null.
                if (tokenName != null) {
                    eventBuilder.zzg(tokenName)
                }
                if (attemptName != null) {
                    eventBuilder.zzf(attemptName)
                }
                val event = eventBuilder.zza()
                // Debug logging of the event fields before it is wrapped and sent.
                zza.zzb("sending event type=$eventType, apiLayer=$apiLayer, failureReason=$failureReason" +
                    ", isPending=$isPending, isSuccess=$isSuccess")
                zza.zzb("with tokenName=$tokenName, attemptName=$attemptName")
                zza.zzb("with flow id ${flowLogger.zzb().zzg()}")
                // Wraps the migration event in a log entry of type DPC_MIGRATION_EVENT.
                val logEvent = zzbmz.zza(zzbnq.zzc())
                logEvent.zzn(zzbub.DPC_MIGRATION_EVENT)
                logEvent.zzm(event)
                // The flow payload only belongs to the wire layer event.
                if (apiLayer == zzbtr.API_LAYER_WIRE && flowPayload != null) {
                    logEvent.zzq(flowPayload)
                }
                // Hands the entry to the flow logger shared by the current call.
                flowLogger.zzc(logEvent.zza())
            }
        }

        // Declared as returning Nothing so that callers can use it in a branch that would
        // otherwise have to supply a value.
        private fun zzq(): Nothing {
            throw SecurityException("Permission denied. The most likely cause is that the caller is not a Device Owner or a\n Profile Owner (or, where applicable, a previous Device Owner or Profile Owner)")
        }

        // Single-layer form of zzp, for events that concern one API layer.
        private fun zzr(
            flowLogger: zzaae,
            eventType: zzbud,
            apiLayer: zzbtr,
            isPending: Boolean,
            isSuccess: Boolean,
            failureReason: zzbuf?,
            tokenName: String?,
            attemptName: String?,
            flowPayload: zzbpl?,
        ) {
            zzp(
                flowLogger, eventType, listOf(apiLayer), isPending, isSuccess, failureReason,
                tokenName, attemptName, flowPayload)
        }
    }

    /**
     * Assigned in the init block and later read by zzm for the active admin list.
     */
    private val zze: DevicePolicyManager

    /**
     * This block runs after zzb, zzg, zzd and zzc are set, so zzg is ready to give a logger if the
     * lookup fails.
     */
    init {
        // If the DevicePolicyManager is null, consider it a fatal error case, throwing an
        // exception here.
        zze =
            zzb.systemServiceOf(DevicePolicyManager::class.java) ?: run {
                // Created before logging so that the event is sent before the constructor fails.
                val exception = IllegalStateException("DevicePolicyManager is null")
                // Logs the failure on the public layer with a new flow logger, because no
                // operation flow exists yet.
                zzr(
                    zzg.zza(zzalx.DPC_MIGRATION),
                    eventType =
                    zzbud.MIGRATION_EVENT_TYPE_INITIALIZE_CLIENT,
                    apiLayer = zzbtr.API_LAYER_PUBLIC,
                    isPending = false,
                    isSuccess = false,
                    failureReason =
                        zzbuf
                            .MIGRATION_FAILURE_REASON_NULL_DEVICE_POLICY_MANAGER,
                    tokenName = null,
                    attemptName = null,
                    flowPayload = null,
                );
                // Throwing here aborts construction, so an instance never exists without a
                // DevicePolicyManager.
                throw exception
            }
    }

    private val zzf: String? = context.packageName
}
