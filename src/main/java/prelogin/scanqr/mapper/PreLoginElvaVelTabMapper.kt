package prelogin.scanqr.mapper

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabViewAccessibilityModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginElvaVelTabViewUiModel
import elvavel.ScanQrLabels
import javax.inject.Inject

/**
 * Holds no state and has no dependencies, so one injected instance can serve every call.
 */
internal class PreLoginElvaVelTabMapper @Inject constructor() {

    /**
     * Copies labels from ScanQrLabels as they are. Nothing is trimmed, defaulted or checked for
     * null here, so any blank label reaches the UI model unchanged.
     */
    fun toUiModel(
        pageContent: ScanQrLabels
    ): PreLoginElvaVelTabUiModel {
        val viewModel = PreLoginElvaVelTabViewUiModel.create(
            headerLabel = pageContent.headerLbl,
            scanQRTabLabel = pageContent.lblScanQR,
            myQRTabLabel = pageContent.lblMyQR,
            scanQRDescription = pageContent.lblDesc,
            elvaVelTooltipLabel = pageContent.lblDefine,
            closeTooltipLabel = pageContent.lblClose,
            titleLabel = pageContent.lblElvaVel,
            btnLabelForMyQR = pageContent.lblScanFromAlbum
        )
        // Only two accessibility labels come from the page content. Any other accessibility text
        // must be added to this model and to ScanQrLabels together.
        val viewAccessibilityModel = PreLoginElvaVelTabViewAccessibilityModel.create(
            closeTxtAccessibilityLabel = pageContent.accessibilityClose,
            scanQRTxtAccessibilityLabel = pageContent.accessibilityButton,
        )
        return PreLoginElvaVelTabUiModel(
            view = viewModel,
            accessibility = viewAccessibilityModel
        )
    }

}
