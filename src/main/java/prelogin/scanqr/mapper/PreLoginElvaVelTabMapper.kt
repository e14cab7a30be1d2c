/*
 * Turns one ScanQrLabels object into the ElvaVelTab UI model in a single pass. The text labels go
 * into a view model, the two accessibility labels go into an accessibility model, and both are
 * wrapped in PreLoginElvaVelTabUiModel. The class keeps no state, so any injected instance gives
 * the same result for the same labels.
 */
package prelogin.scanqr.mapper

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabViewAccessibilityModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabViewUiModel
import elvavel.ScanQrLabels
import javax.inject.Inject

class PreLoginElvaVelTabMapper @Inject constructor() {

    fun toUiModel(
        pageContent: ScanQrLabels
    ): PreLoginElvaVelTabUiModel {
        val viewModel = PreLoginElvaVelTabViewUiModel.create(
            pageTitle = pageContent.headerLbl,
            scanQR = pageContent.lblScanQR,
            myQR = pageContent.lblMyQR,
            lblDesc = pageContent.lblDesc,
            lblDefine = pageContent.lblDefine,
            lblClose = pageContent.lblClose,
            lblElvaVel = pageContent.lblElvaVel,
            lblScanFromAlbum = pageContent.lblScanFromAlbum
        )
        // The accessibilityButton key supplies the btnCloseInfo label.
        val viewAccessibilityModel = PreLoginElvaVelTabViewAccessibilityModel.create(
            close = pageContent.accessibilityClose,
            btnCloseInfo = pageContent.accessibilityButton,
        )
        return PreLoginElvaVelTabUiModel(
            qrViewUiModel = viewModel,
            viewAccessibilityModel = viewAccessibilityModel
        )
    }

}
