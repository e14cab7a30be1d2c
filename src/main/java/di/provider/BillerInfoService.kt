package di.provider

import app.p2p.payee.PayNow100Labels
import com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.billerinfo.uimodel.BillerInfoViewUiModel

/**
 * Maps the PayNow page content to the biller information screen's model. The organisation's name
 * is left empty here: the screen fills it from the biller it was opened for. The rule part is set
 * by BillerInfoUseCase.
 */
class BillerInfoService {
    fun toUiModel(pageContent: PayNow100Labels): BillerInfoUiModel = BillerInfoUiModel(
        viewUiModel = BillerInfoViewUiModel.create(
            headerText = pageContent.billDetailsTitle,
            billOrganization = pageContent.billOrg,
            billRefNumber = pageContent.billReferenceNumber,
            billRefNumberDescription = pageContent.refNumberMessage
        )
    )
}
