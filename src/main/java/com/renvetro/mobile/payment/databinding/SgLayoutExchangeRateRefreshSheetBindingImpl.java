/*
 * Maps the exchange-rate refresh sheet's fourteen views with ids, plus its root, onto the base
 * binding's fields. mapBindings walks the inflated tree once and puts each view in the slot that
 * sViewsWithIds gives it. The private constructor then casts those slots into the order the base
 * constructor takes. The layout has no variables, so a bind pass only clears the flag that
 * invalidateAll sets.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.payment.AppResources;

public class SgLayoutExchangeRateRefreshSheetBindingImpl extends SgLayoutExchangeRateRefreshSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.ViewIds.tv_title, 1);
        sViewsWithIds.put(AppResources.ViewIds.tv_description, 2);
        sViewsWithIds.put(AppResources.ViewIds.tv_recipient_receives, 3);
        sViewsWithIds.put(AppResources.ViewIds.tv_new_rate, 4);
        sViewsWithIds.put(AppResources.ViewIds.recipientCurrencyCardHolder, 5);
        sViewsWithIds.put(AppResources.ViewIds.recipientCurrencyHolder, 6);
        sViewsWithIds.put(AppResources.ViewIds.recipientCountryFlag, 7);
        sViewsWithIds.put(AppResources.ViewIds.recipientAmount, 8);
        sViewsWithIds.put(AppResources.ViewIds.previousAmount, 9);
        sViewsWithIds.put(AppResources.ViewIds.exchangeRefreshRate, 10);
        sViewsWithIds.put(AppResources.ViewIds.header_line, 11);
        sViewsWithIds.put(AppResources.ViewIds.ll_two_buttons, 12);
        sViewsWithIds.put(AppResources.ViewIds.btn_primary, 13);
        sViewsWithIds.put(AppResources.ViewIds.btn_secondary, 14);
    }

    public SgLayoutExchangeRateRefreshSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SgLayoutExchangeRateRefreshSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, not slot order: btnPrimary takes slot 13 first,
        // and llParent takes slot 0, the root.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[13]
            , (com.renvetro.mobile.framework.ui.views.CitiButton) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // llParent is the root view, so its tag is cleared here before setRootTag records this
        // binding on it.
        this.llParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it replaces the all-bits initial value, and any non-zero
                // value keeps hasPendingBindings true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so nothing is stored and true is returned for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
