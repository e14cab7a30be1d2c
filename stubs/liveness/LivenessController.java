// Stand-in for the eKYC liveness SDK's liveness state holder (liveness.LivenessController; the vendor's liveness SDK is
// not served by the registries here). Called members only: keeps the blink sequence's status, the device position and
// whether a blink may count now, and tells the attached listener when the status or the position changes.
package liveness;

import com.telletro.selfie.model.LivenessV2DevicePositionStatus;
import com.telletro.selfie.model.LivenessV2Status;

public final class LivenessController {

    /** Told of each change of status or device position. */
    public interface StatusListener {
        void onLivenessStatusChanged(LivenessV2Status status);

        void onDevicePositionChanged(LivenessV2DevicePositionStatus devicePosition);
    }

    private StatusListener listener;
    private LivenessV2Status status = LivenessV2Status.AWAIT;
    private LivenessV2DevicePositionStatus devicePosition = LivenessV2DevicePositionStatus.INVALID_POSITION;
    private boolean blinkPaused;

    public void attach(StatusListener listener) {
        this.listener = listener;
    }

    public LivenessV2Status getStatus() {
        return status;
    }

    public void setStatus(LivenessV2Status status) {
        if (this.status == status) {
            return;
        }
        this.status = status;
        if (listener != null) {
            listener.onLivenessStatusChanged(status);
        }
    }

    public LivenessV2DevicePositionStatus getDevicePosition() {
        return devicePosition;
    }

    public void setDevicePosition(LivenessV2DevicePositionStatus devicePosition) {
        if (this.devicePosition == devicePosition) {
            return;
        }
        this.devicePosition = devicePosition;
        if (listener != null) {
            listener.onDevicePositionChanged(devicePosition);
        }
    }

    public void setBlinkPaused(boolean blinkPaused) {
        this.blinkPaused = blinkPaused;
    }

    /** The screen sets the flag when a blink is awaited (eyes in the circles, or waiting for the second blink). */
    public boolean canBlink() {
        return blinkPaused;
    }
}
