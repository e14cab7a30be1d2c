/*
 * Binds an inflated layout_paycard_bottomsheet. mapBindings walks the tree once and fills a
 * twenty-slot array, which the private constructor casts into the nineteen base fields before
 * tagging the root and scheduling the first pass. With no variables and no observed fields,
 * setVariable and onFieldChange always return false. executeBindings only zeroes mDirtyFlags,
 * which makes hasPendingBindings false until invalidateAll is called again.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.R;

/**
 * Binding of layout_paycard_bottomsheet: no variables or expressions, so a pass only clears the dirty flags.
 */
public class LayoutPaycardBottomsheetBindingImpl extends LayoutPaycardBottomsheetBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * -1 means every bit is set before the constructor runs; the single bit 0x1 is the only flag
     * ever set later.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.epp_banner, 1);
        sViewsWithIds.put(R.id.layout_cc_payment_info_bottom_sheet, 2);
        sViewsWithIds.put(R.id.ll_sub_bottom_sheet_parent, 3);
        sViewsWithIds.put(R.id.rl_card_sheet_amt, 4);
        sViewsWithIds.put(R.id.rl_card_sheet_current_bal, 5);
        sViewsWithIds.put(R.id.rl_card_sheet_mini_amt, 6);
        sViewsWithIds.put(R.id.rl_card_sheet_stmt_bal, 7);
        sViewsWithIds.put(R.id.rl_card_sheet_title, 8);
        sViewsWithIds.put(R.id.separator_banner, 9);
        sViewsWithIds.put(R.id.separator_stmt_bal, 10);
        sViewsWithIds.put(R.id.txt_current_bal, 11);
        sViewsWithIds.put(R.id.txt_current_balance_value, 12);
        sViewsWithIds.put(R.id.txt_min_amt, 13);
        sViewsWithIds.put(R.id.txt_min_amt_value, 14);
        sViewsWithIds.put(R.id.txt_other_amt, 15);
        sViewsWithIds.put(R.id.txt_stmt_bal, 16);
        sViewsWithIds.put(R.id.txt_stmt_balance_value, 17);
        sViewsWithIds.put(R.id.txt_subtitle, 18);
        sViewsWithIds.put(R.id.txt_title, 19);
    }

    public LayoutPaycardBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is slot 0 for the root plus the 19 ids above, so txt_title, mapped to 19, fills the
        // last slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private LayoutPaycardBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing here is observed, which is why onFieldChange has nothing to
        // handle. Each cast must match the view's type in the layout, or a ClassCastException is
        // thrown.
        super(bindingComponent, root, 0
            , (com.renvetro.mobile.framework.ui.views.CitiPaymentBanner) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        ((View) bindings[0]).setTag(null);
        // Lets DataBindingUtil find this binding from the root view later.
        setRootTag(root);
        // Marks everything dirty so the first pass is scheduled; that pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
