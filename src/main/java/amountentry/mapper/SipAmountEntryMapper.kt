/*
 * Maps P2pTransferStrings into the SIP amount entry UI model. Five positional texts plus the named
 * done text form the view model, and three validation messages form the error model.
 */
package amountentry.mapper

import app.fps.P2pTransferStrings
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.SIPAmountEntryErrorUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.SIPAmountEntryUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.SIPAmountEntryViewUiModel
import javax.inject.Inject

class SipAmountEntryMapper @Inject constructor() {

    fun toSipUiModel(pageContent: P2pTransferStrings): SIPAmountEntryUiModel {

        val viewModel = SIPAmountEntryViewUiModel.Companion.create(
            pageContent.fromAccount,
            pageContent.fromMaskedSymbol,
            pageContent.availableBalance,
            pageContent.amountSend,
            pageContent.amountReceive,
            done = pageContent.done
        )

        // These are passed by position as minimum, insufficient-funds and maximum, the same order
        // the FPS and PayNow error models receive.
        val errorViewModel = SIPAmountEntryErrorUiModel.Companion.create(
            pageContent.minAmountValidation,
            pageContent.errorInsufficientFunds,
            pageContent.maxAmtValidation
        )

        return SIPAmountEntryUiModel(
            viewUiModel = viewModel,
            errorUiModel = errorViewModel
        )
    }
}
