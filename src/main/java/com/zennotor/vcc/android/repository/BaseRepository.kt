/*
 * Wraps repository REST calls in shared guards, identifier stamping, logging and error
 * translation. Callers first ask checkSessionExpired and checkInteractionValues whether to skip
 * the call. They then add identifiers, log the request and pass the Retrofit response to
 * handleResponse. Ids are read live from the injected session and interaction objects, and error
 * handling publishes SessionExpiredEvent or NumberOfRequestsExceededEvent as a side effect.
 */
package com.zennotor.vcc.android.repository

import android.util.Log
import com.zennotor.vcc.android.components.inactivity.SessionInactivityMonitor
import com.zennotor.vcc.android.events.chat.NumberOfRequestsExceededEvent
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent
import com.zennotor.vcc.android.exceptions.SecondInteractionConnectedException
import com.zennotor.vcc.android.exceptions.VccApplicationException
import com.zennotor.vcc.android.helpers.SECOND_INTERACTION_CONNECTED_ERROR_CODE
import com.zennotor.vcc.android.helpers.parseErrorResult
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.RequestIdentifiers
import com.zennotor.vcc.android.rest.RestRequest
import com.zennotor.vcc.android.rest.ServerExceptionsTextKeys
import com.zennotor.vcc.shared.communication.client.ExecutionIdGenerator
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.ISessionObject
import java.util.Calendar
import java.util.Date
import io.reactivex.Observable
import retrofit2.Response
import timber.log.Timber

