// Stand-in for the eKYC liveness SDK's frame processor (sdk.FrameProcessor; the vendor's liveness SDK is not served by
// the registries here). Called members only: the capture screen hands each camera frame to it with the overlay that shows
// the eye circles, and stops it before replacing it.
package sdk;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.common.MlKitException;
import com.telletro.selfie.view.GraphicOverlay;

public interface FrameProcessor {

    void analyze(ImageProxy image, GraphicOverlay graphicOverlay) throws MlKitException;

    void stop();
}
