// Stand-in for the eKYC liveness screen's status listener (capture.DetectionListener; the vendor's liveness code is not served by
// the registries here). Called members only: told when the liveness state or the device position changes.
package capture;

import com.telletro.liveness.model.DevicePositionStatus;
import com.telletro.liveness.model.LivenessStatus;

public interface DetectionListener {

    void onLivenessStateChanged(LivenessStatus status);

    void onDevicePositionChanged(DevicePositionStatus status);
}
