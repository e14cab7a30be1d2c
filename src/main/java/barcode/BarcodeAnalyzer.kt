/*
 * Passes camera frames, or one optional bitmap, to the scanner and reports either the first
 * decoded value or a failure to the BarcodeListener. analyze wraps each frame with its rotation,
 * and toInputImage supplies the bitmap path.
 */
package barcode

import ak.a_2
import ak.c_2
import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.common.InputImage
import app.logging2.Logger2

class BarcodeAnalyzer(
    private val listener: BarcodeListener, private val bitmap: Bitmap? = null,
) : ImageAnalysis.Analyzer {

    private val scanner: a_2 = c_2.a()

    @SuppressLint("UnsafeExperimentalUsageError", "UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image!!
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        scanImage(image, imageProxy)
    }

    fun toInputImage(): InputImage? {
        bitmap?.let {
            return InputImage.fromBitmap(it, 0)
        }
        return null
    }

    /**
     * Accepts toInputImage() output directly and ignores null. Frames are closed in the complete
     * listener, which runs after either success or failure.
     */
    fun scanImage(image: InputImage?, imageProxy: ImageProxy? = null) {
        image?.run {
            scanner.L4(image).addOnSuccessListener(::handleBarcodes)
                .addOnFailureListener {
                    listener.onScanFailed()
                }.addOnCompleteListener {
                    imageProxy?.close()
                }
        }
    }

    /**
     * Only the first result is used. An empty list or a null c() calls neither listener method.
     */
    private fun handleBarcodes(barcodes: List<bk.a_2>) {
        barcodes.firstOrNull()?.c()?.let {
            Logger2.debug("Barcode", it)
            listener.onBarcodeDetected(it)
        }
    }


}
