/*
 * Pairs request metadata with JSON query params for unregistering a user.
 */
package api.request

import user.RequestMeta
import org.json.JSONObject

data class UnRegisterUserPayload(
    val meta: RequestMeta,
    val queryParams: JSONObject
)
