/*
 * Turns the ScanQR100 page strings into a tab model with a view part and an accessibility part,
 * and can later retitle that model from Jetco100 text. The mapper keeps no state, and
 * updatePageTitle only edits a model that createTabUiModel has already built.
 */
package app.providers2

import app.p2p.payee.Jetco100
import app.p2p.payee.ScanQR100
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabViewAccessibilityModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ElvaVelTabViewUiModel
import javax.inject.Inject

class ElvaVelTabMapper @Inject constructor() {
    fun createTabUiModel(pageContent: ScanQR100): ElvaVelTabUiModel {
        return ElvaVelTabUiModel(
            qrViewUiModel = ElvaVelTabViewUiModel.create(
                pageTitle = pageContent.elvaVel,
                scanQR = pageContent.scanQR,
                myQR = pageContent.myQR),
            viewAccessibilityModel = ElvaVelTabViewAccessibilityModel.create(
                close = pageContent.accessibilityClose,
                btnCloseInfo = pageContent.accessibilityButton)
        )
    }

    /**
     * Writes atmCashWithdrawal into the existing model in place and returns the same instance. A
     * null model, or a null qrViewUiModel, leaves everything unchanged.
     */
    fun updatePageTitle(
        pageContent: Jetco100,
        scanUiModel: ElvaVelTabUiModel?
    ): ElvaVelTabUiModel? {
        scanUiModel?.qrViewUiModel?.pageTitle = pageContent.atmCashWithdrawal
        return scanUiModel
    }
}
