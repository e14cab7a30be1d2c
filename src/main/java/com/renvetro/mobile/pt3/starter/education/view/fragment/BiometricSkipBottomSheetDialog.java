/*
 * Builds the whole sheet in its constructor. It inflates the layout, fills the title, description
 * and two button labels from the content map, and wires each button to a handler before setting
 * the view as content. Each handler dismisses first, so the sheet is gone before the listener
 * runs.
 */
package com.renvetro.mobile.pt3.starter.education.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ObservableMap;

import app.callbacks2.ContinueCancelListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.Constants;

/**
 * Asks whether to set up biometrics now or skip it, with the Biometricskip_200 texts. Continue and
 * skip both close the sheet and then tell the listener.
 */
public class BiometricSkipBottomSheetDialog extends BottomSheetDialog {

    /**
     * May be null, in which case both handlers only dismiss.
     */
    private final ContinueCancelListener listener;

    public BiometricSkipBottomSheetDialog(Context context, ObservableMap<String, String> content, ContinueCancelListener listener) {
        super(context);
        this.listener = listener;
        // Inflated with no parent and not attached here; setContentView below attaches it to the
        // sheet.
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_biometric_skip, null, false);
        ((TextView) view.findViewById(R.id.biometric_skip_title)).setText(text(content, "Txt_biometricskip_200_Title"));
        ((TextView) view.findViewById(R.id.biometric_skip_description)).setText(text(content, "Txt_biometricskip_200_desc"));
        Button continueButton = view.findViewById(R.id.biometric_skip_continue);
        continueButton.setText(text(content, "Lbl_biometricskip_200_continue"));
        continueButton.setOnClickListener(v -> onContinueClicked());
        Button cancelButton = view.findViewById(R.id.biometric_skip_cancel);
        cancelButton.setText(text(content, "Lbl_biometricskip_200_skip"));
        cancelButton.setOnClickListener(v -> onCancelClicked());
        setContentView(view);
    }

    /**
     * Falls back to the missing-content placeholder when the map is null or lacks the key. With a
     * null content map, all four texts become the placeholder instead of the code crashing.
     */
    private static String text(ObservableMap<String, String> content, String key) {
        return content != null && content.get(key) != null ? content.get(key) : Constants.UiStringConstants.missingContent;
    }

    private void onContinueClicked() {
        dismiss();
        if (listener != null) {
            listener.onContinue();
        }
    }

    private void onCancelClicked() {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
