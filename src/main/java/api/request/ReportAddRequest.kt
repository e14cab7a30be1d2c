/*
 * Bundles a report payload and its metadata with a base request; BaseRequest takes the test-server
 * flag from reportAddMeta.
 */
package api.request

import report.ReportAddMeta

data class ReportAddRequest(
    private val baseRequest: BaseRequest,
    val requestId: String,
    val reportAddPayload: ReportAddPayload,
    val shouldSendRequestToTestServer: Boolean,
    val reportAddMeta: ReportAddMeta
) : BaseRequest(baseRequest, reportAddMeta.shouldSendRequestToTestServer)
