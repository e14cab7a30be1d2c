package com.renvetro.mobile.pt3.starter.education.view.fragment;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableMap;

/**
 * The migration and re-enrolment education sheet: FlowOption's content per flow ("FUIP",
 * "reenrollEnd", "CSAP", "enhanced_security", default migration), under the name the callers use.
 */
public class EduMigrationBottomSheet extends FlowOption {

    public EduMigrationBottomSheet(Context context, ObservableMap<String, ObservableMap<String, String>> contentMap, String flow,
                                   boolean isDeviceChange) {
        super(context, contentMap, flow, isDeviceChange);
    }

    /**
     * The profile name is not part of the sheet's texts; the flow alone picks the content.
     */
    public EduMigrationBottomSheet(Context context, ObservableMap<String, ObservableMap<String, String>> contentMap, String flow,
                                   String profileName) {
        super(context, contentMap, flow, false);
    }

    public void setOnPrimaryClickListener(View.OnClickListener listener) {
        setCtaClickListener(listener);
    }
}
