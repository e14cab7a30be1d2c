/*
 * Maps PayNow200 page strings into the PayNow amount entry UI model, which is made of a view model
 * and an error model built through their companion create functions; the mapper holds no state.
 */
package amountentry.mapper

import app.fps.PayNow200
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.PayNowAmountEntryErrorUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.PayNowAmountEntryUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.PayNowAmountEntryViewUiModel
import javax.inject.Inject

class PayNowAmountEntryMapper @Inject constructor() {

    fun toPayNowUiModel(pageContent: PayNow200): PayNowAmountEntryUiModel {
        // Only the first five texts are positional, so only they depend on parameter order. Some
        // fields are renamed on the way: remainingTransferLimit feeds transferLimitMsg and
        // editLimit feeds manageLimit.
        val viewModel = PayNowAmountEntryViewUiModel.Companion.create(
            pageContent.fromAccount,
            pageContent.fromMaskedSymbol,
            pageContent.balanceAmount,
            pageContent.amtSend,
            pageContent.amtReceive,
            done = pageContent.done,
            transferLimitMsg = pageContent.remainingTransferLimit,
            remainingFASTTransferLimit = pageContent.remainingFASTTransferLimit,
            remainingPayNowTransferLimit = pageContent.remainingPayNowTransferLimit,
            manageLimit = pageContent.editLimit,
            fraudAlertTitle = pageContent.fraudAlertTitle,
            fraudAlertMsg = pageContent.fraudAlertMsg,
            fraudAlertAcknowledge = pageContent.fraudAlertAcknowledge,
            fraudAlertCancel = pageContent.fraudAlertCancel

        )

        val errorViewModel = PayNowAmountEntryErrorUiModel.Companion.create(
            pageContent.errorMinAmtValidation,
            pageContent.errorInsufficientFund,
            pageContent.errorMaxAmtValidation
        )

        // Unlike the FPS model, this one takes no accessibility sub-model.
        return PayNowAmountEntryUiModel(viewModel, errorViewModel)
    }
}
