/*
 * Turns a CGWRequest into a CGWRequestWrapper by completing its headers, while the body, form
 * fields and query parameters pass through unchanged. It starts from the caller's headers and then
 * layers on defaults and session values from SessionState, the device-attribute encoder and
 * CgwStore.
 */
package app.cgw.request

import app.cgw.store.CgwStore
import app.bridge.StorageSession
import app.session2.SessionState
import cgw.encoding.DeviceAttributesEncoder
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CgwRequestExecutorImpl @Inject constructor(
    private val cgwStore: CgwStore,
    private val sessionManager: StorageSession,
    private val openApiHeaders: DeviceAttributesEncoder
) : CgwRequestExecutor {

    override fun <T> execute(cgwRequest: CGWRequest<T>): CGWRequestWrapper<T> {
        // Works on a copy, so the request's own map is untouched; a null header map starts out
        // empty.
        val allHeaders = cgwRequest.headers?.toMutableMap() ?: mutableMapOf()

        // From here to Referer, each default is set only when the caller left that key out, so a
        // caller's value wins; the uuid is new on every call.
        if (!allHeaders.containsKey("uuid")) {
            allHeaders["uuid"] = UUID.randomUUID().toString()
        }

        if (!allHeaders.containsKey("Accept")) {
            allHeaders["Accept"] = "application/json"
        }

        if (!allHeaders.containsKey("Content-Type")) {
            allHeaders["Content-Type"] = "application/json"
        }

        if (!allHeaders.containsKey("Referer")) {
            allHeaders["Referer"] = SessionState.userName
        }

        // client_id and clientDetails always overwrite caller values; a null encoder result
        // becomes the literal text "null".
        allHeaders["client_id"] = SessionState.accessToken
        allHeaders["clientDetails"] =
            openApiHeaders.compressDeviceAttributes(sessionManager) ?: "null"

        // bizToken replaces any caller value only when CgwStore holds a session ID.
        cgwStore.sessionId?.let { allHeaders["bizToken"] = it }


        return CGWRequestWrapper(
            body = cgwRequest.body,
            headerMap = allHeaders,
            fieldMap = cgwRequest.formFields,
            queryMap = cgwRequest.queryParams
        )
    }
}
