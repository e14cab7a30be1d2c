package app.tagging

import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.renvetro.mobile.paymentkit.common.quavitro.entity.TagManagerModel
import javax.inject.Inject

/**
 * Builds the analytics tags of the scan-and-pay flows: errors, CTA clicks, and the transaction
 * type and amount of a payment.
 */
class ScanPayTagBuilder @Inject constructor() {

    fun buildErrorModel(errorData: ErrorData): TagManagerModel =
        errorModel(errorData, FLOW_NAME, shouldSend4xxErrorCode = true)

    /** An error that stops the flow. 4xx error codes are left out unless shouldSend4xxErrorCode. */
    fun buildFlowErrorModel(errorData: ErrorData, shouldSend4xxErrorCode: Boolean): TagManagerModel =
        errorModel(errorData, FLOW_NAME, shouldSend4xxErrorCode)

    fun buildExchangeRateExpiredModel(errorData: ErrorData, shouldSend4xxErrorCode: Boolean): TagManagerModel =
        errorModel(errorData, FLOW_NAME, shouldSend4xxErrorCode).apply {
            eventLabel = "Exchange Rate Expired"
        }

    fun createFlowErrorTagModel(fxExpiredErrorData: ErrorData, isPhoneBook: Boolean): TagManagerModel =
        errorModel(fxExpiredErrorData, if (isPhoneBook) "$FLOW_NAME:Phonebook" else FLOW_NAME, shouldSend4xxErrorCode = false)

    fun buildInsufficientFundsModel(errorData: ErrorData): TagManagerModel =
        errorModel(errorData, FLOW_NAME, shouldSend4xxErrorCode = true).apply {
            eventLabel = "Insufficient Funds"
        }

    /** The transaction type (the product paid from) and the amount of a payment. */
    fun buildSelfServTypeModel(productType: String?, transactionAmount: Double): TagManagerModel =
        TagManagerModel(
            siteName = SITE_NAME,
            flowName = FLOW_NAME,
            selfServ = FLOW_NAME,
            selfServType = productType,
            selfServTypeDetail = transactionAmount.toString(),
            transactionType = productType
        )

    /** A CTA click on the review page, or on the summary page when onReviewPage is false. */
    fun buildCtaModel(ctaName: String?, onReviewPage: Boolean): TagManagerModel {
        val page = if (onReviewPage) REVIEW_PAGE else SUMMARY_PAGE
        return TagManagerModel(
            siteName = SITE_NAME,
            pageName = page,
            flowName = FLOW_NAME,
            ctaName = ctaName,
            ctaType = "Button",
            pageInter = "$ctaName|Button",
            eventAction = "Click",
            eventLabel = ctaName
        )
    }

    /** The "want to proceed?" prompt shown before a payment is confirmed. */
    fun buildWantToProceedModel(): TagManagerModel =
        TagManagerModel(
            siteName = SITE_NAME,
            pageName = REVIEW_PAGE,
            flowName = FLOW_NAME,
            eventCategory = FLOW_NAME,
            eventAction = "View",
            eventLabel = "Want To Proceed"
        )

    private fun errorModel(errorData: ErrorData, flowName: String, shouldSend4xxErrorCode: Boolean): TagManagerModel {
        val code = errorData.errorCode
        val sendCode = !code.isNullOrEmpty() && (shouldSend4xxErrorCode || !code.startsWith("4"))
        return TagManagerModel(
            siteName = SITE_NAME,
            flowName = flowName,
            errorType = errorData.errorType ?: ERROR_TYPE_BUSINESS,
            errorMessage = if (sendCode) "$code|${errorData.msg}" else errorData.msg,
            custError = "$flowName|${errorData.title ?: errorData.msg}"
        )
    }

    private companion object {
        const val SITE_NAME = "MobileApp"
        const val FLOW_NAME = "Scan&Pay"
        const val REVIEW_PAGE = "MobileApp|M63 Core|Payments&Transfer|Scan&Pay|Review&Confirm"
        const val SUMMARY_PAGE = "MobileApp|M63 Core|Payments&Transfer|Scan&Pay|Transaction Successful"
        const val ERROR_TYPE_BUSINESS = "BUSINESSERR"
    }
}
