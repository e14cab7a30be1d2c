package identity

import com.renvetro.mobile.pt3.starter.authentication.view.nextgenlogin.manager.ScanQRPreLoginContent
import com.ralvirio.mobile.domain_common.common.utils.ButtonConfigData

/**
 * Pre-login payment (scan QR) quick action; implemented by app.syleren.ScanQrButtonConfigurator.
 */
interface ArticleSource {
    fun configureButton(
        baseConfig: ButtonConfigData,
        accountType: String,
        preLoginContent: ScanQRPreLoginContent
    ): ButtonConfigData?
}
