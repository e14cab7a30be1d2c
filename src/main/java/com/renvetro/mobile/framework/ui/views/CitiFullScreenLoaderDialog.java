/*
 * Shows a CitiFullScreenLoader inside a full-screen CitiDialog, which is inflated once in the
 * constructor and reused by every later call. Each show method prepares the loader (clickable,
 * enabled, focusable, spinner visible) and fills in any text, description, spinner tint and action
 * button. It then makes the loader visible and calls dialog.show() last; hideLoading dismisses the
 * dialog and hides the loader. Changes made by one call stay on the shared views until another
 * call overwrites them, such as a visible status text, a transparent background, a button or the
 * cancelable flag. hideButton and showButton act only while the dialog is showing.
 */
package com.renvetro.mobile.framework.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiFullScreenLoaderDialog {

    /**
     * Assigned only in the constructor, so every method works on the same dialog window.
     */
    private CitiDialog dialog;

    /**
     * The loader view found in the dialog's content; the null checks in several methods cover a
     * layout that has no view with ViewIds.loadingLayout.
     */
    private CitiFullScreenLoader loader;

    public CitiFullScreenLoaderDialog(Context context) {
        dialog = new CitiDialog(context, AppResources.style.FullScreenStyleDialog);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(AppResources.layout.citi_fullscreen_loading);
        loader = (CitiFullScreenLoader) dialog.findViewById(AppResources.ViewIds.loadingLayout);
        // Sets the window to match its parent in both dimensions, so the loader covers the whole
        // screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void hideButton() {
        // Does nothing while the dialog is hidden, so a call made before any show method leaves
        // the button as it was.
        if (loader != null && dialog.isShowing()) {
            CitiButton actionButton = (CitiButton) loader.findViewById(AppResources.ViewIds.action_button);
            actionButton.setVisibility(View.GONE);
        }
    }

    public void hideLoading() {
        // Dismissal keeps the dialog and its views, so a later show method reuses them with
        // whatever state they were left in.
        dialog.dismiss();
        loader.setVisibility(View.GONE);
    }

    public void showButton(final String btnText, final ActionButtonOnClickListener listener) {
        if (loader != null && dialog.isShowing()) {
            final CitiButton actionButton = (CitiButton) loader.findViewById(AppResources.ViewIds.action_button);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setButtonText(btnText);
            // Each call replaces the previous click listener on the same button; a null listener
            // makes clicks do nothing.
            actionButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onActionButtonClicked(actionButton);
                }
            });
        }
    }

    public void showLoading() {
        loader.setClickable(true);
        loader.setEnabled(true);
        loader.setFocusable(true);
        loader.findViewById(AppResources.ViewIds.loading).setVisibility(View.VISIBLE);
        loader.bringToFront();
        loader.setVisibility(View.VISIBLE);
        // show comes after the loader is configured, so the dialog appears ready. This method
        // leaves the cancelable flag from any earlier call in place.
        dialog.show();
    }

    public void showLoadingWithText(String text, float textSize) {
        if (loader != null) {
            loader.setClickable(true);
            loader.setEnabled(true);
            loader.setFocusable(true);
            loader.findViewById(AppResources.ViewIds.loading).setVisibility(View.VISIBLE);
            TextView textView = (TextView) loader.findViewById(AppResources.ViewIds.loading_text);
            // textSize is in scaled pixels, so 16f gives 16sp and follows the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            loader.bringToFront();
            loader.setVisibility(View.VISIBLE);
            dialog.show();
        }
    }

    /**
     * Combines the text, an optional status line and the action button; the spinner keeps whatever
     * tint an earlier call gave it.
     */
    public void showLoadingWithTextAndButton(final String text, final float textSize, final String statusText, final boolean setCancelable, final String buttonText, final ActionButtonOnClickListener listener) {
        if (loader != null) {
            loader.setClickable(true);
            loader.setEnabled(true);
            loader.setFocusable(true);
            loader.findViewById(AppResources.ViewIds.loading).setVisibility(View.VISIBLE);
            TextView textView = (TextView) loader.findViewById(AppResources.ViewIds.loading_text);
            TextView statusTextView = (TextView) loader.findViewById(AppResources.ViewIds.status_txt);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            // A null or empty statusText leaves the status view as it was rather than hiding it.
            if (!TextUtils.isEmpty(statusText)) {
                statusTextView.setVisibility(View.VISIBLE);
                statusTextView.setText(statusText);
            }
            final CitiButton actionButton = (CitiButton) loader.findViewById(AppResources.ViewIds.action_button);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setButtonText(buttonText);
            actionButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onActionButtonClicked(actionButton);
                }
            });
            loader.bringToFront();
            loader.setVisibility(View.VISIBLE);
            // setCancelable decides whether the back key can dismiss the dialog, and the flag
            // stays set for later shows that do not pass one.
            dialog.setCancelable(setCancelable);
            dialog.show();
        }
    }

    public void showLoadingWithTextAndDescription(String text, float textSize, String description ,boolean setCancelable) {
        if (loader != null) {
            loader.setClickable(true);
            loader.setEnabled(true);
            loader.setFocusable(true);
            loader.findViewById(AppResources.ViewIds.loading).setVisibility(View.VISIBLE);
            TextView textView = (TextView) loader.findViewById(AppResources.ViewIds.loading_text);
            TextView stausText = (TextView) loader.findViewById(AppResources.ViewIds.status_txt);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            // The status view is shown here even when description is null or empty.
            stausText.setVisibility(View.VISIBLE);
            stausText.setText(description);
            loader.bringToFront();
            loader.setVisibility(View.VISIBLE);
            dialog.setCancelable(setCancelable);
            dialog.show();
        }
    }

    public void showTransparentLoading() {
        loader.setClickable(true);
        loader.setEnabled(true);
        loader.setFocusable(true);
        // The transparent background stays on the shared loader, so later show calls that set no
        // background keep it.
        loader.setBackgroundColor(ContextCompat.getColor(loader.getContext(), android.R.color.transparent));
        loader.findViewById(AppResources.ViewIds.loading).setVisibility(View.GONE);
        loader.setVisibility(View.VISIBLE);
        dialog.show();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showLoading(int progressBarColor, int backgroundColor) {
        loader.setClickable(true);
        loader.setEnabled(true);
        loader.setFocusable(true);
        // MULTIPLY tints by multiplying the drawable's pixels with progressBarColor. The text
        // variants below use SRC_IN, which keeps only the drawable's alpha and paints it in the
        // given color.
        loader.setBackgroundColor(backgroundColor);
        ProgressBar progressBar = (ProgressBar) loader.findViewById(AppResources.ViewIds.loading);
        progressBar.setVisibility(View.VISIBLE);
        Drawable ProgressBarDrawable = progressBar.getIndeterminateDrawable();
        ProgressBarDrawable.setColorFilter(new PorterDuffColorFilter(progressBarColor, PorterDuff.Mode.MULTIPLY));
        loader.setVisibility(View.VISIBLE);
        dialog.show();
    }

    public void showLoadingWithText(String text, float textSize, int progressBarColor, boolean setCancelable) {
        if (loader != null) {
            loader.setClickable(true);
            loader.setEnabled(true);
            loader.setFocusable(true);
            loader.findViewById(AppResources.ViewIds.loading).setVisibility(View.VISIBLE);
            TextView textView = (TextView) loader.findViewById(AppResources.ViewIds.loading_text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            // This is the same view made visible above; it is looked up again as a ProgressBar to
            // reach its indeterminate drawable.
            ProgressBar progressBar = (ProgressBar) loader.findViewById(AppResources.ViewIds.loading);
            progressBar.setVisibility(View.VISIBLE);
            Drawable ProgressBarDrawable = progressBar.getIndeterminateDrawable();
            // SRC_IN example: with progressBarColor 0xFF0000FF, every opaque pixel of the spinner
            // becomes opaque blue, whatever its original color.
            ProgressBarDrawable.setColorFilter(new PorterDuffColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN));
            loader.bringToFront();
            loader.setVisibility(View.VISIBLE);
            dialog.setCancelable(setCancelable);
            dialog.show();
        }
    }

    public void showLoadingWithTextAndDescription(String text, float textSize, String description, int progressBarColor, boolean setCancelable) {
        if (loader != null) {
            loader.setClickable(true);
            loader.setEnabled(true);
            loader.setFocusable(true);
            loader.findViewById(AppResources.ViewIds.loading).setVisibility(View.VISIBLE);
            TextView textView = (TextView) loader.findViewById(AppResources.ViewIds.loading_text);
            TextView stausText = (TextView)loader.findViewById(AppResources.ViewIds.status_txt);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            stausText.setVisibility(View.VISIBLE);
            stausText.setText(description);
            ProgressBar progressBar = (ProgressBar) loader.findViewById(AppResources.ViewIds.loading);
            progressBar.setVisibility(View.VISIBLE);
            Drawable ProgressBarDrawable = progressBar.getIndeterminateDrawable();
            ProgressBarDrawable.setColorFilter(new PorterDuffColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN));
            loader.bringToFront();
            loader.setVisibility(View.VISIBLE);
            dialog.setCancelable(setCancelable);
            dialog.show();
        }
    }

    public void showLoadingWithTextAndButton(final String text, final float textSize, final String description , final int progressBarColor, final boolean setCancelable, final String buttonText, final ActionButtonOnClickListener listener) {
        if (loader != null) {
            loader.setClickable(true);
            loader.setEnabled(true);
            loader.setFocusable(true);
            loader.findViewById(AppResources.ViewIds.loading).setVisibility(View.VISIBLE);
            TextView textView = (TextView) loader.findViewById(AppResources.ViewIds.loading_text);
            TextView stausText = (TextView)loader.findViewById(AppResources.ViewIds.status_txt);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            // Only a non-null, non-empty description is shown; otherwise the status view keeps its
            // earlier visibility and text.
            if (!TextUtils.isEmpty(description)) {
                stausText.setVisibility(View.VISIBLE);
                stausText.setText(description);
            }
            ProgressBar progressBar = (ProgressBar) loader.findViewById(AppResources.ViewIds.loading);
            progressBar.setVisibility(View.VISIBLE);
            Drawable ProgressBarDrawable = progressBar.getIndeterminateDrawable();
            ProgressBarDrawable.setColorFilter(new PorterDuffColorFilter(progressBarColor, PorterDuff.Mode.SRC_IN));
            // The button is wired as in showButton, but it is set before the dialog is shown, so
            // the isShowing check does not apply here.
            final CitiButton actionButton = (CitiButton) loader.findViewById(AppResources.ViewIds.action_button);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setButtonText(buttonText);
            actionButton.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onActionButtonClicked(actionButton);
                }
            });
            loader.bringToFront();
            loader.setVisibility(View.VISIBLE);
            dialog.setCancelable(setCancelable);
            dialog.show();
        }
    }

    /**
     * Callback for the action button; it receives the clicked CitiButton, so the caller can change
     * it, for example its text.
     */
    public interface ActionButtonOnClickListener {
        void onActionButtonClicked(CitiButton ctaBtn);
    }
}
