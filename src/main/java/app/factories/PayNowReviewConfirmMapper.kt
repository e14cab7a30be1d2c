/*
 * Turns a PayNow600Details label set into the PayNow review-and-confirm screen model by passing
 * its values to PKPayNowReviewConfirmViewUiModel.createFromPage and wrapping the result; no state
 * is kept between calls. Many parameters read source properties under other names, such as
 * billReference from billRef, countryCode from countryPhCode and qrCodeExpiryMsg from
 * qrExpiresText, so only this call decides which text lands where.
 */
package app.factories

import app.fps.model.PayNow600Details
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.PKPayNowReviewConfirmViewUiModel
import javax.inject.Inject

class PayNowReviewConfirmMapper @Inject constructor() {

    /**
     * Some source properties feed two parameters. reviewConfirm fills pageTitle and from,
     * availableBalance fills currentAvlblBalance and availableBalance, and contactMobileNo fills
     * contactMobileNo and mobileNumber, so changing one of those source values changes both screen
     * fields.
     */
    fun toUiModel(pageContent: PayNow600Details): PKPayNowReviewConfirmUiModel {
        // No value is checked or transformed on the way through. Each parameter gets the source
        // property exactly as held, and any createFromPage parameter not named here keeps its
        // declared default.
        val viewUiModel = PKPayNowReviewConfirmViewUiModel.createFromPage(
            pageTitle = pageContent.reviewConfirm,
            to = pageContent.displayDate,
            uen = pageContent.uen,
            contactDeviceName = pageContent.contactDeviceName,
            from = pageContent.reviewConfirm,
            contactMobileNo = pageContent.contactMobileNo,
            errorInsufficient = pageContent.errorInsufficient,
            errorUnableToProceed = pageContent.errorUnableToProceed,
            criticalError1 = pageContent.ccy1,
            warningPopupMessage2 = pageContent.ccy2,
            warningPopupMessage3 = pageContent.ccy3,
            alertProceed = pageContent.errorFxExpiredMsg,
            alertCancel = pageContent.errorFxExpired,
            biDirectionalRightArrow = pageContent.biDirectionalArrow,
            nric = pageContent.nric,
            contactName = pageContent.contactName,
            maskedSymbol = pageContent.maskedSymbol,
            fxSourceCurrency = pageContent.fxSourceCurrency,
            message = pageContent.message,
            accountNumber = pageContent.accountNumber,
            youSend = pageContent.youSend,
            recipientAmount = pageContent.recipientAmount,
            pay = pageContent.pay,
            successTransferSent = pageContent.amount1,
            successTransferReceive = pageContent.amount2,
            mobileNo = pageContent.mobileNo,
            billReference = pageContent.billRef,
            warningTitle = pageContent.melmeVel,
            warningMessage = pageContent.termsAndConditions,
            fromDisplayLabel = pageContent.fromProductAccount,
            fxExchRateDisplayTitle = pageContent.fxRateLabel,
            currentAvlblBalance = pageContent.availableBalance,
            qrCodeExpiryMsg = pageContent.qrExpiresText,
            btnSendAngbao = pageContent.sendAngbao,
            angbaoMessage = pageContent.angbaoMsg,
            saveNickName = pageContent.saveToFavorites,
            nickName = pageContent.nickName,
            nickNameHint = pageContent.nickNameValue,
            countryCode = pageContent.countryPhCode,
            messageDefaultValue = pageContent.messageDefault,
            messageHint = pageContent.messageOptional,
            buttonLabelGotIt = pageContent.others,
            buttonLabelOk = pageContent.select,
            buttonLabelCancel = pageContent.cancel,
            buttonLabelClose = pageContent.close,
            buttonLabelDone = pageContent.done,
            buttonLabelNext = pageContent.next,
            buttonLabelProceed = pageContent.proceed,
            availableBalance = pageContent.availableBalance,
            mobileNumber = pageContent.contactMobileNo,
            infoMessage = pageContent.infoMessage

        )
        // Only a view model is wrapped; unlike the FPS mapper, this path builds no accessibility
        // model.
        val model = PKPayNowReviewConfirmUiModel(
            viewUiModel = viewUiModel
        )
        return model
    }
}
