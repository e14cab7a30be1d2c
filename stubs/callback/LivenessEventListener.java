// Stand-in for the eKYC liveness SDK's custom-UI listener (callback.LivenessEventListener, also imported as
// listener.LivenessEventListener by the SDK's capture screen; the vendor's liveness SDK is not served by the registries here).
// Called members only: the host app adds its own view over the camera feedback, shows the cancel page and alerts, and follows
// the detection status.
package callback;

import action.LivenessActionHandler;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.telletro.selfie.callback.LivenessV2CancelAction;
import com.telletro.selfie.model.LivenessV2AlertAction;
import com.telletro.selfie.model.LivenessV2DevicePositionStatus;
import com.telletro.selfie.model.LivenessV2Status;

public interface LivenessEventListener {

    void addCustomView(Context context, ViewGroup cameraFeedbackLayout, LivenessActionHandler actionHandler);

    void onLivenessCancel(Dialog dialog, LivenessV2CancelAction cancelAction);

    void showAlert(Dialog dialog, LivenessV2AlertAction alertAction);

    void onStatusChanged(ViewGroup cameraFeedbackLayout, LivenessV2Status livenessDetectionStatus,
            LivenessV2DevicePositionStatus livenessPositionStatus);
}
