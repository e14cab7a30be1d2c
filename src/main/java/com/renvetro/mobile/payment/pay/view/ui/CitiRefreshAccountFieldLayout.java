/*
 * Extends the refresh field card with four more text views, a recipient address and three
 * description lines, found in the same inflated layout. They are bound by overriding
 * bindExtraViews, which the base constructor calls and onFinishInflate calls again after XML
 * inflation. The setters show a line when they give it text or a hint, and hide or show it on
 * request.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renvetro.mobile.payment.AppResources;

public class CitiRefreshAccountFieldLayout extends CitiRefreshFieldLayout {

    private TextView tvRecipientAddress;

    private TextView tvDesc3;

    private TextView tvDesc4; //total

    private TextView tvDesc5; //e.g Conversion Rate:


    // region --- Constructor ---

    public CitiRefreshAccountFieldLayout(Context context) {
        super(context);
    }

    public CitiRefreshAccountFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CitiRefreshAccountFieldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the base constructor after the base layout is inflated, so these ids are already
     * present; the second run from onFinishInflate finds the same views again.
     */
    @Override
    protected void bindExtraViews() {
        tvRecipientAddress = findViewById(AppResources.ViewIds.txt_recepient_address);
        tvDesc3 = findViewById(AppResources.ViewIds.txt_online_saver);
        tvDesc4 = findViewById(AppResources.ViewIds.txt_total_fx_currency_refresh);
        tvDesc5 = findViewById(AppResources.ViewIds.txt_conversion_rate_refresh);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindExtraViews();
    }

    //region --- To Get View's Data From Outside ---

    public TextView getTvDesc5() {
        return tvDesc5;
    }

    public TextView getTvDesc3() {
        return tvDesc3;
    }

    public TextView getTvDesc4() {
        return tvDesc4;
    }

    public TextView getTvRecipientAddress() {
        return tvRecipientAddress;
    }

    /**
     * Trimmed, so a value holding only whitespace comes back as an empty string.
     */
    public String getDesc4Text() {
        return tvDesc4.getText().toString().trim();
    }
    //endregion

    //region --- To Update View Outside ---

    public void setDesc3Text(String text) {
        tvDesc3.setText(text);
        setDesc3Visibility(true);
    }

    public void setDesc3Visibility(boolean visible) {
        tvDesc3.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Setting text also makes the line visible; call setDesc4Visibility(false) afterwards to hide
     * it again.
     */
    public void setDesc4Text(String text) {
        tvDesc4.setText(text);
        tvDesc4.setVisibility(VISIBLE);
    }

    /**
     * setTextSize(float) reads the value as scaled pixels.
     */
    public void setDesc4TextFontSize(float dimen) {
        tvDesc4.setTextSize(dimen);
    }

    public void setDesc4HintText(String text) {
        tvDesc4.setHint(text);
        tvDesc4.setVisibility(VISIBLE);
    }

    public void setDesc4Visibility(boolean visible) {
        tvDesc4.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDesc5Text(String text) {
        tvDesc5.setText(text);
        setDesc5Visibility(true);
    }

    public void setDesc5Visibility(boolean visible) {
        tvDesc5.setVisibility(visible ? VISIBLE : GONE);
    }

    //endregion

}
