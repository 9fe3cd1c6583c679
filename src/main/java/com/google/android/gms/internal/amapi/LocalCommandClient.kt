/*
 * Serves command requests to callers using either futures or coroutines, through a command client
 * built on the given channel, and logs each issued command as a flow of events. getCommand and
 * issueCommand wrap their suspend counterparts in futures launched on a scope built from the
 * dispatcher. Issuing picks an issuer by request kind and records START at the caller's layer and
 * at the wire layer. It then awaits the response, records wire SUCCESS or FAILURE, converts the
 * result and records the caller-layer outcome. Every caught exception passes through
 * handleFailure, which logs it, records FAILURE when given a flow logger and request, and throws
 * CommandFailureException.
 */
package com.google.android.gms.internal.amapi

import android.content.Context
import unnamed.CommandFailureException
import unnamed.CommandProvider
import unnamed.CommandProvider.ApkStorageProvider
import unnamed.CoroutineDispatcher
import unnamed.CoroutineScopeUtils
import unnamed.Identity2
import unnamed.ListenableFuture
import unnamed.OperationResult3
import unnamed.Params
import unnamed.TimeZoneProvider
import unnamed.await
import unnamed.future

internal class LocalCommandClient(
    private val context: Context,
    channel: Channel,
    private val firelogFlowLoggerFactory: FlowLoggerFactory,
    private val dispatcher: CoroutineDispatcher,
) : CommandProvider {
    /**
     * Shared by both issuer kinds and by getCommandAwait, so every call goes over the same
     * channel.
     */
    private val client = CommandClientFactory.create(channel = channel)

    /**
     * Created on first access and reused afterwards; it is handed this client itself.
     */
    private val installHelper by lazy { InstallCustomAppHelper(this) }

    override fun getCommand(request: Identity2): ListenableFuture<OperationResult3?> =
        scope.future { getCommandAwait(request) }

    override fun issueCommand(request: Params): ListenableFuture<OperationResult3> =
        scope.future { issueCommandAwait(request) }

    /**
     * Tags flow events with the Kotlin-suspend API layer, and issueCommand calls this method, so
     * the future path reports that layer too.
     */
    suspend fun issueCommandAwait(request: Params): OperationResult3 =
        issueCommandInternal(request, CallMode.KOTLIN_SUSPEND)

    /**
     * Wraps the identity's params in a params message, awaits the client and converts the
     * response. Any exception is logged and rethrown as CommandFailureException with no flow
     * event, because no flow logger or request is passed.
     */
    suspend fun getCommandAwait(request: Identity2): OperationResult3? {
        logger.debug("Getting command request...")
        try {
            val commandRequestMessage = ParamsConverter.convert(
                    ParamsMessage.builder()
                        .setParams(request.getParams())
                        .build()
                )
            val response = client.getCommand(commandRequestMessage).await()
            logger.info("Got command request")
            return CommandConverter.convert(response)
        } catch (e: Exception) {
            handleFailure(e)
        }
    }

    /**
     * A getter, so each access builds a new scope from the dispatcher and the two future methods
     * never share one.
     */
    private val scope: TimeZoneProvider
        get() = CoroutineScopeUtils.createScope(dispatcher)

    val installCustomAppCommandHelper: ApkStorageProvider
        get() = installHelper

    private suspend fun issueCommandInternal(request: Params, mode: CallMode): OperationResult3 {
        logger.debug("Issuing command request...")
        // One flow logger per issue call, so every event below belongs to a single flow, and its
        // flowData is handed to the issuer.
        val flowLogger: EnvironmentSnapshot = firelogFlowLoggerFactory.create(FlowType.ISSUE_COMMAND)

        reportFlowEvent(
            flowLogger = flowLogger,
            request = request,
            state = FlowState.START,
            apiLayer = mode.apiLayer,
        )

        val issueResult =
            try {
                val flowData = flowLogger.flowData
                // Kind ordinal 2 is the install custom app command.
                val issuer: CommandIssuer =
                    when (request.case.kind?.ordinal) {
                        2 ->
                            InstallCustomAppCommandIssuer(
                                context = context,
                                client = client,
                                installCustomAppCommandHelper = installCustomAppCommandHelper,
                                request = request,
                                flowData = flowData,
                            )
                        else ->
                            DirectCommandIssuer(
                                client = client,
                                request = request,
                                flowData = flowData,
                            )
                    }

                // Second START, at the wire layer; a successful call records four events in order:
                // caller START, wire START, wire SUCCESS, caller SUCCESS.
                reportFlowEvent(
                    flowLogger = flowLogger,
                    request = request,
                    state = FlowState.START,
                    apiLayer = ApiLayer.API_LAYER_WIRE,
                )

                val response = issuer.issueCommand()

                logger.info("Issued command request")

                reportFlowEvent(
                    flowLogger = flowLogger,
                    request = request,
                    state = FlowState.SUCCESS,
                    apiLayer = ApiLayer.API_LAYER_WIRE,
                    flowPayload = FlowEvents.create(),
                )

                response
            } catch (e: Exception) {
                // Only API and device exceptions add a payload to the FAILURE event; other
                // exceptions, including validation failures from the install issuer, are recorded
                // without one.
                val payload =
                    when (e) {
                        is ApiException -> FlowEvents.fromApiException(e)
                        is DeviceException -> FlowEvents.fromDeviceException(e)
                        else -> null
                    }

                reportFlowEvent(
                    flowLogger = flowLogger,
                    request = request,
                    state = FlowState.FAILURE,
                    apiLayer = ApiLayer.API_LAYER_WIRE,
                    flowPayload = payload,
                )

                // Records a second FAILURE at the caller's layer and then throws, so a failed call
                // yields two FAILURE events and issueResult is never assigned.
                handleFailure(
                    e = e,
                    flowLogger = flowLogger,
                    request = request,
                    apiLayer = mode.apiLayer,
                )
            }

        // A conversion failure records only a caller-layer FAILURE, since the wire call has
        // already logged SUCCESS.
        val command =
            try {
                CommandConverter.convert(issueResult)
            } catch (e: Exception) {
                handleFailure(
                    e = e,
                    flowLogger = flowLogger,
                    request = request,
                    apiLayer = mode.apiLayer,
                )
            }

        reportFlowEvent(
            flowLogger = flowLogger,
            request = request,
            state = FlowState.SUCCESS,
            apiLayer = mode.apiLayer,
        )

        return command
    }

    /**
     * Builds a device-targeted command event from the request's command type, the state and the
     * optional API layer, attaches the payload if present, and records it on the given flow
     * logger.
     */
    private fun reportFlowEvent(
        flowLogger: EnvironmentSnapshot,
        request: Params,
        state: FlowState,
        apiLayer: ApiLayer?,
        flowPayload: FlowPayload? = null,
    ) {
        // For example, ordinal 3 gives UNINSTALL_CUSTOM_APP_COMMAND, while ordinal 0 or any
        // ordinal above 4 gives COMMAND_TYPE_UNSPECIFIED.
        val commandType =
            when (request.case.kind.ordinal) {
                1 -> CommandType.CLEAR_APP_DATA
                2 -> CommandType.INSTALL_CUSTOM_APP_COMMAND
                3 -> CommandType.UNINSTALL_CUSTOM_APP_COMMAND
                4 -> CommandType.REQUEST_DEVICE_INFO_COMMAND
                else -> CommandType.COMMAND_TYPE_UNSPECIFIED
            }
        val commandEvent =
            CommandEventMessage.builder()
                .setCommandType(commandType)
                .setCommandTarget(CommandTarget.DEVICE)
                .setState(state)
                .apply { apiLayer?.let { setApiLayer(it) } }
                .build()
        val eventMessage =
            EventFactory.create(eventContext = EventContext.create())
                .setEventType(EventType.COMMAND_EVENT)
                .setCommandEvent(commandEvent)
                .apply { flowPayload?.let { setPayload(it) } }
                .build()

        flowLogger.record(event = eventMessage)
    }

    /**
     * Declared to return Nothing, so callers can use it as the value of a catch block; it always
     * throws.
     */
    private fun handleFailure(
        e: Exception,
        flowLogger: EnvironmentSnapshot? = null,
        request: Params? = null,
        apiLayer: ApiLayer? = null,
    ): Nothing {
        logger.error("Request failure", e)

        // getCommandAwait passes neither argument, so only issue flows get a FAILURE event from
        // here.
        if (flowLogger != null && request != null) {
            reportFlowEvent(
                flowLogger = flowLogger,
                request = request,
                state = FlowState.FAILURE,
                apiLayer = apiLayer,
            )
        }

        // An existing CommandFailureException is rethrown unchanged rather than wrapped again; any
        // other exception becomes one with the same message and the original as its cause.
        if (e is CommandFailureException) {
            throw e
        }

        throw CommandFailureException(e.message, e)
    }

    companion object {
        private val logger = AppLoggerFactory.create("LocalCommandClient")
    }
}
