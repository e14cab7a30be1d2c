// Stand-in for the eKYC liveness SDK's analysis callback (listener.LivenessCallback; the vendor's liveness SDK is not
// served by the registries here). Called members only: the frame analyzer reports what it sees in each frame, asks
// whether a blink may count now, and hands over the two captures when the check is done.
package listener;

import com.telletro.selfie.model.LivenessV2Status;

import liveness.CapturedData;

public interface LivenessCallback {

    void onStatusUpdated(LivenessV2Status status);

    boolean allowToBlink();

    boolean isBlinkPaused();

    void onLivenessFinished(CapturedData face, CapturedData doc);
}
