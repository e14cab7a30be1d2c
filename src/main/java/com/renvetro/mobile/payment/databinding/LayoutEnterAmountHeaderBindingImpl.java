/*
 * Fills LayoutEnterAmountHeaderBinding's eight view fields. Seven view ids map to slots 1–7, and
 * mapBindings fills an eight-slot array whose slot 0 is the root accountHolder. The private
 * constructor casts the slots into the parent's argument order. The binding has no variables, so
 * the synchronized dirty flag is set by invalidateAll and cleared by executeBindings without any
 * view being written.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutEnterAmountHeaderBindingImpl extends LayoutEnterAmountHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide which cast in the private constructor receives each view.
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.from_account_label, 1);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.accountNumberField, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.llAvailableBalance, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.availableBalanceLabel, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.availableBalanceField, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.img_payment_logo, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.timerTextView, 7);
    }

    public LayoutEnterAmountHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the seven id-mapped views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutEnterAmountHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the table. For example, from_account_label at slot 1 feeds
        // fromAccountLabel, the fifth argument, and availableBalanceField at slot 5 feeds the
        // third; the TextView slots share a type, so a wrong index would not fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's tag before setRootTag links this binding to it, and the invalidateAll
        // call after it schedules the first pass.
        this.accountHolder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
            // Stores nothing and returns true for every id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the only work, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
