/*
 * Binds an amount-entry layout whose root ConstraintLayout holds one included currency-holder
 * layout and six views found by id. The layout has no variables of its own, so the binding only
 * tracks dirtiness. A full invalidation, or an all-properties change in the included binding, sets
 * a bit in mDirtyFlags. executeBindings clears those bits and forwards the pass to the included
 * binding. Pending checks, invalidation and the lifecycle owner are all passed on to that included
 * binding so the two stay in step.
 */
package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renvetro.mobile.payment.BindingVariables;

public class KitWidgetNonRefreshEnterAmountBindingImpl extends KitWidgetNonRefreshEnterAmountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots cover the root, the included layout and the six id-mapped views;
        // slot 0 declares one include, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"kit_util_currency_holder_view"},
            new int[] {1},
            new int[] {com.renvetro.mobile.payment.AppResources.layout.kit_util_currency_holder_view});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to a slot in the bindings array, giving slots 2 to 7; these
        // indices must match the casts in the private constructor.
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.non_refresh_field_send_text, 2);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.guideline, 3);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.non_refresh_field_trans_amt_sender, 4);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.non_refresh_field_view_tap_to_retry, 5);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.barrier, 6);
        sViewsWithIds.put(com.renvetro.mobile.payment.AppResources.ViewIds.non_refresh_field_error_inside_border, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending before the first pass; 0x1 marks
     * a change inside the included binding and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public KitWidgetNonRefreshEnterAmountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private KitWidgetNonRefreshEnterAmountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding, which is the only
        // case onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[7]
            , (TextView) bindings[2]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetAmountEditText) bindings[4]
            , (com.renvetro.mobile.payment.databinding.KitUtilCurrencyHolderViewBinding) bindings[1]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshTapToRetry) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as local field 0 so its changes reach onFieldChange and
        // its bindings run from this one.
        setContainedBinding(this.nonRefreshFieldViewCurrencyHolder);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed; any nonzero value is all that
                // hasPendingBindings tests.
                mDirtyFlags = 0x2L;
        }
        nonRefreshFieldViewCurrencyHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the currency holder counts as pending here, so a caller waiting on this
        // binding also waits on the include.
        if (nonRefreshFieldViewCurrencyHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout handles no variable ids; every id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nonRefreshFieldViewCurrencyHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNonRefreshFieldViewCurrencyHolder((com.renvetro.mobile.payment.databinding.KitUtilCurrencyHolderViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNonRefreshFieldViewCurrencyHolder(com.renvetro.mobile.payment.databinding.KitUtilCurrencyHolderViewBinding NonRefreshFieldViewCurrencyHolder, int fieldId) {
        // Only a change reported for all of the included binding's properties marks this binding
        // dirty; single-field changes return false and are left to the include.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before delegating, so a change arriving during the pass sets them
            // again and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(nonRefreshFieldViewCurrencyHolder);
    }
}
