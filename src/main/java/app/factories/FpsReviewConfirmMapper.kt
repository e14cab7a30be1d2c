/*
 * Builds the FPS review-and-confirm screen model from one of two label sources. It copies each
 * label into a view-text model and an accessibility-text model, then wraps the pair in a single
 * FPSReviewConfirmUiModel. The class holds no state, so its two methods are independent and can be
 * called in any order. toUiModel reads Fps600Labels and carries bill, pot, message and
 * unavailable-contact labels. toUiModelFromSummary reads LorviLin600Strings and carries timer,
 * loader-button and transfer-date labels plus two extra accessibility strings, and any create
 * parameter a call does not name keeps the default its factory declares.
 */
package app.factories

import app.fps.model.FPS600 as Fps600Labels
import app.fps.model.LorviLin600 as LorviLin600Strings
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmAccessibilityModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSReviewConfirmUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel.FPSSReviewConfirmViewUiModel
import javax.inject.Inject

/**
 * The constructor takes nothing and the class has no fields, so each result depends only on the
 * argument passed in.
 */
class FpsReviewConfirmMapper @Inject constructor() {

    /**
     * Copies values straight through with no null checks, fallbacks or formatting, so whatever the
     * Fps600Labels instance holds for a label is exactly what the screen receives.
     */
    fun toUiModel(pageContent: Fps600Labels): FPSReviewConfirmUiModel {

        // Every argument is named after the source property it reads, so adding a label means one
        // more name = pageContent.name line. Named arguments make the order irrelevant, and the
        // trailing comma lets a new line go last without editing the one before it.
        val viewUiModel = FPSSReviewConfirmViewUiModel.create(
            pageTitle = pageContent.pageTitle,
            to = pageContent.to,
            from = pageContent.from,
            availableBalance = pageContent.availableBalance,
            debitAmount = pageContent.debitAmount,
            pay = pageContent.pay,
            maskedSymbol = pageContent.maskedSymbol,
            description = pageContent.description,
            billNumber = pageContent.billNumber,
            tnc = pageContent.tnc,
            tncSpan = pageContent.tncSpan,
            tncPdfUrl = pageContent.tncPdfUrl,
            mobileNumber = pageContent.mobileNumber,
            emailAddress = pageContent.emailAddress,
            fpsIdentifier = pageContent.fpsIdentifier,
            fxRefreshedTitle = pageContent.fxRefreshedTitle,
            fxRefreshedDescription = pageContent.fxRefreshedDescription,
            exchangeRateOK = pageContent.exchangeRateOK,
            errInsufficientDescription = pageContent.errInsufficientDescription,
            errInsufficientTitle = pageContent.errInsufficientTitle,
            fpsUnavailableTitle = pageContent.fpsUnavailableTitle,
            fpsUnavailableDescription = pageContent.fpsUnavailableDescription,
            fpsUnavailableContact = pageContent.fpsUnavailableContact,
            fpsUnavailableNoThanks = pageContent.fpsUnavailableNoThanks,
            fpsUnavailableProceed = pageContent.fpsUnavailableProceed,
            next = pageContent.next,
            cancel = pageContent.cancel,
            amtSend = pageContent.amtSend,
            amtReceive = pageContent.amtReceive,
            fullLoaderMsg = pageContent.fullLoaderMsg,
            fullLoaderDesc = pageContent.fullLoaderDesc,
            done = pageContent.done,
            pot = pageContent.pot,
            defaultPotValue = pageContent.defaultPotValue,
            message = pageContent.message,
            optional = pageContent.optional,
            billRefNumber = pageContent.billRefNumber,
            billRefNumberPlaceholder = pageContent.billRefNumberPlaceholder,
            unsuccessful = pageContent.unsuccessful,
            fPSUnavailableCHATSCnt = pageContent.fPSUnavailableCHATSCnt,
        )

        // Accessibility text is kept in its own model, apart from the visible text. This path
        // passes twelve strings and leaves accessibilityRemainingTime and accessibilitySeconds to
        // their defaults, because only the summary path supplies them.
        val accessibilityModel = FPSReviewConfirmAccessibilityModel.create(
            accessibilityChange = pageContent.accessibilityChange,
            accessibilityButton = pageContent.accessibilityButton,
            accessibilityDateDisplayToolTip = pageContent.accessibilityDateDisplayToolTip,
            accessibilityFeeDisplayToolTip = pageContent.accessibilityFeeDisplayToolTip,
            accessibilityBack = pageContent.accessibilityBack,
            accessibilityClose = pageContent.accessibilityClose,
            accessibilityAccountNumberEndsWith = pageContent.accessibilityAccountNumberEndsWith,
            accessibilityWarning = pageContent.accessibilityWarning,
            accessibilityExchangeRateArrow = pageContent.accessibilityExchangeRateArrow,
            accessibilityPageTitlePrefix = pageContent.accessibilityPageTitlePrefix,
            accessibilityDone = pageContent.accessibilityDone,
            accessibilityError = pageContent.accessibilityError
        )

        // Both halves travel together so a caller gets one object, and both create calls always
        // run before this point because the method has no branches.
        val model = FPSReviewConfirmUiModel(
            fpsReviewConfirmViewUiModel = viewUiModel,
            fpsReviewConfirmAccessibilityModel = accessibilityModel
        )
        return model
    }

