package api.request

/**
 * Common part of the SDK's network requests: whether the request goes to the test server. A request
 * built from another keeps its settings.
 */
open class BaseRequest(val isTestServerRequest: Boolean = false) {

    constructor(request: BaseRequest, shouldSendRequestToTestServer: Boolean = request.isTestServerRequest) :
        this(shouldSendRequestToTestServer)
}
