package presenter

import androidx.core.os.bundleOf
import app.settings.storage.StorePair
import navigation2.FragmentHost

/**
 * Hands the scanned QR data (its selected page is "scan_qr") to the host's navigation as the
 * arguments of the QR screen, as PreLoginMyQrBridgeImpl does for "my_qr".
 */
class PreLoginScanQRPresenterImpl(
    private val navigationController: FragmentHost,
    private val bridgeRegister: StorePair
) : PreLoginScanQRPresenter {

    override fun handleData(data: HashMap<String, Any?>) {
        navigationController.showFragmentWithArgs(bundleOf(*data.toList().toTypedArray()))
    }
}
