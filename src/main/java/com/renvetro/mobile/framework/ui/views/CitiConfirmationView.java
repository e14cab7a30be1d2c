/*
 * Shows a confirmation layout with a tick badge that animates in, plus info, title, body and
 * description text views that callers fill through setters. Each constructor inflates the layout
 * through init, which hides the tick frame and posts its scale-in animation to run after
 * construction; once that scale ends, a ResizeWidthAnimation is started on the overlay view. The
 * text views are looked up in onFinishInflate, so the text setters work only after that has run,
 * and the String setters for info, description and body hide their view on empty text.
 */
package com.renvetro.mobile.framework.ui.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.renvetro.mobile.framework.ui.AppResources;
import com.renvetro.mobile.framework.ui.views.ui_helper.ResizeWidthAnimation;

public class CitiConfirmationView extends RelativeLayout {

    /**
     * Package-private, so code in the same package can reach the child views directly as well as
     * through the getters.
     */
    FrameLayout frameLayout;
    TextView textViewBody;
    TextView textViewDesc;
    TextView textViewInfo;
    TextView textViewTitle;
    AppCompatImageView tickImg;
    View tickOverlayView;

    public CitiConfirmationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CitiConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Calls onFinishInflate itself because the framework invokes it only after inflating this view
     * from XML; without this call the four text view fields would stay null when the view is built
     * in code.
     */
    public CitiConfirmationView(Context context) {
        super(context);
        init(context);
        onFinishInflate();
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            inflater.inflate(AppResources.layout.confirmation_view, this);
        }
        // These views are found right after inflating in the constructor, unlike the text views,
        // which are found in onFinishInflate (called directly by the context-only constructor).
        frameLayout = findViewById(AppResources.ViewIds.tick_layout);
        tickOverlayView = findViewById(AppResources.ViewIds.tickOverlayView);
        tickImg = findViewById(AppResources.ViewIds.next_arrow);

        // Hidden first so the badge does not appear at full size before the posted scale animation
        // starts.
        frameLayout.setVisibility(INVISIBLE);
        // A zero delay still defers the animation to a later pass of the UI thread's message
        // queue, after the constructor has returned.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scales both axes from 0 to 1 around the view's centre (pivot at 0.5 of its own
                // width and height) over 200 ms; the frame is made visible right after the
                // animation is started.
                Animation anim = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(200L);
                frameLayout.startAnimation(anim);
                frameLayout.setVisibility(VISIBLE);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Runs only after the scale finishes, so the two 200 ms animations play
                        // one after the other, about 400 ms in all; the overlay is looked up again
                        // by id here rather than read from the tickOverlayView field.
                        Animation anim2 = new ResizeWidthAnimation(findViewById(AppResources.ViewIds.tickOverlayView), 0, 0);
                        anim2.setDuration(200);
                        findViewById(AppResources.ViewIds.tickOverlayView).startAnimation(anim2);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        }, 0);

    }

    public TextView getTextViewBody() {
        return textViewBody;
    }

    public TextView getTextViewDesc() {
        return textViewDesc;
    }

    public TextView getTextViewInfo() {
        return textViewInfo;
    }

    public TextView getTextViewTitle() {
        return textViewTitle;
    }

    public FrameLayout getTickLayout() {
        return frameLayout;
    }

    public View getTickOverlayView() {
        return tickOverlayView;
    }

    public AppCompatImageView getTickimg() {
        return tickImg;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textViewInfo = findViewById(AppResources.ViewIds.confirmation_info);
        textViewTitle = findViewById(AppResources.ViewIds.confirmation_text_1);
        textViewBody = findViewById(AppResources.ViewIds.confirmation_text_2);
        textViewDesc = findViewById(AppResources.ViewIds.confirmation_desc);
    }

    /**
     * A missing body view and empty text both end with no visible body: setBodyText("") hides it,
     * while setBodyText("Paid") sets the text and shows it.
     */
    public void setBodyText(String str) {
        if (textViewBody == null || TextUtils.isEmpty(str)) {
            if (textViewBody != null) {
                textViewBody.setVisibility(GONE);
            }
        } else {
            textViewBody.setText(str);
            textViewBody.setVisibility(VISIBLE);
        }
    }

    /**
     * Unlike the String overload, this neither checks for null nor changes visibility, so a body
     * hidden earlier stays hidden.
     */
    public void setBodyText(SpannableStringBuilder str) {
        textViewBody.setText(str);
    }

    public void setBodyTextColor(int color) {
        textViewBody.setTextColor(color);
    }

    public void setDescColor(int color) {
        textViewDesc.setTextColor(color);
    }

    /**
     * Always makes the description visible, even for an empty builder, unlike the String overload
     * below.
     */
    public void setDescText(SpannableStringBuilder str) {
        textViewDesc.setVisibility(VISIBLE);
        textViewDesc.setText(str);
    }

    public void setDescText(String str) {
        if (TextUtils.isEmpty(str)) {
            textViewDesc.setVisibility(GONE);
        } else {
            textViewDesc.setVisibility(VISIBLE);
            textViewDesc.setText(str);
        }
    }

    public void setInfoColor(int color) {
        textViewInfo.setTextColor(color);
    }


    public void setInfoText(SpannableStringBuilder str) {
        if (TextUtils.isEmpty(str)) {
            textViewInfo.setVisibility(GONE);
        } else {
            textViewInfo.setVisibility(VISIBLE);
            textViewInfo.setText(str);
        }
    }

    public void setInfoText(String str) {
        if (TextUtils.isEmpty(str)) {
            textViewInfo.setVisibility(GONE);
        } else {
            textViewInfo.setVisibility(VISIBLE);
            textViewInfo.setText(str);
        }
    }

    public void setTitleColor(int color) {
        textViewTitle.setTextColor(color);
    }

    /**
     * The title setters only set text and never change the title's visibility.
     */
    public void setTitleText(String str) {
        textViewTitle.setText(str);
    }

    public void setTitleText(SpannableStringBuilder str) {
        textViewTitle.setText(str);
    }

}