open class BaseRepository(
    protected val sessionObject: ISessionObject,
    protected val interactionObject: IInteractionObject,
    protected val interactionEventAggregator: IInteractionEventAggregator,
    protected val executionIdGenerator: ExecutionIdGenerator,
    private val interactionConfig: InteractionConfig,
    private val sessionInactivityMonitor: SessionInactivityMonitor
) {

    /**
     * Used only for logging; no separator is added after the base address, e.g. base +
     * "AgentInfo/GetAgentInfo".
     */
    private fun getCallUrl(serviceName: String, methodName: String): String {
        return "${interactionConfig.getServiceBaseAddress()}$serviceName/$methodName"
    }

    /**
     * Maps an error response to a Throwable, or null. Only status 400 and above from non-ignored
     * methods is parsed, and a missing or empty error code also gives null.
     */
    private fun handleResponseError(
        methodName: String,
        response: Response<*>
    ): Throwable? {
        if (response.code() >= 400 && !isIgnoredMethod(methodName, response.code())) {
            val errorText = response.errorBody()?.string() ?: ""
            val (errorCode, errorObject) = parseErrorResult(methodName, errorText)
            val code = errorCode?.takeIf { it.isNotEmpty() }
            if (code != null) {
                when (code) {
                    "SessionExpiredError" -> {
                        // Terminate gets the exception without the event; other methods publish it
                        // and fall through to the ErrorCode check below.
                        if (methodName == "Terminate") {
                            return VccApplicationException(code)
                        }
                        interactionEventAggregator.publish(
                            SessionExpiredEvent(
                                code
                            )
                        )
                    }
                    "NumberOfRequestsExceeded", "RequestBlocked" -> {
                        // The seconds entry is sent as text, or as an empty string when it is
                        // absent.
                        interactionEventAggregator.publish(
                            NumberOfRequestsExceededEvent(
                                code,
                                errorObject?.get(
                                    "seconds"
                                )?.toString() ?: ""
                            )
                        )
                    }
                }
                // ErrorCode is compared with the constant as a Double, so only a numeric entry in
                // that form matches; every other code gets the generic
                // ConnectionStartupProblemContent exception.
                return if (errorObject?.get("ErrorCode") == SECOND_INTERACTION_CONNECTED_ERROR_CODE.toDouble()) {
                    SecondInteractionConnectedException(code)
                } else {
                    VccApplicationException(
                        "ConnectionStartupProblemContent"
                    )
                }
            }
        } else {
            logFailedResponseStatus(response)
        }
        return null
    }

    private fun interactionValuesAreNull(): Boolean {
        return interactionObject.getInteractionId().isNullOrEmpty() || interactionObject.getPartyId().isNullOrEmpty()
    }

    /**
     * Errors from Log and LogInteraction are never parsed, whatever the status, so failing log
     * calls publish no events.
     */
    private fun isIgnoredMethod(method: String, code: Int): Boolean {
        val result = method == "Log" || method == "LogInteraction"
        Timber.d("Request error check ignoredMethod: method:$method, code:$code, result:$result")
        return result
    }

    /**
     * Counts the session as expired one buffer minute early: with an expiration of 12:00 the
     * result is true just after 11:59. A missing expiration time gives false.
     */
    private fun isSessionExpired(): Boolean {
        val currentDate = Date()
        val sessionExpirationDate = sessionObject.getAbsoluteExpirationTimeUtc()?.let {
            Calendar.getInstance().apply {
                time = it
                set(Calendar.MINUTE, get(Calendar.MINUTE) - ABSOLUTE_EXPIRATION_TIME_BUFFER_IN_MINUTES)
            }.time
        }
        val result = sessionExpirationDate?.let { currentDate.after(it) } ?: false
        Timber.d("currentDate $currentDate, absoluteExpirationDate ${sessionObject.getAbsoluteExpirationTimeUtc()}, expirationTimeBuffer $ABSOLUTE_EXPIRATION_TIME_BUFFER_IN_MINUTES, isSessionExpired $result")
        return result
    }

    private fun logFailedResponseStatus(response: Response<*>) {
        response.body()?.let { responseBody ->
            Timber.w(
                "Service request: %s failed. Full response: headers: %s, content: %s",
                response.raw().request.url,
                response.headers().joinToString { "${it.first} - ${it.second}" },
                responseBody.toString()
            )
        } ?: Timber.w("Service request failed. Response body is null")
    }

    private fun logInteractionValues(methodName: String) {
        Timber.w(
            "interaction object values for method $methodName sessionId: ${sessionObject.getSessionId()}, partyId: ${interactionObject.getPartyId()}, interactionId: ${interactionObject.getInteractionId()}"
        )
    }

    /**
     * Body text is cut to 16,384 characters, so a 20,000-character body logs its first 16,384; an
     * empty string logs as "[]".
     */
    private fun <T> logResponse(response: Response<T>) {
        val content = (response.body()?.toString() ?: NULL_STRING).run {
            substring(
                0,
                length.coerceAtMost(REST_LOGGING_TRIM_EIGHTH_MB)
            )
        }
            .takeIf { it.isNotEmpty() } ?: "[]"
        // Status 400 still logs at INFO; 401 and above log at WARN.
        val priority = if (response.code() <= 400) Log.INFO else Log.WARN
        Timber.log(
            priority,
            "logResponse, url: %s, code: %s %s, result: %s",
            response.raw().request.url.toString(),
            response.code(),
            (response.message() ?: NULL_STRING),
            content
        )
    }

    /**
     * The member extension below compiles to the same JVM signature, (RestRequest, String), so
     * this function needs another JVM name.
     */
    @JvmName("addRequestIdentifiersTo")
    protected fun <T> addRequestIdentifiers(request: RestRequest<T>, method: String) = request.addRequestIdentifiers(method)

    /**
     * Sets a new identifiers object on each call: session id and a fresh execution id always,
     * party and interaction ids only while the interaction is initialized and not finished.
     */
    protected fun <T> RestRequest<T>.addRequestIdentifiers(method: String) {
        val methodsDoNotRequireInteractionId =
            listOf(
                "ChangeNewEngagementTabContext",
                "GetUnreadMessagesCountForNewEngagementTab",
            )

        RequestIdentifiers().apply {
            sessionId = sessionObject.getSessionId()
            executionId = executionIdGenerator.generateExecutionId(method)
            if (!interactionObject.isInteractionNonInitialized() && !interactionObject.isInteractionFinished()) {
                partyId = interactionObject.getPartyId()
                // These two methods send a party id with a null interaction id.
                interactionId = if (methodsDoNotRequireInteractionId.contains(method)) {
                    null
                } else {
                    interactionObject.getInteractionId()
                }
            }
        }.also {
            // Logged before the assignment, so it shows the identifiers the request held before
            // this call.
            Timber.d("inspectRequest method $method, requestIdentifiers ${getRequestIdentifiers()}, RestRequest: $this")
            requestIdentifiers = it
        }
    }

    /**
     * Returns true when the request for [methodName] should be omitted.
     */
    protected fun checkInteractionValues(methodName: String): Boolean {
        logInteractionValues(methodName)
        // CreateMobileSession is skipped if any session, party or interaction id exists; other
        // methods need a session id, and GetPendingCallbacks also needs a party id. These checks
        // test only for null, not for empty.
        if ((methodName == "CreateMobileSession" && (sessionObject.getSessionId() != null || (interactionObject.getPartyId() != null || interactionObject.getInteractionId() != null))) ||
            (methodName != "CreateMobileSession" && sessionObject.getSessionId() == null) ||
            (methodName == "GetPendingCallbacks" && (interactionObject.getPartyId() == null || sessionObject.getSessionId() == null))
        ) {
            return true
        }
        // Listed methods are also skipped when the interaction id or party id is null or empty.
        if (interactionValuesAreNull() && methodName in listOf(
                "NotifyClientAlive",
                "NotifyCommunicationChannelIssues",
                "NotifyConfigurationChanged",
                "NotifyPartyClearTypingChatMessage",
                "NotifyPartyIsTypingChatMessage",
                "RequestVideoResolutionChange",
                "SendChatMessage",
                "SendSynchronizationInfo"
            )
        ) {
            Timber.w(
                "Calling method:%s with interaction id / party id = null Ommiting",
                methodName
            )
            return true
        }
        return false
    }

    /**
     * Publishes SessionExpiredEvent on every call that finds the session expired, then returns
     * true so the caller skips the request.
     */
    protected fun checkSessionExpired(methodName: String): Boolean {
        if (isSessionExpired()) {
            Timber.w("Omitting request $methodName, isSessionExpired true")
            interactionEventAggregator.publish(SessionExpiredEvent(ServerExceptionsTextKeys.SessionExpiredError.getId()))
        }
        return isSessionExpired()
    }

    protected fun <T> handleResponse(
        response: Response<T>,
        methodName: String
    ): Observable<T> {
        logResponse(response)
        // Unsuccessful means a status outside 200..299; a success also reports user activity to
        // the inactivity monitor before the body is emitted.
        return if (!response.isSuccessful) {
            Observable.error(handleResponseError(methodName, response))
        } else {
            sessionInactivityMonitor.notifyUserActivity()
            Observable.just(response.body())
        }
    }

    protected fun <T> logRequest(serviceName: String, methodName: String, request: RestRequest<T>) {
        Timber.d("logRequest, url ${getCallUrl(serviceName, methodName)}, payload: ${request.getData()?.toString()
            ?: "[]"}, requestIdentifiers: ${request.getRequestIdentifiers()}")
    }
}
