/*
 * Wraps a CitiConfirmationView found in an inflated layout and passes title, description and body
 * text, plus body visibility, straight through to it. Apart from that one bound reference, the
 * widget keeps no state of its own.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.renvetro.mobile.framework.ui.views.CitiConfirmationView;
import com.renvetro.mobile.pt3.R;

public class CitiThankYouAcquisitionWidget extends LinearLayout {

    private CitiConfirmationView confirmationView;

    public CitiThankYouAcquisitionWidget(Context context) {
        this(context, null);
    }

    public CitiThankYouAcquisitionWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitiThankYouAcquisitionWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.widget_cwp_thankyou_acquisition, this);
        bindViews();
    }

    private void bindViews() {
        confirmationView = findViewById(R.id.cwp_with_title);
    }

    /**
     * Binds the confirmation view again after XML inflation. The constructor has already bound it,
     * so the setters below work on a view built in code too.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setTitleText(String title) {
        confirmationView.setTitleText(title);
    }

    /**
     * Works directly on the confirmation view's body text view. Changing visibility leaves any
     * text already set through setBodyText in place, so the text shows again if the body is made
     * visible.
     */
    public void setThankYouBodyVisibility(int visibility) {
        confirmationView.getTextViewBody().setVisibility(visibility);
    }

    public void setDescText(String descText) {
        confirmationView.setDescText(descText);
    }

    public void setBodyText(String bodyText) {
        confirmationView.setBodyText(bodyText);
    }
}
