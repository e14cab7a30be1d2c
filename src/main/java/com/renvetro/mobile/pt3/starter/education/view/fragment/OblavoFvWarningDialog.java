/*
 * Builds a warning bottom sheet from a label map and three callbacks. The constructor stores the
 * labels and listeners and then calls the overridden setContentView, which looks up the views,
 * fills their text from the label group and wires the buttons. Skip and the close icon both
 * dismiss and then call the skip listener, and Proceed dismisses and then calls the proceed
 * listener. Back press and outside taps go to the stored cancel listener.
 */
package com.renvetro.mobile.pt3.starter.education.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableMap;

import com.renvetro.mobile.pt3.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import analytics.perf.TransmitErrorUtils;

/**
 * Warning sheet whose texts all come from the "OblavoFVWarning_100" label group.
 */
public class OblavoFvWarningDialog extends BottomSheetDialog {

    private ObservableMap<String, ObservableMap<String, String>> labels;
    private View.OnClickListener proceedListener;
    private View.OnClickListener skipListener;
    private DialogInterface.OnCancelListener cancelListener;

    public OblavoFvWarningDialog(Context context, ObservableMap<String, ObservableMap<String, String>> labels,
                                   View.OnClickListener proceedListener,
                                   View.OnClickListener skipListener,
                                   DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.Theme_App_Dialog_BottomSheet);

        // These assignments must come before setContentView, because the override reads labels and
        // registers cancelListener.
        this.labels = labels;
        this.proceedListener = proceedListener;
        this.skipListener = skipListener;
        this.cancelListener = cancelListener;

        setContentView(getLayoutInflater().inflate(R.layout.view_dialog_oblavo_fv_warning, null, false));
    }

    /**
     * Dismisses before calling the listener, so a null skip listener throws only after the sheet
     * has closed.
     */
    private void onSkip(View v) {
        dismiss();
        skipListener.onClick(v);
    }

    private void onProceed(View v) {
        dismiss();
        proceedListener.onClick(v);
    }

    /**
     * The close icon is treated exactly like Skip.
     */
    private void onClose(View v) {
        dismiss();
        skipListener.onClick(v);
    }

    /**
     * Re-registers the stored listener. A null cancelListener clears any cancel listener set
     * earlier.
     */
    public void applyCancelListener() {
        setOnCancelListener(cancelListener);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        CUCiruclarProgressButton proceedButton = view.findViewById(R.id.btn_proceed);
        CUCiruclarProgressButton skipButton = view.findViewById(R.id.btn_skip);
        ImageView closeImageView = view.findViewById(R.id.sfw_close_iv);
        TextView headerTv = view.findViewById(R.id.fudw_fh_tv);
        TextView descTv = view.findViewById(R.id.fudw_desc_tv);

        // The map looked up here is the label group, not a single label, and the texts below are
        // read from it.
        ObservableMap<String, String> labels = this.labels.get("OblavoFVWarning_100");

        String headerText = TransmitErrorUtils.getStringOrDefault("Hdr_OblavoFVWarning", labels);
        // The description joins two labels with a blank line between them.
        String descText = TransmitErrorUtils.getStringOrDefault("Txt_OblavoFVWarning_Desc1", labels)
                + "\n\n"
                + TransmitErrorUtils.getStringOrDefault("Txt_OblavoFVWarning_Desc2", labels);

        String proceedBtnText = TransmitErrorUtils.getStringOrDefault("Btn_OblavoFVWarning_Proceed", labels);
        String skipBtnText = TransmitErrorUtils.getStringOrDefault("Btn_OblavoFVWarning_skip", labels);

        headerTv.setText(headerText);
        descTv.setText(descText);
        skipButton.setText(skipBtnText);
        proceedButton.setText(proceedBtnText);

        skipButton.setOnClickListener(e -> onSkip(e));
        proceedButton.setOnClickListener(e -> onProceed(e));
        closeImageView.setOnClickListener(e -> onClose(e));

        // Each call to setContentView registers the cancel listener again.
        applyCancelListener();
    }
}
