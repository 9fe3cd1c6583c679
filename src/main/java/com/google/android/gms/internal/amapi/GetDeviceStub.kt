/*
 * Extends a stub holding a channel and call options with getDevice, which runs one unary RPC using
 * the get-device method descriptor and passes the optional metadata through.
 */
package com.google.android.gms.internal.amapi

internal class GetDeviceStub(channel: Channel, callOptions: CallOptions) :
  AbstractRpcStub(channel, callOptions) {
    suspend fun getDevice(request: GetDeviceRequest, metadata: RpcMetadata?): Any {
          return UnaryRpcCaller.unaryRpc(
                this.channel,
                  GetDeviceMethods.getGetDeviceMethod(),
                  request,
                  this.callOptions,
                  metadata
              )
      }
  }
