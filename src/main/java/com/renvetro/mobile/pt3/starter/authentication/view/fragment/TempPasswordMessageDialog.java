/*
 * Shows a bottom-sheet dialog with a title, a description and cancel and continue buttons, whose
 * texts come from a nested content map chosen by flow. The constructor resolves the texts before
 * inflating the layout, because the overridden setContentView copies them into the views at that
 * moment; texts changed later are not shown. Only the elderlyMode flow loads texts, and for other
 * flows the fields stay null. Close and cancel both run the primary listener and continue runs the
 * secondary one, each then dismissing the dialog.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Map;

public class TempPasswordMessageDialog extends BottomSheetDialog {

    /**
     * Keys into the ElderlyCOUser_200 content map; a key absent from it shows the missing-content
     * placeholder.
     */
    private static String
            TITLE_KEY = "ElderlyCOUser_200_Title",
            DESCRIPTION_KEY = "Txt_migrationandroidfp_200_desc",
            CANCEL_KEY = "Lbl_Cancel",
            CONTINUE_KEY = "Lbl_Continue";

    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;

    private ObservableMap<String, String> texts;

    private String title, description, cancelText, continueText;

    /*******************************************************************************
     *  Init Methods
     ********************************************************************************/
    public TempPasswordMessageDialog(
            @NonNull Context context,
            ObservableMap<String, ObservableMap<String, String>> texts,
            String flow
    ) {
        super(context, R.style.MyBottomSheetDialogTheme);
        // Must come before setContentView, since the override below reads title, description and
        // button texts when the view is set.
        setTextSource(texts, flow);
        setContentView(getLayoutInflater().inflate(R.layout.temp_password_dialog, null, false));
    }

    /*******************************************************************************
     *  Internal Methods
     ********************************************************************************/
    private void setTextSource(
            ObservableMap<String, ObservableMap<String, String>> texts,
            String flow
    ) {
        // flow must not be null, as switching on a null String throws NullPointerException; an
        // unmatched flow leaves every text field null.
        switch (flow) {
            case "elderlyMode":
                this.texts = texts.get("ElderlyCOUser_200");
                bindTexts();
                break;
        }
    }

    private String lookupText(
            @Nullable Map<String, String> texts,
            String key
    ) {
        // Returns the placeholder when the map is null or lacks the key; a key present with a null
        // value returns null.
        return texts == null || !texts.containsKey(key) ? Constants.UiStringConstants.missingContent : texts.get(key);
    }

    /**
     * Closing counts as the primary action, the same as cancel.
     */
    private void onCloseClicked(View view) {
        if(primaryClickListener != null) {
            primaryClickListener.onClick(view);
        }
        dismiss();
    }

    private void onPrimaryClicked(View view) {
        if(primaryClickListener != null) {
            primaryClickListener.onClick(view);
        }
        dismiss();
    }

    private void onSecondaryClicked(View view) {
        if(secondaryClickListener != null) {
            secondaryClickListener.onClick(view);
        }
        dismiss();
    }

    /*******************************************************************************
     *  UI Methods
     ********************************************************************************/
    private void bindTexts() {
        // An absent or empty map gives the placeholder for all four texts at once, without any
        // lookup.
        if(texts != null && texts.size() > 0) {
            title = lookupText(texts, TITLE_KEY);
            description = lookupText(texts, DESCRIPTION_KEY);
            cancelText = lookupText(texts, CANCEL_KEY);
            continueText = lookupText(texts, CONTINUE_KEY);
        } else {
            title = description = continueText = cancelText = Constants.UiStringConstants.missingContent;
        }
    }

    /**
     * Listeners are read at click time, so they can be set after construction as long as it is
     * before the user taps.
     */
    public void setPrimaryClickListener(View.OnClickListener listener) {
        primaryClickListener = listener;
    }
    public void setSecondaryClickListener(View.OnClickListener listener) { secondaryClickListener = listener; }

    /******************************************************************************
     *  Override Methods
     *****************************************************************/
    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        ImageView close = view.findViewById(R.id.tempPasswordClose);
        Button cancel = view.findViewById(R.id.tempPasswordCancel);
        Button next = view.findViewById(R.id.tempPasswordContinue);
        TextView titleView = view.findViewById(R.id.tempPasswordTitleText);
        TextView descriptionView = view.findViewById(R.id.tempPasswordDescriptionText);

        titleView.setText(title);
        descriptionView.setText(description);
        cancel.setText(cancelText);
        next.setText(continueText);

        close.setOnClickListener(this::onCloseClicked);
        // Cancel is wired to the primary listener and continue to the secondary one.
        cancel.setOnClickListener(this::onPrimaryClicked);
        next.setOnClickListener(this::onSecondaryClicked);
    }
}
