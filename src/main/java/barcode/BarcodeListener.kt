/*
 * Receives scan outcomes: a decoded string or a failure signal.
 */
package barcode

interface BarcodeListener {
    fun onBarcodeDetected(result: String)
    fun onScanFailed()
}
