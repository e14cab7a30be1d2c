// Stand-in for the eKYC liveness SDK's face analyzer (analyzer.FrameAnalyzer; the vendor's liveness SDK and the ML Kit
// face detector it runs are not served by the registries here). Called members only: no face detector runs here, so each
// frame is closed unread and no status is reported to the callback.
package analyzer;

import android.content.Context;

import androidx.camera.core.ImageProxy;

import com.telletro.selfie.view.GraphicOverlay;

import listener.LivenessCallback;
import sdk.FrameProcessor;

public final class FrameAnalyzer implements FrameProcessor {

    public FrameAnalyzer(Context context, LivenessCallback callback) {
    }

    @Override
    public void analyze(ImageProxy image, GraphicOverlay graphicOverlay) {
        image.close();
    }

    @Override
    public void stop() {
    }
}
