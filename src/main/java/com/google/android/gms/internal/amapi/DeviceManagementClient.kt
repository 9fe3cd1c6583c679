/*
 * Fetches managed-device information from an endpoint service in another package, offering both a
 * suspending call and a future-returning wrapper. getDeviceAwait checks the SDK level and that the
 * target package is installed and enabled. It then converts the request to wire form, stamps it
 * with the flow's request ID and this app's package name, calls the stub, and converts the
 * response back. Each stage is recorded as events through a per-call flow logger via the
 * companion's logRequestEvents helpers. Failed RPCs (ApiException) are logged with a failure
 * reason, then rethrown as distinct exception types chosen by status code.
 */
package com.google.android.gms.internal.amapi

import com.google.common.collect.ImmutableList;
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.google.android.gms.internal.amapi.ApiLayer.API_LAYER_PUBLIC
import com.google.android.gms.internal.amapi.ApiLayer.API_LAYER_WIRE
import java.util.concurrent.TimeoutException
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScope
import unnamed.DeviceRequest
import unnamed.ImmutableList2
import unnamed.InternalErrorException
import unnamed.ListenableFuture
import unnamed.ManagedDeviceInfo
import unnamed.PolicyDisabledException
import unnamed.PolicyEvent2
import unnamed.RequestException
import unnamed.ServiceException
import unnamed.asDeferredDefault

/**
 * Defines the client for the Device management endpoint.
 *
 * @param context Android context.
 */
