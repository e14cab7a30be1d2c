/*
 * Shows an informational bottom sheet whose title, description, image and up to two buttons are
 * chosen at run time. setContent stores the values and at once inflates the information layout,
 * and bindViewData reveals and fills only the parts that were given. The dialog then takes that
 * view as its content, becomes cancellable by an outside touch, and reports the view to the
 * injected analytics manager. The click listener setters reach views found during binding, so they
 * take effect only when called after setContent, and only for parts that were shown.
 */
package com.ralvirio.mobile.domain_common.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvirio.mobile.domain_common.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.logging2.Logger2;

import glassbox.GlassboxManager;

import javax.inject.Inject;

public class BottomSheetInfoDialog extends BottomSheetDialog {
    private String title, description, primaryButtonText, secondaryButtonText;
    /**
     * Assigned only during binding and only for parts that had text, so they stay null until
     * setContent runs with matching values.
     */
    private Button primaryButton, secondaryButton;
    private TextView titleView, descriptionView;
    private ImageView imageView;
    /**
     * -1 means no image; any other value is passed to setImageResource when binding.
     */
    private int imageResId = -1;
    private View bodyView;
    @Inject
    protected GlassboxManager analytics;

    public BottomSheetInfoDialog(Context context) {
        super(context);
    }

    public BottomSheetInfoDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Takes the freshly inflated view and ignores a null one. Views are looked up only for the
     * parts that have a non-null, non-empty value, so the fields of skipped parts are not assigned
     * here.
     */
    private void bindViewData(View view) {
        if (view != null) {
            if(primaryButtonText != null && !primaryButtonText.isEmpty()) {
                primaryButton = view.findViewById(R.id.primaryButton);
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText(primaryButtonText);
            }
            if(secondaryButtonText != null && !secondaryButtonText.isEmpty()) {
                secondaryButton = view.findViewById(R.id.secondaryButton);
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setText(secondaryButtonText);
            }
            if(title != null && !title.isEmpty()) {
                titleView = view.findViewById(R.id.titleTextView);
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
            if(description != null && !description.isEmpty()) {
                descriptionView = view.findViewById(R.id.descriptionTextView);
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(description);
            }
            if(imageResId != -1) {
                imageView = view.findViewById(R.id.imageView);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(imageResId);
            }
            // A non-null bodyView is appended as a child of the bodyView container, which is then
            // made visible.
            if(bodyView != null) {
                LinearLayout bodyViewParent = view.findViewById(R.id.bodyView);
                bodyViewParent.setVisibility(View.VISIBLE);
                bodyViewParent.addView(bodyView);
            }
        }

    }

    /**
     * Passing -1 as imageRes shows no image, and a null or empty string leaves its part unbound.
     */
    public void setContent(String title, String description, int imageRes, String primaryAction,
                           String secondaryAction) {
        this.title = title;
        this.description = description;
        this.imageResId = imageRes;
        this.primaryButtonText = primaryAction;
        this.secondaryButtonText = secondaryAction;
        setContentView();
    }
    private void setContentView() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_information, null);
        bindViewData(view);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        try {
            // Any exception from tracking, including a null analytics field when injection did not
            // happen, is logged and swallowed so setContent still completes.
            analytics.trackView(view, this.getClass().getSimpleName());
        } catch (Exception e) {
            Logger2.error("BaseBindingFragment",e.getMessage());
        }
    }

    /**
     * Does nothing unless setContent ran with an image id other than -1, since only then is
     * imageView found.
     */
    public void setImageClickListener(View.OnClickListener clickListener) {
        if (imageView != null) {
            imageView.setOnClickListener(clickListener);
        }
    }

    public void setPrimaryButtonClickListener(View.OnClickListener clickListener) {
        if (primaryButton != null) {
            primaryButton.setOnClickListener(clickListener);
        }
    }

    public void setSecondaryButtonClickListener(View.OnClickListener clickListener) {
        if (secondaryButton != null) {
            secondaryButton.setOnClickListener(clickListener);
        }
    }
}
