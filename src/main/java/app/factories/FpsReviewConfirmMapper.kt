package app.factories

import app.fps.model.FPS600 as Fps600Labels
import app.fps.model.LorviLin600 as LorviLin600Strings
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmAccessibilityModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSSReviewConfirmViewUiModel
import javax.inject.Inject

/**
 * Holds no state; each call builds a new model, so one injected instance can be shared.
 */
class FpsReviewConfirmMapper @Inject constructor() {

    /**
     * Copies labels from Fps600Labels into a view model and an accessibility model. Every value is
     * passed through unchanged.
     */
    fun toUiModel(pageContent: Fps600Labels): FPSReviewConfirmUiModel {

        // Arguments are matched by parameter name, not position. Several parameter names differ
        // from the property they read, so renaming either side means checking this whole list.
        val viewUiModel = FPSSReviewConfirmViewUiModel.createFromPage(
            pageTitle = pageContent.pageTitle,
            to = pageContent.to,
            from = pageContent.from,
            availableBalance = pageContent.availableBalance,
            debitedAmount = pageContent.debitAmount,
            pay = pageContent.pay,
            maskedSymbol = pageContent.maskedSymbol,
            txnType = pageContent.description,
            txnNumber = pageContent.billNumber,
            txnTnc = pageContent.tnc,
            dnSpan = pageContent.tncSpan,
            tncPdfURL = pageContent.tncPdfUrl,
            mobileNumber = pageContent.mobileNumber,
            email = pageContent.emailAddress,
            uen = pageContent.fpsIdentifier,
            fxRefreshedTitle = pageContent.fxRefreshedTitle,
            fxExchangeRateRefreshed = pageContent.fxRefreshedDescription,
            fxExchangeRateOK = pageContent.exchangeRateOK,
            errInsufficientDescription = pageContent.errInsufficientDescription,
            errInsufficientTitle = pageContent.errInsufficientTitle,
            fpsUnavailableTitle = pageContent.fpsUnavailableTitle,
            fpsUnavailableDescription = pageContent.fpsUnavailableDescription,
            fpsUnavailableContact = pageContent.fpsUnavailableContact,
            fpsUnavailableNoThanks = pageContent.fpsUnavailableNoThanks,
            fpsUnavailableProceed = pageContent.fpsUnavailableProceed,
            alertProceed = pageContent.next,
            alertCancel = pageContent.cancel,
            warningMessageDesc = pageContent.amtSend,
            buttonLabelGotIt = pageContent.amtReceive,
            transSuccess = pageContent.fullLoaderMsg,
            loaderDescription = pageContent.fullLoaderDesc,
            buttonLabelDone = pageContent.done,
            potLabel = pageContent.pot,
            defaultPotLabel = pageContent.defaultPotValue,
            messageLabel = pageContent.message,
            tncLabel = pageContent.tncLabel,
            buttonLabelNoPot = pageContent.billRefNumber,
            buttonLabelCancel = pageContent.billRefNumberPlaceholder,
            unsuccessfulLabel = pageContent.unsuccessful,
            chatsContactLabel = pageContent.fpsUnavailableCHATSCnt,
        )

        // progressBar and progressIndicator are not passed here but are passed in
        // toUiModelFromSummary. Since both calls compile, create must give those two parameters
        // defaults.
        val accessibilityModel = FPSReviewConfirmAccessibilityModel.create(
            editChange = pageContent.accessibilityChange,
            iconAlterBtn = pageContent.accessibilityButton,
            iconFeeDrawer = pageContent.accessibilityDateDisplayToolTip,
            iconFeeDate = pageContent.accessibilityFeeDisplayToolTip,
            iconBack = pageContent.accessibilityBack,
            iconClose = pageContent.accessibilityClose,
            frmAccEndsWith = pageContent.accessibilityAccountNumberEndsWith,
            iconFrmAccNavigate = pageContent.accessibilityWarning,
            iconExchangeRate = pageContent.accessibilityExchangeRateArrow,
            imgFrmAccTypeIcon = pageContent.accessibilityPageTitlePrefix,
            txtPageHeader = pageContent.accessibilityDone,
            progressReplaceList = pageContent.accessibilityError
        )

        // The screen gets both parts through this single wrapper.
        val model = FPSReviewConfirmUiModel(
            viewUiModel = viewUiModel,
            accessibilityModel = accessibilityModel
        )
        return model
    }

