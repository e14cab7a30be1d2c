/*
 * Overlays a full-screen layout on its parent while work is in progress, and removes it again.
 * Each show method raises the view above its siblings and makes it clickable, enabled and
 * focusable, so touches stop at the overlay. It then sets the background and the visibility of the
 * child with id ViewIds.loading, makes itself visible and calls
 * showLoadingAcessibilityAnnouncement. The two announcement strings are set through setters
 * beforehand: the show variants read the first and hideLoading reads the second. Each is spoken
 * only when it is non-empty and AccessibilityManager.getAccessibilityEnabled() returns true.
 */
package com.renvetro.mobile.framework.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvetro.mobile.framework.ui.AppResources.ViewIds;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;

public class CitiFullScreenLoader extends RelativeLayout {

    /**
     * Both strings start null, so no announcement is made until a setter supplies a non-empty
     * value.
     */
    String showLoadingAnnouncementString = null;
    String hideLoadingAnnouncementString = null;

    public CitiFullScreenLoader(Context context) {
        super(context);
    }

    public void hideLoading() {
        // The view is hidden before the announcement, so the hide message is spoken after the
        // overlay is already gone.
        setVisibility(View.GONE);
        if (hideLoadingAnnouncementString != null
                && !hideLoadingAnnouncementString.isEmpty()
                && AccessibilityManager.getAccessibilityEnabled()) {
                getRootView().announceForAccessibility(hideLoadingAnnouncementString);
        }
    }

    public void setHideLoadingAnnouncementString(String hideLoadingAnnouncementString) {
        this.hideLoadingAnnouncementString = hideLoadingAnnouncementString;
    }


    public void setShowLoadingAnnouncementString(String showLoadingAnnouncementString) {
        this.showLoadingAnnouncementString = showLoadingAnnouncementString;
    }


    public void showLoading() {
        // bringToFront moves this view to the top of its parent's drawing order, so the overlay
        // covers siblings added after it.
        super.bringToFront();
        setClickable(true);
        setEnabled(true);
        setFocusable(true);
        findViewById(ViewIds.loading).setVisibility(VISIBLE);
        this.setVisibility(VISIBLE);
        showLoadingAcessibilityAnnouncement();
    }

    public void showLoadingAcessibilityAnnouncement(){
        if(showLoadingAnnouncementString != null
                && !showLoadingAnnouncementString.isEmpty()
                && AccessibilityManager.getAccessibilityEnabled()) {
            getRootView().announceForAccessibility(showLoadingAnnouncementString);
        }
    }

    public void showLoadingWithTxtImg(String str, int rid) {
        super.bringToFront();
        setClickable(true);
        setEnabled(true);
        setFocusable(true);
        // rid is used as a background resource id, and the child with ViewIds.status_txt must be a
        // TextView, as the cast requires.
        this.setBackgroundResource(rid);
        findViewById(ViewIds.loading).setVisibility(VISIBLE);
        TextView textView = (TextView) findViewById(ViewIds.status_txt);
        textView.setVisibility(VISIBLE);
        textView.setText(str);
        this.setVisibility(VISIBLE);
        showLoadingAcessibilityAnnouncement();
    }

    public void showTransparentLoading() {
        super.bringToFront();
        setClickable(true);
        setEnabled(true);
        setFocusable(true);
        // Clears the background to transparent and hides the spinner, leaving an invisible overlay
        // that still takes touches.
        this.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        findViewById(ViewIds.loading).setVisibility(GONE);
        this.setVisibility(VISIBLE);
        showLoadingAcessibilityAnnouncement();
    }

    public CitiFullScreenLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CitiFullScreenLoader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showLoading(int progressBarColor, int backgroundColor) {
        super.bringToFront();
        setClickable(true);
        setEnabled(true);
        setFocusable(true);
        this.setBackgroundColor(backgroundColor);

        ProgressBar progressBar = (ProgressBar) findViewById(ViewIds.loading);

        progressBar.setVisibility(VISIBLE);
        Drawable ProgressBarDrawable = progressBar.getIndeterminateDrawable();
        // MULTIPLY multiplies each pixel of the indeterminate drawable by progressBarColor, so the
        // result still depends on the drawable's own colors.
        ProgressBarDrawable.setColorFilter(new PorterDuffColorFilter(progressBarColor, PorterDuff.Mode.MULTIPLY));

        this.setVisibility(VISIBLE);
        showLoadingAcessibilityAnnouncement();
    }

    public void showTransparentLoading(int transparentColor) {
        super.bringToFront();
        setClickable(true);
        setEnabled(true);
        setFocusable(true);
        this.setBackgroundColor(transparentColor);
        findViewById(ViewIds.loading).setVisibility(GONE);
        this.setVisibility(VISIBLE);
        showLoadingAcessibilityAnnouncement();
    }
}
