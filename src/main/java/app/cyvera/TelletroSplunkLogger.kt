/*
 * Each callback builds its message by joining "key = value" fields with PerfTracker.join, with
 * functionName first, then passes an event name, a status and that message to publishSplunkLog,
 * which sends them through telletroManager. Callbacks about a verification use createErrorMessage
 * for the common functionName, flowtype and functionCode prefix. The class keeps no state of its
 * own beyond the two injected collaborators, so callbacks can arrive in any order and each one
 * produces at most one event.
 */
package app.cyvera

import app.identity.verify.ErrorDataModel
import app.logging2.Logger2
import app.prelogin.store.FeatureRules
import app.telletro.TelletroApi
import app.telletro.TelletroListener
import analytics.perf.PerfTracker
import analytics.perf.TransmitErrorUtils
import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroFlowType
import com.renvetro.mobile.pt3.odyssey4.telletro.model.TelletroVerificationType
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest
import telletro.selfie.AuthResult
import telletro.selfie.SelfieCaptureErrorResponse
import telletro.selfie.SelfieCaptureParsingError
import telletro.selfie.SelfieCaptureSuccessResponse

import javax.inject.Inject

/**
 * Turns Telletro flow callbacks into servicing events. Every callback ends in publishSplunkLog,
 * so nothing is recorded unless isTransmitTelletroFVEnabled is true when it is sent.
 */
