// Stand-in for the card-scan engine's China ID (2nd generation) scanner (renamed cardscan.CardIoScanner; the vendor's engine is not
// served by the registries here). Like the other scanners over the stand-in engine (stubs/com/telletro/card/CardScanner), each
// preview frame goes to the absent native engine, which detects nothing: the screen gets the (empty) detection info of every frame
// and a card is ready to capture only when a detection completes, which does not happen here. No camera opens, so no picture arrives.
package cardscan;

import android.hardware.Camera;

import com.telletro.card.CardScanner;
import com.telletro.card.DetectionInfo;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.card.scan.AlertCallback;
import com.telletro.utils.SystemErrorException;

@SuppressWarnings("deprecation")
public final class CardIoScanner extends CardScanner {

    /** Whether the front side is captured before the back. */
    private final boolean frontCaptureFirst;

    public CardIoScanner(AbstractCardIOActivity activity, int frameOrientation, AlertCallback alertCallback,
            boolean frontCaptureFirst) throws SystemErrorException {
        super(activity, frameOrientation, alertCallback);
        this.frontCaptureFirst = frontCaptureFirst;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }
        if (mFirstPreviewFrame) {
            mFirstPreviewFrame = false;
            mScanActivityRef.get().onFirstFrame();
        }
        DetectionInfo detectionInfo = new DetectionInfo();
        nScanFrame(data, mPreviewWidth, mPreviewHeight, mFrameOrientation, detectionInfo, null, detectedBitmap, mScanExpiry,
                bypassCrCb);
        mScanActivityRef.get().updateDetectionInfo(detectionInfo);
        if (camera != null) {
            camera.addCallbackBuffer(data);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
    }

    @Override
    public boolean readyToCaptureCard(DetectionInfo detectionInfo) {
        return detectionInfo.complete && !alertCallback.isAlertOnScreen();
    }
}
