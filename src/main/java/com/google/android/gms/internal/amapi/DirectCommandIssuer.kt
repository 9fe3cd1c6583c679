/*
 * Issues a command by passing the request params through two converters into a command request
 * builder, attaching flow data, building an issue request from it and awaiting the client's
 * response.
 */
package com.google.android.gms.internal.amapi

import unnamed.Params
import unnamed.await

internal class DirectCommandIssuer(
    private val client: CommandClient,
    private val request: Params,
    private val flowData: FlowData,
) : CommandIssuer {
    override suspend fun issueCommand(): CommandResponse {
        val appRequest =
            RequestConverter.convert(
                    RequestConverterFactory.convert(request = request)
                ).toBuilder()

        val issueCommandRequestBuilder =
            RequestFactory.create(commandRequest = appRequest)
                .apply { flowData?.let { setFlowData(it) } }

        return client.issueCommand(issueCommandRequestBuilder.build()).await()
    }
}
