package presenter

/** What the pre-login scan screen does with a scanned payment QR. */
interface PreLoginScanQRPresenter {
    /** Hands the scanned QR data on to the host. */
    fun handleData(data: HashMap<String, Any?>)
}
