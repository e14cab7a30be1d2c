// Stand-in for the eKYC liveness screen's capture state (capture.CapturingStatus; the vendor's liveness code is not served by the
// registries here). Called members only: the current liveness state and device position, each change told to the listener.
package capture;

import com.telletro.liveness.model.DevicePositionStatus;
import com.telletro.liveness.model.LivenessStatus;

public class CapturingStatus {

    public DetectionListener listener;
    public LivenessStatus status;
    public DevicePositionStatus positionStatus;
    public boolean blinkAllowed;

    public void setLivenessStatus(LivenessStatus status) {
        this.status = status;
        if (listener != null) {
            listener.onLivenessStateChanged(status);
        }
    }

    public void setPositionStatus(DevicePositionStatus positionStatus) {
        this.positionStatus = positionStatus;
        if (listener != null) {
            listener.onDevicePositionChanged(positionStatus);
        }
    }
}
