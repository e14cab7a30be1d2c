/*
 * Turns a page-string bundle into the FPS amount entry UI model, which wraps a view model, an
 * accessibility model and an error model built through companion create functions. toFpsUiModel
 * fills only the base texts from Fps200Strings, while toFpsUiModelFromState also fills the timer,
 * transfer-limit and timer-expired texts from LorviLin200Strings. The mapper holds no state, so
 * calls can come in any order.
 */
package amountentry.mapper

import app.fps.Fps200Strings
import app.fps.LorviLin200Strings
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryAccessibilityViewUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryErrorUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryViewUiModel
import javax.inject.Inject

/**
 * Mapper for FPS side
 */
class FpsAmountEntryMapper @Inject constructor() {

    fun toFpsUiModel(pageContent: Fps200Strings): FPSAmountEntryUiModel {

        // Only five positional strings and the button text are passed, so the timer and
        // transfer-limit parameters that the LorviLin mapping fills keep their defaults here.
        val viewModel = FPSAmountEntryViewUiModel.Companion.create(
            pageContent.fromAccount,
            pageContent.maskedSymbol,
            pageContent.fromAccountAvblBalance,
            pageContent.amtSend,
            pageContent.amtReceive,
            done = pageContent.done
        )
        // The twelve accessibility strings are passed by position in the same order as in
        // toFpsUiModelFromState, without the remaining-time and seconds labels that version adds.
        val accessibilityviewModel = FPSAmountEntryAccessibilityViewUiModel.Companion.create(
            pageContent.accessibilityAccountNumberFormat,
            pageContent.accessibilityAvblBalance,
            pageContent.accessibilityNextArrow,
            pageContent.accessibilityError,
            pageContent.accessibilityButton,
            pageContent.accessibilityIs,
            pageContent.accessibilityExchangeRateArrow,
            pageContent.accessibilityLoading,
            pageContent.accessibilitySourceAccountButton,
            pageContent.accessibilityClose,
            pageContent.accessibilityWarning,
            pageContent.accessibilityBack
        )

        // Only the minimum, insufficient-funds and maximum messages are passed here, in that
        // positional order; the three timer-expired texts are not given.
        val errorViewModel = FPSAmountEntryErrorUiModel.Companion.create(
            pageContent.errorMinAmtValidation,
            pageContent.errorInsufficientFund,
            pageContent.errorMaxAmtValidation
        )

        return FPSAmountEntryUiModel(viewModel, accessibilityviewModel, errorViewModel)
    }

    /** Maps LorviLin page strings, including the timer fields, to the FPS amount entry model. */
    fun toFpsUiModelFromState(pageContent: LorviLin200Strings): FPSAmountEntryUiModel {

        // All nine texts are positional, so their order must track the parameter order of create:
        // the timer label is sixth, the transfer-limit message seventh, the seconds label eighth
        // and the button text ninth. If these parameters share a type, swapping two sources would
        // still compile but show the wrong text.
        val viewModel = FPSAmountEntryViewUiModel.Companion.create(
            pageContent.fromAccount,
            pageContent.maskedSymbol,
            pageContent.fromAccountAvblBalance,
            pageContent.amtSend,
            pageContent.amtReceive,
            pageContent.timerLabel,
            pageContent.transferLimitMsg,
            pageContent.timerLabelSeconds, // this goes into `timerLabelSeconds`
            pageContent.done
        )

        // The first twelve arguments match the Fps200Strings path, followed by the remaining-time
        // and seconds labels as the thirteenth and fourteenth.
        val accessibilityViewModel = FPSAmountEntryAccessibilityViewUiModel.Companion.create(
            pageContent.accessibilityAccountNumberFormat,
            pageContent.accessibilityAvblBalance,
            pageContent.accessibilityNextArrow,
            pageContent.accessibilityError,
            pageContent.accessibilityButton,
            pageContent.accessibilityIs,
            pageContent.accessibilityExchangeRateArrow,
            pageContent.accessibilityLoading,
            pageContent.accessibilitySourceAccountButton,
            pageContent.accessibilityClose,
            pageContent.accessibilityWarning,
            pageContent.accessibilityBack,
            pageContent.accessibilityRemainingTime,
            pageContent.accessibilitySeconds
        )

        // The three validation messages come first, then the header, description and close texts
        // for the timer-expired case, all passed by position.
        val errorViewModel = FPSAmountEntryErrorUiModel.Companion.create(
            pageContent.errorMinAmtValidation,
            pageContent.errorInsufficientFund,
            pageContent.errorMaxAmtValidation,
            pageContent.timerExpiredHeader,
            pageContent.timerExpiredDesc,
            pageContent.timerExpiredClose
        )

        return FPSAmountEntryUiModel(viewModel, accessibilityViewModel, errorViewModel)
    }
}
