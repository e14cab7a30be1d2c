package com.telletro.liveness.callback;

import android.content.Context;
import android.view.ViewGroup;

import com.telletro.callback.LivenessCustomViewInfo;
import com.telletro.liveness.model.DevicePositionStatus;
import com.telletro.liveness.model.LivenessStatus;

/**
 * Lets the host draw its own liveness overlay: LivenessActivity hands it the screen's root view once, then each
 * change of liveness and device-position status.
 */
public interface LivenessCustomViewCallback {
    void onLivenessCustomView(Context context, ViewGroup customViewContainer, LivenessCustomViewInfo livenessCustomViewInfo);

    void onLivenessStatusUpdate(ViewGroup customViewContainer, LivenessStatus livenessStatus, DevicePositionStatus devicePositionStatus);
}
