/*
 * Turns an interaction closing event, or a bare status code, into a status plus optional named
 * parameters, and fills popup templates from them. The event constructor parses the message code
 * into a status and copies its parameters. If parsing fails, it falls back to a
 * technical-disconnect status. getPopupText replaces each <key> placeholder and reformats values
 * as dates only for invitation statuses. The three reason checks classify the status against fixed
 * lists.
 */
package com.zennotor.vcc.android.components.interaction.closing

import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.rest.InteractionStatusCode

import timber.log.Timber

class ClosingReasonInfo {

    var statusCode: InteractionStatusCode
    /**
     * Stays null when built from a status code alone or when the event carries no parameters; in
     * that case getPopupText returns the template unchanged.
     */
    private var closingParameters: HashMap<String, Any>? = null

    private val invitationStatus: Array<InteractionStatusCode> by lazy {
        arrayOf(
                InteractionStatusCode.InvitationCallBeforeReservedTime,
                InteractionStatusCode.InvitationCallAfterReservedTime,
                InteractionStatusCode.InvitationCallAlreadyEstablished,
                InteractionStatusCode.InvitationInvalidToken
        )
    }

    private val routingStatus: Array<InteractionStatusCode> by lazy {
        arrayOf(InteractionStatusCode.RoutingConsultantUnavailable)
    }

    private val initializationFailedStatus: Array<InteractionStatusCode> by lazy {
        arrayOf(InteractionStatusCode.Initialization_Failed)
    }

    constructor(closingEvent: InteractionClosingEvent) {
        statusCode = try {
            val statusCodeString = closingEvent.messageInfo.messageCode
            val result = InteractionStatusCode.valueOf(statusCodeString)
            closingParameters = closingEvent.messageInfo.parameters?.let { HashMap<String, Any>(it) }
            result
        } catch (e: Exception) {
            // Any exception, such as valueOf rejecting an unknown code, lands here, so a template
            // can still fill an <ERROR> placeholder.
            closingParameters = hashMapOf("ERROR" to "Disconnected_Technical")
            Timber.e(e, "Status code parsing error")
            InteractionStatusCode.Disconnected_Technical
        }
    }

    constructor(
            statusCode: InteractionStatusCode
    ) {
        this.statusCode = statusCode
    }

    private fun getValueByStatus(parameterValue: Any): String {
        return if (isInvitationReason()) {
            reformatDateTime(parameterValue.toString())
        } else {
            parameterValue.toString()
        }
    }

    private fun reformatDateTime(dateTimeString: String): String {
        return try {
            // Only the T between date and time becomes a space; text that fails to parse is
            // returned unchanged.
            TIME_FORMAT_OUTPUT.format(TIME_FORMAT_INPUT.parse(dateTimeString))
        } catch (e: Exception) {
            Timber.e(e, "reformatDateTime error")
            dateTimeString
        }
    }

    fun getPopupText(template: String): String {
        var replacedPopup = template
        closingParameters?.forEach { (key, parameterValue) ->
            Timber.d("getPopupText template:$template, $key = $parameterValue, result:$replacedPopup")
            // Every occurrence of a key is replaced, so if NAME maps to 5, each <NAME> becomes 5;
            // placeholders without a matching key stay as they are.
            replacedPopup = replacedPopup.replace("<$key>", getValueByStatus(parameterValue))
        }
        Timber.d("getPopupText template:$template result:$replacedPopup")
        return replacedPopup
    }

    fun isInitializationFailedReason(): Boolean {
        return initializationFailedStatus.contains(statusCode)
    }

    fun isInvitationReason(): Boolean {
        return invitationStatus.contains(statusCode)
    }

    fun isRoutingReason(): Boolean {
        return routingStatus.contains(statusCode)
    }

    override fun toString(): String {
        return "ClosingReasonInfo: status: $statusCode, closingParameters: $closingParameters"
    }
}
