/*
 * Extends the refresh field card with the save-to-payee label, value and error views that live in
 * the base layout. It overrides bindExtraViews to find them, which runs once from the base
 * constructor and again after XML inflation. The views are exposed only through getters, so
 * callers set their text and visibility directly.
 */
package com.renvetro.mobile.payment.pay.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvetro.mobile.payment.AppResources;

public class CitiRefreshSaveToPayeeFieldLayout extends CitiRefreshFieldLayout {

    private TextView tvSaveToPayeeLabel;
    private TextView tvSaveToPayeeValue;
    private TextView tvSaveToPayeeError;
    private LinearLayout layoutSaveToPayeeError;

    // region --- Constructor ---

    public CitiRefreshSaveToPayeeFieldLayout(Context context) {
        super(context);
    }

    public CitiRefreshSaveToPayeeFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CitiRefreshSaveToPayeeFieldLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // The base onFinishInflate rebinds only its own views, so the extra views are bound again
        // here after it.
        super.onFinishInflate();
        bindExtraViews();
    }

    @Override
    protected void bindExtraViews() {
        tvSaveToPayeeLabel = findViewById(AppResources.ViewIds.txt_saved_to_payee_lbl_refresh);
        tvSaveToPayeeValue = findViewById(AppResources.ViewIds.txt_saved_to_payee_value_refresh);
        tvSaveToPayeeError = findViewById(AppResources.ViewIds.savePayeeErrorTxt_refresh);
        // findViewById returns null for an id missing from the inflated layout, and the matching
        // getter then returns null.
        layoutSaveToPayeeError = findViewById(AppResources.ViewIds.llSavePayeeError_refresh);
    }

    //endregion

    //region --- To Get View's Data From Outside ---

    public TextView getTvSaveToPayeeLabel() {
        return tvSaveToPayeeLabel;
    }

    public TextView getTvSaveToPayeeValue() {
        return tvSaveToPayeeValue;
    }

    public TextView getTvSaveToPayeeError() {
        return tvSaveToPayeeError;
    }

    //endregion

    //region --- To Update View Outside ---

    public LinearLayout getLayoutSaveToPayeeError() {
        return layoutSaveToPayeeError;
    }

    //endregion

}