    /**
     * Same mapping as toUiModel for a LorviLin600Strings source. This path also fills parameters
     * toUiModel leaves out, such as successTransferReceive, warningMessage, buttonLabelPot,
     * feeLabel, cutOffTime and destRefLabel, using this source's timer and loader strings.
     */
    fun toUiModelFromSummary(pageContent: LorviLin600Strings): FPSReviewConfirmUiModel {
        // Compared with toUiModel, this call adds ten labels: the three timerExpired ones,
        // timerLabel, timerLabelSeconds, fullLoaderButton, transferDate, transferDateDesc,
        // transferLimitMsg and today. It leaves out pot, defaultPotValue, message, optional,
        // billRefNumber, billRefNumberPlaceholder, unsuccessful and fPSUnavailableCHATSCnt, so
        // those take their create defaults.
        val viewUiModel = FPSSReviewConfirmViewUiModel.create(
            pageTitle = pageContent.pageTitle,
            to = pageContent.to,
            from = pageContent.from,
            availableBalance = pageContent.availableBalance,
            debitAmount = pageContent.debitAmount,
            pay = pageContent.pay,
            maskedSymbol = pageContent.maskedSymbol,
            description = pageContent.description,
            billNumber = pageContent.billNumber,
            tnc = pageContent.tnc,
            tncSpan = pageContent.tncSpan,
            tncPdfUrl = pageContent.tncPdfUrl,
            mobileNumber = pageContent.mobileNumber,
            emailAddress = pageContent.emailAddress,
            fpsIdentifier = pageContent.fpsIdentifier,
            fxRefreshedTitle = pageContent.fxRefreshedTitle,
            fxRefreshedDescription = pageContent.fxRefreshedDescription,
            exchangeRateOK = pageContent.exchangeRateOK,
            errInsufficientDescription = pageContent.errInsufficientDescription,
            errInsufficientTitle = pageContent.errInsufficientTitle,
            fpsUnavailableTitle = pageContent.fpsUnavailableTitle,
            fpsUnavailableDescription = pageContent.fpsUnavailableDescription,
            fpsUnavailableContact = pageContent.fpsUnavailableContact,
            fpsUnavailableNoThanks = pageContent.fpsUnavailableNoThanks,
            fpsUnavailableProceed = pageContent.next,
            next = pageContent.next,
            cancel = pageContent.cancel,
            timerExpiredHeader = pageContent.timerExpiredHeader,
            timerExpiredDesc = pageContent.timerExpiredDesc,
            timerExpiredClose = pageContent.timerExpiredClose,
            amtSend = pageContent.amtSend,
            amtReceive = pageContent.amtReceive,
            timerLabel = pageContent.timerLabel,
            fullLoaderMsg = pageContent.fullLoaderMsg,
            fullLoaderDesc = pageContent.fullLoaderDesc,
            fullLoaderButton = pageContent.fullLoaderButton,
            timerLabelSeconds = pageContent.timerLabelSeconds,
            transferDate = pageContent.transferDate,
            transferDateDesc = pageContent.transferDateDesc,
            transferLimitMsg = pageContent.transferLimitMsg,
            today = pageContent.today,
            done = pageContent.done


        )
        // Passes the same twelve accessibility strings as toUiModel plus
        // accessibilityRemainingTime and accessibilitySeconds, fourteen in all. The order differs
        // from the other method, which does not matter because every argument is named.
        val accessibilityModel = FPSReviewConfirmAccessibilityModel.create(
            accessibilityChange = pageContent.accessibilityChange,
            accessibilityButton = pageContent.accessibilityButton,
            accessibilityDateDisplayToolTip = pageContent.accessibilityDateDisplayToolTip,
            accessibilityFeeDisplayToolTip = pageContent.accessibilityFeeDisplayToolTip,
            accessibilityBack = pageContent.accessibilityBack,
            accessibilityClose = pageContent.accessibilityClose,
          accessibilityAccountNumberEndsWith = pageContent.accessibilityAccountNumberEndsWith,
            accessibilityWarning = pageContent.accessibilityWarning,
            accessibilityExchangeRateArrow = pageContent.accessibilityExchangeRateArrow,
            accessibilityPageTitlePrefix = pageContent.accessibilityPageTitlePrefix,
            accessibilityDone = pageContent.accessibilityDone,
            accessibilityRemainingTime = pageContent.accessibilityRemainingTime,
            accessibilityError = pageContent.accessibilityError,
            accessibilitySeconds = pageContent.accessibilitySeconds
        )
        // Wrapped the same way as in toUiModel, so callers receive one result type and cannot tell
        // from it which source built the model.
        val model = FPSReviewConfirmUiModel(
            fpsReviewConfirmViewUiModel = viewUiModel,
            fpsReviewConfirmAccessibilityModel = accessibilityModel
        )
        return model

    }
}
