/*
 * Copies page labels from either FPS700 or LorviLin700 into an FPSSummaryUiModel, which pairs a
 * view model of display texts with an accessibility model. Each method passes labels by name into
 * FPSSummaryViewUiModel.create and FPSSummaryAccessibilityModel.create, then wraps the two
 * results. The accessibility mapping is the same in both methods; they differ only in a few view
 * fields. The mapper holds no state, so one instance serves any number of calls.
 */
package app.viewmodel.factory

import app.transfer.labels.FPS700 as FpsTransferLabels
import app.transfer.labels.LorviLin700 as LorviLin700Labels
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.FPSSummaryAccessibilityModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.FPSSummaryUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.summary.uimodel.FPSSummaryViewUiModel
import javax.inject.Inject

class FpsSummaryMapper @Inject constructor() {
    /**
     * Label names match view field names except headerDone, which reads pageDoneTitle, so renaming
     * a label property breaks compilation here rather than showing the wrong text.
     */
    fun mapFpsSummaryPage(pageContent: FpsTransferLabels): FPSSummaryUiModel {
        // Only these view fields are set; the rest keep what create gives them. Unlike
        // mapFpsSummaryAlternate, this sets pot, message and billRefNumber.
        val fpsSummaryViewUiModel = FPSSummaryViewUiModel.create(
                headerDone = pageContent.pageDoneTitle,
                transferComplete = pageContent.transferComplete,
                transferCompleted = pageContent.transferCompleted,
                successfullyTransferred = pageContent.successfullyTransferred,
                transferSubmitted = pageContent.transferSubmitted,
                submissionA = pageContent.submissionA,
                submissionB = pageContent.submissionB,
                displayDate = pageContent.displayDate,
                maskedSymbol = pageContent.maskedSymbol,
                to = pageContent.to,
                transactionId = pageContent.transactionId,
                recipientDetails = pageContent.recipientDetails,
                transferDateAndType = pageContent.transferDateAndType,
                from = pageContent.from,
                shareTransfer = pageContent.shareTransfer,
                dateDesc = pageContent.dateDesc,
                pot = pageContent.pot,
                message = pageContent.message,
                billRefNumber=pageContent.billRefNumber)

        // Three names differ from their labels: accessibilityButtonTitle reads
        // accessibilityButton, while accessibilityPaymentSuccess and accessibilityPaymentPending
        // read the matching labels that end in Header.
        val accessbilityModel = FPSSummaryAccessibilityModel.create(
                accessibilityCurrency = pageContent.accessibilityCurrency,
                accessibilityAccountNumberEndsWith = pageContent.accessibilityAccountNumberEndsWith,
                accessibilityButtonTitle = pageContent.accessibilityButton,
                accessibilityPaymentSuccess = pageContent.accessibilityPaymentSuccessHeader,
                accessibilityPaymentPending = pageContent.accessibilityPaymentPendingHeader,
                accessibilityWarning = pageContent.accessibilityWarning,
                accessibilitySuccess = pageContent.accessibilitySuccess,
                accessibilityDone = pageContent.accessibilityDone,
                accessibilityTradingRate=pageContent.accessibilityTradingRate
        )

        // For example, pageDoneTitle from FPS700 ends up as the headerDone text inside this
        // result's view model.
        return FPSSummaryUiModel(fpsSummaryViewUiModel, accessibilityModel = accessbilityModel)
    }

    /**
     * Builds the same FPSSummaryUiModel from LorviLin700Labels, so both label sets reach one
     * result type.
     */
    fun mapFpsSummaryAlternate(pageContent: LorviLin700Labels): FPSSummaryUiModel {
        // Sets c2Display, yourRequestTo and processMessage instead of pot, message and
        // billRefNumber. All other fields are left to create.
        val fpsSummaryViewUiModel = FPSSummaryViewUiModel.create(
                headerDone = pageContent.pageDoneTitle,
                transferComplete = pageContent.transferComplete,
                transferCompleted = pageContent.transferCompleted,
                successfullyTransferred = pageContent.successfullyTransferred,
                transferSubmitted = pageContent.transferSubmitted,
                submissionA = pageContent.submissionA,
                submissionB = pageContent.submissionB,
                displayDate = pageContent.displayDate,
                maskedSymbol = pageContent.maskedSymbol,
                to = pageContent.to,
                transactionId = pageContent.transactionId,
                recipientDetails = pageContent.recipientDetails,
                transferDateAndType = pageContent.transferDateAndType,
                from = pageContent.from,
                shareTransfer = pageContent.shareTransfer,
                c2Display = pageContent.c2Display,
                yourRequestTo = pageContent.yourRequestTo,
                processMessage = pageContent.processMessage,
                dateDesc = pageContent.dateDesc)

        // Same nine accessibility fields as in mapFpsSummaryPage, so LorviLin700 must expose the
        // same accessibility label properties as FPS700.
        val accessbilityModel = FPSSummaryAccessibilityModel.create(
                accessibilityCurrency = pageContent.accessibilityCurrency,
                accessibilityAccountNumberEndsWith = pageContent.accessibilityAccountNumberEndsWith,
                accessibilityButtonTitle = pageContent.accessibilityButton,
                accessibilityPaymentSuccess = pageContent.accessibilityPaymentSuccessHeader,
                accessibilityPaymentPending = pageContent.accessibilityPaymentPendingHeader,
                accessibilityWarning = pageContent.accessibilityWarning,
                accessibilitySuccess = pageContent.accessibilitySuccess,
                accessibilityDone = pageContent.accessibilityDone,
                accessibilityTradingRate=pageContent.accessibilityTradingRate
        )

        // Same construction as in mapFpsSummaryPage, so a screen reading the result cannot tell
        // which label set fed it, apart from which view fields were filled.
        return FPSSummaryUiModel(fpsSummaryViewUiModel, accessibilityModel = accessbilityModel)
    }
}
