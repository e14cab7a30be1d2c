/*
 * Turns a Sip600Labels label set into the SIP review-and-confirm screen model by passing values to
 * SIPReviewConfirmViewUiModel.createFromPage and wrapping the result, keeping no state between
 * calls.
 */
package app.factories

import app.fps.model.Sip600Labels
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SIPReviewConfirmUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.SIPReviewConfirmViewUiModel
import javax.inject.Inject

class SipReviewConfirmMapper @Inject constructor() {

    fun toUiModel(pageContent: Sip600Labels): SIPReviewConfirmUiModel {
        // Parameter names and source names often differ, so the pairing is set here alone. The
        // plain alert buttons read proceed and cancel, alertProceedPot and alertCancelPot read the
        // source's alertProceed and alertCancel, and potDrawerCheck reads close. Any
        // createFromPage parameter not named keeps its declared default.
        val viewUiModel = SIPReviewConfirmViewUiModel.createFromPage(
            pageTitle = pageContent.reviewConfirm,
            to = pageContent.to,
            from = pageContent.fromAccount,
            availableBalance = pageContent.fromAvblBalance,
            debitedAmount = pageContent.pay,
            pay = pageContent.maskedSymbol,
            fxRefreshedTitle = pageContent.displayDate,
            fxExchangeRateRefreshed = pageContent.transDate,
            fxExchangeRateOK = pageContent.transferReceived,
            alertProceed = pageContent.proceed,
            alertCancel = pageContent.cancel,
            buttonLabelGotIt = pageContent.done,
            buttonLabelPot = pageContent.pot,
            buttonLabelOk = pageContent.select,
            message = pageContent.message,
            optional = pageContent.optional,
            cancellationRequestMsg = pageContent.sureToProceed,
            realTransferUnavailable = pageContent.realTransferUnavailable,
            errorNoLockPotMsg = pageContent.fundsNotdeducted,
            alertProceedPot = pageContent.alertProceed,
            alertCancelPot = pageContent.alertCancel,
            toolTipTitle = pageContent.toolTipTitle,
            toolTipMsg = pageContent.toolTipMsg,
            getPotDrawerHdr = pageContent.potDrawerHdr,
            getPotDrawerLbl = pageContent.potDrawerLbl,
            potDrawerBtn = pageContent.potDrawerBtn,
            potDrawerCheck = pageContent.close
        )
        // Only the view model is wrapped; this path builds no accessibility model.
        val model = SIPReviewConfirmUiModel(
            viewUiModel = viewUiModel
        )
        return model
    }
}