class DeviceManagementClient(
  private val context: Context,
) {

  /**
   * Shared by all calls on this client; each getDeviceAwait call creates its own flow logger from
   * it.
   */
  private val flowLoggerFactory: FlowLoggerFactory = FlowLoggerFactory(context = context)

  /**
   * Bound to one endpoint service component, with a single descriptor set naming the handler that
   * receives the wire requests.
   */
  private val channel =
    ChannelFactory.create(
        context = context,
        component =
          ComponentName(
            "com.google.android.apps.work.clouddpc",
            "com.google.android.apps.work.clouddpc.vanilla.deviceposture.services" +
              ".DevicePostureEndpointService",
          ),
        clientConfiguration =
          ClientConfiguration.builder()
            .setDescriptors(
              ImmutableList.of(
                DescriptorSet.builder()
                  .setHandlerName("com.google.android.managementapi.device.proto.wire.ClientDeviceHandler")
                  .setDescriptor(ChannelFactory.descriptor())
                  .build()
              )
            )
            .build(),
      )
  
  private val dispatcher = CoroutineDispatchers.getMainDispatcher()

  /**
   * Runs getDeviceAwait in a new scope on the main dispatcher, for callers that want a future
   * instead of a suspend function.
   */
  fun getDevice(request: DeviceRequest): ListenableFuture<ManagedDeviceInfo> = 
    CoroutineScope(dispatcher).asDeferredDefault {
    getDeviceAwait(request)
  }

  /**
   * Uses the same channel as above with default call options, so every RPC targets the endpoint
   * component configured there.
   */
  private val deviceService = GetDeviceStub(channel, CallOptions.DEFAULT)

  suspend fun getDeviceAwait(request: DeviceRequest): ManagedDeviceInfo {

    // One flow logger per call: its request ID is sent in the wire request and quoted in timeout
    // and internal error messages, tying them to the same logged events.
    val state = flowLoggerFactory.create(FlowType.GET_DEVICE)
    
    return try {

      // The lambda throws PolicyEvent2 itself instead of returning a message, so below API 28 that
      // exception escapes. This happens before any event is logged, and the outer catch, which
      // handles only ApiException, does not intercept it.
      check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        throw PolicyEvent2(Build.VERSION_CODES.P)
      }

      state.logRequestEvents(API_LAYER_PUBLIC, RpcStatus.PENDING)
      try {
        // Flags 0 because only the package's existence matters; the returned info is discarded.
        context.packageManager.getPackageInfo("com.google.android.apps.work.clouddpc", 0)
      } catch (exception: PackageManager.NameNotFoundException) {
        state.logRequestEvents(
          API_LAYER_PUBLIC,
          RpcStatus.FAILURE,
          RequestEventDetails.getDefaultInstance()
            .toBuilder()
            .setReason(
              FailureReason.DEVICE_REQUEST_FAILURE_REASON_CLOUDDPC_NOT_INSTALLED
            )
            .build(),
        )
        // Not an ApiException, so it passes through the outer catch unchanged after the failure
        // event above.
        throw RequestException(exception)
      }
      logger.debug("verified clouddpcInstalled")
      val enabledSetting =
        context.packageManager.getApplicationEnabledSetting("com.google.android.apps.work.clouddpc")
      // Only the default and explicitly enabled states pass; any disabled state fails here before
      // an RPC is attempted.
      if (
        enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT &&
          enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED
      ) {
        state.logRequestEvents(
          API_LAYER_PUBLIC,
          RpcStatus.FAILURE,
          RequestEventDetails.getDefaultInstance()
            .toBuilder()
            .setReason(
              FailureReason.DEVICE_REQUEST_FAILURE_REASON_CLOUDDPC_NOT_ENABLED
            )
            .build(),
        )
        throw PolicyDisabledException()
      }
      
      logger.debug("verified clouddpcEnabled")

      // A second PENDING event, for the wire layer, marks the point where the RPC is about to be
      // sent.
      state.logRequestEvents(API_LAYER_WIRE, RpcStatus.PENDING)
      val grpcRequest = request.toWire()
     val response = deviceService.getDevice(grpcRequest.toBuilder()
        .setRequestId(state.requestId())
        .setPackageName(context.packageName)
        .build(), RpcMetadata())
      val r = response.fromWire()
      // Logs SUCCESS for both layers, wire first; the payload is attached only to the wire event.
      state.logRequestEvents(
        API_LAYERS,
        RpcStatus.SUCCESS,
        payload = RpcMetadataHolder.create(),
      )
      r
    } catch(exception: ApiException) {
        // Every branch below logs FAILURE for both layers with the exception's metadata before
        // throwing, so each failed RPC yields a wire and a public failure event.
        logger.error("gRPC call to CloudDPC failed", exception)
        when (exception.status().code()) {
        StatusCode.PERMISSION_DENIED.code -> {
          state.logRequestEvents(
            API_LAYERS,
            RpcStatus.FAILURE,
            RequestEventDetails.getDefaultInstance()
              .toBuilder()
              .setReason(
                FailureReason.DEVICE_REQUEST_FAILURE_REASON_SECURITY_EXCEPTION
              )
              .build(),
            payload = RpcMetadataHolder.of(exception),
          )
          throw SecurityException("Permission denied.")
        }

        StatusCode.UNIMPLEMENTED.code -> {
          state.logRequestEvents(
            API_LAYERS,
            RpcStatus.FAILURE,
            RequestEventDetails.getDefaultInstance()
              .toBuilder()
              .setReason(
                FailureReason.DEVICE_REQUEST_FAILURE_REASON_API_NOT_IMPLEMENTED
              )
              .build(),
            payload = RpcMetadataHolder.of(exception),
          )
          throw ServiceException(exception)
        }
        StatusCode.DEADLINE_EXCEEDED.code -> {
          state.logRequestEvents(
            API_LAYERS,
            RpcStatus.FAILURE,
            RequestEventDetails.getDefaultInstance()
              .toBuilder()
              .setReason(
                FailureReason.DEVICE_REQUEST_FAILURE_REASON_DEADLINE_EXCEEDED
              )
              .build(),
            payload = RpcMetadataHolder.of(exception),
          )
          // The message carries the request ID so a timeout reported to the caller can be matched
          // to its logged events.
          throw TimeoutException(
            "Timeout exceeded. [Request ID: ${state.requestId().id()}]"
          )
        }
        else -> {
          // Any status code not handled above records its numeric value as the cause, so the
          // specific gRPC code is preserved in the event.
          state.logRequestEvents(
            API_LAYERS,
            RpcStatus.FAILURE,
            RequestEventDetails.getDefaultInstance()
              .toBuilder()
              .setReason(
                FailureReason.DEVICE_REQUEST_FAILURE_REASON_INTERNAL_EXCEPTION
              )
              .setCause(exception.status().code().value())
              .build(),
            payload = RpcMetadataHolder.of(exception),
          )
          throw InternalErrorException(exception, state.requestId().id())
        }
      }
    }
  }

  companion object {
    /**
     * Order matters: the wire event is logged before the public one whenever both layers are
     * reported.
     */
    private val API_LAYERS = listOf(API_LAYER_WIRE, API_LAYER_PUBLIC)
    private val logger = AppLoggerFactory.create("AndroidDeviceManagementApiDeviceClient")

    /**
     * Single-layer convenience form that delegates to the list version; the default UNSPECIFIED
     * reason is used only when the status is FAILURE.
     */
    private fun FlowLogger.logRequestEvents(
      layer: ApiLayer,
      rpcStatus: RpcStatus,
      requestEventInfo: RequestEventDetails =
        RequestEventDetails.getDefaultInstance()
          .toBuilder()
          .setReason(
            FailureReason.DEVICE_REQUEST_FAILURE_REASON_UNSPECIFIED
          )
          .build(),
      payload: FlowPayload? = null,
    ) {
      logRequestEvents(listOf(layer), rpcStatus, requestEventInfo, payload)
    }

    private fun FlowLogger.logRequestEvents(
      layers: Iterable<ApiLayer>,
      rpcStatus: RpcStatus,
      requestEventInfo: RequestEventDetails =
        RequestEventDetails.getDefaultInstance()
          .toBuilder()
          .setReason(
            FailureReason.DEVICE_REQUEST_FAILURE_REASON_UNSPECIFIED
          )
          .build(),
      payload: FlowPayload? = null,
    ) {
      // Builds and logs one separate ClientEvent per layer, in the iteration order of layers.
      for (layer in layers) {
        val event = ClientEvent.newBuilder().setEventType(EventType.DEVICE_REQUEST_EVENT)
        val requestEvent = DeviceRequestEvent.newBuilder().setApiLayer(layer)
        // The failure details are only attached to failed requests.
        when (rpcStatus) {
          RpcStatus.PENDING -> requestEvent.setPending(RequestPending.newBuilder().build())
          RpcStatus.SUCCESS -> requestEvent.setSuccess(RequestSuccess.newBuilder().build())
          RpcStatus.FAILURE -> requestEvent.setFailure(requestEventInfo)
        }
        event.setDeviceRequestEvent(requestEvent.build())
        // The payload is only recorded on the wire layer event.
        if (layer == API_LAYER_WIRE && payload != null) {
          event.setPayload(payload)
        }
        log(event.build())
      }
    }
  }
}
