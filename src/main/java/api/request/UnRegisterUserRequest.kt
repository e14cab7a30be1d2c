/*
 * Wraps an unregister payload and data string around a base request.
 */
package api.request

data class UnRegisterUserRequest(
    private val baseRequest: BaseRequest,
    val requestId: String,
    val payload: UnRegisterUserPayload,
    val data: String
) : BaseRequest(baseRequest)