class TelletroSplunkLogger @Inject constructor(private val telletroManager: TelletroApi,private val appRulesProvider: FeatureRules) :
     TelletroListener {
    /**
     * The code field comes from toErrorInfo(error).code, while the status code and description
     * come from other TransmitErrorUtils lookups on the same Throwable, and the status is always
     * "ERROR".
     */
    override fun onFlowError(flowType: TelletroFlowType, error: Throwable) {
        //JWTAPI_ERROR

        val errorDataModel = TransmitErrorUtils.toErrorInfo(error)
        val errorMessage = PerfTracker.join(
            "functionName = JWTAPI_ERROR",
            "flowtype = $flowType",
            "errorStatusCode = ${TransmitErrorUtils.getApplicationCode(error)}",
            "code = ${errorDataModel.code}",
            "errorDescription = ${TransmitErrorUtils.getApplicationDetails(error)}"
        )
        publishSplunkLog("JWTAPI_ERROR", "ERROR", errorMessage)
    }

    /**
     * The message records the feature flag as read while the message is built, and
     * publishSplunkLog reads the flag again before sending.
     */
    override fun onFlowStart(flowType: TelletroFlowType) {
        //TELLETRO_VERIFICATION_SUCCESS
        val errorMessage = PerfTracker.join(
            "functionName = TELLETRO_VERIFICATION_SUCCESS",
            "flowtype = $flowType",
            "isTransmitTelletroFVEnabled = ${appRulesProvider.isTransmitTelletroFVEnabled}"
        )
        publishSplunkLog("TELLETRO_VERIFICATION_SUCCESS", "SUCCESS", errorMessage)
    }

    /**
     * Unlike onFlowError, the code field is the errorCode argument rather than one derived from
     * the Throwable.
     */
    override fun onFlowErrorCode(
        flowType: TelletroFlowType,
        error: Throwable,
        errorCode: String
    ) {
        //TELLETRO_VERIFICATION_ERROR
        val errorMessage = PerfTracker.join(
            "functionName = TELLETRO_VERIFICATION_ERROR",
            "flowtype = $flowType",
            "errorStatusCode = ${TransmitErrorUtils.getApplicationCode(error)}",
            "code = $errorCode",
            "errorDescription = ${TransmitErrorUtils.getApplicationDetails(error)}"
        )
        publishSplunkLog("TELLETRO_VERIFICATION_ERROR", "ERROR", errorMessage)
    }

    override fun onVerificationResult(
        flowType: TelletroFlowType,
        verificationType: TelletroVerificationType?,
        result: AuthResult
    ) {
        // Error responses and parsing errors share the TELLETRO_CAPTURE_ERROR name. Only the
        // source of errorDescription differs.
        when (result) {
            is SelfieCaptureSuccessResponse -> {
                var status = "TELLETRO_CAPTURE_SUCCESS"
                // Only presence checks and a shortened version are recorded, never the image or
                // selfie data. A null identityCardImages gives "null" through the safe call, and
                // takeLast(2) returns the whole string when it is shorter than two characters, so
                // a version "4.12" is recorded as "12".
                val errorMessage = PerfTracker.join(
                    createErrorMessage(status, flowType, verificationType),
                    "identityCardImagesAvailable = ${result.identityCardImages?.isComplete()}",
                    "selfieBinaryDataAvailable = ${result.selfieBinaryData.isNotEmpty()}",
                    "identityCardVersion = ${result.identityCardVersion.takeLast(2)}",
                    "accountType = ${result.accountType}"
                )
                publishSplunkLog(status, "SUCCESS", errorMessage)
            }
            is SelfieCaptureErrorResponse -> {
                var status = "TELLETRO_CAPTURE_ERROR"
                val errorMessage = PerfTracker.join(
                    createErrorMessage(status, flowType, verificationType),
                    "errorDescription = ${result.errorDescription}"
                )
                publishSplunkLog(status, "ERROR", errorMessage)
            }
            is SelfieCaptureParsingError -> {
                var status = "TELLETRO_CAPTURE_ERROR"
                val errorMessage = PerfTracker.join(
                    createErrorMessage(status, flowType, verificationType),
                    "errorDescription = ${result.reason}"
                )
                publishSplunkLog(status, "ERROR", errorMessage)
            }
        }
    }

    /**
     * The status is passed through from the caller. Only the last four characters of controlFlowId
     * are sent, so "cf-98765" becomes "8765". An empty id gives controlFlowIdExist = false and an
     * empty controlFlowId field.
     */
    override fun onVerificationError(
        flowType: TelletroFlowType,
        verificationType: TelletroVerificationType?,
        error: Throwable,
        status: String
    ) {
        //TELLETRO_INITIATE
        val errorInfo: ErrorDataModel = TransmitErrorUtils.toErrorInfo(error)
        var initiate = "TELLETRO_INITIATE"
        val errorMessage = PerfTracker.join(
            createErrorMessage(initiate, flowType, verificationType),
            "errorStatusCode = ${TransmitErrorUtils.getApplicationCode(error)}",
            "code = ${errorInfo.code}",
            "controlFlowIdExist = ${errorInfo.controlFlowId.isNotEmpty()}",
            "controlFlowId = ${errorInfo.controlFlowId.takeLast(4)}"
        )
        publishSplunkLog(initiate, status, errorMessage)
    }

    /**
     * Only the common prefix is sent, with the caller's status.
     */
    override fun onVerificationStatus(
        flowType: TelletroFlowType,
        verificationType: TelletroVerificationType?,
        status: String
    ) {
        //ODYSSEY_INITIATE
        var errorMessage = createErrorMessage("ODYSSEY_INITIATE", flowType, verificationType)
        publishSplunkLog("ODYSSEY_INITIATE", status, errorMessage)
    }

    /**
     * subFunctionCode is always sent empty. Only whether a controlFlowId exists is recorded, not
     * any part of its value.
     */
    override fun onVerificationErrorData(
        flowType: TelletroFlowType,
        verificationType: TelletroVerificationType?,
        errorDataModel: ErrorDataModel,
        status: String
    ) {
        //PARAM_VALIDATION
        val errorMessage = PerfTracker.join(
            createErrorMessage("PARAM_VALIDATION", flowType, verificationType),
            "subFunctionCode = ${""}",
            "controlFlowIdExist = ${errorDataModel.controlFlowId.isNotEmpty()}",
            "isTransmitTelletroFVEnabled = ${appRulesProvider.isTransmitTelletroFVEnabled}",
        )
        publishSplunkLog("PARAM_VALIDATION", status, errorMessage)
    }

    /**
     * The event status is "INITIATE" while the message itself states ideVerificationStatus =
     * ERROR. The reason string is sent unchanged.
     */
    override fun onFlowRejected(flowType: TelletroFlowType, errorReason: String) {
        //JWTAPI_ERROR_INITIATE

        val errorMessage = PerfTracker.join(
            "functionName = JWTAPI_ERROR_INITIATE",
            "flowtype = $flowType",
            "ideVerificationStatus = ERROR",
            "idVerificationReason = $errorReason"
        )
        publishSplunkLog("JWTAPI_ERROR_INITIATE", "INITIATE", errorMessage)
    }

    /**
     * No flow type is available here, so the message holds only the function name and the SDK's
     * code.
     */
    override fun onErrorCode(errorCode: String) {
        val errorMessage = PerfTracker.join(
            "functionName = TELLETRO_SDK_ERROR",
            "Error from Telletro SDK = $errorCode"
        )
        publishSplunkLog("TELLETRO_SDK_ERROR", "ERROR", errorMessage)
    }

    /**
     * A null verificationType is rendered as the text "null" by the string template, so
     * functionCode is still present in the message.
     */
    private fun createErrorMessage(
        functionName: String,
        flowType: TelletroFlowType,
        verificationType: TelletroVerificationType?): String {
        return PerfTracker.join(
            "functionName = $functionName",
            "flowtype = ${flowType}",
            "functionCode = ${verificationType}")
    }

    private fun publishSplunkLog(functionName: String,status: String, errorMessage: String) {
        // Any exception while building or sending the event is caught and logged here, so logging
        // never breaks the Telletro flow that triggered it.
        try {
            // The flag is read on every call, so a change takes effect from the next event without
            // recreating the logger.
            if (appRulesProvider.isTransmitTelletroFVEnabled) {
                // The category "Authentication" and source "TELLETRO" are fixed. Only
                // functionName, status and message vary per event.
                telletroManager.recordServicingEvent(ServicingEventHistoryRequest.createTransmitEnrolmentEventRequest("Authentication","TELLETRO", functionName, status, errorMessage))
            }
        } catch (e: Exception) {
            // Only the exception message is logged, not the stack trace. A null message appears as
            // "null".
            Logger2.error("Error While Publishing Splunk Log :: " + e.message)
        }

    }

}
