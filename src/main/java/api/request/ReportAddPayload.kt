/*
 * Holds batch data and query params for a report-add call as JSON.
 */
package api.request

import org.json.JSONObject

data class ReportAddPayload(val batchData: JSONObject, val queryParams: JSONObject)
