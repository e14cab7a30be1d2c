/*
 * Concrete binding for the angbao amount-entry layout. Ten ids are mapped to slots 1 to 10 of an
 * eleven-slot array, and slot 0 holds the root constraint layout. Each slot is cast to the
 * matching field type and passed to the parent constructor. The uiModel variable can be set by id
 * or directly, but executeBindings writes nothing to the views. The flags therefore only record
 * whether a queued rebind has run.
 */
package com.renvetro.mobile.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvetro.mobile.payment.AppResources;
import com.renvetro.mobile.payment.BindingVariables;

public class KitFragmentPaynowAmountEntryAngbaoBindingImpl extends KitFragmentPaynowAmountEntryAngbaoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must line up with the indices cast in the private constructor. For example,
     * util_error_view goes to slot 8, and bindings[8] becomes utilErrorView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(AppResources.id.transparent_overlay_loading, 1);
        sViewsWithIds.put(AppResources.id.shimmer_layout, 2);
        sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_header_account, 3);
        sViewsWithIds.put(AppResources.id.scrollview, 4);
        sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_lcy_amount_input, 5);
        sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_amount_input, 6);
        sViewsWithIds.put(AppResources.id.barrier, 7);
        sViewsWithIds.put(AppResources.id.util_error_view, 8);
        sViewsWithIds.put(AppResources.id.kit_widget_manage_limit, 9);
        sViewsWithIds.put(AppResources.id.kit_widget_non_refresh_next_arrow_button, 10);
    }
    /**
     * Is -1 until the constructor's invalidateAll sets it to 2. Any nonzero value means a rebind
     * is pending.
     */
    private long mDirtyFlags = -1L;

    public KitFragmentPaynowAmountEntryAngbaoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private KitFragmentPaynowAmountEntryAngbaoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor's parameters, not slot order. For
        // example, bindings[7], the barrier, comes first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (com.renvetro.mobile.paymentkit.presentation.widgets.WidgetManageLimit) bindings[9]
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
        // kitWidgetNonRefreshParent is the root from slot 0, and its tag is cleared after mapping.
        this.kitWidgetNonRefreshParent.setTag(null);

        // Records this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value works for hasPendingBindings, which only tests against 0.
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
        boolean variableSet = true;
        // Only the uiModel id is accepted. Any other id leaves mUiModel unchanged and returns
        // false.
        if (BindingVariables.uiModel == variableId) {
            setUiModel((com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiModel(@Nullable com.renvetro.mobile.paymentkit.presentation.ui.amountentry.uimodel.FPSAmountEntryUiModel UiModel) {
        // Only stores the model. No flag is set and no rebind is requested, so only getUiModel
        // reflects the change.
        this.mUiModel = UiModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
