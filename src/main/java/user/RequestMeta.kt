package user

/**
 * Metadata of a user request: the unique id of the request.
 */
data class RequestMeta(val requestId: String)
