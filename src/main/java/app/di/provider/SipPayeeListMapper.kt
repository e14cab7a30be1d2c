/*
 * Turns the P2PPayeeLabels page text into the payee list screen model by splitting the labels into
 * a view part and an error part and joining them.
 */
package app.di.provider

import app.p2p.payee.P2PPayeeLabels
import com.renvetro.mobile.paymentkit.presentation.ui.payeelist.uimodel.SIPPayeeListErrorUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.payeelist.uimodel.SIPPayeeListUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.payeelist.uimodel.SIPPayeeListViewUiModel
import javax.inject.Inject

class SipPayeeListMapper @Inject constructor() {

    fun toUiModel(pageContent: P2PPayeeLabels): SIPPayeeListUiModel {
        // The page title comes from the toAccount label; the search, cancel and masked symbol
        // labels map to their matching fields.
        val view = SIPPayeeListViewUiModel.create(
            pageTitle = pageContent.toAccount,
            searchPlaceHolder = pageContent.search,
            cancel = pageContent.cancel,
            maskedSymbol = pageContent.maskedSymbol
        )

        // Error texts: no source accounts, and an unavailable payee with its description.
        val error = SIPPayeeListErrorUiModel.create(
            noSourceAccounts = pageContent.noSourceAccounts,
            payeeUnavailable = pageContent.payeeUnavailable,
            payeeUnAvailableDesc = pageContent.payeeUnAvailableDesc
        )

        return SIPPayeeListUiModel(
            view,
            errorUiModel = error
        )
    }
}
