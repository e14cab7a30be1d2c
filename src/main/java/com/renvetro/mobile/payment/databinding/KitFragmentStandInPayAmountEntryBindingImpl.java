package com.renvetro.mobile.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class KitFragmentStandInPayAmountEntryBindingImpl extends KitFragmentStandInPayAmountEntryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry gives a view id its slot in the bindings array, and the numbers must agree
        // with the indices the private constructor casts. For example, barrier is put at 7 and
        // read back as bindings[7] into a Barrier.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.transparent_overlay_loading, 1);
        sViewsWithIds.put(AppResources.ViewIds.shimmer_layout, 2);
        sViewsWithIds.put(AppResources.ViewIds.kit_widget_non_refresh_header_account, 3);
        sViewsWithIds.put(AppResources.ViewIds.scrollview, 4);
        sViewsWithIds.put(AppResources.ViewIds.kit_widget_non_refresh_lcy_amount_input, 5);
        sViewsWithIds.put(AppResources.ViewIds.kit_widget_non_refresh_amount_input, 6);
        sViewsWithIds.put(AppResources.ViewIds.barrier, 7);
        sViewsWithIds.put(AppResources.ViewIds.util_error_view, 8);
        sViewsWithIds.put(AppResources.ViewIds.kit_widget_disclaimer, 9);
        sViewsWithIds.put(AppResources.ViewIds.kit_widget_non_refresh_next_arrow_button, 10);
    }
    /**
     * All bits start set, so the binding counts as pending even before invalidateAll narrows the
     * flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public KitFragmentStandInPayAmountEntryBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is the slot count: the root at 0 plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private KitFragmentStandInPayAmountEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetDisclaimer) bindings[9]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshFXAmountEntry) bindings[6]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshAmountEntryHeader) bindings[3]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetNonRefreshLcyAmountEntry) bindings[5]
            , (com.renvetro.mobile.framework.ui.views.CitiNextButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (com.renvetro.mobile.payment.pay.view.ui.CitiErrorView) bindings[8]
            );
        // Once mapBindings has found the root, its binding tag is cleared, and setRootTag then
        // marks the root with this binding.
        this.kitWidgetNonRefreshParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock pairs with executeBindings, which resets the flags under the same
                // monitor; requestRebind then schedules that pass.
                mDirtyFlags = 0x2L;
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
        // Returns true only for BindingVariables.uiModel, so any other id yields false and callers
        // can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.SIPAmountEntryUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.SIPAmountEntryUiModel UiModel) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, so a new or
        // null model leaves the views as they are.
        this.mUiModel = UiModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered in the constructor, so no observable change is routed
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a pass only clears the flags, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