    /**
     * Same mapping as toUiModel for a LorviLin600Strings source. This path also fills parameters
     * toUiModel leaves out, such as successTransferReceive, warningMessage, buttonLabelPot,
     * feeLabel, cutOffTime and destRefLabel, using this source's timer and loader strings.
     */
    fun toUiModelFromSummary(pageContent: LorviLin600Strings): FPSReviewConfirmUiModel {
        // fpsUnavailableProceed and alertProceed both read pageContent.next, so one label backs
        // both buttons.
        val viewUiModel = FPSSReviewConfirmViewUiModel.createFromPage(
            pageTitle = pageContent.pageTitle,
            to = pageContent.to,
            from = pageContent.from,
            availableBalance = pageContent.availableBalance,
            debitedAmount = pageContent.debitAmount,
            pay = pageContent.pay,
            maskedSymbol = pageContent.maskedSymbol,
            txnType = pageContent.description,
            txnNumber = pageContent.billNumber,
            txnTnc = pageContent.tnc,
            dnSpan = pageContent.tncSpan,
            tncPdfURL = pageContent.tncPdfUrl,
            mobileNumber = pageContent.mobileNumber,
            email = pageContent.emailAddress,
            uen = pageContent.fpsIdentifier,
            fxRefreshedTitle = pageContent.fxRefreshedTitle,
            fxExchangeRateRefreshed = pageContent.fxRefreshedDescription,
            fxExchangeRateOK = pageContent.exchangeRateOK,
            errInsufficientDescription = pageContent.errInsufficientDescription,
            errInsufficientTitle = pageContent.errInsufficientTitle,
            fpsUnavailableTitle = pageContent.fpsUnavailableTitle,
            fpsUnavailableDescription = pageContent.fpsUnavailableDescription,
            fpsUnavailableContact = pageContent.fpsUnavailableContact,
            fpsUnavailableNoThanks = pageContent.fpsUnavailableNoThanks,
            fpsUnavailableProceed = pageContent.next,
            alertProceed = pageContent.next,
            alertCancel = pageContent.cancel,
            successTransferReceive = pageContent.timerExpiredHeader,
            successTransferSent = pageContent.timerExpiredBody,
            warningMessage = pageContent.timerExpiredClose,
            warningMessageDesc = pageContent.amtSend,
            buttonLabelGotIt = pageContent.amtReceive,
            buttonLabelPot = pageContent.timerLabel,
            buttonLabelNoPot = pageContent.fullLoaderMsg,
            buttonLabelCancel = pageContent.fullLoaderDesc,
            feeLabel = pageContent.fullLoaderButton,
            cutOffTime = pageContent.timerLabelSeconds,
            destRefLabel = pageContent.timerLabelSuffix,
            destRefMessage = pageContent.timerExpiredTitle,
            fpsUnsuccessful = pageContent.timerExpiredTip,
            fpsUnavailableChatsContact = pageContent.today,
            transSuccess = pageContent.done


        )
        // Unlike the Fps600Labels path, progressBar and progressIndicator are set here.
        // progressReplaceList reads accessibilitySeconds here but accessibilityError there.
        val accessibilityModel = FPSReviewConfirmAccessibilityModel.create(
            editChange = pageContent.accessibilityChange,
            iconAlterBtn = pageContent.accessibilityButton,
            iconFeeDrawer = pageContent.accessibilityDateDisplayToolTip,
            iconFeeDate = pageContent.accessibilityFeeDisplayToolTip,
            iconBack = pageContent.accessibilityBack,
            iconClose = pageContent.accessibilityClose,
          frmAccEndsWith = pageContent.accessibilityAccountNumberEndsWith,
            iconFrmAccNavigate = pageContent.accessibilityWarning,
            iconExchangeRate = pageContent.accessibilityExchangeRateArrow,
            imgFrmAccTypeIcon = pageContent.accessibilityPageTitlePrefix,
            txtPageHeader = pageContent.accessibilityDone,
            progressBar = pageContent.accessibilityRemainingTime,
            progressIndicator = pageContent.accessibilityError,
            progressReplaceList = pageContent.accessibilitySeconds
        )
        val model = FPSReviewConfirmUiModel(
            viewUiModel = viewUiModel,
            accessibilityModel = accessibilityModel
        )
        return model

    }
}
