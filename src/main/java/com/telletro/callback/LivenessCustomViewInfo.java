/*
 * Holds a liveness status, a device position status and a cancel listener for a liveness screen.
 * The statuses start as AWAIT and INVALID_POSITION, while the listener starts null. The listener
 * is reached only through its getter and setter, and its onCancel method takes no arguments.
 */
package com.telletro.callback;

import com.telletro.liveness.model.DevicePositionStatus;
import com.telletro.liveness.model.LivenessStatus;

public class LivenessCustomViewInfo {

    private LivenessStatus livenessStatus = LivenessStatus.AWAIT;
    private DevicePositionStatus devicePositionStatus = DevicePositionStatus.INVALID_POSITION;
    private LivenessCustomViewInfo.OnLivenessCancelListener onLivenessCancelListener = null;

    public OnLivenessCancelListener getOnLivenessCancelListener() {
        return onLivenessCancelListener;
    }

    public void setOnLivenessCancelListener(OnLivenessCancelListener onLivenessCancelListener) {
        this.onLivenessCancelListener = onLivenessCancelListener;
    }

    public interface OnLivenessCancelListener {
        void onCancel();
    }
}
