/*
 * A vertical block that inflates a thank-you layout and keeps its two description text views so
 * callers can show or hide each one. The shorter constructors chain to the three-argument one,
 * which inflates and then looks up both views. onFinishInflate looks them up again after XML
 * inflation.
 */
package com.renvetro.mobile.framework.ui.views.casa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.framework.ui.AppResources;

public class CitiThankYouAcquisitionWidget extends LinearLayout {

    private TextView tvThankYouDesc1;
    private TextView tvThankYouDesc2;

    public CitiThankYouAcquisitionWidget(Context context) {
        this(context, null);
    }

    public CitiThankYouAcquisitionWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitiThankYouAcquisitionWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come first, or both lookups return null and the visibility setters
        // throw.
        LayoutInflater.from(context).inflate(AppResources.layout.thank_you_acquisition, this);
        initViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        tvThankYouDesc1 = findViewById(AppResources.ViewIds.tvThankYouDesc1);
        tvThankYouDesc2 = findViewById(AppResources.ViewIds.tvThankYouDesc2);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. Usable once the constructor has looked up the
     * views.
     */
    public void setThankYouDesc1Visibility(int visibility) {
        tvThankYouDesc1.setVisibility(visibility);
    }

    /**
     * Takes the same visibility values as the first setter and has the same requirement that the
     * views were looked up.
     */
    public void setThankYouDesc2Visibility(int visibility) {
        tvThankYouDesc2.setVisibility(visibility);
    }

}
